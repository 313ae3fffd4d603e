package com.valvodor.switchbot.wodevice.curtain;

import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Arrays;
import java.util.UUID;

import org.apache.commons.lang3.ArrayUtils;

/**
 * A light rule kept on the curtain: when the light level (1-10) is higher (ifLightMode 1) or lower
 * (2) than ifLight, during the valid period (UTC start of day, length in seconds, repeat days), the
 * curtain makes its move in the given motor mode. A new rule is on, all day, every day.
 */
public class CurtainLightSensitive {
    /**
     * The id is random for each object and never sent to the curtain, so a rule read back by
     * fromBytes gets a new one; ids only match within one loaded list.
     */
    private final String id = UUID.randomUUID().toString();
    private boolean enable = true;
    private int ifLightMode = 1;
    private int ifLight = 5;
    private int mode;
    private byte[] action;
    private int startTime;
    /**
     * 24 * 60 * 60 = 86400 seconds, a whole day from startTime.
     */
    private int timeLength = 24 * 60 * 60;
    private boolean[] repeat = {true, true, true, true, true, true, true};

    public String getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIfLightMode() {
        return ifLightMode;
    }

    public void setIfLightMode(int ifLightMode) {
        this.ifLightMode = ifLightMode;
    }

    public int getIfLight() {
        return ifLight;
    }

    public void setIfLight(int ifLight) {
        this.ifLight = ifLight;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAction(byte[] action) {
        this.action = action;
    }

    public byte[] toCommandArray(int percent) {
        return WoCurtainDevice.positionAction(percent);
    }

    public byte[] getMotionPercent() throws WoBleRespondException {
        return WoCurtainDevice.actionPercent(action);
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public boolean[] getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean[] repeat) {
        this.repeat = repeat;
    }

    /**
     * A rule is sent in two packets. The first carries on/off, condition mode, level, motor mode
     * and the move; the second the start (4 bytes), the length (4 bytes) and the repeat days.
     */
    byte[] toBytes(boolean firstPart) {
        if (firstPart) {
            // First packet: four head bytes, then the move bytes as stored, e.g. on, brighter,
            // level 5, mode 1 gives 01 01 05 01 and then the move.
            return ArrayUtils.addAll(new byte[]{(byte) (enable ? 1 : 0), (byte) ifLightMode, (byte) ifLight, (byte) mode}, action);
        }
        // Bit i is set for repeat[i], so all seven days give 0x7F; bit 7 is never set.
        byte days = 0;
        for (int i = 0; i < 7; i++) {
            if (repeat[i]) {
                days |= 1 << i;
            }
        }
        // Start and length each keep bytes 4 to 7 of longToBytes, so the second packet is 4 + 4 +
        // 1 = 9 bytes.
        byte[] period = ArrayUtils.addAll(Arrays.copyOfRange(WoUtils.longToBytes(startTime), 4, 8),
                Arrays.copyOfRange(WoUtils.longToBytes(timeLength), 4, 8));
        return ArrayUtils.add(period, days);
    }

    /**
     * Read back as on/off, condition mode, level, motor mode, start, length, repeat days, move.
     */
    static CurtainLightSensitive fromBytes(byte[] data, int offset) {
        // Starts from a fresh rule, so repeat is this rule's own array and the loop below fills
        // it.
        CurtainLightSensitive rule = new CurtainLightSensitive();
        rule.enable = data[offset] != 0;
        rule.ifLightMode = data[offset + 1];
        rule.ifLight = data[offset + 2];
        rule.mode = data[offset + 3];
        // The read layout puts the period before the move, unlike the split that toBytes sends.
        rule.startTime = (int) WoUtils.bytesToInt(Arrays.copyOfRange(data, offset + 4, offset + 8));
        rule.timeLength = (int) WoUtils.bytesToInt(Arrays.copyOfRange(data, offset + 8, offset + 12));
        for (int i = 0; i < 7; i++) {
            rule.repeat[i] = (data[offset + 12] & (1 << i)) != 0;
        }
        // The move runs to the end of data, so nothing may follow the rule in the answer.
        rule.action = Arrays.copyOfRange(data, offset + 13, data.length);
        return rule;
    }

    @Override
    public String toString() {
        return enable + "," + ifLightMode + "," + ifLight + "," + mode + "," + Arrays.toString(action) + ","
                + startTime + "," + timeLength + "," + Arrays.toString(repeat);
    }
}
