/*
 * Shows the cached user name at once, then fetches the account on IO. Only after that succeeds
 * does it update the name and start the device list load. A failed fetch replaces the name with
 * failure text, and the device list stays unloaded.
 */
package com.videogo.main;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.util.LocalInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher: the signed-in account, read from the server, and its devices.
 */
public class MainTabActivity extends RootActivity {

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private TextView mAccountName;
    private HomeDeviceList mDeviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        findViewById(R.id.account_mgt).setOnClickListener(v -> startActivity(new android.content.Intent(this, com.oblatix.accountmgt.AccountMgtActivity.class)));
        mAccountName = findViewById(R.id.account_name);
        mAccountName.setText(LocalInfo.getInstance().getUserName());
        // The list is built now but stays empty until the account fetch succeeds.
        mDeviceList = new HomeDeviceList(findViewById(R.id.device_list));
        mDisposables.add(Observable.fromCallable(() -> AccountMgtCtrl.getInstance().fetchUserInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                            mAccountName.setText(LocalInfo.getInstance().getUserName());
                            // The list's Disposable joins the same set, so onDestroy cancels both
                            // the fetch and the list load.
                            mDisposables.add(mDeviceList.load());
                        },
                        error -> mAccountName.setText(getString(R.string.main_user_load_fail))));
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending call before the activity goes.
        mDisposables.clear();
        super.onDestroy();
    }
}
