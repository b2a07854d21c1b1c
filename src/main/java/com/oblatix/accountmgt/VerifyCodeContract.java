/*
 * Declares the view and presenter interfaces for the verification-code screen. The presenter
 * requests, checks and applies codes. Each of those operations has a success callback and a fail
 * callback on View, and the fail callbacks carry an error code and a message. The subscribe
 * methods let the presenter run Observable work with either a Consumer or an Observer, with async
 * variants and one that takes an Executor.
 */
package com.oblatix.accountmgt;

import androidx.annotation.Nullable;

import com.videogo.exception.BaseException;
import com.videogo.ui.BaseContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Executor;

public class VerifyCodeContract {

    /**
     * Besides the result callbacks, View carries the common dialog, toast, loading and retry
     * methods, so the presenter can drive the whole screen through this one interface.
     */
    public interface View {
        void closePage();
        /**
         * 显示等待框
         */
        void showWaitingDialog(@Nullable String message);

        /**
         * 隐藏等待框
         */
        void dismissWaitingDialog();

        void showToast(BaseException e);

        void showToast(String errorMessage);

        void showToast(int stringId);

        void showLoadingView();

        void showLoadingView(int topMargin, int bottomMargin);

        void dismissLoadingRetryView();

        void showRetryView(int topMargin, int bottomMargin, android.view.View.OnClickListener listener);

        void showRetryView(android.view.View.OnClickListener listener);

        /**
         * Returns the base presenter type, so callers cast it to VerifyCodeContract.Presenter, as
         * the activity does.
         */
        BaseContract.Presenter getPresenter();

        void setPresenter(BaseContract.Presenter presenter);

        void getVerifyCodeSuccess();

        void getVerifyCodeFail(int errorCode, String msg);

        void checkVerifyCodeSuccess();

        void checkVerifyCodeFail(int errorCode, String msg);

        void modifyPhoneSuccess();

        void modifyPhoneFail(int errorCode, String msg);

        void modifyEmailSuccess();

        void modifyEmailFail(int errorCode, String msg);

        void deleteUserSuccess();

        void deleteUserFail(int errorCode, String msg);

    }

    public interface Presenter extends BaseContract.Presenter {
        /**
         * The two-argument form passes the target address. The one-argument form passes none and
         * is used by the old-address and delete flows.
         */
        void getVerifyCode(String phoneOrEmail, String biz);

        void getVerifyCode(String biz);

        void checkVerifyCode(String phoneOrEmail, String checkCode, String biz);

        /**
         * oldBizType and oldCheckcode come from the earlier old-address check step.
         */
        void modifyUserPhone(String phone, String oldBizType, String oldCheckcode, String VerifyCode);

        void modifyUserEmail(String email, String oldBizType, String oldCheckcode, String VerifyCode);

        void deleteUsers(String VerifyCode);

        void release();

        <T> void subscribe(Observable<T> observable, Consumer<T> consumer);

        <T> void subscribe(Observable<T> observable, Observer<T> observer);

        <T> void subscribeAsync(Observable<T> observable, Consumer<T> consumer);

        <T> void subscribeAsync(Observable<T> observable, Observer<T> observer);

        <T> void subscribeAsync(Observable<T> observable, Observer<T> observer, Executor executor);
    }

}
