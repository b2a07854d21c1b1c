package com.videogo.play.component.base.operation

import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.item.PlayerItemDataHolder

/** The cameras a player page plays, and the state they share. */
interface PlayerOperationDataHolder<DH> {

    val isTalking: Boolean

    fun setTalking(talking: Boolean)

    fun getCameraInfo(cameraIndex: Int): GeneralCameraInfo?

    fun getCameraList(): List<GeneralCameraInfo>

    fun getPageIndex(): Int

    fun createItemDataHolder(deviceSerial: String, channelNo: Int): PlayerItemDataHolder

    fun onRelease()
}
