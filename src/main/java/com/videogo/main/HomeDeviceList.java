/*
 * Fills one container view in two passes. First, load refreshes the devices and reads the home
 * list on an IO thread, and show renders those rows on the main thread. The same chain then runs
 * the LAN search on IO, and showLanDevices appends its rows below. The one Disposable that load
 * returns covers both passes, so the caller can cancel them together. Rows only dispatch: short
 * taps go to open or askLanPassword, and long taps on cameras go to openCameraScreens, while a LAN
 * login runs as its own IO call whose result decides whether any screen opens.
 */
package com.videogo.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.neutral.netsdk.NetSdk;

import com.oblatix.R;
import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.ResourceInfoMgr;
import com.oblatix.devicemgr.model.DeviceType;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.deviceupgrade.DeviceInputPwdListActivity;
import com.oblatix.xrouter.XRouter;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.liveplay.ui.YsLivePlayActivity;
import com.videogo.multiplay.MultiPlayActivity;
import com.videogo.util.Utils;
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
 * long tap on a camera its settings screens, its live play page and the camera grids. The devices that the LAN
 * search finds follow; a tap logs in to one with the password asked and opens the live view of its first camera.
 */
class HomeDeviceList {

    /** The grid's source (MultiPlayActivity.EXTRA_TYPE) of each grid entry of the camera menu, in its order. */
    private static final int[] GRID_TYPES = {0, 3, 4, 5, 1, 2};

    /**
     * User name sent with the typed password on each LAN login.
     */
    private static final String LAN_USER = "admin";

    /**
     * The one view every row and message is added to; show empties it, while showLanDevices and
     * showMessage only append.
     */
    private final ViewGroup mContainer;

    HomeDeviceList(ViewGroup container) {
        mContainer = container;
    }

    /**
     * Any error from the refresh, the home list read or the LAN search reaches the single error
     * handler, which appends a failure message after the rows already shown; a failed refresh
     * means the LAN search never runs.
     */
    Disposable load() {
        // doOnNext hands the list to show on the main thread before observeOn moves back to IO, so
        // account rows appear before the search starts; map drops the list and passes the search
        // result on.
        return Observable.fromCallable(() -> {
                    // The refresh comes before the read so the home list reflects the server's
                    // current devices.
                    DeviceManager.refreshDevices();
                    return ResourceInfoMgr.getHomeResourceInfos(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::show)
                .observeOn(Schedulers.io())
                .map(resourceInfos -> NetSdk.search())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLanDevices, error -> showMessage(R.string.home_device_load_fail));
    }

    /**
     * Rebuilds from scratch, removing earlier account and LAN rows alike, so a repeated load does
     * not duplicate rows.
     */
    private void show(List<ResourceInfo> resourceInfos) {
        mContainer.removeAllViews();
        // An empty list shows the empty message and the loop adds nothing; LAN rows may still
        // follow it.
        if (resourceInfos.isEmpty()) {
            showMessage(R.string.home_device_empty);
        }
        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
        // Cameras show serial and local index through the detail format, other devices their
        // serial alone.
        for (ResourceInfo resourceInfo : resourceInfos) {
            // Inflated with the container as parent for layout params but not attached; addView
            // attaches it at the end.
            View row = inflater.inflate(R.layout.item_home_device, mContainer, false);
            ((TextView) row.findViewById(R.id.device_name)).setText(resourceInfo.getResourceName());
            ((TextView) row.findViewById(R.id.device_detail)).setText(resourceInfo.isCamera() ? mContainer.getContext().getString(
                    R.string.home_device_detail, resourceInfo.getDeviceSerial(), resourceInfo.getLocalIndex()) : resourceInfo.getDeviceSerial());
            // Each lambda captures its own resourceInfo, so every row opens its own device.
            row.setOnClickListener(v -> open(resourceInfo));
            if (resourceInfo.isCamera()) {
                row.setOnLongClickListener(v -> openCameraScreens(resourceInfo));
            }
            mContainer.addView(row);
        }
    }

    /**
     * Messages are plain text views appended after any rows already present, so a failure text can
     * sit below rows.
     */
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
        // The which values below follow this array's order: 0 to 3 open single screens, and every
        // entry from 4 on is a grid.
        String[] screens = context.getResources().getStringArray(R.array.home_camera_screens);
        boolean nvr = resourceInfo.getDeviceType() == DeviceType.RECORDER;
        // Non-NVR cameras see the array minus its last two entries: with ten entries they see
        // eight, so which stays at most 7 and the GRID_TYPES index at most 3.
        new AlertDialog.Builder(context).setItems(nvr ? screens : Arrays.copyOf(screens, screens.length - 2), (dialog, which) -> {
            if (which == 0) {
                XRouter.getRouter().create(DeviceNavigator.class).toDeviceDefenceWarningToneActivity(deviceSerial);
            } else if (which == 1) {
                // Started by action name, limited by setPackage to this app's own package, with
                // the serial as the device id extra.
                context.startActivity(new Intent("/devicemedia/PitchShifterActivity").setPackage(context.getPackageName())
                        .putExtra("com.oblatix.tv.EXTRA_DEVICE_ID", deviceSerial));
            } else if (which == 2) {
                context.startActivity(new Intent(context, DeviceInputPwdListActivity.class)
                        .putExtra("inputPwdSerials", deviceSerial).putExtra("deviceInfo", true));
            } else if (which == 3) {
                // The local index string is parsed to the channel number the live play page takes.
                context.startActivity(new Intent(context, YsLivePlayActivity.class).putExtra(YsLivePlayActivity.EXTRA_DEVICE_ID, deviceSerial)
                        .putExtra(YsLivePlayActivity.EXTRA_CHANNEL_NO, Integer.parseInt(resourceInfo.getLocalIndex())));
            } else {
                // Grid entries map by which minus 4 into GRID_TYPES: which 4 sends type 0, which 5
                // type 3, which 9 type 2; group id and serial go along as extras.
                context.startActivity(new Intent(context, MultiPlayActivity.class).putExtra(MultiPlayActivity.EXTRA_GROUP_ID, resourceInfo.getGroupId())
                        .putExtra(MultiPlayActivity.EXTRA_TYPE, GRID_TYPES[which - 4]).putExtra(MultiPlayActivity.EXTRA_NVR_SERIAL, deviceSerial));
            }
        }).show();
        // Returning true consumes the long tap, so the row's click does not also fire.
        return true;
    }

    private void open(ResourceInfo resourceInfo) {
        DeviceNavigator navigator = XRouter.getRouter().create(DeviceNavigator.class);
        // Base stations are tested before isCamera, so a base station opens its detail page
        // whatever isCamera reports.
        if (resourceInfo.getDeviceType() == DeviceType.BASE_STATION) {
            navigator.toBasestationDetailActivity(resourceInfo.getDeviceSerial());
        } else if (resourceInfo.isCamera()) {
            mContainer.getContext().startActivity(new Intent(mContainer.getContext(), MultiRealPlayActivity.class)
                    .putExtra(MultiRealPlayActivity.EXTRA_DEVICE_ID, resourceInfo.getDeviceSerial())
                    .putExtra(MultiRealPlayActivity.EXTRA_CHANNEL_NO, Integer.parseInt(resourceInfo.getLocalIndex())));
        } else {
            // Every remaining device opens the non-video info page.
            navigator.toNonVideoDeviceInfoActivity(resourceInfo.getDeviceSerial());
        }
    }

    private void showLanDevices(List<NetSdk.SearchResult> found) {
        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
        for (NetSdk.SearchResult device : found) {
            // Each found device is registered with LanDeviceManage before its row shows, built
            // from serial, MAC, description, software version and ownBrand.
            LanDeviceManage.getInstance().addDevice(new LanDeviceInfo(device.serial, device.mac, device.description, device.softwareVersion, device.ownBrand));
            View row = inflater.inflate(R.layout.item_home_device, mContainer, false);
            ((TextView) row.findViewById(R.id.device_name)).setText(device.description);
            ((TextView) row.findViewById(R.id.device_detail)).setText(mContainer.getContext().getString(R.string.home_lan_device_detail, device.serial));
            // A tap asks for the password instead of logging in directly.
            row.setOnClickListener(v -> askLanPassword(device));
            mContainer.addView(row);
        }
    }

    private void askLanPassword(NetSdk.SearchResult device) {
        EditText password = new EditText(mContainer.getContext());
        // Text class with the password variation masks the typed characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHint(R.string.device_input_pwd_hint);
        // The password is read when Confirm is pressed, not when the dialog opens; Cancel has no
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(mContainer.getContext()).setTitle(device.description).setView(password)
                .setPositiveButton(R.string.confirm, (dialog, which) -> loginLan(device, password.getText().toString()))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Logs in to a LAN device; a refused login shows its error and opens nothing. */
    private void loginLan(NetSdk.SearchResult device, String password) {
        Context context = mContainer.getContext();
        // The same info object goes to login and afterwards to updateDevice, whose returned record
        // gives the serial.
        NET_DVR_DEVICEINFO_V30 info = new NET_DVR_DEVICEINFO_V30();
        // login blocks, so it runs on IO and its int result arrives on the main thread; a thrown
        // error shows the failure toast without an error code.
        Observable.fromCallable(() -> NetSdk.login(device.address, device.port, LAN_USER, password, info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userId -> {
                    // A negative user id is the refused case: the toast carries
                    // NetSdk.getLastError and nothing opens.
                    if (userId < 0) {
                        Utils.showToast(context, R.string.home_lan_login_fail, NetSdk.getLastError());
                        return;
                    }
                    String serial = LanDeviceManage.getInstance().updateDevice(info, userId).getSzSerialNO();
                    // Opens the live view on the first LAN camera's channel; EXTRA_FLAG true goes
                    // with LAN devices, which open never sends.
                    context.startActivity(new Intent(context, MultiRealPlayActivity.class)
                            .putExtra(MultiRealPlayActivity.EXTRA_DEVICE_ID, serial)
                            .putExtra(MultiRealPlayActivity.EXTRA_CHANNEL_NO, LanDeviceManage.getInstance().getLanCameras(serial).get(0).getChannelNo())
                            .putExtra(MultiRealPlayActivity.EXTRA_FLAG, true));
                }, error -> Utils.showToast(context, R.string.home_lan_login_fail));
    }
}
