/*
 * Wraps the TypedArray from the context's obtainStyledAttributes and exposes only resource id and
 * boolean reads.
 */
package com.oblatix.changeskin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * The attribute values of a skinnable view, read through the context's current resources.
 */
public class SkinTypedArray {

    private final TypedArray typedArray;

    private SkinTypedArray(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public static SkinTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
            int defStyleAttr, int defStyleRes) {
        return new SkinTypedArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    /**
     * Call this once after all reads; the wrapper must not be read afterwards, because a recycled
     * TypedArray is reused.
     */
    public void recycle() {
        typedArray.recycle();
    }
}
