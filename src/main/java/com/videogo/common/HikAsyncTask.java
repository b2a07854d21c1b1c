package com.videogo.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A task whose background part runs on a worker thread, with its before and after parts on the
 * main thread.
 */
public abstract class HikAsyncTask<Params, Progress, Result> {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final HikAsyncTask<Params, Progress, Result> execute(Params... params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            MAIN.post(() -> onPostExecute(result));
        });
        return this;
    }
}
