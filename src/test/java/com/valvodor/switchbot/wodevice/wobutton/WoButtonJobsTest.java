package com.valvodor.switchbot.wodevice.wobutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.wobutton.control_ui.WoButtonControlWoHandActivity;
import com.valvodor.switchbot.wodevice.wobutton.remote.WoButtonPairRemoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Job 37: a WoButton paired with a Bot, the action a key sends set on the button over BLE. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WoButtonJobsTest {
    @Test
    public void pairsAKeyWithABot() throws Exception {
        AppRun.signIn("button" + System.nanoTime());
        AppRun.storeDevices("WoButton:Desk Remote");
        BleDeviceStandIn button = new BleDeviceStandIn("C0:AA:00:00:00:01", (byte) 0x62).start(AppRun.startStandIns());
        WoDevice bot = new WoDevice(WoDevice.WOHAND_TYPE, "C0:11:22:33:44:55", true);
        bot.mDeviceName = "Kettle Bot";
        Activity pair = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), WoButtonPairRemoteActivity.class).putExtra("item", bot));
        AppRun.waitFor(() -> AppRun.screenText(pair).contains("Desk Remote"));
        assertEquals(0, button.buttonKeys[0] == null ? 0 : 1);
        pair.findViewById(R.id.button_1_edit_tv).performClick();
        Activity control = AppRun.follow(pair);
        assertTrue(control instanceof WoButtonControlWoHandActivity);
        assertTrue(AppRun.screenText(control).startsWith("Kettle Bot\nPress\nTurn on\nTurn off"));
        ViewGroup root = ReflectionHelpers.getField(control, "mRootLl");
        ((ListView) root.getChildAt(root.getChildCount() - 1)).performItemClick(null, 1, 1);
        AppRun.waitFor(control::isFinishing);
        // Key 0 sends the Bot's "turn on" packet: Bot type 0x48, the Bot's MAC, 57 01 01.
        assertEquals("48C01122334455570101", WoUtils.bytesToHexStringWithoutBlank(button.buttonKeys[0]));
    }
}
