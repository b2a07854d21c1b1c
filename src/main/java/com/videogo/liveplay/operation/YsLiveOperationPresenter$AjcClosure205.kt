/*
 * Unpacks a string, an int and a second string from slots 1 to 3 of the closure state and calls
 * aroundBody204 with them in that order. Only the int needs unboxing.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure205`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val firstText = this.state[1] as String?
        val intValue = Conversions.intValue(this.state[2])
        // Both strings use nullable casts, so nulls pass through to the body.
        val secondText = this.state[3] as String?
        val point = this.state[4] as JoinPoint?
        YsLiveOperationPresenter.aroundBody204(presenter, firstText, intValue, secondText)
        return null
    }
}
