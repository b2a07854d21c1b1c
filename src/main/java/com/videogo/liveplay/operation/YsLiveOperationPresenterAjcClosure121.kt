/*
 * When around advice proceeds, calls aroundBody120 with the presenter taken from state slot 0. The
 * join point is in slot 1, and null is returned.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure121`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        YsLiveOperationPresenter.aroundBody120(ys_pres)
        return null
    }
}
