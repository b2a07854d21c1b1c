/*
 * Holds the views and the countdown that gates asking for a new code, and implements the view
 * contract: toasts, a waiting state that also disables next, a retry view and the presenter. The
 * back arrow, next and reget go to subclass methods. onDestroy stops the timer and releases the
 * presenter.
 */
package com.oblatix.accountmgt;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.oblatix.user.R;
import com.videogo.exception.BaseException;
import com.videogo.main.RootActivity;
import com.videogo.ui.BaseContract;

/**
 * The code-entry screen: a tip, the address the code went to, the code, the action that gets a
 * new code once the countdown has run out, and the next button. Subclasses say what next and
 * a new code do.
 */
public abstract class BaseVerifyV3Activity extends RootActivity implements VerifyCodeContract.View {

    /**
     * 60 seconds pass before a new code can be asked for, ticked once a second.
     */
    private static final long COUNTDOWN_MS = 60_000;

    private TextView mTip;
    private TextView mSubTip;
    private EditText mCode;
    private TextView mReget;
    private Button mNext;
    private View mWaiting;
    private TextView mRetry;
    private CountDownTimer mTimer;
    private BaseContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_verify_v3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTip = findViewById(R.id.verify_tip);
        mSubTip = findViewById(R.id.verify_sub_tip);
        mCode = findViewById(R.id.verify_code_input);
        mReget = findViewById(R.id.verify_reget);
        mNext = findViewById(R.id.verify_next);
        mWaiting = findViewById(R.id.verify_waiting);
        mRetry = findViewById(R.id.verify_retry);
        // Both buttons hand straight to the subclass.
        mReget.setOnClickListener(v -> regetVerifyCode());
        mNext.setOnClickListener(v -> onNextClick());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow goes to the subclass instead of the default handling.
            onTitlteBackClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract void onNextClick();

    public abstract void regetVerifyCode();

    protected abstract void onTitlteBackClick();

    public void setTip(String tip) {
        mTip.setText(tip);
    }

    public void setSubTip(String subTip) {
        mSubTip.setText(subTip);
    }

    public void setNext(int resId) {
        mNext.setText(resId);
    }

    /** The code as typed. */
    public String getVerifyCode() {
        // Spaces around the typed code are dropped.
        return mCode.getText().toString().trim();
    }

    /** A code went out: a new one can be asked for once the countdown has run out. */
    public void startTimer() {
        // Cancelling any running timer first keeps only one countdown alive.
        stopTimer();
        mReget.setEnabled(false);
        mTimer = new CountDownTimer(COUNTDOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 59,400 ms left, the label shows 59, since the division truncates.
                mReget.setText(getString(R.string.verify_reget_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, the reget action is enabled again.
                enableRegetVerifyCode();
            }
        }.start();
    }

    public void enableRegetVerifyCode() {
        // Also ends the countdown early: the timer is cancelled before the label is reset.
        stopTimer();
        mReget.setText(R.string.verify_reget);
        mReget.setEnabled(true);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void showToast(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /** The message with the error code after it. */
    public void showToast(int stringId, int errorCode) {
        // Example: a message "Failed" with code 101 shows as "Failed (101)".
        showToast(getString(stringId) + " (" + errorCode + ")");
    }

    @Override
    public void showToast(BaseException e) {
        // Same format, with the exception's message and error code.
        showToast(e.getMessage() + " (" + e.getErrorCode() + ")");
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showWaitingDialog(@Nullable String message) {
        // The message is not shown; the waiting view appears, and next stays disabled until
        // dismissWaitingDialog.
        mWaiting.setVisibility(View.VISIBLE);
        mNext.setEnabled(false);
    }

    @Override
    public void dismissWaitingDialog() {
        mWaiting.setVisibility(View.GONE);
        mNext.setEnabled(true);
    }

    @Override
    public void showLoadingView() {
        mRetry.setVisibility(View.GONE);
        // Hides any retry view before showing the waiting state.
        showWaitingDialog(null);
    }

    @Override
    public void showLoadingView(int topMargin, int bottomMargin) {
        // The margins are ignored.
        showLoadingView();
    }

    @Override
    public void dismissLoadingRetryView() {
        mRetry.setVisibility(View.GONE);
        dismissWaitingDialog();
    }

    @Override
    public void showRetryView(int topMargin, int bottomMargin, View.OnClickListener listener) {
        showRetryView(listener);
    }

    @Override
    public void showRetryView(View.OnClickListener listener) {
        // Waiting ends and next is enabled again before the retry view shows with the given click
        // listener.
        dismissWaitingDialog();
        mRetry.setOnClickListener(listener);
        mRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(BaseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps it from updating the label after the screen is gone; the
        // presenter is released with the screen.
        stopTimer();
        if (mPresenter != null) {
            mPresenter.release();
        }
        super.onDestroy();
    }
}
