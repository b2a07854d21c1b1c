/*
 * Fetches cloud recording data from the server and keeps the local CloudRepository cache in step
 * with it. Most methods make one synchronous CloudApi call with execute(), turn a
 * VideoGoNetSDKException into a PlayerApiException through PlayApiConvert, and then save or delete
 * matching entries in the cache. getCloudVideo syncs one day in steps: a saved CloudVideoRecord
 * holds the largest start time seen and a deletion-list hash, and server additions and deletions
 * are merged into the previous result list. Label lists are fetched after the videos.
 * cloudLabelHasFace attaches face info to labels of video type 4, then cloudLabelToVideos hangs
 * each label on the files whose parsed time range holds it.
 */
package com.oblatix.playerapi_oblatix.present.cloud;

import android.text.TextUtils;

import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.oblatix.playerapi_oblatix.PlayApiConvert;
import com.oblatix.playerapi_oblatix.http.api.v3.CloudApi;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudActivateResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudActivityResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudFilterRuleResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoActListResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoFaceResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoLabelResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoUpdateDetailListResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.CloudVideoUpdateListResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.DeleteCloudFileResp;
import com.oblatix.playerapi_oblatix.http.bean.cloud.HasVideoDaysResp;
import com.oblatix.playerapi_oblatix.model.cloud.CloudAdvertisingResp;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.data.cloud.CloudRepository;
import com.videogo.playerapi.model.cloud.CloudActivateInfo;
import com.videogo.playerapi.model.cloud.CloudActivityInfo;
import com.videogo.playerapi.model.cloud.CloudDetailBean;
import com.videogo.playerapi.model.cloud.CloudFace;
import com.videogo.playerapi.model.cloud.CloudFile;
import com.videogo.playerapi.model.cloud.CloudLabel;
import com.videogo.playerapi.model.cloud.CloudRuleInfo;
import com.videogo.playerapi.model.cloud.CloudVideoRecord;
import com.videogo.playerapi.model.cloud.ItemVideoDay;
import com.videogo.playerapi.present.cloud.ICloudDataRemote;
import com.videogo.playerdata.model.cloud.CloudAdvertisingInfo;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloudDataRemoteOblatix implements ICloudDataRemote {

    /**
     * Tag for the LogUtil debug lines written by getCloudVideo and cloudLabelToVideos.
     */
    public final String TAG = "playback_CloudRemote";
    /**
     * Created once in the constructor; every network call in this class goes through it.
     */
    public CloudApi mCloudApi;

    public CloudDataRemoteOblatix() {
        // Each call below is run with execute(), which either returns the parsed response or
        // throws VideoGoNetSDKException, so these methods block until the server answers.
        mCloudApi = RetrofitFactory.getRetrofit().create(CloudApi.class);
    }

    /**
     * Deletes every cloud file on the server, then clears the cache for this channel and type, and
     * returns the server's list of files it failed to delete. The cache is cleared even when that
     * list is non-empty. When the request throws, the cache is left as it was.
     */
    @Override
    public List<CloudFile> deleteAllCloudFile(String channelId, int cloudType) throws PlayerApiException {
        try {
            DeleteCloudFileResp response = mCloudApi.deleteAllCloudFile(channelId, cloudType).execute();
            List<CloudFile> errorFileList = response.fails;
            CloudRepository.deleteAllCloudFile(channelId, cloudType).local();
            return errorFileList;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Sends one request naming every file in deleteFiles. On success it returns only the server's
     * fail list, and the cache is not touched. The cache is updated only in the partial-failure
     * branch of the catch below.
     */
    @Override
    public List<CloudFile> deleteCloudFile(@PreResult List<CloudFile> cloudFiles, List<CloudFile> deleteFiles, String channelId, int cloudType) throws PlayerApiException {
        try {
            CloudDetailBean chooseVideoBean = new CloudDetailBean();
            chooseVideoBean.setDeviceSerial(channelId);
            // The channel number field carries cloudType, as in the other request beans built in
            // this class.
            chooseVideoBean.setChannelNo(cloudType);
            ArrayList<CloudDetailBean.Videos> videoLists = new ArrayList<CloudDetailBean.Videos>();

            // Each file is identified to the server by its start and stop strings, seqId and
            // storage version, in the same way getCloudVideoDetail builds its request.
            for (CloudFile storageFile : deleteFiles) {
                CloudDetailBean.Videos videos = new CloudDetailBean.Videos();
                videos.setStartTime(storageFile.getStartTimeStr());
                videos.setSeqId(storageFile.getSeqId());
                videos.setStopTime(storageFile.getStopTimeStr());
                videos.setStorageVersion(storageFile.getStorageVersion());
                videoLists.add(videos);
            }
            chooseVideoBean.setVideos(videoLists);
            DeleteCloudFileResp response = mCloudApi.deleteCloudFile(chooseVideoBean).execute();
            return response.fails;

        } catch (VideoGoNetSDKException e) {
            // The conversion is done first so that the partly-successful result can be attached to
            // the same exception before it is thrown.
            PlayerApiException playerApiException = PlayApiConvert.INSTANCE.toPlayerApiException(e);
            // Error code 1300037 with a response object is handled as a partial delete. Files the
            // server reports as failed are removed from deleteFiles, and what is left is deleted
            // from the cache. Example: deleteFiles A, B, C with fails [B] leaves A and C deleted
            // locally, and the exception carries [A, C].
            if (e.getErrorCode() == 1300037 && e.getObject() != null) {
                // 部分删除成功的部分
                try {
                    // A bad cast or any other exception in this block is only printed, and the
                    // PlayerApiException is still thrown.
                    List<CloudFile> errorFileList = ((DeleteCloudFileResp) e.getObject()).fails;
                    if (errorFileList != null && errorFileList.size() > 0) {
                        // The caller's deleteFiles list is trimmed in place, so the caller sees
                        // the shortened list after the call.
                        Iterator<CloudFile> iterator = deleteFiles.iterator();
                        while (iterator.hasNext()) {
                            CloudFile storageFile = iterator.next();
                            for (CloudFile errorFile : errorFileList) {
                                // Keys are generated on the server's fail entries so getKey can be
                                // compared. The keys of deleteFiles are used as they already
                                // stand.
                                errorFile.generateKey();
                                if (errorFile.getKey().equals(storageFile.getKey())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                    CloudRepository.deleteCloudFile(deleteFiles, channelId, cloudType).local();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This is set even when the cleanup above threw, in which case the list may be
                // trimmed only in part.
                playerApiException.setObj(deleteFiles);
            }
            throw playerApiException;
        }
    }

    /**
     * Fetches the activity map for this one camera, which also saves it to the cache, and scans
     * its values for an entry whose serial equals channelId and whose channel number equals
     * cloudType. The map keys are not used. It returns null when no entry matches.
     */
    @Override
    public CloudActivityInfo getCloudActivity(String channelId, int cloudType) throws PlayerApiException {
        Map<String, CloudActivityInfo> map = getCloudActivity(channelId);
        Iterator iterator = map.values().iterator();
        while (iterator.hasNext()) {
            CloudActivityInfo cloudActivityInfo = (CloudActivityInfo) iterator.next();
            if (cloudActivityInfo.getDeviceSerial().equals(channelId) && cloudActivityInfo.getChannelNo() == cloudType) {
                return cloudActivityInfo;
            }
        }
        return null;
    }

    /**
     * Returns the activateInfo field of the response as it is, with no further processing or
     * caching.
     */
    @Override
    public CloudActivateInfo getCloudActivityActivate(String channelId, int cloudType, int planType, String dataId) throws PlayerApiException {
        try {
            CloudActivateResp response = mCloudApi.getCloudActivityActivate(channelId, cloudType, planType, dataId).execute();
            return response.activateInfo;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Returns the server's detect list for the given day. cloudLabelHasFace uses it to attach
     * faces to labels.
     */
    @Override
    public List<CloudFace> getCloudFaceInfo(String channelId, int cloudType, String dataId) throws PlayerApiException {
        try {
            CloudVideoFaceResp response = mCloudApi.getCloudFaceInfo(channelId, cloudType, dataId).execute();
            return response.detectList;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Fetches the files for a day and key, generates their keys and parses their start and stop
     * times. It then returns only a leading run of them, as the loop below decides. An empty
     * server list gives an empty result.
     */
    @Override
    public List<CloudFile> getCloudFile(int eventType, String channelId, int cloudType, String day, String key) throws PlayerApiException {
        try {
            CloudVideoUpdateDetailListResp resultInfo = mCloudApi.getCloudFileList(channelId, cloudType, day, key).execute();
            List<CloudFile> allFileList = resultInfo.videos;
            for (CloudFile item : allFileList) {
                item.generateKey();
                // Millisecond times are filled in from the string fields, because later matching
                // compares these long values.
                item.setStartTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", item.getStartTimeStr()));
                item.setStopTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", item.getStopTimeStr()));
            }

            // keep only the leading files sharing the first file's checksum and cloud type
            ArrayList<CloudFile> newList = new ArrayList<CloudFile>();
            CloudFile tempFile = null;
            // The first file sets the reference, and each later file must share its checksum and
            // cloud type. Example: checksums X, X, Y, X with equal types returns only the first
            // two files.
            for (int i = 0; i < allFileList.size(); i++) {
                if (tempFile == null) {
                    tempFile = allFileList.get(i);
                } else if (!(tempFile.getChecksum().equals(allFileList.get(i).getChecksum())
                        && tempFile.getCloudType() == allFileList.get(i).getCloudType())) {
                    // The loop stops at the first mismatch, so files after it are dropped even if
                    // they match the first file again.
                    break;
                }
                newList.add(allFileList.get(i));
            }
            return newList;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }

    }

    /**
     * The API call takes labelType before downloadDate, which is the reverse of this method's
     * parameters. It returns null when the response or its label is null, and the detail list
     * itself may be null. Label time strings are parsed to millis so cloudLabelToVideos can
     * compare them with file ranges.
     */
    @Override
    public List<CloudLabel> getCloudLabelInfo(String channelId, int cloudType, String downloadDate, int labelType) throws PlayerApiException {
        try {
            CloudVideoLabelResp response = mCloudApi.getCloudLabelInfo(channelId, cloudType, labelType, downloadDate).execute();
            if (response != null && response.label != null) {
                List<CloudLabel> dataList = response.label.labelDetail;
                if (dataList != null) {
                    for (CloudLabel item : dataList) {
                        item.setLabelTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", item.getLabelTimeStr()));
                    }
                }
                return dataList;
            }
            return null;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Fetches the label video list for a day and parses the file times, then attaches labels and
     * faces. A failed video request throws. A failure while handling labels is only printed, and
     * the files come back without labels.
     */
    @Override
    public List<CloudFile> getCloudLabelVideoList(
            List<CloudFile> localCloudFile, String channelId, int cloudType, int labelType, String day, int labelPlanType) throws PlayerApiException {
        List<CloudFile> cloudFiles;

        try {
            CloudVideoActListResp response = mCloudApi.getCloudLabelVideoList(channelId, cloudType, labelType, day, labelPlanType).execute();
            cloudFiles = response.videos;

            for (CloudFile item : cloudFiles) {
                item.generateKey();
                item.setStartTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", item.getStartTimeStr()));
                item.setStopTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", item.getStopTimeStr()));
            }

            try {
                // A null label list makes cloudLabelHasFace throw, and the catch below takes it,
                // so the files are returned unlabelled.
                List<CloudLabel> labels = getCloudLabelInfo(channelId, cloudType, day, labelType);
                // This runs before cloudLabelToVideos because, when face fetching fails, it
                // removes the type-4 labels from the list. Those labels must be gone before they
                // are hung on files.
                cloudLabelHasFace(labels, channelId, cloudType, day);
                cloudLabelToVideos(labels, cloudFiles);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return cloudFiles;

        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Requests advertising with fixed space id and count arguments. It returns an empty
     * CloudAdvertisingInfo instead of null when the response holds none, so callers always get an
     * object on success.
     */
    @Override
    public CloudAdvertisingInfo getCloudPerferentialInfo(String channelId, int cloudType, String day) throws PlayerApiException {
        try {
            CloudAdvertisingResp response = mCloudApi.getAdvertisingBySpaceId(channelId, cloudType, 100000009, 3, day).execute();
            if (response.getAdvertising() != null) {
                return response.getAdvertising();
            }
            return new CloudAdvertisingInfo();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Syncs one day of files step by step into lastResult. It loads or creates the day's record,
     * asks for changes since the record's maximum start time, applies full or per-file deletions,
     * replaces updated files, then saves the cache and the record. The list it returns is the same
     * list object as lastResult when that is non-null.
     */
    @Override
    public List<CloudFile> getCloudVideo(@PreResult List<CloudFile> lastResult, String channelId, int cloudType, int labelType, String downloadDate, boolean queryLabel) throws PlayerApiException {
        CloudVideoRecord cloudVideoRecord;
        try {
            // Any failure while reading the saved record is treated as having no record.
            cloudVideoRecord = (CloudVideoRecord) CloudRepository.getCloudVideoRecord(channelId, cloudType, downloadDate).get();
        } catch (Exception e) {
            e.printStackTrace();
            cloudVideoRecord = null;
        }

        if (cloudVideoRecord == null) {
            cloudVideoRecord = new CloudVideoRecord(channelId, cloudType, downloadDate);
        }

        List<CloudFile> findVideos = lastResult == null ? new ArrayList<CloudFile>() : lastResult;
        // The stored maximum start time is sent only when there are previous files to merge into.
        // Otherwise an empty start time is sent.
        String startTime = findVideos.size() == 0 ? "" : cloudVideoRecord.getMaxCreateTime();

        try {
            // Page size is fixed at 20. The saved deletion-list hash is sent, and it is replaced
            // by the response's hash further down.
            CloudVideoUpdateListResp response = mCloudApi.getCloudVideoUpdateList(channelId, cloudType, labelType, downloadDate, 20, startTime,
                    cloudVideoRecord.getDelListHash()).execute();

            if (response != null && response.videos != null) {

                // When allDelType is 1, the previous files and the day's cached files are dropped.
                // The per-file deleteVideos handling below is skipped in that case.
                if (response.videos.allDelType == 1) {
                    findVideos.clear();
                    CloudRepository.deleteCloudFile(downloadDate, channelId, cloudType).local();
                }

                if (response.videos.videos != null) {
                    for (CloudFile cloudFileInfo : response.videos.videos) {
                        cloudFileInfo.setDeviceSerial(channelId);
                        cloudFileInfo.generateKey();
                        cloudFileInfo.setCloudDateString(downloadDate);
                        cloudFileInfo.setChannelNo(cloudType);

                        // The record keeps the largest start string seen. A plain string compareTo
                        // orders these correctly because the fixed-width yyyy-MM-dd HH:mm:ss form
                        // sorts in time order, so a day ending "09:30:00" beats one ending
                        // "08:45:10".
                        if (TextUtils.isEmpty(cloudVideoRecord.getMaxCreateTime())) {
                            cloudVideoRecord.setMaxCreateTime(cloudFileInfo.getStartTimeStr());
                        } else if (cloudFileInfo.getStartTimeStr().compareTo(cloudVideoRecord.getMaxCreateTime()) > 0) {
                            cloudVideoRecord.setMaxCreateTime(cloudFileInfo.getStartTimeStr());
                        }


                        // If a previous file has the same key, its play count and labels are
                        // carried onto the new copy and the old entry is removed, so the new copy
                        // takes its place when it is appended below. Only the first match is
                        // removed.
                        CloudFile preStorageFileInfo = null;
                        Iterator<CloudFile> iter = findVideos.iterator();
                        while (iter.hasNext()) {
                            CloudFile file = iter.next();
                            if (file.getKey().equals(cloudFileInfo.getKey())) {
                                cloudFileInfo.setPlayCount(file.getPlayCount());
                                cloudFileInfo.setLabelList(file.getLabelList());
                                preStorageFileInfo = file;
                                break;
                            }
                        }
                        if (preStorageFileInfo != null) {
                            findVideos.remove(preStorageFileInfo);
                        }
                    }

                    // Incoming files are cached and appended at the end, so an updated file moves
                    // from its old position to the tail of the list.
                    if (response.videos.videos.size() > 0) {
                        CloudRepository.saveCloudFile(response.videos.videos).local();
                        findVideos.addAll(response.videos.videos);
                    }
                }

                // Keys are generated on the deleted entries so they can be matched. Those entries
                // are removed from the cache and from the result list.
                if (response.videos.allDelType != 1 && response.videos.deleteVideos != null && response.videos.deleteVideos.size() > 0) {

                    for (CloudFile item : response.videos.deleteVideos) {
                        item.generateKey();
                    }

                    CloudRepository.deleteCloudFile(response.videos.deleteVideos, channelId, cloudType).local();

                    Iterator<CloudFile> iterator = findVideos.iterator();
                    while (iterator.hasNext()) {
                        CloudFile storageFile = iterator.next();
                        for (CloudFile errorFile : response.videos.deleteVideos) {
                            if (errorFile.getKey().equals(storageFile.getKey())) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }

                // The hash and the updated maximum start time are saved only when the response
                // carried videos. A response without them leaves the stored record as it was.
                cloudVideoRecord.setDelListHash(response.videos.deleteVideosHash);
                CloudRepository.saveCloudVideoRecord(cloudVideoRecord).local();
            }
            // Times are reparsed for every file, old ones included, so each file has millisecond
            // times before labels are matched against them.
            for (CloudFile item : findVideos) {
                item.setStartTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", item.getStartTimeStr()));
                item.setStopTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", item.getStopTimeStr()));
            }
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }

        // Labels are sorted by ascending time, given faces, then hung on files. Any failure here,
        // including a null label list, is only printed, and the files are still returned.
        if (queryLabel) {
            try {
                List<CloudLabel> labels = getCloudLabelInfo(channelId, cloudType, downloadDate, labelType);
                Collections.sort(labels, new Comparator<CloudLabel>() {
                    @Override
                    public int compare(CloudLabel lhs, CloudLabel rhs) {
                        // This is a three-way comparison on the long label times, giving the
                        // ascending order.
                        if (lhs.getLabelTime() == rhs.getLabelTime()) {
                            return 0;
                        } else if (lhs.getLabelTime() - rhs.getLabelTime() > 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
                cloudLabelHasFace(labels, channelId, cloudType, downloadDate);
                cloudLabelToVideos(labels, findVideos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Logs each returned file's range and video type for debugging.
        for (CloudFile item : findVideos) {
            LogUtil.debug(TAG, "cloud file. startTime " + item.getStartTimeStr() + ", stopTime " + item.getStopTimeStr() + ", videoType " + item.getVideoType());
        }

        return findVideos;
    }

    /**
     * This pattern is used by getCloudVideoDetail. The other methods pass the same pattern as a
     * literal.
     */
    public final String CLOUD_TIME_FORMATER = "yyyy-MM-dd HH:mm:ss";

    /**
     * Requests details only for the entries of videos whose keys are not already in
     * localVideoList. Fetched files get a date string and carry play count and labels from the
     * requested entries. They are then cached and appended to localVideoList, which is returned
     * with parsed times. When nothing is missing, no request is made.
     */
    @Override
    public List<CloudFile> getCloudVideoDetail(@PreResult List<CloudFile> localVideoList, String channelId, int cloudType, List<CloudFile> videos) throws PlayerApiException {

        try {
            // The list is copied so that removing already-known entries does not change the
            // caller's videos list.
            List<CloudFile> serverVideos = new ArrayList<CloudFile>(videos);

            if (localVideoList != null) {
                // 去掉已有的
                Iterator<CloudFile> iterator = serverVideos.iterator();
                while (iterator.hasNext()) {
                    CloudFile cloudFile = iterator.next();
                    for (CloudFile cloudFileInfo : localVideoList) {
                        if (cloudFile.getKey().equals(cloudFileInfo.getKey())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            if (serverVideos.size() > 0) {

                CloudDetailBean chooseVideoBean = new CloudDetailBean();
                chooseVideoBean.setDeviceSerial(channelId);
                chooseVideoBean.setChannelNo(cloudType);
                ArrayList<CloudDetailBean.Videos> videoLists = new ArrayList<CloudDetailBean.Videos>();

                for (CloudFile tempStorageFile : serverVideos) {
                    CloudDetailBean.Videos videos2 = new CloudDetailBean.Videos();
                    videos2.setStartTime(tempStorageFile.getStartTimeStr());
                    videos2.setSeqId(tempStorageFile.getSeqId());
                    videos2.setStopTime(tempStorageFile.getStopTimeStr());
                    videos2.setStorageVersion(tempStorageFile.getStorageVersion());
                    videoLists.add(videos2);
                }

                chooseVideoBean.setVideos(videoLists);
                CloudVideoUpdateDetailListResp resultInfo = mCloudApi.getCloudVideoDetailList(chooseVideoBean).execute();


                for (CloudFile storageFile : resultInfo.videos) {
                    storageFile.generateKey();
                    try {
                        // Takes the part of the start string before the first space, which is the
                        // date part of yyyy-MM-dd HH:mm:ss. A malformed string is only printed and
                        // leaves the date unset.
                        storageFile.setCloudDateString(storageFile.getStartTimeStr().split(" ")[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The matching requested entry is found by key, and its play count and labels
                    // are copied onto the fetched file.
                    Iterator<CloudFile> iterator = serverVideos.iterator();
                    while (iterator.hasNext()) {
                        CloudFile tempStorageFile = iterator.next();
                        if (tempStorageFile.getKey().equals(storageFile.getKey())) {
                            storageFile.setPlayCount(tempStorageFile.getPlayCount());
                            storageFile.setLabelList(tempStorageFile.getLabelList());
                            break;
                        }
                    }
                }

                CloudRepository.saveCloudFile(resultInfo.videos).local();

                // A non-null localVideoList is grown in place, so the caller's list gains the
                // fetched files.
                if (localVideoList == null) localVideoList = new ArrayList<CloudFile>();
                localVideoList.addAll(resultInfo.videos);

                for (CloudFile item : localVideoList) {
                    item.setStartTime(EZDateFormat.parseTime(CLOUD_TIME_FORMATER, item.getStartTimeStr()));
                    item.setStopTime(EZDateFormat.parseTime(CLOUD_TIME_FORMATER, item.getStopTimeStr()));
                }

                return localVideoList;
            }

            if (localVideoList == null) localVideoList = new ArrayList<CloudFile>();
            for (CloudFile item : localVideoList) {
                item.setStartTime(EZDateFormat.parseTime(CLOUD_TIME_FORMATER, item.getStartTimeStr()));
                item.setStopTime(EZDateFormat.parseTime(CLOUD_TIME_FORMATER, item.getStopTimeStr()));
            }
            return localVideoList;

        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Fetches a page of files with a fixed extra argument of 2, and turns a null list into an
     * empty one. For each file it fills a missing serial with channelId and replaces a null cover
     * picture or checksum with an empty string before generating its key. This way later
     * getChecksum().equals calls never meet null.
     */
    @Override
    public List<CloudFile> getCloudVideoList(String channelId, int cloudVideoType, int pageSize) throws PlayerApiException {
        try {
            CloudVideoActListResp resultInfo = mCloudApi.getCloudVideoList(channelId, cloudVideoType, pageSize, 2).execute();
            List<CloudFile> videos = resultInfo.videos;

            if (videos == null) {
                videos = new ArrayList<CloudFile>();
            } else {
                for (CloudFile cloudFile : videos) {
                    if (TextUtils.isEmpty(cloudFile.getDeviceSerial())) {
                        cloudFile.setDeviceSerial(channelId);
                    }
                    if (cloudFile.getCoverPic() == null) {
                        cloudFile.setCoverPic("");
                    }
                    if (cloudFile.getChecksum() == null) {
                        cloudFile.setChecksum("");
                    }
                    cloudFile.generateKey();
                    cloudFile.setStartTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", cloudFile.getStartTimeStr()));
                    cloudFile.setStopTime(EZDateFormat.parseTime("yyyy-MM-dd HH:mm:ss", cloudFile.getStopTimeStr()));
                }
            }
            return videos;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }

    }

    /**
     * Returns the filter rule carried by the response without further processing.
     */
    @Override
    public CloudRuleInfo getFilterRule(String channelId, int cloudType, int serviceType) throws PlayerApiException {
        try {
            CloudFilterRuleResp response = mCloudApi.getFilterRule(channelId, cloudType, serviceType).execute();
            return response.getFilterRule();
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }


    /**
     * Returns all server video days, including days without cloud storage, or null when the
     * response is null. The cache cleanup below is awaited with get(), and any Throwable from it
     * is only printed, so a failed cleanup does not fail the call.
     */
    @Override
    public List<ItemVideoDay> hasVideoDays(String channelId, int cloudType) throws PlayerApiException {
        try {
            HasVideoDaysResp response = mCloudApi.hasVideoDays(channelId, cloudType).execute();
            if (response != null) {

                // collect the days that still have cloud storage
                ArrayList<String> unickDays = new ArrayList<String>();
                // Days whose cloudStorage is null or not 1 are left out of the list passed to
                // deleteExpiredCloudFile.
                for (ItemVideoDay item : response.videoDays) {
                    if (item.getCloudStorage() != null && item.getCloudStorage().intValue() == 1) {
                        unickDays.add(item.getDay());
                    }
                }
                try {
                    CloudRepository.deleteExpiredCloudFile(channelId, cloudType, unickDays).get();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return response.videoDays;
            }
            return null;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    /**
     * Delegates to the list overload with a single-element list.
     */
    @Override
    public Map<String, CloudActivityInfo> getCloudActivity(String cameraId) throws PlayerApiException {
        return getCloudActivity(Collections.singletonList(cameraId));
    }

    /**
     * Joins the camera ids with commas into one request, so ["A", "B"] is sent as "A,B". Each
     * returned value is stamped with its map key as the camera id, and all values are saved to the
     * cache. The server's own map is returned, its values now carrying those ids.
     */
    @Override
    public Map<String, CloudActivityInfo> getCloudActivity(List<String> cameraIds) throws PlayerApiException {
        try {
            CloudActivityResp response = mCloudApi.getCloudActivity(TextUtils.join(",", cameraIds)).execute();
            ArrayList<CloudActivityInfo> activityInfos = new ArrayList<CloudActivityInfo>();
            for (Map.Entry<String, CloudActivityInfo> entry : response.cloudActivityInfos.entrySet()) {
                CloudActivityInfo activityInfo = entry.getValue();
                activityInfo.setCameraId(entry.getKey());
                activityInfos.add(activityInfo);
            }
            CloudRepository.saveCloudActivity(activityInfos).local();
            return response.cloudActivityInfos;
        } catch (VideoGoNetSDKException e) {
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }

    @Override
    public List<CloudFile> deleteCloudFile(String cloudDate, String channelId, int cloudType) {
        return null;
    }

    /**
     * Adds each label to every file whose inclusive start-to-stop range, in millis, holds the
     * label time. A label exactly on a shared boundary, such as a file ending at 10:05:00 and the
     * next starting then, goes on both. Labels that match no file are only logged. File and label
     * times must be parsed before this runs.
     */
    private void cloudLabelToVideos(List<CloudLabel> labels, List<CloudFile> cloudFiles) {
        if (labels == null || labels.isEmpty()) return;
        if (cloudFiles == null || cloudFiles.isEmpty()) return;

        for (CloudLabel label : labels) {
            boolean filled = false;
            for (CloudFile cloudFile : cloudFiles) {
                if (label.getLabelTime() >= cloudFile.getStartTime()
                        && label.getLabelTime() <= cloudFile.getStopTime()) {
                    cloudFile.addCloudLabel(label);
                    filled = true;
                }
            }
            if (!filled) {
                LogUtil.debug(TAG, "cloudLabelToVideos. label without cloud. label time " + label.getLabelTimeStr()
                        + ", time " + label.getLabelTime());
            }
        }
    }

    /**
     * Fetches faces only when at least one label has video type 4. If that fetch or the matching
     * fails, every type-4 label is removed from the caller's list in place. A null label list
     * throws at the iterator, back to the caller.
     */
    private void cloudLabelHasFace(List<CloudLabel> labels, String channelId, int cloudType, String day) {

        boolean hasFaceType = false;
        Iterator<CloudLabel> faceTypeIter = labels.iterator();
        while (faceTypeIter.hasNext()) {
            CloudLabel label = faceTypeIter.next();
            if (label.getVideoType() == 4) {
                hasFaceType = true;
                break;
            }
        }

        if (hasFaceType) {
            try {
                List<CloudFace> faces = getCloudFaceInfo(channelId, cloudType, day); // 获取所有人脸信息
                cloudFaceToLabels(faces, labels);
            } catch (Exception e) {
                e.printStackTrace();

                LogUtil.debug(TAG, "getCloudFaceInfo failed. delete all face label");

                Iterator<CloudLabel> iterator = labels.iterator();
                while (iterator.hasNext()) {
                    CloudLabel label = iterator.next();
                    if (label.getVideoType() == 4) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * For each alarm time of each face, gives that face to the first type-4 label whose time
     * string equals that alarm time. A later face with the same alarm time overwrites it. An alarm
     * time that fails to parse ends all remaining matching through the outer catch.
     */
    private void cloudFaceToLabels(List<CloudFace> faces, List<CloudLabel> labels) {
        if (faces == null || faces.isEmpty()) return;
        if (labels == null || labels.isEmpty()) return;

        // A new formatter is created on each call, so the instance is never shared between calls.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            for (CloudFace face : faces) {
                for (String time : face.alarmTimes) {

                    Calendar c = Calendar.getInstance();
                    c.setTime(formatter.parse(time));// 创建时间

                    for (CloudLabel label : labels) {

                        boolean filled = false;
                        // The match uses exact string equality, not the parsed millis, so the two
                        // time strings must be written in exactly the same way.
                        if (label.getVideoType() == 4 && label.getLabelTimeStr().equals(time)) {
                            label.setFaceInfo(face);
                            filled = true;
                        }
                        if (filled) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
