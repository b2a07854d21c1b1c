package com.videogo.liveplay.robot.service

import com.alibaba.android.arouter.facade.template.IProvider

/** The robot module's pages and actions; ARouter finds it when the module is in the app. */
interface IRobotModuleService : IProvider {

    fun isRobotDevice(deviceSerial: String): Boolean

    fun openRobotControl()

    fun openRobotNavigation()

    fun performRobotAction()

    fun openRobotPanel(deviceSerial: String)
}
