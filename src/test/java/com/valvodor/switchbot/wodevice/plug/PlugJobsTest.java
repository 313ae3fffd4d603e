package com.valvodor.switchbot.wodevice.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.standin.plug.PlugStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.addactivity.DeviceSelectTypeActivity;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.http.AppClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlugJobsTest {
    private PlugStandIn plug;

    @After
    public void stopPlug() throws Exception {
        if (plug != null) {
            plug.stop();
        }
    }

    /** The phone has joined the plug's access point: the plug is the network's gateway. */
    private static void joinPlugAccessPoint() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f; // 127.0.0.1, lowest byte first as Android gives it
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    private static void until(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            AppRun.idle(100);
            Thread.sleep(50);
        }
    }

    /** Job 22: Plug tile → safety tip → the plug's access point takes name and network, the plug joins IoT, is uploaded and stored. */
    @Test
    public void addsAPlugOverItsAccessPoint() throws Exception {
        AppRun.startStandIns();
        AppRun.signIn("plug-adder");
        plug = new PlugStandIn("A1B2C3D4E5F6", "PLUGSN1", System.getProperty(WonderIoTService.ENDPOINT_KEY)).startAccessPoint();
        joinPlugAccessPoint();
        Activity select = AppRun.launch(DeviceSelectTypeActivity.class);
        assertTrue(AppRun.click(select, "Plug"));
        Activity tip = AppRun.follow(select);
        assertTrue(tip instanceof PlugSafeTipActivity);
        tip.findViewById(R.id.next_btn).performClick();
        Activity add = AppRun.follow(tip);
        assertTrue(AppRun.click(add, "Next 2 Bluetooth"));
        ViewPager pager = add.findViewById(R.id.pager);
        until(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        ((EditText) add.findViewById(R.id.hub_name_tv)).setText("Desk Lamp");
        ((EditText) add.findViewById(R.id.ssid_name_tv)).setText("HomeNet");
        ((EditText) add.findViewById(R.id.ssid_password_tv)).setText("secret12");
        add.findViewById(R.id.confirm_bt).performClick();
        until(() -> pager.getCurrentItem() == 2);
        assertEquals("HomeNet/secret12", plug.ssid + "/" + plug.password);
        WoBasicDevice stored = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(add).useWoDeviceDataDao().getWoBasicDevice("A1:B2:C3:D4:E5:F6");
        assertEquals("Desk Lamp", stored.mDeviceName);
        assertEquals("switchlink/PLUGSN1/app_to_link", stored.mPubTopic);
        String cloud = AppHelper.getToken().flatMap(token -> AppClient.getDefault().getAllSortDevices(token)).blockingFirst();
        assertTrue(cloud, cloud.contains("A1B2C3D4E5F6") && cloud.contains("Desk Lamp"));
    }
}
