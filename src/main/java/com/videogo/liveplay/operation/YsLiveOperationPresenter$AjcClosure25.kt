/*
 * Passes an Android View from closure state slot 1, which may be null, to aroundBody24 along with
 * the presenter from slot 0, then returns null.
 */
package com.videogo.liveplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure25`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val view = this.state[1] as View?
        val point = this.state[2] as JoinPoint?
        YsLiveOperationPresenter.aroundBody24(presenter, view)
        return null
    }
}
