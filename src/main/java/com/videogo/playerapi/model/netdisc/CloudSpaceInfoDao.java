/*
 * Defines how CloudSpaceInfo records are read, written and keyed in a Realm-backed store driven by
 * a DbSession. Each call to newModelHolder builds a fresh holder whose instance initializer
 * registers one ModelField per stored property in the inherited fields collection, keyed by that
 * field's name. Each field pairs a name string with a getter and setter on CloudSpaceInfo. The
 * holder also names userId as the key field and supplies copy, which builds a new instance from an
 * existing one.
 */
package com.videogo.playerapi.model.netdisc;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * The second type argument is the key type, String, which matches the value type of userId, the
 * field later set as keyField.
 */
public class CloudSpaceInfoDao extends RealmDao<CloudSpaceInfo, String> {

    /**
     * The model class literal and the session go to the superclass unchanged, so all storage work
     * runs through that session.
     */
    public CloudSpaceInfoDao(DbSession session) {
        super(CloudSpaceInfo.class, session);
    }

    @Override
    public ModelHolder<CloudSpaceInfo, String> newModelHolder() {
        return new ModelHolder<CloudSpaceInfo, String>() {
            {
                // The string passed to the constructor is the name under which the field is
                // registered, and getFieldName is used as the lookup key on the next put.
                ModelField userName = new ModelField<CloudSpaceInfo, String>("userName") {
                    @Override
                    public String getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getUserName();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, String s) {
                        cloudSpaceInfo.setUserName(s);
                    }
                };
                fields.put(userName.getFieldName(), userName);
                ModelField userId = new ModelField<CloudSpaceInfo, String>("userId") {
                    @Override
                    public String getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getUserId();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, String s) {
                        cloudSpaceInfo.setUserId(s);
                    }
                };
                fields.put(userId.getFieldName(), userId);
                // userId, not userName, is the key; both are String fields, but only this
                // assignment decides which one identifies a record.
                keyField = userId;
                ModelField spaceTotalSize = new ModelField<CloudSpaceInfo, Long>("spaceTotalSize") {
                    @Override
                    public Long getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getSpaceTotalSize();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, Long aLong) {
                        cloudSpaceInfo.setSpaceTotalSize(aLong);
                    }
                };
                fields.put(spaceTotalSize.getFieldName(), spaceTotalSize);
                ModelField usedSize = new ModelField<CloudSpaceInfo, Long>("usedSize") {
                    @Override
                    public Long getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getUsedSize();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, Long aLong) {
                        cloudSpaceInfo.setUsedSize(aLong);
                    }
                };
                fields.put(usedSize.getFieldName(), usedSize);
                ModelField expiredTime = new ModelField<CloudSpaceInfo, Long>("expiredTime") {
                    @Override
                    public Long getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getExpiredTime();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, Long aLong) {
                        cloudSpaceInfo.setExpiredTime(aLong);
                    }
                };
                fields.put(expiredTime.getFieldName(), expiredTime);
                // The registered name is "isExpired", while the accessors used are isExpired and
                // setExpired; the name string, not the accessor names, is what the table is keyed
                // by.
                ModelField isExpired = new ModelField<CloudSpaceInfo, Boolean>("isExpired") {
                    @Override
                    public Boolean getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.isExpired();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, Boolean aBoolean) {
                        cloudSpaceInfo.setExpired(aBoolean);
                    }
                };
                fields.put(isExpired.getFieldName(), isExpired);
                ModelField expireDay = new ModelField<CloudSpaceInfo, Integer>("expireDay") {
                    @Override
                    public Integer getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getExpireDay();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, Integer aInteger) {
                        cloudSpaceInfo.setExpireDay(aInteger);
                    }
                };
                fields.put(expireDay.getFieldName(), expireDay);
                ModelField status = new ModelField<CloudSpaceInfo, Integer>("status") {
                    @Override
                    public Integer getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getStatus();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, Integer aInteger) {
                        cloudSpaceInfo.setStatus(aInteger);
                    }
                };
                fields.put(status.getFieldName(), status);
                ModelField autoCollectEnable = new ModelField<CloudSpaceInfo, Integer>("autoCollectEnable") {
                    @Override
                    public Integer getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getAutoCollectEnable();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, Integer aInteger) {
                        cloudSpaceInfo.setAutoCollectEnable(aInteger);
                    }
                };
                fields.put(autoCollectEnable.getFieldName(), autoCollectEnable);
                // This is the last of the ten properties registered; any new CloudSpaceInfo
                // property needs both an entry here and a matching line in copy.
                ModelField localVideoCollectionShowConfig = new ModelField<CloudSpaceInfo, Integer>("localVideoCollectionShowConfig") {
                    @Override
                    public Integer getFieldValue(CloudSpaceInfo cloudSpaceInfo) {
                        return cloudSpaceInfo.getLocalVideoCollectionShowConfig();
                    }

                    @Override
                    public void setFieldValue(CloudSpaceInfo cloudSpaceInfo, Integer aInteger) {
                        cloudSpaceInfo.setLocalVideoCollectionShowConfig(aInteger);
                    }
                };
                fields.put(localVideoCollectionShowConfig.getFieldName(), localVideoCollectionShowConfig);
            }

            @Override
            public CloudSpaceInfo copy(CloudSpaceInfo oldModel) {
                CloudSpaceInfo cloudSpaceInfo = new CloudSpaceInfo();
                cloudSpaceInfo.setUserName(oldModel.getUserName());
                cloudSpaceInfo.setUserId(oldModel.getUserId());
                cloudSpaceInfo.setSpaceTotalSize(oldModel.getSpaceTotalSize());
                cloudSpaceInfo.setUsedSize(oldModel.getUsedSize());
                cloudSpaceInfo.setExpiredTime(oldModel.getExpiredTime());
                cloudSpaceInfo.setExpired(oldModel.isExpired());
                cloudSpaceInfo.setExpireDay(oldModel.getExpireDay());
                cloudSpaceInfo.setStatus(oldModel.getStatus());
                cloudSpaceInfo.setAutoCollectEnable(oldModel.getAutoCollectEnable());
                cloudSpaceInfo.setLocalVideoCollectionShowConfig(oldModel.getLocalVideoCollectionShowConfig());
                return cloudSpaceInfo;
            }
        };
    }
}
