package com.valvodor.switchbot.newMainUI.ui.command;

import static org.junit.Assert.assertEquals;

import com.valvodor.standin.ble.WifiDeviceStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HumidifierCommandTest {

    /** Job 32: a mist level and auto mode go to a nearby humidifier over BLE as its status command (on, gear, target humidity). */
    @Test
    public void mistLevelAndAutoModeSendTheStatusCommand() throws Exception {
        WifiDeviceStandIn near = new WifiDeviceStandIn("C0:55:66:77:88:99", WoDevice.WO_BLE_TYPE_HUMIDIFIER, "HUMISN2");
        near.start(AppRun.startStandIns());
        WoHumidifierDevice humi = new WoHumidifierDevice();
        humi.mDeviceMac = near.address;
        humi.mDeviceType = WoDevice.WOHUMIDIFIER_TYPE;
        List<String> done = new ArrayList<>();
        CommandCallback callback = new CommandCallback() {
            public void onSuccess(int commandId, String mac) {
                done.add("ok");
            }

            public void onFail(int commandId, String error) {
                done.add("fail " + commandId);
            }
        };
        humi.gearPosition = WoHumidifierDevice.gear2Value(2);
        DialogSendCommandUtli.getControlHumidifierLever(humi, callback);
        waitFor(done, 1);
        humi.gearPosition = 0x81;
        humi.highHumidity = WoHumidifierDevice.HUMIDIFIER_AUTO_DEFAULT_VALUE;
        DialogSendCommandUtli.getControlHumidifierAutoMode(humi, callback);
        waitFor(done, 2);
        assertEquals("[ok, ok]", done.toString());
        assertEquals("570F438101014300000000", WoUtils.bytesToHexStringWithoutBlank(near.requests.get(0)));
        assertEquals("570F438101018137000000", WoUtils.bytesToHexStringWithoutBlank(near.requests.get(1)));
    }

    private static void waitFor(List<String> done, int count) throws InterruptedException {
        for (int i = 0; i < 100 && done.size() < count; i++) {
            AppRun.idle(100);
            Thread.sleep(20);
        }
    }
}
