package com.oblatix.util;

import android.view.View;

import com.videogo.widget.Rotate3dAnimation;

/**
 * Swaps one button for another in their container with a turn of the container, as a card flips
 * from its front to its back.
 */
public class RotateViewUtil {

    public void applyRotation(View container, View from, View to, float start, float end) {
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
        if (container != null) {
            Rotate3dAnimation rotation = new Rotate3dAnimation(end, start, container.getWidth() / 2f,
                    container.getHeight() / 2f, 0f, false);
            rotation.setDuration(300);
            container.startAnimation(rotation);
        }
    }
}
