/*
 * Passes a presenter, an ItemPresenter, an OperationStatus and an int into aroundBody102 once
 * around advice proceeds. Slot order in state is fixed: 0 presenter, 1 item presenter, 2 status, 3
 * boxed int, 4 join point. A value of another type in any slot makes its cast throw.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure103`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val itemPresenter: ItemPresenter = state[1] as ItemPresenter
        val status: OperationStatus = state[2] as OperationStatus
        // The int arrives boxed in the Object array and is unboxed here.
        val intValue: Int = Conversions.intValue(state[3])
        var joinPoint: JoinPoint = state[4] as JoinPoint
        YsLiveOperationPresenter.aroundBody102(ys_pres, itemPresenter, status, intValue)
        return null
    }
}
