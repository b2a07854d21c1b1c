package com.oblatix.devicemgr;

import com.oblatix.devicemgr.data.datasource.DeviceRepository;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.data.datasource.RespV3Result;
import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.filter.DeviceFilter;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * The device layer's entry: what the app hands it (initParam, set once by the Application) and the
 * refresh of the account's devices into the local store.
 */
public final class DeviceManager {

    private static final int PAGE_SIZE = 30;

    public static InitParam initParam;

    /** What the app gives the device layer. */
    public interface InitParam {

        /** The signed-in account, null when none. */
        String getUserId();

        Retrofit getDeviceRetrofit();

        /** The sections the device list asks for. */
        DeviceFilter[] getAllFilters();
    }

    private DeviceManager() {
    }

    /** A device of the account as the screens see it, from the local store. */
    public static DataRequest<EZDeviceInfoExt, RuntimeException> getDevice(final String deviceSerial) {
        return new BaseDataRequest<EZDeviceInfoExt, RuntimeException>() {
            @Override
            public EZDeviceInfoExt local() {
                return com.videogo.device.DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
            }
        };
    }

    /**
     * Reads every page of the account's devices, their resources and sections, the groups and the
     * home sort index from the server into the local store; devices gone from the server are
     * removed.
     */
    public static void refreshDevices() throws Exception {
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        List<ResourceInfoExt> resourceInfos = new ArrayList<>();
        RespV3Result<List<DeviceInfo>, List<ResourceInfoExt>, DeviceListResp> page;
        int offset = 0;
        do {
            page = DeviceRepository.getDeviceInfo(offset, initParam.getAllFilters()).remote();
            deviceInfos.addAll(page.data);
            resourceInfos.addAll(page.ext);
            DeviceRepository.saveDeviceInfoFilter(page.resp).local();
            offset += PAGE_SIZE;
        } while (page.resp.page != null && page.resp.page.hasNext);
        DeviceRepository.setAllDeviceDelete().local();
        DeviceRepository.saveDeviceInfo(deviceInfos).local();
        DeviceRepository.clearDeleteDevice().local();
        DeviceResourceInfoRepository.saveResourceInfoExt(resourceInfos).local();
        DeviceRepository.getGroupList().remote();
        SortIndexManager.INSTANCE.loadSortIndexInfo();
    }
}
