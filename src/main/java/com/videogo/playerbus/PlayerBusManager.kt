package com.videogo.playerbus

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.oblatix.playerbus_oblatix.GlobalVariableDefineOblatix
import com.videogo.stat.HikStat
import org.json.JSONObject

/**
 * The player pages' way out to the rest of the app: the pages of other modules (started by their
 * route path; those not in this app are logged and open nothing), the action counter, and the
 * app-wide player values.
 */
class PlayerBusManager {

    fun openMallTabActivity(activity: Activity) {
        open(activity, Intent("/main/MallTabActivity"))
    }

    /** The React Native page that [params] names by its "biz" and "entry". */
    fun startReactNaive(activity: Activity, params: JSONObject) {
        open(activity, Intent("/rn/" + params.optString("biz")).putExtra("params", params.toString()))
    }

    fun onEvent(eventId: Int) {
        HikStat.onAction(eventId)
    }

    fun startRobotSetting(activity: Activity, deviceSerial: String, type: Int) {
        ARouter.getInstance().build("/robot/setting").withString("deviceSerial", deviceSerial)
            .withInt("type", type).navigation(activity)
    }

    private fun open(activity: Activity, intent: Intent) {
        intent.setPackage(activity.packageName)
        if (intent.resolveActivity(activity.packageManager) == null) {
            Log.w("PlayerBusManager", "no page registers " + intent.action)
        } else {
            activity.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerBusManager()

        val instance: PlayerBusManager
            get() = INSTANCE

        val globalVariables = GlobalVariableDefineOblatix()

        /** What the app lets the player pages do; none is set in this app. */
        var supportLocal: PlayerSupportLocal? = null
    }
}
