/*
 * Runs talk through the shared stream controller with one listener at a time.
 */
package com.cydalin.stream.controller

import com.cydalin.stream.listener.StreamListener
import com.cydalin.stream.listener.StreamListenerWrapper
import com.cydalin.stream.source.IntercomSource

/** Two-way talk with a camera over a native talk session. */
class IntercomController(private val source: IntercomSource) :
    StreamController<StreamListenerWrapper>(StreamListenerWrapper()), IIntercomController {

    override fun setControllerListener(listener: StreamListener) {
        // Clearing first leaves the new listener as the only one.
        wrapper.listeners.clear()
        wrapper.addListener(listener)
    }

    override fun start() {
        // A null password falls back to the source's own; seek time is 0 and rate 1.
        open(source, null, 0, 1)
    }
}
