package com.valvodor.switchbot.utils;

import com.valvodor.switchbot.bean.WoCommand;

import java.util.ArrayList;

/**
 * Packet coder of the older device screens: one shared handler (wocodeHandler) holding the
 * current encryption (mode and 4-byte key) that every request packet it builds carries. The
 * packet layouts and response parsing are those of WoCommand.
 */
public class WoCodeUtils {
    /**
     * This is one shared instance: the mode and key set by one screen apply to every packet any
     * caller builds afterwards.
     */
    public static WoCodeUtils wocodeHandler = new WoCodeUtils();

    private static final int STRENGTH_OF_WOHAND = 100;

    /**
     * The handler starts without a key, so packets carry the short header until setEncryption is
     * called.
     */
    private byte encMode = WoCommand.WOCODE_REQ_NO_KEY;
    /**
     * The key array has a fixed length. setEncryption copies into it, so later changes to the
     * caller's array do not alter packets.
     */
    private final byte[] encKey = new byte[WoCommand.WOCODE_REQ_KEY_LEN];

    /** Builds the packets with this handler's header: 'W', command | mode << 4, key if any. */
    private final WoCommand coder = new WoCommand() {
        @Override
        public byte[] newReqPacket(byte cmd, int payloadSize) {
            boolean encrypted = encMode != WoCommand.WOCODE_REQ_NO_KEY;
            int header = encrypted ? WoCommand.WOCODE_REQ_WITHKEY_PAYLOAD_POS : WoCommand.WOCODE_REQ_NOKEY_PAYLOAD_POS;
            byte[] packet = new byte[header + payloadSize];
            packet[WoCommand.WOCODE_MAGIC_POS] = (byte) WoCommand.WOCODE_MAGIC_WORD;
            // Only the mode's low two bits are used. Shift binds tighter than |, so this is cmd |
            // ((mode & 3) << pos), and a cmd with those bits set would mix with the mode.
            packet[WoCommand.WOCODE_REQ_HEADER_POS] = (byte) (cmd | (encMode & 0x03) << WoCommand.WOCODE_REQ_HD_ENMODE_BITS_POS);
            if (encrypted) {
                // The key goes only into encrypted packets, at WOCODE_REQ_KEY_POS.
                System.arraycopy(encKey, 0, packet, WoCommand.WOCODE_REQ_KEY_POS, WoCommand.WOCODE_REQ_KEY_LEN);
            }
            return packet;
        }

        @Override
        public void setEncryption() {
        }

        @Override
        public boolean isEncrypted() {
            return encMode != WoCommand.WOCODE_REQ_NO_KEY;
        }
    };

    /** Switches to mode (0 = no key); the key is cleared. */
    public void setEncryption(byte mode) {
        // The previous key is wiped, so going back to a keyed mode needs setEncryption(mode, key).
        encMode = mode;
        java.util.Arrays.fill(encKey, (byte) 0);
    }

    /** Sets mode and key; false (and nothing changed) when the key is not 4 bytes. */
    public boolean setEncryption(byte mode, byte[] key) {
        // A null key is rejected the same way as a key of the wrong length.
        if (key == null || key.length != WoCommand.WOCODE_REQ_KEY_LEN) {
            return false;
        }
        encMode = mode;
        System.arraycopy(key, 0, encKey, 0, WoCommand.WOCODE_REQ_KEY_LEN);
        return true;
    }

    public byte[] newActionREQPacket() {
        return coder.newActionREQPacket();
    }

    public byte[] newOnOffActionREQPacket(int action) {
        return coder.newOnOffActionREQPacket(action);
    }

    public byte[] newGetSettingREQPacket() {
        return coder.newGetSettingREQPacket();
    }

    public byte[] newSetSettingREQPacket(int key, int value) {
        return coder.newSetSettingREQPacket(key, value);
    }

    /** Dual-state mode in the high nibble, inverse direction in bit 0. */
    public byte[] newSetWoHandSettingREQPacket(boolean dualStateMode, boolean inverseDirection) {
        // Dual-state with inverse gives 0x11, dual-state alone gives 0x10, and inverse alone gives
        // 0x01.
        int value = (dualStateMode ? 1 : 0) << 4 | (inverseDirection ? 1 : 0);
        // This is sent as an ordinary set-setting request under STRENGTH_OF_WOHAND (100).
        return coder.newSetSettingREQPacket(STRENGTH_OF_WOHAND, value);
    }

    public byte[] newOTAREQPacket() {
        return coder.newOTAREQPacket();
    }

    public byte[] newGetPairREQPacket(int index) {
        return coder.newGetPairREQPacket(index);
    }

    public byte[] newSetPairREQPacket(int index, int method, int type, byte[] mac) {
        return coder.newSetPairREQPacket(index, method, type, mac);
    }

    public byte[] newSetPairPWREQPacket(int id) {
        return coder.newSetPairPWREQPacket(id);
    }

    public byte[] newSetPairPWREQPacket(int id, byte[] password) {
        return coder.newSetPairPWREQPacket(id, password);
    }

    public byte[] newSetSimpleKeyREQPacket(byte[] key) {
        return coder.newSetSimpleKeyREQPacket(key);
    }

    public byte[] newSetNoKeyREQPacket() {
        return coder.newSetNoKeyREQPacket();
    }

    public byte[] newGetTimestampREQPacket() {
        return coder.newGetTimestampREQPacket();
    }

    public byte[] newSetTimestampREQPacket(byte[] timestamp) {
        return coder.newSetTimestampREQPacket(timestamp);
    }

    public byte[] newGetTimerREQPacket(int timerId) {
        return coder.newGetTimerREQPacket(timerId);
    }

    public byte[] newSetTimerREQPacket(int timerId, int week, int hour, int minute, byte actionType, int actionId,
                                       int holdSeconds, int userTime, int dimSeconds, int brightSeconds,
                                       int dualPair, boolean isAdvanceCmd) {
        return coder.newSetTimerREQPacket(timerId, week, hour, minute, actionType, actionId, holdSeconds, userTime,
                dimSeconds, brightSeconds, dualPair, isAdvanceCmd);
    }

    public byte[] newGetNetStatusREQPacket() {
        return coder.newGetNetStatusREQPacket();
    }

    public byte[] newGetNetKeyREQPacket() {
        return coder.newGetNetKeyREQPacket();
    }

    public byte[] newSetNetOverREQPacket() {
        return coder.newSetNetOverREQPacket();
    }

    public byte[][] newSetNetSSIDREQPacket(byte[] ssid) {
        // The coder splits the value over several packets, and the array keeps their list order.
        return coder.newSetNetSSIDREQPacket(ssid).toArray(new byte[0][]);
    }

    public byte[][] newSetNetPasswordREQPacket(byte[] password) {
        return coder.newSetNetPasswordREQPacket(password).toArray(new byte[0][]);
    }

    public byte[] newSetHoldTimeREQPacket(int holdTime) {
        return coder.newSetHoldTimeREQPacket(holdTime);
    }

    public byte[] newSetRegionREQPacket(int region) {
        return coder.newSetRegionREQPacket(region);
    }

    public byte[] newSetGroup(int state) {
        return coder.newSetGroup(state);
    }

    public byte[] newStartWifiOTA(int mode, int len) {
        return coder.newStartWifiOTA(mode, len);
    }

    public byte[] newGetWifiOTAStatus() {
        return coder.newGetWifiOTAStatus();
    }

    /**
     * This is an instance method over a static parser, so the result does not depend on this
     * handler's mode or key.
     */
    public ArrayList<byte[]> parsePairInfo(byte[] packet) {
        return WoCommand.parsePairInfo(packet);
    }

    /**
     * The parsers are static and read only the response bytes, so the encryption state does not
     * affect them.
     */
    public static boolean isRESPPacketOK(byte[] packet) {
        return WoCommand.isRESPPacketOK(packet);
    }

    public static int parseBatPer(byte[] packet) {
        return WoCommand.parseBatPer(packet);
    }

    public static int parseFWVersion(byte[] packet) {
        return WoCommand.parseFWVersion(packet);
    }

    public static int parsePairNum(byte[] packet) {
        return WoCommand.parsePairNum(packet);
    }

    public static int parseTimerNum(byte[] packet) {
        return WoCommand.parseTimerNum(packet);
    }

    public static int parseTimerHour(byte[] packet) {
        return WoCommand.parseTimerHour(packet);
    }

    public static int parseTimerMinute(byte[] packet) {
        return WoCommand.parseTimerMinute(packet);
    }

    public static byte parseTimerType(byte[] packet) {
        return WoCommand.parseTimerType(packet);
    }

    public static int parseTimerActionType(byte[] packet) {
        return WoCommand.parseTimerActionType(packet);
    }

    public static int parseTimerInterValMode(byte[] packet) {
        return WoCommand.parseTimerInterValMode(packet);
    }

    public static int parseTimerInterValSum(byte[] packet) {
        return WoCommand.parseTimerInterValSum(packet);
    }

    public static int parseTimerInterValHh(byte[] packet) {
        return WoCommand.parseTimerInterValHh(packet);
    }

    public static int parseTimerInterValMm(byte[] packet) {
        return WoCommand.parseTimerInterValMm(packet);
    }

    public static int parseTimerInterValSs(byte[] packet) {
        return WoCommand.parseTimerInterValSs(packet);
    }

    public static byte[] parseTimestamp(byte[] packet) {
        return WoCommand.parseTimestamp(packet);
    }

    public static boolean parseDualStateMode(byte[] packet) {
        return WoCommand.parseDualStateMode(packet);
    }

    public static boolean parseInverseStateMode(byte[] packet) {
        return WoCommand.parseInverseStateMode(packet);
    }

    public static int parseHoldSeconds(byte[] packet) {
        return WoCommand.parseHoldSeconds(packet);
    }

    public static int parseRegion(byte[] packet) {
        return WoCommand.parseRegion(packet);
    }

    public static String parseNetKey(byte[] packet) {
        return WoCommand.parseNetKey(packet);
    }

    public static boolean parseAWSStatus(byte[] packet) {
        return WoCommand.parseAWSStatus(packet);
    }

    public static int returnAWSStatus(byte[] packet) {
        return WoCommand.returnAWSStatus(packet);
    }

    public static int returnWifiStatus(byte[] packet) {
        return WoCommand.returnWifiStatus(packet);
    }

    public static byte[] parseWifiMAC(byte[] packet) {
        return WoCommand.parseWifiMAC(packet);
    }

    public static int parseWifiFirmwareVersion(byte[] packet) {
        return WoCommand.parseWifiFirmwareVersion(packet);
    }

    public static int parseWifiOTAPercent(byte[] packet) {
        return WoCommand.parseWifiOTAPercent(packet);
    }
}
