/*
 * Carries an AboutDeviceInfo through an Android Parcel by writing its eleven properties in a fixed
 * order and setting them back in that same order. Writing and reading each share an
 * IdentityCollection for the whole operation, so an object already handled is sent as only its
 * integer key and read back as the same instance. writeToParcel and CREATOR each start with a
 * fresh collection. The static write and read take a collection from the caller, so other code can
 * share one across several objects.
 */
package com.oblatix.devicemgt.aboutdevice;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AboutDeviceInfo$$Parcelable
    implements Parcelable, ParcelWrapper<AboutDeviceInfo>
{

    /**
     * Android finds this static field by name to rebuild the wrapper, and each createFromParcel
     * call reads with a new, empty identity collection.
     */
    public static final Parcelable.Creator<AboutDeviceInfo$$Parcelable> CREATOR = new Parcelable.Creator<AboutDeviceInfo$$Parcelable>() {


        @Override
        public AboutDeviceInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new AboutDeviceInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public AboutDeviceInfo$$Parcelable[] newArray(int size) {
            return new AboutDeviceInfo$$Parcelable[size] ;
        }

    }
    ;
    public AboutDeviceInfo aboutDeviceInfo$$0;

    public AboutDeviceInfo$$Parcelable(AboutDeviceInfo aboutDeviceInfo$$2) {
        aboutDeviceInfo$$0 = aboutDeviceInfo$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(aboutDeviceInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(AboutDeviceInfo aboutDeviceInfo$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this object has not yet been written with this collection;
        // otherwise only its key is written, so a second reference to the same object costs one
        // int.
        int identity$$0 = identityMap$$0 .getKey(aboutDeviceInfo$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put assigns a new key, which is written ahead of the fields so read can register the
            // object under it; the field order below must match read exactly.
            parcel$$1 .writeInt(identityMap$$0 .put(aboutDeviceInfo$$1));
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getDeviceMacAddress());
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getDeviceIp());
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getDeviceOldTradeName());
            // Booleans are written as 1 or 0, and read treats only 1 as true.
            parcel$$1 .writeInt((aboutDeviceInfo$$1 .isShowDeviceOldTradeName()? 1 : 0));
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getDeviceTradeName());
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getDeviceVersion());
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getDeviceId());
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getDeviceName());
            parcel$$1 .writeInt((aboutDeviceInfo$$1 .isShowDeviceIp()? 1 : 0));
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getFullModel());
            parcel$$1 .writeString(aboutDeviceInfo$$1 .getFullSerial());
        }
    }

    @Override
    public AboutDeviceInfo getParcel() {
        return aboutDeviceInfo$$0;
    }

    public static AboutDeviceInfo read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        // This first int is the key that write put before the fields.
        int identity$$1 = parcel$$2 .readInt();
        int index$$0 = identity$$1;
        if (identityMap$$1 .containsKey(index$$0)) {
            // A key that is reserved but not yet filled belongs to an object still being built, so
            // no finished instance can be returned for it.
            if (identityMap$$1 .isReserved(index$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AboutDeviceInfo) identityMap$$1 .get(index$$0));
        } else {
            // The empty object is stored in the reserved slot before any field is read.
            int index$$1 = identityMap$$1 .reserve();
            AboutDeviceInfo aboutDeviceInfo = new AboutDeviceInfo();
            identityMap$$1 .put(index$$1, aboutDeviceInfo);
            // Reads follow write's order exactly, so changing the order on one side alone shifts
            // every later field.
            aboutDeviceInfo .setDeviceMacAddress(parcel$$2 .readString());
            aboutDeviceInfo .setDeviceIp(parcel$$2 .readString());
            aboutDeviceInfo .setDeviceOldTradeName(parcel$$2 .readString());
            aboutDeviceInfo .setShowDeviceOldTradeName((parcel$$2 .readInt() == 1));
            aboutDeviceInfo .setDeviceTradeName(parcel$$2 .readString());
            aboutDeviceInfo .setDeviceVersion(parcel$$2 .readString());
            aboutDeviceInfo .setDeviceId(parcel$$2 .readString());
            aboutDeviceInfo .setDeviceName(parcel$$2 .readString());
            aboutDeviceInfo .setShowDeviceIp((parcel$$2 .readInt() == 1));
            aboutDeviceInfo .setFullModel(parcel$$2 .readString());
            aboutDeviceInfo .setFullSerial(parcel$$2 .readString());
            // Registering the finished object under the key from the parcel lets a later
            // occurrence of that key return this same instance.
            identityMap$$1 .put(index$$0, aboutDeviceInfo);
            return aboutDeviceInfo;
        }
    }

}
