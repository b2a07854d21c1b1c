/*
 * An AspectJ around closure that preloads camera info for page i, reading the page index, page
 * count and page size from slots 1 to 3. It cancels any earlier preload. It builds one Observable
 * for each camera index on the pages next to page i. It merges them into a single subscription
 * whose callback gets the shared SparseArray.
 */
package com.videogo.liveplay.operation

import android.util.SparseArray
import app.common.base.util.CommonExtensions
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure43`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        var ysLiveOperationPresenter:YsLiveOperationPresenter = state[0] as YsLiveOperationPresenter
        var i:Int = Conversions.intValue(state[1])
        var size:Int = Conversions.intValue(state[2])
        var pageSize:Int = Conversions.intValue(state[3])
        var proceedThisJoinPoint:JoinPoint? = state[4] as JoinPoint?
        ysLiveOperationPresenter!!.preloadDisposable?.dispose()
        // The earlier preload was disposed just above, and the field is cleared so that a stale
        // disposable is never kept.
        ysLiveOperationPresenter.preloadDisposable = null
        // Both the previous-page and the next-page callbacks fill this map, and the completion
        // callback receives it too.
        var sparseArray:SparseArray<Any> = SparseArray()
        var arrayList:ArrayList<Observable<Int>> = ArrayList()
        // previous page
        if(i > 0) {
            // For example, i = 2 and pageSize = 4 give indices 4 to 7. This loop is skipped on
            // page 0.
            for (i2 in ((i - 1) * pageSize) until (i * pageSize)) {
                arrayList.add(Observable.just(i2).doOnNext { YsLiveOperationPresenter.preloadPreviousCameraInfo(ysLiveOperationPresenter, i2, sparseArray, it) })
            }
        }
        // next page
        if(i < size - 1) {
            // For example, i = 2 and pageSize = 4 give indices 12 to 15. This loop is skipped when
            // i is the last page (i >= size - 1).
            for (i3 in ((i + 1) * pageSize) until ((i + 2) * pageSize)) {
                arrayList.add(Observable.just(i3).doOnNext { YsLiveOperationPresenter.preloadNextCameraInfo(ysLiveOperationPresenter, i3, sparseArray, it) })
            }
        }
        // mergeDelayError holds back any error until every index has been emitted, so one failing
        // camera does not stop the rest.
        var mergeDelayError:Observable<Int> = Observable.mergeDelayError(arrayList)
        // The disposable is stored so that the next call can cancel this preload.
        ysLiveOperationPresenter.preloadDisposable = CommonExtensions.subscribeObservable(ysLiveOperationPresenter, mergeDelayError, `YsLiveOperationPresenter$preloadCameraInfo$1`(sparseArray, ysLiveOperationPresenter, i, pageSize), null, null, 12, null)
        return null
    }
}
