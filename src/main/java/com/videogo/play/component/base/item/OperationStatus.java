package com.videogo.play.component.base.item;

/** Where an operation of a player stands. */
public enum OperationStatus {
    START, STOP, FAIL
}
