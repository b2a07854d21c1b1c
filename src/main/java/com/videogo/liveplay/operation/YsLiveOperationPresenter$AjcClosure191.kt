/*
 * Calls aroundBody190 with the presenter held in closure state slot 0 and passes no other
 * argument, then returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure191`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val point = this.state[1] as JoinPoint?

        YsLiveOperationPresenter.aroundBody190(presenter)
        return null
    }
}
