/*
 * Stand-in of the LAN device SDK's login answer (see NetSdk): the device's serial, padded with
 * zero bytes, and its analog and IP channels with the number each starts at.
 */
package com.neutral.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte[] sSerialNumber = new byte[48];
    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byStartDChan;
}
