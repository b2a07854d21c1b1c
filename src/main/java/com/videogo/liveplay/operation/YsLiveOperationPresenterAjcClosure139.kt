/*
 * Marks the VIP preview as opened on the presenter, then starts a React Native page from the
 * presenter's activity. The page gets a JSON object that names the biz and the entry.
 */
package com.videogo.liveplay.operation

import com.videogo.playerbus.PlayerBusManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.json.JSONObject

public class `YsLiveOperationPresenter$AjcClosure139`(
        objects: Array<Any>
) : AroundClosure(objects) {

    override fun run(objects: Array<Any>): Any? {
        val ys_pres = this.state[0] as YsLiveOperationPresenter
        var joinPoint: JoinPoint = state[1] as JoinPoint
        // The flag is set before the page is launched, so it is already true even if the launch
        // call throws.
        ys_pres.vipPreviewOpened = true
        val obj = JSONObject()
        obj.put("biz","ServicePreviewVip")
        obj.put("entry","Main")
        PlayerBusManager.INSTANCE.startReactNaive(ys_pres.view.getActivity() ,obj);
        return null
    }
}
