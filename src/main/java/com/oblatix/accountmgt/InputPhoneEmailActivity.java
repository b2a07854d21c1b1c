/*
 * Chooses between an email and a phone entry from the old code's business type in the launching
 * intent, and fits the title, hint and keyboard to that choice. On Next it opens
 * VerifyCodeActivity with every incoming extra, the matching new business type and the typed
 * value.
 */
package com.oblatix.accountmgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.oblatix.user.R;
import com.videogo.main.RootActivity;

/**
 * Takes the new phone number or email once the old one is verified, and opens the code check
 * for it with the old code's extras.
 */
public class InputPhoneEmailActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone_email);
        // Email mode is chosen only on an exact match; a missing extra or any other value gives
        // phone mode.
        boolean email = "UPDATE_VALIDATE_OLD_EMAIL".equals(getIntent().getStringExtra("com.oblatix.tvEXTRA_OLD_VERIFYCODE_BIZ_TYPE"));
        setTitle(email ? R.string.input_new_email : R.string.input_new_phone);
        EditText input = findViewById(R.id.input_phone_email);
        input.setHint(email ? R.string.input_new_email : R.string.input_new_phone);
        // Email mode needs the text class ORed with the email variation, since the variation alone
        // sets no input class.
        input.setInputType(email ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE);
        findViewById(R.id.input_next).setOnClickListener(v -> startActivity(new Intent(this, VerifyCodeActivity.class)
                .putExtras(getIntent().getExtras())
                .putExtra("com.oblatix.tvEXTRA_GET_VERIFYCODE_BIZ_TYPE", email ? "UPDATE_VALIDATE_NEW_EMAIL" : "UPDATE_VALIDATE_NEW_PHONE")
                .putExtra("com.oblatix.tvEXTRA_PHONE_OR_EMAIL_INFO", input.getText().toString().trim())));
    }
}
