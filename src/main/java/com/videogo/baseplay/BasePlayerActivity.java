package com.videogo.baseplay;

import com.videogo.main.RootActivity;

/** The base of the pages that play cameras. */
public abstract class BasePlayerActivity extends RootActivity {
}
