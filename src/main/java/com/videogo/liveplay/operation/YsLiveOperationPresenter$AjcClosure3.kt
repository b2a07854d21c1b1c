/*
 * Restarts a once-per-second update loop for the presenter. Any earlier subscription is disposed
 * first. Each interval tick is mapped through mapUpdateTick, and the result goes to
 * handleUpdateTickResult. The new subscription is stored so that the next restart can cancel it.
 */
package com.videogo.liveplay.operation

import app.base.arch.rx.PresenterRxHelper
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import java.util.concurrent.TimeUnit

class `YsLiveOperationPresenter$AjcClosure3`(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val presenter = this.state[0] as YsLiveOperationPresenter
        val point = this.state[1] as JoinPoint?

        presenter.updateFlowDisposable?.dispose()
        presenter.updateFlowDisposable = null
        // Ticks every second, starting immediately
        val observable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .map { tick -> YsLiveOperationPresenter.mapUpdateTick(presenter, tick) }
                .doOnNext { result ->
                    YsLiveOperationPresenter.handleUpdateTickResult(presenter, result)
                }
        // subscribeInPresenter subscribes with the startUpdateFlow$1 observer, and the disposable
        // it returns becomes the handle the next restart disposes.
        presenter.updateFlowDisposable = PresenterRxHelper.subscribeInPresenter(presenter, observable, `YsLiveOperationPresenter$startUpdateFlow$1`(presenter))
        return null
    }
}
