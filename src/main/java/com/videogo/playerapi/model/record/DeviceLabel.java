package com.videogo.playerapi.model.record;

/**
 * An AI label that a device raised in its own recording ("yyyy-MM-dd HH:mm:ss").
 */
public class DeviceLabel {

    public String labelTime;
    public int labelType;
}
