package com.videogo.play.component.base.item

import android.app.Activity

/** The view of one camera's player: holds its view holder and the presenter set on it. */
abstract class BasePlayerItemViewController<IP : PlayerItemContract.ItemPresenter?>(
    protected val mActivity: Activity,
    private val holder: Any
) {
    protected var mPresenter: IP? = null

    fun setPresenter(presenter: IP) {
        mPresenter = presenter
    }

    open fun getViewHolder(): Any = holder
}
