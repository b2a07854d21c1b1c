/*
 * An AspectJ around closure that unboxes a boolean from slot 1 and passes it with the presenter in
 * slot 0 to aroundBody88.
 */
package com.videogo.liveplay.operation

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure89`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody88(state[0] as YsLiveOperationPresenter,Conversions.booleanValue(state[1]))
        return null
    }
}
