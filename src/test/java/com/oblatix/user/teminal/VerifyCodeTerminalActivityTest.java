/*
 * Drives VerifyCodeTerminalActivity against a StubServer started from the seed before each case
 * and stopped after it. A recording listener turns each callback into a string in heard, and the
 * tests compare that list with the expected sequence of input, check and undo.
 */
package com.oblatix.user.teminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatix.accountmgt.view.BaseVerifyCodeView;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.oblatix.user.R;
import com.videogo.accountmgt.AccountMgtCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTerminalActivityTest {

    private StubServer stub;
    private final List<String> heard = new ArrayList<>();
    private final VerifyCodeTerminalActivity.VerifyCodeActvityListener listener = new VerifyCodeTerminalActivity.VerifyCodeActvityListener() {
        @Override
        public boolean onVerifyCodeInputFinish(Context context, String smsCode, String bizType, String account,
                                               int msgType, VerifyCodeTerminalActivity.VerifyCodeResultListener l) {
            // Records every argument, so the assertion also checks the bizType, account and
            // msgType handed back.
            heard.add("input " + smsCode + " " + bizType + " " + account + " " + msgType);
            return false;
        }

        @Override
        public void onCheckVerifySuccess(String verifyCode) {
            heard.add("checked " + verifyCode);
        }

        @Override
        public void onUndo() {
            heard.add("undo");
        }
    };

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    @Test
    public void codeSentToThePhoneIsHandedToTheListenerAndCheckedByTheServer() throws Exception {
        Activity main = AppHost.launch();
        // Starts the screen from the launched activity with the user info fetched from the server
        // and a terminal count of 2, which appears in the select_teminal_tv label.
        VerifyCodeTerminalActivity.Companion.create(main, "TERMINAL_VERIFY", AccountMgtCtrl.getInstance().fetchUserInfo(),
                BaseVerifyCodeView.VERIFY_TYPE_PHONE, 2, listener);
        VerifyCodeTerminalActivity screen = (VerifyCodeTerminalActivity) AppHost.openStarted();
        assertEquals("Signed in on 2 terminals", ((TextView) screen.findViewById(R.id.select_teminal_tv)).getText().toString());
        // The server keeps each sent code under "bizType|account", so waiting for verifyCodes
        // means the send request has arrived.
        AppHost.waitUntil(() -> stub.state.has("verifyCodes"));
        String code = stub.state.getAsJsonObject("verifyCodes").get("TERMINAL_VERIFY|15550104477").getAsString();

        AppHost.waitUntil(() -> codeInput(screen.getBaseVerifyCodeView()).getVisibility() == View.VISIBLE);
        codeInput(screen.getBaseVerifyCodeView()).setText(code);
        // Two entries mean the listener has heard both the typed input and the server's successful
        // check.
        AppHost.waitUntil(() -> heard.size() == 2);
        // Pressing back adds "undo" as the third entry and finishes the screen.
        screen.findViewById(R.id.iv_btn_back).performClick();

        assertEquals(List.of("input " + code + " TERMINAL_VERIFY 15550104477 1", "checked " + code, "undo"), heard);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutUserInfoTheSentCodeIsStillAskedFor() throws Exception {
        Activity main = AppHost.launch();
        VerifyCodeTerminalActivity.Companion.create(main, "USER_DELETE", null, BaseVerifyCodeView.VERIFY_TYPE_PHONE, listener);
        VerifyCodeTerminalActivity screen = (VerifyCodeTerminalActivity) AppHost.openStarted();

        AppHost.waitUntil(() -> codeInput(screen.getBaseVerifyCodeView()).getVisibility() == View.VISIBLE);
    }

    /**
     * Takes the last child of the verify-code view as its input field; the cast fails if a
     * different view comes last.
     */
    private static EditText codeInput(ViewGroup view) {
        return (EditText) view.getChildAt(view.getChildCount() - 1);
    }
}
