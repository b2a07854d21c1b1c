package com.videogo.exception;

/**
 * A failed server call: the result code that the server answered (its body is the object), or
 * NETWORK_ERROR when no answer came.
 */
public class VideoGoNetSDKException extends BaseException {

    public static final int NETWORK_ERROR = 99991;

    public VideoGoNetSDKException(String message, int errorCode) {
        super(message, errorCode);
    }

    public VideoGoNetSDKException(String message, int errorCode, Object object) {
        super(message, errorCode, object);
    }
}
