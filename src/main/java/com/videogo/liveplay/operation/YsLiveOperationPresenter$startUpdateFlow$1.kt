package com.videogo.liveplay.operation

import io.reactivex.observers.DisposableObserver

/** Shows the played seconds after each tick. */
class `YsLiveOperationPresenter$startUpdateFlow$1`(private val presenter: YsLiveOperationPresenter) :
    DisposableObserver<Boolean>() {

    override fun onNext(playing: Boolean) {
        presenter.view.showPlayedTime(presenter.playedSeconds)
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
