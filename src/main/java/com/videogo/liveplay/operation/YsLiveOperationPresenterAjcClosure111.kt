/*
 * Proceeds into aroundBody110 with the presenter, an ItemPresenter and a boolean. All three are
 * read from the state array built when the advised call was intercepted.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure111`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val itemPresenter: ItemPresenter = state[1] as ItemPresenter
        // Index 2 holds the boolean boxed, so it is unboxed here, and the join point follows at
        // index 3.
        val booleanValue: Boolean = Conversions.booleanValue(state[2])
        var joinPoint: JoinPoint = state[3] as JoinPoint
        YsLiveOperationPresenter.aroundBody110(ys_pres, itemPresenter, booleanValue)
        return null
    }
}
