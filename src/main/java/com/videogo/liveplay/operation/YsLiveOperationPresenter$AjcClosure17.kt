/*
 * Reads the operation data holder's current value and passes it straight back to setCurrent, so
 * the setter runs again with the value it already holds.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure17`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val point = this.state[1] as JoinPoint?
        val dataHolder = presenter.operationDataHolder
        dataHolder.setCurrent(dataHolder.getCurrent())
        return null
    }
}
