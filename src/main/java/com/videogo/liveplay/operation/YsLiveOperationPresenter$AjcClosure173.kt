/*
 * Unpacks an int, a string and a second int from the closure state and passes them, in slot order,
 * to aroundBody172. run declares JSONException and does not catch it, so any exception thrown by
 * that body goes to the caller.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions
import org.json.JSONException

class `YsLiveOperationPresenter$AjcClosure173`(array: Array<Any?>) : AroundClosure(array) {
    @Throws(JSONException::class)
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val firstInt = Conversions.intValue(this.state[1])
        val text = this.state[2] as String?
        val secondInt = Conversions.intValue(this.state[3])
        val point = this.state[4] as JoinPoint?
        YsLiveOperationPresenter.aroundBody172(presenter, firstInt, text, secondInt)
        return null
    }
}
