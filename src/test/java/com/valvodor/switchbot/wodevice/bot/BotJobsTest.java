package com.valvodor.switchbot.wodevice.bot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.standin.cloud.CloudStandIn;
import com.valvodor.standin.signin.UserPoolStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.aws.SignInActivity;
import com.valvodor.switchbot.command_manager.CommandManager;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.dfu.DfuService;
import com.valvodor.switchbot.interfaces.ResultCallback;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding, pressing, setting, renaming, deleting and updating Bots, run as a signed-in user from the home screen, with two Bots next to the phone. */
@RunWith(RobolectricTestRunner.class)
public class BotJobsTest {
    private final BleDeviceStandIn bot1 = new BleDeviceStandIn("D0:00:00:00:0A:01", (byte) 0x48);
    private final BleDeviceStandIn bot2 = new BleDeviceStandIn("D0:00:00:00:0B:02", (byte) 0x48);
    private Application app;
    private HomeMainActivity home;

    @Before
    public void signInAndOpenHome() throws Exception {
        app = AppRun.startStandIns();
        bot1.period = bot2.period = 1000;
        String user = "bot" + System.nanoTime() + "@example.org";
        UserPoolStandIn.signUp(user, "Secret123!", Collections.singletonMap("email", user));
        UserPoolStandIn.confirmSignUp(user, UserPoolStandIn.lastCode(user));
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.editTextUserId)).setText(user);
        ((EditText) signIn.findViewById(R.id.editTextUserPassword)).setText("Secret123!");
        signIn.logIn(null);
        waitFor(signIn::isFinishing);
        home = (HomeMainActivity) AppRun.launch(HomeMainActivity.class);
    }

    @Test
    public void addsTwoBotsFoundByTheScan() throws Exception {
        addBot(bot1, "Bot 01", "Kitchen bot");
        addBot(bot2, "Bot 02", "Hall bot");
        String shown = AppRun.screenText(home);
        assertTrue(shown, shown.contains("Kitchen bot\n") && shown.contains("Hall bot\n"));
        String cloud = AppRun.cloudDevices();
        assertTrue(cloud, cloud.contains("\"device_name\":\"Kitchen bot\"") && cloud.contains("\"device_name\":\"Hall bot\""));
    }

    @Test
    public void pressesFromTheRowAndFromTheControlDialog() throws Exception {
        addBot(bot1, "Bot 01", "Kitchen bot");
        View row = row("Kitchen bot");
        row.findViewById(R.id.device_icon_iv).performClick();
        waitFor(() -> bot1.presses == 1);
        assertArrayEquals(new byte[]{0x57, 0x01, 0x00}, bot1.requests.get(0));
        AppRun.click(home, "Kitchen bot");
        ShadowDialog.getLatestDialog().findViewById(R.id.device_icon_iv).performClick();
        waitFor(() -> bot1.presses == 2);
        assertEquals(2, bot1.presses);
    }

    @Test
    public void switchModeOffFromTheRowIsReportedAsOff() throws Exception {
        bot1.mode = 1;
        bot1.on = true;
        addBot(bot1, "Bot 01", "Kitchen bot");
        waitFor(() -> row("Kitchen bot").findViewById(R.id.device_off_icon_iv).isShown());
        long clicked = System.currentTimeMillis();
        row("Kitchen bot").findViewById(R.id.device_off_icon_iv).performClick();
        waitFor(() -> CloudStandIn.reportSince(bot1.address, clicked) != null);
        assertFalse(bot1.on);
        String report = CloudStandIn.reportSince(bot1.address, clicked);
        assertTrue(report, report.contains("\"power\":\"off\""));
    }

    @Test
    public void switchesToSwitchModeAndBack() throws Exception {
        Activity settings = openAdvancedSettings();
        chooseMode(settings, 1);
        waitFor(() -> AppRun.screenText(settings).contains("Switch mode") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, bot1.mode);
        chooseMode(settings, 0);
        waitFor(() -> AppRun.screenText(settings).contains("Press mode"));
        assertEquals(0, bot1.mode);
    }

    @Test
    public void addsTwoStepsToTheOnActionOfACustomizedBot() throws Exception {
        bot1.firmware = 62;
        Activity settings = openAdvancedSettings();
        chooseMode(settings, 2);
        waitFor(() -> AppRun.screenText(settings).contains("Customize mode") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, bot1.mode);
        RecyclerView steps = openOnAction(settings, 1);
        settings.findViewById(R.id.new_step_btn).performClick();
        settings.findViewById(R.id.new_step_btn).performClick();
        AppRun.idle(500);
        // The third step presses 3 times.
        steps.scrollToPosition(2);
        AppRun.idle(500);
        steps.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.repeat_tv).performClick();
        AppRun.idle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(R.id.number_picker_1)).setValue(1);
        ((NumberPicker) sheet.findViewById(R.id.number_picker_2)).setValue(3);
        sheet.findViewById(R.id.dialog_button).performClick();
        shadowOf(settings).clickMenuItem(R.id.menu_right_top);
        waitFor(() -> bot1.savedSteps != null && settings.findViewById(R.id.recycler_view) == null);
        assertEquals(3, bot1.savedSteps.get(0).size());
        assertEquals(1, bot1.savedSteps.get(1).size());
        // Reopened, the on action reads its three steps back from the Bot.
        steps = openOnAction(settings, 3);
        steps.scrollToPosition(2);
        AppRun.idle(500);
        assertEquals("3", ((TextView) steps.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.repeat_right_text)).getText().toString());
    }

    /** Taps the "action on" row of the advanced settings and waits for its steps list (count rows). */
    private static RecyclerView openOnAction(Activity settings, int count) throws Exception {
        settings.findViewById(R.id.action_on_constrain_layout).performClick();
        waitFor(() -> settings.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) settings.findViewById(R.id.recycler_view)).getAdapter() != null);
        RecyclerView steps = settings.findViewById(R.id.recycler_view);
        AppRun.idle(500);
        assertEquals(count, steps.getAdapter().getItemCount());
        return steps;
    }

    @Test
    public void renamesRefusingAnEmptyName() throws Exception {
        addBot(bot1, "Bot 01", "Kitchen bot");
        Activity settings = openSettings("Kitchen bot");
        settings.findViewById(R.id.name_edit_iv).performClick();
        AppRun.idle(500);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.name_et);
        name.setText("  ");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(app.getString(R.string.text_alert_empty_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("Desk bot");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(AppRun.cloudDevices().contains("\"device_name\":\"Desk bot\""));
        assertTrue(AppRun.screenText(settings).contains("Desk bot\n"));
    }

    @Test
    public void deletesTheOtherBot() throws Exception {
        addBot(bot1, "Bot 01", "Kitchen bot");
        addBot(bot2, "Bot 02", "Hall bot");
        Activity settings = openSettings("Hall bot");
        AppRun.click(settings, "Setting delete");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(settings::isFinishing);
        String cloud = AppRun.cloudDevices();
        assertTrue(cloud, cloud.contains("Kitchen bot") && !cloud.contains("Hall bot"));
        assertFalse(LocalData.getInstance(app).isDeviceUpLoad(bot2.address));
    }

    @Test
    public void updatesTheFirmwareToItsEnd() throws Exception {
        // The account is offered Bot firmware V4.5 (the cloud's target version); the Bot runs V4.1.
        LocalData.getInstance(app).saveUserTargetVersion("WoHand", 45);
        bot1.firmware = 41;
        addBot(bot1, "Bot 01", "Kitchen bot");
        Activity settings = openSettings("Kitchen bot");
        AppRun.click(settings, "Version");
        waitFor(() -> AppRun.screenText(settings).contains(":V4.5"));
        AppRun.click(settings, app.getString(R.string.text_firmware_upgrade) + ":V4.5");
        Intent[] dfu = {null};
        waitFor(() -> (dfu[0] = shadowOf(app).getNextStartedService()) != null && dfu[0].getComponent().getClassName().equals(DfuService.class.getName()));
        // Android runs the DFU service the app started; the Bot's bootloader takes the image and restarts.
        Robolectric.buildService(DfuService.class, dfu[0]).create().startCommand(0, 1);
        waitFor(50, () -> AppRun.cloudDevices().contains("\"ble_version\":45"));
        assertEquals(1024, bot1.imageBytes);
        assertEquals(45, bot1.firmware);
        // The version page reads the image's version back and offers no upgrade; the cloud keeps it.
        waitFor(() -> AppRun.screenText(settings).contains("Version\nV4.5\n"));
        String shown = AppRun.screenText(settings);
        assertTrue(shown, shown.contains("Version\nV4.5\n") && !shown.contains(":V4.5"));
        assertTrue(AppRun.cloudDevices().contains("\"ble_version\":45"));
    }

    @Test
    public void aWrongPasswordIsNotKeptTheRightOneIs() throws Exception {
        bot1.key = SimpleUtils.generateKey("1234");
        addBot(bot1, "Bot 01", "Kitchen bot");
        waitFor(() -> row("Kitchen bot").findViewById(R.id.password_icon_iv).getVisibility() == View.VISIBLE);
        for (String password : new String[]{"9999", "1234"}) {
            row("Kitchen bot").findViewById(R.id.device_icon_iv).performClick();
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText(password);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            int asked = bot1.requests.size();
            waitFor(() -> bot1.requests.size() > asked);
            AppRun.idle(1000);
            assertEquals(password.equals("1234"), LocalData.getInstance(app).isPasswordExisted(bot1.address));
        }
        assertEquals(1, bot1.presses);
    }

    @Test
    public void aBotThatLeftIsNotFound() throws Exception {
        bot1.start(app);
        WoDevice bot = new WoDevice(bot1.serviceData(), bot1.address, -60, false);
        bot1.leave();
        int[] failed = {-1};
        BaseApplication.Instance().getCommandManager().controlBot(bot, "570100", statusInto(failed));
        waitFor(() -> failed[0] != -1);
        assertEquals(WoBleManager.FAIL_CONNECT, failed[0]);
        assertTrue(bot1.requests.isEmpty());
    }

    @Test
    public void anActionBeforeTheServiceIsBoundFails() throws Exception {
        int[] failed = {-1};
        new CommandManager(app).communicateByAct(new WoDevice(bot1.serviceData(), bot1.address, -60, false), "570100", statusInto(failed));
        assertEquals(CommandManager.RESULT_FAIL, failed[0]);
    }

    /** A callback that keeps the status it is given (0 on success). */
    private static ResultCallback statusInto(int[] status) {
        return new ResultCallback() {
            @Override
            public void onSuccess(int code, String response) {
                status[0] = 0;
            }

            @Override
            public void onFail(int code, String message) {
                status[0] = code;
            }
        };
    }

    // ---- the user's steps

    /** Adds a Bot as the user does: "+" on the home screen, "Bot", the Bot found by the scan, Next, a name, Done. */
    private void addBot(BleDeviceStandIn bot, String found, String name) throws Exception {
        bot.start(app);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_right_top, 0);
        Activity select = AppRun.follow(home);
        AppRun.click(select, "Bot");
        Activity add = AppRun.follow(select);
        waitFor(() -> AppRun.screenText(add).contains(found + "\n"));
        AppRun.click(add, found);
        AppRun.click(add, "Next");
        ((EditText) add.findViewById(R.id.name_et)).setText(name);
        shadowOf(add).clickMenuItem(R.id.confirm_item);
        waitFor(add::isFinishing);
        returnResult(add, select);
        returnResult(select, home);
        waitFor(() -> AppRun.screenText(home).contains(name + "\n"));
    }

    /** The Bot's row on the home screen: tap its name, then "more" in the control dialog. */
    private Activity openSettings(String name) throws Exception {
        AppRun.click(home, name);
        ShadowDialog.getLatestDialog().findViewById(R.id.more_operation_rl).performClick();
        return AppRun.follow(home);
    }

    /** Advanced settings, a moment after the page has talked to the Bot: the mode row, the picker, then OK on both questions. */
    /** Adds bot1 as "Kitchen bot" and opens its advanced settings, which read the Bot's settings. */
    private Activity openAdvancedSettings() throws Exception {
        addBot(bot1, "Bot 01", "Kitchen bot");
        Activity settings = openSettings("Kitchen bot");
        AppRun.click(settings, "Bot advance setting");
        waitFor(() -> bot1.requests.size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        return settings;
    }

    private static void chooseMode(Activity settings, int mode) throws Exception {
        Thread.sleep(300);
        settings.findViewById(R.id.mode_view_constrain_layout).performClick();
        AppRun.idle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(R.id.number_picker_1)).setValue(mode);
        sheet.findViewById(R.id.dialog_button).performClick();
        for (int i = 0; i < 2; i++) {
            AppRun.idle(500);
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        }
    }

    private View row(String name) {
        View view = AppRun.find(home.getWindow().getDecorView(), name);
        while (view.findViewById(R.id.device_icon_iv) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Hands the finished child's result to its parent as Android does. */
    private static void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle(500);
    }

    private interface Check {
        boolean done() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        waitFor(200, check);
    }

    /** Lets the app run (idleMs of its time, then 20 ms of real time, up to 300 times) until the check holds. */
    private static void waitFor(long idleMs, Check check) throws Exception {
        for (int i = 0; i < 300 && !check.done(); i++) {
            AppRun.idle(idleMs);
            Thread.sleep(20);
        }
    }
}
