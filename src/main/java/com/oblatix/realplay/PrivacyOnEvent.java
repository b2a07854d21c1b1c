package com.oblatix.realplay;

import android.os.Handler;
import android.os.Looper;

/** Keeps lens shield requests apart: after one succeeds the next waits until the delay is over. */
public class PrivacyOnEvent {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean over = true;
    private final Runnable end = () -> over = true;

    public boolean isOver() {
        return over;
    }

    public void postDelay(int delayMillis) {
        over = false;
        handler.removeCallbacks(end);
        handler.postDelayed(end, delayMillis);
    }

    public void removeCallbacks() {
        handler.removeCallbacks(end);
        over = true;
    }
}
