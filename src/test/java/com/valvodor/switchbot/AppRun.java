/*
 * Drives the app end to end inside Robolectric tests. startStandIns must come first in each test:
 * it starts CloudStandIn, IotBrokerStandIn and BleDeviceStandIn, publishes their addresses as
 * system properties, and resets the app's static singletons whenever Robolectric hands out a new
 * Application. The sign-in, storeDevices, postToCloud and addToAccount helpers put an account and
 * devices in place. launch, next and follow create the activities the app starts, and screenText,
 * find, click and screenshot read and act on what is shown. Every wait advances the main looper's
 * clock and also sleeps briefly, so work on other threads gets real time to finish.
 */
package com.valvodor.switchbot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.standin.cloud.CloudStandIn;
import com.valvodor.standin.iot.IotBrokerStandIn;
import com.valvodor.standin.signin.UserPoolStandIn;
import com.valvodor.switchbot.newMainUI.ui.adapter.MultiTypeAdapter;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.home.HomeFragment;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.utils.ThreadPoolUtils;
import com.valvodor.switchbot.aws.SignInActivity;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as a user would under Robolectric: starts the stand-ins on this machine and points the app at them,
 * launches an activity, follows the activities it starts, reads what is on screen and clicks views by their text.
 */
public final class AppRun {
    /**
     * Started once per JVM and kept across tests; its endpoint stays in the system property set
     * below.
     */
    private static IotBrokerStandIn broker;
    /**
     * The Application the singletons were last dropped for; a different one means a new test has
     * begun.
     */
    private static Application resetFor;
    /**
     * The IoT service made for the current Application; it is destroyed at the next fresh start,
     * before the singletons are dropped.
     */
    private static WonderIoTService service;
    /** Process-wide singletons of the app and its libraries (class#field), dropped before each run. */
    private static final String[] SINGLETONS = {"com.valvodor.switchbot.aws.AppHelper#userPool",
            "com.valvodor.switchbot.aws.AppHelper#user", "com.valvodor.switchbot.aws.AppHelper#currSession",
            "com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase#INSTANCE",
            "com.valvodor.remote.room.appDb.RoomAppDatabase#INSTANCE", "com.valvodor.switchbot.utils.LocalData#INSTANCE",
            "com.valvodor.switchbot.newBle.WoBleManager#instance",
            "com.valvodor.switchbot.newMainUI.ui.notifications.PlugAlertManager#INSTANCE",
            "com.valvodor.switchbot.utils.ThreadPoolUtils#instance",
            "org.greenrobot.eventbus.EventBus#defaultInstance",
            "no.nordicsemi.android.dfu.DfuServiceListenerHelper#mProgressBroadcastReceiver",
            "no.nordicsemi.android.dfu.DfuServiceListenerHelper#mLogBroadcastReceiver",
            "androidx.localbroadcastmanager.content.LocalBroadcastManager#mInstance"};

    private AppRun() {
    }

    /**
     * Starts the cloud, MQTT broker and BLE device stand-ins once per JVM and points the app's settings at them.
     * Each call starts the app as a new process would: the last run's IoT service is stopped and the singletons
     * it left (Robolectric keeps static fields between tests) are dropped.
     */
    public static Application startStandIns() throws Exception {
        // Each test has a new Application (a new process, as far as the app can tell): once per app, stop the previous
        // run's IoT service and drop the singletons it left.
        boolean fresh = RuntimeEnvironment.getApplication() != resetFor;
        // The old service is torn down first, while the singletons it used are still set.
        if (fresh) {
            resetFor = RuntimeEnvironment.getApplication();
            if (service != null) {
                service.onDestroy();
            }
            for (String name : SINGLETONS) {
                // Each entry is split at '#', the class is loaded by name and its static field is
                // set to null, private or not. A class or field that cannot be found throws out of
                // this method and fails the test.
                Field field = Class.forName(name.substring(0, name.indexOf('#'))).getDeclaredField(name.substring(name.indexOf('#') + 1));
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // The property doubles as the started flag: the cloud server starts only while no URL is
        // set, and the URL it returns is also what postDevicesJson and cloudDevices call.
        if (System.getProperty("cloud.api.url") == null) {
            System.setProperty("cloud.api.url", CloudStandIn.start(0));
        }
        // The broker likewise starts once, and its endpoint is published under ENDPOINT_KEY.
        if (broker == null) {
            broker = new IotBrokerStandIn(0);
            System.setProperty(WonderIoTService.ENDPOINT_KEY, broker.start());
        }
        Application app = RuntimeEnvironment.getApplication();
        // Granted on every call, because the grant belongs to the Application and each new one
        // starts without it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (fresh) {
            // A BLE device with a fixed address, and the IoT service, are set up only for a new
            // Application.
            new BleDeviceStandIn("C0:11:22:33:44:55", (byte) 0x48).start(app);
            service = IotBrokerStandIn.serveIoTService(app);
        }
        return app;
    }

    /**
     * Stores devices given as "Type:Name,Type:Name" in the local device table the way the cloud sync does (uploaded,
     * curtains as their group's main device), with made-up addresses.
     */
    public static void storeDevices(String list) {
        // n counts only stored entries, so "Bot:A,Plug:B" stores A at C0:AA:00:00:00:01 and B at
        // C0:AA:00:00:00:02. Entries without ':' are skipped.
        int n = 0;
        for (String entry : list.split(",")) {
            if (entry.contains(":")) {
                WoBasicDevice device = new WoBasicDevice();
                // Split at the first ':', so a name may itself contain colons; both parts are
                // trimmed.
                device.mDeviceType = entry.substring(0, entry.indexOf(':')).trim();
                device.mDeviceName = entry.substring(entry.indexOf(':') + 1).trim();
                device.mDeviceMac = String.format("C0:AA:00:00:00:%02X", ++n);
                device.isUploaded = true;
                device.isMainDevice = true;
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(RuntimeEnvironment.getApplication())
                        .useWoDeviceDataDao().insertItems(device);
            }
        }
    }

    /** Lets the main looper run the app's posted work for the given time. */
    public static void idle(long millis) {
        // Advances the looper's virtual clock and runs everything due by then; it does not sleep,
        // so other threads get no real time here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (at most about 30 s), else fails. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round gives the looper 100 ms of virtual time and other threads 50 ms of real
        // sleep. 300 rounds cap the wait at 30 s of looper time and about 15 s of sleep.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition that comes true in the last round still
        // passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Signs a new user up, then in on SignInActivity as a user types it, and waits until signing in has synced the
     * account's devices into the database. Returns the user name.
     */
    public static String signIn() throws Exception {
        // nanoTime makes each user name new, so repeated runs never meet an existing account.
        String user = "u" + System.nanoTime() + "@example.com";
        UserPoolStandIn.signUp(user, "Secret123", Map.of("email", user));
        UserPoolStandIn.confirmSignUp(user, UserPoolStandIn.lastCode(user));
        // Registered before signing in, so a sync broadcast sent during logIn is not missed. The
        // array lets the anonymous receiver set the flag, which a plain local could not be.
        boolean[] synced = {false};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synced[0] = true;
            }
        }, new IntentFilter("WONDERIOT.NET_GET_DATA"));
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.editTextUserId)).setText(user);
        ((EditText) signIn.findViewById(R.id.editTextUserPassword)).setText("Secret123");
        // logIn is called directly with a null view, after the two fields above were filled.
        signIn.logIn(null);
        waitFor(() -> synced[0]);
        return user;
    }

    /** Adds the devices to the signed-in account in the cloud stand-in, as the add screens do, and waits for its answer. */
    public static void postToCloud(WoDevice... devices) throws InterruptedException {
        boolean[] done = {false};
        // Only success sets the flag; a failure leaves it false, so waitFor ends in "timed out".
        HttpUtils.postDeviceV3(new HttpCallBack<Integer>() {
            public void start() {
            }

            public void success(Integer result) {
                done[0] = true;
            }

            public void fail(int code, String message, Throwable throwable) {
            }
        }, devices);
        waitFor(() -> done[0]);
    }

    /** Posts devices as JSON (single quotes for double) to the signed-in account, as the app posts them (device/v3/postdevice). */
    public static void postDevicesJson(String body) throws Exception {
        // Needs a signed-in session, because the current session's id token goes in the
        // authorization header.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("cloud.api.url") + "developStage/device/v3/postdevice").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("authorization", AppHelper.getCurrSession().getIdToken().getJWTToken());
        // Every single quote becomes a double quote, so {'name':'A'} is sent as {"name":"A"}, and
        // an apostrophe inside a value is changed too. getBytes uses the platform's default
        // charset.
        post.getOutputStream().write(body.replace('\'', '"').getBytes());
        // getResponseCode sends the request and reads the status; anything but 200 fails the test.
        assertEquals(200, post.getResponseCode());
    }

    /** Adds the device to the signed-in user's account in the cloud and syncs the account into the local database. */
    public static void addToAccount(String user, WoDevice device) throws InterruptedException {
        postToCloud(device);
        // After asking for the account's devices, the wait polls the local table until a row with
        // the device's address appears.
        HttpUtils.getAllSortDevices(user);
        waitFor(() -> RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(RuntimeEnvironment.getApplication())
                .useWoDeviceDataDao().getWoBasicDevice(device.mDeviceMac) != null);
    }

    /** The home tab's device list. */
    public static RecyclerView homeList(HomeMainActivity home) {
        // HomeFragment must already have a view, so the home activity must be set up first.
        return ((HomeFragment) home.getFragment(HomeFragment.class)).getView().findViewById(R.id.recycler_view);
    }

    /** The device of the home list's row with that address, or null while it is not listed. */
    public static WoDevice homeRow(HomeMainActivity home, String mac) {
        // Every adapter item is cast to Device; rows whose data is not a WoDevice are passed over.
        for (Object item : ((MultiTypeAdapter) homeList(home).getAdapter()).getItems()) {
            Object device = ((Device) item).getData();
            if (device instanceof WoDevice && ((WoDevice) device).mDeviceMac.equals(mac)) {
                return (WoDevice) device;
            }
        }
        return null;
    }

    /** The signed-in account's devices as the cloud stand-in keeps them. */
    public static String cloudDevices() {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(System.getProperty("cloud.api.url") + "developStage/device/v1/getdevice").openConnection();
            get.setRequestProperty("authorization", AppHelper.getCurrSession().getIdToken().getJWTToken());
            // Checked failures come back as IllegalStateException, which lets this be called
            // inside a waitFor condition, where a BooleanSupplier cannot throw checked exceptions.
            return new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches an activity and follows every activity it (and its successors) start, returning the last one. */
    public static Activity launch(Class<? extends Activity> cls) throws Exception {
        // setup() creates, starts and resumes the activity before its successors are followed.
        return follow(Robolectric.buildActivity(cls).setup().get());
    }

    /** Launches the activity the intent names (as the app builds it) and follows what it starts. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        // The intent must name a component. Its class is loaded by name, and the intent itself,
        // not a parcelled copy, is passed.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return follow(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** Creates and shows the activity the app started last (waits up to about 10 s for it to be started). */
    public static Activity next() throws Exception {
        Intent next = null;
        // Up to 50 rounds of 200 ms of looper time, about 10 s in all.
        for (int i = 0; i < 50 && next == null; i++) {
            idle(200);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no activity started");
        }
        // visible() also attaches and lays out the window, so views have sizes; the following 500
        // ms of looper time lets posted work run.
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().visible().get();
        idle(500);
        return activity;
    }

    /**
     * Follows up to 20 activity starts in a chain, setting each new activity up and then waiting
     * for the next. It returns the newest one when nothing else starts within about 12 s of looper
     * time (60 rounds of 200 ms, plus 20 ms of sleep each).
     */
    public static Activity follow(Activity current) throws Exception {
        for (int i = 0; i < 20; i++) {
            Intent next = null;
            for (int wait = 0; wait < 60 && next == null; wait++) {
                idle(200);
                Thread.sleep(20);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // A started intent without a component, such as an implicit one, also ends the chain,
            // since there is no class to build.
            if (next == null || next.getComponent() == null) {
                return current;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // As on Android, the new activity gets its own copy of the intent: the extras go through a Parcel.
            Parcel parcel = Parcel.obtain();
            next.writeToParcel(parcel, 0);
            // The read position must go back to 0 after writing, or createFromParcel would start
            // past the data; the parcel is recycled once the copy is made.
            parcel.setDataPosition(0);
            // Activities made here get only setup(), not the visible() that next() adds.
            current = Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel)).setup().get();
            parcel.recycle();
        }
        return current;
    }

    /** Hands a finished activity's result to the activity that started it for a result, as the system does. */
    public static void returnResult(Activity child, Activity parent) {
        // The child's own intent tells which request it answers; the result code and data are the
        // ones it set. The 500 ms afterwards lets the parent's result handling run.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(500);
    }

    /** The texts of the shown views of the activity, one a line, in screen order. */
    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** The texts of the shown views under root (e.g. a dialog's window), one a line, in screen order. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so nothing under a GONE or INVISIBLE group is
        // read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth-first, parent before children. Empty texts are skipped, and since EditText is a
        // TextView, typed text is listed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the first shown view whose text is the given text (or its clickable parent). */
    public static boolean click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Text usually sits in a plain TextView inside a clickable row, so the search climbs to
        // the nearest clickable ancestor. It stops at the topmost View, which is clicked even if
        // it is not clickable.
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Returns false only when no shown view has exactly that text.
        if (view == null) {
            return false;
        }
        view.performClick();
        idle(500);
        return true;
    }

    /**
     * Returns the first shown TextView, depth-first, whose text equals text exactly; contentEquals
     * compares the CharSequence, so styled text matches its plain string. Hidden subtrees are not
     * searched.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not laid out yet reports size 0, so 1080 by 1920 is used instead and the bitmap
        // can still be created.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Missing parent folders are created before the file is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Registers and confirms the user in the user pool stand-in, then signs in as SignInActivity does. */
    public static void signIn(String user) throws Exception {
        // Unlike signIn(), this uses no sign-in screen and waits for no device sync; it starts the
        // servers itself and uses its own password and e-mail.
        startStandIns();
        String password = "Passw0rd!";
        UserPoolStandIn.signUp(user, password, Collections.singletonMap("email", user + "@mail.test"));
        UserPoolStandIn.confirmSignUp(user, UserPoolStandIn.lastCode(user));
        // The handler answers the password step with these credentials and stores the session on
        // success. MFA and challenge steps are left unanswered, and a failure is rethrown from
        // inside the callback.
        AppHelper.getPool().getUser(user).getSession(new AuthenticationHandler() {
            public void onSuccess(CognitoUserSession session, CognitoDevice device) {
                AppHelper.setCurrSession(session);
            }

            public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
                continuation.setAuthenticationDetails(new AuthenticationDetails(user, password, null));
                continuation.continueTask();
            }

            public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
            }

            public void authenticationChallenge(ChallengeContinuation continuation) {
            }

            public void onFailure(Exception exception) {
                throw new IllegalStateException(exception);
            }
        });
    }
}
