package com.cydalin.stream

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The state of a stream: loading (with its progress), playing, or stopped (completed, failed with
 * an error code, or stopped by the user).
 */
sealed class StreamStatus {

    class Load : StreamStatus() {
        private val progressListeners = CopyOnWriteArrayList<(Int) -> Unit>()
        var progress = 0
            private set

        /** The listener hears the progress so far at once, then each later step. */
        fun addProgressListener(listener: (Int) -> Unit) {
            progressListeners.add(listener)
            listener(progress)
        }

        internal fun updateProgress(progress: Int) {
            this.progress = progress
            for (listener in progressListeners) listener(progress)
        }
    }

    object Doing : StreamStatus()

    class Stop(val byComplete: Boolean = false, val byError: Boolean = false, val errorCode: Int = 0) : StreamStatus()
}
