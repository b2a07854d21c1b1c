/*
 * Lets around advice continue into aroundBody12 with the presenter stored at state slot 0. Slot 1
 * holds the join point, and run returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure13`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        YsLiveOperationPresenter.aroundBody12(ys_pres)
        return null
    }
}
