/*
 * A session is identified by its NativeStream object. Each callback keeps its own stream and
 * compares it with the current session, so opening or stopping swaps the session and silences the
 * old callbacks. Listeners are told through change(), which reads the old status before replacing
 * it.
 */
package com.cydalin.stream.controller

import android.view.Surface
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.listener.PlayAdditionalInfo
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.listener.StreamListenerWrapper
import com.cydalin.stream.source.internal.PlaySource
import com.neutral.streamsdk.NativeStream

/**
 * Drives one native stream session at a time and tells the wrapper's listeners its status: Load
 * with its progress while it opens, Doing while it plays, Stop when it ends; a player's listeners
 * also hear its video size, delay and the device's messages. Events of a session that was
 * replaced or stopped are dropped.
 */
open class StreamController<W : StreamListenerWrapper>(val wrapper: W) {
    @Volatile
    var status: StreamStatus = StreamStatus.Stop()
        private set

    @Volatile
    var session: NativeStream? = null
        private set

    @Volatile
    var surface: Surface? = null
        set(value) {
            field = value
            session?.setSurface(value)
        }

    fun open(source: PlaySource, password: String?, seekTime: Long, rate: Int) {
        // Stopping first clears the old session, so its late callbacks fail the identity check.
        stop()
        val callback = SessionCallback()
        val stream = NativeStream(source.streamType, source.deviceSerial, source.channelNo, callback)
        // The callback gets its stream before the session is set and start() runs, so each event
        // it hears can be checked against the current session.
        callback.stream = stream
        session = stream
        stream.setSurface(surface)
        stream.setRate(rate)
        stream.start(password ?: source.password, source.videoLevel, source.startTime, source.stopTime, seekTime)
    }

    fun stop() {
        // Taking and clearing the session under the lock lets only one caller stop a given stream;
        // with no session, this returns without a status change.
        val stream = synchronized(this) { session?.also { session = null } } ?: return
        stream.stop()
        if (status !is StreamStatus.Stop) {
            change(StreamStatus.Stop())
        }
    }

    private fun change(to: StreamStatus) {
        val from = status
        status = to
        wrapper.onStatusChange(from, to)
    }

    private inner class SessionCallback : NativeStream.Callback {
        lateinit var stream: NativeStream

        override fun onProgress(percent: Int) {
            val load = synchronized(this@StreamController) {
                if (session !== stream) return
                // A session's first progress event switches to a new Load; later ones reuse it, so
                // listeners already on it keep hearing each step.
                status as? StreamStatus.Load ?: StreamStatus.Load().also { change(it) }
            }
            wrapper.handler.post { load.updateProgress(percent) }
        }

        override fun onPlaying() {
            synchronized(this@StreamController) { if (session === stream) change(StreamStatus.Doing) }
        }

        override fun onStop(complete: Boolean, errorCode: Int) {
            if (session !== stream) return
            session = null
            // complete true gives Stop(byComplete=true, byError=false), and false gives
            // byError=true with the native code; clearing the session makes a later stop() return
            // early.
            change(StreamStatus.Stop(complete, !complete, errorCode))
        }

        override fun onVideoSize(width: Int, height: Int) {
            // Only a wrapper that is also a PlayListener hears these player events; any other
            // wrapper drops them.
            if (session === stream) (wrapper as? PlayListener)?.onVideoSizeChange(width, height)
        }

        override fun onDelay(seconds: Float) {
            if (session === stream) (wrapper as? PlayListener)?.onPlayDelay(seconds)
        }

        override fun onMessage(type: Int, content: String) {
            if (session === stream) (wrapper as? PlayListener)?.onPlayAdditionalInfo(PlayAdditionalInfo(type, content))
        }
    }
}
