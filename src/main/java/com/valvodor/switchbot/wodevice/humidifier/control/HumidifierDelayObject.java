package com.valvodor.switchbot.wodevice.humidifier.control;

/**
 * The action a humidifier runs when its delay ends, as the device sends it back: data starts with
 * the command byte (0x01 power, 0x02 gear position) followed by that command's parameters, the
 * same bytes WoHumidifierDevice.action2Payload builds.
 */
public class HumidifierDelayObject {
    protected final byte cmd;
    protected final byte[] data;

    public HumidifierDelayObject(byte cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data == null ? new byte[]{cmd} : data;
    }

    public int getCmd() {
        return cmd & 0xff;
    }

    /**
     * Power parameter of a power action: 0x01 or 0x02 (off); 0 when the action carries none.
     */
    public int getPower() {
        return data.length > 1 ? data[1] & 0xff : 0;
    }

    /**
     * Gear byte of a gear action (bit 0x80 set in auto mode); 0 when the action carries none.
     */
    public int getGearPosition() {
        return data.length > 2 ? data[2] & 0xff : 0;
    }

    public byte[] getData() {
        return data;
    }
}
