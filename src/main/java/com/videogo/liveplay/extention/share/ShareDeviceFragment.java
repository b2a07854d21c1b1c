/*
 * Hands a touch on the share view to the given gesture detector and returns whether the detector
 * took it.
 */
package com.videogo.liveplay.extention.share;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ShareDeviceFragment extends Fragment {

    public static boolean onShareTouch(GestureDetector gestureDetector, ShareDeviceFragment fragment, View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
