/*
 * Unpacks the presenter and a PreviewBannerExtendEvent from the AspectJ closure state and passes
 * both to the presenter's static banner-extend handler, then returns null.
 */
package com.videogo.liveplay.operation

import com.oblatix.playcommon.eventbus.play.PreviewBannerExtendEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure157`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        // The cast keeps the event nullable, so a null in slot 1 reaches the handler unchanged.
        val event = this.state[1] as PreviewBannerExtendEvent?
        val point = this.state[2] as JoinPoint?
        YsLiveOperationPresenter.onPreviewBannerExtendEvent(presenter, event)
        return null
    }
}
