/*
 * Keeps a process-wide list of activities, with no duplicate entries, so every screen can be
 * closed at once. exitAppByfinishAllActivity goes further and also ends the process.
 */
package com.oblatix.util

import android.app.Activity
import android.os.Process
import kotlin.system.exitProcess

/**
 * @Description：管理Activity列表
 */
object ActivityCommonUtils {

    var activities: MutableList<Activity> = mutableListOf()

    @JvmStatic
    fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    /**
     * Calls finish on each entry but leaves the entries in the list; only removeActivity takes
     * them out.
     */
    @JvmStatic
    fun removeAllActivities() {
        activities.forEach {
            it.finish()
        }
    }

    /**
     * @Description：退出APP，结束所有Activity并结束进程
     */
    @JvmStatic
    fun exitAppByfinishAllActivity() {
        activities.forEach {
            it.finish()
        }
        // The process is killed right after finish() is requested, so the activities may never
        // receive their later lifecycle callbacks.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
