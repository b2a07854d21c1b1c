/*
 * Calls aroundBody176 with only the presenter from slot 0 of the closure state. Slot 1 holds the
 * join point, which is not passed on.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure177`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val point = this.state[1] as JoinPoint?
        YsLiveOperationPresenter.aroundBody176(presenter)
        return null
    }
}
