/*
 * Lists the callbacks of the live play page's controls and views, from buttons and switches to
 * selections and loaded presets. Every method has an empty default body, and the three that return
 * a value give null or false. YsLiveOperationPresenter therefore overrides only the ones it acts
 * on.
 */
package com.videogo.liveplay.operation;

import android.view.View;

import com.videogo.play.component.base.item.OperationInfo;
import com.videogo.play.component.base.item.OperationType;

import java.util.List;

/**
 * What the live play page's operations do. Each does nothing until its handler overrides it; the
 * page shows only the operations its handler takes.
 */
public interface YsLiveOperationListener {

    default void onCaptureClick() {
    }

    default void onPtzControl(int type, int direction, int value) {
    }

    default void onRecordClick() {
    }

    default void onTalkClick() {
    }

    default void onSoundClick() {
    }

    default void onQualityClick() {
    }

    default void onFullScreenClick() {
    }

    default void onExitFullScreenClick() {
    }

    /**
     * YsLiveOperationPresenter uses a tap only in landscape, where it toggles the operation bar.
     */
    default void onPositionSelected(float x, float y) {
    }

    default void onPtzClick() {
    }

    default void onPresetClick() {
    }

    default void onMirrorClick() {
    }

    default void onLensCoverClick() {
    }

    default void onOperationChecked(int type, boolean index) {
    }

    default void onOperationInfoClick(OperationInfo operationInfo) {
    }

    default void onRobotControlClick() {
    }

    default void onMoreClick() {
    }

    default void onAlarmClick() {
    }

    default void onPositionListSelected(List<Integer> positionList, int index) {
    }

    default void onLightClick() {
    }

    default void onDefenceClick() {
    }

    default void onCloudClick() {
    }

    default void onShareClick() {
    }

    default void onSettingClick() {
    }

    default void onMessageClick() {
    }

    /**
     * The presenter opens playback through LivePlayNavigator for the current camera's serial and
     * channel.
     */
    default void onPlaybackClick() {
    }

    default void onAlarmSwitchChanged(boolean isChecked) {
    }

    default void onWhistleClick() {
    }

    default void onLightSwitchChanged(boolean isChecked) {
    }

    default void onSoundSwitchChanged(boolean isChecked) {
    }

    default void onCruiseClick() {
    }

    /**
     * Null, the default, gives no list of types.
     */
    default List<OperationType> getOperationTypes() {
        return null;
    }

    default void onCalibrationClick() {
    }

    default void onCloseClick() {
    }

    /**
     * The presenter leaves landscape first and closes the page only from portrait.
     */
    default void onBackClick() {
    }

    default void onRetryClick() {
    }

    default void onSpeedSelected(int i) {
    }

    default void onMultiScreenClick() {
    }

    default void onRobotActionClick() {
    }

    /**
     * The presenter plays channel i of the current device.
     */
    default void onChannelSwitched(boolean z, int i) {
    }

    default void onDownloadClick() {
    }

    default void onStopClick() {
    }

    default void onPauseClick() {
    }

    default void onResumeClick() {
    }

    /**
     * The presenter plays the channel of the current device that type names.
     */
    default void onCameraSwitch(int type, boolean openDomeCam, boolean openRobotCam) {
    }

    default void onRefreshClick() {
    }

    default void onPrivacySwitchChanged(boolean isChecked) {
    }

    default void onGuideClick() {
    }

    /**
     * False while YsLiveItemPresenter reports talking or recording; the presenter passes the value
     * to the page's camera-change control.
     */
    default void onChangeEnabled(boolean canChange) {
    }

    default void onAlbumClick() {
    }

    default void onStopNotice(boolean requestStopWxNotice) {
    }

    default void onTrackClick() {
    }

    default void onStartNumSelected(int startNum) {
    }

    /**
     * Presets arrive from YsLiveOperationHelper right after the entries; the presenter hands them
     * to the operation bar.
     */
    default void onPresetListLoaded(List<OperationInfo> list) {
    }

    default void onFocusClick() {
    }

    default void onNightVisionClick() {
    }

    default void onZoomChanged(float x) {
    }

    default void onPrivacyClick() {
    }

    default void onPlayClick() {
    }

    default void onRotateClick() {
    }

    default void onLandscapeClick() {
    }

    default void onTalkStateChanged(boolean isTalk) {
    }

    /**
     * The presenter answers from its item presenter, with null counting as not talking.
     */
    default boolean isTalking() {
        return false;
    }

    default void onDeviceInfoClick() {
    }

    default void onStopRecordClick() {
    }

    default void onShowMenu(View anchor) {
    }

    default void onOperationStateChanged(int type, int state) {
    }

    /**
     * The presenter answers from its item presenter.
     */
    default boolean isRecording() {
        return false;
    }

    default void onWideAngleClick() {
    }

    default void onLivePlayRangeChanged(int livePlayRangeType) {
    }

    default void onHelpClick() {
    }

    default void onTaskSelected(int task) {
    }

    default void onFeedbackClick() {
    }

    default void onSleepClick() {
    }

    default void onWakeUpClick() {
    }

    default void onRobotNavigationClick() {
    }

    default void onRobotPanelClick() {
    }
}
