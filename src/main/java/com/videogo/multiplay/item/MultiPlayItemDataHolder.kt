/*
 * Per-window camera data: the player item data holder for one device serial, channel and player
 * mode, typed as IMultiPlayItemDataHolder.
 */
package com.videogo.multiplay.item

import android.content.Context
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.base.operation.PlayerMode

class MultiPlayItemDataHolder(context: Context, deviceSerial: String, channelNo: Int, playerMode: PlayerMode) :
    PlayerItemDataHolder(context, deviceSerial, channelNo, playerMode), IMultiPlayItemDataHolder
