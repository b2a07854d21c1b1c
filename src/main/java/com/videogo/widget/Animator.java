/*
 * Drives an Animation at about 16 ms intervals through a main-looper Handler. start() records the
 * time and schedules run(), which passes the elapsed milliseconds to update() and reschedules
 * itself while update() returns true.
 */
package com.videogo.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Steps an Animation on the main thread each frame until it ends or running is cleared. */
public class Animator implements Runnable {

    private static final long FRAME_TIME = 16;

    public boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureImageView view;
    private final Animation animation;
    private long lastTime;

    public Animator(GestureImageView view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    public void start() {
        running = true;
        lastTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, FRAME_TIME);
    }

    @Override
    public void run() {
        // Clearing running from outside ends the chain at the next frame, since the posted run is
        // not removed.
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        running = animation.update(view, now - lastTime);
        lastTime = now;
        if (running) {
            handler.postDelayed(this, FRAME_TIME);
        }
    }
}
