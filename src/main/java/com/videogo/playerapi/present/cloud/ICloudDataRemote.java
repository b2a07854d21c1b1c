/*
 * Remote counterpart for cloud recording data. It covers file lists and details, activity and
 * activation info, filter rules, promotional info, days that have video, labels, face entries, and
 * files within a time window. Every method declares PlayerApiException, so each call site must
 * handle that failure. The methods shared with ICloudDataLocal use the same parameters, apart from
 * the extra refresh flag here.
 */
package com.videogo.playerapi.present.cloud;

import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.model.cloud.CloudActivateInfo;
import com.videogo.playerapi.model.cloud.CloudActivityInfo;
import com.videogo.playerapi.model.cloud.CloudFace;
import com.videogo.playerapi.model.cloud.CloudFile;
import com.videogo.playerapi.model.cloud.CloudLabel;
import com.videogo.playerapi.model.cloud.CloudRuleInfo;
import com.videogo.playerapi.model.cloud.ItemVideoDay;
import com.videogo.playerdata.model.cloud.CloudAdvertisingInfo;

import java.util.List;
import java.util.Map;

public interface ICloudDataRemote {
    List<CloudFile> getCloudVideoDetail(@PreResult List<CloudFile> preResult, String deviceSerial, int channelNo, List<CloudFile> inputFiles) throws PlayerApiException;

    /**
     * The refresh flag is the only parameter not found on the local getCloudVideo.
     */
    List<CloudFile> getCloudVideo(@PreResult List<CloudFile> preResult, String deviceSerial, int channelNo, int cloudType, String camera, boolean refresh) throws PlayerApiException;

    CloudActivityInfo getCloudActivity(String deviceSerial, int channelNo) throws PlayerApiException;

    Map<String, CloudActivityInfo> getCloudActivity(String deviceSerial) throws PlayerApiException;

    Map<String, CloudActivityInfo> getCloudActivity(List<String> deviceSerials) throws PlayerApiException;

    List<CloudFile> deleteCloudFile(String deviceSerial, String cloudFileId, int cloudType) throws PlayerApiException;

    List<CloudFile> deleteCloudFile(@PreResult List<CloudFile> preResult, List<CloudFile> needDeleteCloudFileList, String deviceSerial, int cloudType) throws PlayerApiException;

    /**
     * Only the form with msgType exists remotely, so callers of the local one-argument overload
     * have no direct remote match.
     */
    List<CloudFile> deleteAllCloudFile(String deviceSerial, int msgType) throws PlayerApiException;

    /**
     * The serial parameter is spelled deviceserial here; it is passed positionally, so the
     * spelling does not affect callers.
     */
    CloudRuleInfo getFilterRule(String deviceserial, int channelNo, int msgType) throws PlayerApiException;

    /**
     * skipType is a String, while cloudType is an int, as in the other cloud calls.
     */
    CloudActivateInfo getCloudActivityActivate(String deviceSerial, int channelNo,
                                               int cloudType, String skipType) throws PlayerApiException;

    /**
     * The only method that takes an ip string. Its return type comes from the playerdata package
     * rather than playerapi.
     */
    CloudAdvertisingInfo getCloudPerferentialInfo(String deviceSerial, int channelNo, String ip) throws PlayerApiException;

    List<ItemVideoDay> hasVideoDays(String deviceSerial, int channelNo) throws PlayerApiException;

    /**
     * Files are requested by device, channel and an int index.
     */
    List<CloudFile> getCloudVideoList(String deviceSerial, int channelNo, int index) throws PlayerApiException;

    List<CloudLabel> getCloudLabelInfo(String deviceSerial, int channelNo, String camera, int cloudType) throws PlayerApiException;

    List<CloudFile> getCloudLabelVideoList(@PreResult List<CloudFile> preResult, String deviceSerial, int channelNo, int cloudCapacity, String guid, int labelPlayType) throws PlayerApiException;

    /**
     * The query time is passed as a String, not a number.
     */
    List<CloudFace> getCloudFaceInfo(String deviceSerial, int channelNo, String mCloudQueryTime) throws PlayerApiException;

    /**
     * The start and end of the query window are both Strings, and msgType comes first in the
     * argument order, unlike the other methods, which start with deviceSerial.
     */
    List<CloudFile> getCloudFile(int msgType, String deviceSerial, int channelNo, String queryStartTime, String queryEndTime) throws PlayerApiException;
}
