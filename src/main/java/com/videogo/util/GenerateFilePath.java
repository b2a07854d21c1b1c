package com.videogo.util;

import com.videogo.camera.EZCameraInfoExt;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names the files that snapshots and recordings of a camera are saved to. */
public final class GenerateFilePath {

    private GenerateFilePath() {
    }

    /**
     * A new path without extension under the storage, by device and channel, named by the time,
     * e.g. ".../album/C60481237/1/20261216223001123" ("_fec" added for a corrected fisheye picture).
     */
    public static String newMediaPath(EZDeviceInfoExt deviceInfoEx, EZCameraInfoExt cameraInfoEx, boolean fec) {
        String serial = cameraInfoEx != null ? cameraInfoEx.getDeviceSerial()
                : deviceInfoEx != null ? deviceInfoEx.getDeviceSerial() : "unknown";
        File folder = new File(LocalInfo.getAppFolder(), "album/" + serial + "/" + (cameraInfoEx != null ? cameraInfoEx.getChannelNo() : 0));
        folder.mkdirs();
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return new File(folder, fec ? name + "_fec" : name).getAbsolutePath();
    }

    /** The path without its extension, the base of a recording's preview picture. */
    public static String withoutExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
    }
}
