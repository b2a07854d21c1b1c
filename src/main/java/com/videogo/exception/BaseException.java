package com.videogo.exception;

/**
 * An error with the numeric code that the server or the SDK gave, and the object it came with.
 */
public class BaseException extends Exception {

    private final int errorCode;
    private final Object object;

    public BaseException(String message, int errorCode) {
        this(message, errorCode, null);
    }

    public BaseException(String message, int errorCode, Object object) {
        super(message);
        this.errorCode = errorCode;
        this.object = object;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getObject() {
        return object;
    }
}
