/*
 * An AspectJ around closure that unboxes two floats from slots 1 and 2 and passes them with the
 * presenter in slot 0 to aroundBody46.
 */
package com.videogo.liveplay.operation

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure47`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody46(state[0] as YsLiveOperationPresenter,Conversions.floatValue(state[1]),Conversions.floatValue(state[2]))
        return null
    }
}
