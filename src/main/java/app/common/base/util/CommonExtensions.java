package app.common.base.util;

import com.videogo.liveplay.operation.YsLiveOperationHelper;

import app.base.arch.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers with default arguments: a bit set in {@code defaults} stands for an argument left to its
 * default (bit 0 the first argument after the receiver), whatever value is passed in its place.
 */
public final class CommonExtensions {

    private CommonExtensions() {
    }

    /**
     * Subscribes the observer until the presenter is released, on {@code subscribeOn} (default: the
     * io threads), heard on {@code observeOn} (default: the main thread).
     */
    public static <T> Disposable subscribeObservable(BasePresenter presenter, Observable<T> observable,
                                                     DisposableObserver<T> observer, Scheduler subscribeOn,
                                                     Scheduler observeOn, int defaults, Object unused) {
        Disposable disposable = observable
                .subscribeOn((defaults & 4) != 0 ? Schedulers.io() : subscribeOn)
                .observeOn((defaults & 8) != 0 ? AndroidSchedulers.mainThread() : observeOn)
                .subscribeWith(observer);
        presenter.addDisposable(disposable);
        return disposable;
    }

    /** Loads the device's entries again from the server; the device defaults to the helper's last. */
    public static void refresh(YsLiveOperationHelper helper, String deviceSerial, int defaults, Object unused) {
        helper.update(true, (defaults & 1) != 0 ? helper.getDeviceSerial() : deviceSerial);
    }
}
