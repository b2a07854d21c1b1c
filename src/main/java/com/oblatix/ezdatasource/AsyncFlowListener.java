package com.oblatix.ezdatasource;

/**
 * Receives the local result of a request, or its error, on the main thread.
 */
public interface AsyncFlowListener<T, E> {

    void onLocal(T result);

    void onError(E error);
}
