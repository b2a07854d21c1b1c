/*
 * Shows one base station's name and lists the stored resources whose parent serial equals the
 * station's serial, gathered once when the screen is created. The station is looked up in
 * DeviceManager by the id in the launching intent. Its online state and detector-support flag set
 * the adapter's mode and decide whether the add row appears. The adapter calls back into this
 * activity for each row action, and each action becomes navigation with the child's serial and
 * channel.
 */
package com.oblatix.devicemgt.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.device.R;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.model.camera.CameraInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.realplay.MultiRealPlayActivity;
import com.oblatix.ui.widget.EzTitleBar;
import com.oblatix.xrouter.XRouter;
import com.videogo.device.DeviceManager;
import com.videogo.main.RootActivity;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.xrouter.navigator.DeviceNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * A base station and its child devices (BasestationDetailAdapter); a row opens its camera, the
 * footer adds a device while the station is online and takes detectors.
 */
public class BasestationDetailActivity extends RootActivity implements BasestationDetailAdapter.OnItemChildClickListener {

    private EZDeviceInfoExt mDeviceInfoEx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id extra is the only input. An unknown id gives null, and the screen closes before
        // any layout is set.
        mDeviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(getIntent().getStringExtra("com.oblatix.tv.EXTRA_DEVICE_ID"));
        if (mDeviceInfoEx == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_basestation_detail);
        EzTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.addBackButton(v -> finish());
        ((TextView) findViewById(R.id.basestation_name)).setText(mDeviceInfoEx.getDeviceInfo().getName());
        List<ResourceInfo> children = new ArrayList<>();
        // local() reads only the stored resources, with no server call, so the list is what was
        // stored at creation time.
        for (ResourceInfo resource : DeviceResourceInfoRepository.getAllResourceInfos().local()) {
            // A resource whose parent serial is null fails this equals test and is left out.
            if (mDeviceInfoEx.getDeviceSerial().equals(resource.getSuperDeviceSerial())) {
                children.add(resource);
            }
        }
        BasestationDetailAdapter adapter = new BasestationDetailAdapter(this, mDeviceInfoEx.isOnline());
        adapter.setData(children);
        // The add row needs both conditions: the station is online and its support flag is exactly
        // 1. Any other flag value hides the row.
        adapter.setNeedAddDevice(mDeviceInfoEx.isOnline() && mDeviceInfoEx.getDeviceSupport().getSupportAddDelDetector() == 1);
        adapter.setOnItemChildClickListener(this);
        RecyclerView list = findViewById(R.id.device_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /**
     * A new navigator is created from the router on each call rather than kept in a field.
     */
    private DeviceNavigator navigator() {
        return XRouter.getRouter().create(DeviceNavigator.class);
    }

    @Override
    public void onSettingClick(ResourceInfo resourceInfo) {
        if (resourceInfo != null) {
            navigator().toDeviceSettingActivity(resourceInfo.getDeviceSerial());
        }
    }

    /** Opens the camera as the main screen's list does. */
    @Override
    public void onPlay(CameraInfoExt cameraInfo) {
        if (cameraInfo != null) {
            // The child's local index string is parsed as the channel number and passed to live
            // view with the child's serial.
            startActivity(new Intent(this, MultiRealPlayActivity.class)
                    .putExtra(MultiRealPlayActivity.EXTRA_DEVICE_ID, cameraInfo.getResourceInfo().getDeviceSerial())
                    .putExtra(MultiRealPlayActivity.EXTRA_CHANNEL_NO, Integer.parseInt(cameraInfo.getResourceInfo().getLocalIndex())));
        }
    }

    @Override
    public void onShareClick(CameraInfoExt cameraInfo) {
        if (cameraInfo != null) {
            navigator().toSharedDeviceSettingActivity(cameraInfo.getResourceInfo().getDeviceSerial(),
                    Integer.parseInt(cameraInfo.getResourceInfo().getLocalIndex()));
        }
    }

    @Override
    public void onAddDevice() {
        // Only the station's serial is passed; the other four arguments are null.
        navigator().toAddProbeActivity(null, null, null, null, mDeviceInfoEx.getDeviceSerial());
    }
}
