/*
 * Builds the popup once, in the constructor, as a white vertical list with one text line per
 * entry. The presenter makes a new popup for each menu and dismisses the one before.
 */
package com.videogo.liveplay.operation;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.videogo.play.component.base.item.OperationInfo;

import java.util.List;

/** A popup with the camera's value-added entries (its services), one line each. */
public class LiveValueAddPopup {

    private final PopupWindow mPopup;

    public LiveValueAddPopup(Activity activity, List<OperationInfo> operationInfos) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (OperationInfo info : operationInfos) {
            TextView line = new TextView(activity);
            // Java string joining writes a null name or detail as "null".
            line.setText(info.name + " - " + info.detail);
            line.setPadding(24, 16, 24, 16);
            list.addView(line);
        }
        // Sized to its content and focusable, so it takes key input such as Back while shown.
        mPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void show(View anchor) {
        mPopup.showAsDropDown(anchor);
    }

    public void dismissLiveValueAdd() {
        mPopup.dismiss();
    }
}
