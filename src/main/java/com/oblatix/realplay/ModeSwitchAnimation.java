/*
 * Builds the flip on each frame from an android.graphics.Camera: applyTransformation turns the
 * view and pushes it away by depth, and tells the listener once when half time passes. The end
 * callback comes through an AnimationListener set in the constructor.
 */
package com.oblatix.realplay;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view about its vertical axis at centerX: mode 1 (opening) turns forwards, mode 2
 * (closing) backwards; the listener hears the half-way point, where the view's face is swapped,
 * and the end.
 */
public class ModeSwitchAnimation extends Animation {

    public interface ModeSwitchAnimationListener {
        void onAnimationHalf();

        void onAnimationFinish();
    }

    private final int direction;
    private final float centerX;
    private final float depth;
    private final ModeSwitchAnimationListener listener;
    private final Camera camera = new Camera();
    private boolean halfTold;

    public ModeSwitchAnimation(Context context, int mode, float centerX, float depth, int durationMs,
                               ModeSwitchAnimationListener listener) {
        // Any mode other than 1 counts as closing and turns the other way.
        this.direction = mode == 1 ? 1 : -1;
        this.centerX = centerX;
        this.depth = depth;
        this.listener = listener;
        setDuration(durationMs);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // halfTold is never reset, so a reused instance gives no second half callback.
        if (interpolatedTime >= 0.5f && !halfTold) {
            halfTold = true;
            listener.onAnimationHalf();
        }
        // With direction 1, time 0.25 gives 45 degrees and 0.75 gives -45; at 0.5 the angle jumps
        // from 90 to -90, so the view turns edge-on and returns from the other side unmirrored.
        float degrees = direction * (interpolatedTime < 0.5f ? 180 * interpolatedTime : 180 * interpolatedTime - 180);
        Matrix matrix = t.getMatrix();
        camera.save();
        // sin(pi*t) is 0 at both ends and 1 at half time, so the full depth push comes at the
        // midpoint.
        camera.translate(0, 0, depth * (float) Math.sin(Math.PI * interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, 0);
        matrix.postTranslate(centerX, 0);
    }
}
