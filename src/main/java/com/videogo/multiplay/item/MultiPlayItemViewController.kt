/*
 * Relays one multi-play window's user actions to its presenter, and passes display updates on to
 * its view holder. Tap handlers such as onSnapshot, onPause or onRetry read the nullable
 * mPresenter once and call it only when it is set. Display methods such as showHint or setProgress
 * go straight to the holder. The init block registers this controller as the holder's item
 * listener, so the holder's clicks come back here. Talking always runs prepareTalk and then
 * startOperation(OperationType.TALK), and onTalkClick checks canTalk first.
 */
package com.videogo.multiplay.item

import android.app.Activity
import android.graphics.Color
import com.oblatix.baseui.EZDialog
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.BasePlayerItemViewController
import com.videogo.play.component.base.item.OperationType

class MultiPlayItemViewController constructor(mActivity: Activity, viewHolder: IMultiPlayItemViewHolder) :
    BasePlayerItemViewController<IMultiPlayItemContract.IPresenter?>(
        mActivity,
        viewHolder
    ), IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter?>, IMultiPlayItemListener {
    /**
     * Typed reference to the holder, kept alongside the one handed to the base class so multi-play
     * calls such as passHint and showFailure can be made.
     */
    private val viewHolder: IMultiPlayItemViewHolder
    /**
     * The black-list dialog currently or last shown; showBlackListDialog checks it so a second
     * dialog is not stacked over a visible one.
     */
    private var dialog: EZDialog? = null

    /**
     * The type argument is not read: this always prepares and then starts a TALK operation, and it
     * does nothing if no presenter is attached.
     */
    override fun startTalk(type: OperationType?) {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.prepareTalk()
        }
        val baseTalkPresenter = mPresenter
        baseTalkPresenter?.startOperation(OperationType.TALK)
    }

    /**
     * Same two steps as startTalk, in the same order, while no other window talks.
     */
    override fun onTalkClick(type: OperationType?) {
        val presenter = mPresenter
        if (presenter != null) {
            if (!presenter.canTalk()) {
                // When canTalk is false, the busy text is shown as a tip and also passed to the
                // holder, and neither prepareTalk nor startOperation runs.
                val busy = mActivity.getString(R.string.multiplay_talk_busy)
                showHint(busy, true, false)
                viewHolder.passHint(busy)
                return
            }
            presenter.prepareTalk()
        }
        val baseTalkPresenter = mPresenter
        baseTalkPresenter?.startOperation(OperationType.TALK)
    }

    override fun setEnabled(enable: Boolean) {
        viewHolder.setEnabled(enable)
    }

    override fun isPlaying(): Boolean {
        val presenter = mPresenter
        // No presenter counts as not playing.
        return presenter?.isPlaying() ?: false
    }

    override fun clearView() {
        viewHolder.clearView()
    }

    override fun getTalkState(): Boolean? {
        val presenter = mPresenter
        // Returns null rather than false when no presenter is attached, so callers can tell an
        // unbound window from a silent one.
        return presenter?.isTalking()
    }

    override fun setToolbarVisible(hide: Boolean) {
        viewHolder.setToolbarVisible(hide)
    }

    override fun onStopTalk() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.stopTalk()
        }
    }

    override fun onStop() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.stop()
        }
    }

    override fun showFailure(tips: String, tipsId: Int) {
        viewHolder.showFailure(tips, tipsId)
    }

    override fun getViewHolder(): IMultiPlayItemViewHolder {
        return viewHolder
    }

    override fun showHint(hint: String, showTip: Boolean, isPreset: Boolean) {
        viewHolder.showHint(hint, showTip, isPreset)
    }

    /**
     * Reconnecting reuses resume, the same call onResume makes.
     */
    override fun onReconnect() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.resume()
        }
    }

    override fun showPlayInfo(playInfo: String?, showView: Boolean) {
        viewHolder.showPlayInfo(playInfo, showView)
    }

    override fun setProgress(progress: Int, max: Int) {
        viewHolder.setProgress(progress, max)
    }

    override fun refreshView() {
        viewHolder.refreshView()
    }

    override fun hideContent() {
        viewHolder.hideContent()
    }

    override fun showError() {
        viewHolder.showError()
    }

    override fun stopRecording() {
        mPresenter?.stopRecord()
    }

    override fun isShowing(): Boolean {
        return viewHolder.isShowing()
    }

    override fun onRefresh() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.refresh(force = true)
        }
    }

    override fun showBlackListDialog() {
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        // The dialog is non-cancelable, so the user has to pick cancel or connect, and only
        // connect reaches the presenter.
        dialog = EZDialog.Builder(mActivity)
            .setTitle(R.string.multiplay_black_list)
            .setMessage(R.string.multiplay_black_list_connect_tip)
            .setNegativeButton(R.string.multiplay_black_list_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setPositiveButton(R.string.multiplay_black_list_connect, Color.parseColor("#FFFF8F42"), 0
            ) { di, _ ->
                val presenter = this@MultiPlayItemViewController.mPresenter
                // The presenter is read at click time, not when the dialog is built, and connect
                // runs before the dismiss.
                if (presenter != null) {
                    presenter.connect()
                }
                di.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    override fun onSoundClick() {
        mPresenter?.performOperation(21, false)
    }

    override fun onPrivacyClick() {
        mPresenter?.performOperation(7, false)
    }

    override fun onDestroyView() {
    }

    override fun onSnapshot() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.snapshot()
        }
    }

    override fun onMute() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.mute()
        }
    }

    override fun onOperation(type: OperationType?) {
        mPresenter?.handleOperation(type)
    }

    override fun onPause() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.pause()
        }
    }

    override fun onResume() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.resume()
        }
    }

    override fun onRetry() {
        val presenter = mPresenter
        if (presenter != null) {
            presenter.retry()
        }
    }

    init {
        this.viewHolder = viewHolder
        // Runs after the property initializers, so dialog is already null when the holder gets
        // this listener; from here on the holder's clicks reach the onXxx handlers above.
        viewHolder.setItemListener(this)
    }
}
