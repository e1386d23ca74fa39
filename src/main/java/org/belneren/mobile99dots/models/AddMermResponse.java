/*
 * Result of an add request: a success flag and a message, readable only through getters.
 */
package org.belneren.mobile99dots.models;

public class AddMermResponse {

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    private String message;
    private boolean success;
}
