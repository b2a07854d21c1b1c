/*
 * When around advice proceeds, unboxes an int from state slot 1 and passes it with the presenter
 * to aroundBody146. The join point sits in slot 2.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure147`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val intValue: Int = Conversions.intValue(state[1])
        var joinPoint: JoinPoint = state[2] as JoinPoint
        YsLiveOperationPresenter.aroundBody146(ys_pres, intValue)
        return null
    }
}
