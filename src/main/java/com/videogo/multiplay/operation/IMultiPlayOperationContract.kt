/*
 * Declares the view and presenter pair for the multi-play operation layer, each extending the base
 * PlayerOperationContract types. The view is bound to item views and to a presenter typed over
 * nullable item presenters, and it exposes per-window setters indexed by window position.
 */
package com.videogo.multiplay.operation

import android.view.ViewGroup
import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationContract

interface IMultiPlayOperationContract {

    interface IView<IV : IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter?>,
            OP : IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter?>> :
        PlayerOperationContract.OperationView<IV, OP> {

        fun onRetry()

        fun isShowing(): Boolean

        fun setRecordEnabled(enable: Boolean)

        fun setCount(count: Int)

        fun setWindowState(index: Int, isPlaying: Boolean)

        fun setTalkEnabled(enable: Boolean)

        fun showBlackList()

        /**
         * Pairs with setWindowState; the Boolean? result allows a null answer for an index.
         */
        fun getWindowState(index: Int): Boolean?

        fun setLoading(isLoading: Boolean)

        fun setSoundEnabled(mute: Boolean)

        fun setWindowCount(count: Int)

        fun setWindowIndex(index: Int)
    }

    interface IPresenter<IP : PlayerItemContract.ItemPresenter?> : PlayerOperationContract.OperationPresenter<IP> {

        fun stopPlay()

        fun setPlayStatus(status: PlayStatus)

        fun setSplitMode(mode: Int)

        fun updateStatus(isFull: Boolean, hint: String, num: Int)

        fun startPreview()

        fun stopAll()

        fun selectWindow(index: Int)

        /**
         * Takes the container for the windows, along with the camera count and the NVR and refresh
         * flags.
         */
        fun attachView(
            windowContainer: ViewGroup,
            cameraCount: Int,
            isNvrDevice: Boolean,
            needRefresh: Boolean
        )

        fun onWindowSwap(windowIndex: Int, cameraIndex: Int)

        /**
         * Carries the same four values as IMultiPlayOperationListener.onPlayStarted.
         */
        fun startPlayback(windowIndex: Int, cameraIndex: Int, isNvr: Boolean, isRefresh: Boolean)

        fun resumePlay()

        fun canTalk(): Boolean
    }
}
