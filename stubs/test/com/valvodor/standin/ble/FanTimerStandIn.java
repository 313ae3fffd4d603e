/*
 * Stand-in for a Fan lying next to the phone, as far as its power timers go: the Wi-Fi device
 * stand-in that also keeps up to five timers as the app writes them over BLE (set time 0x09, sub
 * (index << 4) | 5: enabled, repeat byte, hour, minute, power action; sub 2: the timer count),
 * answers their read-back (get time 0x08, sub (index << 4) | 5: OK, count | enabled, repeat,
 * hour, minute, action) and reports the count in its full status (0x0F 0x42 0x81: fan off, count
 * in the high nibble of the mode byte). It is no fan. Used by tests only.
 */
package com.valvodor.standin.ble;

import com.valvodor.switchbot.bean.WoCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FanTimerStandIn extends WifiDeviceStandIn {
    /** The timers as the app wrote them: enabled, repeat byte, hour, minute, action (2 bytes). */
    public final List<byte[]> fanTimers = new ArrayList<>();

    public FanTimerStandIn(String address, String sn) {
        super(address, (byte) 0x66, sn);
    }

    @Override
    public byte[] answer(byte[] request) {
        if (request.length < 3 || request[0] != 0x57) {
            return super.answer(request);
        }
        byte ok = WoCommand.WOCODE_RESP_STATUS_OK;
        byte sub = request[2];
        switch (request[1] & 0x0F) {
            case WoCommand.WOCODE_REQ_SET_TIME:
                if ((sub & 0x0F) == 5) {
                    requests.add(request.clone());
                    int index = (sub & 0xF0) >> 4;
                    while (fanTimers.size() <= index) {
                        fanTimers.add(null);
                    }
                    fanTimers.set(index, Arrays.copyOfRange(request, 3, request.length));
                    return new byte[]{ok};
                }
                if (sub == 2 && request.length > 3) {
                    requests.add(request.clone());
                    while (fanTimers.size() > request[3]) {
                        fanTimers.remove(fanTimers.size() - 1);
                    }
                    return new byte[]{ok};
                }
                break;
            case WoCommand.WOCODE_REQ_GET_TIME:
                if ((sub & 0x0F) == 5) {
                    requests.add(request.clone());
                    int index = (sub & 0xF0) >> 4;
                    if (index >= fanTimers.size() || fanTimers.get(index) == null) {
                        return new byte[]{WoCommand.WOCODE_RESP_STATUS_ERROR};
                    }
                    byte[] timer = fanTimers.get(index);
                    return new byte[]{ok, (byte) (fanTimers.size() | (timer[0] & 0x80)), timer[1], timer[2], timer[3], timer[4], timer[5]};
                }
                break;
            case WoCommand.WOCODE_REQ_EXT_CMD:
                if (request.length > 4 && request[2] == 0x42 && (request[3] & 0xFF) == 0x81) {
                    requests.add(request.clone());
                    byte[] status = new byte[15];
                    status[0] = ok;
                    status[4] = (byte) (fanTimers.size() << 4 | 1);
                    return status;
                }
                break;
            default:
                break;
        }
        return super.answer(request);
    }
}
