package com.oblatix.widget.realplay;

import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cydalin.stream.controller.IIntercomController;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.RealplayerOpControl;
import com.videogo.pre.model.device.EZDeviceInfoExt;

/**
 * The talk bar of a device, placed yOffset below the top of the screen (under the title, video
 * and play bar) while two-way talk runs.
 */
public class TalkPopupWindow extends SimpleTalkPopupWindow {

    private final int yOffset;

    public TalkPopupWindow(MultiRealPlayActivity activity, RelativeLayout parent, int yOffset, RealplayerOpControl opControl,
                           IIntercomController intercomController, EZDeviceInfoExt deviceInfoEx) {
        super(activity, parent, opControl, parent);
        this.yOffset = yOffset;
    }

    @Override
    protected void show() {
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, yOffset);
    }

    public PopupWindow getmTalkPopupWindow() {
        return popupWindow;
    }

    /** Moves the bar back under the bars after the layout changed. */
    public void updateTalkWindow() {
        popupWindow.update(0, yOffset, -1, -1);
    }
}
