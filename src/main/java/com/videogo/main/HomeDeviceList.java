package com.videogo.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.ResourceInfoMgr;
import com.oblatix.devicemgr.model.DeviceType;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.deviceupgrade.DeviceInputPwdListActivity;
import com.oblatix.xrouter.XRouter;
import com.videogo.liveplay.ui.YsLivePlayActivity;
import com.videogo.multiplay.MultiPlayActivity;
import com.videogo.xrouter.navigator.DeviceNavigator;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The main screen's device list: the account's devices and channels, refreshed from the server
 * into the local store and shown in home sort-index order; a tap opens the device's screen (a camera's live view), a
 * long tap on a camera its settings screens, its live play page and the camera grids.
 */
class HomeDeviceList {

    /** The grid's source (MultiPlayActivity.EXTRA_TYPE) of each grid entry of the camera menu, in its order. */
    private static final int[] GRID_TYPES = {0, 3, 4, 5, 1, 2};

    private final ViewGroup mContainer;

    HomeDeviceList(ViewGroup container) {
        mContainer = container;
    }

    Disposable load() {
        return Observable.fromCallable(() -> {
                    DeviceManager.refreshDevices();
                    return ResourceInfoMgr.getHomeResourceInfos(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> showMessage(R.string.home_device_load_fail));
    }

    private void show(List<ResourceInfo> resourceInfos) {
        mContainer.removeAllViews();
        if (resourceInfos.isEmpty()) {
            showMessage(R.string.home_device_empty);
        }
        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
        for (ResourceInfo resourceInfo : resourceInfos) {
            View row = inflater.inflate(R.layout.item_home_device, mContainer, false);
            ((TextView) row.findViewById(R.id.device_name)).setText(resourceInfo.getResourceName());
            ((TextView) row.findViewById(R.id.device_detail)).setText(resourceInfo.isCamera() ? mContainer.getContext().getString(
                    R.string.home_device_detail, resourceInfo.getDeviceSerial(), resourceInfo.getLocalIndex()) : resourceInfo.getDeviceSerial());
            row.setOnClickListener(v -> open(resourceInfo));
            if (resourceInfo.isCamera()) {
                row.setOnLongClickListener(v -> openCameraScreens(resourceInfo));
            }
            mContainer.addView(row);
        }
    }

    private void showMessage(int text) {
        TextView message = new TextView(mContainer.getContext());
        message.setText(text);
        mContainer.addView(message);
    }

    /**
     * A camera's screens: alarm tone, voice changer, upgrade passwords, live play page, the grid of its space, of the cameras
     * nearby, of every space, of the account and, on an NVR's channel, of the NVR and of its favourites.
     */
    private boolean openCameraScreens(ResourceInfo resourceInfo) {
        String deviceSerial = resourceInfo.getDeviceSerial();
        Context context = mContainer.getContext();
        String[] screens = context.getResources().getStringArray(R.array.home_camera_screens);
        boolean nvr = resourceInfo.getDeviceType() == DeviceType.RECORDER;
        new AlertDialog.Builder(context).setItems(nvr ? screens : Arrays.copyOf(screens, screens.length - 2), (dialog, which) -> {
            if (which == 0) {
                XRouter.getRouter().create(DeviceNavigator.class).toDeviceDefenceWarningToneActivity(deviceSerial);
            } else if (which == 1) {
                context.startActivity(new Intent("/devicemedia/PitchShifterActivity").setPackage(context.getPackageName())
                        .putExtra("com.oblatix.tv.EXTRA_DEVICE_ID", deviceSerial));
            } else if (which == 2) {
                context.startActivity(new Intent(context, DeviceInputPwdListActivity.class)
                        .putExtra("inputPwdSerials", deviceSerial).putExtra("deviceInfo", true));
            } else if (which == 3) {
                context.startActivity(new Intent(context, YsLivePlayActivity.class).putExtra(YsLivePlayActivity.EXTRA_DEVICE_ID, deviceSerial)
                        .putExtra(YsLivePlayActivity.EXTRA_CHANNEL_NO, Integer.parseInt(resourceInfo.getLocalIndex())));
            } else {
                context.startActivity(new Intent(context, MultiPlayActivity.class).putExtra(MultiPlayActivity.EXTRA_GROUP_ID, resourceInfo.getGroupId())
                        .putExtra(MultiPlayActivity.EXTRA_TYPE, GRID_TYPES[which - 4]).putExtra(MultiPlayActivity.EXTRA_NVR_SERIAL, deviceSerial));
            }
        }).show();
        return true;
    }

    private void open(ResourceInfo resourceInfo) {
        DeviceNavigator navigator = XRouter.getRouter().create(DeviceNavigator.class);
        if (resourceInfo.getDeviceType() == DeviceType.BASE_STATION) {
            navigator.toBasestationDetailActivity(resourceInfo.getDeviceSerial());
        } else if (resourceInfo.isCamera()) {
            mContainer.getContext().startActivity(new Intent(mContainer.getContext(), MultiRealPlayActivity.class)
                    .putExtra(MultiRealPlayActivity.EXTRA_DEVICE_ID, resourceInfo.getDeviceSerial())
                    .putExtra(MultiRealPlayActivity.EXTRA_CHANNEL_NO, Integer.parseInt(resourceInfo.getLocalIndex())));
        } else {
            navigator.toNonVideoDeviceInfoActivity(resourceInfo.getDeviceSerial());
        }
    }
}
