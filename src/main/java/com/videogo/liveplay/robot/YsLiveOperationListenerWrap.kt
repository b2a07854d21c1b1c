/*
 * Sits between the live-play UI and a YsLiveOperationListener. Most callbacks pass straight to
 * listener with their arguments unchanged, and the query methods return listener's answers. The
 * robot control, settings, action, navigation and stop-notice callbacks first look up
 * IRobotModuleService through ARouter and test robotSerial. They take the robot path when the
 * service exists and reports a robot device, and otherwise fall back to listener.
 * onRobotPanelClick goes only to the service, and onOperationInfoClick and onMoreClick have empty
 * bodies that reach neither.
 */
package com.videogo.liveplay.robot

import android.os.Handler
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.liveplay.operation.YsLiveOperationListener
import com.videogo.liveplay.robot.service.IRobotModuleService
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.playerbus.PlayerBusManager

/**
 * Forwards live operations to [listener], routing some of them to the robot module
 * when [robotSerial] belongs to a robot device.
 */
class YsLiveOperationListenerWrap(
    val activity: BasePlayerActivity,
    val listener: YsLiveOperationListener
) :  YsLiveOperationListener{
    /**
     * Empty until the owner assigns a serial. Every routing method reads it when the click
     * happens, so a new value affects the next click with no further setup.
     */
    var robotSerial: String = ""

    override fun onCaptureClick() {
        listener.onCaptureClick()
    }

    override fun onPtzControl(type: Int, direction: Int, value: Int) {
        listener.onPtzControl(type, direction, value)
    }

    override fun onRecordClick() {
        listener.onRecordClick()
    }

    override fun onTalkClick() {
        listener.onTalkClick()
    }

    override fun onSoundClick() {
        listener.onSoundClick()
    }

    override fun onQualityClick() {
        listener.onQualityClick()
    }

    override fun onFullScreenClick() {
        listener.onFullScreenClick()
    }

    override fun onExitFullScreenClick() {
        listener.onExitFullScreenClick()
    }

    override fun onPositionSelected(x: Float, y: Float) {
        listener.onPositionSelected(x, y)
    }

    override fun onPtzClick() {
        listener.onPtzClick()
    }

    override fun onPresetClick() {
        listener.onPresetClick()
    }

    override fun onMirrorClick() {
        listener.onMirrorClick()
    }

    override fun onLensCoverClick() {
        listener.onLensCoverClick()
    }

    override fun onOperationChecked(type: Int, index: Boolean) {
        listener.onOperationChecked(type, index)
    }

    override fun onOperationInfoClick(operationInfo: OperationInfo) {

    }

    /**
     * The service is resolved on every click and not cached. If ARouter has no provider,
     * navigation returns null and the click falls through to listener, exactly as it does for a
     * serial that the service says is not a robot.
     */
    override fun onRobotControlClick() {
        val robotService = ARouter.getInstance().navigation(IRobotModuleService::class.java)
        if (robotService != null && robotService.isRobotDevice(robotSerial)) {
            robotService.openRobotControl()
        }else{
            listener.onRobotControlClick()
        }
    }

    override fun onMoreClick() {
    }

    override fun onAlarmClick() {
        listener.onAlarmClick()
    }

    override fun onPositionListSelected(positionList: List<Int>, index: Int) {
        listener.onPositionListSelected(positionList, index)
    }

    override fun onLightClick() {
        listener.onLightClick()
    }

    override fun onDefenceClick() {
        listener.onDefenceClick()
    }

    override fun onCloudClick() {
        listener.onCloudClick()
    }

    override fun onShareClick() {
        listener.onShareClick()
    }

    /**
     * For a robot device, the settings screen is started from activity with robotSerial and the
     * argument 1. listener.onSettingClick is then skipped even if the start fails.
     */
    override fun onSettingClick() {
        val service = ARouter.getInstance().navigation(IRobotModuleService::class.java)
        if (service!=null && service.isRobotDevice(robotSerial)) {
            // A failure to start robot settings is printed and swallowed. The click then has no
            // visible effect, and the exception does not reach the UI code that raised it.
            try {
                PlayerBusManager.instance.startRobotSetting(activity, robotSerial, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            listener.onSettingClick()
        }
    }

    override fun onMessageClick() {
        listener.onMessageClick()
    }

    override fun onPlaybackClick() {
        listener.onPlaybackClick()
    }

    override fun onAlarmSwitchChanged(isChecked: Boolean) {
        listener.onAlarmSwitchChanged(isChecked)
    }

    override fun onWhistleClick() {
        listener.onWhistleClick()
    }

    override fun onLightSwitchChanged(isChecked: Boolean) {
        listener.onLightSwitchChanged(isChecked)
    }

    override fun onSoundSwitchChanged(isChecked: Boolean) {
        listener.onSoundSwitchChanged(isChecked)
    }

    override fun onCruiseClick() {
        listener.onCruiseClick()
    }

    /**
     * Returns whatever listener returns, including null, with no filtering for robot devices.
     */
    override fun getOperationTypes(): List<OperationType>? {
        return listener.getOperationTypes()
    }

    override fun onCalibrationClick() {
        listener.onCalibrationClick()
    }

    override fun onCloseClick() {
        listener.onCloseClick()
    }

    override fun onBackClick() {
        listener.onBackClick()
    }

    override fun onRetryClick() {
        listener.onRetryClick()
    }

    /**
     * The speed value is forwarded unchanged and has no robot branch.
     */
    override fun onSpeedSelected(i: Int) {
        listener.onSpeedSelected(i)
    }

    override fun onMultiScreenClick() {
        listener.onMultiScreenClick()
    }

    override fun onRobotActionClick() {
        val robotService = ARouter.getInstance().navigation(IRobotModuleService::class.java)
        if (robotService !=null && robotService.isRobotDevice(robotSerial)) {
            // The 100 ms delay on the main looper means performRobotAction runs after the current
            // click handling returns. It always runs on the main thread, whichever thread called
            // this method.
            Handler(Looper.getMainLooper()).postDelayed({ robotService.performRobotAction() }, 100)
        }else{
            listener.onRobotActionClick()
        }

    }

    /**
     * Both arguments keep their original order when forwarded.
     */
    override fun onChannelSwitched(z: Boolean, i: Int) {
        listener.onChannelSwitched(z, i)
    }

    override fun onDownloadClick() {
        listener.onDownloadClick()
    }

    override fun onStopClick() {
        listener.onStopClick()
    }

    override fun onPauseClick() {
        listener.onPauseClick()
    }

    override fun onResumeClick() {
        listener.onResumeClick()

    }

    /**
     * Camera switching goes to listener even for robot devices. Only the flags passed in decide
     * which cameras open.
     */
    override fun onCameraSwitch(type: Int, openDomeCam: Boolean, openRobotCam: Boolean) {
        listener.onCameraSwitch(type, openDomeCam, openRobotCam)

    }

    override fun onRefreshClick() {
        listener.onRefreshClick()

    }

    override fun onPrivacySwitchChanged(isChecked: Boolean) {
        listener.onPrivacySwitchChanged(isChecked)
    }

    override fun onGuideClick() {
        listener.onGuideClick()
    }

    override fun onChangeEnabled(canChange: Boolean) {
        listener.onChangeEnabled(canChange)
    }

    override fun onAlbumClick() {
        listener.onAlbumClick()
    }

    /**
     * For a robot device the argument is ignored and true is always sent. For example,
     * requestStopWxNotice = false becomes onStopNotice(true). For any other device, or when the
     * service is missing, the caller's value passes through.
     */
    override fun onStopNotice(requestStopWxNotice: Boolean) {
        val robotService = ARouter.getInstance().navigation(IRobotModuleService::class.java)
        if (robotService !=null && robotService.isRobotDevice(robotSerial)) {
            listener.onStopNotice(true)
        }else{
            listener.onStopNotice(requestStopWxNotice)
        }
    }

    override fun onTrackClick() {
        listener.onTrackClick()
    }

    override fun onStartNumSelected(startNum: Int) {
        listener.onStartNumSelected(startNum)
    }

    override fun onPresetListLoaded(list: List<OperationInfo>) {
        listener.onPresetListLoaded(list)
    }

    override fun onFocusClick() {
        listener.onFocusClick()
    }

    override fun onNightVisionClick() {
        listener.onNightVisionClick()
    }

    override fun onZoomChanged(x: Float) {
        listener.onZoomChanged(x)
    }

    override fun onPrivacyClick() {
        listener.onPrivacyClick()
    }

    override fun onPlayClick() {
        listener.onPlayClick()
    }

    override fun onRotateClick() {
        listener.onRotateClick()
    }

    override fun onLandscapeClick() {
        listener.onLandscapeClick()
    }

    override fun onTalkStateChanged(isTalk: Boolean) {
        listener.onTalkStateChanged(isTalk)
    }

    /**
     * Talk state is asked of listener on each call and never cached, so it always reflects
     * listener's current answer.
     */
    override fun isTalking(): Boolean {
        return listener.isTalking()
    }

    override fun onDeviceInfoClick() {
        listener.onDeviceInfoClick()
    }

    override fun onStopRecordClick() {
       listener.onStopRecordClick()
    }

    override fun onShowMenu(anchor: View) {
        listener.onShowMenu(anchor)
    }

    override fun onOperationStateChanged(type: Int, state: Int) {
        listener.onOperationStateChanged(type, state)
    }

    /**
     * Like isTalking, this reads listener live on each call.
     */
    override fun isRecording(): Boolean {
        return listener.isRecording()
    }

    override fun onWideAngleClick() {
        listener.onWideAngleClick()
    }

    /**
     * The range type is forwarded untranslated and keeps whatever meaning listener gives it.
     */
    override fun onLivePlayRangeChanged(livePlayRangeType: Int) {
        listener.onLivePlayRangeChanged(livePlayRangeType)
    }

    override fun onHelpClick() {
        listener.onHelpClick()
    }

    override fun onTaskSelected(task: Int) {
        listener.onTaskSelected(task)
    }

    override fun onFeedbackClick() {
        listener.onFeedbackClick()
    }

    override fun onSleepClick() {
       listener.onSleepClick()
    }

    override fun onWakeUpClick() {
        listener.onWakeUpClick()
    }

    /**
     * This follows the same check as onRobotControlClick. A robot device opens the service's
     * navigation screen, and everything else goes to listener.
     */
    override fun onRobotNavigationClick() {
        val service = ARouter.getInstance().navigation(IRobotModuleService::class.java)
        if (service != null && service.isRobotDevice(robotSerial)) {
            service.openRobotNavigation()
        }else{
            listener.onRobotNavigationClick()
        }
    }

    /**
     * There is no robot check and no fallback here. If the service is missing the click is
     * dropped, and listener is never told. The serial is passed as is, even if it has not been set
     * yet.
     */
    override fun onRobotPanelClick() {
        val service = ARouter.getInstance().navigation(IRobotModuleService::class.java)
        service?.openRobotPanel(robotSerial)

    }
}
