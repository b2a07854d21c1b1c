/*
 * Passes a LeboPlayEvent from state slot 1 and the presenter from slot 0 into aroundBody152 when
 * around advice proceeds. The join point is in slot 2, and null is returned.
 */
package com.videogo.liveplay.operation

import com.oblatix.playcommon.eventbus.play.LeboPlayEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure153`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val event: LeboPlayEvent = state[1] as LeboPlayEvent
        var joinPoint: JoinPoint = state[2] as JoinPoint
        YsLiveOperationPresenter.aroundBody152(ys_pres, event)
        return null
    }
}
