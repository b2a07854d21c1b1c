/*
 * Describes pages as XRouter routes. YsLiveOperationPresenter gets an implementation from
 * XRouter.getRouter().create and calls a method to open the page of its path, with each argument
 * put under the key of its @Extra.
 */
package com.videogo.liveplay;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/** The pages the live play page opens that other modules own; this app registers none of them. */
public interface LivePlayNavigator {

    /**
     * Both keys are shared by every route here that takes a device or a channel.
     */
    String EXTRA_DEVICE_ID = "com.oblatix.tv.EXTRA_DEVICE_ID";
    String EXTRA_CHANNEL_NO = "com.oblatix.tv.EXTRA_CHANNEL_NO";

    @Route(path = "/playback/PlaybackActivity")
    void toPlayback(@Extra(EXTRA_DEVICE_ID) String deviceSerial, @Extra(EXTRA_CHANNEL_NO) int channelNo);

    @Route(path = "/message/DeviceMessageActivity")
    void toMessage(@Extra(EXTRA_DEVICE_ID) String deviceSerial);

    @Route(path = "/share/ShareDeviceActivity")
    void toShare(@Extra(EXTRA_DEVICE_ID) String deviceSerial);

    @Route(path = "/album/MyAlbumActivity")
    void toAlbum();

    @Route(path = "/device/DeviceInfoActivity")
    void toDeviceInfo(@Extra(EXTRA_DEVICE_ID) String deviceSerial);

    @Route(path = "/main/HelpActivity")
    void toHelp();
}
