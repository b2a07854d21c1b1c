/*
 * An AspectJ around closure that runs the advised body inline. It refreshes the presenter's
 * operation helper through CommonExtensions.refresh, then asks the item presenter to reload. The
 * reload is skipped when itemPresenter is null, and a non-Presenter value throws
 * ClassCastException.
 */
package com.videogo.liveplay.operation

import app.common.base.util.CommonExtensions
import com.videogo.liveplay.item.YsLiveItemContract.Presenter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure87`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        var ysLiveOperationPresenter:YsLiveOperationPresenter = state[0] as YsLiveOperationPresenter
        var proceedThisJoinPoint:JoinPoint? = state[1] as JoinPoint?
        CommonExtensions.refresh(ysLiveOperationPresenter!!.operationHelper, null, 1, null)
        (ysLiveOperationPresenter.itemPresenter as Presenter?)?.reload()
        return null
    }
}
