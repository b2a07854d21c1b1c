/*
 * Unboxes an int from closure state slot 1 and calls aroundBody22 with it and the presenter from
 * slot 0, then returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure23`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        // Conversions.intValue reads the boxed Object in this slot as a primitive int.
        val intValue = Conversions.intValue(this.state[1])
        val point = this.state[2] as JoinPoint?
        YsLiveOperationPresenter.aroundBody22(presenter, intValue)
        return null
    }
}
