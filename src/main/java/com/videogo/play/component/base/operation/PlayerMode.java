package com.videogo.play.component.base.operation;

/** What a player plays. */
public enum PlayerMode {
    LIVE
}
