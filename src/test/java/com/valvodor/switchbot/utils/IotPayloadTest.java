package com.valvodor.switchbot.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope an IR frame travels in to the hub: text (Base64 + checksum) or bytes. */
@RunWith(RobolectricTestRunner.class)
public class IotPayloadTest {

    @Test
    public void frameIsWrappedWithSessionWorkIdLengthAndChecksum() {
        byte[] frame = {0x30, 0x00, 0x40, (byte) 0xBF, 0x0B, (byte) 0xF4, 0x2E};
        // head 00 00 <timeout 10> <frequency 2>, then the frame; Base64 of 11 bytes is 16 chars, + 2 = 0x12
        assertEquals("CMD 4801ub012 AAAKAjAAQL8L9C4=49", WoUtils.formatPayload(frame, "ub", 10, 2, "48"));
        byte[] bytes = WoUtils.formatBytePayload(frame, "ub", 10, 2, "48");
        // 00D counts the 13 bytes that follow: 4 head bytes, 7 frame bytes and 2 more.
        assertEquals("CMD 4802ub00D ", new String(bytes, 0, 14));
        assertArrayEquals(new byte[]{0, 0, 10, 2, 0x30, 0x00, 0x40, (byte) 0xBF, 0x0B, (byte) 0xF4, 0x2E, 0x68, 0},
                java.util.Arrays.copyOfRange(bytes, 14, bytes.length));
    }
}
