/*
 * Builds DataRequest objects for the device operations. request() joins an optional remote call
 * and an optional local-store function into one BaseDataRequest, and write() adapts void
 * operations to it so they answer Boolean.TRUE. Each run opens a new DeviceRemoteDataSource or
 * DeviceLocalDataSource tied to the singleton, so no data source is kept between calls. The
 * status-row read and write have no remote step and go through BaseRepository.localRequest
 * instead, while auditionReq builds its own remote-only request.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.DeviceLocalDataSource;
import com.oblatix.devicemgr.data.datasource.impl.DeviceRemoteDataSource;
import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.filter.DeviceFilter;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.devicemgr.model.group.GroupInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Repository of DeviceDataSource: remote() runs a method on the server (the remote source keeps
 * the local store in step), local() on the local store.
 */
public class DeviceRepository extends BaseRepository {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed repository.
     */
    public static volatile DeviceRepository mInstance;

    public static DeviceRepository getInstance() {
        if (mInstance == null) {
            synchronized (DeviceRepository.class) {
                if (mInstance == null) {
                    mInstance = new DeviceRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Like a Function but allowed to throw checked exceptions, which the remote data source's
     * methods declare.
     */
    private interface RemoteCall<T> {
        T run(DeviceRemoteDataSource source) throws Exception;
    }

    /**
     * Either step may be null: a null remote falls back to BaseDataRequest's own remote(), and a
     * null local makes rawLocal answer null. The write flag goes to DeviceLocalDataSource.handle
     * together with the local lambda.
     */
    private static <T> DataRequest<T, Exception> request(RemoteCall<T> remote, boolean write, Function<DeviceLocalDataSource, T> local) {
        return new BaseDataRequest<T, Exception>() {
            @Override
            public T remote() throws Exception {
                return remote == null ? super.remote() : remote.run(new DeviceRemoteDataSource(getInstance()));
            }

            @Override
            public T rawLocal(T data) {
                if (local == null) {
                    return null;
                }
                // A fresh local source per call; handle receives a lambda that works on this same
                // instance.
                DeviceLocalDataSource table = new DeviceLocalDataSource(getInstance());
                return table.handle(write, () -> local.apply(table));
            }
        };
    }

    /**
     * local must not be null here, because the lambda calls it without a check. remote may be
     * null, as in the store-only writes such as saveGroupList.
     */
    private static DataRequest<Boolean, Exception> write(RemoteCall<Void> remote, Consumer<DeviceLocalDataSource> local) {
        return request(remote == null ? null : source -> {
            remote.run(source);
            return Boolean.TRUE;
        }, true, table -> {
            local.accept(table);
            return Boolean.TRUE;
        });
    }

    public static DataRequest<RespV3Result<List<DeviceInfo>, List<ResourceInfoExt>, DeviceListResp>, Exception> getDeviceInfo(
            final int offset, final DeviceFilter... filters) {
        // No local function, so rawLocal answers null for this request.
        return request(source -> source.getDeviceInfo(offset, filters), false, null);
    }

    public static DataRequest<DeviceInfo, Exception> getDeviceInfo(final String deviceSerial, final DeviceFilter... filters) {
        // Both steps: the server read uses the serial and the filters, while the stored DeviceInfo
        // is found by serial alone and the filters play no part.
        return request(source -> source.getDeviceInfo(deviceSerial, filters), false, table -> table.getDeviceInfo(deviceSerial));
    }

    public static DataRequest<DeviceStatusInfo, RuntimeException> getDeviceStatusInfo(final String deviceSerial) {
        // Read only from the local store; StatusInfoRepository reads the same type from the
        // server.
        return localRequest(() -> new DeviceLocalDataSource(getInstance()), false, table -> table.getDeviceStatusInfo(deviceSerial));
    }

    public static DataRequest<Boolean, RuntimeException> saveDeviceStatusInfo(final DeviceStatusInfo statusInfo) {
        return localRequest(() -> new DeviceLocalDataSource(getInstance()), true, table -> {
            table.saveDeviceStatusInfo(statusInfo);
            return Boolean.TRUE;
        });
    }

    /** Plays a voice on the device (remote only: the local store keeps nothing of it). */
    public static DataRequest<Boolean, VideoGoNetSDKException> auditionReq(final String deviceSerial, final int channelNo,
                                                                          final String productIdInfo, final String siteInfo) {
        // rawLocal is not overridden, so the local step is whatever BaseDataRequest provides.
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean remote() throws VideoGoNetSDKException {
                // Any other failure is rethrown as a VideoGoNetSDKException with NETWORK_ERROR and
                // the original message, so callers handle one exception type. The original
                // exception is not attached as its cause.
                try {
                    new DeviceRemoteDataSource(getInstance()).auditionReq(deviceSerial, channelNo, productIdInfo, siteInfo);
                } catch (VideoGoNetSDKException e) {
                    throw e;
                } catch (Exception e) {
                    throw new VideoGoNetSDKException(e.getMessage(), VideoGoNetSDKException.NETWORK_ERROR);
                }
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<List<GroupInfo>, Exception> getGroupList() {
        // Method references fit because getGroupList needs only the data source: the remote one
        // serves as the RemoteCall and the local one as the Function.
        return request(DeviceRemoteDataSource::getGroupList, false, DeviceLocalDataSource::getGroupList);
    }

    public static DataRequest<Boolean, Exception> deleteDevice(final String deviceSerial, final boolean reset, final boolean ttsDelete) {
        // RemoteCall<Void> must return something, hence the null, which write() replaces with
        // Boolean.TRUE. reset and ttsDelete also reach the local store, which ignores them.
        return write(source -> {
            source.deleteDevice(deviceSerial, reset, ttsDelete);
            return null;
        }, table -> table.deleteDevice(deviceSerial, reset, ttsDelete));
    }

    public static DataRequest<Boolean, Exception> deleteSubDevice(final String superDeviceSerial, final String deviceSerial,
                                                                  final boolean reset, final boolean ttsDelete) {
        return write(source -> {
            source.deleteSubDevice(superDeviceSerial, deviceSerial, reset, ttsDelete);
            return null;
        }, table -> table.deleteSubDevice(superDeviceSerial, deviceSerial, reset, ttsDelete));
    }

    public static DataRequest<Boolean, Exception> moveGroup(final String deviceSerial, final int groupId) {
        return write(source -> {
            source.moveGroup(deviceSerial, groupId);
            return null;
        }, table -> table.moveGroup(deviceSerial, groupId));
    }

    public static DataRequest<Boolean, Exception> moveGroup(final int groupId, final int selectedGroup) {
        // The group-id overload: it merges groupId into selectedGroup on the server and in the
        // local store's matching moveGroup.
        return write(source -> {
            source.moveGroup(groupId, selectedGroup);
            return null;
        }, table -> table.moveGroup(groupId, selectedGroup));
    }

    public static DataRequest<Boolean, Exception> smartTagSetting(final int groupId, final String modifyCustomSetTags, final Object groupName) {
        return write(source -> {
            source.smartTagSetting(groupId, modifyCustomSetTags, groupName);
            return null;
        }, table -> table.smartTagSetting(groupId, modifyCustomSetTags, groupName));
    }

    public static DataRequest<Boolean, Exception> saveGroupList(final List<GroupInfo> groupList) {
        // Local store only: no server call is attached, and any stored group that is not in the
        // list is deleted.
        return write(null, table -> table.saveGroupList(groupList));
    }

    public static DataRequest<Boolean, Exception> saveGroupInfo(final GroupInfo groupInfo) {
        return write(null, table -> table.saveGroupInfo(groupInfo));
    }

    public static DataRequest<Boolean, Exception> saveDeviceInfoFilter(final DeviceListResp deviceListResp) {
        return write(null, table -> table.saveDeviceInfoFilter(deviceListResp));
    }

    public static DataRequest<Boolean, Exception> saveDeviceInfo(final List<DeviceInfo> deviceInfo) {
        return write(null, table -> table.saveDeviceInfo(deviceInfo));
    }

    public static DataRequest<Boolean, Exception> setAllDeviceDelete() {
        // Flags every stored device; nothing is removed until clearDeleteDevice runs, and at that
        // point each device still flagged goes together with its resources.
        return write(null, DeviceLocalDataSource::setAllDeviceDelete);
    }

    public static DataRequest<Boolean, Exception> clearDeleteDevice() {
        return write(null, DeviceLocalDataSource::clearDeleteDevice);
    }
}
