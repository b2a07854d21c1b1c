package com.oblatix.ezdatasource;

/**
 * Receives a request's result or error on the main thread.
 */
public interface AsyncListener<T, E> {

    void onResult(T result, From from);

    void onError(E error);
}
