package com.videogo.widget;

public interface FlingAnimationListener {

    /** The distance moved in this step. */
    void onMove(float x, float y);
}
