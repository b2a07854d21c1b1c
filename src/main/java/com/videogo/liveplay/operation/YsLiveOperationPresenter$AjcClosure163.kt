/*
 * Turns a boxed flag from the closure state into a primitive boolean and passes it with the
 * presenter to aroundBody162, then returns null to the caller.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure163`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        // The state array holds primitives boxed as Objects, so Conversions.booleanValue unboxes
        // the flag before the call.
        val booleanValue = Conversions.booleanValue(this.state[1])
        val point = this.state[2] as JoinPoint?
        YsLiveOperationPresenter.aroundBody162(presenter, booleanValue)
        return null
    }
}
