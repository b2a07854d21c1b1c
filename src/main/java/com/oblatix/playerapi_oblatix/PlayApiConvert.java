/*
 * Singleton that rewraps a network SDK exception as a player API exception, carrying over its
 * error code and message.
 */
package com.oblatix.playerapi_oblatix;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.playerapi.PlayerApiException;

/**
 * Turns the network layer's errors into the player API's.
 */
public final class PlayApiConvert {

    public static final PlayApiConvert INSTANCE = new PlayApiConvert();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private PlayApiConvert() {
    }

    public PlayerApiException toPlayerApiException(VideoGoNetSDKException e) {
        return new PlayerApiException(e.getErrorCode(), e.getMessage());
    }
}
