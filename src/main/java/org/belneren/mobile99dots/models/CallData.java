package org.belneren.mobile99dots.models;

/**
 * One call of a call log table: the number and when it was made. Date and time are kept as
 * separate strings.
 */
public class CallData {
    private String number;
    private String time;
    private String date;

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
