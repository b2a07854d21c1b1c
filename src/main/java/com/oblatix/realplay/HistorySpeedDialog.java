/*
 * Builds its list in the constructor, with one centred TextView per entry of speeds in array
 * order, and reports a tap through the listener stored by the setter.
 */
package com.oblatix.realplay;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The playback speeds to choose from (negative ones are fractions: -2 is 1/2X), the one playing
 * marked; a choice tells the listener.
 */
public class HistorySpeedDialog extends Dialog {

    public interface OnHistorySpeedItemClickListener {
        void onSpeedItemClickListener(int speed);
    }

    private OnHistorySpeedItemClickListener listener;

    public HistorySpeedDialog(Activity activity, int curSpeed, int[] speeds, boolean cancelable) {
        super(activity);
        setCancelable(cancelable);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int speed : speeds) {
            TextView item = new TextView(activity);
            // For speed -4 the label is 1/4X and for 2 it is 2X; a 0 would read 0X.
            item.setText(speed < 0 ? "1/" + -speed + "X" : speed + "X");
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            // Only entries equal to curSpeed get the marked colour, so if curSpeed is not in
            // speeds, none is marked.
            item.setTextColor(speed == curSpeed ? 0xFF1E88E5 : 0xFF333333);
            item.setOnClickListener(v -> {
                // The listener is read at tap time, so it may be set after construction; the
                // dialog stays open after a choice.
                if (listener != null) {
                    listener.onSpeedItemClickListener(speed);
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnHistorySpeedItemClickListener(OnHistorySpeedItemClickListener listener) {
        this.listener = listener;
    }
}
