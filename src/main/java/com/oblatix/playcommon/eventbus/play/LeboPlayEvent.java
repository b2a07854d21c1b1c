package com.oblatix.playcommon.eventbus.play;

/** Casting the video to a screen started or ended. */
public class LeboPlayEvent {
    public final boolean casting;

    public LeboPlayEvent(boolean casting) {
        this.casting = casting;
    }
}
