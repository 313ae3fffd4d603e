/*
 * Stand-in for one of the product's Wi-Fi devices that are set up over BLE (Fan, Humidifier)
 * lying next to the phone: the BLE device stand-in with the Wi-Fi set-up answers. It is no device:
 * ext command (0x0F) "net status" answers OK, Wi-Fi state, cloud state and its Wi-Fi MAC; "net
 * key" answers OK + its serial; the SSID scan (start, state, count) reports one network, whose
 * name "SSID info" gives; SSID and password packets are kept; "net over" joins the network it was
 * given (state: got IP, cloud OK); "current SSID" reads it back in 16-byte sections. It answers
 * its hardware version and its versions (BLE, Wi-Fi) to the common commands 2 and 3 (the Wi-Fi one also in
 * get setting's byte 11) and takes a Wi-Fi OTA (wifiOtaAnswer). A humidifier (0x43 set / 0x44 read, code 0x81) keeps the status
 * it is sent (on, mist level, target humidity) and answers it with its readings; a fan (0x41 set
 * / 0x42 read, code 0x81) keeps on, wind mode, speed and swing range and answers its whole status.
 * Used by tests only.
 */
package com.valvodor.standin.ble;

import com.valvodor.switchbot.bean.WoCommand;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class WifiDeviceStandIn extends BleDeviceStandIn {
    public final String sn;
    public String nearbyNetwork = "HomeNet";
    /** The SSID and the password as the app wrote them. */
    public final ByteArrayOutputStream ssid = new ByteArrayOutputStream();
    public final ByteArrayOutputStream password = new ByteArrayOutputStream();
    public boolean online = false;
    /** Humidifier / fan status as last set: on; mist level (bit 7: auto), target humidity; wind mode, speed, swing range. */
    public boolean running = false;
    public int level = 34;
    public int target = 0;
    public int humidity = 45;
    public int windMode = 1;
    public int speed = 50;
    public int swing = 0;

    public WifiDeviceStandIn(String address, byte type, String sn) {
        super(address, type);
        this.sn = sn;
        wifiFirmware = 12;
    }

    /** A humidifier advertises on (bit 7), error and its mist level; other devices as a Bot does. */
    @Override
    public byte[] serviceData() {
        if ((type & 0xDF) != 0x45) {
            return super.serviceData();
        }
        return new byte[]{type, (byte) (running ? 0x80 : 0), 0, 0, (byte) level};
    }

    @Override
    public byte[] answer(byte[] request) {
        if (request.length == 3 && request[1] == WoCommand.WOCODE_REQ_COMMON_CMD && (request[2] == 2 || request[2] == 3)) {
            requests.add(request.clone()); // 2: hardware version, 3: versions (BLE, Wi-Fi)
            return new byte[]{WoCommand.WOCODE_RESP_STATUS_OK, (byte) firmware, (byte) (request[2] == 2 ? 1 : wifiFirmware)};
        }
        if (request.length < 3 || (request[1] & 0x0F) != WoCommand.WOCODE_REQ_EXT_CMD) {
            return super.answer(request);
        }
        requests.add(request.clone());
        int at = (request[1] & 0x10) != 0 ? WoCommand.WOCODE_REQ_WITHKEY_PAYLOAD_POS : WoCommand.WOCODE_REQ_NOKEY_PAYLOAD_POS;
        byte[] data = Arrays.copyOfRange(request, Math.min(at + 1, request.length), request.length);
        byte ok = WoCommand.WOCODE_RESP_STATUS_OK;
        switch (request[at]) {
            case WoCommand.WOCODE_REQ_GET_NET_STATUS:
                return new byte[]{ok, (byte) (online ? 0x35 : 0x30), (byte) (online ? 0x31 : 0x30), 0x24, 0x0A, 0, 0, 0, 1};
            case WoCommand.WOCODE_REQ_START_WIFI_OTA:
            case WoCommand.WOCODE_REQ_GET_WIFIOTA_STA:
                return wifiOtaAnswer(request[at], data);
            case WoCommand.WOCODE_REQ_GET_NET_KEY:
                byte[] key = new byte[sn.length() + 1];
                key[0] = ok;
                System.arraycopy(sn.getBytes(), 0, key, 1, sn.length());
                return key;
            case WoCommand.WOCODE_REQ_READ_SCAN_SSID:
                return new byte[]{ok, (byte) (data[0] == 2 ? 51 : 1)};
            case WoCommand.WOCODE_REQ_READ_SCAN_SSID_INFOR:
                byte[] name = nearbyNetwork.getBytes();
                byte[] info = Arrays.copyOf(new byte[]{ok, data[0], (byte) name.length, 0}, 4 + name.length);
                System.arraycopy(name, 0, info, 4, name.length);
                return info;
            case WoCommand.WOCODE_REQ_SET_NET_SSID:
                if (data[1] == 0) { // a new network's first part
                    ssid.reset();
                    password.reset();
                }
                ssid.write(data, 2, data.length - 2);
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_SET_NET_PW:
                password.write(data, 2, data.length - 2);
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_SET_NET_OVER:
                online = ssid.size() > 0;
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_READ_CURRENT_SSID: { // the joined network, 16 bytes a section: length, section, bytes
                byte[] joined = ssid.toByteArray();
                int from = Math.min(data[0] * 16, joined.length);
                byte[] section = Arrays.copyOf(new byte[]{ok, (byte) joined.length, data[0]}, 3 + Math.min(16, joined.length - from));
                System.arraycopy(joined, from, section, 3, section.length - 3);
                return section;
            }
            case 0x43: // humidifier status: on, level, high/low humidity, high/low temperature
                if (data.length >= 8 && data[0] == (byte) 0x81) {
                    running = data[2] == 1;
                    level = data[3] & 0xFF;
                    target = data[4];
                }
                // fall through
            case 0x44: // flags, timers, level, light, limits, humidity, temperature 25.2 C (raw 452: its top four bits, then its low six in the top of the next byte), Wi-Fi, cloud
                return new byte[]{ok, (byte) 0x81, 1, (byte) (running ? 1 : 0), 0, (byte) level, 0, (byte) target, 0, 0, 0,
                        (byte) humidity, 7, 4 << 2, (byte) (online ? 0x35 : 0x30), (byte) (online ? 0x31 : 0x30)};
            case 0x41: // fan status: on, wind mode, speed, swing range
                if (data.length >= 6 && data[0] == (byte) 0x81) {
                    running = data[2] == 1;
                    windMode = data[3];
                    speed = data[4];
                    swing = data[5];
                }
                // fall through
            case 0x42: // flags (on, swing), mode, speed, range, centre, stop angle, light, delay, Wi-Fi
                return new byte[]{ok, (byte) 0x81, 1, (byte) ((running ? 1 : 0) | (swing > 0 ? 8 : 0)), (byte) windMode,
                        (byte) speed, (byte) swing, 0, 0, 0, 0, 0, 0, 0, (byte) (online ? 0x51 : 0)};
            default:
                return new byte[]{ok};
        }
    }
}
