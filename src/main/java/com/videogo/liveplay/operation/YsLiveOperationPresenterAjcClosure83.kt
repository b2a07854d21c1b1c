/*
 * An AspectJ around closure that passes the presenter, a nullable String, an int and a boolean
 * from slots 0 to 3 to aroundBody82.
 */
package com.videogo.liveplay.operation

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure83`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody82(state[0] as YsLiveOperationPresenter,state[1] as String?,Conversions.intValue(state[2]),Conversions.booleanValue(state[3]))
        return null
    }
}
