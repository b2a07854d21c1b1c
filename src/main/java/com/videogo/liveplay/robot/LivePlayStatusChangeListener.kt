/*
 * Defines the callbacks a live-play host receives, keyed by device serial and channel. They cover
 * live and sound state, play failure, play and operation status, the playing flag, and operation
 * results with an error code. The record-ready callback is inherited.
 */
package com.videogo.liveplay.robot

import com.videogo.liveplay.listener.OnRecordReadyListener
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.PlayStatus

interface LivePlayStatusChangeListener: OnRecordReadyListener  {

    fun onLiveStatusChanged(deviceSerial: String?, channel: Int, hasLive: Boolean, isOpenSound: Boolean)
    fun onPlayFailed(deviceSerial: String, channelNum: Int)
    fun onPlayStatusChanged(deviceSerial: String?, channel: Int, status: PlayStatus, player: Int)
    fun onOperationStatusChanged(deviceSerial: String?, channel: Int, status: OperationStatus)
    fun onPlayingChanged(isPlaying: Boolean)
    fun onOperationFinished(deviceSerial: String?, channel: Int, operationType: OperationStatus, errorCode: Int)
}
