package com.videogo.liveplay.operation.hd;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class HDLiveOperationViewHolder {

    /** The operation bar shown over the video in landscape. */
    public final View landscapeBar;

    public HDLiveOperationViewHolder(View landscapeBar) {
        this.landscapeBar = landscapeBar;
    }

    public static class LandscapeView {

        /** A tap on the landscape video shows the operation bar, or hides it when shown. */
        public static void onLandscapeTouch(HDLiveOperationViewHolder holder, View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                View bar = holder.landscapeBar;
                bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }

        public static boolean handleGestureTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    }
}
