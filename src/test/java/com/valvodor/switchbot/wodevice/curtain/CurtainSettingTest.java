package com.valvodor.switchbot.wodevice.curtain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.wodevice.curtain.guide.CurtainUserGuideRomanSelectActivity;
import com.valvodor.switchbot.wodevice.curtain.setting.CurtainSettingActivity;
import com.valvodor.switchbot.wodevice.curtain.guide.CurtainUserGuideRomanVersionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home row's dialog and the curtain settings, run by a signed-in user whose account holds the curtain
 * "Window", lying next to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CurtainSettingTest {
    /**
     * The address with colons; the cloud lists it without them, as the delete test checks.
     */
    private static final String MAC = "C0:AA:00:00:00:01";
    private BleDeviceStandIn curtain;
    private HomeMainActivity home;
    /**
     * The control page opened by settings; backHome and the delete test use it.
     */
    private Activity control;
    private String user;

    @Before
    public void signInWithTheCurtain() throws Exception {
        AppRun.startStandIns();
        user = AppRun.signIn();
        // Both rows are stored locally; Door gives rename a name already taken in the account.
        AppRun.storeDevices("WoCurtain:Window,WoHand:Door");
        // the account holds both devices in the cloud, as the add flow posts them; the sync then marks them uploaded
        post(MAC, "C0:AA:00:00:00:02");
        HttpUtils.getAllSortDevices(user);
        // Waits until the cloud lists the curtain before the home screen opens.
        AppRun.waitFor(() -> AppRun.cloudDevices().contains("Window"));
        curtain = new BleDeviceStandIn(MAC, (byte) 0x63);
        curtain.calibrated = true;
        curtain.period = 1000;
        curtain.start(RuntimeEnvironment.getApplication());
        home = (HomeMainActivity) AppRun.launch(HomeMainActivity.class);
        // Advertising after home opens, then idling, lets the home list hear the curtain and
        // enable its row.
        curtain.advertise();
        AppRun.idle(1000);
    }

    /** Tap the row, then open, close and stop in its dialog; the curtain gets each command. */
    @Test
    public void rowDialogOpensClosesAndStopsTheCurtain() throws Exception {
        Dialog dialog = rowDialog();
        dialog.findViewById(R.id.turn_open_icon_iv).performClick();
        AppRun.waitFor(() -> curtain.position == 0);
        dialog.findViewById(R.id.turn_close_icon_iv).performClick();
        AppRun.waitFor(() -> curtain.position == 100);
        // move, one motor (mask 1), to 100 %
        assertArrayEquals(new byte[]{0x57, 0x0F, 0x45, 1, 1, 1, 100}, curtain.requests.get(curtain.requests.size() - 1));
        // The count is taken before the stop so the stop is the first new request, at index sent.
        int sent = curtain.requests.size();
        dialog.findViewById(R.id.device_icon_iv).performClick();
        AppRun.waitFor(() -> curtain.requests.size() > sent);
        // stop, one motor
        assertArrayEquals(new byte[]{0x57, 0x0F, 0x45, 1, 0, 1}, curtain.requests.get(sent));
    }

    /** An uncalibrated curtain: its row's dialog does not move it and offers calibration, which opens its settings. */
    @Test
    public void uncalibratedCurtainsDialogLeadsToItsSettings() throws Exception {
        // Changed after setUp, then advertised again and idled so the app sees the curtain as
        // uncalibrated.
        curtain.calibrated = false;
        curtain.advertise();
        AppRun.idle(2000);
        Dialog dialog = rowDialog();
        assertEquals(home.getString(R.string.text_curtain_go_to_calibration), ((TextView) dialog.findViewById(R.id.set_now)).getText().toString());
        int sent = curtain.requests.size();
        dialog.findViewById(R.id.turn_open_icon_iv).performClick();
        AppRun.idle(2000);
        // Two seconds after tapping open, the request count is unchanged: nothing was sent.
        assertEquals(sent, curtain.requests.size());
        dialog.findViewById(R.id.set_now).performClick();
        assertEquals(CurtainSettingActivity.class, AppRun.next().getClass());
    }

    /** Rename: the cloud and the home list get the new name; a name another device of the account has is refused. */
    @Test
    public void renameReachesTheCloudAndTheHomeList() throws Exception {
        Activity settings = settings();
        // Door already names another device of the account.
        MaterialDialog dialog = rename(settings, "Door");
        // The error line appears and the dialog stays open.
        AppRun.waitFor(() -> dialog.findViewById(R.id.name_error_tv).getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.name_et)).setText("Bay Window");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.waitFor(() -> !dialog.isShowing());
        // The cloud's device list must carry the new name as its device_name.
        assertTrue(AppRun.cloudDevices().contains("\"device_name\":\"Bay Window\""));
        // The trailing newline means the name fills a whole line of the screen.
        assertTrue(AppRun.screenText(settings).contains("Bay Window\n"));
        backHome(settings);
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Bay Window\n"));
    }

    /** Delete: gone from the cloud and, back home, from the list. */
    @Test
    public void deleteRemovesItFromTheCloudAndTheHomeList() throws Exception {
        Activity settings = settings();
        AppRun.click(settings, "Setting delete");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.waitFor(settings::isFinishing);
        String cloud = AppRun.cloudDevices();
        // Cloud MACs have no colons: the curtain is gone while Door remains.
        assertTrue(cloud, !cloud.contains("C0AA00000001") && cloud.contains("C0AA00000002"));
        // backHome sees the settings already finishing and only passes results on.
        backHome(settings);
        assertTrue(control.isFinishing());
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Door\n") && !AppRun.screenText(home).contains("Window\n"));
    }

    /** Log: the curtain opened from its dialog shows on its log page. */
    @Test
    public void logShowsTheOpenFromTheDialog() throws Exception {
        rowDialog().findViewById(R.id.turn_open_icon_iv).performClick();
        AppRun.waitFor(() -> curtain.position == 0);
        // Idles so the open can reach the log before the settings open.
        AppRun.idle(1000);
        Activity settings = settings();
        AppRun.click(settings, "Excute log");
        // The log page shows the text_on string on a line of its own.
        AppRun.waitFor(() -> AppRun.screenText(settings).contains(settings.getString(R.string.text_on) + "\n"));
        assertTrue(AppRun.screenText(settings).startsWith("Log\n"));
    }

    /** Advanced settings: touch and go is written to the curtain and read back when the settings open again. */
    @Test
    public void touchAndGoIsWrittenAndReadBack() throws Exception {
        Activity settings = settings();
        CompoundButton touchAndGo = advanced(settings);
        assertFalse(touchAndGo.isChecked());
        touchAndGo.performClick();
        AppRun.waitFor(() -> curtain.switches == 0x40);
        // status setting 2 (touch and go), motor mask 1, on
        assertArrayEquals(new byte[]{0x57, 0x0F, 0x45, 2, 2, 1, 1}, curtain.requests.get(curtain.requests.size() - 1));
        backHome(settings);
        // A new settings opening reads the switch from the curtain again and must show it on.
        CompoundButton again = advanced(settings());
        AppRun.waitFor(again::isChecked);
    }

    /** Version: the curtain's own firmware and battery. */
    @Test
    public void versionShowsTheCurtainsFirmware() throws Exception {
        // Firmware 31 appears as V3.1 and battery 64 as 64%.
        curtain.firmware = 31;
        curtain.battery = 64;
        Activity settings = settings();
        AppRun.click(settings, "Version");
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("V3.1\n"));
        assertTrue(AppRun.screenText(settings).contains("64%\n"));
    }

    /** User guide: the Roman-rail guide opens its version choice, which leads on to the installation steps. */
    @Test
    public void userGuideOpensTheRomanRailGuide() throws Exception {
        Activity settings = settings();
        AppRun.click(settings, "User guide");
        AppRun.click(settings, "User guide roman");
        Activity versions = AppRun.next();
        assertEquals(CurtainUserGuideRomanVersionActivity.class, versions.getClass());
        versions.findViewById(R.id.cvRomanV2).performClick();
        assertEquals(CurtainUserGuideRomanSelectActivity.class, AppRun.next().getClass());
    }

    /** A curtain the scan does not hear: its version, calibration and advanced entries are disabled. */
    @Test
    public void entriesNeedingTheCurtainAreOffWhenItIsNotHeard() throws Exception {
        // Built from the stored row with mIsBleScanned left unset, unlike the heard rows
        // elsewhere, so settings open for a curtain the scan has not heard.
        WoDevice stored = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useWoDeviceDataDao().getWoBasicDevice(MAC));
        home.startCurtainSettingAcitvity(stored);
        Activity settings = AppRun.next();
        for (int id : new int[]{R.id.version_view, R.id.calibration_setting, R.id.advance_setting}) {
            assertFalse(settings.findViewById(id).isEnabled());
        }
        // Delete needs no curtain, so it stays enabled.
        assertTrue(settings.findViewById(R.id.setting_delete_view).isEnabled());
    }

    /** "Window" paired with a second curtain (calibration setting, open two side, pair): its row shows both positions; open from the row moves both. */
    @Test
    public void pairedCurtainsRowShowsBothPositions() throws Exception {
        BleDeviceStandIn right = new BleDeviceStandIn("C0:AA:00:00:00:03", (byte) 0x63);
        right.calibrated = true;
        right.period = 1000;
        right.start(RuntimeEnvironment.getApplication());
        // The second curtain is stored as a main device and added to the account before
        // calibration so it is there when pairing.
        WoCurtainDevice stored = new WoCurtainDevice(new WoDevice(WoDevice.WOCURTAIN_TYPE, right.address, true));
        stored.mDeviceName = "Study Right";
        stored.setMainDevice(true);
        AppRun.addToAccount(user, stored);
        Activity settings = settings();
        AppRun.click(settings, "Calibration setting");
        Activity calibration = AppRun.next();
        AppRun.click(calibration, "Open two side");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle(1000);
        AppRun.click(calibration, "Pair");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick(); // calibrate again
        // linked: the pair's calibration opens; the user leaves it
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The pair's calibration is left unopened; calibration's result then goes back to
        // settings.
        calibration.finish();
        AppRun.returnResult(calibration, settings);
        backHome(settings);
        curtain.position = 80;
        right.position = 60;
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Window\n80%,60%\n"));
        rowDialog().findViewById(R.id.turn_open_icon_iv).performClick();
        // Opening from the row moves both curtains to 0.
        AppRun.waitFor(() -> curtain.position == 0 && right.position == 0);
    }

    // ---- the user's steps

    /** Taps the curtain's row once the home list has heard it (its icon is on), and returns the row's dialog. */
    private Dialog rowDialog() throws Exception {
        AppRun.waitFor(() -> {
            View row = AppRun.find(home.getWindow().getDecorView(), "Window");
            while (row != null && row.findViewById(R.id.device_icon_iv) == null) {
                row = (View) row.getParent();
            }
            return row != null && row.findViewById(R.id.device_icon_iv).isEnabled();
        });
        assertTrue(AppRun.click(home, "Window"));
        return ShadowDialog.getLatestDialog();
    }

    /** The row's dialog, "more" (the control screen), then its settings button. */
    private Activity settings() throws Exception {
        // Counted before opening so the wait below sees the control page's first read of the
        // curtain.
        int heard = curtain.requests.size();
        rowDialog().findViewById(R.id.more_operation_rl).performClick();
        control = AppRun.next();
        // the control screen reads the curtain's state first
        AppRun.waitFor(() -> curtain.requests.size() > heard);
        // Two seconds more let the page finish reading before the toolbar's settings entry is
        // used.
        AppRun.idle(2000);
        shadowOf(control).clickMenuItem(R.id.toolbar_ic);
        return AppRun.next();
    }

    /**
     * Returns the dialog after pressing its positive button; the caller checks whether the name
     * was accepted.
     */
    private static MaterialDialog rename(Activity settings, String name) {
        settings.findViewById(R.id.name_edit_iv).performClick();
        AppRun.idle(500);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_et)).setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    /** The advanced page, once it has read the curtain's settings: its touch-and-go switch. */
    private CompoundButton advanced(Activity settings) throws Exception {
        int asked = curtain.requests.size();
        AppRun.click(settings, "Advance setting");
        // Waits for the page's read of the curtain and for no dialog to be showing.
        AppRun.waitFor(() -> curtain.requests.size() > asked && !ShadowDialog.getLatestDialog().isShowing());
        AppRun.idle(500);
        return settings.findViewById(R.id.curtain_touch_and_go_switch);
    }

    /** Leaves the settings and then the control screen with back; each hands its result on as Android does. */
    private void backHome(Activity settings) {
        // Delete already finishes the settings, so back is pressed only while it is open.
        if (!settings.isFinishing()) {
            settings.onBackPressed();
        }
        // Each returnResult hands the finished activity's result to the one under it, as Android
        // does.
        AppRun.returnResult(settings, control);
        control.onBackPressed();
        AppRun.returnResult(control, home);
    }

    private static void post(String... macs) throws Exception {
        WoDevice[] devices = new WoDevice[macs.length];
        for (int i = 0; i < macs.length; i++) {
            // Built from the local row stored under this MAC.
            WoDevice stored = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(RuntimeEnvironment.getApplication())
                    .useWoDeviceDataDao().getWoBasicDevice(macs[i]));
            // Curtains are posted as WoCurtainDevice, other devices as stored.
            devices[i] = stored.mDeviceType.equals(WoDevice.WOCURTAIN_TYPE) ? new WoCurtainDevice(stored) : stored;
        }
        AppRun.postToCloud(devices);
    }
}
