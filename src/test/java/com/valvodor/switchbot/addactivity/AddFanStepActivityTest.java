/*
 * Adds a fan end to end. A WifiDeviceStandIn advertises at a fixed address, the Fan tile opens the
 * add flow, and Next starts the scan. The test waits for the pager to reach the Wi-Fi page, where
 * an SSID of a single space must be refused with the ssid_blank toast. It then sends "HomeNet" and
 * "secret12", waits for the screen to finish, and checks that the fan received them and that the
 * typed name was stored under its address.
 */
package com.valvodor.switchbot.addactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.standin.ble.WifiDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddFanStepActivityTest {

    /** The Fan tile's scan finds the fan, reads it over BLE; its Wi-Fi is set over BLE (an empty SSID refused) and the fan is stored. */
    @Test
    public void setsTheFansWifiOverBleAndStoresIt() throws Exception {
        WifiDeviceStandIn fan = new WifiDeviceStandIn("C0:33:44:55:66:77", WoDevice.WO_BLE_TYPE_FAN_ADD, "FANSN01");
        fan.start(AppRun.startStandIns());
        AppRun.signIn("fan-adder");
        Activity select = AppRun.launch(DeviceSelectTypeActivity.class);
        assertTrue(AppRun.click(select, "Fan"));
        Activity add = AppRun.follow(select);
        assertTrue(AppRun.click(add, "Next"));
        ViewPager pager = add.findViewById(R.id.pager);
        // Page 1 appears only after the scan finds and reads the fan; the wait is up to 100 rounds
        // of 100 ms looper time plus 50 ms sleep.
        for (int i = 0; i < 100 && pager.getCurrentItem() != 1; i++) {
            AppRun.idle(100);
            Thread.sleep(50);
        }
        assertEquals(1, pager.getCurrentItem());
        ((EditText) add.findViewById(R.id.hub_name_tv)).setText("Desk Fan");
        ((EditText) add.findViewById(R.id.ssid_name_tv)).setText(" ");
        add.findViewById(R.id.confirm_bt).performClick();
        assertEquals(add.getString(R.string.ssid_blank), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ssid_name_tv)).setText("HomeNet");
        ((EditText) add.findViewById(R.id.ssid_password_tv)).setText("secret12");
        add.findViewById(R.id.confirm_bt).performClick();
        // The screen finishes only after the credentials are sent and the device is stored; the
        // wait is at most 150 rounds.
        for (int i = 0; i < 150 && !add.isFinishing(); i++) {
            AppRun.idle(100);
            Thread.sleep(50);
        }
        assertEquals("HomeNet/secret12", fan.ssid + "/" + fan.password);
        assertTrue(add.isFinishing());
        assertEquals("Desk Fan", RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(add)
                .useWoDeviceDataDao().getWoBasicDevice(fan.address).mDeviceName);
    }
}
