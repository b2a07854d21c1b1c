/*
 * Unboxes two flags from slots 1 and 2 and calls aroundBody26 with them in slot order. Both are
 * booleans and no check tells them apart, so swapping the slots would silently swap the arguments.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure27`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val firstFlag = Conversions.booleanValue(this.state[1])
        val secondFlag = Conversions.booleanValue(this.state[2])
        val point = this.state[3] as JoinPoint?
        YsLiveOperationPresenter.aroundBody26(presenter, firstFlag, secondFlag)
        return null
    }
}
