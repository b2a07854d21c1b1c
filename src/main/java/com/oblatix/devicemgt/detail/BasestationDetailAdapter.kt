/*
 * Shows a base station's sub-resources in a RecyclerView, with one extra footer row at the end for
 * adding a device. setData replaces the resource list. Each normal row looks up live device state
 * from DeviceListDataManager by serial and fills the status icon, battery icon, name and status
 * text. The footer reflects the add-device flag. Row taps and footer taps go out through
 * OnItemChildClickListener, while the settings view opens a settings screen through XRouter
 * navigators, chosen by device category, sharing and channel count.
 */
package com.oblatix.devicemgt.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.oblatix.device.R
import com.oblatix.devicemgr.model.DeviceType
import com.oblatix.devicemgr.model.camera.CameraInfoExt
import com.oblatix.devicemgr.model.filter.ChimeMusic
import com.oblatix.devicemgr.model.filter.DeviceStatusOptionals
import com.oblatix.devicemgr.model.filter.DeviceSwitchType
import com.oblatix.devicemgr.model.filter.FeatureInfo
import com.oblatix.devicemgr.model.resource.ResourceInfo
import com.oblatix.devicemgr.model.resource.ResourceInfoType
import com.oblatix.home.DeviceListDataManager
import com.oblatix.home.data.DeviceData
import com.oblatix.home.data.DeviceViewStyle
import com.oblatix.home.data.HomeDataUtils
import com.oblatix.share.EzDeviceShareUtils
import com.oblatix.util.DeviceBatteryDisplayUtil
import com.oblatix.xrouter.XRouter
import com.videogo.camera.CameraManager
import com.videogo.device.DeviceModel
import com.videogo.pre.model.device.EZDeviceInfoExt
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.JsonUtils
import com.videogo.util.LocalInfo
import com.videogo.xrouter.navigator.DeviceNavigator
import com.videogo.xrouter.navigator.ServiceNavigator

/**
 * mContext is used for inflating layouts, resolving colors, strings and drawables, and as the
 * starting context for every settings screen.
 */
class BasestationDetailAdapter(val mContext: Context, isSuperDeviceOnline: Boolean) :
    RecyclerView.Adapter<BasestationDetailAdapter.ChannelViewHolder>() {

    /**
     * Created once in init from mContext and used by onCreateViewHolder for both the row layout
     * and the footer layout.
     */
    private var mLayoutInflater: LayoutInflater
    /**
     * Owned by the adapter; setData refills it, so replacing the caller's list later does not
     * change the rows until setData is called again.
     */
    private val data: MutableList<ResourceInfo> = ArrayList()
    /**
     * View type of the footer; normal rows use the default type from
     * RecyclerView.Adapter.getItemViewType, which is 0, so the two never collide.
     */
    private val FOOT_VIEW = 1
    private var isSuperDeviceOnline = true
    /**
     * Read both when the footer is bound (enabled state) and when it is clicked (whether
     * onAddDevice fires).
     */
    private var isNeedAddDevice = false

    /**
     * Stays null until setOnItemChildClickListener is called; every use checks it first, so clicks
     * before that do nothing.
     */
    private var itemClickListener: OnItemChildClickListener? = null

    init {
        mLayoutInflater = LayoutInflater.from(mContext)
        this.isSuperDeviceOnline = isSuperDeviceOnline
    }

    /**
     * Clears and refills, then asks for a full rebind; the footer survives because getItemCount
     * always adds one.
     */
    fun setData(list: List<ResourceInfo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so a footer already on screen keeps its enabled look until it
     * is rebound, though its click handler reads the new value at once.
     */
    fun setNeedAddDevice(isNeedAddDevice: Boolean) {
        this.isNeedAddDevice = isNeedAddDevice
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        itemClickListener = listener
    }

    /**
     * Always one more than the resource count for the footer; an empty list still yields 1,
     * showing only the add-device row.
     */
    override fun getItemCount(): Int {
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // True only for the last position: with 3 resources, position 3 gives 3 + 1 == 4 and
        // becomes the footer, while positions 0 to 2 get the default type.
        return if (position + 1 == data.size + 1) {
            FOOT_VIEW
        } else super.getItemViewType(position)
    }

    /**
     * Which lateinit fields get assigned depends on viewType, so code for one row kind must never
     * touch the other kind's fields, or it throws UninitializedPropertyAccessException.
     */
    inner class ChannelViewHolder(itemView: View, viewType: Int) :
        RecyclerView.ViewHolder(itemView) {

        lateinit var ivDevice:ImageView
        lateinit var ivBattery:ImageView
        lateinit var tvDeviceName:TextView
        lateinit var tvStatus:TextView
        lateinit var ivSetting:View
        lateinit var tvAddDevice:TextView
        lateinit var layoutAddDevice:ViewGroup
        lateinit var ivAddDeviceArrow:ImageView

        init {
            // viewType here is the value passed from onCreateViewHolder, which is the same type
            // the adapter reported for the position.
            if (viewType == FOOT_VIEW) {
                layoutAddDevice = itemView.findViewById(R.id.layout_add_device)
                tvAddDevice = itemView.findViewById(R.id.tv_add_device)
                ivAddDeviceArrow = itemView.findViewById(R.id.iv_add_device_arrow)
            } else {
                ivDevice = itemView.findViewById(R.id.device_img_status)
                ivBattery = itemView.findViewById(R.id.status_second_icon)
                tvDeviceName = itemView.findViewById(R.id.device_name)
                tvStatus = itemView.findViewById(R.id.device_state)
                ivSetting = itemView.findViewById(R.id.device_settings)

                // The row reuses the shared home list layout, so the parts this list never fills
                // are hidden once, when the holder is created.
                itemView.findViewById<View>(R.id.option_img).visibility = View.GONE
                itemView.findViewById<View>(R.id.text_time).visibility = View.GONE
                itemView.findViewById<View>(R.id.seek_bar).visibility = View.GONE
                itemView.findViewById<View>(R.id.status_first_icon).visibility = View.GONE
                itemView.findViewById<View>(R.id.sapce_layout).visibility = View.GONE
                itemView.findViewById<View>(R.id.seekbar_sapce).visibility = View.GONE
            }
        }

        /**
         * resourceInfo is null for the footer. The row kind is decided again from the position
         * through the outer adapter's getItemViewType, which matches the type the holder was
         * created with.
         */
        fun onBind(position: Int, resourceInfo: ResourceInfo?) {
            if (getItemViewType(position) === FOOT_VIEW) {
                tvAddDevice.isEnabled = isNeedAddDevice
                ivAddDeviceArrow.isEnabled = isNeedAddDevice
                // The listener is replaced on every bind, and isNeedAddDevice is checked at click
                // time, not bind time.
                layoutAddDevice.setOnClickListener {
                    if (isNeedAddDevice && itemClickListener != null) {
                        itemClickListener!!.onAddDevice();
                    }
                }
            } else {

                // A normal row with no resource leaves the views as they were last bound.
                if (resourceInfo == null) {
                    return
                }

                val deviceSerial = resourceInfo.deviceSerial
                // Device state comes from the shared device list by serial. Without a match the
                // row is cleared.
                val deviceData = DeviceListDataManager.getDeviceData(deviceSerial, 1)
                if (deviceData != null) {

                    // The derived flags are refreshed on the DeviceData before drawing, because
                    // the icon, battery and status helpers read mIsDeviceEncrypt,
                    // mIsInAbnormalState and mIsOnline rather than recomputing them.
                    deviceData.mIsDeviceEncrypt = HomeDataUtils.isDeviceEncrypt(deviceData);
                    deviceData.mIsInAbnormalState = HomeDataUtils.isInAbnormalState(deviceData)
                    deviceData.mIsOnline = deviceData.isOnline

                    showDeviceStateImageView(deviceData,ivDevice)
                    displayBatteryInfo(deviceData,ivBattery);

                    tvDeviceName.text = deviceData.getDisplayName();

                    showDeviceStateTextView(deviceData, tvStatus,DeviceViewStyle.List)

                    // The enabled state is taken from changeSettingEnableState, but the click
                    // listener is set either way, so onSetting still runs when tapped.
                    ivSetting.isEnabled =changeSettingEnableState(deviceData)
                    ivSetting.setOnClickListener {
                        onSetting(deviceData)
                    }

                    // Camera info is looked up by serial when the row is tapped, using the same
                    // second argument 1 as the device lookup, and may reach onPlay as null.
                    itemView.setOnClickListener {
                        if (itemClickListener != null) {
                            itemClickListener!!.onPlay(CameraManager.getInstance()
                                .getCameraInfo(resourceInfo.getDeviceSerial(),1))
                        }
                    }

                } else {
                    // Every view and both listeners are reset so a recycled holder never shows or
                    // opens the previous device.
                    ivDevice.setImageDrawable(null)
                    ivBattery.visibility = View.GONE
                    tvDeviceName.text = ""
                    tvStatus.text = ""
                    tvStatus.visibility = View.GONE
                    ivSetting.setOnClickListener(null)
                    itemView.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * When the device is online with the sleep switch on, settings are enabled only for shared
     * devices; otherwise every type except Others enables them. Example: online, sleeping, not
     * shared gives false; an offline camera gives true.
     */
    fun changeSettingEnableState(item: DeviceData):Boolean{
        return if (item.getMIsOnline() && item.getSwitchStatus(DeviceSwitchType.SLEEP)){
            item.isShared
        }else{
            !item.getDeviceType().equals(DeviceType.Others)
        }
    }

    /**
     * The first matching branch wins: lighting, then gateway, then gateway sub-device, then
     * shared, then multi-channel camera, and otherwise the generic settings page. The settings
     * stat event is recorded for every branch except lighting.
     */
    fun onSetting(item: DeviceData){
        if (item.isDeviceCategoryOf("lighting")) {
            XRouter.getRouter().create(ServiceNavigator::class.java)
                .reactNativeService
                .startLightingSetting(
                    mContext,
                    item.deviceInfo.deviceInfo.deviceSerial,
                    getDeviceInfoForLighting(item.deviceInfo),
                    LocalInfo.getInstance().getUserId()

                )
            return;
        }

        // Logged after the lighting check, so lighting devices never produce this event.
        HikStat.onAction(mContext, HikAction.ACTION_MYCAMERALIST_setting)

        if (item.isDeviceCategoryOf("IGateWay")) {
            XRouter.getRouter().create(ServiceNavigator::class.java)
                .reactNativeService
                .startOblatixSetting(
                    mContext,
                    item.deviceInfo.deviceInfo.deviceSerial,
                    "BaseStationIndex"
                )
            return;
        }

        // A gateway sub-device opens its "main" page keyed by the resource's own serial rather
        // than the parent device serial.
        if (item.deviceInfo
                .isResourceType(ResourceInfoType.Type_IGatway_Sub_Device)
        ) {
            XRouter.getRouter().create(ServiceNavigator::class.java)
                .reactNativeService
                .startOblatixSetting(
                    mContext,
                    item.resourceInfo.deviceSerial,
                    "main"
                )
            return;
        }

        // Shared devices get the share settings for the device serial and this resource's
        // localIndex.
        if (item.isShared){
            EzDeviceShareUtils.startDeviceShareSetting(
                mContext,
                item.deviceInfo.deviceInfo.deviceSerial,
                item.resourceInfo.resourceInfo.localIndex
            )
        }else{
            // Only cameras with more than one channel open the native camera settings with the
            // channel's localIndex; the W2S model additionally passes true for isSmartRobot.
            if (item.isCamera && item.deviceInfo.deviceInfo.channelNumber > 1){
                var isSmartRobot = false;
                if (item.deviceInfo.deviceInfoEx.enumModel === DeviceModel.W2S){
                    isSmartRobot = true;
                }
                XRouter.getRouter().create(DeviceNavigator::class.java)
                    .toCameraSettingActivity(
                        item.deviceInfo.deviceSerial,
                        item.resourceInfo.resourceInfo.localIndex.toInt(),
                        isSmartRobot
                    )
            }else{
                XRouter.getRouter().create(ServiceNavigator::class.java)
                    .reactNativeService
                    .startOblatixSetting(
                        mContext,
                        item.deviceInfo.deviceInfo.deviceSerial,
                        "deviceSettingMain"
                    )
            }
        }

    }

    /**
     * Passes the device info together with a map holding wifiInfo and the feature JSON to
     * JsonUtils.toJson; "feature" is null when the device has no FeatureInfo.
     */
    private fun getDeviceInfoForLighting(deviceInfo: EZDeviceInfoExt): String {
        val map: MutableMap<String, Any?> = HashMap()
        map["wifiInfo"] = deviceInfo.wifiInfo
        val featureInfo: FeatureInfo? = deviceInfo.featureInfo
        map["feature"] = featureInfo?.getFeatureJson()
        return JsonUtils.toJson(deviceInfo.deviceInfo, map)
    }

    /**
     * The footer position equals data.size, so it gets null instead of indexing data, which would
     * throw IndexOutOfBoundsException.
     */
    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        if (getItemViewType(position) === FOOT_VIEW) {
            holder.onBind(position,null)
        } else {
            holder.onBind(position,data[position])
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself. The type decides both
     * the layout and which fields the holder binds.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ChannelViewHolder {
        var rootView:View
        if (type == FOOT_VIEW){
            rootView = mLayoutInflater.inflate(R.layout.layout_nvr_add_device, viewGroup, false);
        }else{
            rootView = mLayoutInflater.inflate(R.layout.home_device_item_list, viewGroup, false);
        }
        return ChannelViewHolder(rootView,type);
    }

    /**
     * 设置设备的状态图标.
     */
    fun showDeviceStateImageView(item: DeviceData,deviceStateImgview:ImageView) {
        // For Cameras and Doorbells, camera items get the camera drawable in both online states,
        // and base stations choose their drawable by online state. For other types the image is
        // set only when offline; when online the view keeps whatever drawable it already had.
        when (item.getDeviceType()) {
            DeviceType.Cameras, DeviceType.Doorbells -> if (item.isCamera) {
                if (item.getMIsOnline()) {
                    deviceStateImgview.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_camera_offline)
                } else {
                    deviceStateImgview.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_camera_offline)
                }
            } else if (item.getMIsOnline()) {
                // 基站 在线状态.
                deviceStateImgview.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_basestation_on)
            } else {
                // 基站 离线状态.
                deviceStateImgview.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_basestation_offline)
            }
            else -> if (!item.getMIsOnline()) {
                deviceStateImgview.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_camera_offline)
            }
        }
    }

    /**
     * Checks are ordered sleep, then PTZ privacy when supported, then encryption; a null ImageView
     * returns without changes.
     */
    private fun displayCameraStatusImage(item: DeviceData, imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        if (item.getSwitchStatus(DeviceSwitchType.SLEEP)) {
            imageView.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_camera_offline)
        } else if (item.getDeviceSupport() != null && item.getDeviceSupport()!!
                .getSupportPtzPrivacy() == 1 && item.getSwitchStatus(DeviceSwitchType.PRIVACY)
        ) {
            imageView.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_camera_offline)
        } else if (item.getMIsDeviceEncrypt()) {
            imageView.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_camera_offline)
        } else {
            imageView.setImageResource(com.oblatix.home.R.drawable.icon_device_homecard_camera_offline)
        }
    }

    /**
     * Visibility comes from needShowBatteryIcon. When status info is missing, the view is made
     * visible but its image is left unchanged.
     */
    private fun displayBatteryInfo(item: DeviceData, imageView: ImageView) {
        if (needShowBatteryIcon(item)) {
            imageView.visibility = View.VISIBLE;
            if (item.getDeivceStatusInfo() != null) {
                val powerRemaining = item.getDeivceStatusInfo()!!.getOptionals().getPowerRemaining()
                val powerStatus = item.getDeivceStatusInfo()!!.getOptionals().getPowerStatus()
                val powerType = item.getDeivceStatusInfo()!!.getOptionals().getPowerType()
                DeviceBatteryDisplayUtil.getBatteryImageResAnim(imageView,
                    powerRemaining,  // 电池电量
                    powerStatus,
                    powerType,
                    isGrayIcon(item)
                )
            }
        } else {
            imageView.visibility = View.GONE;
        }
    }

    /**
     * Two stages. First, the device must not be abnormal and must support battery management. Then
     * the status optionals, if present, narrow it: powerType 0 shows for powerStatus 1, 2, 3 or 4,
     * or for status 0 below 100 (status 0 at 80 shows, at 100 hides); powerType 1 shows at 30 or
     * less (25 shows, 31 hides); any other type hides.
     */
    private fun needShowBatteryIcon(item: DeviceData): Boolean {
        var needShowBatteryIcon = false

        if (!item.getMIsInAbnormalState()
            && item.getDeviceSupport() != null && item.getDeviceSupport()!!
                .getSupportBatteryManage() == 1
        ) {
            needShowBatteryIcon = true
        }

        if (needShowBatteryIcon) {
            val optionals: DeviceStatusOptionals? = item.getDeivceStatusInfo()?.getOptionals()
            // Missing optionals keep the first-stage result, so the icon can show with no battery
            // values.
            if (optionals != null) {
                val powerType = optionals.getPowerType()
                if (powerType == 0) {
                    needShowBatteryIcon = optionals.getPowerStatus() === 1
                            || optionals.getPowerStatus() === 0 && optionals.getPowerRemaining() !== 100
                            || optionals.getPowerStatus() === 2 || optionals.getPowerStatus() === 3
                            || optionals.getPowerStatus() === 4
                } else {
                    needShowBatteryIcon = powerType == 1 && optionals.getPowerRemaining() <= 30
                }
            }
        }
        return needShowBatteryIcon
    }

    /**
     * This list always renders in List style, so every style check against it in this adapter
     * takes the List branch.
     */
    private fun getCurrentDeviceViewStyle(): DeviceViewStyle {
        return DeviceViewStyle.List;
    }

    /**
     * Because the style is always List here, this returns true for every item, and the battery
     * icon is requested gray.
     */
    private fun isGrayIcon(item: DeviceData): Boolean {
        val viewStyle = getCurrentDeviceViewStyle()
        if (!item.isCamera || viewStyle === DeviceViewStyle.List) {
            return true;
        }

        return false;
    }

    /**
     * 设置设备的状态
     */
    private fun showDeviceStateTextView(item: DeviceData, deviceStateTv: TextView, mViewStyle: DeviceViewStyle) {
        // With List style the secondary label color is used. Compound drawables are cleared before
        // delegating, so a recycled view never keeps an armed, disarmed or offline icon from a
        // previous bind.
        if (mViewStyle === DeviceViewStyle.Expanded || mViewStyle === DeviceViewStyle.Condensed) {
            // 卡片模式下有裸机需要设置白色字体
            if (item.isCamera) {
                deviceStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            } else {
                deviceStateTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.label_colors_secondary
                    )
                )
            }
        } else {
            deviceStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.label_colors_secondary))
        }
        deviceStateTv.setCompoundDrawablesRelative(null, null, null, null)
        showDeviceStateTextView(item, deviceStateTv)
    }

    /**
     * Starts empty and hidden; only branches that set text make it visible, so types other than
     * Cameras and Doorbells always end up hidden.
     */
    private fun showDeviceStateTextView(item: DeviceData, deviceStateTv: TextView) {
        deviceStateTv.text = ""
        deviceStateTv.visibility = View.GONE
        when (item.getDeviceType()) {
            DeviceType.Cameras, DeviceType.Doorbells -> {
                if (!item.getMIsOnline()) {
                    // With List style this condition is always true, so every offline camera or
                    // doorbell shows the offline text.
                    if (!item.isCamera || getCurrentDeviceViewStyle() === DeviceViewStyle.List) {
                        deviceOfflineStateTv(item,deviceStateTv)
                    }
                } else {
                    // An abnormal online camera shows one reason, in priority order: sleep, then
                    // privacy (only when PTZ privacy is supported and switched on), then
                    // encryption.
                    if (item.isCamera && item.getMIsInAbnormalState()) {
                        if (item.getSwitchStatus(DeviceSwitchType.SLEEP)) {
                            deviceStateTv.visibility = View.VISIBLE
                            deviceStateTv.setText(com.oblatix.home.R.string.sleep_state)
                        } else {
                            if (item.getDeviceSupport() != null && item.getDeviceSupport()!!
                                    .getSupportPtzPrivacy() == 1
                                && item.getSwitchStatus(DeviceSwitchType.PRIVACY)
                            ) {
                                deviceStateTv.visibility = View.VISIBLE
                                deviceStateTv.setText(com.oblatix.home.R.string.device_privacy)
                            } else if (item.getMIsDeviceEncrypt()) {
                                deviceStateTv.visibility = View.VISIBLE
                                deviceStateTv.setText(com.oblatix.home.R.string.encrypt_state)
                            }
                        }
                    } else {
                        // IGateWay 子设备显示布撤防状态
                        if (item.isCamera && !item.getMIsInAbnormalState() &&
                            item.deviceInfo
                                .isResourceType(ResourceInfoType.Type_IGatway_Sub_Device)
                        ) {
                            // A null result hides the text, which covers devices without a
                            // detection button or with an unmapped status value.
                            val isAlarmed = isAlarmed(item)
                            displayCameraStatusDetectiveisAlarmed(deviceStateTv, isAlarmed)
                        } else if (item.isDeviceCategoryOf("DBChime")) {
                            // The chime state is shown only when status info, its optionals and
                            // the chime music are all present; volume 0 shows the mute text, and
                            // any other volume shows the ring-open text.
                            var number: ChimeMusic? = null
                            if (item.getDeivceStatusInfo() != null) {
                                if (item.getDeivceStatusInfo()!!
                                        .getOptionals() != null
                                ) {
                                    number = item.getDeivceStatusInfo()!!
                                        .getOptionals().getChimeMusic()
                                }
                            }
                            if (number != null) {
                                deviceStateTv.visibility = View.VISIBLE
                                if (number.getVolume() === 0) {
                                    deviceStateTv
                                        .setText(R.string.device_ring_mute)
                                } else {
                                    deviceStateTv.setText(R.string.device_ring_open)
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 返回当前摄像头的布、撤防状态
     */
    private fun isAlarmed(item: DeviceData): Boolean? {
        // Returns a tri-state result, where null means "don't show". Offline devices always give
        // null.
        if (!item.getMIsOnline()) {
            return null
        }
        if (HomeDataUtils.needShowDetectiveButton(item)) {
            // -1 matches none of the handled values below, so missing status info ends in null.
            var global: Int = -1
            if (item.getDeivceStatusInfo() != null) {
                global = item.getDeivceStatusInfo()!!.globalStatus
            }
            // For NVR, XVR and DVR categories, the channel's globalStatus, when present, replaces
            // the device-level value.
            if ((item.isDeviceCategoryOf("NVR")
                        || item.isDeviceCategoryOf("XVR")
                        || item.isDeviceCategoryOf("DVR")) && item.resourceInfo
                    .deviceChannalInfo != null
            ) {
                val deviceStatusInfo = item.resourceInfo
                    .deviceChannalInfo
                if (deviceStatusInfo != null) global = deviceStatusInfo.globalStatus
            }
            // With protection-mode support, 16 maps to true and 8 to false before the general
            // checks. Without that support, 16 falls through to null.
            if (item.getDeviceSupport() != null && item.getDeviceSupport()!!
                    .getSupportProtectionMode() == 1
            ) {
                if (global == 16) {
                    return true
                } else if (global == 8) {
                    return false
                }
            }

            // For every device, 1 maps to true and 0 to false; any other value returns null.
            if (global == 1) {
                return true
            } else if (global == 0) {
                return false
            }
        }
        return null
    }

    private fun displayCameraStatusDetectiveisAlarmed(
        status: TextView,
        isAlarmed: Boolean?
    ) {
        // The text stays hidden for null, so unknown states show nothing rather than a guess.
        if (isAlarmed == null) {
            status.visibility = View.GONE
            return
        }
        status.visibility = View.VISIBLE
        if (isAlarmed) {
            status.text = mContext.getText(R.string.home_item_alarmed)
            var mIconDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.home_item_status_armed_drawable)
            // Bounds must be set because setCompoundDrawablesRelative draws drawables at their
            // current bounds; here they are sized to the drawable's minimum size.
            mIconDrawable?.setBounds(
                0,
                0,
                mIconDrawable.getMinimumWidth(),
                mIconDrawable.getMinimumHeight()
            )
            status.setCompoundDrawablesRelative(mIconDrawable, null, null, null)
        } else {
            status.text = mContext.getText(R.string.home_item_disalarmed)
            var mIconDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.home_item_status_disarmed_drawable)
            mIconDrawable!!.setBounds(
                0,
                0,
                mIconDrawable.getMinimumWidth(),
                mIconDrawable.getMinimumHeight()
            )
            status.setCompoundDrawablesRelative(mIconDrawable, null, null, null)
        }
    }

    /**
     * Sets its own secondary color and offline drawable, overriding whatever the caller chose; the
     * bounds are set for the same reason as in the alarm display.
     */
    private fun deviceOfflineStateTv(item: DeviceData,deviceStateTv: TextView) {
        deviceStateTv.visibility = View.VISIBLE
        deviceStateTv.text =
        mContext.getText(R.string.offline_text)
        deviceStateTv.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.label_colors_secondary
            )
        )
        var mIconDrawable = ContextCompat.getDrawable(
            mContext,
            R.drawable.home_item_status_offline_drawable
        )
        mIconDrawable!!.setBounds(
            0, 0, mIconDrawable.minimumWidth,
            mIconDrawable!!.minimumHeight
        )
        deviceStateTv.setCompoundDrawablesRelative(
            mIconDrawable,
            null, null, null
        )
    }

    /**
     * 是否显示sdcard异常的状态
     */
    private fun disPlaySdcardError(mDeviceInfoEx: EZDeviceInfoExt): Boolean {
        // Expects statusInfo to be present; the !! throws NullPointerException when it is null.
        return mDeviceInfoEx.statusInfo!!.isDiskAbnormal
    }

    /**
     * This adapter calls onPlay with the tapped row's camera info, which may be null, and calls
     * onAddDevice only from an enabled footer.
     */
    interface OnItemChildClickListener {
        fun onSettingClick(resourceInfo: ResourceInfo?)
        fun onPlay(cameraInfo: CameraInfoExt?)
        fun onShareClick(cameraInfo: CameraInfoExt?)
        fun onAddDevice()
    }

}
