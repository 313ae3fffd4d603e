package com.valvodor.switchbot.wodevice.curtain;

import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The curtain's one delayed move: when it runs (UTC seconds), the motor mode and the move.
 */
public class CurtainDelay {
    private long timeStamp;
    private int mode;
    private byte[] action;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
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

    /**
     * The move to percent for every motor of the curtain.
     */
    public byte[] toCommandArray(int percent) {
        return WoCurtainDevice.positionAction(percent);
    }

    public byte[] getDelayMotionPercent() throws WoBleRespondException {
        return WoCurtainDevice.actionPercent(action);
    }

    /**
     * Wire form: time (4 bytes), mode, action.
     */
    byte[] toBytes() {
        // Keeps the last four of the eight bytes from longToBytes. Times that need more than 32
        // bits do not fit.
        byte[] time = Arrays.copyOfRange(WoUtils.longToBytes(timeStamp), 4, 8);
        // Layout: the 4 time bytes, then mode as one byte, then the action bytes.
        return ArrayUtils.addAll(ArrayUtils.add(time, (byte) mode), action);
    }

    static CurtainDelay fromBytes(byte[] data, int offset) {
        CurtainDelay delay = new CurtainDelay();
        delay.timeStamp = WoUtils.bytesToInt(Arrays.copyOfRange(data, offset, offset + 4));
        // Read as a signed byte, so 0x80 gives -128.
        delay.mode = data[offset + 4];
        // The action runs from offset + 5 to the end of data, so the delay must be the last entry.
        // Data shorter than offset + 5 throws.
        delay.action = Arrays.copyOfRange(data, offset + 5, data.length);
        return delay;
    }
}
