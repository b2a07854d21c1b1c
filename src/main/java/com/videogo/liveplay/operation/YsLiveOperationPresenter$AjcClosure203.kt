/*
 * Forwards a DeviceBatteryStatusEvent, which may be null, from closure state slot 1 to the
 * presenter's static battery-status handler, then returns null.
 */
package com.videogo.liveplay.operation

import com.oblatix.playcommon.eventbus.device.DeviceBatteryStatusEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure203`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val event = this.state[1] as DeviceBatteryStatusEvent?
        val point = this.state[2] as JoinPoint?

        YsLiveOperationPresenter.onDeviceBatteryStatusEvent(presenter, event)
        return null
    }
}
