package com.videogo.midware.ext

import android.content.Context
import com.cydalin.stream.view.PlayerView
import com.oblatix.playerdata_oblatix.PlayDataInfo

/** The start of a recording of a camera's player: its record, mp4 and preview files. */
abstract class StartRecordCallback(context: Context, playDataInfo: PlayDataInfo?, playerView: PlayerView?) {
    abstract fun onError(errorCode: Int)
    abstract fun onPostResult(result: Triple<String, String, String>)
}
