/*
 * Logs one of two event codes depending on whether the presenter's state holder is active. It then
 * routes the VIP preview body through PlayInterceptor instead of calling it directly. To do that
 * it builds a new join point and a closure139 that holds the presenter and that join point, and
 * hands the linked closure to the interceptor.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.playerbus.PlayerBusManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

public class `YsLiveOperationPresenter$AjcClosure145`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        if (ys_pres.stateHolder.isActive()) {
            PlayerBusManager.INSTANCE.onEvent(18655)
        } else {
            PlayerBusManager.INSTANCE.onEvent(18656)
        }
        // the VIP preview body runs through the play interceptor
        val vipPreviewJoinPoint = Factory.makeJP(YsLiveOperationPresenter.vipPreviewStaticPart, ys_pres, ys_pres)
        val interceptor = PlayInterceptor.getInstance()
        // The order matters, because closure139 reads the presenter from index 0 and the join
        // point from index 1.
        val closureState = arrayOf<Any>(ys_pres, vipPreviewJoinPoint)
        interceptor.intercept(`YsLiveOperationPresenter$AjcClosure139`(closureState).linkClosureAndJoinPoint(69648))
        return null
    }
}
