/*
 * Builds the app's message dialogs from string resource ids by passing each call through to a
 * platform AlertDialog.Builder. EZDialog itself cannot be instantiated, so all work goes through
 * its Builder.
 */
package com.oblatix.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's message dialog with up to two buttons.
 */
public class EZDialog {

    private EZDialog() {
    }

    public static class Builder {

        private final AlertDialog.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        /**
         * Each setter takes a resource id rather than text and returns this, so calls chain before
         * create().
         */
        public Builder setMessage(int message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Only builds the dialog; the caller still has to call show() on it.
         */
        public AlertDialog create() {
            return mBuilder.create();
        }
    }
}
