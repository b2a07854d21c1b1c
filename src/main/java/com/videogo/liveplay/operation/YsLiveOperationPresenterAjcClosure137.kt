/*
 * Pushes a float to the presenter's view through updateValue. The float is stored boxed in state
 * slot 1 and is unboxed with Conversions before the call.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure137`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val floatValue: Float = Conversions.floatValue(state[1])
        var joinPoint: JoinPoint = state[2] as JoinPoint
        ys_pres.view.updateValue(floatValue)
        return null
    }
}
