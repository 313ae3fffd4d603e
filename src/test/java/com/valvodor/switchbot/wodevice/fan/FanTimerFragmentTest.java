/*
 * Runs one long scenario that adds, checks, edits and deletes power timers on a fan through its
 * timer page, then reopens the page to confirm the fan kept them. The default time zone is moved
 * east of UTC, so the local-to-UTC conversion shifts the hour and, for morning times, the repeat
 * day as well. openTimerPage, pickTime, row and tap share the fields control and rows, so
 * openTimerPage must run before the others. tap and row idle briefly after each action so the UI
 * catches up.
 */
package com.valvodor.switchbot.wodevice.fan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.standin.ble.FanTimerStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.adapter.MultiTypeAdapter;
import com.valvodor.switchbot.newMainUI.ui.home.HomeFragment;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A Fan's power timers are set, edited and deleted on its control screen (FanControlActivity,
 * timer page FanTimerFragment) and written to the fan over BLE.
 */
@RunWith(RobolectricTestRunner.class)
public class FanTimerFragmentTest {
    /**
     * Index i holds the checkbox for day i, so the final loop can compare each box with the day
     * expected.
     */
    private static final int[] DAYS = {R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6};
    private FragmentActivity control;
    private RecyclerView rows;
    /**
     * Captured when the test object is built, before the test changes it. zoneBack restores it so
     * the shifted zone does not leak into later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void zoneBack() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void twoTimersAddedThenOneEditedAndOneDeletedAreKeptByTheFan() throws Exception {
        // The fan keeps UTC times: eight hours east of UTC a morning timer runs on the fan's previous day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        Application app = AppRun.startStandIns();
        AppRun.signIn("fan-timer-user");
        AppRun.storeDevices("WoFan:Desk Fan");
        FanTimerStandIn fan = new FanTimerStandIn("C0:AA:00:00:00:01", "FANSN1");
        fan.start(app);
        Activity welcome = AppRun.launch(SplashActivity.class);
        AppRun.click(welcome, "Confirm");
        HomeMainActivity home = (HomeMainActivity) AppRun.follow(welcome);
        // The home list fills from stored devices before the fan is heard. The device object is
        // then taken from adapter item 0, and the wait uses its scan flag.
        RecyclerView list = ((HomeFragment) home.getFragment(HomeFragment.class)).getView().findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        fan.advertise();
        WoDevice device = (WoDevice) ((Device) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0)).getData();
        AppRun.waitFor(() -> device.mIsBleScanned);

        openTimerPage(home, device);
        pickTime("add", 7, 15);
        // A new row starts with all seven days checked, as the final checks imply: tapping each
        // day clears it, so OK with no day left is refused.
        for (int day : DAYS) {
            tap(row(0).findViewById(day));
        }
        tap(row(0).findViewById(R.id.ok));
        assertEquals(control.getString(R.string.timer_incomplete), ShadowToast.getTextOfLatestToast());
        // Re-checking day 0 alone leaves a one-day timer, which OK accepts.
        tap(row(0).findViewById(R.id.day0));
        tap(row(0).findViewById(R.id.ok));
        // On the second row, tapping repeat_cb makes it a one-time timer; the fan stores it with
        // 0x80 as its day byte.
        pickTime("add", 21, 40);
        tap(row(1).findViewById(R.id.repeat_cb));
        tap(row(1).findViewById(R.id.ok));
        // Pressing set_time_bt writes the rows to the fan; the wait watches the fan's requests for
        // that write.
        tap(control.findViewById(R.id.set_time_bt));
        AppRun.waitFor(() -> fan.requests.stream().anyMatch(r -> r[1] == 9 && r[2] == 2 && r[3] == 2));
        // enabled, repeat days (bit i = day i; 0x80: once), UTC hour and minute, power on (the fan is off):
        // day 0 at 07:15 is day 6 at 23:15 UTC
        assertArrayEquals(new byte[]{(byte) 0x80, 0x40, 23, 15, 1, 1}, fan.fanTimers.get(0));
        // 21:40 at GMT+8 is 13:40 UTC on the same day, so unlike the first timer the day needs no
        // shift.
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x80, 13, 40, 1, 1}, fan.fanTimers.get(1));

        // Tapping row 0's time opens the picker under the tag edit, which pickTime looks up
        // without pressing add.
        tap(row(0).findViewById(R.id.time));
        pickTime("edit", 6, 5);
        // After row 1 is deleted and the rows are sent again, one timer is left; the wait ends
        // when the fan's list shrinks to it.
        tap(row(1).findViewById(R.id.delete));
        tap(control.findViewById(R.id.set_time_bt));
        AppRun.waitFor(() -> fan.fanTimers.size() == 1);
        // 06:05 at GMT+8 is 22:05 UTC on the day before, so the day byte stays 0x40, which is day
        // 6.
        assertArrayEquals(new byte[]{(byte) 0x80, 0x40, 22, 5, 1, 1}, fan.fanTimers.get(0));

        // A new visit reads the fan's timer count and then each timer back from the fan.
        control.finish();
        openTimerPage(home, device);
        // A count of 1 shows that the count read back from the fan matches the single timer left.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(AppRun.screenText(control), AppRun.screenText(control).contains("06:05"));
        for (int day = 0; day < DAYS.length; day++) {
            // Only day 0 may be checked: the fan's day 6 in UTC must be shifted back to local day
            // 0.
            assertEquals("day " + day, day == 0, ((Checkable) row(0).findViewById(DAYS[day])).isChecked());
        }
    }

    /** Opens the fan's control screen as the legacy device list starts it, then its timer entry. */
    private void openTimerPage(Activity from, WoDevice device) throws Exception {
        Intent intent = new Intent(from, FanControlActivity.class);
        intent.putExtra("item", device);
        intent.putExtra("INTENT.SETTING_ADDRESS", device.mDeviceMac);
        intent.putExtra("INTENT.SETTING_TYPE", device.mDeviceType);
        intent.putExtra("INTENT.SETTING_CONTENT", false);
        intent.putExtra("INTENT.SETTING_DIDFU", true);
        intent.putExtra("INTENT.SETTING_SUBTOPIC", device.mSubTopic);
        intent.putExtra("INTENT.SETTING_PUBTOPIC", device.mPubTopic);
        intent.putExtra("INTENT.SETTING_IS_IOT_CONNECT", device.isIotConnect);
        intent.putExtra("isEncrypted", device.isEncrypted);
        control = (FragmentActivity) AppRun.launch(intent);
        AppRun.waitFor(() -> AppRun.find(control.getWindow().getDecorView(), "Fan timer setting") != null);
        AppRun.click(control, "Fan timer setting");
        // The timer fragment is added under the tag timer, and rows is taken from its view only
        // once the fragment exists.
        AppRun.waitFor(() -> control.getSupportFragmentManager().findFragmentByTag("timer") != null);
        rows = control.getSupportFragmentManager().findFragmentByTag("timer").getView().findViewById(R.id.recycler_view);
        // Pauses so the page can finish reading before rows are used.
        AppRun.idle(1000);
    }

    private void pickTime(String tag, int hour, int minute) throws Exception {
        if ("add".equals(tag)) {
            tap(control.findViewById(R.id.add_bt));
        }
        // The picker is found by the tag that the add or edit action gave it. Setting the time on
        // its radial layout and then pressing OK commits that time.
        TimePickerDialog picker = (TimePickerDialog) control.getSupportFragmentManager().findFragmentByTag(tag);
        ((RadialPickerLayout) picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        tap(picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        AppRun.idle(300);
    }

    /** The timer row at the position, scrolled into view. */
    private View row(int position) {
        // RecyclerView binds holders only for rows that are laid out; scrolling and then idling
        // makes this row's holder non-null.
        rows.scrollToPosition(position);
        AppRun.idle(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        view.performClick();
        AppRun.idle(100);
    }
}
