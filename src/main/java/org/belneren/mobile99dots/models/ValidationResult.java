/*
 * Pairs a validity flag with an error message. Both are set in the constructor and only read
 * through getters here.
 */
package org.belneren.mobile99dots.models;

public class ValidationResult {
    boolean valid;
    String error;

    public ValidationResult(boolean valid, String error) {
        this.valid = valid;
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public boolean isValid() {
        return valid;
    }
}
