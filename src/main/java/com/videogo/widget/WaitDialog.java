/*
 * Builds a dialog that shows a spinner beside a line of text; show(String) sets the text and then
 * shows the dialog.
 */
package com.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal wait indicator with an optional message: show(String) shows it with the message,
 * dismiss() closes it.
 */
public class WaitDialog extends Dialog {

    private final TextView mMessage;

    public WaitDialog(Context context) {
        super(context);
        // Not cancelable, so neither back nor an outside tap closes it; the caller must dismiss
        // it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        // Left padding keeps the text apart from the spinner.
        mMessage.setPadding(24, 0, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
    }

    public void show(String message) {
        mMessage.setText(message);
        show();
    }
}
