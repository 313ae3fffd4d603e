/*
 * Drives the app end to end under Robolectric against a fan object standing for one Wi-Fi fan of
 * the signed-in account. setUp signs in, adds the fan to the account, starts the fan and reaches
 * the home screen through the splash screen, so every test begins with the fan's row already heard
 * by the scan. Tests act through real views and dialogs. They check both what the fan object
 * recorded (running, swing, speed, network, requests) and what a reopened screen or a restarted
 * home shows, so each check covers the write and the read back.
 */
package com.valvodor.switchbot.wodevice.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.standin.ble.WifiDeviceStandIn;
import com.valvodor.standin.cloud.CloudStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A fan of the account, lying nearby: its settings from the home row, its control screen. */
@RunWith(RobolectricTestRunner.class)
public class FanJobsTest {
    /**
     * Created anew in setUp for each test. Its fields record what the app sent, and tests set some
     * of them to what the fan should report.
     */
    private WifiDeviceStandIn fan;
    private HomeMainActivity home;
    /**
     * The account returned by signIn; the firmware test passes it to the device sync.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        AppRun.startStandIns();
        user = AppRun.signIn();
        // The fan object below takes this same MAC as its address, so the home row that row()
        // finds is the device added here.
        WoDevice added = new WoDevice(WoDevice.WOFAN_TYPE, "C0:AA:00:00:00:02", true);
        added.mDeviceName = "Desk Fan";
        AppRun.addToAccount(user, added);
        fan = new WifiDeviceStandIn(added.mDeviceMac, WoDevice.WO_BLE_TYPE_FAN_NORMAL, "FANSN02");
        fan.start(RuntimeEnvironment.getApplication());
        // Home comes last so the app starts with the device already in the account and the fan
        // already running.
        startHome();
    }

    /**
     * Also used after home.finish() to launch the app afresh. The splash screen's Confirm leads to
     * home, and the wait ends only once the row exists and has been marked as scanned after
     * advertise().
     */
    private void startHome() throws Exception {
        Activity first = AppRun.launch(SplashActivity.class);
        AppRun.click(first, "Confirm");
        home = (HomeMainActivity) AppRun.follow(first);
        fan.advertise();
        AppRun.waitFor(() -> row() != null && row().mIsBleScanned);
    }

    private RecyclerView list() {
        return AppRun.homeList(home);
    }

    /**
     * Looks the row up by address on each call, so after a restart it reflects the current home
     * activity; it may be null before the list fills.
     */
    private WoDevice row() {
        return AppRun.homeRow(home, fan.address);
    }

    /** Opens the fan's control screen as the app's device list does (FanControlActivity with the row's device). */
    private Activity openControl() throws Exception {
        WoDevice device = row();
        Intent intent = new Intent(home, FanControlActivity.class);
        intent.putExtra("item", device);
        intent.putExtra("INTENT.SETTING_ADDRESS", device.mDeviceMac);
        intent.putExtra("INTENT.SETTING_TYPE", device.mDeviceType);
        intent.putExtra("INTENT.SETTING_IS_IOT_CONNECT", device.isIotConnect);
        Activity control = AppRun.launch(intent);
        // Waits for at least one request to the fan and for the device name on screen, so callers
        // begin once the screen has talked to the fan.
        AppRun.waitFor(() -> fan.requests.size() > 0 && AppRun.screenText(control).contains("Desk Fan"));
        return control;
    }

    /** Power on, 60 degree oscillation and speed 80 go to the fan; reopened, the screen reads them back from it. */
    @Test
    public void powerOscillationAndSpeedOnTheControlScreen() throws Exception {
        Activity control = openControl();
        // Before any change the screen shows the speed as 50.
        assertTrue(AppRun.screenText(control).contains("Fan unlimited speed change 50\n"));
        control.findViewById(R.id.power_on_off_tv).performClick();
        AppRun.waitFor(() -> fan.running);
        control.findViewById(R.id.fan_control_angle_60).performClick();
        AppRun.waitFor(() -> fan.swing == 60);
        SeekBar speed = control.findViewById(R.id.fan_control_seekbar);
        speed.setProgress(80);
        // setProgress alone does not call the listener's stop-tracking callback, so the test calls
        // it to send the speed as a finished drag would.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        AppRun.waitFor(() -> fan.speed == 80);
        // The last request sent must match these exact bytes, so any change in how the command is
        // built fails here.
        assertEquals("570F4181010101503C00", WoUtils.bytesToHexStringWithoutBlank(fan.requests.get(fan.requests.size() - 1)));
        control.finish();
        // A fresh screen carries nothing over from the first one, so the values checked next come
        // from reading the fan.
        Activity again = openControl();
        AppRun.waitFor(() -> AppRun.screenText(again).contains("Fan unlimited speed change 80\n"));
        assertTrue(AppRun.screenText(again).contains("Fan power off\n"));
        assertTrue(AppRun.screenText(again).contains("Direct 60°"));
    }

    /** The home row opens the fan's settings; a new name reaches the cloud and is on the home list after a restart. */
    @Test
    public void renameFromTheHomeRowSurvivesARestart() throws Exception {
        // Position 0 is the fan, the only device added to the account.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity settings = AppRun.next();
        assertEquals(FanSettingActivity.class, settings.getClass());
        settings.findViewById(R.id.name_edit_iv).performClick();
        // Gives the rename dialog time to appear before getLatestDialog picks it up.
        AppRun.idle(500);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_et)).setText("Living Fan");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.waitFor(() -> !rename.isShowing());
        settings.finish();
        // Finishing home and calling startHome makes the app build its device list anew, so the
        // name asserted below cannot come from the old row.
        home.finish();
        startHome();
        assertEquals("Living Fan", row().mDeviceName);
        assertTrue(AppRun.screenText(home).contains("Living Fan\n"));
    }

    /** The fan's advanced settings read its network; an empty SSID is refused, a new one is set and read back when reopened. */
    @Test
    public void wifiNetworkChangedInAdvancedSettings() throws Exception {
        // The fan must be online and hold a network before the advanced page opens, because the
        // page reads the network on entry.
        fan.ssid.write("OldNet".getBytes());
        fan.online = true;
        home.startFanControl(row());
        Activity settings = AppRun.next();
        AppRun.click(settings, "Fan advance setting");
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("SSID\nOldNet\n"));
        settings.findViewById(R.id.edit_tv).performClick();
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ssid_et)).setText("");
        edit.getActionButton(DialogAction.POSITIVE).performClick();
        // An empty SSID is rejected at once with a toast, and the same dialog stays usable for the
        // second try.
        assertEquals(settings.getString(R.string.ssid_blank), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ssid_et)).setText("GardenNet");
        ((EditText) edit.findViewById(R.id.password_et)).setText("pass9876");
        edit.getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.waitFor(() -> "GardenNet/pass9876".equals(fan.ssid + "/" + fan.password));
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("SSID\nGardenNet\n")); // the set-up has read the network back
        settings.finish();
        home.startFanControl(row());
        Activity again = AppRun.next();
        AppRun.click(again, "Fan advance setting");
        AppRun.waitFor(() -> AppRun.screenText(again).contains("SSID\nGardenNet\n"));
    }

    /**
     * The version page reads the fan's versions (V0.8-1.5); with Wi-Fi 1.9 offered in the account's records, its
     * upgrade entry runs the Wi-Fi upgrade to its end: the page shows V0.8-1.9, no offer, and the cloud keeps it.
     */
    @Test
    public void wifiFirmwareUpgradeRunsToItsEnd() throws Exception {
        // Versions are kept in tenths: 8 shows as V0.8 and 15 as 1.5, which gives V0.8-1.5, and
        // the target 19 shows as V1.9.
        fan.firmware = 8;
        fan.wifiFirmware = 15;
        fan.online = true;
        CloudStandIn.setTargetVersion(fan.address, "WoFanWifiVersion", 19);
        // The sync stores the cloud's target version in LocalData. The wait confirms it is there
        // before the app restarts.
        HttpUtils.getAllSortDevices(user);
        AppRun.waitFor(() -> LocalData.getInstance(home).getDeviceWifiTargetVersion(fan.address, 0) == 19);
        home.finish();
        startHome(); // the app restarted reads the target the sync stored
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity settings = AppRun.next();
        AppRun.click(settings, "Version");
        // offer is both the text asserted and the entry clicked: the upgrade label followed by
        // :V1.9.
        String offer = settings.getString(R.string.text_firmware_upgrade) + ":V1.9";
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("Version\nV0.8-1.5\n") && AppRun.screenText(settings).contains(offer));
        AppRun.click(settings, offer);
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("Version\nV0.8-1.9\n"));
        // Once the fan reports 1.9 it equals the target, so the offer must be gone.
        assertFalse(AppRun.screenText(settings).contains(offer));
        // The cloud's device list must now carry the new Wi-Fi version, 19.
        assertTrue(AppRun.cloudDevices().contains("\"wifi_version\":19"));
    }
}
