/*
 * Carries the outcome of an ID check: a success flag, the ID string, a found flag and two
 * NikshayValidationPatientDetailsDto objects, each exposed through a read-only getter.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

@Parcel
public class NikshayIdValidationResponse {

    public NikshayValidationPatientDetailsDto getNNDotsPatientDetails() {
        return nNDotsPatientDetails;
    }

    /**
     * These public fields are read and assigned directly by
     * NikshayIdValidationResponse$$Parcelable, so renaming or retyping one needs the same change
     * there.
     */
    public NikshayValidationPatientDetailsDto nNDotsPatientDetails;

    public String getNikshayId() {
        return nikshayId;
    }

    public String nikshayId;

    public boolean isNikshayIdFoundInNikshayDb() {
        return nikshayIdFoundInNikshayDb;
    }

    public boolean nikshayIdFoundInNikshayDb;


    public NikshayValidationPatientDetailsDto getNikshayPatientDetails() {
        return nikshayPatientDetails;
    }

    public boolean isSuccessApiCall() {
        return successApiCall;
    }

    public NikshayValidationPatientDetailsDto nikshayPatientDetails;
    public boolean successApiCall;
}
