/*
 * Runs one verification-code step for several account flows, chosen by the business-type string in
 * the launching intent: checking the old phone or email, confirming a new phone or email, deleting
 * the account, and adding an alarm contact. onCreate sets the screen texts and asks the presenter
 * to send a code. The presenter reports back through the View callbacks, and a Next tap sends the
 * typed code to be checked. After a successful check, the screen either moves to the next screen,
 * asks the presenter to apply the change or the deletion, or returns RESULT_OK. The modify and
 * delete results update the cached user info and the stored user name before navigating away.
 */
package com.oblatix.accountmgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.localmgt.accountsecurity.PermanentlyDeleteSuccessActivity;
import com.oblatix.user.R;
import com.oblatix.xrouter.XRouter;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.login.LoginCtrl;
import com.videogo.pre.http.bean.user.UserInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.MainNavigator;

/**
 * 验证码校验交互界面
 */
@Route(path = "/user/AccountVerifyCodeActivity", extras = 5)
public class VerifyCodeActivity extends BaseVerifyV3Activity implements VerifyCodeContract.View{
    public static final String TAG = "VerifyCodeActivity";

    public VerifyCodePresenter mPresenter;

    /**
     * 手机号码或者邮箱号
     */
    public String mEmailOrPhone;

    /**
     * 旧的验证码
     */
    public String mOldCheckcode;

    /**
     * 获取验证码的业务类型
     */
    public String mType = "";

    /**
     * 旧验证码的业务类型
     */
    public String mOldBizType;

    /**
     * Read only in the USER_DELETE flow. The default of 0, used when the extra is missing, makes
     * the page close.
     */
    public int mSendto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The presenter must be set before the branches below, because each branch casts
        // getPresenter() to VerifyCodeContract.Presenter to request a code.
        setPresenter(new VerifyCodePresenter(this, this));

        // mType can be null if its extra is absent. Every comparison calls equalsIgnoreCase on the
        // literal, so a null type matches no branch, and the page shows only the title without
        // requesting a code.
        mEmailOrPhone = getIntent().getStringExtra("com.oblatix.tvEXTRA_PHONE_OR_EMAIL_INFO");
        mOldCheckcode = getIntent().getStringExtra("com.oblatix.tvEXTRA_OLD_VERIFYCODE");
        mOldBizType = getIntent().getStringExtra("com.oblatix.tvEXTRA_OLD_VERIFYCODE_BIZ_TYPE");
        mType = getIntent().getStringExtra("com.oblatix.tvEXTRA_GET_VERIFYCODE_BIZ_TYPE");

        setTitle(R.string.register_input_verify_code);
        // Old-phone and old-email flows use the one-argument getVerifyCode with no address. The
        // new-address and alarm-contact flows pass mEmailOrPhone as the target.
        if ("UPDATE_VALIDATE_OLD_PHONE".equalsIgnoreCase(mType)) {
            setTip(getString(R.string.verify_code_sent_to_phonenumber));
            setSubTip(mEmailOrPhone);
            setNext(R.string.next_button_txt);
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mType);
        } else if ("UPDATE_VALIDATE_OLD_EMAIL".equalsIgnoreCase(mType)) {
            setTip(getString(R.string.verify_code_sent_to_mailbox));
            setSubTip(mEmailOrPhone);
            setNext(R.string.next_button_txt);
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mType);
        } else if ("UPDATE_VALIDATE_NEW_PHONE".equalsIgnoreCase(mType)) {
            setTip(getString(R.string.verify_code_sent_to_new_phonenumber));
            setSubTip(mEmailOrPhone);
            // New-address flows finish on this screen, so the button reads complete rather than
            // next.
            setNext(R.string.complete_txt);
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mEmailOrPhone, mType);
        } else if ("UPDATE_VALIDATE_NEW_EMAIL".equalsIgnoreCase(mType)) {
            setTip(getString(R.string.verify_code_sent_to_new_mailbox));
            setSubTip(mEmailOrPhone);
            setNext(R.string.complete_txt);
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mEmailOrPhone, mType);
        } else if ("USER_DELETE".equalsIgnoreCase(mType)) {
            // Only targets 28 and 29 set a tip. Any other value, including the missing-extra
            // default of 0, closes the page.
            mSendto = getIntent().getIntExtra("com.oblatix.tvEXTRA_VERIFYCODE_SEND_TO", 0);
            if (mSendto == 0) {
                finish();
            }
            // 28: 发送到手机，29: 发送到邮箱
            if (mSendto == 28) {
                setTip(getString(R.string.verify_code_sent_to_phonenumber));
            } else if (mSendto == 29) {
                setTip(getString(R.string.verify_code_sent_to_mailbox));
            } else {
                finish();
                // Returning here stops the code request and the remaining setup for an unsupported
                // target.
                return;
            }
            setSubTip(mEmailOrPhone);
            setNext(R.string.complete_txt);
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mType);
        } else if ("ADD_ALARM_CONTACT".equalsIgnoreCase(mType)) {
            setTip(getString(R.string.receiver_send_message_hint));
            setSubTip(mEmailOrPhone);
            setNext(R.string.confirm);
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mEmailOrPhone, mType);
        }
    }

    @Override
    public void getVerifyCodeSuccess() {
        // Called by the presenter once a code has been sent. The countdown starts here rather than
        // when the request is made.
        startTimer();
    }

    @Override
    public void getVerifyCodeFail(int errorCode, String msg) {
        // The failure toast is chosen from the error code only, and the msg text is not shown.
        handleGetCheckCodeFail(errorCode);
        // Re-enables the resend action so the user can ask again right after a failed request.
        enableRegetVerifyCode();
    }

    @Override
    public void checkVerifyCodeSuccess() {
        if ("UPDATE_VALIDATE_OLD_PHONE".equalsIgnoreCase(mType)) {
            // Old-address flows forward all original extras plus the just-checked code and its
            // business type. The new-address flow reads these same two extras into mOldCheckcode
            // and mOldBizType in onCreate.
            Intent nextStepIntent = new Intent(this, InputPhoneEmailActivity.class);
            // Copying the extras keeps the main-tab and from flags that the modify success
            // handlers read later.
            nextStepIntent.putExtras(getIntent().getExtras());
            nextStepIntent.putExtra("com.oblatix.tvEXTRA_OLD_VERIFYCODE_BIZ_TYPE", "UPDATE_VALIDATE_OLD_PHONE");
            nextStepIntent.putExtra("com.oblatix.tvEXTRA_OLD_VERIFYCODE", getVerifyCode());
            startActivity(nextStepIntent);
        } else if ("UPDATE_VALIDATE_OLD_EMAIL".equalsIgnoreCase(mType)) {
            Intent nextStepIntent = new Intent(this, InputPhoneEmailActivity.class);
            nextStepIntent.putExtras(getIntent().getExtras());
            nextStepIntent.putExtra("com.oblatix.tvEXTRA_OLD_VERIFYCODE_BIZ_TYPE", "UPDATE_VALIDATE_OLD_EMAIL");
            nextStepIntent.putExtra("com.oblatix.tvEXTRA_OLD_VERIFYCODE", getVerifyCode());
            startActivity(nextStepIntent);
        } else if ("UPDATE_VALIDATE_NEW_PHONE".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).modifyUserPhone(mEmailOrPhone, mOldBizType, mOldCheckcode, getVerifyCode());
        } else if ("UPDATE_VALIDATE_NEW_EMAIL".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).modifyUserEmail(mEmailOrPhone, mOldBizType, mOldCheckcode, getVerifyCode());
        } else if ("USER_DELETE".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).deleteUsers(getVerifyCode());
        } else if ("ADD_ALARM_CONTACT".equalsIgnoreCase(mType)) {
            // Adding an alarm contact needs only the check, so the caller just receives RESULT_OK.
            showToast(R.string.check_pin_success);
            setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void checkVerifyCodeFail(int errorCode, String msg) {
        handleChcekFail(errorCode);
    }

    @Override
    public void onNextClick() {
        // Old-address and delete checks send an empty string as the address. New-address and
        // alarm-contact checks send mEmailOrPhone.
        if ("UPDATE_VALIDATE_OLD_PHONE".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).checkVerifyCode("", getVerifyCode(), mType);
        } else if ("UPDATE_VALIDATE_OLD_EMAIL".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).checkVerifyCode("", getVerifyCode(), mType);
        } else if ("UPDATE_VALIDATE_NEW_PHONE".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).checkVerifyCode(mEmailOrPhone, getVerifyCode(), mType);
        } else if ("UPDATE_VALIDATE_NEW_EMAIL".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).checkVerifyCode(mEmailOrPhone, getVerifyCode(), mType);
        } else if ("USER_DELETE".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).checkVerifyCode("", getVerifyCode(), mType);
        } else if ("ADD_ALARM_CONTACT".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).checkVerifyCode(mEmailOrPhone, getVerifyCode(), mType);
        }
    }

    @Override
    public void regetVerifyCode() {
        // Repeats the same request form that onCreate uses for each type. A type matching no
        // branch sends nothing.
        if ("UPDATE_VALIDATE_OLD_PHONE".equalsIgnoreCase(mType) || "UPDATE_VALIDATE_OLD_EMAIL".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mType);
        } else if ("UPDATE_VALIDATE_NEW_PHONE".equalsIgnoreCase(mType) || "UPDATE_VALIDATE_NEW_EMAIL".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mEmailOrPhone, mType);
        } else if ("USER_DELETE".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mType);
        } else if ("ADD_ALARM_CONTACT".equalsIgnoreCase(mType)) {
            ((VerifyCodeContract.Presenter) getPresenter()).getVerifyCode(mEmailOrPhone, mType);
        }
    }

    @Override
    public void modifyPhoneSuccess() {
        // The toast is chosen from the cached user info before it is updated: an empty
        // getConfusedPhone() gives binding success, otherwise modify success.
        UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
        String preUserName = LocalInfo.getInstance().getUserName();
        if(TextUtils.isEmpty(userInfo.getConfusedPhone())){
            showToast(R.string.binding_success);
        }else{
            showToast(R.string.modify_phone_success);
        }

        // If the stored user name equals the old phone, ignoring case, it is replaced with the new
        // number. This check must run before setPhone below overwrites the old value.
        if(!TextUtils.isEmpty(userInfo.getPhone()) && userInfo.getPhone().equalsIgnoreCase(preUserName)
                && "UPDATE_VALIDATE_NEW_PHONE".equalsIgnoreCase(mType)){
            LocalInfo.getInstance().setUserName(mEmailOrPhone);
        }
        userInfo.setPhone(mEmailOrPhone);
        AccountMgtCtrl.getInstance().setUserInfo(userInfo);
        // The main-tab extra takes priority, and the return keeps the from or account navigation
        // below from also running.
        if (getIntent().getBooleanExtra("com.oblatix.tvEXTRA_GOTO_MAINTAB", false)){
            ActivityUtil.backToMain();
            finish();
            return;
        }

        // The presence of the from key alone, whatever its value, routes to the email alert
        // screen. Otherwise the account screen is reopened with CLEAR_TOP, which removes the
        // activities above it.
        if(getIntent().getExtras().containsKey("from")){
            XRouter.getRouter().create(MainNavigator.class).toEmailAlertActivity();
            finish();
        }else{
            Intent goBindPhone = new Intent(VerifyCodeActivity.this, AccountMgtActivity.class);
            goBindPhone.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goBindPhone);
            finish();
        }
    }

    @Override
    public void modifyPhoneFail(int errorCode, String msg) {
       // One code has its own message. Otherwise the wording depends on whether getConfusedPhone()
       // was empty. The fallback joins the message and the code, so msg "busy" with code 500 shows
       // "busy500", and an empty msg shows just "500".
       if (errorCode == 101006) {
            showToast(R.string.register_get_only_once);
        } else if(TextUtils.isEmpty(AccountMgtCtrl.getInstance().getUserInfo().getConfusedPhone())){
            showToast(R.string.bind_terminal_failure);
        } else{
            showToast("" + (TextUtils.isEmpty(msg) ? "" : msg) + errorCode);
        }
    }

    @Override
    public void modifyEmailSuccess() {
        // Mirrors modifyPhoneSuccess for email. The toast follows getConfusedEmail(), the user
        // name changes when it matched the old email, and navigation is the same.
        UserInfo userInfo = AccountMgtCtrl.getInstance().getUserInfo();
        if(TextUtils.isEmpty(userInfo.getConfusedEmail())){
            showToast(R.string.binding_success);
        }else{
            showToast(R.string.modify_email_success);
        }

        String preUserName = LocalInfo.getInstance().getUserName();
        if(!TextUtils.isEmpty(userInfo.getEmail()) && userInfo.getEmail().equalsIgnoreCase(preUserName)
                && "UPDATE_VALIDATE_NEW_EMAIL".equalsIgnoreCase(mType)){
            LocalInfo.getInstance().setUserName(mEmailOrPhone);
        }
        userInfo.setEmail(mEmailOrPhone);
        AccountMgtCtrl.getInstance().setUserInfo(userInfo);
        if (getIntent().getBooleanExtra("com.oblatix.tvEXTRA_GOTO_MAINTAB", false)){
            ActivityUtil.backToMain();
            finish();
            return;
        }
        if(getIntent().getExtras().containsKey("from")){
            XRouter.getRouter().create(MainNavigator.class).toEmailAlertActivity();
            finish();
        }else{
            Intent goBindPhone = new Intent(VerifyCodeActivity.this, AccountMgtActivity.class);
            goBindPhone.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goBindPhone);
            finish();
        }
    }

    @Override
    public void modifyEmailFail(int errorCode, String msg) {
        // Same structure as modifyPhoneFail, with its own specific code and the email-based check.
        if (errorCode == 101026) {
            showToast(R.string.register_email_get_only_once);
        } else if(TextUtils.isEmpty(AccountMgtCtrl.getInstance().getUserInfo().getConfusedEmail())){
            showToast(R.string.bind_terminal_failure);
        } else {
            showToast("" + (TextUtils.isEmpty(msg) ? "" : msg) + errorCode);
        }
    }

    @Override
    public void deleteUserSuccess() {
        // Clears the cached account and the stored user name before logging out. Then it opens the
        // deletion-success screen with CLEAR_TOP and closes this one.
        AccountMgtCtrl.getInstance().clearUserInfo();
        LocalInfo.getInstance().setUserName("");
        LocalInfo.getInstance().O(0);
        LocalInfo.getInstance().T(0);
        LoginCtrl.getInstance().logout(this);
        LocalInfo.getInstance().b0("");
        Intent intent = new Intent(this, PermanentlyDeleteSuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void deleteUserFail(int errorCode, String msg) {
        // Passes the error code along with the failure message resource to the toast.
        showToast(R.string.permanently_delete_fail, errorCode);
    }

    private void handleChcekFail(int errorCode){
        // Maps check-failure codes to fixed messages. Unknown codes fall back to a generic
        // check-failed message without the code.
        switch (errorCode) {
            case 101012:
                showToast(R.string.verify_code_invalid);
                break;
            case 101013:
                showToast(R.string.no_account_found);
                break;
            case 101011:
                showToast(R.string.register_verify_code_is_incorrect);
                break;
            case 101043:
                showToast(R.string.register_code_reget_tip);
                break;
            case 101008:
                showToast(R.string.phone_num_illegal);
                break;
            case 101041:
                showToast(R.string.too_frequent_try_again);
                break;
            default:
                showToast(R.string.verify_code_check_fail);
                break;
        }
    }

    /**
     * 获取验证码失败（用户不存在、频繁获取、验证码过期、其他）
     */
    private void handleGetCheckCodeFail(int errorCode) {
        // Code 101013 gets a different message here than in the check handler. Unlike that
        // handler, the default case also passes the error code to the toast.
        switch (errorCode) {
            case 101010:
                showToast(R.string.register_get_verify_code_fail);
                break;
            case 101013:
                // The message for 101013 depends on LocalInfo.getInstance().isRussianRegion().
                if (LocalInfo.getInstance().isRussianRegion()){
                    showToast(R.string.login_user_name_error_russia);
                } else {
                    showToast(R.string.login_user_name_error);
                }
                break;
            case 99990:
                showToast(R.string.no_permission);
                break;
            case 101041:
                showToast(R.string.too_frequent_try_again);
                break;
            case 101006:
                showToast(R.string.register_get_only_once);
                break;
            case 101026:
                showToast(R.string.register_email_get_only_once);
                break;
            default:
                showToast(R.string.register_get_verify_code_fail, errorCode);
                break;
        }
    }

    @Override
    protected void onTitlteBackClick() {
        // The title-bar back button behaves like the system back key.
        onBackPressed();
    }
}
