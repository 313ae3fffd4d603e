/*
 * Sets a Bot's timers on its settings page and checks the bytes the Bot receives. The test opens
 * home from the splash page, starts the Bot's settings with a scanned WoDevice and opens the timer
 * fragment. It keeps that fragment's list in rows, which row uses, so the list must be found
 * before any row is read. Timers are added, edited and deleted in the list, and only a tap on
 * set_time_bt writes them. timers and slot then pick the set-timer requests out of everything the
 * Bot recorded and read the latest write of five slots.
 */
package com.valvodor.switchbot.wodevice.bot;

import static com.valvodor.switchbot.union.SceneSteps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Checkable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.union.SceneSteps;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A Bot's timers are set, edited and deleted in its settings and written to the Bot. */
@RunWith(RobolectricTestRunner.class)
public class BotTimerFragmentTest {
    /**
     * Day toggle ids of a timer row, in order from day0 to day6.
     */
    private static final int[] DAYS = {R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6};
    private FragmentActivity settings;
    private RecyclerView rows;

    @Test
    public void twoTimersAddedThenOneEditedAndOneDeletedAreWrittenToTheBot() throws Exception {
        Application app = AppRun.startStandIns();
        BleDeviceStandIn bot = new BleDeviceStandIn(SceneSteps.BOT, (byte) 0x48).start(app);
        Activity start = AppRun.launch(SplashActivity.class);
        AppRun.click(start, "Confirm");
        HomeMainActivity home = (HomeMainActivity) AppRun.follow(start);
        WoDevice scanned = new WoDevice(bot.serviceData(), SceneSteps.BOT, -58, false);
        scanned.mIsBleScanned = true;
        home.startWohandSetting(scanned);
        AppRun.idle(200);
        settings = (FragmentActivity) SceneSteps.start(home);
        AppRun.click(settings, "Timer setting");
        // The page first reads the Bot's settings (its timer count) and lists what it holds.
        until(() -> bot.requests.stream().anyMatch(request -> request[1] == 0x02) && !ShadowDialog.getLatestDialog().isShowing());
        // A short real wait and an idle let the list show what was read before its fragment is
        // looked up.
        Thread.sleep(50);
        AppRun.idle(300);
        rows = settings.getSupportFragmentManager().findFragmentByTag("timer").getView().findViewById(R.id.recycler_view);

        pickTime("add", 7, 15);
        // A new timer may start with days checked; all are cleared so that OK is refused as
        // incomplete.
        for (int day : DAYS) {
            if (((Checkable) row(0).findViewById(day)).isChecked()) {
                tap(row(0).findViewById(day));
            }
        }
        tap(row(0).findViewById(R.id.ok));
        assertEquals(settings.getString(R.string.timer_incomplete), ShadowToast.getTextOfLatestToast());
        // Checking day2 alone completes the timer, which shows as 0x04 in its slot.
        tap(row(0).findViewById(R.id.day2));
        tap(row(0).findViewById(R.id.ok));
        pickTime("add", 21, 40);
        // The second timer has its repeat box ticked instead of a day, which shows as 0x80 in its
        // slot.
        tap(row(1).findViewById(R.id.repeat_cb));
        tap(row(1).findViewById(R.id.ok));
        tap(settings.findViewById(R.id.set_time_bt));
        // One write sends one request per slot, five in all.
        until(() -> timers(bot).size() == 5);
        // The first byte is the number of timers set: 2 here and 1 after the delete.
        assertArrayEquals(new byte[]{2, 0, 0x04, 7, 15}, slot(bot, 0));
        assertArrayEquals(new byte[]{2, 0, (byte) 0x80, 21, 40}, slot(bot, 1));

        tap(row(0).findViewById(R.id.time));
        pickTime("edit", 6, 5);
        tap(row(1).findViewById(R.id.delete));
        tap(settings.findViewById(R.id.set_time_bt));
        // The second write adds five more requests, ten in all; slot reads only the last five.
        until(() -> timers(bot).size() == 10);
        assertArrayEquals(new byte[]{1, 0, 0x04, 6, 5}, slot(bot, 0));
        // The deleted timer's slot is zero apart from the count.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0}, slot(bot, 1));
    }

    private void pickTime(String tag, int hour, int minute) throws Exception {
        // Only a new timer needs add_bt. An edit's picker is already open from the tap on the
        // row's time. The picker is found by its tag, add or edit.
        if ("add".equals(tag)) {
            tap(settings.findViewById(R.id.add_bt));
        }
        TimePickerDialog picker = (TimePickerDialog) settings.getSupportFragmentManager().findFragmentByTag(tag);
        ((RadialPickerLayout) picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        tap(picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        AppRun.idle(300);
    }

    /** The timer row at the position, scrolled into view. */
    private View row(int position) {
        rows.scrollToPosition(position);
        AppRun.idle(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        view.performClick();
        AppRun.idle(100);
    }

    /** Every set-timer request the Bot received (command 9, timer sub-command 3 in the low nibble). */
    private static List<byte[]> timers(BleDeviceStandIn bot) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] request : new ArrayList<>(bot.requests)) {
            // The length must be 14, byte 1 must be 0x09 and the low nibble of byte 2 must be 3.
            // The loop scans a copy of requests, so requests that arrive meanwhile do not disturb
            // it.
            if (request.length == 14 && request[1] == 0x09 && (request[2] & 0x0F) == 3) {
                found.add(request);
            }
        }
        return found;
    }

    /** Count, 0, repeat days, hour and minute of a slot in the latest write of all five slots. */
    private static byte[] slot(BleDeviceStandIn bot, int index) {
        List<byte[]> all = timers(bot);
        // The last five set-timer requests make up the latest write. The high nibble of byte 2
        // must equal the index, so the slots arrive in order.
        byte[] request = all.get(all.size() - 5 + index);
        assertEquals(index, (request[2] & 0xF0) >> 4);
        // Bytes 3 to 7 are the five values compared.
        return Arrays.copyOfRange(request, 3, 8);
    }
}
