package com.valvodor.switchbot.alarm;

import com.valvodor.switchbot.alarm.base.ObjectWithId;

/**
 * One timer of a device: time of day, repeat days (day i = bit i of the device's repeat byte),
 * action type (for a Bot 0 press, 1 on/down, 2 off/up), whether it is enabled, and the Bot's
 * interval settings. builder()/hour()/minutes()/build() build one. Timers sort by time of day.
 */
public class TimerItem extends ObjectWithId implements Comparable<TimerItem> {

    private int hour;
    private int minutes;
    private final boolean[] recurringDays = new boolean[7];
    private boolean enabled;
    private int actionType;
    private int intervalTimerSum;
    private int intervalHh;
    private int intervalMm;
    private int intervalSs;
    public int intervalMode;
    public int mode;
    /**
     * The Bot/Fan is in switch (on/off) mode, so the timer's action is on or off, not a press.
     */
    public boolean isAddOnMode;
    /**
     * The timer repeats on its chosen days; otherwise it runs once.
     */
    public boolean isRepeat;

    /**
     * A new timer starts at 00:00, with no days, action 0 (press) and disabled.
     */
    public static TimerItem builder() {
        return new TimerItem();
    }

    public TimerItem hour(int hour) {
        this.hour = hour;
        return this;
    }

    public TimerItem minutes(int minutes) {
        this.minutes = minutes;
        return this;
    }

    /**
     * build() returns the same object. hour() and minutes() changed it in place.
     */
    public TimerItem build() {
        return this;
    }

    public int getHour() {
        return hour;
    }

    /**
     * There is no range check here; hour and minutes are stored as given.
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /**
     * This is the live array, not a copy, so writing into it changes the timer.
     */
    public boolean[] recurringDays() {
        return recurringDays;
    }

    /**
     * day must be 0 to 6, or this throws ArrayIndexOutOfBoundsException.
     */
    public void setRecurring(int day, boolean recurring) {
        recurringDays[day] = recurring;
    }

    public boolean hasRecurrence() {
        for (boolean day : recurringDays) {
            if (day) {
                return true;
            }
        }
        return false;
    }

    /**
     * A repeating timer needs at least one day; a one-time timer needs none.
     */
    public boolean isDayChose() {
        return !isRepeat || hasRecurrence();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getIntervalTimerSum() {
        return intervalTimerSum;
    }

    public void setIntervalTimerSum(int intervalTimerSum) {
        this.intervalTimerSum = intervalTimerSum;
    }

    public int getIntervalHh() {
        return intervalHh;
    }

    public void setIntervalHh(int intervalHh) {
        this.intervalHh = intervalHh;
    }

    public int getIntervalMm() {
        return intervalMm;
    }

    public void setIntervalMm(int intervalMm) {
        this.intervalMm = intervalMm;
    }

    public int getIntervalSs() {
        return intervalSs;
    }

    public void setIntervalSs(int intervalSs) {
        this.intervalSs = intervalSs;
    }

    public void setIntervalMode(int intervalMode) {
        this.intervalMode = intervalMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int compareTo(TimerItem other) {
        // Timers compare by minutes since midnight. For example, 07:30 is 450 and sorts before
        // 08:05, which is 485. Days and action are ignored, so two timers at the same time compare
        // as 0.
        return Integer.compare(hour * 60 + minutes, other.hour * 60 + other.minutes);
    }
}
