/*
 * Dialog click listener that keeps an Activity and an EZDeviceInfoExt from construction and, on a
 * click, passes them to DeviceSetUtils.wifiConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.oblatix.device.util.DeviceSetUtils;
import com.videogo.pre.model.device.EZDeviceInfoExt;

public final class WifiConfigDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final EZDeviceInfoExt deviceInfo;

    public WifiConfigDialogListener(Activity activity, EZDeviceInfoExt eZDeviceInfoExt) {
        this.activity = activity;
        this.deviceInfo = eZDeviceInfoExt;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is not consulted, so every button of the dialog triggers the same call,
        // and the dialog is not dismissed here.
        DeviceSetUtils.wifiConfig(this.activity, this.deviceInfo);
    }
}
