package com.videogo.widget.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

/**
 * Shows one page of an adapter at a time; a horizontal fling moves to the next or previous page
 * and the selection listener hears each page that is selected.
 */
public class Gallery extends AdapterView<Adapter> {

    /** Whether the selection is reported while a fling still runs; pages here change at once. */
    public boolean callbackDuringFling = true;
    /** The alpha of the pages beside the selected one; only the selected page shows here. */
    public float unselectedAlpha = 0.5f;
    public OnItemSelectedListener onItemSelectedListener;
    private Adapter adapter;
    private int selected = -1;
    private View page;
    private final GestureDetector detector;

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setSelection(velocityX < 0 ? selected + 1 : selected - 1);
                return true;
            }
        });
    }

    /** Sets the adapter; no page is selected until setSelection is called. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        selected = -1;
    }

    /** Selects the page at position, if the adapter has it. */
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount() || position == selected) {
            return;
        }
        selected = position;
        View view = adapter.getView(position, page, this);
        if (view != page) {
            removeAllViews();
            addView(view);
            page = view;
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, view, position, adapter.getItemId(position));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (page != null) {
            page.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (page != null) {
            page.layout(0, 0, r - l, b - t);
        }
    }
}
