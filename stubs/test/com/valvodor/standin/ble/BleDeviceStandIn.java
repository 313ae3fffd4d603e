/*
 * Stand-in for one of the product's BLE devices (a Bot by default) lying next to the phone. It is
 * no device: under Robolectric it switches the shadow Bluetooth adapter on, puts the device's
 * advertisement (service UUID + service data: type, state, battery) into the shadow BLE scanner so
 * that a scan finds it, and answers the GATT connection the app opens to its address through the
 * shadow BluetoothGatt: it offers the command service, lets the app switch notifications on and
 * answers each request packet written to the RX characteristic (0x57, command, [key], payload) with
 * a notification on TX: action (press / on / off) -> OK, get setting -> OK + battery + firmware +
 * mode + Wi-Fi firmware (byte 11; 0 on a BLE-only device), set setting -> OK (mode, inverse), get time -> OK + its clock, the customized actions'
 * steps (customizeAnswer), anything else -> OK. A Bot with a password (key set) answers "encrypted"
 * to a request without a key and "key error" to a wrong key. A device that has left (leave()) is no
 * longer heard and takes no connection. Like a real device it may advertise again every period ms.
 * A firmware update: after the OTA request it restarts into its bootloader, which advertises at the
 * next address (last byte + 1) and takes the image over the legacy Nordic DFU service (start with
 * the image sizes, init packet, packet receipts, validate, activate and reset); then it restarts
 * with the application version that the image's init packet gives. Made with a curtain type (0x63,
 * or 0x43 not yet paired) it is a curtain motor instead: see curtainAnswer; it keeps the motors the
 * app links to it as its group (linkAnswer) and passes their part of a move on to them. A WoButton
 * (0x62/0x42) also answers its codes 0x51-0x55 (buttonAnswer). Used by tests and the start command
 * only.
 */
package com.valvodor.standin.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BleDeviceStandIn {
    public final String address;
    /** First service-data byte: the device type (WoDevice.WO_BLE_TYPE_*). */
    public final byte type;
    public int battery = 87;
    public int firmware = 45;
    /** A Wi-Fi device's Wi-Fi firmware version (0: none). */
    public int wifiFirmware = 0;
    /** The Bot's mode: 0 press, 1 switch (dual state), 2 customized actions. */
    public int mode = 0;
    public boolean inverse = false;
    public boolean on = false;
    /** The key of the device's password (SimpleUtils.generateKey), null when it has none. */
    public byte[] key;
    /** Advertises again every period ms while in range (0: only when its state changes). */
    public long period = 0;
    private boolean inRange = true;
    /** Bytes of the last firmware image the bootloader took. */
    public int imageBytes = 0;
    public int presses = 0;
    /** Every request packet the app wrote, in order. */
    public final List<byte[]> requests = new ArrayList<>();

    /** WoButton: ring/light flags and, per key, type + MAC (6 bytes) + the packet the key sends. */
    public int buttonFlags = 0;
    public final byte[][] buttonKeys = new byte[2][];

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;

    public BleDeviceStandIn(String address, byte type) {
        this.address = address;
        this.type = type;
    }

    /** Gives the phone a Bluetooth LE adapter that is on, and starts advertising. */
    public BleDeviceStandIn start(Context context) {
        ShadowPackageManager packageManager = Shadow.extract(context.getPackageManager());
        packageManager.setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        packageManager.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        ((ShadowBluetoothDevice) Shadow.extract(device)).setGattConnectionInterceptor(this::onConnect);
        if (isCurtain()) {
            CURTAINS.put(address, this);
        }
        advertise();
        if (period > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inRange) {
                        advertise();
                    }
                    handler.postDelayed(this, period);
                }
            }, period);
        }
        return this;
    }

    /** The device goes out of range: scans no longer hear it and connections to it never complete. */
    public void leave() {
        inRange = false;
        forget(device);
    }

    private static void forget(BluetoothDevice gone) {
        Set<ScanResult> heard = ReflectionHelpers.getField(Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()), "scanResults");
        heard.removeIf(old -> old.getDevice().equals(gone));
    }

    /**
     * Puts the current advertisement into the scanner in place of the last one: scans started
     * later hear it, and running scans hear it now.
     */
    public void advertise() {
        if (inRange) { // a device that has left is not heard, though it still answers a hub next to it
            hear(device, advertisement());
        }
    }

    private static void hear(BluetoothDevice from, byte[] advertisement) {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
        ScanResult result = new ScanResult(from, ScanRecord.parseFromBytes(advertisement), -58,
                SystemClock.elapsedRealtimeNanos());
        forget(from);
        shadow.addScanResult(result);
        for (ScanCallback callback : shadow.getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Service data as the app parses it (WoDevice): type, mode/state, battery. */
    public byte[] serviceData() {
        if (isCurtain()) {
            // 0x80: leads its group (or is alone); last byte: the group's motor count
            return new byte[]{type, (byte) ((lead == null ? 0x80 : 0) | (calibrated ? 0x40 : 0)), (byte) battery, (byte) position, (byte) group().size()};
        }
        return new byte[]{(byte) (type | (key != null ? 0x80 : 0)), (byte) ((mode != 0 ? 0x80 : 0) | (on ? 0 : 0x40)), (byte) (battery & 0x7F)};
    }

    private byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(17);
        out.write(0x07);
        byte[] service = uuidBytes(WoBleManager.WOFINGER_SERVICE_UUID);
        out.write(service, 0, 16);
        byte[] data = serviceData();
        out.write(17 + data.length);
        out.write(0x21);
        out.write(uuidBytes(WoBleManager.WOFINGER_SERDATA_UUID.getUuid()), 0, 16);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    /** A 128-bit UUID as it goes on air: least significant byte first. */
    private static byte[] uuidBytes(UUID uuid) {
        byte[] bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
        for (int i = 0; i < 8; i++) {
            byte b = bytes[i];
            bytes[i] = bytes[15 - i];
            bytes[15 - i] = b;
        }
        return bytes;
    }

    /** The answer to one request packet (WoCommand layout: 0x57, command | key flag, [key], payload). */
    public byte[] answer(byte[] request) {
        requests.add(request.clone());
        if (request.length < 2 || request[0] != 0x57) {
            return new byte[]{WoCommand.WOCODE_RESP_STATUS_ERROR};
        }
        int payloadPos = (request[1] & 0x10) != 0 ? WoCommand.WOCODE_REQ_WITHKEY_PAYLOAD_POS : WoCommand.WOCODE_REQ_NOKEY_PAYLOAD_POS;
        byte[] payload = Arrays.copyOfRange(request, Math.min(payloadPos, request.length), request.length);
        byte ok = WoCommand.WOCODE_RESP_STATUS_OK;
        if (isCurtain()) {
            return curtainAnswer(request, ok);
        }
        if (key != null && payloadPos != WoCommand.WOCODE_REQ_WITHKEY_PAYLOAD_POS) {
            return new byte[]{WoCommand.WOCODE_RESP_STATUS_ENCRYPTED};
        }
        if (key != null && !Arrays.equals(key, Arrays.copyOfRange(request, WoCommand.WOCODE_REQ_KEY_POS, payloadPos))) {
            return new byte[]{WoCommand.WOCODE_RESP_STATUS_KEY_ERROR};
        }
        byte[] button = buttonAnswer(request[1] & 0x0F, payload);
        if (button != null) {
            return button;
        }
        byte[] custom = customizeAnswer(request[1] & 0x0F, payload);
        if (custom != null) {
            return custom;
        }
        switch (request[1] & 0x0F) {
            case WoCommand.WOCODE_REQ_CMD_ACTION:
                presses++;
                if (payload.length > 0 && payload[0] != WoCommand.WOCODE_ACTION_TYPE_PUSHPULL) {
                    on = payload[0] == WoCommand.WOCODE_ACTION_TYPE_ON;
                } else if (mode != 0) {
                    on = !on;
                }
                advertise();
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_GET_SETTING:
                byte[] setting = new byte[13];
                setting[WoCommand.WOCODE_RESP_STATUS_POS] = ok;
                setting[WoCommand.WOCODE_RESP_BAT_POS] = (byte) battery;
                setting[WoCommand.WOCODE_RESP_FW_POS] = (byte) firmware;
                setting[WoCommand.WOCODE_RESP_DUALMODE_POS] = (byte) (mode << 4 | (inverse ? 1 : 0));
                setting[WoCommand.WOCODE_RESP_WIFIVER_POS] = (byte) wifiFirmware;
                return setting;
            case WoCommand.WOCODE_REQ_SET_SETTING:
                // Key 100 (the Bot's mode): mode in the high nibble, inverse direction in bit 0.
                if (payload.length == 2 && payload[0] == 100) {
                    mode = (payload[1] & 0xF0) >> 4;
                    inverse = (payload[1] & 1) != 0;
                    advertise();
                }
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_OTA:
                handler.postDelayed(this::restartIntoBootloader, 500);
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_GET_TIME:
                return ByteBuffer.allocate(9).put(ok).putLong(System.currentTimeMillis() / 1000).array();
            default:
                return new byte[]{ok};
        }
    }

    // ---- curtain: commands 0x57 0x0F 0x45, function, sub-function, payload (see WoCurtainDevice)
    /** Position: 0 open, 100 closed. */
    public int position = 100;
    public boolean calibrated = false;
    /** Timers, the delay and light rules as the app writes them (rules in their read-back order). */
    public final List<byte[]> timers = new ArrayList<>();
    public byte[] delay;
    public final List<byte[]> lightRules = new ArrayList<>();
    public int lightSource = 0;
    /** The advanced switches as the settings answer carries them: 0x80 reversed, 0x40 touch and go, 0x20 light, 0x10 sound. */
    public int switches = 0;

    private boolean isCurtain() {
        return type == 0x63 || type == 0x43;
    }

    private byte[] curtainAnswer(byte[] request, byte ok) {
        int function = request.length > 4 ? request[3] : 0;
        byte[] p = Arrays.copyOfRange(request, Math.min(5, request.length), request.length);
        if ((request[1] & 0x0F) == WoCommand.WOCODE_REQ_GET_SETTING || function == 2) {
            if (function == 2 && request[4] >= 1 && request[4] <= 4 && p.length > 1) {
                // reverse, touch and go, light, sound: mask, value -> one flag each (0x80 >> sub-function - 1)
                int flag = 0x80 >> (request[4] - 1);
                switches = p[1] != 0 ? switches | flag : switches & ~flag;
            }
            // settings, also the answer to each status setting: battery, firmware, group length, flags
            return new byte[]{ok, (byte) battery, (byte) firmware, (byte) group().size(), (byte) switches, (byte) (calibrated ? 0x04 : 0)};
        }
        List<BleDeviceStandIn> group = group();
        switch (function << 4 | (request.length > 4 ? request[4] : 0)) {
            case 0x11: // move: mask of the motors, then a position for each (the last one for the rest)
                for (int i = 0, k = 0; i < group.size(); i++) {
                    if ((p[0] >> i & 1) != 0) {
                        group.get(i).position = p[Math.min(1 + k++, p.length - 1)];
                        group.get(i).advertise();
                    }
                }
                // fall through
            case 0x10: { // stop: status, motor count, each motor's position
                byte[] answer = {ok, (byte) group.size(), 0, 0};
                for (int i = 0; i < group.size(); i++) {
                    answer[2 + i] = (byte) group.get(i).position;
                }
                return Arrays.copyOf(answer, 2 + group.size());
            }
            case 0x32: // calibration done
                for (BleDeviceStandIn motor : group) {
                    motor.calibrated = true;
                    motor.advertise();
                }
                return new byte[]{ok};
            case 0x41: { // all status: flags, timers, motor count, then each motor's position and battery
                byte[] answer = {ok, (byte) ((delay != null ? 0x40 : 0) | lightRules.size()), (byte) timers.size(), (byte) group.size(), 0, 0, 0, 0};
                for (int i = 0; i < group.size(); i++) {
                    answer[4 + 2 * i] = (byte) group.get(i).position;
                    answer[5 + 2 * i] = (byte) group.get(i).battery;
                }
                return Arrays.copyOf(answer, 4 + 2 * group.size());
            }
            case 0x42: // versions
                return group.size() > 1 ? new byte[]{ok, 2, (byte) firmware, (byte) group.get(1).firmware} : new byte[]{ok, 1, (byte) firmware};
            case 0x43: // motion status of a motor: still
                return new byte[]{ok, p[0], 0, (byte) group.get(Math.min(p[0], group.size() - 1)).position};
            case 0x51: // link the motor with this MAC after this one
            case 0x52: // release the group
            case 0x53: // the MAC of the motor at this place of the linked list
                return linkAnswer(request[4], p, ok);
            case 0x60:
                return delay == null ? new byte[]{ok} : join(new byte[]{ok}, delay);
            case 0x61:
                delay = p;
                return new byte[]{ok};
            case 0x62:
                delay = null;
                return new byte[]{ok};
            case 0x70:
                return new byte[]{ok, (byte) timers.size()};
            case 0x71:
                return join(new byte[]{ok}, timers.get(p[0]));
            case 0x72: // timer count
                while (timers.size() > p[0]) {
                    timers.remove(timers.size() - 1);
                }
                while (timers.size() < p[0]) {
                    timers.add(null);
                }
                return new byte[]{ok};
            case 0x73:
                timers.set(p[0], Arrays.copyOfRange(p, 1, p.length));
                return new byte[]{ok};
            case 0x80:
                return new byte[]{ok, (byte) lightRules.size()};
            case 0x81:
                return join(new byte[]{ok, p[0]}, lightRules.get(p[0]));
            case 0x82:
                return new byte[]{ok, (byte) lightSource};
            case 0x83: // a page of 12 hourly levels: low nibble the highest, high nibble the lowest
                byte[] page = {ok, p[2], (byte) (p[2] * 12), 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                Arrays.fill(page, 4, 16, (byte) 0x37);
                return page;
            case 0x84:
                lightSource = p[0] & 0xFF;
                return new byte[]{ok};
            case 0x85:
                lightRules.clear();
                return new byte[]{ok};
            case 0x86: // rule, first part: on, condition mode, level, motor mode, move
                while (lightRules.size() <= p[0]) {
                    lightRules.add(null);
                }
                lightRules.set(p[0], Arrays.copyOfRange(p, 1, p.length));
                return new byte[]{ok};
            case 0x87: { // second part: start, length, days; kept as the curtain reads a rule back
                byte[] first = lightRules.get(p[0]);
                lightRules.set(p[0], join(join(Arrays.copyOf(first, 4), Arrays.copyOfRange(p, 1, 10)),
                        Arrays.copyOfRange(first, 4, first.length)));
                return new byte[]{ok};
            }
            default:
                return new byte[]{ok};
        }
    }

    /** Curtain motors by address, so that a lead motor reaches the motors the app links to it. */
    private static final Map<String, BleDeviceStandIn> CURTAINS = new HashMap<>();
    /** The MACs (no colons) the app linked after this motor, in order. */
    public final List<String> links = new ArrayList<>();
    /** The lead motor of the group this motor was linked into, null when it leads or is alone. */
    private BleDeviceStandIn lead;

    /** The motors of this motor's group, the lead first; this one alone when it is in none. */
    private List<BleDeviceStandIn> group() {
        if (lead != null) {
            return lead.group();
        }
        List<BleDeviceStandIn> group = new ArrayList<>(Arrays.asList(this));
        for (String mac : links) {
            group.add(CURTAINS.get(SimpleUtils.macAddColon(mac)));
        }
        return group;
    }

    private byte[] linkAnswer(int sub, byte[] p, byte ok) {
        if (sub == 3) {
            return join(new byte[]{ok}, WoUtils.hexStringToByteArray(links.get(p[0])));
        }
        List<BleDeviceStandIn> group = group();
        if (sub == 1) {
            String mac = WoUtils.bytesToHexStringWithoutBlank(Arrays.copyOf(p, 6)).toUpperCase();
            links.add(mac);
            group.add(CURTAINS.get(SimpleUtils.macAddColon(mac)));
            group.get(group.size() - 1).lead = this;
        }
        for (BleDeviceStandIn motor : group) {
            if (sub == 2) { // every motor is on its own again
                motor.lead = null;
                motor.links.clear();
            }
            motor.advertise();
        }
        return new byte[]{ok};
    }

    private static byte[] join(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * A Bot's customized actions (0: action on, 1: action off), each a list of steps as the app
     * writes them: repeat count, hold time, interval, delay (7 bytes). A new Bot has one step each:
     * one press, no hold, 1 s interval, no delay. savedSteps: the steps as last saved.
     */
    public final List<List<byte[]>> steps = Arrays.asList(new ArrayList<>(Arrays.asList(new byte[]{1, 0, 0, 0, 1, 0, 0})),
            new ArrayList<>(Arrays.asList(new byte[]{1, 0, 0, 0, 1, 0, 0})));
    public List<List<byte[]>> savedSteps;

    /** Ext codes 0x20 (write a step: action, step count, step number, step), 0x21 (read one), 0x23 (save). */
    private byte[] customizeAnswer(int command, byte[] p) {
        if ((type & 0xDF) != 0x48 || command != WoCommand.WOCODE_REQ_EXT_CMD || p.length < 1) {
            return null;
        }
        byte ok = WoCommand.WOCODE_RESP_STATUS_OK;
        switch (p[0]) {
            case 0x20: {
                List<byte[]> action = steps.get(p[1]);
                while (action.size() > p[2]) {
                    action.remove(action.size() - 1);
                }
                while (action.size() < p[2]) {
                    action.add(null);
                }
                action.set(p[3], Arrays.copyOfRange(p, 4, 11));
                return new byte[]{ok};
            }
            case 0x21: // action, step number -> action, step count, step number, step
                return join(new byte[]{ok, p[1], (byte) steps.get(p[1]).size(), p[2]}, steps.get(p[1]).get(p[2]));
            case 0x23:
                savedSteps = new ArrayList<>();
                for (List<byte[]> action : steps) {
                    savedSteps.add(new ArrayList<>(action));
                }
                return new byte[]{ok};
            default:
                return null;
        }
    }

    /** WoButton codes 0x51-0x55 (see WoButtonDevice): status, key bindings, ring/light. */
    private byte[] buttonAnswer(int command, byte[] p) {
        if ((type & 0xDF) != 0x42 || command != WoCommand.WOCODE_REQ_EXT_CMD || p.length == 0) {
            return null;
        }
        byte ok = WoCommand.WOCODE_RESP_STATUS_OK;
        switch (p[0]) {
            case 0x51:
                return new byte[]{ok, (byte) battery, (byte) firmware, (byte) buttonFlags};
            case 0x52: // key index, pack -> type (0 free), MAC, packet
                byte[] bound = buttonKeys[p[1]];
                return bound == null ? new byte[]{ok, 0} : join(new byte[]{ok}, bound);
            case 0x53: // key index, pack << 4 | count, type, MAC, part
                byte[] part = Arrays.copyOfRange(p, 3, p.length);
                buttonKeys[p[1]] = (p[2] >> 4) == 0 ? part : join(buttonKeys[p[1]], Arrays.copyOfRange(part, 7, part.length));
                return new byte[]{ok};
            case 0x54:
                return new byte[]{ok};
            case 0x55:
                buttonFlags = p[1];
                return new byte[]{ok, p[1]};
            default:
                return null;
        }
    }

    private int wifiOtaVersion, wifiOtaPercent;

    /**
     * A Wi-Fi device's Wi-Fi OTA, ext codes WOCODE_REQ_START_WIFI_OTA (p: mode, version) and
     * WOCODE_REQ_GET_WIFIOTA_STA: it takes the version asked for, reports 25 % more at each status
     * poll (OK, percent) and at 100 % runs that Wi-Fi firmware version.
     */
    protected byte[] wifiOtaAnswer(int code, byte[] p) {
        if (code == WoCommand.WOCODE_REQ_START_WIFI_OTA) {
            wifiOtaVersion = p[1] & 0xFF;
            wifiOtaPercent = 0;
        } else if (wifiOtaVersion > 0 && (wifiOtaPercent += 25) >= 100) {
            wifiFirmware = wifiOtaVersion;
            wifiOtaVersion = 0;
        }
        return code == WoCommand.WOCODE_REQ_START_WIFI_OTA ? new byte[]{WoCommand.WOCODE_RESP_STATUS_OK}
                : new byte[]{WoCommand.WOCODE_RESP_STATUS_OK, (byte) wifiOtaPercent};
    }

    private void onConnect(BluetoothGatt gatt) {
        if (!inRange) {
            return;
        }
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(WoBleManager.WOFINGER_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(WoBleManager.WOFINGER_RX_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(WoBleManager.WOFINGER_TX_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(WoBleManager.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(tx);
        // The shadow reports the app's own calls back to it; the device sits in between to hear
        // what is written and to notify its answer a moment later.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(g, characteristic, status);
                if (status == BluetoothGatt.GATT_SUCCESS && rx.getUuid().equals(characteristic.getUuid())) {
                    byte[] answer = answer(characteristic.getValue());
                    handler.post(() -> {
                        tx.setValue(answer);
                        app.onCharacteristicChanged(g, tx);
                    });
                }
            }
        });
        handler.post(gatt::connect);
    }

    private static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    private static final UUID DFU_CONTROL_POINT = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    private static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    private void restartIntoBootloader() {
        leave();
        int last = Integer.parseInt(address.substring(address.length() - 2), 16);
        BluetoothDevice bootloader = BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(address.substring(0, address.length() - 2) + String.format("%02X", (last + 1) & 0xFF));
        ((ShadowBluetoothDevice) Shadow.extract(bootloader)).setGattConnectionInterceptor(this::onBootloaderConnect);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06, 17, 0x07}, 0, 5);
        out.write(uuidBytes(DFU_SERVICE), 0, 16);
        hear(bootloader, out.toByteArray());
    }

    /** The bootloader's side of a legacy DFU: answers each control point request with a notification. */
    private void onBootloaderConnect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic control = new BluetoothGattCharacteristic(DFU_CONTROL_POINT,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        control.addDescriptor(new BluetoothGattDescriptor(WoBleManager.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic packet = new BluetoothGattCharacteristic(DFU_PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(control);
        service.addCharacteristic(packet);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(control);
        // Image size, bytes received, packets since the last receipt, receipt interval, and what the packet characteristic takes now.
        int[] at = new int[5];
        ByteArrayOutputStream init = new ByteArrayOutputStream();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            // As on a phone, write confirmations reach the app a moment after the write returns.
            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                handler.post(() -> app.onDescriptorWrite(g, descriptor, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                byte[] value = written.getValue().clone();
                handler.post(() -> app.onCharacteristicWrite(g, written, status));
                if (written.getUuid().equals(DFU_PACKET)) {
                    if (at[4] == 1) {
                        // Only the last four bytes, the application size, are taken as the image
                        // size; a legacy bootloader also reads the soft device and bootloader
                        // sizes before it.
                        at[0] = ByteBuffer.wrap(value).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(value.length - 4);
                        at[4] = 0;
                        notify(g, 0x10, 1, 1);
                    } else if (at[4] == 2) {
                        init.write(value, 0, value.length);
                    } else if (at[4] == 3) {
                        at[1] += value.length;
                        if (at[3] > 0 && ++at[2] == at[3] && at[1] < at[0]) {
                            at[2] = 0;
                            notify(g, 0x11, at[1], at[1] >> 8, at[1] >> 16, at[1] >> 24);
                        }
                        if (at[1] >= at[0]) {
                            at[4] = 0;
                            notify(g, 0x10, 3, 1);
                        }
                    }
                    return;
                }
                switch (value[0]) {
                    // The image-type byte after op code 1 is ignored here, while a legacy
                    // bootloader uses it to know which images follow.
                    case 1: // start: the image sizes follow on the packet characteristic
                        at[4] = 1;
                        break;
                    case 2: // init packet: its bytes follow (0 = start); 1 = complete
                        if (value[1] == 1) {
                            at[4] = 0;
                            notify(g, 0x10, 2, 1);
                        } else {
                            init.reset();
                            at[4] = 2;
                        }
                        break;
                    case 3: // receive the image
                        at[1] = at[2] = 0;
                        at[4] = 3;
                        break;
                    case 4: // validate
                        // Validation always reports success here, whereas a legacy bootloader
                        // checks the received image against the CRC in the init packet first.
                        notify(g, 0x10, 4, 1);
                        break;
                    case 5: // activate and reset: the device restarts with the new firmware
                        imageBytes = at[1];
                        handler.post(() -> {
                            app.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_DISCONNECTED);
                            forget(g.getDevice());
                            byte[] packet = init.toByteArray();
                            if (packet.length >= 8) { // the image's version: the init packet's application version
                                firmware = ByteBuffer.wrap(packet, 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                            }
                            inRange = true;
                            advertise();
                        });
                        break;
                    case 8: // packet receipt notifications every n packets
                        at[3] = (value[1] & 0xFF) | (value[2] & 0xFF) << 8;
                        break;
                    // Op codes 6 (reset) and 7 (report received size) get no effect and no answer
                    // here; a legacy bootloader restarts on 6 and answers 7 with its byte count.
                    default:
                        break;
                }
            }

            private void notify(BluetoothGatt g, int... bytes) {
                byte[] answer = new byte[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    answer[i] = (byte) bytes[i];
                }
                handler.post(() -> {
                    control.setValue(answer);
                    app.onCharacteristicChanged(g, control);
                });
            }
        });
        handler.post(gatt::connect);
    }
}
