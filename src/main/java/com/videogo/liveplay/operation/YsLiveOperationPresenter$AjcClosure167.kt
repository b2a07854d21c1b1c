/*
 * Unboxes a boolean from slot 1 and an int from slot 2 of the closure state and calls
 * aroundBody166 with them and the presenter, keeping that argument order.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure167`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val flag = Conversions.booleanValue(this.state[1])
        // Slot 2 is read as an int, so the code that packs the array must place the int after the
        // flag.
        val intValue = Conversions.intValue(this.state[2])
        val point = this.state[3] as JoinPoint?
        YsLiveOperationPresenter.aroundBody166(presenter, flag, intValue)
        return null
    }
}
