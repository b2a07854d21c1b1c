package com.oblatix.playcommon.eventbus.play;

/** Something happened to the live play page. */
public class LivePlayEvent {
    public static final int PAGE_JUMP = 1;

    /** The page is leaving for another page. */
    public static LivePlayEvent newPageJumpEvent() {
        return new LivePlayEvent(PAGE_JUMP);
    }

    public final int type;

    public LivePlayEvent(int type) {
        this.type = type;
    }
}
