package com.valvodor.switchbot.wodevice.curtain;

import static org.junit.Assert.assertArrayEquals;

import com.valvodor.switchbot.utils.WoUtils;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A schedule's local time and week days become the curtain's UTC time of day and UTC days (bit 0 Sunday), and back. */
@RunWith(RobolectricTestRunner.class)
public class CurtainScheduleEncodingTest {
    @After
    public void restoreZone() {
        // Puts the JVM's own default zone back so that later tests don't run in UTC-8.
        TimeZone.setDefault(null);
    }

    @Test
    public void localEveningWestOfUtcIsNextUtcDay() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+8")); // UTC-8 all year
        boolean[] mondayFriday = {false, true, false, false, false, true, false};
        long local = 20 * 3600; // 20:00 -> 04:00 UTC on Tuesday and Saturday
        // In UTC-8 the offset is -28800, so (72000 + 28800 + 86400) % 86400 = 14400, which is
        // 04:00. Adding a day keeps the result non-negative east of UTC.
        long utc = (local - WoUtils.getTimeZoneOffSecond() + 86400) % 86400;
        CurtainTimer timer = new CurtainTimer(utc, WoUtils.getRepeatFromCurrentRegion(mondayFriday, local), true,
                WoCurtainDevice.positionAction(100), 0);
        byte[] wire = timer.toBytes();
        // Bytes 1-4 hold 14400 big-endian (0x3840). 0x04 and 0x40 are Tuesday and Saturday, bits 2
        // and 6.
        assertArrayEquals(new byte[]{(byte) (0x80 | 0x04 | 0x40), 0, 0, 0x38, 0x40, 0, 1, 1, (byte) 0xFF, 100}, wire);
        // the list shows it again as Monday and Friday
        CurtainTimer read = CurtainTimer.fromBytes(wire, 0);
        assertArrayEquals(mondayFriday, WoUtils.getRepeatFromUtc0(read.getRepeat(), read.getTimeStamp()));
    }
}
