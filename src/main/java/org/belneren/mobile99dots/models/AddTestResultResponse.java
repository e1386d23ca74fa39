/*
 * Result of saving a test result: a success flag, an error message and the saved
 * AddEditTestResult, readable through getters only.
 */
package org.belneren.mobile99dots.models;

public class AddTestResultResponse {

    public String getErrorMessage() {
        return errorMessage;
    }

    public AddEditTestResult getTestResult() {
        return testResult;
    }

    public boolean isSuccess() {
        return success;
    }

    private String errorMessage;
    private AddEditTestResult testResult;
    private boolean success;
}
