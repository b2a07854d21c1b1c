/*
 * Draws the content description as small white text centred over the button's image, after the
 * image itself is drawn.
 */
package com.oblatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

/** An image button that writes its content description over its image; its states keep their colours. */
public class WordImageButton extends AppCompatImageButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The 9 sp are converted to pixels for this screen's density and font scale, and the black
        // shadow keeps the white text readable on light images.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
        mPaint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // The baseline puts the text box in the middle. Ascent is negative, so with height
            // 100, ascent -9 and descent 3 the baseline lands at (100 + 9 - 3) / 2 = 53.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
        }
    }
}
