/*
 * While the operation data holder reports that it is active, passes the unboxed flag from the
 * closure state to the operation view's updateState. When the holder is inactive, the flag is
 * dropped and nothing is updated.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure181`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val booleanValue = Conversions.booleanValue(this.state[1])
        val point = this.state[2] as JoinPoint?

        if (presenter.operationDataHolder.isActive()) {
            presenter.operationView.updateState(booleanValue)
        }
        return null
    }
}
