/*
 * Checks that AboutDeviceInfo survives a full trip through Parceler wrapping, an Intent extra and
 * a Parcel, the way it would travel between screens. Every field that was set must come back
 * equal, and showDeviceOldTradeName, never set, must come back false.
 */
package com.oblatix.devicemgt.aboutdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutDeviceInfoParcelTest {

    @Test
    public void aboutDeviceInfoCrossesAnIntentWhole() {
        AboutDeviceInfo info = new AboutDeviceInfo();
        info.setDeviceMacAddress("a4:14:37:0c:22:9e");
        info.setDeviceIp("192.0.2.15");
        info.setShowDeviceIp(true);
        info.setDeviceName("Front door");
        info.setDeviceVersion("V5.3.0 build 230501");
        info.setDeviceTradeName("C6N");
        info.setFullModel("C6N-1080P");
        info.setFullSerial("C60481237ABCD");

        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("about", Parcels.wrap(info)).writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras are read with this class loader, which must be able to load the wrapped type.
        received.setExtrasClassLoader(AboutDeviceInfo.class.getClassLoader());
        AboutDeviceInfo back = Parcels.unwrap(received.getParcelableExtra("about"));

        assertEquals("a4:14:37:0c:22:9e", back.getDeviceMacAddress());
        assertEquals("192.0.2.15", back.getDeviceIp());
        assertTrue(back.isShowDeviceIp());
        assertFalse(back.isShowDeviceOldTradeName());
        assertEquals("Front door", back.getDeviceName());
        assertEquals("V5.3.0 build 230501", back.getDeviceVersion());
        assertEquals("C6N", back.getDeviceTradeName());
        assertEquals("C6N-1080P", back.getFullModel());
        assertEquals("C60481237ABCD", back.getFullSerial());
    }
}
