package com.videogo.liveplay.item

import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder

interface YsLiveItemContract {

    /** Plays the live play page's current camera. */
    interface Presenter : PlayerItemContract.ItemPresenter {

        fun dataHolder(): PlayerItemDataHolder?

        /** Reads the camera again and plays it again. */
        fun reload()
    }
}
