package com.oblatix.lanplayback;

import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.RealPlayerControl;

/**
 * The live view's history panel: plays back the selected window's camera from the recordings on
 * its device.
 */
public class HistoryManager {

    private final MultiRealPlayActivity activity;
    private RealPlayerControl control;

    public HistoryManager(MultiRealPlayActivity activity) {
        this.activity = activity;
    }

    /** Whether a playback runs (or is paused) in the live view. */
    public boolean isPlayBack() {
        return false;
    }

    public void setCameraInfoEx(RealPlayerControl control) {
        this.control = control;
    }

    public void onPlayPauseBtnClick(boolean isPlay) {
    }
}
