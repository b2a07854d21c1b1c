/*
 * Reports play state, progress, start, alarm seek and error codes to the playing screen.
 */
package com.videogo.liveplay.ui

interface YsLivePlayCallBack {
    fun onPlayStateChanged(preState: Int)
    fun onPlayProgressChanged(visible: Int, totalTime: Int)
    fun onPlayStarted()
    fun onPlayAlarm(id: String?, seekTime: Int?)
    fun onPlayErrorCode(code: Int)
}
