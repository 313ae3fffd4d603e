package com.valvodor.switchbot.wodevice.meter;

import static com.valvodor.switchbot.wodevice.meter.MeterDataActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaygoo.widget.RangeSeekBar;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.standin.ble.MeterStandIn;
import com.valvodor.standin.iot.HubStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeterSettingActivityTest {

    /**
     * From the chart's settings, an alert range and a temperature offset are written to the meter and change
     * what it shows; a rename after the alert reaches the settings, the database and the home list.
     */
    @Test
    public void alertRangeAndCalibrationChangeTheShownReading() throws Exception {
        MeterStandIn meter = deskMeter();

        Activity home = AppRun.launch(HomeMainActivity.class);
        waitFor(() -> AppRun.screenText(home).contains("23.5°C\n45%\nDesk Meter\n"));
        TextView row = home.findViewById(R.id.temperature_tv);
        // Before any alert is set, the row uses the normal meter colour; the later alert-colour
        // check compares against this baseline.
        assertEquals(home.getColor(R.color.meter_color), row.getCurrentTextColor());
        Activity data = openData(home, "Desk Meter");
        assertTrue(AppRun.click(data, "Settings"));
        Activity settings = AppRun.follow(data);

        // temperature alert outside 18..23 °C
        assertTrue(AppRun.click(settings, "Alert condition"));
        // The alert dialog appears asynchronously, so the test waits until the latest dialog
        // actually holds the switch before using it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.temp_alert_switch) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.temp_alert_switch).performClick();
        ((RangeSeekBar) alert.findViewById(R.id.temperature_seek_bar)).setValue(18, 23);
        // The dialog describes the alert as the two bands outside the chosen 18..23 range,
        // reaching out to the bar's −20 and 60 °C ends.
        assertEquals("-20.0°C~18.0°C,23.0°C~60.0°C", ((TextView) alert.findViewById(R.id.temp_alert_interval)).getText().toString());
        alert.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> meter.alert[0] != 0);
        assertArrayEquals(new byte[]{0x03, (byte) (0x80 | 23), 100, 0, (byte) (0x80 | 18), 0}, meter.alert);

        // renamed once the alert dialog has handed its device to the settings; the dialog closes when the cloud took it
        settings.findViewById(R.id.name_edit_iv).performClick();
        // Gives the rename dialog time to show before the latest dialog is taken.
        AppRun.idle(500);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_et)).setText("Workshop Meter");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog closing is the signal that the rename went through; the screen text and the
        // stored name are checked after it.
        waitFor(() -> !rename.isShowing());
        assertEquals("Workshop Meter", ((TextView) settings.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("Workshop Meter", RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(settings)
                .useWoDeviceDataDao().getWoBasicDevice(meter.address).mDeviceName);

        // +0.2 °C offset, shown as the meter reads back
        assertEquals("+0.2°C", raiseTemperatureOffset(settings, "23.5°C", "23.7°C"));

        // the home row shows the calibrated reading in the alert colour
        waitFor(() -> "23.7°C".contentEquals(row.getText()));
        // Two +0.1 steps in raiseTemperatureOffset raise 23.5 °C to 23.7 °C, which lies above the
        // 23 °C upper alert bound, so the home row switches to the alert colour.
        assertEquals(home.getColor(R.color.coloralert), row.getCurrentTextColor());

        // back to the home list, each screen handing its result to the one that started it
        settings.finish();
        // returnResult hands each finished screen's result to the one that started it, so the home
        // list reloads and picks up the new name.
        AppRun.returnResult(settings, data);
        AppRun.returnResult(data, home);
        waitFor(() -> AppRun.screenText(home).contains("Workshop Meter\n"));
    }

    /** With Fahrenheit chosen, a +0.2 °C offset is shown on the calibration screen as the difference +0.4 °F. */
    @Test
    public void calibrationOffsetInFahrenheitIsShownAsADifference() throws Exception {
        MeterStandIn meter = deskMeter();
        // Storing 1 under this key before anything is launched makes the screens show Fahrenheit.
        SPUtils.put(RuntimeEnvironment.getApplication(), "unit_temperature", 1);

        Activity home = AppRun.launch(HomeMainActivity.class);
        // 23.5 °C × 1.8 + 32 = 74.3 °F.
        waitFor(() -> AppRun.screenText(home).contains("74.3°F\n45%\nDesk Meter\n"));
        Activity settings = openSettings(home, "Desk Meter");
        // After +0.2 °C the reading is 23.7 °C = 74.66 °F, shown as 74.7. The offset is converted
        // as a difference: 0.2 × 1.8 = 0.36, shown as +0.4 °F, with no 32 added.
        assertEquals("+0.4°F", raiseTemperatureOffset(settings, "74.3°F", "74.7°F"));
    }

    /** A signed-in account's meter "Desk Meter" at firmware 4.5 (calibration on its own screen), synced to the cloud. */
    private static MeterStandIn deskMeter() throws Exception {
        MeterStandIn meter = new MeterStandIn("C0:AA:00:00:00:01", 0x54);
        meter.start(AppRun.startStandIns());
        // The nanoTime suffix gives every call a fresh account, so one test's cloud records do not
        // reach another.
        AppRun.signIn("meter-owner" + System.nanoTime());
        AppRun.storeDevices("WoMeter:Desk Meter");
        WoDevice uploaded = new WoDevice(WoDevice.WOMETER_TYPE, meter.address, true);
        uploaded.mDeviceName = "Desk Meter";
        // Besides the local row, the device also gets a cloud record, which the later rename
        // updates.
        AppRun.postToCloud(uploaded);
        LocalData.getInstance(RuntimeEnvironment.getApplication()).saveDeviceBleVersion(meter.address, 45);
        return meter;
    }

    /** Through a Hub Mini: settings → "Setting pair hub" lays the hub's name, Enable and the description out on the screen. */
    @Test
    public void pairHubPageShowsTheHubAndTheSwitch() throws Exception {
        MeterStandIn meter = new MeterStandIn("C0:AA:00:00:00:08", 0x54);
        meter.start(AppRun.startStandIns()).leave();
        HubStandIn hub = new HubStandIn("D1E2F3A4B5C8", meter).start(System.getProperty(WonderIoTService.ENDPOINT_KEY));
        String user = AppRun.signIn();
        WoDevice mini = new WoDevice(WoDevice.WOLINK_MINI_TYPE, hub.sn, true);
        mini.mDeviceName = "Attic Hub";
        // One topic per direction, both built from the hub's serial.
        mini.mPubTopic = "switchlink/" + hub.sn + "/app_to_link";
        mini.mSubTopic = "switchlink/" + hub.sn + "/link_to_app";
        WoDevice cellar = new WoDevice(WoDevice.WOMETER_TYPE, meter.address, true);
        cellar.mDeviceName = "Cellar Meter";
        cellar.mParentMac = hub.sn;
        AppRun.postToCloud(mini);
        // The hub record goes to the cloud, and the meter joins the signed-in account with the hub
        // as its parent.
        AppRun.addToAccount(user, cellar);
        HomeMainActivity home = (HomeMainActivity) AppRun.launch(HomeMainActivity.class);
        // Waits until the meter's home row exists and reports an IoT connection before its
        // settings are opened.
        AppRun.waitFor(() -> AppRun.homeRow(home, meter.address) != null && AppRun.homeRow(home, meter.address).isIotConnect);
        Activity settings = openSettings(home, "Cellar Meter");
        assertTrue(AppRun.click(settings, "Setting pair hub"));
        waitFor(() -> settings.findViewById(R.id.des_tv) != null);
        assertTrue(AppRun.screenText(settings).contains("Hub ID\nAttic Hub\nEnable\n"));
        int bottom = settings.getWindow().getDecorView().getHeight();
        // Each view must have a nonzero height, and its bottom edge (window position plus height)
        // must not pass the decor view's height, so it lies fully inside the window.
        for (int id : new int[]{R.id.hub_id_tv, R.id.enable_tv, R.id.des_tv}) {
            View shown = settings.findViewById(id);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(shown.getHeight() > 0 && at[1] + shown.getHeight() <= bottom);
        }
        hub.stop();
    }

    /** Settings → Calibration → temperature → Next: +0.1 twice once the reading shows `before`; the offset shown once it shows `after`. */
    private static String raiseTemperatureOffset(Activity settings, String before, String after) throws Exception {
        assertTrue(AppRun.click(settings, "Calibration"));
        assertTrue(AppRun.click(settings, "Calibration temperature"));
        Activity detail = AppRun.follow(settings);
        assertTrue(AppRun.click(detail, "Next"));
        TextView current = detail.findViewById(R.id.current_value_tv);
        // Waiting for the `before` text ensures the first reading has arrived, so the two clicks
        // adjust a known value.
        waitFor(() -> before.contentEquals(current.getText()));
        detail.findViewById(R.id.add_iv).performClick();
        detail.findViewById(R.id.add_iv).performClick();
        waitFor(() -> after.contentEquals(current.getText()));
        return ((TextView) detail.findViewById(R.id.range_value_tv)).getText().toString();
    }

    /** The meter's home row → its dialog's more operations → the meter's data screen. */
    private static Activity openData(Activity home, String name) throws Exception {
        assertTrue(AppRun.click(home, name));
        ShadowDialog.getLatestDialog().findViewById(R.id.more_operation_rl).performClick();
        // follow returns the activity that the home screen started from the dialog's entry.
        return AppRun.follow(home);
    }

    private static Activity openSettings(Activity home, String name) throws Exception {
        Activity data = openData(home, name);
        assertTrue(AppRun.click(data, "Settings"));
        return AppRun.follow(data);
    }
}
