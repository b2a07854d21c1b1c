/*
 * Builds a code field and a confirm button in code. Each confirm runs a background task that first
 * checks the typed code against the phone and business type from "smsinfo", then fetches the
 * device's key by serial. The task returns either the key String or the caught exception, and
 * onPostExecute branches on that type. On success it finishes with RESULT_OK; on failure it shows
 * a toast with the error code and stays open for another try.
 */
package com.oblatix.device.verifycode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.oblatix.R;
import com.videogo.accountmgt.AccountApi;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.util.Utils;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Takes the SMS code sent for decrypting a device's video (extra "smsinfo") and, once the server
 * accepts it, returns the device's video password as "encryptKey".
 */
public class DeviceVerifyCodeActivity extends RootActivity {

    /**
     * Retrofit substitutes the serial from the extra into the path.
     */
    interface EncryptKeyApi {
        @GET("v3/devices/{deviceSerial}/encryptkey")
        EzvizCall<EncryptKeyResp> getEncryptKey(@Path("deviceSerial") String deviceSerial);
    }

    static class EncryptKeyResp extends BaseRespV3 {
        /**
         * Read after a successful call as the result passed back to the caller.
         */
        String encryptKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String serial = getIntent().getStringExtra("com.oblatix.tv.EXTRA_DEVICE_ID");
        SmsRespInfo smsInfo = (SmsRespInfo) getIntent().getSerializableExtra("smsinfo");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint(R.string.device_verify_code_hint);
        Button confirm = new Button(this);
        confirm.setText(R.string.confirm);
        layout.addView(code);
        layout.addView(confirm);
        setContentView(layout);
        // Each click starts a new task; nothing stops a second click while one is running.
        confirm.setOnClickListener(v -> new HikAsyncTask<Void, Void, Object>() {
            @Override
            public Object doInBackground(Void... params) {
                // A VideoGoNetSDKException from either request ends the task with that exception,
                // so the key request runs only once the check call has returned.
                try {
                    RetrofitFactory.getRetrofit().create(AccountApi.class).checkVerifyCode(smsInfo.getPhone(), code.getText().toString(),
                            smsInfo.getBizType()).execute();
                    return RetrofitFactory.getRetrofit().create(EncryptKeyApi.class).getEncryptKey(serial).execute().encryptKey;
                } catch (VideoGoNetSDKException e) {
                    return e;
                }
            }

            @Override
            public void onPostExecute(Object result) {
                // Any result that is not a String is treated as the caught exception, and its
                // error code goes into the toast.
                if (result instanceof String) {
                    setResult(RESULT_OK, new Intent().putExtra("encryptKey", (String) result));
                    finish();
                } else {
                    Utils.showToast(DeviceVerifyCodeActivity.this, R.string.get_encrypt_key_fail, ((VideoGoNetSDKException) result).getErrorCode());
                }
            }
        }.execute());
    }
}
