package org.belneren.mobile99dots.models;

/**
 * model class for an error with a code and a message.
 */
public class NetworkError {

    /**
     * Capitalised public fields; by field name the keys are "Code" and "Message".
     */
    public String Code;
    public String Message;

    public String getCode () {
        return Code;
    }

    public String getMessage () {
        return Message;
    }

    public void setCode (String code) {
        Code = code;
    }

    public void setMessage (String message) {
        Message = message;
    }
}
