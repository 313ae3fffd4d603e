package com.valvodor.switchbot.wodevice.bot;

/**
 * One step of a Bot's customized action: press and hold for holdTime seconds, repeat repeatTimes
 * times (0 = endless) with interval seconds between presses, after a delay in seconds. Hold time,
 * interval and delay travel as 2-byte values, the repeat count as one byte.
 */
public class BotCustomizeAction {
    private int index;
    private int repeatTimes;
    private int holdTime;
    private int interval;
    private int delay;

    /** A new step at position index: one press, no hold, 1 s interval, no delay. */
    public BotCustomizeAction(int index) {
        this.index = index;
        // Defaults for a new step: one press, zero hold, a one-second interval and no delay.
        this.repeatTimes = 1;
        this.holdTime = 0;
        this.interval = 1;
        this.delay = 0;
    }

    /** A step as the Bot reports it: its position, repeat count, hold time, interval, delay. */
    public BotCustomizeAction(byte index, byte repeatTimes, int holdTime, int interval, int delay) {
        // Masks the bytes to read them unsigned. For example, (byte) 0xC8 becomes 200, not -56.
        this.index = index & 0xff;
        this.repeatTimes = repeatTimes & 0xff;
        this.holdTime = holdTime;
        this.interval = interval;
        this.delay = delay;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    /**
     * Not range-checked. On the wire the repeat count is one byte (0–255) and the other values are
     * two bytes (0–65535).
     */
    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
