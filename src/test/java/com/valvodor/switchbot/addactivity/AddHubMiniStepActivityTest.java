package com.valvodor.switchbot.addactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.standin.ble.HubBleStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddHubMiniStepActivityTest {

    /** Home → add a device → Hub Mini → scan → Wi-Fi form; a blank SSID and (old firmware) an SSID with a space are refused. */
    @Test
    public void addHubMiniSetsItsWifiOverBluetoothAndUploadsIt() throws Exception {
        Application app = AppRun.startStandIns();
        AppRun.signIn();
        // The type byte passed here decides which hub the app takes this device for.
        HubBleStandIn hub = new HubBleStandIn("C0:11:22:33:44:77", (byte) 0x4D, "SN12345678");
        hub.start(app);
        // Built directly rather than through the splash, so the test starts on the home screen.
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        home.popUpAddDevice();
        Activity select = AppRun.next();
        assertTrue(AppRun.click(select, "Hub Mini"));
        Activity add = AppRun.next();
        add.findViewById(R.id.button_layout).performClick();
        // The Wi-Fi form is usable only once the scan lists the hub's address.
        AppRun.waitFor(() -> AppRun.screenText(add).contains("C0:11:22:33:44:77"));

        EditText name = add.findViewById(R.id.hub_name_tv), ssid = add.findViewById(R.id.ssid_name_tv);
        name.setText("Desk Hub");
        // A space alone is blank and is refused before the space check.
        ssid.setText(" ");
        add.findViewById(R.id.confirm_bt).performClick();
        assertEquals(app.getString(R.string.ssid_blank), ShadowToast.getTextOfLatestToast());
        ssid.setText("Home Net");
        // An inner space is refused on this hub's firmware, with its own message.
        add.findViewById(R.id.confirm_bt).performClick();
        assertEquals(app.getString(R.string.ssid_with_space_not_support), ShadowToast.getTextOfLatestToast());
        // Neither refusal may have sent an SSID to the hub.
        assertEquals(0, hub.ssid.size());

        ssid.setText("HomeNet");
        ((EditText) add.findViewById(R.id.ssid_password_tv)).setText("pw123456");
        add.findViewById(R.id.confirm_bt).performClick();
        // The hub must come online before the screen can finish; both waits are bounded.
        AppRun.waitFor(() -> hub.online);
        AppRun.waitFor(add::isFinishing);
        assertEquals("HomeNet/pw123456", hub.ssid + "/" + hub.password);
        WoBasicDevice added = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(app).useWoDeviceDataDao().getWoBasicDevice(hub.address);
        // The pub topic is built from the hub's serial, and true means the device was uploaded to
        // the cloud.
        assertEquals("WoLinkMini Desk Hub switchlink/SN12345678/app_to_link true",
                added.mDeviceType + " " + added.mDeviceName + " " + added.mPubTopic + " " + added.isUploaded);
    }
}
