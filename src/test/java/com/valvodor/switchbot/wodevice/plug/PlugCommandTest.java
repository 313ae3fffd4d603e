package com.valvodor.switchbot.wodevice.plug;

import static org.junit.Assert.assertEquals;

import com.valvodor.switchbot.utils.WoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plug's IoT commands: "TCD" session, "02", command id, payload length (3 hex digits), then "WIFI <type> <payload>". */
@RunWith(RobolectricTestRunner.class)
public class PlugCommandTest {
    /**
     * The length counts the bytes of "WIFI <type> <payload>": "WIFI set 1 on" is 13 bytes, so it
     * reads 00d.
     */
    @Test
    public void commandsCarryTheirPayloadLengthInHex() {
        // the home row's on/off (HomeFragment)
        assertEquals("TCD Qx02ab00d WIFI set 1 on", WoUtils.formatTcpCommand("Qx", "ab", "set", "1 on"));
        // no payload: the type alone; the length counts UTF-8 bytes
        assertEquals("TCD Qx02ab008 WIFI get", WoUtils.formatTcpCommand("Qx", "ab", "get", ""));
        // "WIFI set name été" is 17 characters but 19 UTF-8 bytes, since each é takes two, so it
        // reads 013 and not 011.
        assertEquals("TCD Qx02ab013 WIFI set name \u00e9t\u00e9", WoUtils.formatTcpCommand("Qx", "ab", "set", "name \u00e9t\u00e9"));
    }
}
