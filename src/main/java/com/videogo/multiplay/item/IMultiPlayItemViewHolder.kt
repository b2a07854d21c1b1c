package com.videogo.multiplay.item

/** The views of one grid window. */
interface IMultiPlayItemViewHolder {

    fun setEnabled(enable: Boolean)

    fun clearView()

    fun setToolbarVisible(hide: Boolean)

    fun showFailure(tips: String, tipsId: Int)

    fun showHint(hint: String, showTip: Boolean, isPreset: Boolean)

    /** Takes the hint shown away after a few seconds, unless another hint has replaced it. */
    fun passHint(hint: String)

    fun showPlayInfo(playInfo: String?, showView: Boolean)

    fun setProgress(progress: Int, max: Int)

    fun refreshView()

    fun hideContent()

    fun showError()

    fun isShowing(): Boolean

    fun setItemListener(listener: IMultiPlayItemListener)
}
