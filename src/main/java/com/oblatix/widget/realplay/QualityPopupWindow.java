/*
 * Builds a fresh list each time showPopupWindow runs, with one item per quality the camera's info
 * names, or per default level when it names none. The current level's item is marked selected. A
 * tap asks RealPlayerHelper to set that level on the play data, passing the activity's operation
 * handler to receive the outcome. The window is kept so that dismissPopWindow can close it later.
 */
package com.oblatix.widget.realplay;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgr.model.filter.VideoQualityInfo;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.RealPlayerControl;
import com.videogo.realplay.RealPlayerHelper;

import java.util.List;

/**
 * The list of a camera's video qualities, shown below the quality button (portrait, orientation
 * 1) or beside the landscape one; a choice sets the camera's level and the live view's handler
 * hears the result.
 */
public class QualityPopupWindow {

    /** The levels a camera that names none of its qualities offers. */
    private static final int[] DEFAULT_LEVELS = {0, 1, 2};

    private final MultiRealPlayActivity activity;
    private final RealPlayerControl control;
    private final TextView levelButton;
    private final Button horizontalButton;
    private final int orientation;
    /**
     * Set by each showPopupWindow call and null until the first one.
     */
    private PopupWindow popupWindow;

    public QualityPopupWindow(MultiRealPlayActivity activity, RealPlayerControl control, TextView levelButton,
                              Button horizontalButton, int orientation) {
        this.activity = activity;
        this.control = control;
        this.levelButton = levelButton;
        this.horizontalButton = horizontalButton;
        this.orientation = orientation;
    }

    public void showPopupWindow() {
        LinearLayout list = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.quality_popup, null);
        List<VideoQualityInfo> qualities = control.getmCameraInfoEx().getCameraInfo().getVideoQualityInfos();
        // A null list falls back to the three default levels; an empty list builds no items.
        int count = qualities == null ? DEFAULT_LEVELS.length : qualities.size();
        for (int i = 0; i < count; i++) {
            // Each item is tied to its level, not its position, so a camera naming levels 0 and 3
            // gets two items: fluency and super HD.
            int level = qualities == null ? DEFAULT_LEVELS[i] : qualities.get(i).getVideoLevel();
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.quality_popup_item, list, false);
            item.setText(levelName(level));
            item.setSelected(level == control.getmCameraInfoEx().getCameraInfo().getVideoLevel());
            item.setOnClickListener(v -> RealPlayerHelper.getInstance().setVideoLevel(control.getPlayDataInfo(), activity.getOpControl().getMHandler(), level));
            list.addView(item);
        }
        // The final true makes the window focusable, so it takes key input and a touch outside
        // closes it.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Orientation 1 hangs the list under the portrait button. Any other value shows it at the
        // end edge of the landscape button's window, centred vertically with no offset.
        if (orientation == 1) {
            popupWindow.showAsDropDown(levelButton);
        } else {
            popupWindow.showAtLocation(horizontalButton, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    public void dismissPopWindow() {
        // Does nothing before the first show or when the window is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Maps a level to its name string: 0 is fluency, 1 standard, 3 super HD, and every other
     * value, including 2, high definition.
     */
    static int levelName(int level) {
        switch (level) {
            case 0:
                return R.string.fluency_definition;
            case 1:
                return R.string.standard_definition;
            case 3:
                return R.string.video_level_super_hd;
            default:
                return R.string.high_definition;
        }
    }
}
