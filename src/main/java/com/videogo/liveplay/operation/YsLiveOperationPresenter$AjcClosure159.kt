/*
 * Forwards a SchoolBannerEvent from closure state slot 1, together with the presenter in slot 0,
 * to YsLiveOperationPresenter.onSchoolBannerEvent when AspectJ proceeds.
 */
package com.videogo.liveplay.operation

import com.oblatix.playcommon.eventbus.play.SchoolBannerEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure159`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        // A wrong type in slot 0 throws ClassCastException here, before any handler runs.
        val presenter = this.state[0] as YsLiveOperationPresenter
        val event = this.state[1] as SchoolBannerEvent?
        val point = this.state[2] as JoinPoint?
        YsLiveOperationPresenter.onSchoolBannerEvent(presenter, event)
        return null
    }
}
