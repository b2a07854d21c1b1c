package com.videogo.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatix.util.ActivityCommonUtils;
import com.oblatix.util.ContextUtils;

/**
 * Base of the app's screens.
 */
public class RootActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextUtils.Companion.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
}
