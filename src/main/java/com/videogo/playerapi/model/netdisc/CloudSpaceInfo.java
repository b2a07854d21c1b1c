/*
 * Realm model of an account's cloud space, with one stored row per userId, its primary key.
 * JavaBean getters and setters cover every field. isExpired and expireDay are stored as given;
 * nothing here derives them from expiredTime. The units of the sizes and of expiredTime are not
 * fixed here.
 */
package com.videogo.playerapi.model.netdisc;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The account's cloud space (net disc): its size, use and expiry, and its collection settings.
 */
@RealmClass
public class CloudSpaceInfo implements RealmModel {
    private String userName;
    /**
     * Primary key: an info saved under an existing userId updates that row rather than adding a
     * second one.
     */
    @PrimaryKey
    private String userId;
    private long spaceTotalSize;
    private long usedSize;
    private long expiredTime;
    private boolean isExpired;
    private int expireDay;
    private int status;
    private int autoCollectEnable;
    private int localVideoCollectionShowConfig;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getSpaceTotalSize() {
        return spaceTotalSize;
    }

    public void setSpaceTotalSize(long spaceTotalSize) {
        this.spaceTotalSize = spaceTotalSize;
    }

    public long getUsedSize() {
        return usedSize;
    }

    public void setUsedSize(long usedSize) {
        this.usedSize = usedSize;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * Returns the stored flag only; it does not compare expiredTime with the clock.
     */
    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAutoCollectEnable() {
        return autoCollectEnable;
    }

    public void setAutoCollectEnable(int autoCollectEnable) {
        this.autoCollectEnable = autoCollectEnable;
    }

    public int getLocalVideoCollectionShowConfig() {
        return localVideoCollectionShowConfig;
    }

    public void setLocalVideoCollectionShowConfig(int localVideoCollectionShowConfig) {
        this.localVideoCollectionShowConfig = localVideoCollectionShowConfig;
    }
}
