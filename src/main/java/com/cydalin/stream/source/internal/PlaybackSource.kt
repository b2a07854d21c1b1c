package com.cydalin.stream.source.internal

import com.cydalin.param.model.PlaybackFile
import com.neutral.streamsdk.NativeStream

/** A playback of a device's recordings over the span of its files. */
abstract class PlaybackSource(val files: List<PlaybackFile>) : PlaySource() {
    override val streamType: Int get() = NativeStream.TYPE_PLAYBACK
    override val startTime: Long get() = files.first().startTime
    override val stopTime: Long get() = files.last().stopTime
}
