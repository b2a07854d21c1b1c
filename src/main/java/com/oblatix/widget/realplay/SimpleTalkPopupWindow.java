/*
 * Shows a talk bar with a hang-up button in a popup below an anchor view. Hanging up stops voice
 * talk through the op control, then dismisses the bar. openTalkPopupWindow builds a new popup on
 * each call and leaves placement to show(), which subclasses override to put the bar elsewhere.
 * Closing and isShow both accept a popup that was never opened.
 */
package com.oblatix.widget.realplay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.oblatix.R;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.RealplayerOpControl;

/**
 * The talk bar shown above a button while two-way talk runs; hanging up stops the talk.
 */
public class SimpleTalkPopupWindow {

    protected final MultiRealPlayActivity activity;
    protected final RelativeLayout parent;
    protected final RealplayerOpControl opControl;
    private final View anchor;
    protected PopupWindow popupWindow;

    public SimpleTalkPopupWindow(MultiRealPlayActivity activity, RelativeLayout parent, RealplayerOpControl opControl, View anchor) {
        this.activity = activity;
        this.parent = parent;
        this.opControl = opControl;
        this.anchor = anchor;
    }

    public void openTalkPopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.talk_popup, null);
        view.findViewById(R.id.talk_hang_up).setOnClickListener(v -> {
            opControl.stopVoiceTalk();
            closeTalkPopupWindow();
        });
        // The last argument makes the popup unfocusable, so it does not take key focus from the
        // screen behind it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        show();
    }

    protected void show() {
        popupWindow.showAsDropDown(anchor);
    }

    public void closeTalkPopupWindow() {
        // The null check covers a close that comes before any open.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
