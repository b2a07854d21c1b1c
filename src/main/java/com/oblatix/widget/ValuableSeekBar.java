package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar read and set as a value, which its converter maps to and from the progress.
 */
public class ValuableSeekBar extends SeekBar {

    private ValueConverter mConverter;

    public ValuableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConverter(ValueConverter converter) {
        mConverter = converter;
    }

    public int getValue() {
        return mConverter.progressToValue(getProgress());
    }

    public void setValue(int value) {
        setProgress(mConverter.valueToProgress(value));
    }

    public interface ValueConverter {
        int progressToValue(int progress);

        int valueToProgress(int value);
    }
}
