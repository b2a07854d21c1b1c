/*
 * An AspectJ around closure that runs the advised body inline on the presenter in slot 0. It
 * closes the value-add popup if one is set, then refreshes the operation helper's state.
 */
package com.videogo.liveplay.operation

import com.videogo.liveplay.item.YsLiveItemContract.Presenter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure33`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        var ysLiveOperationPresenter:YsLiveOperationPresenter = state[0] as YsLiveOperationPresenter
        var proceedThisJoinPoint:JoinPoint? = state[1] as JoinPoint?
        ysLiveOperationPresenter!!.valueAddPopupOperation?.dismissLiveValueAdd()
        // This passes false and the device serial. The serial is null when itemPresenter or its
        // dataHolder is null, and a non-Presenter itemPresenter throws ClassCastException.
        ysLiveOperationPresenter!!.operationHelper.update(false, (ysLiveOperationPresenter.itemPresenter as Presenter?)?.dataHolder()?.deviceSerial)
        return null
    }
}
