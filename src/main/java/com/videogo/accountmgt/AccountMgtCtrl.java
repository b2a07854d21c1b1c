package com.videogo.accountmgt;

import android.text.TextUtils;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.util.LocalInfo;

/**
 * Holds the signed-in account as last read from the server.
 */
public class AccountMgtCtrl {

    private static AccountMgtCtrl sInstance;

    private UserInfo mUserInfo;

    public static synchronized AccountMgtCtrl getInstance() {
        if (sInstance == null) {
            sInstance = new AccountMgtCtrl();
        }
        return sInstance;
    }

    /** The cached account, null before it is read or after it is cleared. */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /** Caches the account. */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /** Clears the cached account. */
    public void clearUserInfo() {
        mUserInfo = null;
    }

    /**
     * Reads the account from the server, caches it and stores its user id, and its name as the
     * login name when none is stored yet. Runs on the calling thread.
     */
    public UserInfo fetchUserInfo() throws VideoGoNetSDKException {
        UserInfo userInfo = RetrofitFactory.getRetrofit().create(AccountApi.class).getUserInfo().execute().userInfo;
        setUserInfo(userInfo);
        if (TextUtils.isEmpty(LocalInfo.getInstance().getUserName())) {
            LocalInfo.getInstance().setUserName(userInfo.getUsername());
        }
        LocalInfo.getInstance().setUserId(userInfo.getUserId());
        return userInfo;
    }
}
