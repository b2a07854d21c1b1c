/*
 * Connects the voice-recording screen to its presenter. The view shows record progress and the
 * result, and the presenter records, stops and plays back at a given level.
 */
package com.oblatix.devicemgt.devicemedia.voicetalk

import com.videogo.ui.BaseContract

interface PitchShifterContract {
    interface View : BaseContract.View<PitchShifterContract.Presenter> {

        fun updateRecordDialog(show: Boolean, countDown: Int, volume: Int)

        fun recordSuccess()
    }

    interface Presenter : BaseContract.Presenter {
        fun startRecord()
        fun stopRecord()
        fun startPlay(level : Int)
        override fun release()
    }
}
