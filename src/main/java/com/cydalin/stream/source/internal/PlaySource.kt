package com.cydalin.stream.source.internal

/**
 * What a stream plays: a device's channel, as live view, a span of its recordings, or talk.
 */
abstract class PlaySource {
    abstract val streamType: Int
    abstract val deviceSerial: String
    abstract val channelNo: Int
    open val videoLevel: Int get() = 0
    open val password: String? get() = null
    open val startTime: Long get() = 0
    open val stopTime: Long get() = 0
}
