package com.oblatix.playcommon.eventbus.play;

/** The preview banner was opened out or folded. */
public class PreviewBannerExtendEvent {
    public final boolean extend;

    public PreviewBannerExtendEvent(boolean extend) {
        this.extend = extend;
    }
}
