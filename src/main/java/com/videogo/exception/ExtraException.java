package com.videogo.exception;

/** A failure of the app's own, not of the server. */
public class ExtraException extends BaseException {

    public ExtraException(String message, int errorCode) {
        super(message, errorCode);
    }
}
