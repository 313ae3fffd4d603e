package com.valvodor.switchbot.wodevice.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.WoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fan's status command (0x57 0x0F 0x41 0x81 0x01: on, wind mode, speed, swing range) and the status it reads back. */
@RunWith(RobolectricTestRunner.class)
public class FanCommandTest {
    @Test
    public void speedAndSwingGoInTheStatusCommandAndAreReadBack() throws Exception {
        WoDevice fan = new WoDevice(WoDevice.WOFAN_TYPE, "C0:AA:00:00:00:02", true);
        fan.mWindSpeed = 80;
        fan.mIsStatusOff = true;
        fan.mWindMode = 0x12; // only the low nibble is the mode
        fan.mShakeRange = 0;
        // 00 is off, 02 is the mode's low nibble, 50 is speed 80, and the range byte is 0.
        assertEquals("570F4181010002500000", WoUtils.bytesToHexStringWithoutBlank(fan.setFanAllStatus()));
        // Reading the status has no body after the 0x81 0x01.
        assertEquals("570F428101", WoUtils.bytesToHexStringWithoutBlank(fan.readFanAllStatus()));

        // on + swinging, mode 2 with 3 timers, speed 45, range 90, centre 10, stop angle 20, light 70, Wi-Fi/cloud "51"
        fan.parseFanAllStatus(WoUtils.hexStringToByteArray("01810109322D5A0A14460000000051"));
        assertFalse(fan.mIsStatusOff);
        assertTrue(fan.mIsShakeOn);
        assertEquals("2 3 45 90 10 20 70", fan.mWindMode + " " + fan.mTimerNumber + " " + fan.mWindSpeed + " "
                + fan.mShakeRange + " " + fan.mShakeCenterAngle + " " + fan.mShakePowerOffAngle + " " + fan.mLightBrightness);
        // bit 0x20 set: no brightness reported; bit 0 clear: off
        fan.parseFanAllStatus(WoUtils.hexStringToByteArray("01810128322D5A0A14460000000051"));
        assertTrue(fan.mIsStatusOff);
        // The brightness byte 0x46 is still present but isn't taken.
        assertEquals(0, fan.mLightBrightness);
    }
}
