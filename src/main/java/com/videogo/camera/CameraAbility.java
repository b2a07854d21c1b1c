package com.videogo.camera;

/** A camera's PTZ ability; g is its PTZ range, null when it has none. */
public class CameraAbility {
    public Object g;
}
