package com.videogo.liveplay.operation

import android.view.View
import io.reactivex.observers.DisposableObserver

/** Tells the page the played seconds after each tick, to show while the camera plays or is paused. */
class `YsLiveOperationPresenter$startUpdateFlow$1`(private val presenter: YsLiveOperationPresenter) :
    DisposableObserver<Boolean>() {

    override fun onNext(playing: Boolean) {
        presenter.playCallBack?.onPlayProgressChanged(if (playing || presenter.itemPresenter.isPaused) View.VISIBLE else View.INVISIBLE, presenter.playedSeconds)
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
