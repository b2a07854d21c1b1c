package com.videogo.playerapi;

/**
 * A failed player-API call: the server's result code and message, and what the call could still
 * hand back (setObj).
 */
public class PlayerApiException extends Exception {

    private final int errorCode;
    private Object obj;

    public PlayerApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
