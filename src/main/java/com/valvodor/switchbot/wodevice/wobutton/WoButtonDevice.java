package com.valvodor.switchbot.wodevice.wobutton;

import android.os.Parcel;

import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.utils.WoUtils;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The two-key WoButton. Its commands are extended requests (0x57, 0x0f | key flag, [key], code,
 * parameters):
 * <ul>
 * <li>0x51 read status; reply OK, battery, firmware, flags (bit 0 ring, bit 1 light).</li>
 * <li>0x52 read key index, pack; reply OK, BLE type of the paired device (0 for a free key), its
 * MAC (6 bytes), the packet the key sends.</li>
 * <li>0x53 set key index, pack number &lt;&lt; 4 | pack count, type, MAC (6 bytes), up to 8 bytes of
 * the packet; reply OK.</li>
 * <li>0x54 ring and/or flash now (bit 0 ring, bit 1 light); reply OK.</li>
 * <li>0x55 set whether a key press rings and lights (same bits); reply OK, flags.</li>
 * </ul>
 */
public class WoButtonDevice extends WoDevice {

    /**
     * actionObjects is sized by this, so a key index must be 0 or 1.
     */
    private static final int WOBUTTON_KEY_NUMBER = 2;
    private static final int WOBUTTON_PACK_SIZE = 8;
    private static final byte WOCODE_BUTTON_READ_STATUS = 0x51;
    private static final byte WOCODE_BUTTON_READ_PAIRED = 0x52;
    private static final byte WOCODE_BUTTON_SET_PAIRED = 0x53;
    private static final byte WOCODE_BUTTON_RING_OR_LIGHT = 0x54;
    private static final byte WOCODE_BUTTON_SET_STATUS = 0x55;

    public int packNum = 1;
    private WoButtonActionObject[] actionObjects;

    public WoButtonDevice(WoDevice woDevice) {
        super(woDevice);
        // The type is forced to WoButton whatever the source device's type was.
        this.mDeviceType = WOBUTTON_TYPE;
        this.mIsBleScanned = woDevice.mIsBleScanned;
        this.mWifiStatus = woDevice.getWifiStatus();
        this.isIotConnect = woDevice.isIotConnect;
    }

    public WoButtonActionObject[] getActionObjects() {
        return actionObjects;
    }

    public void setActionObjects(WoButtonActionObject[] actionObjects) {
        this.actionObjects = actionObjects;
    }

    public int getActionNumber() {
        return WOBUTTON_KEY_NUMBER;
    }

    private byte[] buttonPacket(byte code, byte[] param) {
        // The code and the parameters fill the last param.length + 1 bytes of the request. For
        // example, reading key 1, pack 0 ends in 0x52 0x01 0x00.
        byte[] packet = newReqPacket(WOCODE_REQ_EXT_CMD, param.length + 1);
        packet[packet.length - param.length - 1] = code;
        System.arraycopy(param, 0, packet, packet.length - param.length, param.length);
        return packet;
    }

    public byte[] readStatusCommand() {
        return buttonPacket(WOCODE_BUTTON_READ_STATUS, new byte[]{});
    }

    public byte[] readPairedInfoCommand(int index, int pack) {
        return buttonPacket(WOCODE_BUTTON_READ_PAIRED, new byte[]{(byte) index, (byte) pack});
    }

    /**
     * One packet per 8 bytes of actions; id is the paired device's MAC without colons.
     */
    public byte[][] setPairedInfoCommand(int index, int type, String id, byte[] actions) {
        // id is 12 hex digits without colons, giving the 6 MAC bytes.
        byte[] mac = WoUtils.hexStringToByteArray(id);
        // Rounds up, with at least one packet even for no actions. For example, 10 bytes give 2
        // packets, of 8 and 2 bytes.
        int count = Math.max(1, (actions.length + WOBUTTON_PACK_SIZE - 1) / WOBUTTON_PACK_SIZE);
        byte[][] packets = new byte[count][];
        for (int i = 0; i < count; i++) {
            // The second byte is pack number << 4 | count, so 2 packets are headed 0x02 and 0x12.
            // count must stay below 16 to fit its nibble, which allows at most 120 bytes of
            // actions.
            byte[] head = {(byte) index, (byte) (i << 4 | count), (byte) type};
            // subarray stops at the end of actions, so the last part may be shorter than 8 bytes.
            byte[] part = ArrayUtils.subarray(actions, i * WOBUTTON_PACK_SIZE, (i + 1) * WOBUTTON_PACK_SIZE);
            packets[i] = buttonPacket(WOCODE_BUTTON_SET_PAIRED, ArrayUtils.addAll(ArrayUtils.addAll(head, mac), part));
        }
        return packets;
    }

    public byte[] sendDeviceRingOrLightCommand(byte ringOrLight) {
        return buttonPacket(WOCODE_BUTTON_RING_OR_LIGHT, new byte[]{ringOrLight});
    }

    public byte[] setWoButtonStatusCommand(boolean ringOn, boolean lightOn) {
        return buttonPacket(WOCODE_BUTTON_SET_STATUS, new byte[]{(byte) ((ringOn ? 1 : 0) | (lightOn ? 2 : 0))});
    }

    public void parseAllStatus(byte[] respond) throws WoBleRespondException {
        try {
            checkRespondOk(respond);
            // respond[0] is the status checked above. The top bit of the battery byte is not part
            // of the level.
            battery = respond[1] & 0x7f;
            bleVersion = respond[2] & 0xff;
            mRingOn = (respond[3] & 0x01) != 0;
            mLightOn = (respond[3] & 0x02) != 0;
        } catch (Exception e) {
            throw new WoBleRespondException(e.getMessage());
        }
    }

    /**
     * A paired type of 0 marks a free key, which is kept as null.
     */
    public void parsePairedInfoCommand(int index, int pack, byte[] respond) throws WoBleRespondException {
        try {
            checkRespondOk(respond);
            if (actionObjects == null) {
                // Created on the first read, with one slot per key.
                actionObjects = new WoButtonActionObject[WOBUTTON_KEY_NUMBER];
            }
            // The type is read unsigned. The MAC is bytes 2 to 7 and the key's packet is
            // everything from byte 8.
            int type = respond[1] & 0xff;
            actionObjects[index] = type == 0 ? null : new WoButtonActionObject(type,
                    WoUtils.bytesToHexStringWithoutBlank(ArrayUtils.subarray(respond, 2, 8)),
                    ArrayUtils.subarray(respond, 8, respond.length));
        } catch (Exception e) {
            throw new WoBleRespondException(e.getMessage());
        }
    }

    public void parseSetStatus(byte[] respond) throws WoBleRespondException {
        try {
            checkRespondOk(respond);
            mRingOn = (respond[1] & 0x01) != 0;
            mLightOn = (respond[1] & 0x02) != 0;
        } catch (Exception e) {
            throw new WoBleRespondException(e.getMessage());
        }
    }

    /**
     * Parcels as a WoDevice and comes back as a WoButtonDevice; the key actions are read again
     * from the button.
     */
    public static final Creator<WoButtonDevice> CREATOR = new Creator<WoButtonDevice>() {
        @Override
        public WoButtonDevice createFromParcel(Parcel in) {
            return new WoButtonDevice(WoDevice.CREATOR.createFromParcel(in));
        }

        @Override
        public WoButtonDevice[] newArray(int size) {
            return new WoButtonDevice[size];
        }
    };
}
