package com.videogo.camera;

/** A camera's PTZ ability: its PTZ range, null when it has none. */
public class CameraAbility {
    public Object ptzRange;
}
