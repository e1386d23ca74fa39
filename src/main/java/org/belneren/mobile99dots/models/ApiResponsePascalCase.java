/*
 * Generic envelope with capitalised field names carrying a message, a success flag and a payload
 * of type T.
 */
package org.belneren.mobile99dots.models;

@SuppressWarnings("unused")
public class ApiResponsePascalCase<T> {
    public String Message;
    public T Data;
    public boolean Success;

}
