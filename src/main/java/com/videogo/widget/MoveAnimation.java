/*
 * Holds only a listener; it has no update step of its own.
 */
package com.videogo.widget;

public class MoveAnimation {

    public MoveAnimationListener listener;
}
