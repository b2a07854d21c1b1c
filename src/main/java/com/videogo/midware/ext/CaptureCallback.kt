package com.videogo.midware.ext

import android.content.Context
import com.cydalin.stream.view.PlayerView
import com.oblatix.playerdata_oblatix.PlayDataInfo

/** The result of a snapshot of a camera's player, heard on the main thread. */
abstract class CaptureCallback(val context: Context, playDataInfo: PlayDataInfo?, playerView: PlayerView?) {
    abstract fun onError(errorCode: Int)
    abstract fun onPostResult(path: String)
}
