package com.oblatix.playcommon.eventbus;

/** The screen turned to landscape or back to portrait. */
public class ChangeScreenEvent {
    public final boolean landscape;

    public ChangeScreenEvent(boolean landscape) {
        this.landscape = landscape;
    }
}
