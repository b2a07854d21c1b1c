package com.oblatix.playcommon.define;

/**
 * Error codes of the stream client: the client's own codes (below 100000) are reported in the
 * app's stream range, 380000 above them (121 gives 380121, device not reachable); the codes the
 * platform or the device gave pass as they are.
 */
public final class EZStreamClientException {

    private static final int CLIENT_BASE = 380000;
    private static final int PLATFORM_MIN = 100000;

    private EZStreamClientException() {
    }

    public static int convertErrorCode(int errorCode) {
        return errorCode > 0 && errorCode < PLATFORM_MIN ? CLIENT_BASE + errorCode : errorCode;
    }
}
