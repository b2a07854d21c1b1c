package com.oblatix.ezdatasource;

/**
 * Receives the local result of a request, its remote result, or its error, on the main thread.
 */
public interface AsyncFlowListener<T, E> {

    void onLocal(T result);

    void onRemote(T result);

    void onError(E error);
}
