/*
 * Carries the arguments of an advised presenter call into aroundBody100 when around advice
 * proceeds. The state array must be ordered as presenter, ItemPresenter, boxed boolean, boxed int,
 * then join point. run reads by index, ignores its own objects parameter and returns null.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure101`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val itemPresenter: ItemPresenter = state[1] as ItemPresenter
        // Conversions unboxes the stored Boolean and Integer back to primitives before the call.
        val booleanValue: Boolean = Conversions.booleanValue(state[2])
        val intValue: Int = Conversions.intValue(state[3])
        var joinPoint: JoinPoint = state[4] as JoinPoint
        YsLiveOperationPresenter.aroundBody100(ys_pres, itemPresenter, booleanValue, intValue)
        return null
    }
}
