/*
 * Fetches a device's recording spans and AI labels for a time window through a PlayDeviceApi proxy
 * and turns the responses into the player model types. Each search sends one request, then decodes
 * and parses the payload locally. A failure in the network call reaches the caller. A failure
 * while decoding is caught: the V2 searches then return null, while the filter and V3 searches
 * return whatever was parsed before the failure. The filter and V3 results also carry the caller's
 * key, even when the response is unusable.
 */
package com.oblatix.playerapi_oblatix.present.device;

import android.text.TextUtils;

import com.oblatix.playerapi_oblatix.http.api.v3.PlayDeviceApi;
import com.oblatix.playerapi_oblatix.http.bean.record.DeviceRecordResp;
import com.oblatix.playerapi_oblatix.http.bean.record.DeviceRecordV3Resp;
import com.oblatix.utils.ZLibUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playerapi.model.record.DeviceLabel;
import com.videogo.playerapi.model.record.DeviceLabelsInfo;
import com.videogo.playerapi.model.record.DeviceRecord;
import com.videogo.playerapi.model.record.DeviceRecordV3;
import com.videogo.playerapi.model.record.DeviceRecordsInfo;
import com.videogo.playerapi.model.record.DeviceRecordsV3Info;
import com.videogo.playerapi.present.device.IRecordDataRemote;
import com.videogo.util.Base64;
import com.videogo.util.LogPrivacyProcess;
import com.videogo.util.LogUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Payloads come back as text that goes through Base64.decode and then ZLibUtils.decompress. The V2
 * searches parse JSON; the filter and V3 searches parse binary layouts.
 */
public class RecordDataRemoteOblatix implements IRecordDataRemote {

    /**
     * Page size sent with both V2 searches; whether more remains is reported back only through
     * isFinished.
     */
    public final int SEARCH_SIZE = 100;

    /**
     * Sort argument passed unchanged to searchRecordV2 by both V2 searches.
     */
    public final int SORTBY = 0;

    /**
     * Entry limit requested from searchRecordV3; the V3 parser also stops at the search count the
     * response reports.
     */
    public final int SEARCH_SIZE_V3 = 1500;

    public PlayDeviceApi mDeviceApi;

    public RecordDataRemoteOblatix() {
        mDeviceApi = RetrofitFactory.getRetrofit().create(PlayDeviceApi.class);
    }

    @Nullable
    @Override
    public DeviceLabelsInfo searchDeviceLabels(@Nullable String deviceSerial, int channelNo,
                                               @Nullable String startTime, @Nullable String endTime) throws Exception {
        DeviceRecordResp deviceRecordResp = mDeviceApi.searchRecordV2(deviceSerial,
                channelNo, startTime, endTime, SEARCH_SIZE, SORTBY, 1).execute();
        if (deviceRecordResp != null) {
            DeviceLabelsInfo deviceRecordsInfo = new DeviceLabelsInfo();
            deviceRecordsInfo.isFinished = deviceRecordResp.isFinished;
            try {
                // An empty label string is not treated as an error: the caller still gets
                // isFinished, with an empty label list.
                if (TextUtils.isEmpty(deviceRecordResp.label)) {
                    return deviceRecordsInfo;
                }
                byte[] gzip = Base64.decode(deviceRecordResp.label);
                byte[] bytes = ZLibUtils.decompress(gzip);
                // Decoded with the platform default charset; an all-whitespace payload gives null,
                // not the empty result the empty-label case returns.
                String jsonString = new String(bytes).trim();
                if (jsonString.length() == 0) {
                    return null;
                }

                LogUtil.debug("Playback", jsonString);

                JSONObject json = new JSONObject(jsonString);
                // The AIInfo value is read back as a string and parsed again by Gson into the
                // DeviceLabel list; a missing key leaves the list empty.
                if (json.has("AIInfo")) {
                    String main = json.getString("AIInfo");
                    Type type = new TypeToken<List<DeviceLabel>>() {}.getType();
                    List<DeviceLabel> labelList = new Gson().fromJson(main, type);
                    if (labelList != null) {
                        deviceRecordsInfo.labels.addAll(labelList);
                    }
                }
                return deviceRecordsInfo;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public DeviceRecordsInfo searchDeviceRecords(@Nullable String deviceSerial, int channelNo, @Nullable String startTime,
                                                 @Nullable String endTime) throws Exception {
        // Same request as searchDeviceLabels except that the last argument is 0; the payload comes
        // from records instead of label.
        DeviceRecordResp deviceRecordResp = mDeviceApi.searchRecordV2(deviceSerial,
                channelNo, startTime, endTime, SEARCH_SIZE, SORTBY, 0).execute();
        if (deviceRecordResp != null) {
            DeviceRecordsInfo deviceRecordsInfo = new DeviceRecordsInfo();
            deviceRecordsInfo.isFinished = deviceRecordResp.isFinished;
            try {
                byte[] bytes = Base64.decode(deviceRecordResp.records);
                String jsonString = new String(ZLibUtils.decompress(bytes)).trim();
                if (jsonString.length() == 0) {
                    return null;
                }

                LogUtil.debug("Playback", jsonString);

                Type type = new TypeToken<List<DeviceRecord>>() {}.getType();
                // The payload is a bare JSON array parsed directly into DeviceRecord objects, with
                // no wrapping object.
                List<DeviceRecord> recordList = new Gson().fromJson(jsonString, type);
                if (recordList != null) {
                    deviceRecordsInfo.records.addAll(recordList);
                }
                return deviceRecordsInfo;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public DeviceRecordsV3Info searchDeviceRecordsByFilter(@Nullable String deviceSerial, int channelNo,
                       @Nullable String startTime, @Nullable String endTime, int fileType, @Nullable String filter, long key) throws Exception {
        DeviceRecordV3Resp deviceRecordResp = mDeviceApi.searchRecordByFilter(deviceSerial,
                channelNo, startTime, endTime, fileType, filter).execute();
        // A null response or an empty baseDay yields a result that carries only the key;
        // isFinished and the record list stay at their defaults.
        if (deviceRecordResp != null && !TextUtils.isEmpty(deviceRecordResp.getBaseDay())) {
            DeviceRecordsV3Info deviceRecordsInfo = new DeviceRecordsV3Info();
            deviceRecordsInfo.setFinished(deviceRecordResp.isFinished());
            deviceRecordsInfo.setBaseDay(deviceRecordResp.getBaseDay());
            deviceRecordsInfo.setKey(key);
            ArrayList<DeviceRecordV3> list = new ArrayList<>();
            // The list is attached before parsing, so records added below stay in the returned
            // object even if parsing throws later.
            deviceRecordsInfo.setRecords(list);
            try {
                String data = deviceRecordResp.getData();
                if (data.length() == 0) {
                    return deviceRecordsInfo;
                }

                byte[] bytes = Base64.decode(data);
                byte[] gzip = ZLibUtils.decompress(bytes);
                int length = gzip.length;
                if (length == 0) {
                    return deviceRecordsInfo;
                }

                SimpleDateFormat yearSdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar starttime = Calendar.getInstance();
                // baseDay is parsed as a date in the default time zone and truncated to midnight;
                // every bit offset below is added to this millisecond value.
                starttime.setTime(yearSdf.parse(deviceRecordsInfo.getBaseDay()));
                starttime.set(Calendar.MILLISECOND, 0);
                starttime.set(Calendar.HOUR_OF_DAY, 0);
                starttime.set(Calendar.MINUTE, 0);
                starttime.set(Calendar.SECOND, 0);
                // 当天开始时间
                long startMs = starttime.getTimeInMillis();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // Each bit stands for one second after midnight, least significant bit first: bit
                // j of byte i is second i*8+j. The first bit is read up front, so a recording
                // already running at midnight opens at startMs without a 0-to-1 edge.
                DeviceRecordV3 recordItem = null;
                // 0-1bit,0:没有录像文件，1：存在录像文件
                int lastFlag = gzip[0] & 0x01;
                if (lastFlag == 1) {
                    recordItem = new DeviceRecordV3();
                    recordItem.setStartTime(startMs);
                }
                for (int i = 0; i < length; i++) {
                    // 跳过所有为 255 或 0 的字节
                    if ((lastFlag == 1 && gzip[i] == (byte) 0xFF) ||
                            (lastFlag == 0 && gzip[i] == 0)) {
                        // A byte that matches the current state holds no edge, so its eight bits
                        // can be skipped without changing lastFlag.
                        continue;
                    }

                    for (int j = 0; j < 8; j++) {
                        // Example: with lastFlag 0 and byte 1 equal to 0x0C, bit 2 rises at second
                        // 8+2=10 and bit 4 falls at second 12, giving a record from startMs+10000
                        // to startMs+12000.
                        int flag = (gzip[i] >> j) & 0x01;
                        // 开始时间 0=>1
                        if ((lastFlag == 0) && (flag == 1)) {
                            recordItem = new DeviceRecordV3();
                            long startTimeVal = (i * 8 + j) * 1000;
                            recordItem.setStartTime(startMs + startTimeVal);
                        }

                        // 结束时间 1=>0
                        if ((lastFlag == 1) && (flag == 0) && recordItem != null) {
                            long endTimeVal = (i * 8 + j) * 1000;
                            recordItem.setStopTime(startMs + endTimeVal);

                            // The start time was set at the rising edge, so a closed span is added
                            // here as soon as its stop time is known.
                            if (recordItem.getStartTime() <= recordItem.getStopTime()) {
                                list.add(recordItem);
                            }
                        }
                        // lastFlag carries across byte boundaries, so a span can start in one byte
                        // and end many bytes later.
                        lastFlag = flag;
                    }
                }
                // A recording still running at the end of the data stops there.
                if (lastFlag == 1 && recordItem != null) {
                    // length*8 seconds is the first second past the bitmap; the long literal keeps
                    // the product in long arithmetic.
                    recordItem.setStopTime(startMs + length * 8 * 1000L);
                    list.add(recordItem);
                }
                LogUtil.debug("playback-record-fliter", "starttime " + sdf.format(recordItem.getStartTime())
			+ ", stoptime " + sdf.format(recordItem.getStopTime()));
            } catch (Exception e) {
                // The records found before the failure stay in the list and are still returned
                // below.
                e.printStackTrace();
            }
            return deviceRecordsInfo;
        } else {
            DeviceRecordsV3Info recordsV3Info = new DeviceRecordsV3Info();
            recordsV3Info.setKey(key);
            return recordsV3Info;
        }
    }

    @Nullable
    @Override
    public DeviceRecordsV3Info searchDeviceRecordsV3(@Nullable String deviceSerial, int channelNo, @Nullable String startTime,
                                                     @Nullable String endTime, long key) throws Exception {
        DeviceRecordV3Resp deviceRecordResp = mDeviceApi.searchRecordV3(deviceSerial, channelNo,
                startTime, endTime, -1, SEARCH_SIZE_V3, 1).execute();
        if (deviceRecordResp != null && !TextUtils.isEmpty(deviceRecordResp.getBaseDay())) {
            DeviceRecordsV3Info deviceRecordsInfo = new DeviceRecordsV3Info();
            deviceRecordsInfo.setFinished(deviceRecordResp.isFinished());
            deviceRecordsInfo.setBaseDay(deviceRecordResp.getBaseDay());
            deviceRecordsInfo.setKey(key);
            ArrayList<DeviceRecordV3> list = new ArrayList<>();
            deviceRecordsInfo.setRecords(list);
            // A zero search count returns the empty list without decoding the data.
            if (deviceRecordResp.getSearchCount() == 0) {
                return deviceRecordsInfo;
            }

            try {
                byte[] bytes = Base64.decode(deviceRecordResp.getData());
                byte[] gzip = ZLibUtils.decompress(bytes);
                int length = gzip.length;
                // Unlike the filter search, an empty decompressed payload gives null here.
                if (length == 0) {
                    return null;
                }
                SimpleDateFormat yearSdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar starttime = Calendar.getInstance();
                Calendar endtime = Calendar.getInstance();
                starttime.setTime(yearSdf.parse(deviceRecordsInfo.getBaseDay()));
                starttime.set(Calendar.MILLISECOND, 0);
                // endtime starts as a copy of the base day with zero milliseconds; each entry
                // overwrites only its hour, minute and second, so both ends always fall on
                // baseDay.
                endtime.setTimeInMillis(starttime.getTimeInMillis());

                // Each entry is 8 bytes: start hour, minute and second, stop hour, minute and
                // second, record type, and one byte that is never read. Example: bytes 8, 30, 0,
                // 9, 0, 15, 1 give 08:30:00 to 09:00:15 with type 1. A trailing partial entry
                // makes an index read throw, and the catch below handles it.
                for (int i = 0; i < (length - 1); i += 8) {
                    DeviceRecordV3 recordItem = new DeviceRecordV3();
                    // 开始小时分钟秒
                    starttime.set(Calendar.HOUR_OF_DAY, (int) gzip[i]);
                    starttime.set(Calendar.MINUTE, (int) gzip[i + 1]);
                    starttime.set(Calendar.SECOND, (int) gzip[i + 2]);
                    // 结束时分秒
                    endtime.set(Calendar.HOUR_OF_DAY, (int) gzip[i + 3]);
                    endtime.set(Calendar.MINUTE, (int) gzip[i + 4]);
                    endtime.set(Calendar.SECOND, (int) gzip[i + 5]);

                    recordItem.setStartTime(starttime.getTimeInMillis());
                    recordItem.setStopTime(endtime.getTimeInMillis());
                    recordItem.setRecordType(gzip[i + 6]);

                    // A stop that is not after the start, such as a span whose stop hour is
                    // earlier than its start hour, is logged and dropped.
                    if (recordItem.getStartTime() >= recordItem.getStopTime()) {
                        String exception = "exception record. starttime " + gzip[i] + ":" + gzip[i + 1] + ":" + gzip[i + 2]
                                + ", stoptime " + gzip[i + 3] + ":" + gzip[i + 4] + ":" + gzip[i + 5];
                        // Written only when debug logging is on, and passed through
                        // LogPrivacyProcess.maskPrivate first.
                        if (LogUtil.isDebugEnabled() && !TextUtils.isEmpty(exception)) {
                            Log.w("playback-record", LogPrivacyProcess.maskPrivate(exception));
                        }
                    } else {
                        LogUtil.debug("playback-record", "starttime " + gzip[i] + ":" + gzip[i + 1] + ":" + gzip[i + 2] + ", stoptime "
                                + gzip[i + 3] + ":" + gzip[i + 4] + ":" + gzip[i + 5]);
                        list.add(recordItem);
                        // Parsing ends once valid entries equal the reported search count; any
                        // remaining bytes are ignored.
                        if (list.size() >= deviceRecordResp.getSearchCount()) {
                            return deviceRecordsInfo;
                        }
                    }
                }
            } catch (Exception e) {
                // Handled as in the filter search, so the caller gets the entries parsed before
                // the failure.
                e.printStackTrace();
            }
            return deviceRecordsInfo;
        } else {
            // Same result as the filter search when the response is null or has no baseDay: only
            // the key is set.
            DeviceRecordsV3Info recordsV3Info = new DeviceRecordsV3Info();
            recordsV3Info.setKey(key);
            return recordsV3Info;
        }

    }
}
