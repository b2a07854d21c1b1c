/*
 * Adds group, type and page access to the base operation data holder, plus refreshCameras and
 * indexOfCamera for finding a camera's position in the holder's list.
 */
package com.videogo.multiplay.operation

import com.videogo.multiplay.item.IMultiPlayItemDataHolder
import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.operation.PlayerOperationDataHolder

interface IMultiPlayOperationDataHolder<DH : IMultiPlayItemDataHolder> : PlayerOperationDataHolder<DH> {

    fun getType(): Int

    fun getGroupId(): Int

    fun refreshCameras()

    fun indexOfCamera(cameraInfo: GeneralCameraInfo): Int

    fun setType(type: Int)

    fun setPageIndex(pageIndex: Int)
}
