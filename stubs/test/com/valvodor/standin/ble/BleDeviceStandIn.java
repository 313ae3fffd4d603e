/*
 * Stand-in for one of the product's BLE devices (a Bot by default) lying next to the phone. It is
 * no device: under Robolectric it switches the shadow Bluetooth adapter on, puts the device's
 * advertisement (service UUID + service data: type, state, battery) into the shadow BLE scanner so
 * that a scan finds it, and answers the GATT connection the app opens to its address through the
 * shadow BluetoothGatt: it offers the command service, lets the app switch notifications on and
 * answers each request packet written to the RX characteristic (0x57, command, [key], payload)
 * with a notification on TX: action (press / on / off) -> OK, get setting -> OK + battery +
 * firmware + mode, get time -> OK + its clock, anything else -> OK. Used by tests and the start
 * command only. Made with a curtain type (0x63, or 0x43 not yet paired) it is a lone curtain motor
 * instead: see curtainAnswer.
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
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BleDeviceStandIn {
    public final String address;
    /** First service-data byte: the device type (WoDevice.WO_BLE_TYPE_*). */
    public final byte type;
    public int battery = 87;
    public int firmware = 45;
    public boolean dualStateMode = false;
    public boolean on = false;
    public int presses = 0;
    /** Every request packet the app wrote, in order. */
    public final List<byte[]> requests = new ArrayList<>();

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
        advertise();
        return this;
    }

    /**
     * Puts the current advertisement into the scanner in place of the last one: scans started
     * later hear it, and running scans hear it now.
     */
    public void advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -58,
                SystemClock.elapsedRealtimeNanos());
        Set<ScanResult> heard = ReflectionHelpers.getField(shadow, "scanResults");
        heard.removeIf(old -> old.getDevice().equals(device));
        shadow.addScanResult(result);
        for (ScanCallback callback : shadow.getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Service data as the app parses it (WoDevice): type, mode/state, battery. */
    public byte[] serviceData() {
        if (isCurtain()) {
            return new byte[]{type, (byte) (0x80 | (calibrated ? 0x40 : 0)), (byte) battery, (byte) position, 1};
        }
        return new byte[]{type, (byte) ((dualStateMode ? 0x80 : 0) | (on ? 0 : 0x40)), (byte) (battery & 0x7F)};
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
        switch (request[1] & 0x0F) {
            case WoCommand.WOCODE_REQ_CMD_ACTION:
                presses++;
                if (payload.length > 0 && payload[0] != WoCommand.WOCODE_ACTION_TYPE_PUSHPULL) {
                    on = payload[0] == WoCommand.WOCODE_ACTION_TYPE_ON;
                } else if (dualStateMode) {
                    on = !on;
                }
                advertise();
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_GET_SETTING:
                byte[] setting = new byte[13];
                setting[WoCommand.WOCODE_RESP_STATUS_POS] = ok;
                setting[WoCommand.WOCODE_RESP_BAT_POS] = (byte) battery;
                setting[WoCommand.WOCODE_RESP_FW_POS] = (byte) firmware;
                setting[WoCommand.WOCODE_RESP_DUALMODE_POS] = (byte) (dualStateMode ? 0x10 : 0);
                return setting;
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

    private boolean isCurtain() {
        return type == 0x63 || type == 0x43;
    }

    private byte[] curtainAnswer(byte[] request, byte ok) {
        int function = request.length > 4 ? request[3] : 0;
        byte[] p = Arrays.copyOfRange(request, Math.min(5, request.length), request.length);
        if ((request[1] & 0x0F) == WoCommand.WOCODE_REQ_GET_SETTING || function == 2) {
            // settings, also the answer to each status setting: battery, firmware, group length, flags
            return new byte[]{ok, (byte) battery, (byte) firmware, 1, 0, (byte) (calibrated ? 0x04 : 0)};
        }
        switch (function << 4 | (request.length > 4 ? request[4] : 0)) {
            case 0x11: // move: mask, position
                position = p[1];
                advertise();
                // fall through
            case 0x10: // stop
                return new byte[]{ok, 1, (byte) position};
            case 0x32: // calibration done
                calibrated = true;
                advertise();
                return new byte[]{ok};
            case 0x41: // all status
                return new byte[]{ok, (byte) ((delay != null ? 0x40 : 0) | lightRules.size()), (byte) timers.size(), 1,
                        (byte) position, (byte) battery};
            case 0x42: // versions
                return new byte[]{ok, 1, (byte) firmware};
            case 0x43: // motion status of a motor: still
                return new byte[]{ok, p[0], 0, (byte) position};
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

    private static byte[] join(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private void onConnect(BluetoothGatt gatt) {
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
}
