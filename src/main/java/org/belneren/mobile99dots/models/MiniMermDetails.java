package org.belneren.mobile99dots.models;

/**
 * model class for mini merm details of an user.
 */
public class MiniMermDetails {

    /**
     * Gson matches names case-sensitively by default, so a key spelled "RTHours" does not fill
     * rthours.
     */
    public String lastSeen, rthours;
}
