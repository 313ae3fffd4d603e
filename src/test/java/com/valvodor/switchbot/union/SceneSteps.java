package com.valvodor.switchbot.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.standin.signin.UserPoolStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.aws.SignInActivity;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.union.UnionBean.UnionScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Steps the scene and timer tests share: a signed-in start and screens started for a result. */
public final class SceneSteps {
    /**
     * addDevices stores this as the Bot's MAC; the scenes' JSON names the same Bot without colons,
     * as C01122334455.
     */
    public static final String BOT = "C0:11:22:33:44:55";

    /**
     * Only static steps; never instantiated.
     */
    private SceneSteps() {
    }

    /**
     * A new confirmed account signs in at the gate of the scenes tab's add button; then the app is
     * started again from the launcher, now signed in, and its home screen is returned.
     */
    public static HomeMainActivity signedInHome() throws Exception {
        AppRun.startStandIns();
        // The nano time makes the address new on each call, so every call signs up its own
        // account.
        String user = "u" + System.nanoTime() + "@example.com";
        UserPoolStandIn.signUp(user, "Secret123!", Collections.singletonMap("email", user));
        UserPoolStandIn.confirmSignUp(user, UserPoolStandIn.lastCode(user));
        Activity start = AppRun.launch(SplashActivity.class);
        AppRun.click(start, "Confirm");
        HomeMainActivity home = (HomeMainActivity) AppRun.follow(start);
        AppRun.click(home, "Scenes");
        // Signed out, this button starts the sign-in screen, which the cast on the next line
        // requires.
        home.findViewById(R.id.cv_add_scene_btn).performClick();
        SignInActivity sign = (SignInActivity) start(home);
        ((EditText) sign.findViewById(R.id.editTextUserId)).setText(user);
        ((EditText) sign.findViewById(R.id.editTextUserPassword)).setText("Secret123!");
        sign.logIn(null);
        // The sign-in screen finishes once the log-in succeeds; only then is its result handed to
        // home.
        until(sign::isFinishing);
        back(home, sign);
        until(home::getIotStatus);
        // Empties the queue of started screens, so later reads see only starts made after this
        // method.
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
            // the screens this first run opened
        }
        // Signed in, this launch has to end on the home screen; any other screen fails the cast.
        return (HomeMainActivity) AppRun.launch(SplashActivity.class);
    }

    /** The screen the activity started last, created and shown. */
    public static Activity start(Activity from) throws Exception {
        // Lets the click's start reach the queue before it is read.
        AppRun.idle(300);
        // Null when nothing was started, and the class lookup below then throws.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        // Only the newest start is built; draining the rest keeps a later call from picking up an
        // older one.
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            // older starts (newest comes first)
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
        // Built with the started intent, so its extras reach the screen; setup runs it through
        // create, start and resume.
        Activity activity = Robolectric.buildActivity(cls, next.intent).setup().get();
        AppRun.idle(500);
        return activity;
    }

    /** Hands the result of a closed screen back to the screen that started it. */
    public static void back(Activity parent, Activity child) {
        AppRun.idle(300);
        // The child's own intent names the request this result answers; code and data are whatever
        // the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle(300);
    }

    /** Lets background work and the main looper run until the condition holds (at most ~6 s). */
    public static void until(BooleanSupplier condition) throws Exception {
        // 60 rounds of 100 ms looper time plus 20 ms real sleep. It returns without failing if the
        // condition never holds, so callers assert afterwards.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            AppRun.idle(100);
            Thread.sleep(20);
        }
    }

    /** The account's Bot (with cloud service) and a hub with a TV remote, as earlier jobs leave them. */
    public static void addDevices(Activity activity) {
        // Written straight to the local Room database; nothing goes to the cloud.
        RemoteDeviceRoomDatabase db = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(activity);
        WoBasicDevice bot = new WoBasicDevice();
        bot.mDeviceMac = BOT;
        bot.mDeviceType = "WoHand";
        bot.mDeviceName = "My Bot";
        // The chained assignment sets both flags to true.
        bot.isUploaded = bot.cloudServiceAble = true;
        bot.platforms.add("alexa");
        WoBasicDevice hub = new WoBasicDevice();
        hub.mDeviceMac = "D0:11:22:33:44:66";
        hub.mDeviceType = "WoLinkMini";
        hub.mDeviceName = "Hub";
        hub.isUploaded = true;
        db.useWoDeviceDataDao().insertItems(bot, hub);
        RemoteDeviceItem tv = new RemoteDeviceItem();
        tv.setRemoteID("02-202001011200-11");
        tv.setDeviceType(2);
        tv.setDeviceName("Living TV");
        // The TV belongs to the hub through the hub's MAC.
        tv.setParentHubMac(hub.mDeviceMac);
        tv.setCode(new byte[64]);
        db.useRemoteDeviceDao().insertRemoteDevice(tv);
    }

    /** The texts of a view and its shown children, one a line. */
    public static String text(View view) {
        // A view that is not VISIBLE adds nothing, and neither does any of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each text ends in a newline, so a match on "Name\n" matches a whole label.
        String text = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    /** The account's scenes as the app reads them from the cloud. */
    public static ArrayList<UnionScene> scenes() throws Exception {
        CompletableFuture<ArrayList<UnionScene>> done = new CompletableFuture<>();
        HttpUtils.getSceneStatus(new HttpCallBack<ArrayList>() {
            public void start() {
            }

            @SuppressWarnings("unchecked")
            public void success(ArrayList list) {
                done.complete(list);
            }

            public void fail(int code, String message, Throwable t) {
                done.completeExceptionally(new AssertionError(code + " " + message));
            }
        });
        // Waits at most 10 s. A fail callback surfaces here as an ExecutionException that wraps
        // the AssertionError.
        return done.get(10, TimeUnit.SECONDS);
    }

    /** Stores a scene in the account the way the app saves one; returns the cloud's status code. */
    public static int saveScene(String json) throws Exception {
        CompletableFuture<Integer> done = new CompletableFuture<>();
        HttpUtils.addSceneStatus(json, new HttpCallBack<Integer>() {
            public void start() {
            }

            public void success(Integer code) {
                // Success always yields 100, whatever the callback carries; callers assert 100.
                done.complete(100);
            }

            public void fail(int code, String message, Throwable t) {
                // A failure resolves with the cloud's code instead of throwing, so callers can
                // assert on it.
                done.complete(code);
            }
        });
        return done.get(10, TimeUnit.SECONDS);
    }
}
