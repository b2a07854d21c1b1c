/*
 * Loads the user info on an io thread and shows it on the main thread. The three actions open
 * VerifyCodeActivity with a business type, an address and a send-to code, and read the address
 * from AccountMgtCtrl's user info when tapped. The load is disposed with the screen.
 */
package com.oblatix.accountmgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblatix.user.R;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.main.RootActivity;
import com.videogo.pre.http.bean.user.UserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in account's phone and email, read from the server, and the flows that change them
 * or delete the account.
 */
public class AccountMgtActivity extends RootActivity {

    private Disposable mLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.account_mgt);
        setContentView(R.layout.activity_account_mgt);
        TextView phone = findViewById(R.id.account_phone);
        TextView email = findViewById(R.id.account_email);
        mLoad = Observable.fromCallable(() -> AccountMgtCtrl.getInstance().fetchUserInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    phone.setText(userInfo.getConfusedPhone());
                    email.setText(userInfo.getConfusedEmail());
                    // The actions view is shown only once a load succeeds.
                    findViewById(R.id.account_actions).setVisibility(View.VISIBLE);
                }, error -> phone.setText(R.string.main_user_load_fail));
        // The change flows send code 0; the address is read again at tap time.
        findViewById(R.id.account_change_phone).setOnClickListener(
                v -> startVerify("UPDATE_VALIDATE_OLD_PHONE", AccountMgtCtrl.getInstance().getUserInfo().getConfusedPhone(), 0));
        findViewById(R.id.account_change_email).setOnClickListener(
                v -> startVerify("UPDATE_VALIDATE_OLD_EMAIL", AccountMgtCtrl.getInstance().getUserInfo().getConfusedEmail(), 0));
        findViewById(R.id.account_delete).setOnClickListener(v -> {
            UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
            // Deletion verifies through the phone when one is set, with send-to 28; with an empty
            // phone, it uses the email and 29.
            if (TextUtils.isEmpty(userInfo.getConfusedPhone())) {
                startVerify("USER_DELETE", userInfo.getConfusedEmail(), 29);
            } else {
                startVerify("USER_DELETE", userInfo.getConfusedPhone(), 28);
            }
        });
    }

    private void startVerify(String bizType, String address, int sendTo) {
        startActivity(new Intent(this, VerifyCodeActivity.class)
                .putExtra("com.oblatix.tvEXTRA_GET_VERIFYCODE_BIZ_TYPE", bizType)
                .putExtra("com.oblatix.tvEXTRA_PHONE_OR_EMAIL_INFO", address)
                .putExtra("com.oblatix.tvEXTRA_VERIFYCODE_SEND_TO", sendTo));
    }

    @Override
    protected void onDestroy() {
        // Disposing ends the load, so its callbacks no longer touch this destroyed screen's views.
        mLoad.dispose();
        super.onDestroy();
    }
}
