package com.oblatix.widget.realplay;

import android.app.AlertDialog;
import android.os.Handler;

import com.oblatix.R;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.realplay.RealPlayerControl;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.widget.WaitDialog;

/**
 * The quality choice of a vertical panoramic camera, as a dialog: a choice shows a wait dialog
 * until the handler hears the result and closes it.
 */
public class QualitySelectWindow {

    private final WaitDialog waitDialog;

    public QualitySelectWindow(MultiRealPlayActivity activity, RealPlayerControl control, Handler handler) {
        waitDialog = new WaitDialog(activity);
        int[] levels = {0, 1, 2};
        String[] names = new String[levels.length];
        for (int i = 0; i < levels.length; i++) {
            names[i] = activity.getString(QualityPopupWindow.levelName(levels[i]));
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            waitDialog.show();
            RealPlayerHelper.getInstance().setVideoLevel(control.getPlayDataInfo(), handler, levels[which]);
        }).setNegativeButton(R.string.cancel, null).show();
    }

    public void closeWaitDialog() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
