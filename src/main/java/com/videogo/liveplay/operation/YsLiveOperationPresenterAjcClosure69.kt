/*
 * An AspectJ around closure that passes the presenter, a nullable item presenter, a nullable
 * PlayStatus and an int unboxed from slot 3 to aroundBody68. The closure always returns null.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `YsLiveOperationPresenter$AjcClosure69`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody68(state[0] as YsLiveOperationPresenter,state[1] as PlayerItemContract.ItemPresenter?,state[2] as PlayStatus?,Conversions.intValue(state[3]))
        return null
    }
}
