package com.valvodor.switchbot.wodevice.curtain;

import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Arrays;
import java.util.UUID;

import org.apache.commons.lang3.ArrayUtils;

/**
 * One schedule kept on the curtain: a time of day in UTC seconds, the week days it repeats on
 * (none means once), whether it is on, the move it makes (a motion command without its head) and
 * the motor mode (1 silent, 0 performance).
 */
public class CurtainTimer {
    /**
     * The copy constructor keeps the id; fromBytes and the other constructor make a new one.
     */
    private final String id;
    private long timeStamp;
    private boolean[] repeat;
    private boolean enable;
    private byte[] action;
    private int mode;

    public CurtainTimer(long time, boolean[] repeat, boolean able, byte[] action, int mode) {
        this.id = UUID.randomUUID().toString();
        this.timeStamp = time;
        // With null, no day is set, which means a one-off timer. A given array is cloned, so later
        // changes by the caller do not reach the timer.
        this.repeat = repeat == null ? new boolean[7] : repeat.clone();
        this.enable = able;
        this.action = action;
        this.mode = mode;
    }

    public CurtainTimer(CurtainTimer timer) {
        this.id = timer.id;
        this.timeStamp = timer.timeStamp;
        // repeat is never null after either constructor, so the clone cannot fail here.
        this.repeat = timer.repeat.clone();
        this.enable = timer.enable;
        this.action = timer.action == null ? null : timer.action.clone();
        this.mode = timer.mode;
    }

    public String getId() {
        return id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean[] getRepeat() {
        return repeat;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public byte[] getAction() {
        return action;
    }

    public int getMode() {
        return mode;
    }

    /**
     * The positions the timer moves to, one per motor; {-1} for a stop.
     */
    public byte[] getActionDefaultPercent() throws WoBleRespondException {
        return WoCurtainDevice.actionPercent(action);
    }

    /**
     * Wire form: flags (bit 7 on, bits 0-6 the repeat days), UTC time of day (4 bytes), mode,
     * action.
     */
    byte[] toBytes() {
        // Example: on, with repeat[0] and repeat[2], gives 0x80 | 0x01 | 0x04 = 0x85.
        byte flags = (byte) (enable ? 0x80 : 0);
        for (int i = 0; i < 7; i++) {
            if (repeat[i]) {
                flags |= 1 << i;
            }
        }
        // Flags plus four time bytes fill offsets 0-4, mode is at 5 and the move starts at 6, the
        // same offsets fromBytes reads.
        byte[] head = ArrayUtils.addAll(new byte[]{flags}, Arrays.copyOfRange(WoUtils.longToBytes(timeStamp), 4, 8));
        return ArrayUtils.addAll(ArrayUtils.add(head, (byte) mode), action);
    }

    static CurtainTimer fromBytes(byte[] data, int offset) {
        boolean[] days = new boolean[7];
        for (int i = 0; i < 7; i++) {
            // Only bits 0-6 are days; bit 7 is the on flag read below.
            days[i] = (data[offset] & (1 << i)) != 0;
        }
        long time = WoUtils.bytesToInt(Arrays.copyOfRange(data, offset + 1, offset + 5));
        return new CurtainTimer(time, days, (data[offset] & 0x80) != 0,
                Arrays.copyOfRange(data, offset + 6, data.length), data[offset + 5]);
    }
}
