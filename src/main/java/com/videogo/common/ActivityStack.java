package com.videogo.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.oblatix.util.ActivityCommonUtils;

import java.util.List;

/**
 * The app's top screen, from the open screens that ActivityCommonUtils lists; the Application
 * initialises it.
 */
public final class ActivityStack {

    private static ActivityStack sInstance;

    private final Application mApplication;

    private ActivityStack(Application application) {
        mApplication = application;
    }

    public static synchronized void init(Application application) {
        sInstance = new ActivityStack(application);
    }

    public static ActivityStack getInstance() {
        return sInstance;
    }

    /** The screen on top, or the application when none is open. */
    public Context getTopContext() {
        List<Activity> open = ActivityCommonUtils.INSTANCE.getActivities();
        return open.isEmpty() ? mApplication : open.get(open.size() - 1);
    }
}
