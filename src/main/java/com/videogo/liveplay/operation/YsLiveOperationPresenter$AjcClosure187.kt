/*
 * Reads one boxed float from state slot 1, turns it into a primitive with Conversions.floatValue,
 * and calls aroundBody186 with it and the presenter.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure187`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val floatValue = Conversions.floatValue(this.state[1])
        val point = this.state[2] as JoinPoint?

        YsLiveOperationPresenter.aroundBody186(presenter, floatValue)
        return null
    }
}
