/*
 * Result of adding a staff member: a success flag, an error message, the staff record and an
 * AddStaffResponseData payload.
 */
package org.belneren.mobile99dots.models;

public class AddStaffResponse {

    private boolean success;
    private String errorMessage;
    private FieldStaff staff;
    private AddStaffResponseData data;

    public AddStaffResponse(boolean success, String errorMessage, FieldStaff staff, AddStaffResponseData data) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.staff = staff;
        this.data = data;
    }

    /**
     * The no-argument constructor leaves staff, data and errorMessage null and success false, and
     * there are no setters to change them later.
     */
    public AddStaffResponse() {
    }

    public AddStaffResponseData getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public FieldStaff getStaff() {
        return staff;
    }

    public boolean isSuccess() {
        return success;
    }
}
