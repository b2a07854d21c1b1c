/*
 * Live source: each field is read from the data info when asked, and the start and stop times stay
 * at the base class's 0.
 */
package com.cydalin.stream.source

import com.cydalin.stream.source.internal.PlaySource
import com.neutral.streamsdk.NativeStream
import com.oblatix.playerdata_oblatix.PlayDataInfo

/** The live view of a camera at its video level. */
class RealPlaySource(private val dataInfo: PlayDataInfo) : PlaySource() {
    override val streamType: Int get() = NativeStream.TYPE_LIVE
    override val deviceSerial: String get() = dataInfo.playDeviceSerial
    override val channelNo: Int get() = dataInfo.channelNo
    override val videoLevel: Int get() = dataInfo.videoLevel
    override val password: String? get() = dataInfo.password
}
