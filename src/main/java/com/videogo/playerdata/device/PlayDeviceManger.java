package com.videogo.playerdata.device;

import com.oblatix.devicemgr.GroupMgr;
import com.oblatix.devicemgr.ResourceInfoMgr;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.model.GroupType;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.group.GroupInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.devicemgr.sort.CommonSortComparator;
import com.oblatix.playerdata_oblatix.PlayDataInfo;
import com.videogo.camera.EZCameraInfoExt;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.liveplay.LivePlayApi;
import com.videogo.playerdata.IPlayDataInfo;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The play data of the account's cameras, from the local store, kept once read until resetData;
 * and the camera lists the multi-camera grid plays: a space, an NVR, an NVR's favourites, every
 * space, the whole account.
 */
public class PlayDeviceManger {

    public static final PlayDeviceManger INSTANCE = new PlayDeviceManger();

    private final Map<String, PlayDataInfo> mPlayDataInfos = new HashMap<>();

    /** The camera's play data, null when the account has no such camera. */
    public synchronized PlayDataInfo getPlayDataInfo(String deviceSerial, int channelNo) {
        String key = deviceSerial + "-" + channelNo;
        if (!mPlayDataInfos.containsKey(key)) {
            PlayDataInfo dataInfo = null;
            EZDeviceInfoExt deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
            for (CameraInfo camera : deviceInfo == null ? new ArrayList<CameraInfo>()
                    : DeviceResourceInfoRepository.getCameraInfo(deviceSerial).local()) {
                if (String.valueOf(channelNo).equals(camera.getResourceInfoExt().getResourceInfo().getLocalIndex())) {
                    dataInfo = new PlayDataInfo(deviceInfo, new EZCameraInfoExt(camera));
                }
            }
            mPlayDataInfos.put(key, dataInfo);
        }
        return mPlayDataInfos.get(key);
    }

    /** The device's play data: that of its first camera, null when it has none. */
    public PlayDataInfo getPlayDataInfo(String deviceSerial) {
        List<CameraInfo> cameras = DeviceResourceInfoRepository.getCameraInfo(deviceSerial).local();
        return cameras.isEmpty() ? null
                : getPlayDataInfo(deviceSerial, Integer.parseInt(cameras.get(0).getResourceInfoExt().getResourceInfo().getLocalIndex()));
    }

    /** The cameras of a space, in the home screen's order. */
    public List<IPlayDataInfo> getPlayDataInfoByGroupId(int groupId, String groupKey) {
        List<ResourceInfoExt> resources = new ArrayList<>(ResourceInfoMgr.getResourceInfos(groupId));
        resources.sort(new CommonSortComparator(GroupType.Space));
        List<ResourceInfo> cameras = new ArrayList<>();
        for (ResourceInfoExt resource : resources) {
            cameras.add(resource.getResourceInfo());
        }
        return playDataOf(cameras);
    }

    /** The NVR's cameras, by channel. */
    public List<IPlayDataInfo> getNvrPlayData(int groupId, String nvrSerial) {
        List<ResourceInfo> cameras = new ArrayList<>();
        for (CameraInfo camera : DeviceResourceInfoRepository.getCameraInfo(nvrSerial).local()) {
            cameras.add(camera.getResourceInfoExt().getResourceInfo());
        }
        cameras.sort((a, b) -> Integer.compare(Integer.parseInt(a.getLocalIndex()), Integer.parseInt(b.getLocalIndex())));
        return playDataOf(cameras);
    }

    /** The NVR's cameras that the user made favourites, in the server's order. */
    public List<IPlayDataInfo> getNvrCollectPlayDataInfo(int groupId, String nvrSerial) throws VideoGoNetSDKException {
        List<IPlayDataInfo> list = new ArrayList<>();
        LivePlayApi.NvrCollectResp resp = RetrofitFactory.getRetrofit().create(LivePlayApi.class).getNvrCollect(nvrSerial).execute();
        for (int channelNo : resp.channels) {
            PlayDataInfo dataInfo = getPlayDataInfo(nvrSerial, channelNo);
            if (dataInfo != null) {
                list.add(dataInfo);
            }
        }
        return list;
    }

    /** The cameras of every space, space after space in the home screen's order. */
    public List<IPlayDataInfo> getPlayDataInfoBySpace() {
        List<IPlayDataInfo> list = new ArrayList<>();
        for (GroupInfo group : GroupMgr.getGroups(true)) {
            list.addAll(getPlayDataInfoByGroupId(group.getGroupId(), ""));
        }
        return list;
    }

    /** Every camera of the account. */
    public List<IPlayDataInfo> getPlayDataInfoByAccount() {
        return playDataOf(DeviceResourceInfoRepository.getAllResourceInfos().local());
    }

    /** Forgets the play data read so far, so that the next look-up reads the store again. */
    public synchronized void resetData() {
        mPlayDataInfos.clear();
    }

    private List<IPlayDataInfo> playDataOf(List<ResourceInfo> resources) {
        List<IPlayDataInfo> list = new ArrayList<>();
        for (ResourceInfo resource : resources) {
            PlayDataInfo dataInfo = resource.isCamera()
                    ? getPlayDataInfo(resource.getDeviceSerial(), Integer.parseInt(resource.getLocalIndex())) : null;
            if (dataInfo != null) {
                list.add(dataInfo);
            }
        }
        return list;
    }
}
