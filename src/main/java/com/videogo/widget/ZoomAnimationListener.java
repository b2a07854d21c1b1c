package com.videogo.widget;

public interface ZoomAnimationListener {

    /** The scale and image centre of this step. */
    void onZoom(float scale, float x, float y);

    void onComplete();
}
