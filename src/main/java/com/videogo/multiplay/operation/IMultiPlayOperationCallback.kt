/*
 * Callbacks a multi-play operation gives out: stop, refresh and resume events, a nullable per-item
 * state query and an availability check.
 */
package com.videogo.multiplay.operation

import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.play.component.base.operation.PlayerOperationCallBack

interface IMultiPlayOperationCallback : PlayerOperationCallBack {

    fun onOperationStop()

    fun onOperationRefresh()

    fun onOperationResume()

    fun getItemState(iv: IMultiPlayItemContract.IPresenter): Boolean?

    fun isAvailable(): Boolean
}
