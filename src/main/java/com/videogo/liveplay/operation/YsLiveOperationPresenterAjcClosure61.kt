/*
 * An AspectJ around closure that unboxes an int from slot 1 and passes it with the presenter in
 * slot 0 to aroundBody60.
 */
package com.videogo.liveplay.operation

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure61`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody60(state[0] as YsLiveOperationPresenter,Conversions.intValue(state[1]))
        return null
    }
}
