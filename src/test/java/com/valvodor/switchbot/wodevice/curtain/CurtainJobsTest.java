package com.valvodor.switchbot.wodevice.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.standin.signin.UserPoolStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.addactivity.DeviceSelectTypeActivity;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.aws.SignInActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.wodevice.BingoActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Add, calibrate, control, schedule, delay, light rule, rename and delete a curtain. */
@RunWith(RobolectricTestRunner.class)
public class CurtainJobsTest {
    /**
     * Set by each test; settle reads its requests, so tap and settle fail before a test assigns
     * it.
     */
    private BleDeviceStandIn curtain;

    @Before
    public void setUp() throws Exception {
        AppRun.startStandIns();
        // nanoTime makes the address new for every run, so sign-up never meets an existing
        // account.
        String user = "c" + System.nanoTime() + "@example.com";
        UserPoolStandIn.signUp(user, "secret123", null);
        UserPoolStandIn.confirmSignUp(user, UserPoolStandIn.lastCode(user));
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((TextView) signIn.findViewById(R.id.editTextUserId)).setText(user);
        ((TextView) signIn.findViewById(R.id.editTextUserPassword)).setText("secret123");
        AppRun.click(signIn, "Sign in");
        // The sign-in screen finishing marks a successful sign-in.
        until(signIn::isFinishing);
    }

    /** Add a device -> Curtain -> name -> rail guide -> open mode -> calibration -> done. */
    @Test
    public void addNameGuideAndCalibrateCurtain() throws Exception {
        // Started before the add flow so its scan can find the curtain.
        curtain = new BleDeviceStandIn("C0:11:22:33:44:66", (byte) 0x43).start(RuntimeEnvironment.getApplication());
        Activity select = Robolectric.buildActivity(DeviceSelectTypeActivity.class).setup().get();
        // The click is retried until it reports success.
        until(() -> AppRun.click(select, "Curtain"));
        Activity add = next();
        // Waits for the add screen's first request to the curtain, then idles a second before
        // typing the name.
        until(() -> curtain.requests.size() > 0);
        AppRun.idle(1000);
        ((TextView) add.findViewById(R.id.name_et)).setText("Bay Window");
        AppRun.click(add, "Next");
        Activity guide = next();
        AppRun.click(guide, "Curtain track u");
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_cl).performClick();
        Activity pictures = next();
        // peek leaves the intent queued for next; confirm is pressed up to five times until some
        // activity start is queued.
        for (int i = 0; i < 5 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            pictures.findViewById(R.id.confirm_kaihe_btn).performClick();
            AppRun.idle(300);
        }
        Activity calibrate = next();
        calibrate.findViewById(R.id.open_left).performClick();
        calibrate.findViewById(R.id.button_layout).performClick();
        Activity init = next();
        settle();
        // The calibration as a user does it: left, pause, confirm; right, pause, confirm; full
        // open, full close, confirm; each tap settles before the next.
        for (int id : new int[]{R.id.open_left_tv, R.id.pause_tv, R.id.confirm_btn, R.id.open_right_tv, R.id.pause_tv,
                R.id.confirm_btn, R.id.move_to_full_open_tv, R.id.move_to_full_close_tv, R.id.confirm_btn}) {
            tap(init, id);
        }
        // getNextStartedActivity consumes the intent, so this checks the screen started after the
        // last confirm.
        assertEquals(BingoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(curtain.calibrated);
        WoBasicDevice stored = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(add).useWoDeviceDataDao().getWoBasicDevice(curtain.address);
        assertEquals("Bay Window", stored.mDeviceName);
        assertEquals(WoDevice.WOCURTAIN_TYPE, stored.mDeviceType);
    }

    /** From the home screen: the curtain moves to 30 % with the slider, then opens fully. */
    @Test
    public void moveTo30ThenOpenFromHome() throws Exception {
        AppRun.storeDevices("WoCurtain:Bay Window");
        curtain = new BleDeviceStandIn("C0:AA:00:00:00:01", (byte) 0x63).start(RuntimeEnvironment.getApplication());
        curtain.calibrated = true;
        Activity welcome = AppRun.launch(SplashActivity.class);
        AppRun.click(welcome, "Confirm");
        HomeMainActivity home = (HomeMainActivity) AppRun.follow(welcome);
        WoDevice row = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useWoDeviceDataDao().getWoBasicDevice(curtain.address));
        row.mIsBleScanned = true; // as the home list marks a device its scan hears
        home.startCurtainControl(row);
        Activity control = next();
        settle();
        SeekBar slider = (SeekBar) shown(control.getWindow().getDecorView(), R.id.single_seekbar);
        slider.setProgress(30);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself, as
        // a lifted finger would.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        settle();
        assertEquals(30, curtain.position);
        tap(control, R.id.open_tv);
        // The open button sends the curtain to 0, fully open.
        assertEquals(0, curtain.position);
    }

    /** Taps a view as a user can: only when it is shown and enabled; then lets the app and the curtain answer. */
    void tap(Activity activity, int id) throws Exception {
        View view = shown(activity.getWindow().getDecorView(), id);
        assertTrue(view != null && view.isEnabled());
        view.performClick();
        settle();
    }

    /** Lets the app and the curtain talk until the curtain hears nothing new for a while. */
    void settle() throws Exception {
        for (int n = -1; n != curtain.requests.size(); ) {
            n = curtain.requests.size();
            for (int i = 0; i < 10; i++) {
                AppRun.idle(100);
                Thread.sleep(50);
            }
        }
    }

    /** The shown view with this id (fragments hidden behind the current one keep theirs). */
    static View shown(View view, int id) {
        // isShown is true only when the view and all its ancestors are visible, so views in hidden
        // fragments never match.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // Depth-first in child order; the first shown match wins, and null means none.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Activity next() throws Exception {
        // A one-element array lets the lambda hand the intent out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent, so each started activity is handled once.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        // Builds the activity with its own intent and brings it through create, start and resume.
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    static void until(BooleanSupplier condition) throws Exception {
        // Checked once before any wait, so a condition already met costs no idle.
        boolean met = condition.getAsBoolean();
        // Up to 150 rounds of 100 ms looper time and a 20 ms sleep: about 15 s of looper time.
        for (int i = 0; i < 150 && !met; i++) {
            AppRun.idle(100);
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        // Fails the test if the condition never came true.
        assertTrue(met);
    }
}
