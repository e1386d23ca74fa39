/*
 * Gson-mapped response that carries a success flag, an error, a data payload and an update
 * requirement. getUser returns the private user field, which is separate from the User held inside
 * data.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoginResponse {


    public enum UpdateRequirement {
        /**
         * Gson maps exactly these uppercase JSON strings onto the constants.
         */
        @SerializedName("NONE") NONE,
        @SerializedName("OPTIONAL") OPTIONAL,
        @SerializedName("REQUIRED") REQUIRED
    }

    public Boolean success;
    public ErrorResponse error;
    public LoginResponseDto data;
    public UpdateRequirement updateRequirement;

    private User user;

    public LoginResponseDto getData() {
        return data;
    }
    public ErrorResponse getError() {
        return error;
    }
    public Boolean getSuccess() {
        return success;
    }
    public UpdateRequirement getUpdateRequirement() {
        return updateRequirement;
    }
    public User getUser() {
        return user;
    }
}
