/*
 * Bridges the verify-code screen and AccountApi: each public request shows the view's waiting
 * dialog, runs one blocking Retrofit call on the IO scheduler, and reports on the main thread to
 * the view's success or fail method. Every pending request is held in one CompositeDisposable,
 * which release() clears. Failures reach the view as an error code and message, and anything that
 * is not a BaseException is reported as a network error.
 */
package com.oblatix.accountmgt;

import android.content.Context;

import com.videogo.accountmgt.AccountApi;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the verify-code requests off the main thread and reports each result to the view.
 */
public class VerifyCodePresenter implements VerifyCodeContract.Presenter {

    /**
     * Callback shape shared by every fail method of the view, so each one can be passed to
     * request() as a method reference.
     */
    private interface Fail {
        void on(int errorCode, String msg);
    }

    private final VerifyCodeContract.View mView;
    private final AccountApi mApi = RetrofitFactory.getRetrofit().create(AccountApi.class);
    /**
     * Holds every observer that request() creates; the Consumer overload of subscribe also adds
     * here, while the Observer overload does not.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public VerifyCodePresenter(Context context, VerifyCodeContract.View view) {
        mView = view;
    }

    @Override
    public void getVerifyCode(String phoneOrEmail, String biz) {
        request(() -> mApi.getVerifyCode(phoneOrEmail, biz).execute(), mView::getVerifyCodeSuccess, mView::getVerifyCodeFail);
    }

    @Override
    public void getVerifyCode(String biz) {
        // Passes null as the phone or email, leaving the account out of the request.
        getVerifyCode(null, biz);
    }

    @Override
    public void checkVerifyCode(String phoneOrEmail, String checkCode, String biz) {
        request(() -> mApi.checkVerifyCode(phoneOrEmail, checkCode, biz).execute(),
                mView::checkVerifyCodeSuccess, mView::checkVerifyCodeFail);
    }

    @Override
    public void modifyUserPhone(String phone, String oldBizType, String oldCheckcode, String verifyCode) {
        request(() -> mApi.modifyUserPhone(phone, oldBizType, oldCheckcode, verifyCode).execute(),
                mView::modifyPhoneSuccess, mView::modifyPhoneFail);
    }

    @Override
    public void modifyUserEmail(String email, String oldBizType, String oldCheckcode, String verifyCode) {
        request(() -> mApi.modifyUserEmail(email, oldBizType, oldCheckcode, verifyCode).execute(),
                mView::modifyEmailSuccess, mView::modifyEmailFail);
    }

    @Override
    public void deleteUsers(String verifyCode) {
        request(() -> mApi.deleteUsers(verifyCode).execute(), mView::deleteUserSuccess, mView::deleteUserFail);
    }

    /**
     * Shows the waiting dialog before subscribing, and both terminal paths dismiss it before
     * calling back. The call's result value is dropped and success only runs the Runnable. Under
     * RxJava 2 a null result from the Callable arrives as a NullPointerException error, so it
     * takes the network-error path.
     */
    private <T> void request(Callable<T> call, Runnable success, Fail fail) {
        mView.showWaitingDialog(null);
        DisposableObserver<T> observer = new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                mView.dismissWaitingDialog();
                success.run();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissWaitingDialog();
                // A BaseException keeps its own code, for example a server rejection of the code.
                // Any other Throwable, such as an IOException from execute(), is reported with
                // VideoGoNetSDKException.NETWORK_ERROR.
                if (e instanceof BaseException) {
                    fail.on(((BaseException) e).getErrorCode(), e.getMessage());
                } else {
                    fail.on(VideoGoNetSDKException.NETWORK_ERROR, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        };
        // The observer is added before subscribing, so a release() that runs while the call is in
        // flight disposes it and neither callback reaches the view.
        mDisposables.add(observer);
        subscribeAsync(Observable.fromCallable(call), observer);
    }

    @Override
    public void release() {
        // clear() disposes the pending requests but leaves the container usable, so requests made
        // after release() still run.
        mDisposables.clear();
    }

    @Override
    public <T> void subscribe(Observable<T> observable, Consumer<T> consumer) {
        mDisposables.add(observable.subscribe(consumer));
    }

    @Override
    public <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribe(observer);
    }

    @Override
    public <T> void subscribeAsync(Observable<T> observable, Consumer<T> consumer) {
        subscribe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), consumer);
    }

    @Override
    public <T> void subscribeAsync(Observable<T> observable, Observer<T> observer) {
        subscribe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), observer);
    }

    @Override
    public <T> void subscribeAsync(Observable<T> observable, Observer<T> observer, Executor executor) {
        // Runs the upstream on the given Executor instead of the IO pool; results still arrive on
        // the main thread.
        subscribe(observable.subscribeOn(Schedulers.from(executor)).observeOn(AndroidSchedulers.mainThread()), observer);
    }
}
