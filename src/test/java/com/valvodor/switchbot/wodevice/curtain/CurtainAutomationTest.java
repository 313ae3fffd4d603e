package com.valvodor.switchbot.wodevice.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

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

/** From the home screen: the curtain's schedules, its delayed move and its light rule, kept on the curtain. */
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
        startControl();
        Activity control = CurtainJobsTest.next();
        settle();
        return control;
    }

    /** Asks for the curtain's control screen from its home row. */
    private void startControl() {
        WoDevice row = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useWoDeviceDataDao().getWoBasicDevice(curtain.address));
        row.mIsBleScanned = true; // as the home list marks a device its scan hears
        home.startCurtainControl(row);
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

    /** Add two schedules, edit one, delete the other; re-opened, the list comes from the curtain. */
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
        // switched off from its row, after the confirmation
        tapRow(control, 0, R.id.able_switch);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals(0, curtain.timers.get(0)[0] & 0x80);

        // re-opened, the screen reads the schedule back from the curtain
        control.finish();
        Activity again = openControl();
        tap(again, R.id.schedule_line_tv);
        String screen = AppRun.screenText(again);
        assertTrue(screen, screen.contains("07:30") && screen.contains("Every day") && !screen.contains("20:00"));
    }

    /** Back leaves the schedule list's delete mode; the rows lose their tick boxes and open for editing again. */
    @Test
    public void backLeavesTheScheduleDeleteMode() throws Exception {
        Activity control = openControl();
        tap(control, R.id.schedule_line_tv);
        tap(control, R.id.add_bt);
        fillSchedule(20, 0, new Integer[0], "100");
        org.robolectric.Shadows.shadowOf(control).clickMenuItem(R.id.menu_delete);
        AppRun.idle(300);
        control.onBackPressed();
        settle();
        assertTrue(CurtainJobsTest.shown(control.getWindow().getDecorView(), R.id.delete_checkbox) == null);
        tapRow(control, 0, R.id.root_ll);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A delayed move of 1 h 30 min to 40 % (00:00 refused); the curtain holds it and the page reads it back. */
    @Test
    public void setDelay() throws Exception {
        Activity control = openControl();
        tap(control, R.id.delay_line_tv);
        android.widget.NumberPicker hours = (android.widget.NumberPicker) CurtainJobsTest.shown(control.getWindow().getDecorView(), R.id.picker_timer_hour);
        android.widget.NumberPicker minutes = (android.widget.NumberPicker) CurtainJobsTest.shown(control.getWindow().getDecorView(), R.id.picker_timer_minute);
        hours.setValue(0);
        minutes.setValue(0);
        tap(control, R.id.confirm_btn);
        assertEquals("Not allow humi delay 0", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, curtain.delay);

        hours.setValue(1);
        minutes.setValue(30);
        ((android.widget.SeekBar) CurtainJobsTest.shown(control.getWindow().getDecorView(), R.id.single_seekbar)).setProgress(40);
        long now = System.currentTimeMillis() / 1000;
        tap(control, R.id.confirm_btn);
        CurtainDelay held = CurtainDelay.fromBytes(curtain.delay, 0);
        assertTrue(Math.abs(held.getTimeStamp() - (now + 5400)) < 60);
        assertEquals(40, held.getDelayMotionPercent()[0]);

        control.finish();
        Activity again = openControl();
        tap(again, R.id.delay_line_tv);
        assertEquals(1, ((android.widget.NumberPicker) CurtainJobsTest.shown(again.getWindow().getDecorView(), R.id.picker_timer_hour)).getValue());
        assertTrue(AppRun.screenText(again).contains("Open to 40%"));
    }

    /** Confirm a delay, then leave: the system destroys the screen before the curtain answers; the answer breaks nothing. */
    @Test
    public void delayAnswerAfterTheScreenIsGone() throws Exception {
        startControl();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<?> screen = org.robolectric.Robolectric.buildActivity(
                com.valvodor.switchbot.wodevice.curtain.control.CurtainControlActivity.class, started).setup();
        settle();
        tap(screen.get(), R.id.delay_line_tv);
        ((android.widget.NumberPicker) CurtainJobsTest.shown(screen.get().getWindow().getDecorView(), R.id.picker_timer_hour)).setValue(1);
        CurtainJobsTest.shown(screen.get().getWindow().getDecorView(), R.id.confirm_btn).performClick();
        screen.pause().stop().destroy();
        settle(); // without the mend the answer's callback threw here
    }

    /** A light rule "lower than level 5 -> open to 80 %, Monday and Friday" (no day refused); the curtain holds it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp") // a phone tall enough to show the rule list under the chart
    public void setLightRule() throws Exception {
        Activity control = openControl();
        tap(control, R.id.light_line_tv);
        tap(control, R.id.add_bt);
        View page = control.getWindow().getDecorView();
        ((android.widget.NumberPicker) CurtainJobsTest.shown(page, R.id.picker_if_condition)).setValue(1); // lower than
        ((android.widget.NumberPicker) CurtainJobsTest.shown(page, R.id.picker_if_value)).setValue(3); // level 5
        ((android.widget.SeekBar) CurtainJobsTest.shown(page, R.id.single_seekbar)).setProgress(80);
        tap(control, R.id.valid_period_tv);
        int[] days = {R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6};
        for (int day : days) {
            ((android.widget.CompoundButton) CurtainJobsTest.shown(page, day)).setChecked(false);
        }
        org.robolectric.Shadows.shadowOf(control).clickMenuItem(R.id.menu_right_top);
        AppRun.idle(300);
        assertEquals("Choose at lease one day", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.CompoundButton) CurtainJobsTest.shown(page, R.id.day2)).setChecked(true); // Monday (button 0 is Saturday)
        ((android.widget.CompoundButton) CurtainJobsTest.shown(page, R.id.day6)).setChecked(true); // Friday
        org.robolectric.Shadows.shadowOf(control).clickMenuItem(R.id.menu_right_top);
        settle();
        org.robolectric.Shadows.shadowOf(control).clickMenuItem(R.id.menu_right_top); // the rule page's Done
        settle();
        assertEquals(1, curtain.lightRules.size());
        WoCurtainDevice read = new WoCurtainDevice();
        read.parseLightSensitiveStatusSummary(new byte[]{1, 1});
        read.parseSensitiveActionStatus(join(new byte[]{1, 0}, curtain.lightRules.get(0)));
        CurtainLightSensitive rule = read.getLightSensitive()[0];
        assertEquals(2, rule.getIfLightMode());
        assertEquals(80, rule.getMotionPercent()[0]);
        boolean[] local = com.valvodor.switchbot.utils.WoUtils.getRepeatFromUtc0(rule.getRepeat(), rule.getStartTime());
        assertEquals("[false, true, false, false, false, true, false]", java.util.Arrays.toString(local));

        control.finish();
        Activity again = openControl();
        tap(again, R.id.light_line_tv);
        String screen = AppRun.screenText(again);
        assertTrue(screen, screen.contains("Lower than") && screen.contains("Open to 80%"));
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
