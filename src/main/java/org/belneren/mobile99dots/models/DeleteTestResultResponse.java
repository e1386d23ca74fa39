/*
 * Holds a message and a success flag. Neither field has a setter.
 */
package org.belneren.mobile99dots.models;

public class DeleteTestResultResponse {
  String message;
  boolean success;

  public String getMessage() {
    return message;
  }

  public boolean isSuccess() {
    return success;
  }
}
