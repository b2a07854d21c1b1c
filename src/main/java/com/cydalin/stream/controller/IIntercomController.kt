package com.cydalin.stream.controller

import com.cydalin.stream.listener.StreamListener

/** A two-way talk session with a camera. */
interface IIntercomController {
    fun setControllerListener(listener: StreamListener)
    fun start()
    fun stop()
}
