/*
 * Builds and keeps the camera lists a multi-play screen shows, for a source picked by type.
 * loadCameras fetches play data, puts shown non-zero channels into selectedCameras, and gathers
 * the shown channel-0 cameras of the same devices into zeroCameras. Cameras flagged in the global
 * NVR zero-camera map go to the front. displayCameras is selectedCameras filtered to entries that
 * still have play data, and getCameraList and getCameraInfo read from it. setType clears
 * everything and reloads, while refreshCameras only recomputes the NVR zero-camera part.
 */
package com.videogo.multiplay.operation

import android.content.Context
import android.text.TextUtils
import com.oblatix.playerbus_oblatix.GlobalVariableDefineOblatix
import com.videogo.baseplay.data.NearByDeviceManager
import com.videogo.multiplay.item.IMultiPlayItemDataHolder
import com.videogo.multiplay.item.MultiPlayItemDataHolder
import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.base.operation.BasePlayerOperationDataHolder
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.playerbus.PlayerBusManager
import com.videogo.playerbus.log.LogUtil
import com.videogo.playerbus.model.nearby.NearByDeviceData
import com.videogo.playerdata.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger

class MultiPlayOperationDataHolder(
    context: Context,
    groupId: Int,
    nvrSerial: String?,
    groupKey: String?,
    type: Int,
    playerMode: PlayerMode
) : BasePlayerOperationDataHolder<IMultiPlayItemDataHolder>(playerMode), IMultiPlayOperationDataHolder<IMultiPlayItemDataHolder> {

    val context: Context

    private var groupId: Int

    val nvrSerial: String?

    val groupKey: String?

    private var type: Int

    /**
     * Cameras offered for playback: the selectedCameras entries that have play data, in the same
     * order.
     */
    var displayCameras: MutableList<GeneralCameraInfo> = ArrayList()

    /**
     * All cameras chosen by loadCameras, including those without play data, with NVR zero-channel
     * cameras at the front.
     */
    var selectedCameras: MutableList<GeneralCameraInfo> = ArrayList()

    /**
     * Every shown channel-0 camera found on the loaded devices, flagged or not; refreshCameras
     * rebuilds nvrZeroCameras from it.
     */
    var zeroCameras: MutableList<GeneralCameraInfo> = ArrayList()

    /**
     * Subset of zeroCameras whose device serial maps to true in the global NVR zero-camera map.
     */
    var nvrZeroCameras: MutableList<GeneralCameraInfo> = ArrayList()
    private var pageIndex = 0
    override var isTalking = false
        private set

    /**
     * True only when loadCameras found at least one zero camera; refreshCameras does nothing while
     * it is false.
     */
    private var zeroCameraLoaded = false
    /**
     * Set once any flagged zero camera is seen and cleared only by setType, so it stays true
     * across refreshCameras calls.
     */
    private var hasNvrZeroCamera = false

    override fun onRelease() {

    }

    /**
     * 更新说话状态
     * @param talking 是否正在说话
     */
    override fun setTalking(talking: Boolean) {
        isTalking = talking
    }

    override fun getCameraInfo(cameraIndex: Int): GeneralCameraInfo? {
        // Any index outside displayCameras, negative or too large, gives null instead of throwing.
        if (cameraIndex >= displayCameras.size || cameraIndex < 0) {
            return null
        }
        return displayCameras[cameraIndex]
    }

    override fun indexOfCamera(cameraInfo: GeneralCameraInfo): Int {
        // An empty list gives -1; a camera not found in a non-empty list gives 0, so it maps to
        // the first slot.
        if (displayCameras.isEmpty()) {
            return -1
        }
        for (i in displayCameras.indices) {
            if (cameraInfo.isSameCamera(displayCameras[i])) {
                return i
            }
        }
        return 0
    }

    override fun createItemDataHolder(deviceSerial: String, channelNo: Int): PlayerItemDataHolder {
        return MultiPlayItemDataHolder(context, deviceSerial, channelNo, playerMode)
    }

    override fun getGroupId(): Int {
        return groupId
    }

    override fun getType(): Int {
        return type
    }

    override fun setType(type: Int) {
        this.type = type
        // loadCameras only appends to these lists and only sets the flags to true, so everything
        // is reset first, or a type change would keep the old cameras; pageIndex is left
        // unchanged.
        zeroCameras.clear()
        nvrZeroCameras.clear()
        selectedCameras.clear()
        displayCameras.clear()
        zeroCameraLoaded = false
        hasNvrZeroCamera = false
        loadCameras()
    }

    override fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    override fun getPageIndex(): Int {
        return pageIndex
    }

    override fun getCameraList(): List<GeneralCameraInfo> {
        // Returns the live list, not a copy, so later setType or refreshCameras changes show
        // through.
        return displayCameras
    }

    override fun refreshCameras() {
        if (!zeroCameraLoaded) {
            // 未加载NVR信息无需删除
            return
        }
        // Drops the previous NVR zero cameras before the map is read again; from displayCameras,
        // only those that still have play data are removed.
        selectedCameras.removeAll(nvrZeroCameras)
        //更新displayCameras
        for (info in nvrZeroCameras) {
            val cameraInfo: IPlayDataInfo? =
                PlayDeviceManger.INSTANCE.getPlayDataInfo(info.mDeviceSerial, info.mChannelNo)
            if (cameraInfo != null) {
                displayCameras.remove(info)
            }
        }
        nvrZeroCameras.clear()
        //更新nvr zero cameras
        val variables: GlobalVariableDefineOblatix? = PlayerBusManager.globalVariables
        val nvrZeroMap: HashMap<String, Boolean>? = variables?.getNVR_DEVICE_ZERO_CAMERA_SET()
        val map: HashMap<String, Boolean> = nvrZeroMap ?: HashMap()

        for (info in zeroCameras) {
            if (map[info.mDeviceSerial] == true) {
                if (!hasNvrZeroCamera) {
                    hasNvrZeroCamera = true
                }
                nvrZeroCameras.add(info)
            }
        }
        if (hasNvrZeroCamera) {
            for (info in nvrZeroCameras) {
                val dataInfo: IPlayDataInfo? =
                    PlayDeviceManger.INSTANCE.getPlayDataInfo(info.mDeviceSerial, info.mChannelNo)
                if (dataInfo != null) {
                    // Each insert goes to index 0, so the order is reversed: nvrZeroCameras [A, B]
                    // ends up as [B, A, ...], whereas addAll(0, ...) in loadCameras keeps [A, B].
                    selectedCameras.add(0, info)
                    displayCameras.add(0, info)
                }
            }
        }
    }

    private fun loadCameras() {
        // 按选择类型获取播放数据
        val list: List<IPlayDataInfo> = when {
            // Types 1 and 2 need a non-empty nvrSerial; with an empty one they fall through to the
            // group lookup in the else branch, like any unknown type.
            type == 2 && !TextUtils.isEmpty(nvrSerial) -> {
                PlayDeviceManger.INSTANCE.getNvrCollectPlayDataInfo(groupId, nvrSerial!!)
            }

            type == 1 && !TextUtils.isEmpty(nvrSerial) -> {
                PlayDeviceManger.INSTANCE.getNvrPlayData(groupId, nvrSerial!!)
            }

            type == 3 -> {
                val deviceList: ArrayList<NearByDeviceData>? =
                    NearByDeviceManager.INSTANCE.getSelectedNearByDeviceList()
                // Selected nearby devices without play data are skipped; with no selection, the
                // nearby manager's group id is used with groupKey instead.
                if (!deviceList.isNullOrEmpty()) {
                    val dataList: MutableList<IPlayDataInfo> = ArrayList()
                    for (data in deviceList) {
                        val playData: IPlayDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(
                            data.getDeviceSerial(), data.getChannelNo()
                        ) ?: continue
                        dataList.add(playData)
                    }
                    dataList
                } else {
                    PlayDeviceManger.INSTANCE.getPlayDataInfoByGroupId(
                        NearByDeviceManager.INSTANCE.getGroupId(),
                        groupKey ?: ""
                    )
                }
            }

            type == 4 -> {
                PlayDeviceManger.INSTANCE.getPlayDataInfoBySpace()
            }

            type == 5 -> {
                PlayDeviceManger.INSTANCE.getPlayDataInfoByAccount()
            }

            else -> PlayDeviceManger.INSTANCE.getPlayDataInfoByGroupId(groupId, groupKey ?: "")
        }
        val deviceSerials = HashSet<String>()
        for (info in list) {
            // The serial is recorded before filtering, so a device whose listed cameras are all
            // hidden or on channel 0 is still scanned for zero cameras below.
            deviceSerials.add(info.getPlayDeviceSerial())
            val cameraInfo = GeneralCameraInfo(info.getPlayDeviceSerial(), info.getPlayChannelNo())
            val cameraPlayerInfo =
                PlayDeviceManger.INSTANCE.getPlayDataInfo(info.getPlayDeviceSerial(), info.getPlayChannelNo())
            when {
                !info.isCameraShow() || info.getPlayChannelNo() == 0 -> continue//不显示或0通道的摄像机过滤掉
                // 支持画中画的设备，2通道改为1通道
                cameraPlayerInfo != null && cameraPlayerInfo.supportPicInPic()
                        && info.getPlayChannelNo() == 2 -> if (!cameraPlayerInfo.isShare()) {
                    val subCameraInfo = GeneralCameraInfo(info.getPlayDeviceSerial(), 1)
                    selectedCameras.add(subCameraInfo)
                } else if (PlayerBusManager.supportLocal?.supportC8PFShare() == true) {
                    val subCameraInfo = GeneralCameraInfo(info.getPlayDeviceSerial(), 1)
                    selectedCameras.add(subCameraInfo)
                } else {
                    selectedCameras.add(cameraInfo)
                }

                else -> selectedCameras.add(cameraInfo)
            }
        }
        //nvrZeroCamera
        val variables: GlobalVariableDefineOblatix? = PlayerBusManager.globalVariables
        val nvrZeroMap: HashMap<String, Boolean>? = variables?.getNVR_DEVICE_ZERO_CAMERA_SET()
        val map: HashMap<String, Boolean> = nvrZeroMap ?: HashMap()
        for (deviceSerial in deviceSerials) {
            val dataInfo: IPlayDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial) ?: continue
            for (info in dataInfo.getCameraInfoList()) {
                //只保留显示的0通道摄像机
                if (!info.isCameraShow() || info.getPlayChannelNo() != 0) {
                    continue
                }
                val cameraInfo = GeneralCameraInfo(info.getPlayDeviceSerial(), info.getPlayChannelNo())
                LogUtil.debug("MultiPlayOperationDataHolder", "zero camera = $cameraInfo")
                zeroCameras.add(cameraInfo)
                if (map[deviceSerial] == true) {
                    if (!hasNvrZeroCamera) {
                        hasNvrZeroCamera = true
                    }
                    nvrZeroCameras.add(cameraInfo)
                }
            }
        }
        // With no zero camera the flag stays false, and later refreshCameras calls return early.
        zeroCameraLoaded = zeroCameras.isNotEmpty()
        if (hasNvrZeroCamera) {
            selectedCameras.addAll(0, nvrZeroCameras)
        }
        for (info in selectedCameras) {
            val dataInfo: IPlayDataInfo? =
                PlayDeviceManger.INSTANCE.getPlayDataInfo(info.mDeviceSerial, info.mChannelNo)
            // Cameras with no play data stay in selectedCameras but are left out of
            // displayCameras.
            if (dataInfo != null) {
                displayCameras.add(info)
            }
        }
        PlayDeviceManger.INSTANCE.resetData()
    }

    init {
        this.context = context
        this.groupId = groupId
        this.nvrSerial = nvrSerial
        this.groupKey = groupKey
        this.type = type
        // The list fields above are initialized before this block runs; moving the block above
        // them would run loadCameras against lists that are still null. Afterwards, pageIndex is
        // set to 1, replacing its initial 0.
        loadCameras()
        pageIndex = 1
    }
}
