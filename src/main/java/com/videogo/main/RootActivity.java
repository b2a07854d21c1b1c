/*
 * Base activity: wraps the base context through ContextUtils, records itself with
 * ActivityCommonUtils from onCreate until onDestroy, and gives subclasses helpers for the
 * keyboard, EventBus registration, short toasts and one lazily made wait dialog reused across
 * calls.
 */
package com.videogo.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatix.util.ActivityCommonUtils;
import com.oblatix.util.ContextUtils;
import com.videogo.widget.WaitDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens.
 */
public class RootActivity extends AppCompatActivity {

    private WaitDialog mWaitDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextUtils.Companion.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate and removed before super.onDestroy, so the activity is listed
        // only while created.
        ActivityCommonUtils.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCommonUtils.removeActivity(this);
        super.onDestroy();
    }

    /** Hides the soft keyboard if the focused view shows it. */
    public void hideInputMethod() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void registerEventBus() {
        // The check makes repeated calls harmless, since EventBus throws when one subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog() {
        // 0 means no message: the dialog shows an empty string rather than looking up resource 0.
        showWaitDialog(0);
    }

    public void showWaitDialog(int message) {
        if (mWaitDialog == null) {
            // Created on first use and reused, so repeated calls show the same dialog.
            mWaitDialog = new WaitDialog(this);
        }
        mWaitDialog.show(message == 0 ? "" : getString(message));
    }

    public void dismissWaitDialog() {
        // Before the first show there is no dialog and nothing happens.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        // False until a dialog has been made and is showing.
        return mWaitDialog != null && mWaitDialog.isShowing();
    }
}
