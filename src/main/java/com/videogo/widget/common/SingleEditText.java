/*
 * Wraps one EditText set up for single-line password input and forwards text reads, cursor
 * placement and the enabled state to it.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A one-line password field: its edit text, the text and the cursor. */
public class SingleEditText extends LinearLayout {

    public final EditText editText;

    public SingleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // The text class with the password variation masks the typed characters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setSelection(int position) {
        editText.setSelection(position);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
