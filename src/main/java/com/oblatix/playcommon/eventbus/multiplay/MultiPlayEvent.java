package com.oblatix.playcommon.eventbus.multiplay;

/** Something the multi-camera grid is to do, by key. */
public class MultiPlayEvent {
    public final String key;

    public MultiPlayEvent(String key) {
        this.key = key;
    }
}
