/*
 * An AspectJ around closure whose run ignores its args and passes slot 0 of its saved state to
 * aroundBody36.
 */
package com.videogo.liveplay.operation

import org.aspectj.runtime.internal.AroundClosure

public class `YsLiveOperationPresenter$AjcClosure37`(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        var state:Array<out Any?> = this.state
        YsLiveOperationPresenter.aroundBody36(state[0] as YsLiveOperationPresenter)
        return null
    }
}
