/*
 * Packs a CloudActivityInfo into an Android Parcel and rebuilds it from one. Each object is
 * written as an int identity key followed by its six attribute values. write and read share an
 * IdentityCollection that maps objects to integer keys, so an object already recorded is written
 * as its key alone and read back as the same instance. writeToParcel and CREATOR each start with a
 * fresh collection, and read must consume values in exactly the order that write produced them.
 */
package com.videogo.playerapi.model.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CloudActivityInfo$$Parcelable
    implements Parcelable, ParcelWrapper<CloudActivityInfo>
{

    public CloudActivityInfo cloudActivityInfo$$0;
    /**
     * Android looks up this public static CREATOR to rebuild the wrapper from a Parcel;
     * createFromParcel rebuilds the wrapped object through read.
     */
    public static final Parcelable.Creator<CloudActivityInfo$$Parcelable> CREATOR = new Parcelable.Creator<CloudActivityInfo$$Parcelable>() {


        @Override
        public CloudActivityInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new CloudActivityInfo$$Parcelable(CloudActivityInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CloudActivityInfo$$Parcelable[] newArray(int size) {
            return new CloudActivityInfo$$Parcelable[size] ;
        }

    }
    ;

    public CloudActivityInfo$$Parcelable(CloudActivityInfo cloudActivityInfo) {
        cloudActivityInfo$$0 = cloudActivityInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cloudActivityInfo$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A key that is already known returns the earlier instance, which keeps shared references
     * shared. A key that is reserved but not yet filled means that object is still being built, so
     * it stops with an exception instead of looping.
     */
    public static CloudActivityInfo read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        if (identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (CloudActivityInfo) identityCollection.get(key);
        }
        // The slot is reserved and the empty object registered before any attribute is read, so
        // the object is recorded in the collection while its values are still being filled in.
        int key2 = identityCollection.reserve();
        CloudActivityInfo cloudActivityInfo = new CloudActivityInfo();
        identityCollection.put(key2, cloudActivityInfo);
        // Order must match write: serial, channel, camera id, activity type, total days, open
        // type. Swapping two int reads would load values into the wrong attributes without any
        // error.
        cloudActivityInfo.setDeviceSerial(parcel.readString());
        cloudActivityInfo.setChannelNo(parcel.readInt());
        cloudActivityInfo.setCameraId(parcel.readString());
        cloudActivityInfo.setActivityType(parcel.readInt());
        cloudActivityInfo.setTotalDay(parcel.readInt());
        cloudActivityInfo.setOpenType(parcel.readInt());
        identityCollection.put(key, cloudActivityInfo);
        return cloudActivityInfo;
    }

    public static void write(CloudActivityInfo cloudActivityInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this collection has no key for the object yet; otherwise only that key is
        // written, and read later returns the instance it already built.
        int key = identityCollection.getKey(cloudActivityInfo);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(cloudActivityInfo));
            parcel.writeString(cloudActivityInfo.getDeviceSerial());
            parcel.writeInt(cloudActivityInfo.getChannelNo());
            parcel.writeString(cloudActivityInfo.getCameraId());
            parcel.writeInt(cloudActivityInfo.getActivityType());
            parcel.writeInt(cloudActivityInfo.getTotalDay());
            parcel.writeInt(cloudActivityInfo.getOpenType());
        }
    }

    @Override
    public CloudActivityInfo getParcel() {
        return cloudActivityInfo$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    } 
}
