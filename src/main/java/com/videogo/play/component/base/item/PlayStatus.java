package com.videogo.play.component.base.item;

/** Where a camera's player stands. */
public enum PlayStatus {
    LOADING, PLAYING, STOPPED, FAILED
}
