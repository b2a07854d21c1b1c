/*
 * Lets Retrofit interfaces declare EzvizCall<T>: get claims only that return type, and Gson parses
 * the body as T. RealCall turns every failure into VideoGoNetSDKException, whether it is a
 * transport error, an HTTP status or the server's own result code. Callers such as
 * YsLiveOperationHelper therefore need one catch or one error path for all of them.
 */
package com.videogo.http.core.adapter.call;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.v3.BaseRespV3;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Makes Retrofit methods that return EzvizCall: each execution runs the request on the calling
 * thread and checks the result code of BaseRespV3 and BaseResp answers.
 */
public class EzvizCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null tells Retrofit that this factory does not handle the type, so methods returning
        // Observable or Call fall through to the next factories.
        if (getRawType(returnType) != EzvizCall.class) {
            return null;
        }
        // For EzvizCall<OperationsResp> the body type is OperationsResp; a raw EzvizCall parses
        // its body as Object.
        final Type bodyType = returnType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
        return new CallAdapter<Object, EzvizCall<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public EzvizCall<Object> adapt(Call<Object> call) {
                return new RealCall<>(call);
            }
        };
    }

    static final class RealCall<T> implements EzvizCall<T> {
        private final Call<T> call;

        RealCall(Call<T> call) {
            this.call = call;
        }

        @Override
        public T execute() throws VideoGoNetSDKException {
            Response<T> response;
            try {
                // A Retrofit Call can run only once, so each execute works on a clone and the same
                // EzvizCall can be run again.
                response = call.clone().execute();
            } catch (IOException e) {
                // No answer at all (an IOException) becomes NETWORK_ERROR with the exception's
                // message.
                throw new VideoGoNetSDKException(e.getMessage(), VideoGoNetSDKException.NETWORK_ERROR);
            }
            if (!response.isSuccessful()) {
                // A non-2xx HTTP status becomes the error code itself, e.g. 404, with no body
                // attached.
                throw new VideoGoNetSDKException(response.message(), response.code());
            }
            T body = response.body();
            if (body instanceof BaseRespV3) {
                BaseRespV3.Meta meta = ((BaseRespV3) body).meta;
                // A missing meta counts as success.
                if (meta != null && meta.code != BaseRespV3.SUCCESS) {
                    throw new VideoGoNetSDKException(meta.message, meta.code, body);
                }
            } else if (body instanceof BaseResp) {
                BaseResp resp = (BaseResp) body;
                // A null resultCode counts as success. "1003" throws with code 1003, and a code
                // that is not a number, such as "E1", falls back to NETWORK_ERROR.
                if (resp.resultCode != null && !BaseResp.SUCCESS.equals(resp.resultCode)) {
                    int code;
                    try {
                        code = Integer.parseInt(resp.resultCode);
                    } catch (NumberFormatException e) {
                        code = VideoGoNetSDKException.NETWORK_ERROR;
                    }
                    throw new VideoGoNetSDKException(resp.resultDes, code, body);
                }
            }
            // Also reached with a null body or with a body of neither base type, which is returned
            // as it is.
            return body;
        }
    }
}
