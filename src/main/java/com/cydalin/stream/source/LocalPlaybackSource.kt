/*
 * Local playback: the serial and password come from deviceInfo and the channel from cameraInfo.
 * The span runs from the first file's start to the last file's stop; with an empty list, either
 * time throws NoSuchElementException.
 */
package com.cydalin.stream.source

import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.source.internal.PlaybackSource
import com.oblatix.playerdata_oblatix.PlayDataInfo

/** A playback of the recordings kept on the device's own storage. */
class LocalPlaybackSource(
    private val deviceInfo: PlayDataInfo, private val cameraInfo: PlayDataInfo, files: ArrayList<PlaybackFile>
) : PlaybackSource(files) {
    override val deviceSerial: String get() = deviceInfo.playDeviceSerial
    override val channelNo: Int get() = cameraInfo.channelNo
    override val password: String? get() = deviceInfo.password
}
