package com.videogo.widget;

/** One step of a GestureImageView animation. */
public interface Animation {

    /**
     * @param time milliseconds since the last step
     * @return whether it goes on
     */
    boolean update(GestureImageView view, long time);
}
