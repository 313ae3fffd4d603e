package com.valvodor.switchbot.wodevice.humidifier.control;

import org.apache.commons.lang3.ArrayUtils;

/**
 * One humidifier timer slot: the action it runs (see HumidifierDelayObject), the time of day in
 * seconds, the weekdays (index 0 = bit 0) and whether it is enabled. The command array has the
 * layout WoHumidifierDevice.parseTimerStatus reads back: flags (0x80 enabled), weekday bits, hour,
 * minute, then the action bytes.
 */
public class HumidifierTimerObject extends HumidifierDelayObject {
    public long time;
    public boolean[] days;
    public boolean available;

    public HumidifierTimerObject(byte cmd, long time, byte[] data, boolean[] days, boolean available) {
        super(cmd, data);
        this.time = time;
        this.days = days == null ? new boolean[7] : days;
        this.available = available;
    }

    public byte[] toCommandArray() {
        byte dayBits = 0;
        for (int i = 0; i < days.length && i < 7; i++) {
            if (days[i]) {
                dayBits |= (byte) (1 << i);
            }
        }
        byte[] head = new byte[]{(byte) (available ? 0x80 : 0x00), dayBits,
                (byte) (time / 3600), (byte) (time % 3600 / 60)};
        return ArrayUtils.addAll(head, data);
    }
}
