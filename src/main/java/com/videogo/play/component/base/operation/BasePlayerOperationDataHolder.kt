package com.videogo.play.component.base.operation

import java.util.function.IntConsumer

/**
 * Keeps the index of the current camera, telling [onCurrentChanged] each time it is set, and
 * whether the page is active (shown).
 */
abstract class BasePlayerOperationDataHolder<DH>(val playerMode: PlayerMode) : PlayerOperationDataHolder<DH> {

    private var current = 0
    private var active = false
    var onCurrentChanged: IntConsumer? = null

    fun getCurrent(): Int = current

    fun setCurrent(current: Int) {
        this.current = current
        onCurrentChanged?.accept(current)
    }

    fun isActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
    }
}
