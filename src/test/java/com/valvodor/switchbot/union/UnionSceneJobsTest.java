/*
 * Drives the app through Robolectric from a signed-in home screen to check scenes. It lists a
 * saved scene and disables it, builds a scene through the condition, action and period pages,
 * picks actions for a heat-only air conditioner and a humidifier, runs a manual scene and finds
 * the run in the log. Scenes are seeded as JSON from the string constants through
 * SceneSteps.saveScene and read back with SceneSteps.scenes. Each page a click opens is taken with
 * start and left with back, in the order the app opens them. until polls for work that ends later,
 * such as toasts and list rows.
 */
package com.valvodor.switchbot.union;

import static com.valvodor.switchbot.union.SceneSteps.back;
import static com.valvodor.switchbot.union.SceneSteps.start;
import static com.valvodor.switchbot.union.SceneSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.room.KeyMapConvert;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.union.UnionBean.UnionScene;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Scenes from the home screen of a signed-in user: list, create, run and log scenes. */
@RunWith(RobolectricTestRunner.class)
public class UnionSceneJobsTest {
    /**
     * Shared tail of every scene below. It opens with the actions array, so it must be appended
     * right after a scene's conditions entry and its comma, and it closes the scene object. It
     * holds one press action for Bot C01122334455, enabled, on all seven days, from startTime 0 to
     * endTime 86400.
     */
    static final String PRESS = "\"actions\":[{\"actionID\":\"T03-1\",\"name\":\"My Bot✚Press\",\"actionType\":\"WoHandAction\","
            + "\"index\":0,\"value\":{\"deviceID\":\"C01122334455\",\"deviceCmd\":\"press\",\"cmdType\":\"command\","
            + "\"deviceType\":\"WoHand\",\"parameter\":\"default\"}}],\"enable\":true,\"version\":2,\"snsEnable\":true,"
            + "\"conditionRelation\":\"and\",\"repeatDay\":[true,true,true,true,true,true,true],\"startTime\":0,\"endTime\":86400}";
    /**
     * A scene of type condition with one timer condition, which is why the listing test looks for
     * it in recycler_view_auto and not in the manual list.
     */
    static final String MORNING = "{\"itemID\":\"T01-1\",\"name\":\"Morning\",\"type\":\"condition\",\"conditions\":[{"
            + "\"conditionID\":\"T02-1\",\"name\":\"Schedule✚07:30\",\"conditionType\":\"timer\",\"deviceID\":\"FFFFFFFFFFFF\","
            + "\"target\":\"timer\",\"condition\":[{\"name\":\"repeatDay\",\"status\":\"default\",\"value\":"
            + "\"true,true,true,true,true,true,true\"},{\"name\":\"utcTime\",\"status\":\"time\",\"value\":\"27000\"}]}]," + PRESS;
    /**
     * A manual scene with no conditions, so it lands in recycler_view_manual with a run button;
     * runGoodNight takes row 0 of that list, which must be this scene.
     */
    static final String GOOD_NIGHT = "{\"itemID\":\"T01-2\",\"name\":\"Good night\",\"type\":\"manual\",\"conditions\":[]," + PRESS;
    /**
     * Built from PRESS by three text replacements: the action becomes a WoHumiAction named for the
     * humidifier, the command becomes setMode, and the device type and parameter become WoHumi and
     * 50. Each search string must match PRESS exactly. If PRESS changes and one stops matching,
     * replace leaves the text as it is and the scene quietly stays a Bot press.
     */
    static final String MIST = "{\"itemID\":\"T01-3\",\"name\":\"Mist\",\"type\":\"manual\",\"conditions\":[]," + PRESS
            .replace("My Bot✚Press\",\"actionType\":\"WoHandAction", "Humidifier✚Manual\",\"actionType\":\"WoHumiAction")
            .replace("\"deviceCmd\":\"press\"", "\"deviceCmd\":\"setMode\"")
            .replace("\"deviceType\":\"WoHand\",\"parameter\":\"default\"", "\"deviceType\":\"WoHumi\",\"parameter\":\"50\"");

    @Test
    public void listShowsTheAccountScenesAndItsSwitchDisablesOne() throws Exception {
        HomeMainActivity home = SceneSteps.signedInHome();
        // Seeding must report 100 before the list is opened, or the later checks would fail for an
        // unrelated reason.
        assertEquals(100, SceneSteps.saveScene(MORNING));
        AppRun.click(home, "Scenes");
        RecyclerView auto = home.findViewById(R.id.recycler_view_auto);
        // The list fills after the Scenes tab opens, so rows are polled for before their text is
        // read.
        until(() -> auto.getChildCount() > 0);
        assertTrue(SceneSteps.text(auto).contains("Morning"));

        // item_cb is the row's enable switch. The test waits for the success toast before reading
        // the stored scene back, so the read sees the change.
        auto.getChildAt(0).findViewById(R.id.item_cb).performClick();
        until(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        UnionScene disabled = SceneSteps.scenes().get(0);
        assertFalse(disabled.getEnable());
        // Disabling must leave the action intact: it is still the Bot's WoHandAction.
        assertEquals("WoHandAction", disabled.getActions().get(0).getMethod().getType());
    }

    @Test
    public void createdSceneWithTimerBotPressAndTvPowerIsSavedAndListed() throws Exception {
        HomeMainActivity home = SceneSteps.signedInHome();
        // addAction later picks "My Bot" and "Living TV", which must be on the account once
        // addDevices has run.
        SceneSteps.addDevices(home);
        AppRun.click(home, "Scenes");
        home.findViewById(R.id.cv_add_scene_btn).performClick();
        Activity setting = start(home);
        // Saving before any condition or action is added must be refused with the incomplete
        // toast.
        shadowOf(setting).clickMenuItem(R.id.menu_right_top);
        assertEquals(setting.getString(R.string.union_scene_incomplete), ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.add_condition_btn).performClick();
        Activity events = start(setting);
        AppRun.click(events, "Schedule");
        Activity timer = start(events);
        ((NumberPicker) timer.findViewById(R.id.picker_timer_hour)).setValue(7);
        ((NumberPicker) timer.findViewById(R.id.picker_timer_minute)).setValue(30);
        timer.findViewById(R.id.day1).performClick();
        // menu_right_top confirms each page; back then returns from timer to events to setting,
        // the reverse of the order they were started.
        shadowOf(timer).clickMenuItem(R.id.menu_right_top);
        back(events, timer);
        back(setting, events);
        // Actions keep the order they are added in, so index 0 is the Bot press and index 1 the TV
        // power key, as checked at the end.
        addAction(setting, "My Bot", R.id.turn_on_icon_iv);
        addAction(setting, "Living TV", R.id.text_tv_power);
        // Clicking day0 on the period page is what makes getRepeat()[0] false in the saved scene.
        setting.findViewById(R.id.setting_time_view).performClick();
        Activity period = start(setting);
        period.findViewById(R.id.day0).performClick();
        shadowOf(period).clickMenuItem(R.id.menu_right_top);
        back(setting, period);
        shadowOf(setting).clickMenuItem(R.id.menu_right_top);
        // The page finishes only after its save, so the test waits for isFinishing before
        // returning home and reading the scene.
        until(setting::isFinishing);
        back(home, setting);

        RecyclerView auto = home.findViewById(R.id.recycler_view_auto);
        until(() -> auto.getChildCount() > 0);
        UnionScene saved = SceneSteps.scenes().get(0);
        assertFalse(saved.getRepeat()[0]);
        assertEquals("timer", saved.getConditions().get(0).getObject().getType());
        assertEquals("press", ((UnionAction) saved.getActions().get(0).getMethod()).getFirstValueCmd());
        // The TV power action is stored with the command "11", not a word like press.
        assertEquals("11", ((UnionAction) saved.getActions().get(1).getMethod()).getFirstValueCmd());
    }

    @Test
    public void heatOnlyAirConditionerGivesAnActionOfItsState() throws Exception {
        HomeMainActivity home = SceneSteps.signedInHome();
        SceneSteps.addDevices(home);
        // A heater-only air conditioner remote, put straight into the remote device database so
        // that it shows in the action list beside the account's devices.
        RemoteDeviceItem heater = new RemoteDeviceItem();
        heater.setRemoteID("01-202001011200-12");
        heater.setDeviceType(1);
        heater.setDeviceName("Hall heater");
        heater.setParentHubMac("D0:11:22:33:44:66");
        heater.codeType = "3";
        heater.setCode(new byte[]{0x18, 0x05, 0x19, 0x05, 0x00, 0x00});
        // The key map offers only heat states, at 24 and 25, and off. The assertion therefore
        // accepts 24 or 25, then 5, any number and on.
        heater.keyMap.addAll(KeyMapConvert.stringToList("24,heat,autowin,on:0:2;25,heat,autowin,on:2:2;off:4:2"));
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useRemoteDeviceDao().insertRemoteDevice(heater);
        AppRun.click(home, "Scenes");
        home.findViewById(R.id.cv_add_scene_btn).performClick();
        Activity setting = start(home);
        setting.findViewById(R.id.add_action_btn).performClick();
        Activity events = start(setting);
        AppRun.click(events, "Hall heater");
        Activity editor = start(events);
        // Confirming the editor without touching anything still gives an action, carried in the
        // result intent under UnionUtils.UNION_EVENT_INTENT.
        shadowOf(editor).clickMenuItem(R.id.menu_right_top);

        UnionEvent chosen = (UnionEvent) shadowOf(editor).getResultIntent().getSerializableExtra(UnionUtils.UNION_EVENT_INTENT);
        UnionAction action = (UnionAction) chosen.getMethod();
        assertEquals("setAll", action.getFirstValueCmd());
        // The parameter is also the failure message, so a failed match shows what was built.
        assertTrue(action.getFirstValueParam(), action.getFirstValueParam().matches("2[45],5,\\d+,on"));
    }

    /**
     * Adds one action on the scene page: it opens the action list, picks the device by its visible
     * name, taps one control in its editor and returns through both pages.
     */
    private static void addAction(Activity setting, String device, int key) throws Exception {
        setting.findViewById(R.id.add_action_btn).performClick();
        Activity events = start(setting);
        AppRun.click(events, device);
        Activity editor = start(events);
        // The control gets its click listener after the editor loads; a click before that would be
        // lost and no action would be added.
        until(() -> editor.findViewById(key).hasOnClickListeners());
        editor.findViewById(key).performClick();
        back(events, editor);
        back(setting, events);
    }

    /** A scene's humidifier action at 50 %, opened for editing: releasing the slider where it stands keeps 50 %. */
    @Test
    public void humidifierLevelStaysWhereTheSliderIsReleased() throws Exception {
        HomeMainActivity home = SceneSteps.signedInHome();
        assertEquals(100, SceneSteps.saveScene(MIST));
        AppRun.click(home, "Scenes");
        RecyclerView manual = home.findViewById(R.id.recycler_view_manual);
        until(() -> manual.getChildCount() > 0);
        // A tap on the row itself, not on its run button, opens the scene for editing.
        manual.getChildAt(0).performClick();
        Activity setting = start(home);
        RecyclerView actions = setting.findViewById(R.id.action_recycler_view);
        until(() -> actions.getChildCount() > 0);
        actions.getChildAt(0).performClick();
        Activity editor = start(setting);
        SeekBar level = editor.findViewById(R.id.control_seekbar);
        // Calls the slider's own listener as a release with no drag, so the bar stays where the
        // editor put it; the label must still read 50%.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        assertTrue(SceneSteps.text(editor.findViewById(R.id.wind_speed_text)).contains(" 50%"));
        shadowOf(editor).clickMenuItem(R.id.menu_right_top);
        UnionEvent saved = (UnionEvent) shadowOf(editor).getResultIntent()
                .getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        // Keeping the slider where it is must also save 50 as the action's parameter.
        assertEquals("50", ((UnionAction) saved.getMethod()).getFirstValueParam());
    }

    @Test
    public void manualSceneRunsFromItsListButton() throws Exception {
        runGoodNight();
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logTabShowsTheRunAfterAPull() throws Exception {
        HomeMainActivity home = runGoodNight();
        AppRun.click(home, "Excute log");
        Thread.sleep(3000); // the log takes a pull at most every 3 s
        View tabs = home.findViewById(R.id.vpSlideFragment);
        SwipeRefreshLayout pull = tabs.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout has no public way to fire its refresh listener, so the private
        // mListener field is read by reflection and called as a pull would be. This depends on
        // that field name in the library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        ExpandableListView log = tabs.findViewById(R.id.recyclerView);
        // The refresh loads the log after a delay; the test waits for group rows before reading
        // their text.
        until(() -> log.getChildCount() > 0);
        assertTrue(SceneSteps.text(log).contains("Good night"));
    }

    /**
     * Seeds GOOD_NIGHT, opens Scenes, taps the run button of the first manual row and waits for
     * the success toast. It returns the home screen so a caller can go on to other tabs.
     */
    private static HomeMainActivity runGoodNight() throws Exception {
        HomeMainActivity home = SceneSteps.signedInHome();
        assertEquals(100, SceneSteps.saveScene(GOOD_NIGHT));
        AppRun.click(home, "Scenes");
        RecyclerView manual = home.findViewById(R.id.recycler_view_manual);
        until(() -> manual.getChildCount() > 0);
        manual.getChildAt(0).findViewById(R.id.manual_btn).performClick();
        until(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        return home;
    }
}
