package com.valvodor.switchbot.wodevice.wobutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.bot.BotSettingActivity;
import com.valvodor.switchbot.wodevice.wobutton.control.WoButtonControlActivity;
import com.valvodor.switchbot.wodevice.wobutton.control_ui.WoButtonControlWoHandActivity;
import com.valvodor.switchbot.wodevice.wobutton.remote.WoButtonPairRemoteActivity;
import com.valvodor.switchbot.wodevice.wobutton.setting.WoButtonSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** WoButton add, and its control, settings and pairing, each from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WoButtonJobsTest {
    /**
     * Set only by openHome, so every test must call openHome before it touches this field.
     */
    private HomeMainActivity home;

    /** A signed-in user's home screen, with the devices given stored (as the sign-in sync does) and listed. */
    private void openHome(String devices) throws Exception {
        AppRun.startStandIns();
        AppRun.signIn();
        // Devices are stored after sign-in and before the launch, so the home screen's first list
        // already holds them; the string is "Type:Name" pairs joined by commas, and "" stores
        // none.
        AppRun.storeDevices(devices);
        home = (HomeMainActivity) AppRun.launch(HomeMainActivity.class);
    }

    /**
     * Home → "+" → Button → Next (scan): the button in pairing mode is found, named, uploaded and listed; its row →
     * control → settings: the version page shows its firmware, and a new name reaches the cloud and the screen.
     */
    @Test
    public void addsAButtonThenRenamesItInItsSettings() throws Exception {
        // No stored devices, so the new button is the only row the home screen can list.
        openHome("");
        new BleDeviceStandIn("C0:11:22:33:44:99", (byte) 0x42).start(AppRun.startStandIns());
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_right_top, 0);
        // The device-type list that the "+" menu opened from home.
        Activity select = AppRun.follow(home);
        // click tells whether a "Button" entry was there to tap, so the assertion fails at once if
        // it was missing.
        assertTrue(AppRun.click(select, "Button"));
        Activity add = AppRun.follow(select);
        add.findViewById(R.id.next_2_bt).performClick();
        // The trailing newline ends the match at the name, so a longer name beginning with "Remote
        // 99" does not pass.
        AppRun.waitFor(() -> AppRun.screenText(add).contains("Remote 99\n"));
        ((EditText) add.findViewById(R.id.name_et)).setText("Desk Remote");
        add.findViewById(R.id.next_btn).performClick();
        // Waiting for the add screen to finish comes before the cloud check, so the upload has
        // been made by then.
        AppRun.waitFor(add::isFinishing);
        AppRun.follow(add); // the "how to use it" page the flow shows after adding
        assertTrue(AppRun.cloudDevices().contains("\"device_name\":\"Desk Remote\""));
        // Results go back down the chain, add to select and then select to home, before home is
        // expected to list the new name.
        AppRun.returnResult(add, select);
        AppRun.returnResult(select, home);
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Desk Remote\n"));

        // Out of pairing mode the button advertises its paired type; the home scan hears it.
        new BleDeviceStandIn("C0:11:22:33:44:99", (byte) 0x62).start(AppRun.startStandIns());
        // "Online" has to follow the name line directly, which shows that this row's status
        // changed and not some other row's.
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Desk Remote\nOnline"));
        AppRun.click(home, "Desk Remote");
        Activity control = AppRun.follow(home);
        shadowOf(control).clickMenuItem(R.id.toolbar_ic);
        Activity settings = AppRun.follow(control);
        AppRun.click(settings, "Version");
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("V4.5"));
        // The version page is left and the screen is given time to settle before the name row is
        // clicked, or the rename dialog may not be the latest one.
        settings.onBackPressed();
        AppRun.idle(500);
        settings.findViewById(R.id.name_tv).performClick();
        AppRun.idle(500);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_et)).setText("Hall Remote");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        // The rename is checked twice, on the settings screen and in the cloud, because each is
        // updated on its own path.
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("Hall Remote\n"));
        assertTrue(AppRun.cloudDevices().contains("\"device_name\":\"Hall Remote\""));
    }

    /** The row opens the control screen, which reads both keys; "find" rings and flashes; settings set ring and light on press. */
    @Test
    public void controlFindsTheButtonAndSettingsSetRingAndLight() throws Exception {
        openHome("WoButton:Desk Remote");
        BleDeviceStandIn button = new BleDeviceStandIn("C0:AA:00:00:00:01", (byte) 0x62).start(AppRun.startStandIns());
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Desk Remote\n"));
        AppRun.click(home, "Desk Remote");
        Activity control = AppRun.follow(home);
        assertTrue(control instanceof WoButtonControlActivity);
        // Exactly three requests come from opening the control screen, so the fourth one can only
        // be the find command.
        AppRun.waitFor(() -> button.requests.size() == 3);
        control.findViewById(R.id.find_tv).performClick();
        AppRun.waitFor(() -> button.requests.size() == 4);
        // Compares all four requests in the order they came, as joined by requests().
        assertEquals("570F51 570F520000 570F520100 570F5403", requests(button));

        shadowOf(control).clickMenuItem(R.id.toolbar_ic);
        Activity settings = AppRun.follow(control);
        assertTrue(settings instanceof WoButtonSettingActivity && AppRun.screenText(settings).contains("Desk Remote\nAdvance setting"));
        AppRun.click(settings, "Advance setting");
        // Waits until the latest dialog is the MaterialDialog with a list, not some earlier
        // dialog, before picking items in it.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        choice.setSelectedIndices(new Integer[]{0, 1}); // ring, light
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.waitFor(() -> button.buttonFlags == 3);
    }

    /**
     * From the Bot's settings ("Remote setting") key 1 of the button is set to turn the Bot on: the button keeps the
     * Bot's packet, and the button's own control screen reads it back.
     */
    @Test
    public void pairsAKeyWithABotFromTheBotsSettings() throws Exception {
        openHome("WoButton:Desk Remote,WoHand:Kettle Bot");
        BleDeviceStandIn button = new BleDeviceStandIn("C0:AA:00:00:00:01", (byte) 0x62).start(AppRun.startStandIns());
        new BleDeviceStandIn("C0:AA:00:00:00:02", (byte) 0x48).start(AppRun.startStandIns());
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Kettle Bot\n"));
        AppRun.click(home, "Kettle Bot");
        // Tapping the Bot's row opens a dialog rather than a screen, and the settings screen is
        // reached through that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.more_operation_rl).performClick();
        Activity settings = AppRun.follow(home);
        assertTrue(settings instanceof BotSettingActivity);
        AppRun.click(settings, "Remote setting");
        Activity pair = AppRun.follow(settings);
        assertTrue(pair instanceof WoButtonPairRemoteActivity);
        AppRun.waitFor(() -> AppRun.screenText(pair).contains("Desk Remote"));
        pair.findViewById(R.id.button_1_edit_tv).performClick();
        Activity choose = AppRun.follow(pair);
        assertTrue(choose instanceof WoButtonControlWoHandActivity);
        assertTrue(AppRun.screenText(choose).startsWith("Kettle Bot\nPress\nTurn on\nTurn off"));
        // Reads the private field mRootLl by reflection, so renaming that field in the activity
        // breaks this test at run time.
        ViewGroup root = ReflectionHelpers.getField(choose, "mRootLl");
        ((ListView) root.getChildAt(root.getChildCount() - 1)).performItemClick(null, 1, 1);
        // The choice screen finishes once it has written the key, so the button's bytes are final
        // when they are checked.
        AppRun.waitFor(choose::isFinishing);
        // Key 0 sends the Bot's "turn on" packet: Bot type 0x48, the Bot's MAC, 57 01 01.
        assertEquals("48C0AA00000002570101", WoUtils.bytesToHexStringWithoutBlank(button.buttonKeys[0]));

        // Finishing both screens returns to home so the button's row can be tapped.
        pair.finish();
        settings.finish();
        AppRun.click(home, "Desk Remote");
        Activity control = AppRun.follow(home);
        // The control screen shows the Bot action it read back from the key.
        AppRun.waitFor(() -> AppRun.screenText(control).contains(": Turn on"));
    }

    /**
     * Hex of each request in the order received, separated by single spaces; a device with no
     * requests gives "".
     */
    private static String requests(BleDeviceStandIn device) {
        StringBuilder out = new StringBuilder();
        for (byte[] request : device.requests) {
            // A space is added only when something is already there, so the result has no leading
            // or trailing space.
            out.append(out.length() > 0 ? " " : "").append(WoUtils.bytesToHexStringWithoutBlank(request));
        }
        return out.toString();
    }
}
