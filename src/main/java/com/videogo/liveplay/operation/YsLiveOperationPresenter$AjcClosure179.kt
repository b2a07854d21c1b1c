/*
 * Calls aroundBody178 with the presenter held in closure state slot 0 and passes no other
 * argument, then returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure179`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val point = this.state[1] as JoinPoint?
        YsLiveOperationPresenter.aroundBody178(presenter)
        return null
    }
}
