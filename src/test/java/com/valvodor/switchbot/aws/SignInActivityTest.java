package com.valvodor.switchbot.aws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvodor.standin.iot.HubStandIn;
import com.valvodor.standin.signin.UserPoolStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.WonderIoTService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign in, register, reset password, sign out and the cloud sync, driven from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * Password used for every account the tests create.
     */
    private static final String PASS = "secret123";
    /**
     * nanoTime makes the address unique per test instance, so signUp never meets an existing
     * account unless a test creates one on purpose.
     */
    private final String user = "u" + System.nanoTime() + "@example.com";

    @Before
    public void setUp() throws Exception {
        AppRun.startStandIns();
    }

    @Test
    public void registerConfirmsWithMailedCodeAndSignsIn() throws Exception {
        Activity home = mineTab();
        AppRun.click(home, "Sign in");
        Activity signIn = next();
        AppRun.click(signIn, "Sign up");
        Activity register = next();
        type(register, R.id.editTextRegUserId, user);
        type(register, R.id.editTextRegUserPassword, PASS);
        AppRun.click(register, "Agree policy check");
        AppRun.click(register, "Sign up");
        Activity confirm = next();
        type(confirm, R.id.editTextConfirmCode, UserPoolStandIn.lastCode(user));
        AppRun.click(confirm, "Confirm button");
        // The dialog must show the user name directly followed by text_has_confirmed.
        assertTrue(dialogText().contains(user + confirm.getString(R.string.text_has_confirmed)));
        clickInDialog("OK");
        // Each finished screen hands its result to the screen that started it, back down to
        // sign-in, which must then finish.
        back(confirm, register);
        back(register, signIn);
        until(signIn::isFinishing);
        // Matching with the trailing newline asks for the user name as a whole line of the Mine
        // tab's text.
        until(() -> AppRun.screenText(home).contains(user + "\n"));
    }

    @Test
    public void signInFromMineTabThenSignOut() throws Exception {
        account(user);
        Activity home = mineTab();
        AppRun.click(home, "Sign in");
        signIn(next(), PASS);
        until(() -> AppRun.screenText(home).contains(user + "\n"));
        assertTrue(AppRun.screenText(home).contains("Sign out\n"));
        // A session exists while signed in, and the sign-out below must clear it.
        assertNotNull(AppHelper.getCurrSession());

        AppRun.click(home, "Sign out");
        // Sign out asks for confirmation; the OK button is found by its string.
        clickInDialog(home.getString(R.string.str_ok));
        until(() -> AppRun.screenText(home).contains("Sign in\n"));
        assertFalse(AppRun.screenText(home).contains("Sign out"));
        assertNull(AppHelper.getCurrSession());
    }

    @Test
    public void signInSyncsTheCloudDevicesIntoTheHomeList() throws Exception {
        account(user);
        // Seeding before sign-in means the devices can only reach the home list through a sync
        // after sign-in.
        seedCloud(user);
        Activity home = mineTab();
        AppRun.click(home, "Sign in");
        signIn(next(), PASS);
        AppRun.click(home, "Home");
        until(() -> AppRun.screenText(home).contains("Living Hub\n") && AppRun.screenText(home).contains("Kitchen Bot\n"));
    }

    @Test
    public void afterSignInTheServiceListensToTheHubAndAsksItToScan() throws Exception {
        account(user);
        seedCloud(user);
        HubStandIn hub = new HubStandIn("A1B2C3D4E5F6").start(System.getProperty(WonderIoTService.ENDPOINT_KEY));
        List<Intent> scans = new CopyOnWriteArrayList<>();
        // A CopyOnWriteArrayList lets the until loop read the list while the receiver may be
        // adding to it.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scans.add(intent);
            }
        }, new IntentFilter("WONDERIOT.IOT_MESSAGE_SCAN"));
        Activity home = mineTab();
        AppRun.click(home, "Sign in");
        signIn(next(), PASS);
        until(() -> !scans.isEmpty());
        // The hub's first message must be a SCAN command, and the broadcast target is the seeded
        // MAC written with colons.
        assertTrue(hub.received.get(0).startsWith("SCAN "));
        assertEquals("A1:B2:C3:D4:E5:F6", scans.get(0).getStringExtra("WONDERIOT.TARGET_DEVICE"));
        hub.stop();
    }

    @Test
    public void resetPasswordSetsANewPasswordThatSignsIn() throws Exception {
        account(user);
        Activity signIn = signInScreen();
        // true types the mailed code, so the reset is expected to succeed.
        resetPassword(signIn, true);
        until(() -> dialogText().contains(signIn.getString(R.string.Password_successfully_changed)));
        clickInDialog("OK");
        // Signing in with the new password proves the change took effect; signIn fails if the
        // screen never finishes.
        signIn(signIn, "newpass456");
    }

    @Test
    public void signInRefusesEmptyEmailWrongPasswordAndUnconfirmedUser() throws Exception {
        Activity signIn = signInScreen();
        AppRun.click(signIn, "Sign in");
        // An empty e-mail is caught on the screen itself: the message is "Email " plus
        // text_alert_empty_name, and no dialog opens.
        assertEquals("Email " + signIn.getString(R.string.text_alert_empty_name),
                ((TextView) signIn.findViewById(R.id.textViewUserIdMessage)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // The account is created only here, after the empty-e-mail check.
        account(user);
        type(signIn, R.id.editTextUserId, user);
        type(signIn, R.id.editTextUserPassword, "wrong1234");
        AppRun.click(signIn, "Sign in");
        until(() -> dialogText().contains(signIn.getString(R.string.text_sername_or_password_incorrect)));
        // A wrong password leaves the sign-in screen open.
        assertFalse(signIn.isFinishing());

        String unconfirmed = "new-" + user;
        // Signed up but not confirmed, so sign-in must open the confirmation screen with this name
        // filled in.
        UserPoolStandIn.signUp(unconfirmed, PASS, null);
        type(signIn, R.id.editTextUserId, unconfirmed);
        type(signIn, R.id.editTextUserPassword, PASS);
        AppRun.click(signIn, "Sign in");
        Activity confirm = next();
        assertEquals(unconfirmed, ((TextView) confirm.findViewById(R.id.editTextConfirmUserId)).getText().toString());
    }

    @Test
    public void registerRefusesABadEmailAndATakenOne() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterUser.class).setup().get();
        type(register, R.id.editTextRegUserId, "not-an-email");
        type(register, R.id.editTextRegUserPassword, PASS);
        AppRun.click(register, "Sign up");
        // With the policy box unchecked, Sign up sends nothing, so no code exists for the address.
        assertNull(UserPoolStandIn.lastCode("not-an-email"));
        AppRun.click(register, "Agree policy check");
        AppRun.click(register, "Sign up");
        // With the box checked, the malformed address shows the format error, and still no code is
        // issued.
        assertEquals(View.VISIBLE, register.findViewById(R.id.alert_email_format_error).getVisibility());
        assertNull(UserPoolStandIn.lastCode("not-an-email"));

        account(user);
        // Only the e-mail changes; the password typed earlier stays in its field.
        type(register, R.id.editTextRegUserId, user);
        AppRun.click(register, "Sign up");
        until(() -> dialogText().contains(register.getString(R.string.error_user_existed)));
    }

    @Test
    public void wrongConfirmationAndResetCodesShowTheServiceMessage() throws Exception {
        UserPoolStandIn.signUp(user, PASS, null);
        Intent intent = new Intent().putExtra("name", user);
        Activity confirm = Robolectric.buildActivity(SignUpConfirm.class, intent).setup().get();
        type(confirm, R.id.editTextConfirmCode, "000000x");
        AppRun.click(confirm, "Confirm button");
        until(() -> dialogText().contains(confirm.getString(R.string.sign_up_failed) + "\nInvalid verification code"));

        // Confirmed directly, so the reset below starts from a confirmed account.
        UserPoolStandIn.confirmSignUp(user, UserPoolStandIn.lastCode(user));
        Activity signIn = signInScreen();
        resetPassword(signIn, false);
        until(() -> dialogText().contains(signIn.getString(R.string.Forgot_password_failed) + "\nInvalid verification code"));
    }

    // ---- helpers

    /** A confirmed account in the sign-in stand-in. */
    private static void account(String name) {
        UserPoolStandIn.signUp(name, PASS, null);
        // lastCode returns the code that signUp just issued, so confirmation succeeds at once.
        UserPoolStandIn.confirmSignUp(name, UserPoolStandIn.lastCode(name));
    }

    /** A hub and a Bot behind it, posted to the cloud stand-in as the app posts devices (device/v3/postdevice). */
    private static void seedCloud(String name) throws Exception {
        // Single quotes keep the JSON readable here and are turned into double quotes before
        // sending; Kitchen Bot's parent_device points at the hub's MAC.
        String body = "[{'device_mac':'A1B2C3D4E5F6','device_name':'Living Hub','platforms':[],'device_detail':{'device_type':'WoLinkMini',"
                + "'wifi_mac':'A1B2C3D4E5F7','subtopic':'switchlink/A1B2C3D4E5F6/link_to_app','pubtopic':'switchlink/A1B2C3D4E5F6/app_to_link',"
                + "'parent_device':'','support_cmd':[]}},{'device_mac':'C01122334455','device_name':'Kitchen Bot','platforms':[],"
                + "'device_detail':{'device_type':'WoHand','wifi_mac':'','parent_device':'A1B2C3D4E5F6','support_cmd':[]}}]";
        // The base address is read from the cloud.api.url system property.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("cloud.api.url") + "developStage/device/v3/postdevice").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("authorization", UserPoolStandIn.initiateAuth(name, PASS).idToken);
        post.getOutputStream().write(body.replace('\'', '"').getBytes());
        assertEquals(200, post.getResponseCode());
    }

    private static Activity mineTab() throws Exception {
        // On a fresh start SplashActivity lands on the welcome screen, whose Confirm leads home.
        Activity welcome = AppRun.launch(SplashActivity.class);
        AppRun.click(welcome, "Confirm");
        Activity home = AppRun.follow(welcome);
        AppRun.click(home, "Mine");
        return home;
    }

    /** The sign-in screen as HomeMainActivity.openSignInPage starts it. */
    private static Activity signInScreen() {
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    private void signIn(Activity signIn, String password) throws Exception {
        type(signIn, R.id.editTextUserId, user);
        type(signIn, R.id.editTextUserPassword, password);
        AppRun.click(signIn, "Sign in");
        until(signIn::isFinishing);
    }

    /** Forgot password: the e-mail, then the mailed code (or a wrong one) and the new password "newpass456". */
    private void resetPassword(Activity signIn, boolean mailedCode) throws Exception {
        // The link's text is forgot_password followed by "?".
        AppRun.click(signIn, signIn.getString(R.string.forgot_password) + "?");
        Activity email = next();
        type(email, R.id.editTextForgotPasswordPass, user);
        AppRun.click(email, "Get reset code");
        // The e-mail screen finishes and its result goes back to sign-in, which then starts the
        // reset screen.
        back(email, signIn);
        Activity reset = next();
        type(reset, R.id.editTextForgotPasswordCode, mailedCode ? UserPoolStandIn.lastCode(user) : "000000x");
        type(reset, R.id.editTextForgotPasswordNewPass, "newpass456");
        AppRun.click(reset, "Forgot password button");
        back(reset, signIn);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The activity the app started next (bounded wait). */
    @SuppressWarnings("unchecked")
    private static Activity next() throws Exception {
        Intent[] next = new Intent[1];
        // Polls Robolectric's queue of started activities; the one-element array lets the lambda
        // hand back the intent it took.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Builds and resumes the started class with its own intent, so extras such as the user
        // name arrive.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    private static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // Replays the result on the parent with the child's intent, result code and result data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle(300);
    }

    private static void until(BooleanSupplier condition) throws Exception {
        // The condition is checked once before waiting, so one that is already true costs no time;
        // otherwise the wait is up to 150 rounds of 100 ms looper time plus 20 ms sleep.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 150 && !met; i++) {
            AppRun.idle(100);
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        // A dismissed dialog yields empty text, so callers polling for a message match only while
        // it is showing.
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Empty text views are skipped; each non-empty one adds its text and a newline, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void clickInDialog(String text) {
        // Searches only the latest dialog; assertNotNull reports the wanted text when nothing
        // matches.
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, found);
        found.performClick();
        AppRun.idle(300);
    }

    private static View find(View view, String text) {
        // contentEquals compares the whole text, so a partial label does not match, and the first
        // match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
