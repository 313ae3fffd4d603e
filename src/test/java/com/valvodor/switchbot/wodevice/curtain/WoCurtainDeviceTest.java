package com.valvodor.switchbot.wodevice.curtain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valvodor.switchbot.exception.WoBleRespondException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The curtain's command bytes, the answers it parses and the stored moves of timers, delays and light rules. */
@RunWith(RobolectricTestRunner.class)
public class WoCurtainDeviceTest {
    /**
     * Each int is cast to a byte, so 0xFF and -1 become the same byte, and values above 127 wrap.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void statusAnswerGivesDelayMotionModeTimersAndMotor() throws Exception {
        WoCurtainDevice curtain = new WoCurtainDevice();
        // The leading 1 is the success status. The 30 and 90 read back without the 0x80 that is
        // set on them.
        curtain.parseAllStatus(bytes(1, 0x40 | 0x10 | 2, 0x13, 1, 0x80 | 30, 0x80 | 90));
        assertTrue(curtain.isHasDelay() && curtain.isHasSolar());
        assertEquals(1, curtain.getMotionStatus());
        assertEquals(1, curtain.getMode());
        assertEquals(3, curtain.mTimerNumber);
        assertEquals(30, curtain.getPercent());
        assertEquals(1, curtain.getChargeStatus());
        assertEquals(90, curtain.getBattery());
        // A later motion answer with percent 0 replaces the 30.
        curtain.parseMotionPositionPercentCommand(bytes(1, 1, 0));
        assertEquals(0, curtain.getPercent());
    }

    @Test
    public void errorOrShortAnswersAreRefused() {
        WoCurtainDevice curtain = new WoCurtainDevice();
        // A first byte of 2 is not success.
        assertThrows(WoBleRespondException.class, () -> curtain.parseMotionPositionPercentCommand(bytes(2, 1, 30)));
        // Three bytes are too few for a full status.
        assertThrows(WoBleRespondException.class, () -> curtain.parseAllStatus(bytes(1, 0, 0)));
    }

    @Test
    public void timerKeepsItsMoveThroughTheWire() throws Exception {
        boolean[] days = {true, false, false, false, false, false, true};
        // Builds a timer, sends it to bytes and reads it back from offset 0.
        CurtainTimer timer = CurtainTimer.fromBytes(new CurtainTimer(7 * 3600, days, true, WoCurtainDevice.positionAction(30), 1)
                .toBytes(), 0);
        assertEquals(7 * 3600, timer.getTimeStamp());
        assertArrayEquals(days, timer.getRepeat());
        assertEquals(1, timer.getMode());
        assertArrayEquals(bytes(30), timer.getActionDefaultPercent());
        // a stored stop reads as -1; anything but a move or stop is refused
        assertArrayEquals(bytes(-1), WoCurtainDevice.actionPercent(bytes(1, 0, 0xFF)));
        assertThrows(WoBleRespondException.class, () -> WoCurtainDevice.actionPercent(bytes(2, 1, 0xFF, 30)));
    }

    @Test
    public void lightRuleIsWrittenInTwoPartsAndReadBackWhole() throws Exception {
        WoCurtainDevice curtain = new WoCurtainDevice();
        CurtainLightSensitive rule = new CurtainLightSensitive();
        rule.setAction(WoCurtainDevice.positionAction(80));
        rule.setRepeat(new boolean[]{false, true, true, true, true, true, false});
        curtain.addLightSensitive(rule);
        // One rule goes as two commands: true gives part 6 and false gives part 7, both for index
        // 0.
        byte[] first = curtain.setLightSensitiveCommand(0, true);
        byte[] second = curtain.setLightSensitiveCommand(0, false);
        assertArrayEquals(bytes(0x57, 0x0F, 0x45, 8, 6, 0), java.util.Arrays.copyOf(first, 6));
        assertArrayEquals(bytes(0x57, 0x0F, 0x45, 8, 7, 0), java.util.Arrays.copyOf(second, 6));
        // the curtain answers: status, index, on/condition/level/mode, start, length, days, move
        byte[] head = java.util.Arrays.copyOfRange(first, 6, 10);
        // The answer is 19 bytes: 2 + 4 + 9 + 4. answer[1] stays 0, which is rule index 0.
        byte[] answer = new byte[2 + 4 + 9 + 4];
        answer[0] = 1;
        System.arraycopy(head, 0, answer, 2, 4);
        System.arraycopy(second, 6, answer, 6, 9);
        System.arraycopy(first, 10, answer, 15, 4);
        // The summary, one rule present, is parsed before the rule's detail.
        curtain.parseLightSensitiveStatusSummary(bytes(1, 1));
        curtain.parseSensitiveActionStatus(answer);
        assertArrayEquals(bytes(80), curtain.getLightSensitive()[0].getMotionPercent());
        assertArrayEquals(rule.getRepeat(), curtain.getLightSensitive()[0].getRepeat());
    }
}
