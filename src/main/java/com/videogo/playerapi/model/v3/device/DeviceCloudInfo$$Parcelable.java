/*
 * Wraps a DeviceCloudInfo so that it can cross an Android Parcel, writing and reading its eleven
 * properties through the realmGet$/realmSet$ accessors. write and read share an
 * IdentityCollection. An instance already seen is sent as its identity number alone, and on
 * reading that number resolves back to the same object. The write order of the fields must match
 * the read order exactly, because a Parcel has no field names.
 */
package com.videogo.playerapi.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceCloudInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.videogo.playerapi.model.v3.device.DeviceCloudInfo>
{

    /**
     * The wrapped model, set by the constructor and returned by getParcel.
     */
    public com.videogo.playerapi.model.v3.device.DeviceCloudInfo deviceCloudInfo$$0;

    /**
     * Android calls createFromParcel to rebuild the wrapper. A new IdentityCollection is made for
     * each top-level read.
     */
    public static final android.os.Parcelable.Creator<com.videogo.playerapi.model.v3.device.DeviceCloudInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.videogo.playerapi.model.v3.device.DeviceCloudInfo$$Parcelable>()
    {


        public com.videogo.playerapi.model.v3.device.DeviceCloudInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$0)
        {
            return new com.videogo.playerapi.model.v3.device.DeviceCloudInfo$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public com.videogo.playerapi.model.v3.device.DeviceCloudInfo$$Parcelable[] newArray(int size)
        {
            return new com.videogo.playerapi.model.v3.device.DeviceCloudInfo$$Parcelable[size];
        }

    }
    ;

    public DeviceCloudInfo$$Parcelable(com.videogo.playerapi.model.v3.device.DeviceCloudInfo deviceCloudInfo$$2) {
        deviceCloudInfo$$0 = deviceCloudInfo$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        // A fresh IdentityCollection is used, so within one writeToParcel call the identity
        // numbers start from an empty map.
        write(deviceCloudInfo$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.videogo.playerapi.model.v3.device.DeviceCloudInfo deviceCloudInfo$$3, android.os.Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet in the map. Otherwise only its existing number
        // is written. For example, if the same instance is written twice through one shared map,
        // the second write emits only that int and no fields.
        int identity$$1 = identityMap$$0 .getKey(deviceCloudInfo$$3);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            // put assigns the new object a number, and that number is written first so that read
            // can register the object under it. It is followed by the eleven fields: seven strings
            // and four ints, interleaved.
            parcel$$2.writeInt(identityMap$$0 .put(deviceCloudInfo$$3));
            parcel$$2.writeString(deviceCloudInfo$$3.realmGet$ext());
            parcel$$2.writeString(deviceCloudInfo$$3.realmGet$deviceSerial());
            parcel$$2.writeString(deviceCloudInfo$$3.realmGet$promotionLogo());
            parcel$$2.writeInt(deviceCloudInfo$$3.realmGet$channelNo());
            parcel$$2.writeInt(deviceCloudInfo$$3.realmGet$totalDays());
            parcel$$2.writeString(deviceCloudInfo$$3.realmGet$cameraId());
            parcel$$2.writeString(deviceCloudInfo$$3.realmGet$expiredLogo());
            parcel$$2.writeString(deviceCloudInfo$$3.realmGet$cloudClickUrl());
            parcel$$2.writeString(deviceCloudInfo$$3.realmGet$timerLogo());
            parcel$$2.writeInt(deviceCloudInfo$$3.realmGet$status());
            parcel$$2.writeInt(deviceCloudInfo$$3.realmGet$validDays());
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, only strings and ints.
        return 0;
    }

    @Override
    public com.videogo.playerapi.model.v3.device.DeviceCloudInfo getParcel() {
        return deviceCloudInfo$$0;
    }

    public static com.videogo.playerapi.model.v3.device.DeviceCloudInfo read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        // The leading int is the identity that write put first, either a new number followed by
        // fields or a back-reference to an earlier object.
        int identity$$2 = parcel$$3.readInt();
        if (identityMap$$1 .containsKey(identity$$2)) {
            // A reserved identity has a slot but no finished object yet, so reaching it again
            // means the object graph refers back to itself during construction, and reading stops
            // with an exception.
            if (identityMap$$1 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.videogo.playerapi.model.v3.device.DeviceCloudInfo) identityMap$$1 .get(identity$$2));
        } else {
            // A slot is reserved and the new instance is stored in it before any field is read. As
            // a result, a back-reference met while reading these fields resolves to this same
            // object.
            int realIdentity$$0 = identityMap$$1 .reserve();
            com.videogo.playerapi.model.v3.device.DeviceCloudInfo deviceCloudInfo$$1;
            deviceCloudInfo$$1 = new com.videogo.playerapi.model.v3.device.DeviceCloudInfo();
            identityMap$$1 .put(realIdentity$$0, deviceCloudInfo$$1);
            // The reads follow the same order as the writes in write: ext, deviceSerial,
            // promotionLogo, channelNo, totalDays, cameraId, expiredLogo, cloudClickUrl,
            // timerLogo, status, validDays.
            deviceCloudInfo$$1.realmSet$ext(parcel$$3.readString());
            deviceCloudInfo$$1.realmSet$deviceSerial(parcel$$3.readString());
            deviceCloudInfo$$1.realmSet$promotionLogo(parcel$$3.readString());
            deviceCloudInfo$$1.realmSet$channelNo(parcel$$3.readInt());
            deviceCloudInfo$$1.realmSet$totalDays(parcel$$3.readInt());
            deviceCloudInfo$$1.realmSet$cameraId(parcel$$3.readString());
            deviceCloudInfo$$1.realmSet$expiredLogo(parcel$$3.readString());
            deviceCloudInfo$$1.realmSet$cloudClickUrl(parcel$$3.readString());
            deviceCloudInfo$$1.realmSet$timerLogo(parcel$$3.readString());
            deviceCloudInfo$$1.realmSet$status(parcel$$3.readInt());
            deviceCloudInfo$$1.realmSet$validDays(parcel$$3.readInt());
            // The object is also registered under the identity read from the parcel, so later
            // back-references carrying that number return this instance.
            identityMap$$1 .put(identity$$2, deviceCloudInfo$$1);
            return deviceCloudInfo$$1;
        }
    }

}
