/*
 * Delivers a NetworkChangeEvent from state slot 1 to aroundBody148 along with the presenter when
 * around advice proceeds. The join point is in slot 2, and run returns null.
 */
package com.videogo.liveplay.operation

import com.oblatix.playcommon.eventbus.NetworkChangeEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure149`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val event: NetworkChangeEvent = state[1] as NetworkChangeEvent
        var joinPoint: JoinPoint = state[2] as JoinPoint
        YsLiveOperationPresenter.aroundBody148(ys_pres, event)
        return null
    }
}
