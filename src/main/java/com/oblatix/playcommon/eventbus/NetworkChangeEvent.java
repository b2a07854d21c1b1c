package com.oblatix.playcommon.eventbus;

/** The network came back or was lost. */
public class NetworkChangeEvent {
    public final boolean available;

    public NetworkChangeEvent(boolean available) {
        this.available = available;
    }
}
