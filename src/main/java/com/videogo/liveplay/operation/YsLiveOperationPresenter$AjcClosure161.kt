/*
 * Runs the presenter's LivePlayEvent handler when AspectJ proceeds through this closure, reading
 * the presenter, the event and then the join point from the state array, in that order.
 */
package com.videogo.liveplay.operation

import com.oblatix.playcommon.eventbus.play.LivePlayEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure161`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        // The slot order is fixed by whoever packed the array, so reordering it breaks every cast
        // below.
        val presenter = this.state[0] as YsLiveOperationPresenter
        val event = this.state[1] as LivePlayEvent?
        val point = this.state[2] as JoinPoint?
        YsLiveOperationPresenter.onLivePlayEvent(presenter, event)
        return null
    }
}
