package com.oblatix.filesmgt.preview;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.main.RootActivity;

public class ImageDetailActivity extends RootActivity {

    /** The preview's overlay keeps touches from the views below it. */
    public static boolean handleViewTouch(View view, MotionEvent event) {
        return true;
    }
}
