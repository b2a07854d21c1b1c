/*
 * Calls aroundBody128 with the presenter from state index 0 when around advice proceeds. The join
 * point sits at index 1, and run returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure129`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        YsLiveOperationPresenter.aroundBody128(ys_pres)
        return null
    }
}
