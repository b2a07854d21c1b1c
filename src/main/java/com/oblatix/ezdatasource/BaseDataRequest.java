/*
 * Subclasses override rawLocal, rawRemote or both. The public forms pass null as the data argument
 * and send results through wrap, which returns them unchanged unless overridden. The async forms
 * run the same fallback on one cached thread pool, then post the outcome to the main looper.
 * Listeners therefore run on the main thread, in the order their results were posted.
 */
package com.oblatix.ezdatasource;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The request that a repository method builds. rawLocal runs the method on the local data source
 * and rawRemote (through remote) on the remote one; a method that has no such source keeps the
 * default, which gives null. get reads local data first and goes to the server when there is none.
 */
public abstract class BaseDataRequest<T, E extends Exception> implements DataRequest<T, E> {

    /**
     * This pool is static, so requests from every repository share it, and it adds threads as
     * needed.
     */
    protected static final Executor mExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected void runOnUiThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    protected T wrap(T data) {
        return data;
    }

    public T rawLocal(T data) throws E {
        return null;
    }

    public T rawRemote(T data) throws E {
        return null;
    }

    @Override
    public T remote() throws E {
        return wrap(rawRemote(null));
    }

    @Override
    public T local() throws E {
        return wrap(rawLocal(null));
    }

    @Override
    public T get() throws E {
        return localRemote();
    }

    public T localRemote() throws E {
        T data = rawLocal(null);
        // The order is local first, then remote if local gave null. If remote is also null, local
        // is read once more, and a wrapped null comes back when both sides are empty.
        return data != null ? wrap(data) : remoteLocal();
    }

    public T remoteLocal() throws E {
        T data = remote();
        return data != null ? wrap(data) : wrap(rawLocal(null));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void asyncGet(AsyncListener<T, E> listener) {
        mExecutor.execute(() -> {
            try {
                T data = rawLocal(null);
                From from = From.LOCAL;
                if (data == null) {
                    // A null local result sends the request to the server and labels the result
                    // REMOTE, even if the server also returns null.
                    data = remote();
                    from = From.REMOTE;
                }
                // These are copied into final locals because the posted lambda can capture only
                // effectively final variables.
                T result = wrap(data);
                From source = from;
                if (listener != null) {
                    runOnUiThread(() -> listener.onResult(result, source));
                }
            } catch (Exception e) {
                if (listener != null) {
                    runOnUiThread(() -> listener.onError((E) e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void asyncGet(AsyncFlowListener<T, E> listener) {
        mExecutor.execute(() -> {
            try {
                // The local result is delivered first, null included, before the server is asked.
                // A failure on either side ends the run with onError, so a local failure means no
                // remote call.
                T data = wrap(rawLocal(null));
                if (listener != null) {
                    runOnUiThread(() -> listener.onLocal(data));
                }
                T remoteData = remote();
                if (listener != null) {
                    runOnUiThread(() -> listener.onRemote(remoteData));
                }
            } catch (Exception e) {
                if (listener != null) {
                    // The cast is unchecked, so whatever exception was thrown reaches onError as
                    // it is.
                    runOnUiThread(() -> listener.onError((E) e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void asyncRemote(AsyncListener<T, E> listener) {
        mExecutor.execute(() -> {
            try {
                T data = remote();
                if (listener != null) {
                    runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                }
            } catch (Exception e) {
                if (listener != null) {
                    runOnUiThread(() -> listener.onError((E) e));
                }
            }
        });
    }
}
