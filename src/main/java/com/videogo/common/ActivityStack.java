package com.videogo.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in the order they were created; the Application registers it.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static ActivityStack sInstance;

    private final Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStack(Application application) {
        mApplication = application;
    }

    public static synchronized void init(Application application) {
        sInstance = new ActivityStack(application);
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    public static ActivityStack d() {
        return sInstance;
    }

    /** The activity on top, or the application when none is open. */
    public Context c() {
        return mActivities.isEmpty() ? mApplication : mActivities.get(mActivities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
