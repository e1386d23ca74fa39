/*
 * Result of a refill add request: a success flag, a message and the refill record, exposed only
 * through getters.
 */
package org.belneren.mobile99dots.models;

public class AddRefillResponse {
    private String message;
    private AddEditRefill refill;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public AddEditRefill getRefill() {
        return refill;
    }

    public boolean isSuccess() {
        return success;
    }
}
