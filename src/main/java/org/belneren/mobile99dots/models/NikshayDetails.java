/*
 * Exposes a nikshay id and its validation state read-only. With no constructor or setters, the
 * class never assigns its fields itself, so a plain new instance reports null strings and false.
 */
package org.belneren.mobile99dots.models;

/**
 * model class for obtaining the details of an user's nikshay details.
 */
public class NikshayDetails {

    private boolean validated;
    private String nikshayId, validatedOn, validatedBy, validatedPatientDetails;

    public String getNikshayId () {
        return nikshayId;
    }

    public String getValidatedBy () {
        return validatedBy;
    }

    public String getValidatedOn () {
        return validatedOn;
    }

    public String getValidatedPatientDetails () {
        return validatedPatientDetails;
    }

    public boolean isValidated () {
        return validated;
    }
}
