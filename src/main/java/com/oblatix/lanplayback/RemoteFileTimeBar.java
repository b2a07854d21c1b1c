package com.oblatix.lanplayback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's time bar: 24 hours with a tick and label each hour and the recordings as coloured
 * spans. Half a screen is left free at each end, so that the middle of the scroll view (its
 * marker) can stand on 00:00 and on 24:00.
 */
public class RemoteFileTimeBar extends View {

    private static final int HOUR_DP = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RemoteFileInfo> files = new ArrayList<>();
    private long dayStart;

    public RemoteFileTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The width of the 24 hours, without the free ends. */
    public float getViewWidth() {
        return 24 * HOUR_DP * getResources().getDisplayMetrics().density;
    }

    private int freeEnd() {
        return getResources().getDisplayMetrics().widthPixels / 2;
    }

    public void drawFileLayout(RemoteFileSearch search) {
        if (search != null) {
            files = new ArrayList<>(search.getFileList());
            dayStart = search.getStartCalendar().getTimeInMillis();
        }
        invalidate();
    }

    /** The screen's width changed: the free ends follow it. */
    public void changeOrientation() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) getViewWidth() + 2 * freeEnd(), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getViewWidth();
        float left = freeEnd();
        float height = getHeight();
        paint.setColor(Color.rgb(100, 181, 246));
        for (RemoteFileInfo file : files) {
            float from = left + (file.getStartTime().getTimeInMillis() - dayStart) * width / 86400000f;
            float to = left + (file.getStopTime().getTimeInMillis() - dayStart) * width / 86400000f;
            canvas.drawRect(Math.max(left, from), height / 3, Math.min(left + width, to), height, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(height / 4);
        for (int hour = 0; hour <= 24; hour++) {
            float x = left + hour * width / 24;
            canvas.drawLine(x, height / 3, x, height / 2, paint);
            canvas.drawText(String.format("%02d:00", hour), x - paint.getTextSize(), height / 4, paint);
        }
    }
}
