/*
 * Takes the presenter, an ItemPresenter, a boolean and an int from state slots 0 to 3 and passes
 * them, in that order, to aroundBody114 when around advice proceeds.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure115`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val itemPresenter: ItemPresenter = state[1] as ItemPresenter
        val booleanValue: Boolean = Conversions.booleanValue(state[2])
        // Conversions turns the stored Integer at slot 3 into the primitive int that the static
        // body takes.
        val intValue: Int = Conversions.intValue(state[3])
        var joinPoint: JoinPoint = state[4] as JoinPoint
        YsLiveOperationPresenter.aroundBody114(ys_pres, itemPresenter, booleanValue, intValue)
        return null
    }
}
