/*
 * Observes the preload stream. Items are ignored, and an error is only logged, so
 * onCameraInfoPreloaded is not called. Completion passes the filled array, with page index and
 * size, to onCameraInfoPreloaded.
 */
package com.videogo.liveplay.operation

import android.util.SparseArray
import com.videogo.playerbus.log.LogUtil
import io.reactivex.observers.DisposableObserver

/** Hands the preloaded cameras to the presenter once all are read. */
class `YsLiveOperationPresenter$preloadCameraInfo$1`(
    private val cameras: SparseArray<Any>,
    private val presenter: YsLiveOperationPresenter,
    private val pageIndex: Int,
    private val pageSize: Int
) : DisposableObserver<Int>() {

    override fun onNext(index: Int) {
    }

    override fun onError(e: Throwable) {
        LogUtil.debug("YsLiveOperationPresenter", "preload: $e")
    }

    override fun onComplete() {
        presenter.onCameraInfoPreloaded(cameras, pageIndex, pageSize)
    }
}
