/*
 * Asks the server to send a verification SMS to the signed-in user's phone under the
 * DEVICE_DECRYPT business type, then reports the outcome to the listener. doInBackground returns
 * one of two things: an SmsRespInfo built from that phone and type, or the VideoGoNetSDKException
 * it caught. onPostExecute tells the two apart by their type.
 */
package com.videogo.devicemgt;

import android.app.Activity;

import com.videogo.accountmgt.AccountApi;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.restful.bean.resp.SmsRespInfo;

/** Has the server send an SMS code to the account's phone for a device operation (decrypting its video). */
public class GetDeviceOpSmsCodeTask extends HikAsyncTask<Void, Void, Object> {

    public interface GetDeviceOpSmsCodeListener {
        void onGetDeviceOpSmsCodeFail(int errorCode, String errorInfo);

        void onGetDeviceOpSmsCodeSuccess(SmsRespInfo smsRespInfo);
    }

    public static final String BIZ_TYPE = "DEVICE_DECRYPT";
    private final GetDeviceOpSmsCodeListener listener;

    public GetDeviceOpSmsCodeTask(Activity activity, GetDeviceOpSmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Void... params) {
        try {
            UserInfo userInfo = AccountMgtCtrl.getInstance().fetchUserInfo();
            // The answer's body is not read here. Success means only that this call threw no
            // VideoGoNetSDKException.
            RetrofitFactory.getRetrofit().create(AccountApi.class).getVerifyCode(userInfo.getPhone(), BIZ_TYPE).execute();
            return new SmsRespInfo(userInfo.getPhone(), BIZ_TYPE);
        } catch (VideoGoNetSDKException e) {
            return e;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (result instanceof SmsRespInfo) {
            listener.onGetDeviceOpSmsCodeSuccess((SmsRespInfo) result);
        } else {
            // The only other result doInBackground returns is the caught exception, so this cast
            // holds; its code and message go to the listener.
            VideoGoNetSDKException error = (VideoGoNetSDKException) result;
            listener.onGetDeviceOpSmsCodeFail(error.getErrorCode(), error.getMessage());
        }
    }
}
