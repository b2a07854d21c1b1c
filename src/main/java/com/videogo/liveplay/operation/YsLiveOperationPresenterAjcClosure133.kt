/*
 * Closes the presenter's page, then broadcasts a MultiPlayEvent keyed KEY_CLOSE_PAGE on the
 * default EventBus. Subscribers receive the event only after the view's closePage call has
 * returned.
 */
package com.videogo.liveplay.operation

import com.oblatix.playcommon.eventbus.multiplay.MultiPlayEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.greenrobot.eventbus.EventBus

public class `YsLiveOperationPresenter$AjcClosure133`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        ys_pres.view.closePage()
        EventBus.getDefault().post(MultiPlayEvent("KEY_CLOSE_PAGE"))
        return null
    }
}
