package com.videogo.login;

import android.content.Context;

import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.util.LocalInfo;

/**
 * The signed-in session.
 */
public class LoginCtrl {

    private static final LoginCtrl INSTANCE = new LoginCtrl();

    public static LoginCtrl getInstance() {
        return INSTANCE;
    }

    /** Logs out: forgets the cached account and the signed-in user id. */
    public void logout(Context context) {
        AccountMgtCtrl.getInstance().clearUserInfo();
        LocalInfo.getInstance().setUserId("");
    }
}
