package com.videogo.pre.model.device;

/** A device of the account. */
public class EZDeviceInfoExt {
}
