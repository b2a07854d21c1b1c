package com.videogo.widget.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A one-line password field: the edit text a, its text a() and its cursor c(). */
public class SingleEditText extends LinearLayout {

    public final EditText a;

    public SingleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new EditText(context);
        a.setSingleLine(true);
        a.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence a() {
        return a.getText();
    }

    public void c(int position) {
        a.setSelection(position);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        a.setEnabled(enabled);
    }
}
