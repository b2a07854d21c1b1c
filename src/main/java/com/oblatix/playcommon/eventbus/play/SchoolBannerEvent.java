package com.oblatix.playcommon.eventbus.play;

/** The school banner is to be shown or hidden. */
public class SchoolBannerEvent {
    public final boolean show;

    public SchoolBannerEvent(boolean show) {
        this.show = show;
    }
}
