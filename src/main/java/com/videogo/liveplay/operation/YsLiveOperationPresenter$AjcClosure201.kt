/*
 * Sets the view's switch to the unboxed flag. If the item presenter's data holder stores a
 * different switch state, the new state is saved and the playback entry is refreshed.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure201`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val booleanValue = Conversions.booleanValue(this.state[1])
        val point = this.state[2] as JoinPoint?

        presenter.operationView.setSwitchState(booleanValue)
        presenter.itemPresenter?.getDataHolder()?.let {
            // Only push a view update when the stored state actually changes
            if (it.isSwitchOn() != booleanValue) {
                it.setSwitchOn(booleanValue)
                // Permission counts as false when play data is null. For example, holder off and
                // flag true gives a refresh with switch true; a second call with true skips the
                // refresh.
                presenter.operationView.updatePlaybackEntry(true, it.isAvailable(), booleanValue, it.getPlayDataInfo()?.hasPlaybackPermission() == true, it.getDeviceSerial(), it.getChannelNo())
            }
        }
        return null
    }
}
