/*
 * Gives the operation view the operation infos held by the item presenter's data holder. If the
 * item presenter, the holder or the infos are null, the view gets an empty list instead of null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure19`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val point = this.state[1] as JoinPoint?

        presenter.operationView.setOperationInfos(presenter.itemPresenter?.getDataHolder()?.getOperationInfos() ?: emptyList())
        return null
    }
}
