package com.videogo.camera;

import com.oblatix.devicemgr.model.DeviceType;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.camera.CameraInfoExt;

/**
 * A camera as the player screens see it: its stored channel data, whether it is online, and what
 * it may do.
 */
public class EZCameraInfoExt extends CameraInfoExt {

    /**
     * A camera's share permissions: each 1 when allowed; a camera of the account's own allows all, a
     * shared one no playback (its recordings are its owner's).
     */
    public class SharePermission {
        public int getPlaybackPermission() {
            return isShared() ? 0 : 1;
        }

        public int getCapturePermission() {
            return 1;
        }

        public int getRecordPermission() {
            return 1;
        }

        public int getTalkPermission() {
            return 1;
        }

        public int getPtzPermission() {
            return 1;
        }

        public int getSpeechPermission() {
            return 1;
        }
    }

    /** What the camera's channel can do: its PTZ ability, and whether it is a recorder's channel. */
    public class ChannelAbility {
        public CameraAbility ptzAbility;

        /** A recorder's channel cannot shield the camera's lens. */
        public boolean isRecorderChannel() {
            return getResourceInfo().getDeviceType() == DeviceType.RECORDER;
        }
    }

    private final CameraInfo cameraInfo;
    private final ChannelAbility channelAbility = new ChannelAbility();
    private final SharePermission sharePermission = new SharePermission();
    private boolean online = true;

    public EZCameraInfoExt(CameraInfo cameraInfo) {
        super(cameraInfo.getResourceInfoExt().getResourceInfo());
        this.cameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public String getCameraId() {
        return getResourceInfo().getResourceId();
    }

    public String getCameraName() {
        return cameraInfo.getCameraName();
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isShared() {
        return cameraInfo.isShared() != 0;
    }

    public SharePermission getSharePermission() {
        return sharePermission;
    }

    public ChannelAbility getChannelAbility() {
        return channelAbility;
    }
}
