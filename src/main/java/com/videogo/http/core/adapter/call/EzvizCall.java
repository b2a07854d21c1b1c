package com.videogo.http.core.adapter.call;

import com.videogo.exception.VideoGoNetSDKException;

/**
 * A server call that answers its parsed body, or throws VideoGoNetSDKException with the server's
 * result code when the answer is a failure.
 */
public interface EzvizCall<T> {

    T execute() throws VideoGoNetSDKException;
}
