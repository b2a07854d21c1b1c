package com.oblatix.ezdatasource;

/**
 * One call of a data source method, not yet run: local() runs it on the local store, remote() on
 * the server, get() on both as the repository decides; the async forms run it on a worker thread.
 */
public interface DataRequest<T, E extends Exception> {

    T get() throws E;

    T local() throws E;

    T remote() throws E;

    void asyncGet(AsyncListener<T, E> listener);

    void asyncGet(AsyncFlowListener<T, E> listener);

    void asyncRemote(AsyncListener<T, E> listener);
}
