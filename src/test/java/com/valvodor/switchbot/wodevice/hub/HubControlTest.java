/*
 * Checks the Hub Mini and Hub Plus screens started from the home activity, and how the device sync
 * assigns Bots to hubs. Devices are either placed in the app's Room database by hub() or sent as
 * JSON to the cloud and pulled by getAllSortDevices. The tests then use the same start methods
 * that the home list uses. Hub behaviour is seen through objects that record what reached them: a
 * BLE hub for the Wi-Fi settings, and hubs joined to the IoT endpoint named by
 * WonderIoTService.ENDPOINT_KEY.
 */
package com.valvodor.switchbot.wodevice.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.deviceroom.WoBasicDeviceDao;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.standin.ble.HubBleStandIn;
import com.valvodor.standin.iot.HubStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.MineTabTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HubControlTest {

    /** A hub the account has (as the add flow or the sign-in sync stores it), opened from home as the list does. */
    private static WoDevice hub(String type, String name, String serial) {
        // Every call uses the same MAC, and hubMiniTakesANewWifiNetwork gives its BLE hub this
        // address too.
        WoBasicDevice hub = new WoBasicDevice();
        hub.mDeviceMac = "C0:11:22:33:44:88";
        hub.mDeviceType = type;
        hub.mDeviceName = name;
        hub.isUploaded = true;
        // Topics are built from the serial: SN1 gives switchlink/SN1/app_to_link and
        // switchlink/SN1/link_to_app. The Hub Plus test starts its hub with the same serial,
        // SNPLUS.
        hub.mPubTopic = "switchlink/" + serial + "/app_to_link";
        hub.mSubTopic = "switchlink/" + serial + "/link_to_app";
        // Stored before the WoDevice is built, so screens that look the hub up in the database
        // find it.
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(org.robolectric.RuntimeEnvironment.getApplication()).useWoDeviceDataDao().insertItems(hub);
        return new WoDevice(hub);
    }

    @Test
    public void hubMiniControlOpensItsSettings() throws Exception {
        AppRun.startStandIns();
        // Home is built directly rather than through the splash screen.
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        home.startMiniControl(hub("WoLinkMini", "Desk Hub", "SN1"));
        Activity control = AppRun.next();
        assertTrue(control instanceof HubMiniControlActivity && AppRun.screenText(control).contains("Desk Hub"));
        // The toolbar's menu item opens the hub's settings.
        shadowOf(control).clickMenuItem(R.id.toolbar_ic);
        Activity settings = AppRun.next();
        assertTrue(settings instanceof HubNewSettingActivity && AppRun.screenText(settings).contains("Desk Hub\nSetting advance"));
        assertTrue(AppRun.click(settings, "Hub FAQ"));
        Dialog faq = ShadowDialog.getLatestDialog();
        assertTrue(faq instanceof HubFAQDialog && faq.isShowing());
        ((HubFAQDialog) faq).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(300);
        assertEquals("https://help.vendor.example/hub-setting-faq", MineTabTest.shownPage());
    }

    /** Settings → advance: the page reads the network the Hub Mini holds; a new one ("GuestNet") reaches the hub and is read back. */
    @Test
    public void hubMiniTakesANewWifiNetwork() throws Exception {
        android.app.Application app = AppRun.startStandIns();
        // Uses the same address as hub(), so the control screen's BLE connection reaches this hub,
        // which starts with HomeNet as its network.
        HubBleStandIn standIn = new HubBleStandIn("C0:11:22:33:44:88", (byte) 0x4D, "SN1");
        standIn.ssid.write("HomeNet".getBytes());
        standIn.start(app);
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        WoDevice mini = hub("WoLinkMini", "Desk Hub", "SN1");
        mini.mIsBleScanned = true; // as the home list marks a device its scan hears
        home.startMiniControl(mini);
        Activity control = AppRun.next();
        shadowOf(control).clickMenuItem(R.id.toolbar_ic);
        Activity settings = AppRun.next();
        AppRun.click(settings, "Setting advance");
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("SSID\nHomeNet\n"));
        settings.findViewById(R.id.edit_tv).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.ssid_et)).setText("GuestNet");
        ((android.widget.EditText) dialog.findViewById(R.id.password_et)).setText("guest1234");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The wait passes only once the page reads the new SSID back. The asserts then check that
        // the hub itself holds both values.
        AppRun.waitFor(() -> AppRun.screenText(settings).contains("SSID\nGuestNet\n"));
        assertEquals("GuestNet", standIn.ssid.toString());
        assertEquals("guest1234", standIn.password.toString());
    }

    /** Two hubs, each with a Bot behind it: once both Bots are reached through their hubs, each hub keeps only its own Bot as its child. */
    @Test
    public void twoHubsKeepTheirOwnChildLists() throws Exception {
        AppRun.startStandIns();
        String user = AppRun.signIn();
        BleDeviceStandIn kitchenBot = new BleDeviceStandIn("D0:00:00:00:0A:01", (byte) 0x48);
        BleDeviceStandIn hallBot = new BleDeviceStandIn("D0:00:00:00:0B:02", (byte) 0x48);
        kitchenBot.start(RuntimeEnvironment.getApplication()).leave();
        hallBot.start(RuntimeEnvironment.getApplication()).leave();
        String endpoint = System.getProperty(WonderIoTService.ENDPOINT_KEY);
        HubStandIn kitchenHub = new HubStandIn("D1E2F3A4B501", kitchenBot).start(endpoint);
        HubStandIn hallHub = new HubStandIn("D1E2F3A4B502", hallBot).start(endpoint);
        // Single-quoted JSON: two hubs with no parent, and two Bots whose parent_device names
        // their hub (Kitchen bot's parent is D1E2F3A4B501).
        String body = "[" + hubJson("D1E2F3A4B501", "Kitchen Hub") + "," + hubJson("D1E2F3A4B502", "Hall Hub") + ","
                + botJson("D00000000A01", "Kitchen bot", "D1E2F3A4B501") + "," + botJson("D00000000B02", "Hall bot", "D1E2F3A4B502") + "]";
        AppRun.postDevicesJson(body);
        HttpUtils.getAllSortDevices(user);
        AppRun.launch(HomeMainActivity.class);
        WoBasicDeviceDao dao = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(RuntimeEnvironment.getApplication()).useWoDeviceDataDao();
        // The cloud sends MACs without colons, but the DAO is queried in colon form: D1E2F3A4B501
        // is looked up as D1:E2:F3:A4:B5:01. String.valueOf keeps a null hubInfo from throwing
        // while the wait polls.
        AppRun.waitFor(() -> String.valueOf(dao.getWoBasicDevice("D1:E2:F3:A4:B5:01").hubInfo).contains("D00000000A01")
                && String.valueOf(dao.getWoBasicDevice("D1:E2:F3:A4:B5:02").hubInfo).contains("D00000000B02"));
        String kitchen = dao.getWoBasicDevice("D1:E2:F3:A4:B5:01").hubInfo, hall = dao.getWoBasicDevice("D1:E2:F3:A4:B5:02").hubInfo;
        // Containing its own Bot is not enough: each hub must also lack the other hub's Bot, which
        // catches a child list shared between hubs.
        assertTrue(kitchen + " / " + hall, kitchen.contains("D00000000A01") && !kitchen.contains("D00000000B02"));
        assertTrue(kitchen + " / " + hall, hall.contains("D00000000B02") && !hall.contains("D00000000A01"));
        kitchenHub.stop();
        hallHub.stop();
    }

    private static String hubJson(String mac, String name) {
        // A hub has an empty parent_device, and its subtopic and pubtopic are built from the MAC,
        // as hub() builds them from the serial.
        return "{'device_mac':'" + mac + "','device_name':'" + name + "','platforms':[],'device_detail':{'device_type':'WoLinkMini',"
                + "'wifi_mac':'" + mac + "','subtopic':'switchlink/" + mac + "/link_to_app','pubtopic':'switchlink/" + mac + "/app_to_link',"
                + "'parent_device':'','support_cmd':[]}}";
    }

    private static String botJson(String mac, String name, String hub) {
        // A Bot has no wifi_mac and points at its hub through parent_device; for example,
        // botJson(D00000000A01, Kitchen bot, D1E2F3A4B501) names D1E2F3A4B501 as its parent.
        return "{'device_mac':'" + mac + "','device_name':'" + name + "','platforms':[],"
                + "'device_detail':{'device_type':'WoHand','wifi_mac':'','parent_device':'" + hub + "','support_cmd':[]}}";
    }

    /** The colour picked on the Hub Plus light screen goes to the hub; switching the light off and on again resends it. */
    @Test
    public void hubPlusLightColourReachesTheHub() throws Exception {
        AppRun.startStandIns();
        AppRun.signIn();
        HubStandIn standIn = new HubStandIn("SNPLUS").start(System.getProperty(WonderIoTService.ENDPOINT_KEY));
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        home.startPlusControl(hub("WoLinkPlus", "Living Hub", "SNPLUS"));
        Activity control = AppRun.next();
        control.findViewById(R.id.color_tv).performClick();
        Activity light = AppRun.next();
        RecyclerView colours = light.findViewById(R.id.saved_color_recycler_view);
        // Scrolling and then idling gives position 3 a bound holder to click.
        colours.scrollToPosition(3);
        AppRun.idle(300);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick(); // red, the third default colour
        light.finish();
        SwitchCompat lightSwitch = control.findViewById(R.id.light_switch);
        // Turning the light off and on sends the off command and then the colour again, which
        // makes three messages in all.
        lightSwitch.setChecked(false);
        lightSwitch.setChecked(true);
        AppRun.waitFor(() -> standIn.received.size() == 3);
        String red = "ff000010".repeat(8), off = control.getString(R.string.set_hub_off_light);
        // Each message's leading LIGHT word and the token after it are dropped, so only the
        // payload is compared: the red string, the off string, then red again.
        assertEquals(List.of(red, off, red), standIn.received.stream().map(m -> m.replaceFirst("LIGHT \\S+ ", "")).toList());
        standIn.stop();
    }
}
