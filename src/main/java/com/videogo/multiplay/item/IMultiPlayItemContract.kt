/*
 * Pairs a grid window's view with its presenter: in the adapter, MultiPlayItemViewController is
 * the view and MultiPlayItemPresenter the presenter, each handed the other.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemContract

/** One window of the multi-camera grid: its view and the presenter that plays its camera. */
interface IMultiPlayItemContract {

    interface IView<IP : IPresenter?> {

        fun setPresenter(presenter: IP)

        fun setEnabled(enable: Boolean)

        fun isPlaying(): Boolean

        fun clearView()

        fun setToolbarVisible(hide: Boolean)

        /**
         * tipsId carries the play error code, or 0 with the black-list notice, as
         * MultiPlayItemPresenter calls it.
         */
        fun showFailure(tips: String, tipsId: Int)

        fun showHint(hint: String, showTip: Boolean, isPreset: Boolean)

        fun showPlayInfo(playInfo: String?, showView: Boolean)

        /**
         * MultiPlayItemPresenter reports progress out of a max of 100.
         */
        fun setProgress(progress: Int, max: Int)

        fun refreshView()

        fun hideContent()

        fun showError()

        fun isShowing(): Boolean

        fun showBlackListDialog()

        fun startTalk(type: OperationType?)

        fun stopRecording()

        fun onDestroyView()
    }

    /**
     * Besides its own calls, the adapter stops it when its window is rebound or recycled, or when
     * the page turns.
     */
    interface IPresenter : PlayerItemContract.ItemPresenter {

        fun prepareTalk()

        fun startOperation(type: OperationType)

        fun isPlaying(): Boolean

        fun isTalking(): Boolean?

        fun canTalk(): Boolean

        fun stopTalk()

        fun connect()

        fun stop()

        fun resume()

        fun pause()

        fun retry()

        fun stopRecord()

        fun refresh(force: Boolean)

        fun performOperation(type: Int, open: Boolean)

        fun snapshot()

        fun mute()

        fun handleOperation(type: OperationType?)
    }
}
