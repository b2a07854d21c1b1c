/*
 * initData must run before render or any click, because every later step reads the listener,
 * business type and user info it stores. render either sends a code at once or shows the phone or
 * email choice. send requests the code off the main thread, then shows the code field and a
 * 60-second countdown, after which the tip resends to the same target. At six typed digits the
 * listener may take the code; if it does not, the view checks it with the server and clears the
 * field on failure. Detaching drops pending requests and cancels the timer.
 */
package com.oblatix.accountmgt.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.user.R;
import com.videogo.accountmgt.AccountApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.pre.http.bean.user.UserInfo;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Gets a code sent to the account's phone or email and takes it: the listener hears the typed
 * code and, unless it checks the code itself, the server's check of it, or that the user went
 * back.
 */
public class BaseVerifyCodeView extends LinearLayout {

    /** Verify types of render(): the code goes to the phone or the email; any other lets the user choose. */
    public static final int VERIFY_TYPE_PHONE = 1;
    public static final int VERIFY_TYPE_EMAIL = 2;

    /**
     * The watcher acts only when the text is exactly this long, so a seventh digit triggers
     * nothing, and deleting back to six triggers again.
     */
    private static final int CODE_LENGTH = 6;
    private static final long COUNTDOWN_MS = 60_000;

    public interface VerifyCodeListener {
        /** The code is typed in full; true when the listener checks it itself. */
        boolean onVerifyCodeInputFinish(String smsCode, String bizType, String account, int msgType);

        void onCheckVerifySuccess(String verifyCode);

        void onUndo();
    }

    private final TextView mTypeHint;
    private final View mSelectLayout;
    private final TextView mSelectPhone;
    private final TextView mSelectEmail;
    private final TextView mSelectTerminal;
    private final View mCountdownLayout;
    private final View mCountdownProgress;
    private final TextView mCountdownTip;
    private final EditText mCodeInput;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Non-null only while a countdown runs; stopCountdown nulls it.
     */
    private CountDownTimer mTimer;
    private String mBizType;
    private UserInfo mUserInfo;
    private VerifyCodeListener mListener;
    /**
     * The unmasked phone or email of the last send, null without user info; the server check of
     * the typed code reuses it.
     */
    private String mAccount;
    /**
     * The target of the last send, which the resend tip sends to again.
     */
    private int mMsgType;

    public BaseVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.base_verify_code_layout, this);
        mTypeHint = findViewById(R.id.tv_verify_type_hint);
        mSelectLayout = findViewById(R.id.select_layout);
        mSelectPhone = findViewById(R.id.select_phone_tv);
        mSelectEmail = findViewById(R.id.select_email_tv);
        mSelectTerminal = findViewById(R.id.select_teminal_tv);
        mCountdownLayout = findViewById(R.id.verify_code_tip);
        mCountdownProgress = findViewById(R.id.progress_countdown);
        mCountdownTip = findViewById(R.id.tv_countdown_tip);
        // The code field is built here, not in the layout, and stays hidden until a send succeeds.
        mCodeInput = new EditText(context);
        mCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCodeInput.setHint(R.string.register_input_verify_code);
        mCodeInput.setVisibility(GONE);
        addView(mCodeInput);
        mCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH) {
                    onCodeInput(s.toString());
                }
            }
        });
        // Needs initData first, since mListener is null until then.
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> mListener.onUndo());
        mSelectPhone.setOnClickListener(v -> send(VERIFY_TYPE_PHONE));
        mSelectEmail.setOnClickListener(v -> send(VERIFY_TYPE_EMAIL));
        // Enabled only after stopCountdown, so it cannot resend while a request or countdown is
        // running.
        mCountdownTip.setOnClickListener(v -> send(mMsgType));
    }

    public void initData(String bizType, UserInfo userInfo, int userTerminalCount, VerifyCodeListener listener) {
        mBizType = bizType;
        mUserInfo = userInfo;
        mListener = listener;
        // The masked values are only for display; an empty or null one hides its option, and a
        // terminal count of 0 hides the terminal option.
        String phone = userInfo == null ? null : userInfo.getConfusedPhone();
        String email = userInfo == null ? null : userInfo.getConfusedEmail();
        mSelectPhone.setText(phone);
        mSelectPhone.setVisibility(TextUtils.isEmpty(phone) ? GONE : VISIBLE);
        mSelectEmail.setText(email);
        mSelectEmail.setVisibility(TextUtils.isEmpty(email) ? GONE : VISIBLE);
        mSelectTerminal.setText(getContext().getString(R.string.verify_terminal_count, userTerminalCount));
        mSelectTerminal.setVisibility(userTerminalCount > 0 ? VISIBLE : GONE);
    }

    public void render(int verifyType) {
        if (verifyType == VERIFY_TYPE_PHONE || verifyType == VERIFY_TYPE_EMAIL) {
            send(verifyType);
        } else {
            mTypeHint.setText(R.string.verify_select_way);
            mSelectLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The tip is disabled before the request. On failure, stopCountdown enables it again with the
     * reget text so the user can retry.
     */
    private void send(int msgType) {
        mMsgType = msgType;
        boolean phone = msgType == VERIFY_TYPE_PHONE;
        // With no user info the account is null and the request goes out without one.
        mAccount = mUserInfo == null ? null : phone ? mUserInfo.getPhone() : mUserInfo.getEmail();
        mSelectLayout.setVisibility(GONE);
        mCountdownTip.setEnabled(false);
        request(() -> api().getVerifyCode(mAccount, mBizType).execute(), () -> {
            mTypeHint.setText(getContext().getString(R.string.verify_code_sent_to,
                    mUserInfo == null ? "" : phone ? mUserInfo.getConfusedPhone() : mUserInfo.getConfusedEmail()));
            mCodeInput.setVisibility(VISIBLE);
            mCodeInput.requestFocus();
            startCountdown();
        }, () -> {
            toast(R.string.register_get_verify_code_fail);
            stopCountdown();
        });
    }

    private void onCodeInput(String code) {
        // A true return means the listener checks the code itself, and no server check is made.
        if (!mListener.onVerifyCodeInputFinish(code, mBizType, mAccount, mMsgType)) {
            request(() -> api().checkVerifyCode(mAccount, code, mBizType).execute(),
                    () -> mListener.onCheckVerifySuccess(code), () -> {
                        toast(R.string.register_verify_code_is_incorrect);
                        // Clearing the field calls afterTextChanged with length 0, which does
                        // nothing, so the user simply retypes.
                        mCodeInput.setText("");
                    });
        }
    }

    private void startCountdown() {
        mCountdownLayout.setVisibility(VISIBLE);
        mCountdownProgress.setVisibility(VISIBLE);
        mTimer = new CountDownTimer(COUNTDOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows 59.
                mCountdownTip.setText(getContext().getString(R.string.verify_reget_countdown,
                        (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                stopCountdown();
            }
        }.start();
    }

    /**
     * Serves both the natural end of the countdown and a failed send. Either way it leaves the tip
     * visible, hides the spinner and makes the tip clickable.
     */
    private void stopCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mCountdownLayout.setVisibility(VISIBLE);
        mCountdownProgress.setVisibility(GONE);
        mCountdownTip.setText(R.string.verify_reget);
        mCountdownTip.setEnabled(true);
    }

    private AccountApi api() {
        // Builds a new API proxy on each call instead of keeping one.
        return RetrofitFactory.getRetrofit().create(AccountApi.class);
    }

    /**
     * Every error, including a null result under RxJava 2, runs fail, and the result value is
     * ignored. Both callbacks run on the main thread.
     */
    private <T> void request(Callable<T> call, Runnable success, Runnable fail) {
        mDisposables.add(Observable.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> success.run(), error -> fail.run()));
    }

    private void toast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing first keeps late results from touching a detached view; cancelling the timer
        // stops further tick updates.
        mDisposables.clear();
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
