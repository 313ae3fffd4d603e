package com.valvodor.switchbot.wodevice.humidifier.add_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.standin.ble.WifiDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.addactivity.DeviceSelectTypeActivity;
import com.valvodor.switchbot.bean.WoDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddHumidifierStepActivityTest {

    /** The Humidifier tile's scan finds the humidifier in pairing mode; its Wi-Fi is set over BLE and it is stored. */
    @Test
    public void setsTheHumidifiersWifiOverBleAndStoresIt() throws Exception {
        WifiDeviceStandIn humi = new WifiDeviceStandIn("C0:44:55:66:77:88", WoDevice.WO_BLE_TYPE_HUMIDIFIER_ADD, "HUMISN1");
        humi.start(AppRun.startStandIns());
        AppRun.signIn("humi-adder");
        Activity select = AppRun.launch(DeviceSelectTypeActivity.class);
        assertTrue(AppRun.click(select, "Humidifier"));
        Activity add = AppRun.follow(select);
        assertTrue(AppRun.click(add, "Next 2 Bluetooth"));
        assertTrue(AppRun.click(add, "Scan 2 Bluetooth"));
        ViewPager pager = add.findViewById(R.id.pager);
        // Polls up to 100 rounds so the background scan work can finish; each round advances the
        // app's loopers 100 ms and sleeps 50 ms of real time. Page index 2 is the form that holds
        // the name, SSID and password fields.
        for (int i = 0; i < 100 && pager.getCurrentItem() != 2; i++) {
            AppRun.idle(100);
            Thread.sleep(50);
        }
        assertEquals(2, pager.getCurrentItem());
        ((EditText) add.findViewById(R.id.hub_name_tv)).setText("Bedroom Mist");
        ((EditText) add.findViewById(R.id.ssid_name_tv)).setText("HomeNet");
        ((EditText) add.findViewById(R.id.ssid_password_tv)).setText("secret12");
        add.findViewById(R.id.confirm_bt).performClick();
        // Polls the same way for up to 150 rounds; the add screen finishing is the sign that the
        // Wi-Fi write and the storing are done.
        for (int i = 0; i < 150 && !add.isFinishing(); i++) {
            AppRun.idle(100);
            Thread.sleep(50);
        }
        assertTrue(add.isFinishing());
        assertEquals("HomeNet", humi.ssid.toString());
        assertEquals("Bedroom Mist", RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(add)
                .useWoDeviceDataDao().getWoBasicDevice(humi.address).mDeviceName);
    }
}
