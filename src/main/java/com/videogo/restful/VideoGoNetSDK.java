package com.videogo.restful;

/**
 * The legacy net SDK's entry.
 */
public class VideoGoNetSDK {

    private static final VideoGoNetSDK INSTANCE = new VideoGoNetSDK();

    public static VideoGoNetSDK getInstance() {
        return INSTANCE;
    }
}
