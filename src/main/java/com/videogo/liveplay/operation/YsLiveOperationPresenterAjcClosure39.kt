/*
 * An AspectJ around closure that passes the presenter in slot 0 and a nullable OperationType in
 * slot 1 to aroundBody38.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.OperationType
import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure39`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody38(state[0] as YsLiveOperationPresenter,state[1] as OperationType?)
        return null
    }
}
