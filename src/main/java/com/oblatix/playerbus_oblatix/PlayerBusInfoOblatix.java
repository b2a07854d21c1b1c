package com.oblatix.playerbus_oblatix;

import android.graphics.Bitmap;

import com.videogo.playerbus.device.callback.OnCoverLoadListener;

public class PlayerBusInfoOblatix {

    /** Hands the camera's loaded cover to the player bus listener. */
    public static void getCameraCover$lambda_0(OnCoverLoadListener listener, Bitmap bitmap) {
        if (listener != null) {
            listener.onCoverLoaded(bitmap);
        }
    }
}
