package com.videogo.main;

import androidx.fragment.app.Fragment;

/** The base of the app's fragments. */
public class RootFragment extends Fragment {
}
