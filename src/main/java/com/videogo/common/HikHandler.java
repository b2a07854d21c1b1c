package com.videogo.common;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/** A main-thread handler of a fragment, which tells whether that fragment's screen is gone. */
public class HikHandler extends Handler {

    private final WeakReference<Fragment> fragment;

    public HikHandler(Fragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = new WeakReference<>(fragment);
    }

    /** Whether the fragment is gone or detached, or its activity is finishing. */
    public boolean isFinishing() {
        Fragment owner = fragment.get();
        return owner == null || owner.getActivity() == null || owner.getActivity().isFinishing();
    }
}
