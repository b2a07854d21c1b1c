package com.cydalin.param.model

/** A span of a device's recording to play, in epoch milliseconds. */
class PlaybackFile {
    var startTime = 0L
    var stopTime = 0L
}
