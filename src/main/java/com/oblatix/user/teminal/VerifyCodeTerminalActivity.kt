/*
 * Shows a screen for entering a verification code and passes its events back to whoever opened it.
 * create() puts the business type, user info, verify type and terminal count into Intent extras,
 * stores the caller's listener in a static field, and then starts the activity. onCreate reads the
 * extras back and hands them to BaseVerifyCodeView. It also gives the view an adapter that
 * forwards code entry, success and undo to that static listener, and then renders the view for the
 * verify type. The listener lives in the companion, so each create() call replaces it and
 * onDestroy sets it to null.
 */
package com.oblatix.user.teminal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.oblatix.accountmgt.view.BaseVerifyCodeView
import com.oblatix.user.R
import com.oblatix.utils.AndroidBug5497Workaround
import com.videogo.main.RootActivity
import com.videogo.pre.http.bean.user.UserInfo
import kotlin.jvm.JvmField

class VerifyCodeTerminalActivity : RootActivity() {

    lateinit var baseVerifyCodeView: BaseVerifyCodeView
    var isCheckFinish = false
    var verifyCodeResultListener: VerifyCodeResultListener? = null

    companion object {
        const val KEY_USER_INFO = "KEY_USER_INFO"
        const val KEY_VERIFY_TYPE = "KEY_VERIFY_TYPE"
        const val KEY_BIZ_TYPE = "KEY_BIZ_TYPE"
        const val KEY_USER_TERMINAL_COUNT = "KEY_USER_TERMINAL_COUNT"

        @JvmField
        var verifyCodeListener: VerifyCodeActvityListener? = null
        /**
         * Passes -1 as the terminal count, which is the same value onCreate uses when that extra
         * is missing.
         */
        fun create(context: Context, bizType: String, userInfo: UserInfo?, verifyType: Int, verifyCodeListener: VerifyCodeActvityListener) {
            create(context, bizType, userInfo, verifyType, -1, verifyCodeListener)
        }

        fun create(context: Context, bizType: String, userInfo: UserInfo?, verifyType: Int, userTerminalcount: Int, verifyCodeListener: VerifyCodeActvityListener) {
            val intent = Intent(context, VerifyCodeTerminalActivity::class.java).apply {
                putExtra(KEY_BIZ_TYPE, bizType)
                putExtra(KEY_USER_INFO, userInfo)
                putExtra(KEY_VERIFY_TYPE, verifyType)
                putExtra(KEY_USER_TERMINAL_COUNT, userTerminalcount)
            }
            // Assigned before startActivity so the listener is already in place when onCreate
            // forwards events to it.
            Companion.verifyCodeListener = verifyCodeListener
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_code_terminal)
        AndroidBug5497Workaround.assistActivity(this)
        baseVerifyCodeView = findViewById<View>(R.id.main_view) as BaseVerifyCodeView
        // UserInfo may be null; it travels as a Serializable extra.
        val userInfo = intent?.getSerializableExtra(KEY_USER_INFO) as UserInfo?
        val verifyType = intent?.getIntExtra(KEY_VERIFY_TYPE, -1)
        val bizType = intent?.getStringExtra(KEY_BIZ_TYPE)
        // If the count extra is missing, the value is -1.
        val userTerminalCount = intent?.getIntExtra(KEY_USER_TERMINAL_COUNT, -1) ?: -1
        // The !! throws if the activity was started without a business type, as happens when it is
        // opened other than through create(). initData has to run before render.
        baseVerifyCodeView.initData(bizType!!, userInfo, userTerminalCount, object : BaseVerifyCodeView.VerifyCodeListener {
            override fun onVerifyCodeInputFinish(smsCode: String?, bizType: String, account: String, msgType: Int): Boolean {
                // With no listener set, the result is false.
                return verifyCodeListener?.onVerifyCodeInputFinish(this@VerifyCodeTerminalActivity, smsCode, bizType, account, msgType, verifyCodeResultListener)
                        ?: false
            }

            override fun onCheckVerifySuccess(verifyCode: String) {
                verifyCodeListener?.onCheckVerifySuccess(verifyCode = verifyCode)
            }

            override fun onUndo() {
                // Routing undo through onBackPressed closes the screen, hides the keyboard and
                // notifies the listener in one path.
                this@VerifyCodeTerminalActivity.onBackPressed()
            }
        })
        // getIntExtra already falls back to -1, so this only fails when intent itself is null.
        baseVerifyCodeView.render(verifyType!!)
    }

    override fun onBackPressed() {
        // super closes the screen first; the keyboard is hidden and the listener is notified
        // afterwards.
        super.onBackPressed()
        hideInputMethod()
        verifyCodeListener?.onUndo()
    }

    override fun onDestroy() {
        super.onDestroy()
        verifyCodeListener = null
    }

    /**
     * Implemented by the caller of create(). onVerifyCodeInputFinish gets this activity as its
     * context and returns the value the view receives.
     */
    interface VerifyCodeActvityListener {
        fun onVerifyCodeInputFinish(context: Context, smsCode: String?, bizType: String, account: String, msgType: Int, verifyCodeResultListener: VerifyCodeResultListener?): Boolean
        fun onCheckVerifySuccess(verifyCode: String)
        fun onUndo()
    }

    /**
     * Reports whether a submitted code passed the check.
     */
    interface VerifyCodeResultListener {
        fun verifyCodeResult(isSuccess: Boolean)
    }

}
