/*
 * Wraps a TTNetDeviceInfo so it can pass through an Android Parcel, using Parceler's
 * IdentityCollection to keep repeated references as one instance. write records only an integer
 * identity for the object, and read turns that identity back into an instance: either the one
 * already built for it, or a new default-constructed one. No field of the object is written or
 * read.
 */
package com.videogo.device;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TTNetDeviceInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.videogo.device.TTNetDeviceInfo>
{

    public com.videogo.device.TTNetDeviceInfo tTNetDeviceInfo$$0;

    public TTNetDeviceInfo$$Parcelable(com.videogo.device.TTNetDeviceInfo deviceInfo) {
        tTNetDeviceInfo$$0 = deviceInfo;
    }

    public static com.videogo.device.TTNetDeviceInfo read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity seen before returns the same instance; a reserved one means that instance is
        // still being built, so reaching it again is a reference loop and reading stops with an
        // exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.videogo.device.TTNetDeviceInfo)identityMap.get(identity));
        }
        int reservation = identityMap.reserve();
        com.videogo.device.TTNetDeviceInfo deviceInfo = new com.videogo.device.TTNetDeviceInfo();
        // Registered under both the reservation and the identity read from the parcel, so later
        // references in the same parcel resolve to this object.
        identityMap.put(reservation, deviceInfo);
        identityMap.put(identity, deviceInfo);
        return deviceInfo;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        TTNetDeviceInfo$$Parcelable.write(tTNetDeviceInfo$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.videogo.device.TTNetDeviceInfo deviceInfo, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int key = identityMap.getKey(deviceInfo);
        // -1 means the object has not been written yet; put assigns its new key, which is written
        // instead.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(deviceInfo));
        }
    }

    public com.videogo.device.TTNetDeviceInfo getParcel() {
        return tTNetDeviceInfo$$0;
    }

    public static final android.os.Parcelable.Creator<com.videogo.device.TTNetDeviceInfo$$Parcelable> CREATOR = (new android.os.Parcelable.Creator <com.videogo.device.TTNetDeviceInfo$$Parcelable> (){

        public com.videogo.device.TTNetDeviceInfo$$Parcelable[] newArray(int size) {
            return new com.videogo.device.TTNetDeviceInfo$$Parcelable[size];
        }

        public com.videogo.device.TTNetDeviceInfo$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level read starts with a fresh identity map, matching the fresh map that
            // writeToParcel uses.
            return new com.videogo.device.TTNetDeviceInfo$$Parcelable(TTNetDeviceInfo$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

    }
    );
}
