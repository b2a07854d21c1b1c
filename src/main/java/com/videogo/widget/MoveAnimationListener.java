/*
 * A callback type with no methods; MoveAnimation holds one as its listener.
 */
package com.videogo.widget;

public interface MoveAnimationListener {
}
