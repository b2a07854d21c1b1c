/*
 * Proceeds into aroundBody122 for the presenter held at index 0 of state. The join point follows
 * at index 1, and run returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure123`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        YsLiveOperationPresenter.aroundBody122(ys_pres)
        return null
    }
}
