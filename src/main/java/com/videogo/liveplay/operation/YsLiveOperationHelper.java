/*
 * Keeps, per device serial, the entries and presets from v3/liveplay/{serial}/operations and hands
 * both to the Callback, entries first. update answers from this cache unless forced; otherwise it
 * runs the request on an io thread and calls back on the main thread. Only the newest request is
 * kept: each update past the null check disposes the one before, and so does release. A late
 * answer for a previous device therefore never arrives.
 */
package com.videogo.liveplay.operation;

import android.util.Log;

import com.videogo.http.core.RetrofitFactory;
import com.videogo.liveplay.LivePlayApi;
import com.videogo.play.component.base.item.OperationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Loads a device's entries of the live play page (its services) and its presets from the server, once or when forced. */
public class YsLiveOperationHelper {

    public interface Callback {
        void onOperationsLoaded(String deviceSerial, List<OperationInfo> operationInfos);

        void onPresetListLoaded(List<OperationInfo> list);
    }

    private final Callback mCallback;
    /**
     * These maps are never cleared. They are filled only on a successful answer, and the lists
     * stored are never null.
     */
    private final Map<String, List<OperationInfo>> mLoaded = new HashMap<>();
    private final Map<String, List<OperationInfo>> mPresets = new HashMap<>();
    private String mDeviceSerial;
    private Disposable mLoading;

    public YsLiveOperationHelper(Callback callback) {
        mCallback = callback;
    }

    /** The device of the last update. */
    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public void update(boolean force, String deviceSerial) {
        // Stored before the null check, so getDeviceSerial can return null.
        mDeviceSerial = deviceSerial;
        if (deviceSerial == null) {
            return;
        }
        // A second unforced update for the same device sends no request; the cached lists are sent
        // again.
        if (!force && mLoaded.containsKey(deviceSerial)) {
            release();
            mCallback.onOperationsLoaded(deviceSerial, mLoaded.get(deviceSerial));
            mCallback.onPresetListLoaded(mPresets.get(deviceSerial));
            return;
        }
        release();
        mLoading = Observable.fromCallable(() -> RetrofitFactory.getRetrofit().create(LivePlayApi.class).getOperations(deviceSerial).execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Null lists become empty ones, so this path never hands null to the
                    // callbacks.
                    List<OperationInfo> operationInfos = resp.operations == null ? new ArrayList<>() : resp.operations;
                    mLoaded.put(deviceSerial, operationInfos);
                    mPresets.put(deviceSerial, resp.presets == null ? new ArrayList<>() : resp.presets);
                    mCallback.onOperationsLoaded(deviceSerial, operationInfos);
                    mCallback.onPresetListLoaded(mPresets.get(deviceSerial));
                }, error -> {
                    Log.w("YsLiveOperationHelper", "operations of " + deviceSerial + ": " + error);
                    // Nothing is cached on failure, so the next unforced update asks the server
                    // again; the page is told there are no entries and no presets.
                    mCallback.onOperationsLoaded(deviceSerial, new ArrayList<>());
                    mCallback.onPresetListLoaded(new ArrayList<>());
                });
    }

    public void release() {
        if (mLoading != null) {
            mLoading.dispose();
        }
    }
}
