/*
 * An image view that starts hidden and holds the RxJava subscription for a repeating battery
 * query. cancelLoopQuery disposes that subscription and clears the field, so a second call does
 * nothing.
 */
package com.videogo.liveplay.robot

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.videogo.playerbus.log.LogUtil
import io.reactivex.disposables.Disposable

class BatteryView   @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    /**
     * Thirty seconds, expressed in milliseconds.
     */
    val queryIntervalMillis: Long = 30000

    var batteryQueryDisposable: Disposable? = null

    init {
        setVisibility(INVISIBLE)
    }

    fun cancelLoopQuery() {
        if (batteryQueryDisposable != null) {
            LogUtil.debug("BatteryView", "cancelLoopQueryBatteryStatus")
            batteryQueryDisposable?.dispose()
            batteryQueryDisposable = null
        }
    }

}
