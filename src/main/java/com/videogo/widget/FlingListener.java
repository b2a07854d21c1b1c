/*
 * Records the velocity of the latest fling, in pixels per second, so other code can read the two
 * fields afterwards.
 */
package com.videogo.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Takes the velocity of a fling. */
public class FlingListener extends GestureDetector.SimpleOnGestureListener {

    public float velocityX;
    public float velocityY;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        // Returning true consumes the fling; the fields keep these values until the next fling.
        return true;
    }
}
