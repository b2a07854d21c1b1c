package com.oblatix;

import android.app.Application;

import com.videogo.common.ActivityStack;
import com.videogo.util.LocalInfo;

/**
 * Creates the pieces that the whole app shares, once, before any screen opens.
 */
public class OblatixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalInfo.init(this);
        ActivityStack.init(this);
    }
}
