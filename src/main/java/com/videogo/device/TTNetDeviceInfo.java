package com.videogo.device;

import org.parceler.Parcel;

/**
 * Carried through intents by TTNetDeviceInfo$$Parcelable, which moves no fields.
 */
@Parcel
public class TTNetDeviceInfo {
}
