/*
 * Drives VerifyCodeActivity for each verification type against the stub server, whose state
 * records each code it sends under verifyCodes, keyed as type|address. Tests reach the screen
 * through the account screen's buttons or with an intent carrying the type and address extras,
 * read the sent code from the stub state, type it and press next, then check the screen that
 * opens, the server state, the app's cached user and the latest toast. The helpers must run in
 * this order: open the screen, wait for its code, then enter it.
 */
package com.oblatix.accountmgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblatix.localmgt.accountsecurity.PermanentlyDeleteSuccessActivity;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;
import com.oblatix.user.R;
import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {

    /**
     * Code keys for the old-phone, old-email and delete steps are built from these, so they must
     * match the seeded account.
     */
    private static final String PHONE = "15550104477";
    private static final String EMAIL = "maria.keller@example.com";

    private StubServer stub;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
        // The controller is a singleton reached through getInstance, so its cached user is cleared
        // to keep one test's account out of the next.
        AccountMgtCtrl.getInstance().clearUserInfo();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    @Test
    public void oldPhoneCodeOpensTheNewAddressInputWithTheOldCode() throws Exception {
        Activity input = AppHost.open(verifyOld(R.id.account_change_phone, "UPDATE_VALIDATE_OLD_PHONE|" + PHONE));

        assertTrue(input instanceof InputPhoneEmailActivity);
        assertEquals("UPDATE_VALIDATE_OLD_PHONE", extra(input, "com.oblatix.tvEXTRA_OLD_VERIFYCODE_BIZ_TYPE"));
        // The old code and its type are handed on to the new-address screen as extras.
        assertEquals(code("UPDATE_VALIDATE_OLD_PHONE|" + PHONE), extra(input, "com.oblatix.tvEXTRA_OLD_VERIFYCODE"));
    }

    @Test
    public void oldEmailCodeOpensTheNewAddressInputWithTheOldCode() throws Exception {
        Activity input = AppHost.open(verifyOld(R.id.account_change_email, "UPDATE_VALIDATE_OLD_EMAIL|" + EMAIL));

        assertTrue(input instanceof InputPhoneEmailActivity);
        assertEquals("UPDATE_VALIDATE_OLD_EMAIL", extra(input, "com.oblatix.tvEXTRA_OLD_VERIFYCODE_BIZ_TYPE"));
        assertEquals(code("UPDATE_VALIDATE_OLD_EMAIL|" + EMAIL), extra(input, "com.oblatix.tvEXTRA_OLD_VERIFYCODE"));
    }

    @Test
    public void newPhoneCodeChangesThePhoneOnTheServerAndInTheApp() throws Exception {
        // With the username equal to the phone, changing the phone is expected to change the
        // stored username too; the email test keeps maria.keller.
        account().addProperty("username", PHONE);
        Activity input = AppHost.open(verifyOld(R.id.account_change_phone, "UPDATE_VALIDATE_OLD_PHONE|" + PHONE));

        Intent next = verifyNew(input, "15550109988", "UPDATE_VALIDATE_NEW_PHONE|15550109988");

        assertEquals(AccountMgtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("15550109988", account().get("phone").getAsString());
        // The masked form keeps the first three and last four digits: 15550109988 becomes
        // 155****9988.
        assertEquals("155****9988", account().get("confusedPhone").getAsString());
        assertEquals("15550109988", AccountMgtCtrl.getInstance().getUserInfo().getPhone());
        assertEquals("15550109988", LocalInfo.getInstance().getUserName());
        assertEquals("Phone number changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newEmailCodeChangesTheEmailOnTheServerAndInTheApp() throws Exception {
        Activity input = AppHost.open(verifyOld(R.id.account_change_email, "UPDATE_VALIDATE_OLD_EMAIL|" + EMAIL));

        Intent next = verifyNew(input, "mk@example.org", "UPDATE_VALIDATE_NEW_EMAIL|mk@example.org");

        assertEquals(AccountMgtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mk@example.org", account().get("email").getAsString());
        assertEquals("mk@example.org", AccountMgtCtrl.getInstance().getUserInfo().getEmail());
        assertEquals("maria.keller", LocalInfo.getInstance().getUserName());
        assertEquals("Email changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteCodeDeletesTheAccountAndLogsOut() throws Exception {
        Activity verify = click(accountScreen(), R.id.account_delete);
        assertEquals("A verification code was sent to your phone", text(verify, R.id.verify_tip));

        // The delete code is keyed by the phone, as the tip says it went to the phone.
        Activity done = AppHost.open(enterCode(verify, code("USER_DELETE|" + PHONE)));

        assertTrue(done instanceof PermanentlyDeleteSuccessActivity);
        // The account is gone from the stub state, and the app's cached user, user name and user
        // id are cleared.
        assertFalse(stub.state.has("account"));
        assertNull(AccountMgtCtrl.getInstance().getUserInfo());
        assertEquals("", LocalInfo.getInstance().getUserName());
        assertEquals("", LocalInfo.getInstance().getUserId());
        assertTrue(AppHost.texts(done.getWindow().getDecorView()).contains("Your account has been deleted permanently."));
    }

    @Test
    public void alarmContactCodeReturnsOk() throws Exception {
        Activity verify = AppHost.open(new Intent(AppHost.context(), VerifyCodeActivity.class)
                .putExtra("com.oblatix.tvEXTRA_GET_VERIFYCODE_BIZ_TYPE", "ADD_ALARM_CONTACT")
                .putExtra("com.oblatix.tvEXTRA_PHONE_OR_EMAIL_INFO", "15550107766"));

        // No screen opens for this type, so enterCode waits for the waiting view to hide instead.
        enterCode(verify, code("ADD_ALARM_CONTACT|15550107766"), false);

        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("Verification succeeded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeShowsTheFailureAndStays() throws Exception {
        Activity verify = click(accountScreen(), R.id.account_change_phone);
        String code = code("UPDATE_VALIDATE_OLD_PHONE|" + PHONE);
        // Swaps the first digit for 1, or for 2 when it already is 1, so the wrong code always
        // differs: 482913 becomes 182913.
        String wrong = code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1);

        enterCode(verify, wrong, false);
        // The failure toast comes after the server answers, so the test waits for any toast.
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("The verification code is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.openStarted());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void refusedEmailBindingOnAnAccountWithoutEmailShowsBindingFailure() throws Exception {
        // Removing both email fields and refetching makes the app see an account with no email
        // before the binding.
        account().remove("email");
        account().remove("confusedEmail");
        AccountMgtCtrl.getInstance().fetchUserInfo();
        Activity verify = AppHost.open(new Intent(AppHost.context(), VerifyCodeActivity.class)
                .putExtra("com.oblatix.tvEXTRA_GET_VERIFYCODE_BIZ_TYPE", "UPDATE_VALIDATE_NEW_EMAIL")
                .putExtra("com.oblatix.tvEXTRA_PHONE_OR_EMAIL_INFO", "mk@example.org"));

        enterCode(verify, code("UPDATE_VALIDATE_NEW_EMAIL|mk@example.org"), false);
        // The stub is expected to refuse the binding, and the account stays without an email.
        AppHost.waitUntil(() -> "Binding failed".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(account().has("email"));
    }

    @Test
    public void unknownTypeSendsNoCodeAndNextDoesNothing() throws Exception {
        Activity verify = AppHost.open(new Intent(AppHost.context(), VerifyCodeActivity.class)
                .putExtra("com.oblatix.tvEXTRA_GET_VERIFYCODE_BIZ_TYPE", "SOMETHING_ELSE"));
        verify.findViewById(R.id.verify_next).performClick();
        // Real time for any request to start, then idle; no verifyCodes entry means no code was
        // ever requested.
        Thread.sleep(300);
        AppHost.idle();

        assertFalse(stub.state.has("verifyCodes"));
        assertFalse(verify.isFinishing());
        assertNull(AppHost.openStarted());
    }

    /**
     * Opens the account screen from the launcher once the user info has loaded, and returns after
     * its actions are visible.
     */
    private Activity accountScreen() throws Exception {
        Activity main = AppHost.launch();
        AppHost.waitUntil(() -> AccountMgtCtrl.getInstance().getUserInfo() != null);
        Activity account = click(main, R.id.account_mgt);
        AppHost.waitUntil(() -> account.findViewById(R.id.account_actions).getVisibility() == View.VISIBLE);
        return account;
    }

    private Intent verifyOld(int button, String codeKey) throws Exception {
        // Clicks the button that starts verifying the old address, enters the code sent for
        // codeKey and returns the intent of the screen that follows.
        return enterCode(click(accountScreen(), button), code(codeKey));
    }

    private Intent verifyNew(Activity input, String address, String codeKey) throws Exception {
        ((EditText) input.findViewById(R.id.input_phone_email)).setText(address);
        Activity verify = click(input, R.id.input_next);
        // The verify screen is expected to show the address typed on the input screen.
        assertEquals(address, text(verify, R.id.verify_sub_tip));
        return enterCode(verify, code(codeKey));
    }

    private Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // openStarted returns the activity the click started, or null when none started, as the
        // wrong-code test expects.
        return AppHost.openStarted();
    }

    private Intent enterCode(Activity verify, String code) throws Exception {
        enterCode(verify, code, true);
        // getNextStartedActivity takes the intent off the queue, while the wait only peeks so the
        // intent is still there for this call.
        return shadowOf((Application) AppHost.context()).getNextStartedActivity();
    }

    private void enterCode(Activity verify, String code, boolean waitForNext) throws Exception {
        ((EditText) verify.findViewById(R.id.verify_code_input)).setText(code);
        verify.findViewById(R.id.verify_next).performClick();
        Application app = (Application) AppHost.context();
        // Waits either for an activity to be started or for the screen's waiting view to be GONE
        // again.
        AppHost.waitUntil(() -> waitForNext ? shadowOf(app).peekNextStartedActivity() != null
                : verify.findViewById(R.id.verify_waiting).getVisibility() == View.GONE);
    }

    /** The code that the server sent, once it has. */
    private String code(String key) throws Exception {
        // The stub writes the code when the screen asks for one, so the test polls until the key
        // appears.
        AppHost.waitUntil(() -> stub.state.has("verifyCodes") && stub.state.getAsJsonObject("verifyCodes").has(key));
        return stub.state.getAsJsonObject("verifyCodes").get(key).getAsString();
    }

    private JsonObject account() {
        return stub.state.getAsJsonObject("account");
    }

    private static String extra(Activity activity, String name) {
        return activity.getIntent().getStringExtra(name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
