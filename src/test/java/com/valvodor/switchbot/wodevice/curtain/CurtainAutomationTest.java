package com.valvodor.switchbot.wodevice.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 29 from the home screen: the curtain's schedules, its delayed move and its light rule, kept on the curtain. */
@RunWith(RobolectricTestRunner.class)
public class CurtainAutomationTest {
    private BleDeviceStandIn curtain;
    private HomeMainActivity home;

    @Before
    public void setUp() throws Exception {
        AppRun.startStandIns();
        AppRun.storeDevices("WoCurtain:Window");
        curtain = new BleDeviceStandIn("C0:AA:00:00:00:01", (byte) 0x63).start(RuntimeEnvironment.getApplication());
        curtain.calibrated = true;
        Activity welcome = AppRun.launch(SplashActivity.class);
        AppRun.click(welcome, "Confirm");
        home = (HomeMainActivity) AppRun.follow(welcome);
    }

    /** Opens the curtain's control screen from its home row and lets it read the curtain. */
    private Activity openControl() throws Exception {
        WoDevice row = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useWoDeviceDataDao().getWoBasicDevice(curtain.address));
        row.mIsBleScanned = true; // as the home list marks a device its scan hears
        home.startCurtainControl(row);
        Activity control = CurtainJobsTest.next();
        settle();
        return control;
    }

    /** Time, repeat days and position of each schedule as the curtain holds it, read the way the app reads it. */
    private String held() {
        StringBuilder out = new StringBuilder();
        for (byte[] t : curtain.timers) {
            CurtainTimer timer = CurtainTimer.fromBytes(join(new byte[1], t), 1);
            out.append(timer.getTimeStamp()).append(java.util.Arrays.toString(timer.getRepeat())).append(timer.getAction()[3]).append(' ');
        }
        return out.toString().trim();
    }

    /** The time picker, the repeat days (Sunday first), then the position: as a user fills in a schedule. */
    private void fillSchedule(int hour, int minute, Integer[] days, String position) throws Exception {
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(200);
        MaterialDialog repeat = (MaterialDialog) ShadowDialog.getLatestDialog();
        repeat.setSelectedIndices(days);
        repeat.getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle(200);
        MaterialDialog percent = (MaterialDialog) ShadowDialog.getLatestDialog();
        percent.getInputEditText().setText("");
        AppRun.idle(200);
        assertTrue(!percent.getActionButton(DialogAction.POSITIVE).isEnabled()); // no position: refused
        percent.getInputEditText().setText(position);
        AppRun.idle(200);
        percent.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** Job 29 (and 41 for the curtain): add two schedules, edit one, delete the other; re-opened, the list comes from the curtain. */
    @Test
    public void addEditAndDeleteSchedules() throws Exception {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo")); // UTC+9: 07:30 is 22:30 UTC the day before
        Activity control = openControl();
        tap(control, R.id.schedule_line_tv);
        tap(control, R.id.add_bt);
        fillSchedule(7, 30, new Integer[]{1, 5}, "30"); // Monday and Friday, 30 %
        assertEquals((22 * 3600 + 30 * 60) + "[true, false, false, false, true, false, false]30", held());
        tap(control, R.id.add_bt);
        fillSchedule(20, 0, new Integer[0], "100"); // once, closed
        assertEquals(2, curtain.timers.size());
        assertTrue(AppRun.screenText(control).contains("20:00"));

        // edit the 07:30 one (first in the list): every day, 80 %
        tapRow(control, 0, R.id.root_ll);
        fillSchedule(7, 30, new Integer[]{0, 1, 2, 3, 4, 5, 6}, "80");
        assertTrue(held(), held().startsWith((22 * 3600 + 30 * 60) + "[true, true, true, true, true, true, true]80"));

        // delete the 20:00 one
        org.robolectric.Shadows.shadowOf(control).clickMenuItem(R.id.menu_delete);
        AppRun.idle(300);
        tapRow(control, 1, R.id.delete_checkbox);
        tap(control, R.id.delete_tv);
        assertEquals((22 * 3600 + 30 * 60) + "[true, true, true, true, true, true, true]80", held());

        // re-opened, the screen reads the schedule back from the curtain
        control.finish();
        Activity again = openControl();
        tap(again, R.id.schedule_line_tv);
        String screen = AppRun.screenText(again);
        assertTrue(screen, screen.contains("07:30") && screen.contains("Every day") && !screen.contains("20:00"));
    }

    /** Taps the view id in the row at place of the shown list. */
    private void tapRow(Activity activity, int place, int id) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                CurtainJobsTest.shown(activity.getWindow().getDecorView(), R.id.fast_scroller_recycler);
        list.getChildAt(place).findViewById(id).performClick();
        settle();
    }

    private static byte[] join(byte[] a, byte[] b) {
        byte[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @org.junit.After
    public void restoreZone() {
        java.util.TimeZone.setDefault(null);
    }

    void tap(Activity activity, int id) throws Exception {
        View view = CurtainJobsTest.shown(activity.getWindow().getDecorView(), id);
        assertTrue(view != null && view.isEnabled());
        view.performClick();
        settle();
    }

    void settle() throws Exception {
        for (int n = -1; n != curtain.requests.size(); ) {
            n = curtain.requests.size();
            for (int i = 0; i < 10; i++) {
                AppRun.idle(100);
                Thread.sleep(50);
            }
        }
    }
}
