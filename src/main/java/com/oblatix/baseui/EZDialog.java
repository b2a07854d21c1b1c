/*
 * Wraps AlertDialog.Builder so callers chain title, message, buttons and cancelability, then
 * show() builds and displays the dialog. It then restyles the positive button and returns a
 * wrapper that can only report whether the dialog is showing.
 */
package com.oblatix.baseui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/** The app's message dialog with a title and up to two buttons, the positive one in its own colour. */
public class EZDialog {

    private final AlertDialog mDialog;

    private EZDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public static class Builder {

        private final AlertDialog.Builder mBuilder;
        /**
         * Both stay 0 unless setPositiveButton is called, and show() applies them to the positive
         * button either way.
         */
        private int mPositiveColor;
        private int mPositiveStyle;

        public Builder(Activity activity) {
            mBuilder = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(int title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setMessage(int message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        /** A positive button in this colour and typeface style (0: normal). */
        public Builder setPositiveButton(int text, int color, int style, DialogInterface.OnClickListener listener) {
            mPositiveColor = color;
            mPositiveStyle = style;
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        /**
         * The button is fetched only after Builder.show(), because an AlertDialog creates its
         * buttons when it is shown. setTypeface with a null typeface keeps the default family and
         * applies only the style, where 0 is normal.
         */
        public EZDialog show() {
            AlertDialog dialog = mBuilder.show();
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setTextColor(mPositiveColor);
            positive.setTypeface(null, mPositiveStyle);
            return new EZDialog(dialog);
        }
    }
}
