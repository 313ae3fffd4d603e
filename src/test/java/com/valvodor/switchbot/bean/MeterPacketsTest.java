package com.valvodor.switchbot.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Meter's bytes as WoDevice / WoCommand read and build them. */
@RunWith(RobolectricTestRunner.class)
public class MeterPacketsTest {

    /**
     * Advertisement: tenths in byte 3's low nibble, alert flags in its high nibble, whole degrees in byte 4 with its
     * top bit set above zero, °F flag and humidity in byte 5.
     */
    @Test
    public void advertisedReadingSignUnitAndAlerts() throws Exception {
        // 0x85 gives tenths 5 and alert flags 8 (temperature high). 0x97 = 0x80 | 23, so the sign
        // bit is set and the reading is 23.5. 45 has no °F bit and gives humidity 45.
        WoDevice warm = new WoDevice(new byte[]{0x54, 0, 90, (byte) 0x85, (byte) 0x97, 45}, "C0:00:00:00:00:01", true);
        assertEquals("WoMeter", warm.mDeviceType);
        assertEquals(23.5, warm.temperature, 1e-9);
        assertEquals(45, warm.humidity);
        assertTrue(warm.isTemperatureHighAlert);
        assertFalse(warm.isTemperatureUnitF || warm.isTemperatureLowAlert || warm.isHumidityHighAlert || warm.isHumidityLowAlert);

        // 0x13 gives tenths 3 and alert flag 1 (humidity low). 0x05 lacks the sign bit, so -5.3.
        // 0x80 | 30 sets °F with humidity 30.
        WoDevice cold = new WoDevice(new byte[]{0x74, 0, 90, 0x13, 0x05, (byte) (0x80 | 30)}, "C0:00:00:00:00:02", true);
        assertEquals(-5.3, cold.temperature, 1e-9);
        assertEquals(30, cold.humidity);
        assertTrue(cold.isTemperatureUnitF && cold.isHumidityLowAlert);
        assertFalse(cold.isTemperatureHighAlert);
    }

    /**
     * Alert limits: flags, sign | 6-bit degrees, both tenths in one byte (high limit's in the high nibble) cut off, not
     * rounded, from the float (-4.2f gives 1); a limit of 0 or below goes without the sign bit.
     */
    @Test
    public void alertLimitsPacket() {
        byte[] packet = new WoDevice().newSetAlertREQPacket(false, true, 30.5f, true, -4.2f, false, false, 70, true, 20);
        // 0x9E = 0x80 | 30 for the high limit. 0x51 holds the high tenths 5 and low tenths 1. 0x04
        // is -4 with no sign bit. 70 and 20 are the humidity limits.
        assertArrayEquals(new byte[]{0x57, 0x0F, 52, 0x13, (byte) 0x9E, 70, 0x51, 0x04, 20}, packet);
    }

    /** Calibration: sign | degrees, sign | percent, tenths rounded (1.25 gives 3). */
    @Test
    public void calibrationPacket() {
        // -1.25 gives 0x01 (degrees 1, no sign bit) and tenths 3. The percent 3 above zero gives
        // 0x83.
        assertArrayEquals(new byte[]{0x57, 0x0F, 54, 0x01, (byte) 0x83, 0x03}, new WoDevice().newSetCalibrationREQPacket(-1.25f, 3));
    }
}
