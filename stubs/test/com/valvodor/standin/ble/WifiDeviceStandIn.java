/*
 * Stand-in for one of the product's Wi-Fi devices that are set up over BLE (Fan, Humidifier)
 * lying next to the phone: the BLE device stand-in with the Wi-Fi set-up answers. It is no device:
 * ext command (0x0F) "net status" answers OK, Wi-Fi state, cloud state and its Wi-Fi MAC; "net
 * key" answers OK + its serial; the SSID scan (start, state, count) reports one network, whose
 * name "SSID info" gives; SSID and password packets are kept; "net over" joins the network it was
 * given (state: got IP, cloud OK). Used by tests only.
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

    public WifiDeviceStandIn(String address, byte type, String sn) {
        super(address, type);
        this.sn = sn;
    }

    @Override
    public byte[] answer(byte[] request) {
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
                ssid.write(data, 2, data.length - 2);
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_SET_NET_PW:
                password.write(data, 2, data.length - 2);
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_SET_NET_OVER:
                online = ssid.size() > 0;
                return new byte[]{ok};
            default:
                return new byte[]{ok};
        }
    }
}
