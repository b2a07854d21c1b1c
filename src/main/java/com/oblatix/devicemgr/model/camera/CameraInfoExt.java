package com.oblatix.devicemgr.model.camera;

/**
 * Extra data of a camera that the local store does not keep.
 */
public class CameraInfoExt {
}
