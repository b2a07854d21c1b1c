/*
 * Passes the presenter and a list from closure state slot 1, which may be null, to aroundBody174,
 * then returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure175`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        // The List<*> cast checks only that the object is a List, not the type of its elements.
        val list = this.state[1] as List<*>?
        val point = this.state[2] as JoinPoint?
        YsLiveOperationPresenter.aroundBody174(presenter, list)
        return null
    }
}
