/*
 * Holds only a callback for a loaded cover image.
 */
package com.videogo.cameralist;

import android.graphics.Bitmap;

public class CaptureManager {

    public interface OnCoverloadListener {
        void onCoverLoaded(Bitmap bitmap);
    }
}
