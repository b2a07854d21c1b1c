package com.videogo.ui.album;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public class MyAlbumDetailFragment extends Fragment {

    /** The detail page lies over the album: a touch on it never reaches the views below. */
    public static boolean handleViewTouch(View view, MotionEvent event) {
        return true;
    }
}
