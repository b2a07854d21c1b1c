/*
 * Checks that the data one screen hands to another survives a trip through an Android Parcel.
 * CloudActivityInfo and DeviceCloudInfo travel wrapped with Parceler, and CallerInfo as a
 * Serializable extra. The across helper does what happens when an Intent crosses screens: it
 * writes the extras Bundle to a Parcel and reads it back into a new Intent.
 */
package com.videogo.playerapi.model.cloud;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.videogo.playerapi.model.play.CallerInfo;
import com.videogo.playerapi.model.v3.device.DeviceCloudInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudActivityInfoParcelTest {

    @Test
    public void cloudInfosAndACallerCrossBetweenScreensInAnIntent() {
        CloudActivityInfo activity = new CloudActivityInfo();
        activity.setCameraId("r-C60481237-1");
        activity.setDeviceSerial("C60481237");
        activity.setChannelNo(1);
        activity.setTotalDay(7);
        DeviceCloudInfo cloud = new DeviceCloudInfo();
        cloud.realmSet$cameraId("r-C60481237-1");
        cloud.realmSet$status(2);
        cloud.realmSet$validDays(30);
        cloud.realmSet$cloudClickUrl("/offers/cloud-30d");
        CallerInfo caller = new CallerInfo();
        caller.buildingNo = 4;
        caller.callId = "door-2";
        // The two model objects go through Parcels.wrap, while CallerInfo is put in directly and
        // read back with getSerializableExtra.
        Intent sent = new Intent().putExtra("activity", Parcels.wrap(activity)).putExtra("cloud", Parcels.wrap(cloud))
                .putExtra("caller", caller);

        Intent got = across(sent);

        CloudActivityInfo activityGot = Parcels.unwrap(got.getParcelableExtra("activity"));
        DeviceCloudInfo cloudGot = Parcels.unwrap(got.getParcelableExtra("cloud"));
        CallerInfo callerGot = (CallerInfo) got.getSerializableExtra("caller");
        assertEquals("C60481237", activityGot.getDeviceSerial());
        assertEquals(7, activityGot.getTotalDay());
        assertEquals(30, cloudGot.realmGet$validDays());
        assertEquals("/offers/cloud-30d", cloudGot.realmGet$cloudClickUrl());
        assertEquals(4, callerGot.getBuildingNo());
        // lockNum is never set on the sent caller, so the -1 that comes back is its default
        // surviving the trip.
        assertEquals(-1, callerGot.lockNum);
    }

    private static Intent across(Intent intent) {
        // Without this round trip the extras would stay as the same objects in memory and nothing
        // would be serialized.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(intent.getExtras());
        // Writing leaves the position at the end, so it is rewound to 0 before the Bundle is read
        // back from the start.
        parcel.setDataPosition(0);
        // The test's class loader lets the Bundle resolve the Parceler wrappers and CallerInfo
        // when the extras are unpacked.
        Bundle extras = parcel.readBundle(CloudActivityInfoParcelTest.class.getClassLoader());
        parcel.recycle();
        return new Intent().putExtras(extras);
    }
}
