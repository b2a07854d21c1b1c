package com.videogo.util;

import java.io.File;

/** The storage that snapshots and recordings are written to: the app's own files folder. */
public final class SDCardUtil {

    private SDCardUtil() {
    }

    /** Whether the storage can be written to. */
    public static boolean isWritable() {
        File folder = new File(LocalInfo.getAppFolder());
        return folder.isDirectory() && folder.canWrite();
    }

    /** The free bytes of the storage. */
    public static long getFreeSpace() {
        return new File(LocalInfo.getAppFolder()).getUsableSpace();
    }
}
