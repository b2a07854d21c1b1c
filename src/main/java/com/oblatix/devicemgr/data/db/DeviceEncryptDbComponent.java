/*
 * Maps each stored model class to a dao over the Realm file device_encrypt.realm. For the class
 * asked for, newDao picks the field used as the key along with the getter, setter and constructor
 * the dao works with. Each local data source in this package builds its sessions on a new instance
 * of this component, so they share one database. A class with no branch is refused with
 * IllegalArgumentException, so a new model needs a branch here before any data source can read or
 * write it.
 */
package com.oblatix.devicemgr.data.db;

import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.GroupSortIndexInfo;
import com.oblatix.devicemgr.model.ProductInfo;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.devicemgr.model.filter.CustomTagInfo;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.devicemgr.model.filter.QosInfo;
import com.oblatix.devicemgr.model.filter.SwitchStatusInfo;
import com.oblatix.devicemgr.model.group.GroupInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.ezdatasource.db.Dao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDbComponent;

/**
 * The device database: the account's devices, resources, groups, sort index and list sections.
 */
public class DeviceEncryptDbComponent extends RealmDbComponent {

    public DeviceEncryptDbComponent() {
        // Every instance names the same file, so every new component opens the same database.
        super("device_encrypt.realm");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Dao<T> newDao(Class<T> type, DbSession session) {
        // Held as Dao<?> so that each branch can build a dao of its own class. The unchecked cast
        // at the end turns it back into Dao<T>, which holds because each branch builds the dao for
        // exactly the class it compared type against.
        Dao<?> dao;
        if (type == ResourceInfo.class) {
            dao = dao(ResourceInfo.class, session, "resourceId", ResourceInfo::getResourceId, ResourceInfo::setResourceId, ResourceInfo::new);
        } else if (type == DeviceInfo.class) {
            dao = dao(DeviceInfo.class, session, "deviceSerial", DeviceInfo::getDeviceSerial, DeviceInfo::setDeviceSerial, DeviceInfo::new);
        } else if (type == GroupInfo.class) {
            dao = dao(GroupInfo.class, session, "groupId", GroupInfo::getGroupId, GroupInfo::setGroupId, GroupInfo::new);
        } else if (type == ResourceSortIndexInfo.class) {
            // The sort index tables key on a composed id (type and group or resource id, set by
            // ResourceIndexLocalDataSource), not on the resource id itself, so one resource can
            // have a row per grouping type.
            dao = dao(ResourceSortIndexInfo.class, session, "id", ResourceSortIndexInfo::getId, ResourceSortIndexInfo::setId, ResourceSortIndexInfo::new);
        } else if (type == GroupSortIndexInfo.class) {
            dao = dao(GroupSortIndexInfo.class, session, "id", GroupSortIndexInfo::getId, GroupSortIndexInfo::setId, GroupSortIndexInfo::new);
        } else if (type == CustomTagInfo.class) {
            dao = dao(CustomTagInfo.class, session, "customSetTag", CustomTagInfo::getCustomSetTag, CustomTagInfo::setCustomSetTag, CustomTagInfo::new);
        } else if (type == QosInfo.class) {
            dao = dao(QosInfo.class, session, "cameraId", QosInfo::getCameraId, QosInfo::setCameraId, QosInfo::new);
        } else if (type == ProductInfo.class) {
            // ProductInfo keys on resourceId, like ResourceInfo, which gives one product record
            // per resource.
            dao = dao(ProductInfo.class, session, "resourceId", ProductInfo::getResourceId, ProductInfo::setResourceId, ProductInfo::new);
        } else if (type == DeviceStatusInfo.class) {
            dao = dao(DeviceStatusInfo.class, session, "deviceSerial", DeviceStatusInfo::getDeviceSerial, DeviceStatusInfo::setDeviceSerial, DeviceStatusInfo::new);
        } else if (type == SwitchStatusInfo.class) {
            dao = dao(SwitchStatusInfo.class, session, "id", SwitchStatusInfo::getId, SwitchStatusInfo::setId, SwitchStatusInfo::new);
        } else {
            // Reached for any class without a branch above, for example a Realm model that is not
            // listed here.
            throw new IllegalArgumentException("no table for " + type);
        }
        return (Dao<T>) dao;
    }
}
