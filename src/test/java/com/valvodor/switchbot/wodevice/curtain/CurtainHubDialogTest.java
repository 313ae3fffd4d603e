package com.valvodor.switchbot.wodevice.curtain;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.standin.iot.HubStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Through a hub: a curtain the phone does not hear is moved from its row's dialog over the hub (IoT). */
@RunWith(RobolectricTestRunner.class)
public class CurtainHubDialogTest {

    @Test
    public void rowDialogMovesACurtainOutOfRangeThroughItsHub() throws Exception {
        AppRun.startStandIns();
        String user = AppRun.signIn();
        BleDeviceStandIn curtain = new BleDeviceStandIn("C0:AA:00:00:00:07", (byte) 0x63);
        curtain.calibrated = true;
        // leave follows start, so the phone's scan no longer hears the curtain and only the hub
        // can reach it.
        curtain.start(RuntimeEnvironment.getApplication()).leave();
        // The hub is given the curtain so it can move it; its MAC is the parent_device the posted
        // curtain names.
        HubStandIn hub = new HubStandIn("D1E2F3A4B5C6", curtain).start(System.getProperty(WonderIoTService.ENDPOINT_KEY));
        // the account's hub and, behind it, the curtain, as the app posts them
        String body = "[{'device_mac':'D1E2F3A4B5C6','device_name':'Hall Hub','platforms':[],'device_detail':{'device_type':'WoLinkMini',"
                + "'wifi_mac':'D1E2F3A4B5C7','subtopic':'switchlink/D1E2F3A4B5C6/link_to_app','pubtopic':'switchlink/D1E2F3A4B5C6/app_to_link',"
                + "'parent_device':'','support_cmd':[]}},{'device_mac':'C0AA00000007','device_name':'Window','platforms':[],"
                + "'isMaster':true,'isGroup':false,'isCalibrate':true,'openDirection':'left','deviceLinks':['C0AA00000007'],'device_detail':{'device_type':'WoCurtain','wifi_mac':'','parent_device':'D1E2F3A4B5C6','support_cmd':[]}}]";
        // The body is posted first, then the sync pulls it into the app before home opens.
        AppRun.postDevicesJson(body);
        HttpUtils.getAllSortDevices(user);
        HomeMainActivity home = (HomeMainActivity) AppRun.launch(HomeMainActivity.class);
        // the row comes on once the hub's scan reports the curtain
        AppRun.waitFor(() -> {
            // Climbs from the row's text to the first ancestor that holds the icon, which is the
            // row.
            View row = AppRun.find(home.getWindow().getDecorView(), "Window");
            while (row != null && row.findViewById(R.id.device_icon_iv) == null) {
                row = (View) row.getParent();
            }
            // False until the row and its icon exist and the icon is enabled.
            return row != null && row.findViewById(R.id.device_icon_iv).isEnabled();
        });
        assertTrue(AppRun.click(home, "Window"));
        ShadowDialog.getLatestDialog().findViewById(R.id.turn_open_icon_iv).performClick();
        // Position 0 is fully open, as in the other curtain tests.
        AppRun.waitFor(() -> curtain.position == 0);
        // ACTH, nonce, the curtain's mac, then the move behind its length byte (twice the byte count: 7 bytes = 0x0E)
        assertTrue(String.join("\n", hub.received), hub.received.stream().anyMatch(m -> m.matches("ACTH \\w+ C0AA000000070E570F4501010100")));
        hub.stop();
    }
}
