/*
 * Holds one filter's name, value id and value as public fields.
 */
package org.belneren.mobile99dots.models;

public class FilterDetails {
   public String filterName;
   /**
    * Boxed Long, so an absent id stays null instead of 0.
    */
   public Long filterValueId;
   public String value;
}
