package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

/**
 * model class for creating the response after the nikshay id is searched.
 */
@Parcel
public class LookUpNikshayIdResponse {

    boolean success;
    String message;
    NikshayIdValidationResponse data;

    public NikshayIdValidationResponse getData () {
        return data;
    }

    public String getMessage () {
        return message;
    }

    public boolean isSuccess () {
        return success;
    }

    /**
     * The reader in this package calls this no-arg constructor, so keep it at package visibility
     * or wider.
     */
    LookUpNikshayIdResponse () {
    }
}
