/*
 * Opens the mall tab from the presenter's activity without a transition animation, then posts a
 * page-jump LivePlayEvent on the default EventBus. This is the body that runs when around advice
 * proceeds.
 */
package com.videogo.liveplay.operation

import com.oblatix.playcommon.eventbus.play.LivePlayEvent
import com.videogo.playerbus.PlayerBusManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.greenrobot.eventbus.EventBus

public class `YsLiveOperationPresenter$AjcClosure119`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        PlayerBusManager.INSTANCE.openMallTabActivity(ys_pres.view.getActivity())
        // Passing 0 for both animations clears the transition for the activity just started, so
        // the switch shows no animation.
        ys_pres.view.getActivity().overridePendingTransition(0, 0)
        EventBus.getDefault().post(LivePlayEvent.newPageJumpEvent());
        return null
    }
}
