package com.cydalin.stream.listener

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the listeners that a wrapper hands each event to, and the main-thread handler it posts
 * events to when they come from another thread.
 */
abstract class ListenerWrapper<T> {
    val listeners = CopyOnWriteArrayList<T>()
    val handler = Handler(Looper.getMainLooper())

    fun addListener(listener: T) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }
}
