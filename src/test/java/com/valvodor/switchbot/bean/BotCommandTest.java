package com.valvodor.switchbot.bean;

import static org.junit.Assert.assertArrayEquals;

import com.valvodor.switchbot.utils.SimpleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request packets a Bot is sent: 0x57, command (| 0x10 with a key), [key], payload. */
@RunWith(RobolectricTestRunner.class)
public class BotCommandTest {
    @Test
    public void packetsCarryTheCommandAndAnEncryptedBotsKey() throws Exception {
        // The only change from `locked` below is the top bit of the first advertised byte. Without
        // it the packet has no key and command 0x01 stays as it is.
        WoDevice bot = new WoDevice(new byte[]{0x48, 0x40, 87}, "D0:00:00:00:0A:01", -60, false);
        assertArrayEquals(new byte[]{0x57, 0x01, 0x00}, bot.newOnOffActionREQPacket(0));
        assertArrayEquals(new byte[]{0x57, 0x01, 0x02}, bot.newOnOffActionREQPacket(2));
        assertArrayEquals(new byte[]{0x57, 0x03, 100, 0x11}, bot.newSetWoHandSettingREQPacket(1, true));
        assertArrayEquals(new byte[]{0x57, 0x04}, bot.newOTAREQPacket());
        // With that bit set the command becomes 0x11 (0x01 | 0x10). It is followed by the four key
        // bytes generateKey("1234") gives, then the payload 0x01.
        WoDevice locked = new WoDevice(new byte[]{(byte) 0xC8, 0x40, 87}, "D0:00:00:00:0A:01", -60, false);
        locked.keyArray = SimpleUtils.generateKey("1234");
        assertArrayEquals(new byte[]{0x57, 0x11, (byte) 0x9B, (byte) 0xE3, (byte) 0xE0, (byte) 0xA3, 0x01}, locked.newOnOffActionREQPacket(1));
    }
}
