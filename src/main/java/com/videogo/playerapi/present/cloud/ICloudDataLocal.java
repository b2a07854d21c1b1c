/*
 * Local-store operations for cloud recordings: cloud file lists and details, per-device video
 * records, and activity info. It also covers removing stored files by id, in bulk, by message
 * type, or by day. Several signatures match ICloudDataRemote, but without the throws clause and
 * without the refresh flag on getCloudVideo. Parameters marked @PreResult carry a list of
 * CloudFile along with the call's own arguments.
 */
package com.videogo.playerapi.present.cloud;

import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.playerapi.model.cloud.CloudActivityInfo;
import com.videogo.playerapi.model.cloud.CloudFile;
import com.videogo.playerapi.model.cloud.CloudVideoRecord;

import java.util.List;
import java.util.Map;

public interface ICloudDataLocal {
    List<CloudFile> getCloudVideoDetail(@PreResult List<CloudFile> preResult, String deviceSerial, int channelNo, List<CloudFile> inputFiles);

    void saveCloudFile(List<CloudFile> cloudFiles);

    /**
     * Unlike the remote version there is no refresh flag; the query is only by device, channel,
     * cloud type and camera.
     */
    List<CloudFile> getCloudVideo(@PreResult List<CloudFile> preResult, String deviceSerial, int channelNo, int cloudType, String camera);

    CloudVideoRecord getCloudVideoRecord(String deviceSerial, int channelNo, String camera);

    void saveCloudVideoRecord(CloudVideoRecord cloudVideoRecord);

    CloudActivityInfo getCloudActivity(String deviceSerial, int channelNo);

    /**
     * One lookup takes a single serial and one takes a list; both return a map keyed by String.
     */
    Map<String, CloudActivityInfo> getCloudActivity(String deviceSerial);

    Map<String, CloudActivityInfo> getCloudActivity(List<String> deviceSerials);

    void saveCloudActivity(CloudActivityInfo cloudActivityInfo);

    void saveCloudActivity(List<CloudActivityInfo> infoList);

    List<CloudFile> deleteCloudFile(String deviceSerial, String cloudFileId, int cloudType);

    List<CloudFile> deleteCloudFile(@PreResult List<CloudFile> preResult, List<CloudFile> needDeleteCloudFileList, String deviceSerial, int cloudType);

    /**
     * This overload has no msgType and appears only in the local interface; the remote side has
     * only the form that takes msgType.
     */
    List<CloudFile> deleteAllCloudFile(String deviceSerial);

    List<CloudFile> deleteAllCloudFile(String deviceSerial, int msgType);

    /**
     * deletedDays lists the days whose stored files are kept for this device and channel; the
     * files of every other day are removed.
     */
    void deleteExpiredCloudFile(String deviceSerial, int channelNo, List<String> deletedDays);
}
