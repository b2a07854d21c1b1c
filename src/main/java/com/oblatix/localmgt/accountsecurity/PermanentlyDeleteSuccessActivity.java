/*
 * Shows the account-deleted message as the whole screen, in one padded text view, with nothing
 * else laid out.
 */
package com.oblatix.localmgt.accountsecurity;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.user.R;
import com.videogo.main.RootActivity;

/**
 * Tells that the account is deleted.
 */
public class PermanentlyDeleteSuccessActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Raw pixels, not dp.
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.permanently_delete_success);
        setContentView(text);
    }
}
