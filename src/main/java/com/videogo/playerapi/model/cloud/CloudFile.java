/*
 * Holds one cloud video for a device channel, filled from server JSON by Gson and stored in Realm
 * under its key. Each stored column has a realmGet$/realmSet$ pair, and the public getters and
 * setters wrap those pairs. Gson by default skips transient fields, so callers fill the long times
 * and the labels after parsing. generateKey must run after deviceSerial, channelNo and seqId are
 * set and before the file is saved, since CloudLocalDataSource stores and looks files up by key.
 */
package com.videogo.playerapi.model.cloud;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * One cloud-stored video of a device channel, as the server lists it and the phone keeps it. Its
 * columns are read and written through the realmGet$/realmSet$ accessors (CloudFileDao); the
 * parsed times and the labels are not stored.
 */
@RealmClass
public class CloudFile implements RealmModel {
    /**
     * Primary key, null until generateKey or realmSet$key sets it.
     */
    @PrimaryKey
    private String key;
    private String flutterKey;
    private int type;
    /**
     * Day string that CloudLocalDataSource filters, keeps and deletes by, set through
     * setCloudDateString.
     */
    private String mCloudDateString;
    private long seqId;
    private String deviceSerial;
    private int channelNo;
    private int fileType;
    private String fileName;
    /**
     * The JSON names startTime and stopTime land in these strings, which leaves the long fields of
     * the same names to the caller.
     */
    @SerializedName("startTime")
    private String startTimeStr;
    @SerializedName("stopTime")
    private String stopTimeStr;
    private long fileSize;
    private String createTime;
    private int cloudType;
    private String fileIndex;
    private String ownerId;
    private int locked;
    private int crypt;
    private String checksum;
    private long videoLong;
    private String coverPic;
    private String coverPicFlutter;
    private String streamUrl;
    private int serviceCode;
    private boolean isLoad;
    private int storageVersion;
    /**
     * Filtered by CloudLocalDataSource.getCloudVideo when its cloudType argument is positive.
     */
    private int videoType;
    private int playCount;
    private boolean isLocalFilter;
    private boolean isFilter;

    /**
     * Parsed forms of the time strings, set only by callers. They read 0 until set, and are not
     * part of the stored columns.
     */
    private transient long startTime;
    private transient long stopTime;
    /**
     * Null until the first addCloudLabel or setLabelList call.
     */
    private transient List<CloudLabel> labelList;

    public CloudFile() {
    }

    /** The key that names this video: device, channel and the server's record id. */
    public void generateKey() {
        // For example, serial "D1", channel 1 and seqId 42 give "D1_1_42". An unset serial becomes
        // the text "null" through string concatenation.
        realmSet$key(realmGet$deviceSerial() + "_" + realmGet$channelNo() + "_" + realmGet$seqId());
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getDeviceSerial() {
        return realmGet$deviceSerial();
    }

    public void setDeviceSerial(String deviceSerial) {
        realmSet$deviceSerial(deviceSerial);
    }

    public void setChannelNo(int channelNo) {
        realmSet$channelNo(channelNo);
    }

    public void setCloudDateString(String cloudDateString) {
        realmSet$mCloudDateString(cloudDateString);
    }

    public long getSeqId() {
        return realmGet$seqId();
    }

    /**
     * CloudLocalDataSource sorts by this string, not by the parsed long.
     */
    public String getStartTimeStr() {
        return realmGet$startTimeStr();
    }

    public String getStopTimeStr() {
        return realmGet$stopTimeStr();
    }

    /**
     * Answers the transient field only, which is 0 unless setStartTime ran on this object.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getStorageVersion() {
        return realmGet$storageVersion();
    }

    public String getChecksum() {
        return realmGet$checksum();
    }

    public void setChecksum(String checksum) {
        realmSet$checksum(checksum);
    }

    public int getCloudType() {
        return realmGet$cloudType();
    }

    public int getVideoType() {
        return realmGet$videoType();
    }

    public String getCoverPic() {
        return realmGet$coverPic();
    }

    public void setCoverPic(String coverPic) {
        realmSet$coverPic(coverPic);
    }

    public int getPlayCount() {
        return realmGet$playCount();
    }

    public void setPlayCount(int playCount) {
        realmSet$playCount(playCount);
    }

    public List<CloudLabel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<CloudLabel> labelList) {
        this.labelList = labelList;
    }

    public void addCloudLabel(CloudLabel label) {
        // Creates the list on first use, so getLabelList stays null for a file that never got a
        // label.
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        labelList.add(label);
    }

    /**
     * Plain accessor pairs for the stored columns. The wrappers above and CloudLocalDataSource
     * read through them, so a new or renamed column needs its pair too.
     */
    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        key = value;
    }

    public String realmGet$flutterKey() {
        return flutterKey;
    }

    public void realmSet$flutterKey(String value) {
        flutterKey = value;
    }

    public int realmGet$type() {
        return type;
    }

    public void realmSet$type(int value) {
        type = value;
    }

    /**
     * CloudLocalDataSource's delete helper reads this directly to decide whether a file's day is
     * kept.
     */
    public String realmGet$mCloudDateString() {
        return mCloudDateString;
    }

    public void realmSet$mCloudDateString(String value) {
        mCloudDateString = value;
    }

    public long realmGet$seqId() {
        return seqId;
    }

    public void realmSet$seqId(long value) {
        seqId = value;
    }

    public String realmGet$deviceSerial() {
        return deviceSerial;
    }

    public void realmSet$deviceSerial(String value) {
        deviceSerial = value;
    }

    public int realmGet$channelNo() {
        return channelNo;
    }

    public void realmSet$channelNo(int value) {
        channelNo = value;
    }

    public int realmGet$fileType() {
        return fileType;
    }

    public void realmSet$fileType(int value) {
        fileType = value;
    }

    public String realmGet$fileName() {
        return fileName;
    }

    public void realmSet$fileName(String value) {
        fileName = value;
    }

    public String realmGet$startTimeStr() {
        return startTimeStr;
    }

    public void realmSet$startTimeStr(String value) {
        startTimeStr = value;
    }

    public String realmGet$stopTimeStr() {
        return stopTimeStr;
    }

    public void realmSet$stopTimeStr(String value) {
        stopTimeStr = value;
    }

    public long realmGet$fileSize() {
        return fileSize;
    }

    public void realmSet$fileSize(long value) {
        fileSize = value;
    }

    public String realmGet$createTime() {
        return createTime;
    }

    public void realmSet$createTime(String value) {
        createTime = value;
    }

    public int realmGet$cloudType() {
        return cloudType;
    }

    public void realmSet$cloudType(int value) {
        cloudType = value;
    }

    public String realmGet$fileIndex() {
        return fileIndex;
    }

    public void realmSet$fileIndex(String value) {
        fileIndex = value;
    }

    public String realmGet$ownerId() {
        return ownerId;
    }

    public void realmSet$ownerId(String value) {
        ownerId = value;
    }

    public int realmGet$locked() {
        return locked;
    }

    public void realmSet$locked(int value) {
        locked = value;
    }

    public int realmGet$crypt() {
        return crypt;
    }

    public void realmSet$crypt(int value) {
        crypt = value;
    }

    public String realmGet$checksum() {
        return checksum;
    }

    public void realmSet$checksum(String value) {
        checksum = value;
    }

    public long realmGet$videoLong() {
        return videoLong;
    }

    public void realmSet$videoLong(long value) {
        videoLong = value;
    }

    public String realmGet$coverPic() {
        return coverPic;
    }

    public void realmSet$coverPic(String value) {
        coverPic = value;
    }

    public String realmGet$coverPicFlutter() {
        return coverPicFlutter;
    }

    public void realmSet$coverPicFlutter(String value) {
        coverPicFlutter = value;
    }

    public String realmGet$streamUrl() {
        return streamUrl;
    }

    public void realmSet$streamUrl(String value) {
        streamUrl = value;
    }

    public int realmGet$serviceCode() {
        return serviceCode;
    }

    public void realmSet$serviceCode(int value) {
        serviceCode = value;
    }

    public boolean realmGet$isLoad() {
        return isLoad;
    }

    public void realmSet$isLoad(boolean value) {
        isLoad = value;
    }

    public int realmGet$storageVersion() {
        return storageVersion;
    }

    public void realmSet$storageVersion(int value) {
        storageVersion = value;
    }

    public int realmGet$videoType() {
        return videoType;
    }

    public void realmSet$videoType(int value) {
        videoType = value;
    }

    public int realmGet$playCount() {
        return playCount;
    }

    public void realmSet$playCount(int value) {
        playCount = value;
    }

    public boolean realmGet$isLocalFilter() {
        return isLocalFilter;
    }

    public void realmSet$isLocalFilter(boolean value) {
        isLocalFilter = value;
    }

    public boolean realmGet$isFilter() {
        return isFilter;
    }

    public void realmSet$isFilter(boolean value) {
        isFilter = value;
    }
}
