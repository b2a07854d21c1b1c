/*
 * Callback that receives a loaded cover image as an Android Bitmap.
 */
package com.videogo.playerbus.device.callback;

import android.graphics.Bitmap;

public interface OnCoverLoadListener {
    void onCoverLoaded(Bitmap cover);
}
