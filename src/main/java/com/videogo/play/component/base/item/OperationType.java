package com.videogo.play.component.base.item;

/** An operation that a camera's player runs beside the video. */
public enum OperationType {
    TALK, RECORD, CAPTURE, SWITCH
}
