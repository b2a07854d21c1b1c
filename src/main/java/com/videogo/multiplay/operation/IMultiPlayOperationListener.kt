/*
 * Adds multi-play events to the base listener: window, camera, status and talk changes, loading
 * and ready signals, progress, and a play-started event with window, camera, NVR and refresh
 * values.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.operation.PlayerOperationListener

interface IMultiPlayOperationListener : PlayerOperationListener {

    fun onWindowChanged(windowIndex: Int)

    fun onStatusChanged(status: PlayStatus)

    fun onPlayReady()

    fun onLoading()

    fun onCameraChanged(index: Int)

    fun onPlayStarted(windowIndex: Int, cameraIndex: Int, isNvr: Boolean, isRefresh: Boolean)

    fun onTalkChanged(talking: Boolean)

    fun onProgress(progress: Int, max: Int)

}
