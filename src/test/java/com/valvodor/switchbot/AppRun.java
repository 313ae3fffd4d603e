package com.valvodor.switchbot;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.standin.cloud.CloudStandIn;
import com.valvodor.standin.iot.IotBrokerStandIn;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.utils.LocalData;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a user would under Robolectric: starts the stand-ins on this machine and points the app at them,
 * launches an activity, follows the activities it starts, reads what is on screen and clicks views by their text.
 */
public final class AppRun {
    private static IotBrokerStandIn broker;

    private AppRun() {
    }

    /**
     * Starts the cloud, MQTT broker and BLE device stand-ins once per JVM and points the app's settings at them.
     * The app starts as a fresh install: the sign-in and stores an earlier test's app left in static singletons
     * are forgotten.
     */
    public static Application startStandIns() throws Exception {
        for (String field : new String[]{"userPool", "user", "currSession"}) {
            ReflectionHelpers.setStaticField(AppHelper.class, field, null);
        }
        ReflectionHelpers.setStaticField(LocalData.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(RemoteDeviceRoomDatabase.class, "INSTANCE", null);
        if (System.getProperty("cloud.api.url") == null) {
            System.setProperty("cloud.api.url", CloudStandIn.start(0));
        }
        if (broker == null) {
            broker = new IotBrokerStandIn(0);
            System.setProperty(WonderIoTService.ENDPOINT_KEY, broker.start());
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new BleDeviceStandIn("C0:11:22:33:44:55", (byte) 0x48).start(app);
        IotBrokerStandIn.serveIoTService(app);
        return app;
    }

    /** Lets the main looper run the app's posted work for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches an activity and follows every activity it (and its successors) start, returning the last one. */
    public static Activity launch(Class<? extends Activity> cls) throws Exception {
        return follow(Robolectric.buildActivity(cls).setup().get());
    }

    public static Activity follow(Activity current) throws Exception {
        for (int i = 0; i < 20; i++) {
            Intent next = null;
            for (int wait = 0; wait < 60 && next == null; wait++) {
                idle(200);
                Thread.sleep(20);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return current;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
        return current;
    }

    /** The texts of the shown views of the activity, one a line, in screen order. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        idle(500);
        return true;
    }

    private static View find(View view, String text) {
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
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
