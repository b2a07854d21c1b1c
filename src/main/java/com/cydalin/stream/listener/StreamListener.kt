package com.cydalin.stream.listener

import com.cydalin.stream.StreamStatus

/**
 * Hears a stream's status changes and the limits a battery device puts on its streaming time.
 */
interface StreamListener {
    fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus)

    fun onStreamLimit(battery: Boolean, limitTime: Int, countDown: Int, handler: LimitHandler, first: Boolean, index: Int)

    fun onStreamLimitReset(index: Int)
}
