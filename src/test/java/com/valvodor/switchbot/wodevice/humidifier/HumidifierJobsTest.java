/*
 * Exercises one humidifier of the signed-in account from launch, through the home row dialog, the
 * control screen and the settings screen. setUp adds the device to the account and creates its
 * humi object but leaves starting it to startHome. That lets a test store a second device first,
 * and each restart starts it again. Results are checked in the humi object's fields (running,
 * level, target) and in the text of home rows and screens after the app reads the advertisement or
 * restarts.
 */
package com.valvodor.switchbot.wodevice.humidifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.standin.ble.WifiDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.home.HomeFragment;
import com.valvodor.switchbot.wodevice.humidifier.control.HumidifierControlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A humidifier of the account, lying nearby, controlled from its home row and its control screen; its settings. */
@RunWith(RobolectricTestRunner.class)
public class HumidifierJobsTest {
    private WifiDeviceStandIn humi;
    private HomeMainActivity home;

    @Before
    public void setUp() throws Exception {
        AppRun.startStandIns();
        String user = AppRun.signIn();
        WoDevice added = new WoDevice(WoDevice.WOHUMIDIFIER_TYPE, "C0:AA:00:00:00:01", true);
        added.mDeviceName = "Bedroom Mist";
        AppRun.addToAccount(user, added);
        // Not started here; startHome starts it each time it runs, before the launch.
        humi = new WifiDeviceStandIn(added.mDeviceMac, WoDevice.WO_BLE_TYPE_HUMIDIFIER, "HUMISN3");
    }

    /** The app from its launcher: the home list shows the account's humidifier, heard nearby. */
    private void startHome() throws Exception {
        humi.start(RuntimeEnvironment.getApplication());
        Activity first = AppRun.launch(SplashActivity.class);
        AppRun.click(first, "Confirm");
        home = (HomeMainActivity) AppRun.follow(first);
        humi.advertise();
        // Returns only once the home row exists and the scan has heard the device, since row() may
        // be null until the list fills.
        AppRun.waitFor(() -> row() != null && row().mIsBleScanned);
    }

    private RecyclerView list() {
        return AppRun.homeList(home);
    }

    private WoDevice row() {
        return AppRun.homeRow(home, humi.address);
    }

    private Dialog openRowDialog() {
        // Tapping row 0 opens a DialogFragment tagged HomeFragment in HomeFragment's child
        // manager; the idle lets it show before it is looked up.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(500);
        return ((DialogFragment) ((HomeFragment) home.getFragment(HomeFragment.class)).getChildFragmentManager()
                .findFragmentByTag("HomeFragment")).getDialog();
    }

    /** The row dialog powers it on, steps the mist level, sets auto; the control screen reads that back and sets high mist. */
    @Test
    public void powerMistLevelAndAutoFromTheRowThenHighMistOnItsScreen() throws Exception {
        startHome();
        Dialog dialog = openRowDialog();
        dialog.findViewById(R.id.power_on_off_tv).performClick();
        AppRun.waitFor(() -> humi.running);
        dialog.findViewById(R.id.gear_position_tv).performClick();
        // One tap on gear_position_tv leaves the device at the value that gear2Value(2) gives for
        // gear 2.
        AppRun.waitFor(() -> humi.level == WoHumidifierDevice.gear2Value(2));
        dialog.findViewById(R.id.auto_mode_tv).performClick();
        // Auto mode replaces the gear value with 0x81 and sets the target to the default auto
        // value.
        AppRun.waitFor(() -> humi.level == 0x81);
        assertEquals(WoHumidifierDevice.HUMIDIFIER_AUTO_DEFAULT_VALUE, humi.target);
        dialog.findViewById(R.id.more_operation_rl).performClick();
        Activity control = AppRun.next();
        assertEquals(HumidifierControlActivity.class, control.getClass());
        // The wait ends once the screen shows the humidity, the temperature and the auto mode
        // text.
        AppRun.waitFor(() -> AppRun.screenText(control).contains("45%  25.2°C  " + control.getString(R.string.humidifier_auto_mode)));
        control.findViewById(R.id.gear3_tv).performClick();
        AppRun.waitFor(() -> humi.level == WoHumidifierDevice.gear2Value(3));
        AppRun.waitFor(() -> AppRun.screenText(control).contains(control.getString(R.string.humidifier_high_mist)));
    }

    /** Two humidifiers that are off both read "Off" on their home rows; one that runs reads its mist level. */
    @Test
    public void homeRowsReadWhatEachHumidifierAdvertises() throws Exception {
        // Marked as uploaded and as a main device, the second humidifier is stored like a synced
        // one, so home lists it beside the first.
        WoBasicDevice stored = new WoBasicDevice(); // a second one of the account, as the sync stores it
        stored.mDeviceMac = "C0:AA:00:00:00:02";
        stored.mDeviceType = WoDevice.WOHUMIDIFIER_TYPE;
        stored.mDeviceName = "Hall Mist";
        stored.isUploaded = true;
        stored.isMainDevice = true;
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(RuntimeEnvironment.getApplication()).useWoDeviceDataDao().insertItems(stored);
        WifiDeviceStandIn hall = new WifiDeviceStandIn(stored.mDeviceMac, WoDevice.WO_BLE_TYPE_HUMIDIFIER, "HUMISN4");
        hall.start(RuntimeEnvironment.getApplication());
        startHome();
        // Both devices advertise while off, and both rows must read Off.
        hall.advertise();
        AppRun.waitFor(() -> "Off\n".equals(rowText("Hall Mist")) && "Off\n".equals(rowText("Bedroom Mist")));
        // The device reports a new state by changing these fields and advertising again, and the
        // home row must follow.
        hall.running = true;
        hall.level = WoHumidifierDevice.gear2Value(2);
        hall.advertise();
        // A running row joins the on text with the mid mist text, which is the text for the value
        // gear2Value(2) gives.
        String on = home.getString(R.string.text_on) + "\n " + home.getString(R.string.humidifier_mid_mist) + "\n";
        AppRun.waitFor(() -> on.equals(rowText("Hall Mist")));
        // The other row must not pick up Hall Mist's state.
        assertEquals("Off\n", rowText("Bedroom Mist"));
    }

    /** The state and mist texts of the named device's home row. */
    private String rowText(String name) {
        RecyclerView list = list();
        // Only rows laid out as children are searched, so a row that is off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (AppRun.find(row, name) != null) {
                // temperature_tv carries the state and humidity_tv the mist text; a device that is
                // off gives Off\n in all.
                return AppRun.screenText(row.findViewById(R.id.temperature_tv)) + AppRun.screenText(row.findViewById(R.id.humidity_tv));
            }
        }
        return null;
    }

    /** Its settings (from the control screen's menu) rename it; the new name is in the cloud and on the home list after a restart. */
    @Test
    public void renameInSettingsSurvivesARestart() throws Exception {
        startHome();
        // startHumiControl opens the control screen the same way the home list does.
        home.startHumiControl(row());
        Activity control = AppRun.next();
        shadowOf(control).clickMenuItem(R.id.toolbar_ic);
        Activity settings = AppRun.next();
        settings.findViewById(R.id.name_edit_iv).performClick();
        AppRun.idle(500);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_et)).setText("Nursery Mist");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.waitFor(() -> !rename.isShowing());
        settings.finish();
        control.finish();
        home.finish();
        // startStandIns runs again before the new launch, as at the start of a test; startHome
        // then starts humi once more.
        AppRun.startStandIns();
        startHome();
        // The name comes from the new launch's home list, so it must have been kept in storage or
        // fetched from the cloud.
        assertEquals("Nursery Mist", row().mDeviceName);
        assertTrue(AppRun.screenText(home).contains("Nursery Mist\n"));
    }
}
