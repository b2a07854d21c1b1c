/*
 * When around advice proceeds, forwards an int from state slot 1 to the presenter's
 * playCallBack.onPlayErrorCode.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure125`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        val intValue: Int = Conversions.intValue(state[1])
        var joinPoint: JoinPoint = state[2] as JoinPoint
        // The callback is read once into a local, so the null check and the call see the same
        // reference. With no callback set, nothing happens.
        val playCallBack = ys_pres.playCallBack
        if (playCallBack != null) {
            playCallBack.onPlayErrorCode(intValue)
        }
        return null
    }
}
