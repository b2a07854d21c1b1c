/*
 * Callbacks for a touch point, a new scale and a new image position.
 */
package com.videogo.widget;

public interface GestureImageViewListener {

    void onTouch(float x, float y);

    void onScale(float scale);

    void onPosition(float x, float y);
}
