/*
 * Forwards a presenter and one ItemPresenter to aroundBody108 when the enclosing around advice
 * proceeds. state holds them at indexes 0 and 1 and the join point at 2, and run yields null.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure109`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val itemPresenter: ItemPresenter = state[1] as ItemPresenter
        var joinPoint: JoinPoint = state[2] as JoinPoint
        YsLiveOperationPresenter.aroundBody108(ys_pres, itemPresenter)
        return null
    }
}
