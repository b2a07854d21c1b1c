/*
 * An AspectJ around closure that unboxes an int and two booleans from slots 1 to 3 and passes them
 * with the presenter to aroundBody4.
 */
package com.videogo.liveplay.operation

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure5`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody4(state[0] as YsLiveOperationPresenter,Conversions.intValue(state[1]),Conversions.booleanValue(state[2]),Conversions.booleanValue(state[3]))
        return null
    }
}
