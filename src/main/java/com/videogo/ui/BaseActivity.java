package com.videogo.ui;

import com.videogo.main.RootActivity;

/**
 * A screen with a presenter (see BaseContract): the presenter is released when the screen goes.
 */
public class BaseActivity<P extends BaseContract.Presenter> extends RootActivity {

    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
