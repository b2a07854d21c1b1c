/*
 * Unboxes two floats from slots 1 and 2 of the closure state and passes them, in that order, with
 * the presenter to aroundBody184. The join point is in slot 3.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure185`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        // Both slots hold floats, and no check tells them apart, so swapping them when the array
        // is packed would swap the arguments.
        val firstFloat = Conversions.floatValue(this.state[1])
        val secondFloat = Conversions.floatValue(this.state[2])
        val point = this.state[3] as JoinPoint?

        YsLiveOperationPresenter.aroundBody184(presenter, firstFloat, secondFloat)
        return null
    }
}
