package com.valvodor.switchbot.addactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.standin.ble.HubBleStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A Hub or Hub Plus added from the home screen, its Wi-Fi set over Bluetooth, uploaded and listed. */
@RunWith(RobolectricTestRunner.class)
public class AddHubStepActivityTest {
    /**
     * JUnit creates a new test instance for each test, so settings such as networkPassword or
     * online never carry over between tests.
     */
    private final HubBleStandIn hub = new HubBleStandIn("C0:11:22:33:44:66", (byte) 0x50, "SNPLUS0001");
    /**
     * app, home and select are set by openNetworkPage and read later by assertAddedAndListed, so
     * openNetworkPage must run first.
     */
    private Application app;
    private HomeMainActivity home;
    private Activity select;

    /** Home → "+" → Hub Plus → Next → Scan: the hub found, its details read over BLE, the name and Wi-Fi page shown. */
    private Activity openNetworkPage() throws Exception {
        app = AppRun.startStandIns();
        AppRun.signIn();
        hub.start(app);
        home = (HomeMainActivity) AppRun.launch(HomeMainActivity.class);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_right_top, 0);
        select = AppRun.follow(home);
        assertTrue(AppRun.click(select, "Hub Plus"));
        Activity add = AppRun.follow(select);
        add.findViewById(R.id.next_2_bt).performClick();
        add.findViewById(R.id.scan_2_bt).performClick();
        // The text shows the BLE address and then the Wi-Fi MAC read from the hub; waiting for
        // both means the BLE read has finished.
        AppRun.waitFor(() -> AppRun.screenText(add).contains("C0:11:22:33:44:66\nWi-Fi MAC\n24:0A:C4:11:22:33"));
        ((EditText) add.findViewById(R.id.hub_name_tv)).setText("Living Hub");
        return add;
    }

    /** The hub as stored, uploaded to the cloud stand-in and listed at home once the add screens close. */
    private void assertAddedAndListed(Activity add) throws Exception {
        AppRun.waitFor(add::isFinishing);
        WoBasicDevice added = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(app).useWoDeviceDataDao().getWoBasicDevice(hub.address);
        // Type, name, publish topic and upload flag are checked as one string: the topic contains
        // the serial SNPLUS0001, and isUploaded must be true.
        assertEquals("WoLinkPlus Living Hub switchlink/SNPLUS0001/app_to_link true",
                added.mDeviceType + " " + added.mDeviceName + " " + added.mPubTopic + " " + added.isUploaded);
        assertTrue(AppRun.cloudDevices().contains("\"device_name\":\"Living Hub\""));
        // Results are handed back one screen at a time, add to select and then select to home.
        AppRun.returnResult(add, select);
        AppRun.returnResult(select, home);
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Living Hub\n"));
    }

    @Test
    public void addsAHubPlusRefusingABlankSsidAndASpaceOnOldFirmware() throws Exception {
        Activity add = openNetworkPage();
        EditText ssid = add.findViewById(R.id.ssid_name_tv);
        ssid.setText("  ");
        add.findViewById(R.id.confirm_bt).performClick();
        assertEquals(app.getString(R.string.ssid_blank), ShadowToast.getTextOfLatestToast());
        ssid.setText("Home Net"); // the hub's Wi-Fi firmware (version 0) takes no space in an SSID
        add.findViewById(R.id.confirm_bt).performClick();
        assertEquals(app.getString(R.string.ssid_with_space_not_support), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may reach the hub: its SSID record is still empty.
        assertEquals(0, hub.ssid.size());
        ssid.setText("HomeNet");
        ((EditText) add.findViewById(R.id.ssid_password_tv)).setText("pw123456");
        add.findViewById(R.id.confirm_bt).performClick();
        AppRun.waitFor(() -> hub.online);
        assertEquals("HomeNet/pw123456", hub.ssid + "/" + hub.password);
        assertAddedAndListed(add);
    }

    /** The hub cannot join the network with the password typed: the app says so and adds nothing. */
    @Test
    public void aWrongWifiPasswordIsReportedAndNothingAdded() throws Exception {
        hub.networkPassword = "pw123456";
        Activity add = openNetworkPage();
        ((EditText) add.findViewById(R.id.ssid_name_tv)).setText("HomeNet");
        ((EditText) add.findViewById(R.id.ssid_password_tv)).setText("pw000000");
        add.findViewById(R.id.confirm_bt).performClick();
        AppRun.waitFor(() -> app.getString(R.string.WIFI_STATUS_STATION_WRONG_PASSWORD).equals(ShadowToast.getTextOfLatestToast()));
        // The hub must not have gone online, and the add screen must not have closed.
        assertFalse(hub.online || add.isFinishing());
        WoBasicDevice stored = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(app).useWoDeviceDataDao().getWoBasicDevice(hub.address);
        // A stored row may exist, but it must not be marked as uploaded.
        assertFalse(stored != null && stored.isUploaded); // the home scan may list it as a device not added
    }

    /** A hub that already reports its cloud link offers "net state": tapping it adds the hub by its name alone. */
    @Test
    public void aHubAlreadyOnlineIsAddedWithoutItsWifi() throws Exception {
        // Set before the page opens, so the hub reports itself online when it is read over BLE.
        hub.online = true;
        Activity add = openNetworkPage();
        View netState = add.findViewById(R.id.net_state_tv);
        assertEquals(View.VISIBLE, netState.getVisibility());
        netState.performClick();
        assertAddedAndListed(add);
        // The hub was added without any Wi-Fi details being sent to it.
        assertEquals(0, hub.ssid.size());
    }
}
