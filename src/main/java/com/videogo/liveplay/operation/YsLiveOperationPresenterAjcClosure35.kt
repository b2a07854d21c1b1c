/*
 * An AspectJ around closure that unboxes the presenter, a nullable String and an int from slots 0
 * to 2, then calls aroundBody34.
 */
package com.videogo.liveplay.operation

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure35`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody34(state[0] as YsLiveOperationPresenter,state[1] as String?,Conversions.intValue(state[2]))
        return null
    }
}
