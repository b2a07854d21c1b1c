package app.base.arch;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** A presenter whose subscriptions end when it is released. */
public abstract class BasePresenter {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected void release() {
        mDisposables.clear();
    }
}
