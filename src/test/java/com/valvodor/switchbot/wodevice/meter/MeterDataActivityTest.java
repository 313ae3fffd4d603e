/*
 * Seeds a week of hourly meter readings in the Room database, then walks the meter's home row into
 * its chart screen. It checks the average label on the axis limit line for each range, the min and
 * max texts, a CSV export and clearing the stored history. waitFor, also used by the settings
 * test, polls a condition while the app's loopers run, and fails the test if the condition never
 * holds.
 */
package com.valvodor.switchbot.wodevice.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.meterDb.MeterDataBean;
import com.valvodor.remote.deviceroom.meterDb.MeterDataDao;
import com.valvodor.standin.ble.MeterStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeterDataActivityTest {

    /**
     * The home row shows the advertised reading; its dialog opens the chart of a stored week of hourly
     * readings: min and max of all, the average of the shown range without its newest reading (the code's subSet);
     * the week and month views; export to CSV; clearing the history.
     */
    @Test
    public void homeRowOpensTheChart_weekAndMonth_export_clear() throws Exception {
        MeterStandIn meter = new MeterStandIn("C0:AA:00:00:00:01", 0x54);
        meter.start(AppRun.startStandIns());
        AppRun.storeDevices("WoMeter:Desk Meter");
        MeterDataDao dao = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(RuntimeEnvironment.getApplication()).useMeterDataDao();
        List<MeterDataBean> week = new ArrayList<>();
        // Reading i is 167 − i hours old, so i = 167 is the newest. Temperature cycles from 20.00
        // to 25.75 °C and humidity from 40 to 63 % every 24 readings; for example, i = 166 gives
        // 25.5 °C.
        for (int i = 0; i < 168; i++) {
            MeterDataBean bean = new MeterDataBean();
            bean.deviceMac = meter.address;
            bean.timeStamp = System.currentTimeMillis() / 1000 - (167 - i) * 3600L;
            bean.temperature = 20 + (i % 24) * 0.25;
            bean.humidity = 40 + i % 24;
            week.add(bean);
        }
        dao.insertMeterData(week);

        Activity home = AppRun.launch(HomeMainActivity.class);
        waitFor(() -> AppRun.screenText(home).contains("23.5°C\n45%\nDesk Meter\n"));
        assertTrue(AppRun.click(home, "Desk Meter"));
        ShadowDialog.getLatestDialog().findViewById(R.id.more_operation_rl).performClick();
        Activity data = AppRun.follow(home);
        LineChart chart = data.findViewById(R.id.line_char);
        waitFor(() -> !chart.getAxisLeft().getLimitLines().isEmpty());
        // the hour view first: one reading in the last hour besides the newest
        assertEquals("Average 25.5°C", chart.getAxisLeft().getLimitLines().get(0).getLabel());
        assertTrue(AppRun.click(data, "Week"));
        String screen = AppRun.screenText(data);
        // The maximum of 25.75 °C is shown rounded to 25.8; 63 % and both minima come straight
        // from the 24-reading cycle.
        assertTrue(screen, screen.contains("max 25.8°C\nmax 63%\nmin 20.0°C\nmin 40%\n"));
        // Each day averages 22.875 °C, so the week sums to 3843. Dropping the newest 25.75 leaves
        // 3817.25 over 167 readings, about 22.86, shown as 22.9. The month view holds the same
        // single week, hence the same label.
        assertEquals("Average 22.9°C", chart.getAxisLeft().getLimitLines().get(0).getLabel());
        assertTrue(AppRun.click(data, "Month"));
        assertEquals("Average 22.9°C", chart.getAxisLeft().getLimitLines().get(0).getLabel());

        assertTrue(AppRun.click(data, "Export data"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        File csv = new File(ShadowToast.getTextOfLatestToast().substring("Success: ".length()));
        // The toast text after its prefix is the file path; the file has one more line than the
        // 168 stored readings.
        assertEquals(169, Files.readAllLines(csv.toPath()).size());

        assertTrue(AppRun.click(data, "Clear data"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(data::isDestroyed);
        assertEquals(0, dao.getMeterDataNumber(MeterDataBean.DataType.BleType, meter.address));
    }

    /**
     * Runs up to 50 rounds of 200 ms looper time plus a 50 ms sleep. The final assert fails the
     * test rather than letting it carry on silently.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppRun.idle(200);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
