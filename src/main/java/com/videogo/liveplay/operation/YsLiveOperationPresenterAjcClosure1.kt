/*
 * Lets around advice proceed into YsLiveOperationPresenter.aroundBody0, which gets the presenter
 * from state slot 0. The join point sits in slot 1, and run returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure1`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        YsLiveOperationPresenter.aroundBody0(ys_pres)
        return null
    }
}
