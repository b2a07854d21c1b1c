/*
 * Fans out stream status and stream-limit events to every registered StreamListener. It calls the
 * listeners directly when running on the main looper's thread, and otherwise posts the same loop
 * to the inherited handler. PlayListenerWrapper extends this class, so these three events also
 * reach listeners that are PlayListeners.
 */
package com.cydalin.stream.listener

import android.os.Looper
import com.cydalin.stream.StreamStatus

open class StreamListenerWrapper : ListenerWrapper<StreamListener>(), StreamListener {
    override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // No type filter is needed here because the inherited list is typed as StreamListener.
            // Both status values are forwarded in the order given, old then new.
            for (listener in listeners) listener.onStatusChange(oldStatus, newStatus)
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) listener.onStatusChange(oldStatus, newStatus)
                }

            })
        }
    }

    override fun onStreamLimit(
        battery: Boolean, limitTime: Int, countDown: Int, handler: LimitHandler, first: Boolean, index: Int
    ) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) listener.onStreamLimit(
                battery, limitTime, countDown, handler, first, index
            )
        } else {
            // the parameter shadows the wrapper's own handler
            this.handler.post(object : Runnable {
                override fun run() {
                    // Inside the Runnable, the name handler still refers to the LimitHandler
                    // parameter. Each listener therefore receives the caller's LimitHandler, not
                    // the handler the wrapper used for posting.
                    for (listener in listeners) listener.onStreamLimit(
                        battery, limitTime, countDown, handler, first, index
                    )
                }

            })
        }
    }

    override fun onStreamLimitReset(index: Int) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) listener.onStreamLimitReset(index)
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) listener.onStreamLimitReset(index)
                }

            })
        }
    }
}
