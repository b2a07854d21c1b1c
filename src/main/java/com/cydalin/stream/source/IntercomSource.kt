/*
 * Talk source: a camera's channel under the talk stream type, with no password, level or time span
 * of its own.
 */
package com.cydalin.stream.source

import com.cydalin.stream.source.internal.PlaySource
import com.neutral.streamsdk.NativeStream
import com.videogo.camera.EZCameraInfoExt
import com.videogo.pre.model.device.EZDeviceInfoExt

/** Two-way talk with a camera. */
class IntercomSource(private val deviceInfo: EZDeviceInfoExt?, private val cameraInfo: EZCameraInfoExt?) : PlaySource() {
    override val streamType: Int get() = NativeStream.TYPE_TALK
    /**
     * Without device info, the camera info must be set, or !! throws NullPointerException.
     */
    override val deviceSerial: String get() = deviceInfo?.deviceSerial ?: cameraInfo!!.deviceSerial
    override val channelNo: Int get() = cameraInfo?.channelNo ?: 1
}
