/*
 * Tells a tap apart from other touches on the landscape video and flips the landscape operation
 * bar's visibility on each tap. isTap keeps the current gesture in static fields, so it must see
 * the event stream from ACTION_DOWN on, and one gesture at a time is tracked for all callers.
 */
package com.videogo.liveplay.operation.hd;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class HDLiveOperationViewHolder {

    /** The operation bar shown over the video in landscape. */
    public final View landscapeBar;

    public HDLiveOperationViewHolder(View landscapeBar) {
        this.landscapeBar = landscapeBar;
    }

    public static class LandscapeView {

        /**
         * These are shared by every caller: the down position and whether the gesture can still be
         * a tap.
         */
        private static float sDownX;
        private static float sDownY;
        private static boolean sIsTap;

        /** A tap on the landscape video shows the operation bar, or hides it when shown. */
        public static void onLandscapeTouch(HDLiveOperationViewHolder holder, View view, MotionEvent event) {
            if (isTap(view, event)) {
                View bar = holder.landscapeBar;
                bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }

        /** Whether the event lifts the one finger that went down and stayed within the touch slop. */
        public static boolean isTap(View view, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                sDownX = event.getX();
                sDownY = event.getY();
                sIsTap = true;
            } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_CANCEL) {
                // A second finger or a cancelled gesture rules out a tap until the next DOWN.
                sIsTap = false;
            } else if (action == MotionEvent.ACTION_MOVE && sIsTap) {
                // The distance is compared squared to avoid a square root: with a slop of 8 the
                // limit is 64, so a move of 6 by 6 (72) ends the tap.
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                float dx = event.getX() - sDownX;
                float dy = event.getY() - sDownY;
                if (dx * dx + dy * dy > (float) slop * slop) {
                    sIsTap = false;
                }
            }
            if (action == MotionEvent.ACTION_UP && sIsTap) {
                // Cleared so that a repeated UP without a new DOWN is not reported again.
                sIsTap = false;
                return true;
            }
            return false;
        }

        public static boolean handleGestureTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    }
}
