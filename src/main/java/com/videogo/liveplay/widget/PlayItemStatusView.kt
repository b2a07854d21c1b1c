package com.videogo.liveplay.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.oblatix.R
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus

/**
 * The state of a camera's player over its video: loading, stopped (a play button), failed (a
 * retry button, or a password button when the video password was refused) or the privacy mode (a
 * button that ends it); hidden while the video plays. A failed operation shows over it with a
 * button that runs the operation again.
 */
class PlayItemStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** What the status buttons do; a listener takes those its item handles. */
    interface OnStatusClickListener {
        fun onPlayTypeClick(playType: OperationType?) {}
        fun onRetryClick() {}
        fun onRefreshClick() {}
        fun onUpgradeClick() {}
        fun onSleepWakeClick() {}
        fun onOfflineHelpClick() {}
        fun onSoundToggle(z: Boolean) {}
        fun onPasswordClick() {}
        fun onPrivacyClick() {}
        fun onPlayClick() {}
        fun onOperationClick(type: OperationType?) {}
        fun onOperationCancel(type: OperationType?) {}
        fun onChannelSelected(channelNum: Int) {}
    }

    var onStatusClickListener: OnStatusClickListener? = null
    private val message = TextView(context)
    private val action = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        message.setTextColor(Color.WHITE)
        addView(message)
        addView(action)
    }

    fun setStatus(status: PlayStatus, privacy: Boolean, text: String?, password: Boolean = false) {
        visibility = if (status == PlayStatus.PLAYING && !privacy) GONE else VISIBLE
        message.text = text
        val (label, click) = when {
            privacy -> R.string.liveplay_privacy_off to { onStatusClickListener?.onPrivacyClick() }
            password -> R.string.liveplay_password to { onStatusClickListener?.onPasswordClick() }
            status == PlayStatus.FAILED -> R.string.liveplay_retry to { onStatusClickListener?.onRetryClick() }
            status == PlayStatus.STOPPED -> R.string.liveplay_play to { onStatusClickListener?.onPlayClick() }
            else -> 0 to {}
        }
        action.visibility = if (label == 0) GONE else VISIBLE
        if (label != 0) action.setText(label)
        action.setOnClickListener { click() }
    }

    fun showOperation(type: OperationType, text: String) {
        visibility = VISIBLE
        message.text = text
        action.visibility = VISIBLE
        action.setText(R.string.liveplay_try_again)
        action.setOnClickListener { onStatusClickListener?.onOperationClick(type) }
    }
}
