/*
 * Holds only a success flag, which is read through isSuccess.
 */
package org.belneren.mobile99dots.models;

@SuppressWarnings("unused")
public class LogoutResponse {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
