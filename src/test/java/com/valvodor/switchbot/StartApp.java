package com.valvodor.switchbot;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): `mvn -B -q test -Dtest=StartApp`. Starts the stand-ins, launches the launcher activity,
 * follows the screens it opens, clicks the texts given in -Dstart.clicks (comma-separated, in order), prints the
 * texts on the screen and writes target/start-screen.png. -Dstart.devices="WoHand:Kitchen Bot,WoCurtain:Window" first
 * stores those devices in the local database as a signed-in account's synced devices. Not part of the test suite
 * (surefire runs *Test classes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Run this by name only. Surefire collects just *Test classes, so the suite never starts it.
     */
    @Test
    public void start() throws Exception {
        AppRun.startStandIns();
        // Devices are stored before launch so the first screen already lists them.
        AppRun.storeDevices(System.getProperty("start.devices", ""));
        Activity activity = AppRun.launch(SplashActivity.class);
        // Splitting an empty property gives one empty entry, not none, so that entry is skipped
        // below.
        for (String text : System.getProperty("start.clicks", "").split(",")) {
            if (!text.isEmpty()) {
                // Entries are trimmed, so "Fan, Next" clicks "Fan" then "Next".
                System.out.println(">> click \"" + text + "\": " + AppRun.click(activity, text.trim()));
                // Any screen a click opens becomes the screen for the next click and for the
                // output below.
                activity = AppRun.follow(activity);
            }
        }
        System.out.println("== screen: " + activity.getClass().getName());
        System.out.print(AppRun.screenText(activity));
        System.out.println("== screenshot: " + AppRun.screenshot(activity, new File("target/start-screen.png")));
    }
}
