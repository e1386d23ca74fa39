package org.belneren.mobile99dots.models;

/**
 * Reply wrapper of the M99 endpoints: success flag, payload and message.
 */
@SuppressWarnings("unused")
public class ApiResponse<T> {
    public boolean success;
    public T data;
    public String message;

    public ApiResponse(boolean success, T data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
