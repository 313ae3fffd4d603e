/*
 * Stand-in for a hub (Hub Mini, Hub, Hub Plus) not yet on Wi-Fi, lying next to the phone: the BLE
 * device stand-in with the hub's Wi-Fi set-up answers. It scans for networks (the names in ssids),
 * reports them one section of 16 bytes at a time, takes the SSID and password the app writes in
 * pieces (a new SSID's first piece replaces the network it held), and once told the set-up is over
 * reports that it got an IP and reached the cloud (when an SSID was given and, when networkPassword
 * is set, the password matches it; else it reports a wrong password). It reads back the network it
 * holds (current SSID) and answers its hardware version, its serial (net key) and, in get setting, its
 * Wi-Fi firmware version, which a Wi-Fi OTA changes (wifiOtaAnswer). Tests only.
 */
package com.valvodor.standin.ble;

import com.valvodor.switchbot.bean.WoCommand;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HubBleStandIn extends BleDeviceStandIn {
    public final List<String> ssids = new ArrayList<>();
    public final String serial;
    /** The SSID and password the app wrote, as the bytes it sent (a space goes as 0xFF). */
    public final ByteArrayOutputStream ssid = new ByteArrayOutputStream(), password = new ByteArrayOutputStream();
    public boolean online;
    /** The Wi-Fi network's password, when the test gives one: another password is refused. */
    public String networkPassword;
    private boolean wrongPassword;

    public HubBleStandIn(String address, byte type, String serial) {
        super(address, type);
        this.serial = serial;
        wifiFirmware = 7; // an old Wi-Fi firmware, on which the add screens refuse a space in an SSID
    }

    @Override
    public byte[] answer(byte[] request) {
        byte[] answer = request.length < 3 || request[0] != 0x57 || (request[1] & 0x10) != 0 ? null : hub(request);
        if (answer == null) {
            return super.answer(request);
        }
        requests.add(request.clone());
        return answer;
    }

    /** The answer to a Wi-Fi set-up request, or null for the requests every device answers. */
    private byte[] hub(byte[] request) {
        byte ok = WoCommand.WOCODE_RESP_STATUS_OK;
        byte[] p = Arrays.copyOfRange(request, WoCommand.WOCODE_REQ_NOKEY_PAYLOAD_POS, request.length);
        if ((request[1] & 0x0F) == WoCommand.WOCODE_REQ_COMMON_CMD && p[0] == 2) {
            return new byte[]{ok, 0, 1};
        }
        if ((request[1] & 0x0F) != WoCommand.WOCODE_REQ_EXT_CMD) {
            return null;
        }
        switch (p[0]) {
            case WoCommand.WOCODE_REQ_READ_SCAN_SSID:
                return p[1] == 2 ? new byte[]{ok, 0x33} : new byte[]{ok, (byte) ssids.size()};
            case WoCommand.WOCODE_REQ_READ_SCAN_SSID_INFOR: {
                byte[] name = ssids.get(p[1]).getBytes();
                int from = p[2] * 16, len = Math.min(16, name.length - from);
                byte[] out = Arrays.copyOf(new byte[]{ok, p[1], (byte) name.length, p[2]}, 4 + len);
                System.arraycopy(name, from, out, 4, len);
                return out;
            }
            case WoCommand.WOCODE_REQ_SET_NET_SSID:
                if (p[2] == 0) { // a new network's first part
                    ssid.reset();
                    password.reset();
                }
                ssid.write(p, 3, p.length - 3);
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_SET_NET_PW:
                password.write(p, 3, p.length - 3);
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_SET_NET_OVER:
                wrongPassword = networkPassword != null && !networkPassword.equals(password.toString());
                online = ssid.size() > 0 && !wrongPassword;
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_GET_NET_STATUS:
                return new byte[]{ok, (byte) (online ? 0x35 : wrongPassword ? 0x32 : 0x30), (byte) (online ? 0x31 : 0x30), 0x24, 0x0A, (byte) 0xC4, 0x11, 0x22, 0x33};
            case WoCommand.WOCODE_REQ_READ_CURRENT_SSID: { // the network it holds, 16 bytes a section: length, section, bytes
                byte[] held = ssid.toByteArray();
                int from = Math.min(p[1] * 16, held.length);
                byte[] section = Arrays.copyOf(new byte[]{ok, (byte) held.length, p[1]}, 3 + Math.min(16, held.length - from));
                System.arraycopy(held, from, section, 3, section.length - 3);
                return section;
            }
            case WoCommand.WOCODE_REQ_START_WIFI_OTA:
            case WoCommand.WOCODE_REQ_GET_WIFIOTA_STA:
                return wifiOtaAnswer(p[0], Arrays.copyOfRange(p, 1, p.length));
            case WoCommand.WOCODE_REQ_GET_NET_KEY:
                byte[] key = (" " + serial).getBytes();
                key[0] = ok;
                return key;
            default:
                return null;
        }
    }
}
