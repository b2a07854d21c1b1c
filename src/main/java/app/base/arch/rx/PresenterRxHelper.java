/*
 * Makes the observable's events arrive on the Android main thread and hands the subscription to
 * the presenter, which disposes it when released.
 */
package app.base.arch.rx;

import app.base.arch.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public final class PresenterRxHelper {

    private PresenterRxHelper() {
    }

    /** The observer hears the observable on the main thread until the presenter is released. */
    public static <T> Disposable subscribeInPresenter(BasePresenter presenter, Observable<T> observable,
                                                      DisposableObserver<T> observer) {
        Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
        // The disposable is also returned so the caller can end the subscription before the
        // presenter's release.
        presenter.addDisposable(disposable);
        return disposable;
    }
}
