/*
 * Adapts the capture manager's cover callback to the player-bus OnCoverLoadListener. Each loaded
 * bitmap, together with the wrapped listener, is handed to a static lambda helper on the
 * player-bus info class.
 */
package unnamed;

import android.graphics.Bitmap;

import com.oblatix.playerbus_oblatix.PlayerBusInfoOblatix;
import com.videogo.cameralist.CaptureManager;
import com.videogo.playerbus.device.callback.OnCoverLoadListener;

public final class CoverLoadForwarder implements CaptureManager.OnCoverloadListener {

    public final OnCoverLoadListener onCoverLoadListener;

    public CoverLoadForwarder(OnCoverLoadListener onCoverLoadListener) {
        this.onCoverLoadListener = onCoverLoadListener;
    }

    @Override // com.videogo.cameralist.CaptureManager.OnCoverloadListener
    public final void onCoverLoaded(Bitmap bitmap) {
        PlayerBusInfoOblatix.getCameraCover$lambda_0(this.onCoverLoadListener, bitmap);
    }
}
