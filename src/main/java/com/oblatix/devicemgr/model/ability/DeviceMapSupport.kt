/*
 * Exposes a device's capability values through the DeviceSupport interface by mapping each named
 * getter onto a fixed numeric key of the store held by MapAbility, which is built from the
 * supportExt string given to the constructor. Most getters return getInt(key) as an Int, while a
 * few that return String read getString(key), and getSupportWorkModeList splits one such string on
 * commas. The class keeps no fields of its own: setAbilityByIndex and refreshAllAbilities hand off
 * to inherited methods, and every getter reads the inherited store again on each call. Only
 * getSupportNewTalk combines two keys, and only getSupportAudioCollect passes a second argument to
 * getInt.
 */
package com.oblatix.devicemgr.model.ability

import org.json.JSONException

/**
 * supportExt is nullable and goes straight to the MapAbility constructor. This class does no
 * parsing or checking of it, so how a null or malformed string behaves is decided by MapAbility.
 */
class DeviceMapSupport(supportExt: String?) : MapAbility(supportExt), DeviceSupport {

    /**
     * Passes type through unchanged to the inherited refreshAllAbilitiesFlag. Nothing here checks
     * or maps the value, and no getter caches a result, so later getter calls read whatever the
     * inherited store holds at that time.
     */
    override fun refreshAllAbilities(type: Int) {
        refreshAllAbilitiesFlag(type)
    }

    /**
     * Each getter below is a fixed key lookup: the number passed to getInt or getString is the map
     * key. The keys do not appear in ascending order, so before adding a getter, search for its
     * key number rather than assuming a gap in the sequence means it is unused.
     */
    override fun getSupportDefence(): Int {
        return getInt(1)
    }

    /**
     * Key 2 also decides getSupportNewTalk, which returns 0 whenever this getter returns 3.
     */
    override fun getSupportTalk(): Int {
        return getInt(2)
    }

    override fun getSupportDefencePlan(): Int {
        return getInt(3)
    }

    override fun getSupportDisk(): Int {
        return getInt(4)
    }

    override fun getSupportMessage(): Int {
        return getInt(6)
    }

    override fun getSupportAlarmVoice(): Int {
        return getInt(7)
    }

    override fun getSupportAutoOffline(): Int {
        return getInt(8)
    }

    override fun getSupportEncrypt(): Int {
        return getInt(9)
    }

    override fun getSupportUpgrade(): Int {
        return getInt(10)
    }

    override fun getSupportCloud(): Int {
        return getInt(11)
    }

    override fun getSupportCloudVersion(): Int {
        return getInt(12)
    }

    override fun getSupportWifi(): Int {
        return getInt(13)
    }

    override fun getSupportCapture(): Int {
        return getInt(14)
    }

    override fun getSupportChangeSafePasswd(): Int {
        return getInt(15)
    }

    /**
     * Read with getString rather than getInt, so the stored text is returned as is and is not
     * turned into a number here.
     */
    override fun getSupportResolution(): String {
        return getString(16)
    }

    override fun getSupportMultiScreen(): Int {
        return getInt(17)
    }

    override fun getSupportUploadCloudFile(): Int {
        return getInt(18)
    }

    override fun getSupportAddDelDetector(): Int {
        return getInt(19)
    }

    override fun getSupportIpcLink(): Int {
        return getInt(20)
    }

    override fun getSupportModifyDetectorname(): Int {
        return getInt(21)
    }

    override fun getSupportSafeModePlan(): Int {
        return getInt(22)
    }

    /**
     * Returns String even though its neighbours return Int, so callers must convert it before
     * comparing it with the numeric results.
     */
    override fun getSupportModifyDetectorguard(): String {
        return getString(23)
    }

    override fun getSupportWeixin(): Int {
        return getInt(24)
    }

    override fun getSupportSsl(): Int {
        return getInt(25)
    }

    override fun getSupportRelatedDevice(): Int {
        return getInt(26)
    }

    override fun getSupportRelatedStorage(): Int {
        return getInt(27)
    }

    override fun getSupportRemoteAuthRandcode(): Int {
        return getInt(28)
    }

    override fun getSupportSdkTransport(): Int {
        return getInt(29)
    }

    override fun getSupportPtzTopBottom(): Int {
        return getInt(30)
    }

    override fun getSupportPtzLeftRight(): Int {
        return getInt(31)
    }

    override fun getSupportPtz45Degree(): Int {
        return getInt(32)
    }

    override fun getSupportPtzZoom(): Int {
        return getInt(33)
    }

    override fun getSupportPreset(): Int {
        return getInt(34)
    }

    override fun getSupportPtzCommonCruise(): Int {
        return getInt(35)
    }

    override fun getSupportPtzFigureCruise(): Int {
        return getInt(36)
    }

    override fun getSupportPtzCenterMirror(): Int {
        return getInt(37)
    }

    override fun getSupportPtzLeftRightMirror(): Int {
        return getInt(38)
    }

    override fun getSupportPtzTopBottomMirror(): Int {
        return getInt(39)
    }

    override fun getSupportPtzPrivacy(): Int {
        return getInt(40)
    }

    /**
     * Keys 41 and 42 are separate entries from key 13 read by getSupportWifi, and none of these
     * three getters consults the others.
     */
    override fun getSupportWifi24G(): Int {
        return getInt(41)
    }

    override fun getSupportWifi5G(): Int {
        return getInt(42)
    }

    override fun getSupportWifiPortal(): Int {
        return getInt(43)
    }

    override fun getSupportUnbind(): Int {
        return getInt(44)
    }

    override fun getSupportAutoAdjust(): Int {
        return getInt(45)
    }

    override fun getSupportTimezone(): Int {
        return getInt(46)
    }

    /**
     * Another string-valued key, so the stored text is returned without parsing.
     */
    override fun getSupportLanguage(): String {
        return getString(47)
    }

    override fun getSupportCloseInfraredLight(): Int {
        return getInt(48)
    }

    override fun getSupportModifyChanName(): Int {
        return getInt(49)
    }

    override fun getSupportPtzModel(): Int {
        return getInt(50)
    }

    override fun getSupportTalkType(): Int {
        return getInt(51)
    }

    override fun getSupportChanType(): Int {
        return getInt(52)
    }

    override fun getSupportFlowStatistics(): Int {
        return getInt(53)
    }

    override fun getSupportMore(): Int {
        return getInt(54)
    }

    override fun getSupportRemoteQuiet(): Int {
        return getInt(55)
    }

    /**
     * Keys 61 to 64 are read here, before 60, 59 and 58 below. Getter order does not follow key
     * order, so each mapping has to be checked method by method.
     */
    override fun getSupportSensibilityAdjust(): Int {
        return getInt(61)
    }

    override fun getSupportSleep(): Int {
        return getInt(62)
    }

    override fun getSupportAudioOnoff(): Int {
        return getInt(63)
    }

    override fun getSupportProtectionMode(): Int {
        return getInt(64)
    }

    override fun getSupportMicroscope(): Int {
        return getInt(60)
    }

    override fun getSupportPreP2P(): Int {
        return getInt(59)
    }

    override fun getSupportBluetooth(): Int {
        return getInt(58)
    }

    override fun getSupportRateLimit(): Int {
        return getInt(65)
    }

    override fun getSupportReverseDirect(): Int {
        return getInt(69)
    }

    override fun getSupportMusic(): Int {
        return getInt(67)
    }

    override fun getSupportReplaySpeed(): Int {
        return getInt(68)
    }

    override fun getSupportChannelOffline(): Int {
        return getInt(70)
    }

    /**
     * Key 239 sits among getters that read keys in the 60s and 70s; where a getter appears says
     * nothing about its key.
     */
    override fun getSupportWifiManager(): Int {
        return getInt(239)
    }

    override fun getSupportIntelligentTrack(): Int {
        return getInt(73)
    }

    override fun getSupportKeyFocus(): Int {
        return getInt(74)
    }

    override fun getSupportVolumnSet(): Int {
        return getInt(75)
    }

    override fun getSupportTemperatureAlarm(): Int {
        return getInt(76)
    }

    override fun getSupportMicroVolumnSet(): Int {
        return getInt(77)
    }

    override fun getSupportUnLock(): Int {
        return getInt(78)
    }

    override fun getSupportNoencriptViaAntProxy(): Int {
        return getInt(79)
    }

    override fun getSupportPresetAlarm(): Int {
        return getInt(72)
    }

    override fun getSupportFullScreenPtz(): Int {
        return getInt(81)
    }

    override fun getSupportNatPass(): Int {
        return getInt(84)
    }

    /**
     * The value read through getSupportTalk gates key 87. When it equals 3, the result is forced
     * to 0 without reading key 87; otherwise key 87 is returned as stored. For example, talk 3
     * with key 87 at 1 gives 0, and talk 1 with key 87 at 1 gives 1. Changing the key used by
     * getSupportTalk also changes this result.
     */
    override fun getSupportNewTalk(): Int {
        return if (getSupportTalk() == 3) 0 else getInt(87)
    }

    override fun getSupportFulldayRecord(): Int {
        return getInt(88)
    }

    override fun getSupportReplayChanNums(): Int {
        return getInt(94)
    }

    override fun getSupportHorizontalPanoramic(): Int {
        return getInt(95)
    }

    override fun getSupportActiveDefense(): Int {
        return getInt(96)
    }

    override fun getSupportMotionDetection(): Int {
        return getInt(97)
    }

    override fun getSupportPtzFocus(): Int {
        return getInt(99)
    }

    override fun getSupportPirDetect(): Int {
        return getInt(100)
    }

    override fun getSupportDoorbellTalk(): Int {
        return getInt(101)
    }

    override fun getSupportCall(): Int {
        return getInt(191)
    }

    override fun getSupportChannelTalk(): Int {
        return getInt(192)
    }

    override fun getSupportNvrEncrypt(): Int {
        return getInt(465)
    }

    override fun getSupportRestartTime(): Int {
        return getInt(103)
    }

    override fun getSupportVerticalPanoramic(): Int {
        return getInt(112)
    }

    override fun getSupportAlarmLight(): Int {
        return getInt(113)
    }

    override fun getSupportChime(): Int {
        return getInt(115)
    }

    override fun getSupportRelationCamera(): Int {
        return getInt(117)
    }

    override fun getSupportPirSetting(): Int {
        return getInt(118)
    }

    override fun getSupportBatteryManage(): Int {
        return getInt(119)
    }

    override fun getSupportApMode(): Int {
        return getInt(106)
    }

    override fun getSupportBellSet(): Int {
        return getInt(164)
    }

    override fun getSupportAudioCollect(): Int {
        // This is the only getter that passes a second argument to getInt, here 1. Every other
        // getInt call in the class uses the one-argument form, so any difference in result for key
        // 165 comes from how MapAbility treats that argument.
        return getInt(165, 1)
    }

    override fun getSupportPtzcmdViaP2pv3(): Int {
        return getInt(169)
    }

    override fun getSupportSwitchTalkmode(): Int {
        return getInt(170)
    }

    override fun getSupportDdns(): Int {
        return getInt(175)
    }

    override fun getSupportAbsenceReminder(): Int {
        return getInt(181)
    }

    override fun getSupportSwitchLog(): Int {
        return getInt(187)
    }

    override fun getSupportIndicatorBrightness(): Int {
        return getInt(188)
    }

    override fun getSupportPoweroffRecovery(): Int {
        return getInt(189)
    }

    override fun getSupportPlaybackQualityChange(): Int {
        return getInt(200)
    }

    override fun getSupportTracking(): Int {
        return getInt(198)
    }

    override fun getSupportHostScreen(): Int {
        return getInt(240)
    }

    override fun getSupportPtzHorizontal360(): Int {
        return getInt(199)
    }

    override fun getSupportSmartBodyDetect(): Int {
        return getInt(244)
    }

    override fun getSupportDefaultVoice(): Int {
        return getInt(202)
    }

    override fun getSupportChangeVolume(): Int {
        return getInt(203)
    }

    override fun getSupportSetWireioType(): Int {
        return getInt(205)
    }

    override fun getSupportNightVisionMode(): Int {
        return getInt(206)
    }

    override fun getSupportTimeSchedulePlan(): Int {
        return getInt(209)
    }

    override fun getSupportAntiOpen(): Int {
        return getInt(213)
    }

    override fun getSupportSoundLightAlarm(): Int {
        return getInt(214)
    }

    override fun getSupportAlertTone(): Int {
        return getInt(215)
    }

    override fun getSupportDevicelog(): Int {
        return getInt(216)
    }

    override fun getSupportDisturbMode(): Int {
        return getInt(217)
    }

    override fun getSupportDecivePowerMessage(): Int {
        return getInt(218)
    }

    override fun getSupportCustomVoice(): Int {
        return getInt(92)
    }

    override fun getSupportFaceFrameMark(): Int {
        return getInt(196)
    }

    override fun getSupportCorrelationAlarm(): Int {
        return getInt(387)
    }

    override fun getSupportDeviceTransboundaryDetection(): Int {
        return getInt(386)
    }

    override fun getSupportDeviceIntrusionDetection(): Int {
        return getInt(385)
    }

    override fun getSupportAlertDelaySetup(): Int {
        return getInt(383)
    }

    override fun getSupportNewSearchRecords(): Int {
        return getInt(256)
    }

    override fun getSupportSeekPlayback(): Int {
        return getInt(257)
    }

    override fun getSupportReplayDownload(): Int {
        return getInt(260)
    }

    override fun getSupportServerSideEncryption(): Int {
        return getInt(261)
    }

    override fun getSupportMultiSubsys(): Int {
        return getInt(255)
    }

    override fun getSupportDiskBlackList(): Int {
        return getInt(367)
    }

    override fun getSupportPlaybackAsyn(): Int {
        return getInt(375)
    }

    override fun getSupportDevOfflineAlarm(): Int {
        return getInt(450)
    }

    override fun getSupportRebootDevice(): Int {
        return getInt(452)
    }

    override fun getSupportAlarmInterval(): Int {
        return getInt(406)
    }

    override fun getSupportTearFilm(): Int {
        return getInt(454)
    }

    override fun getSupportTalkVolumeAdj(): Int {
        return getInt(455)
    }

    override fun getSupportPicInPic(): Int {
        return getInt(460)
    }

    override fun getSupportAlarmNewSpace(): Int {
        return getInt(406)
    }

    override fun getSupportFeatureTrack(): Int {
        return getInt(321)
    }

    override fun getSupportBodyFaceFilter(): Int {
        return getInt(318)
    }

    override fun getSupportBodyFaceMarker(): Int {
        return getInt(319)
    }

    override fun getSupportIntelligentNightVisionDuration(): Int {
        return getInt(353)
    }

    override fun getSupportIsapi(): Int {
        return getInt(145)
    }

    override fun getSupportAutoSleep(): Int {
        return getInt(144)
    }

    override fun getSupportQuickplayWay(): Int {
        return getInt(149)
    }

    override fun getSupportPtz(): Int {
        return getInt(154)
    }

    override fun getSupportBackLight(): Int {
        return getInt(303)
    }

    override fun getSupportLightAbilityRemind(): Int {
        return getInt(301)
    }

    override fun getSupportDetectMoveHumanCar(): Int {
        return getInt(302)
    }

    override fun getSupportLightRelate(): Int {
        return getInt(297)
    }

    override fun getSupportDetectHumanCar(): Int {
        return getInt(224)
    }

    /**
     * getSupportPtz reads key 154 and this getter reads key 605. They are separate entries, and
     * neither getter consults the other.
     */
    override fun getSupportPtzNew(): Int {
        return getInt(605)
    }

    override fun getSupportRemindAudition(): Int {
        return getInt(434)
    }

    override fun getSupportAddSmartChildDev(): Int {
        return getInt(156)
    }

    override fun getSupportAssociateDoorlockOnline(): Int {
        return getInt(415)
    }

    override fun getSupportLocalConnect(): Int {
        return getInt(507)
    }

    override fun getSupportFishEye(): Int {
        return getInt(91)
    }

    override fun getSupportChimeDoorbellAutolink(): Int {
        return getInt(334)
    }

    override fun getSupportLinkState(): Int {
        return getInt(334)
    }

    override fun getSupportTamperAlarm(): Int {
        return getInt(327)
    }

    override fun getSupportDeviceRfSignalReport(): Int {
        return getInt(325)
    }

    override fun getSupportMultilensPlay(): Int {
        return getInt(665)
    }

    override fun getSupportPaging(): Int {
        return getInt(249)
    }

    override fun getSupportDecouplingAlarmVoice(): Int {
        return getInt(473)
    }

    /**
     * Raw access by key for abilities that have no named getter. It returns the string form
     * through getString, so getSupportValue(16) gives the same result as getSupportResolution().
     * The id is passed on without any range check.
     */
    override fun getSupportValue(id: Int): String {
        return getString(id)
    }

    /**
     * The Int counterpart of getSupportValue: getSupportAbility(1) returns the same value as
     * getSupportDefence(), since both call getInt(1).
     */
    override fun getSupportAbility(id: Int): Int {
        return getInt(id)
    }

    override fun getSupportDeviceRing(): Int {
        return getInt(185)
    }

    override fun getSupportChimeIndicatorLight(): Int {
        return getInt(186)
    }

    override fun getSupportPartialImageOptimize(): Int {
        return getInt(221)
    }

    override fun getSupportEnStandard(): Int {
        return getInt(235)
    }

    override fun getSupportDayNightSwitch(): Int {
        return getInt(238)
    }

    override fun getSupportRingingSoundSelect(): Int {
        return getInt(241)
    }

    override fun getSupportIntellectualHumanFace(): Int {
        return getInt(351)
    }

    override fun getSupportFilter(): Int {
        return getInt(360)
    }

    override fun getSupportIntelligentPQSwitch(): Int {
        return getInt(366)
    }

    override fun getSupportBatteryNumber(): Int {
        return getInt(322)
    }

    override fun getSupportIndicatorLightDay(): Int {
        return getInt(331)
    }

    override fun getSupportDeviceRevisionSetting(): Int {
        return getInt(499)
    }

    override fun getSupportFecCeilingCorrectType(): Int {
        return getInt(312)
    }

    override fun getSupportFecWallCorrectType(): Int {
        return getInt(313)
    }

    override fun getSupportOblatixChime(): Int {
        return getInt(380)
    }

    override fun getSupportDeviceLinkDevice(): Int {
        return getInt(593)
    }

    override fun getSupportRegularBrightnessPlan(): Int {
        return getInt(384)
    }

    override fun getSupportBatteryNonPerOperateP2p(): Int {
        return getInt(417)
    }

    override fun getSupportPtzManualCtrl(): Int {
        return getInt(586)
    }

    override fun getSupportKindsP2pMode(): Int {
        return getInt(566)
    }

    override fun getSupportPreviewCorrectionInOldWay(): Int {
        return getInt(581)
    }

    override fun getSupportInterconnectionDbChime(): Int {
        return getInt(550)
    }

    override fun getSupportWifiLock(): Int {
        return getInt(541)
    }

    override fun getSupportDoorCallQuickReply(): Int {
        return getInt(544)
    }

    override fun getSupportDoorCallPlayBack(): Int {
        return getInt(545)
    }

    override fun getSupportSignalCheck(): Int {
        return getInt(535)
    }

    override fun getSupportRemoteOpenDoor(): Int {
        return getInt(592)
    }

    override fun getSupportGetDeviceAuthCode(): Int {
        return getInt(492)
    }

    /**
     * Returns the stored text of key 519 without parsing it.
     */
    override fun getSupportEcdhV2(): String {
        return getString(519)
    }

    override fun getSupportAITag(): Int {
        return getInt(522)
    }

    override fun getSupportFlashLamp(): Int {
        return getInt(496)
    }

    override fun getSupportTextToVoice(): Int {
        return getInt(574)
    }

    override fun getSupportMusicPlay(): Int {
        return getInt(602)
    }

    override fun getSupportOneKeyPatrol(): Int {
        return getInt(571)
    }

    override fun getSupportTvEntranceOff(): Int {
        return getInt(578)
    }

    override fun getSupportDoorbellIndicatorLight(): Int {
        return getInt(242)
    }

    override fun getSupportEmojiInteraction(): Int {
        return getInt(573)
    }

    override fun getSupportPlaybackMaxSpeed(): Int {
        return getInt(610)
    }

    override fun getSupportChangeVoice(): Int {
        return getInt(481)
    }

    override fun getSupportSimCard(): Int {
        return getInt(194)
    }

    override fun getSupportCustomVoicePlan(): Int {
        return getInt(222)
    }

    override fun getSupportPlaybackSmallSpeed(): Int {
        return getInt(585)
    }

    override fun getSupportSdCover(): Int {
        return getInt(483)
    }

    override fun getSupportDisturbNewMode(): Int {
        return getInt(292)
    }

    override fun getSupportNetProtect(): Int {
        return getInt(290)
    }

    override fun getSupportQosTalkVersion(): Int {
        return getInt(287)
    }

    /**
     * Returns the whole comma-separated text of key 502. getSupportWorkModeList reads the same key
     * and splits it.
     */
    override fun getSupportWorkMode(): String {
        return getString(502)
    }

    /**
     * Reads key 502 again and splits it on every comma with Kotlin's String.split, which keeps
     * empty segments and surrounding spaces. For example, "a,b" gives two items, "a, b" gives a
     * second item with a leading space, and "a,,b" gives three items with an empty middle one. A
     * value with no comma comes back as a one-element list.
     */
    override fun getSupportWorkModeList(): List<String> {
        return getString(502).split(",")
    }

    @Throws(JSONException::class)
    override fun setAbilityByIndex(index: Int, value: Any) {
        setAbilityByIndexInner(index, value)
    }

    /**
     * A plain key read like the getters above, even though it comes after setAbilityByIndex.
     */
    override fun getSupportSmartNightVision(): Int {
        return getInt(274)
    }

    /**
     * Like every Int getter here, the result is whatever getInt returns for the key. There is no
     * range check and no mapping to Boolean, so callers must interpret the number themselves.
     */
    override fun getSupportBatteryDeviceP2p(): Int {
        return getInt(336)
    }
}
