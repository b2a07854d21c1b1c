package com.videogo.liveplay.extention.unlock;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public class RemoteUnlockFragment extends Fragment {

    /** The unlock panel lies over the live view: a touch on it never reaches the views below. */
    public static boolean handleViewTouch(View view, MotionEvent event) {
        return true;
    }
}
