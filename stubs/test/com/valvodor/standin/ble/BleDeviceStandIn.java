/*
 * Stand-in for one of the product's BLE devices (a Bot by default) lying next to the phone. It is
 * no device: under Robolectric it switches the shadow Bluetooth adapter on, puts the device's
 * advertisement (service UUID + service data: type, state, battery) into the shadow BLE scanner so
 * that a scan finds it, and answers the GATT connection the app opens to its address through the
 * shadow BluetoothGatt: it offers the command service, lets the app switch notifications on and
 * answers each request packet written to the RX characteristic (0x57, command, [key], payload)
 * with a notification on TX: action (press / on / off) -> OK, get setting -> OK + battery +
 * firmware + mode, set setting -> OK (mode, inverse), get time -> OK + its clock, anything else ->
 * OK. A Bot with a password (key set) answers "encrypted" to a request without a key and "key
 * error" to a wrong key. A device that has left (leave()) is no longer heard and takes no
 * connection. Like a real device it may advertise again every period ms. Used by tests and the
 * start command only.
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
    public boolean inverse = false;
    public boolean on = false;
    /** The key of the device's password (SimpleUtils.generateKey), null when it has none. */
    public byte[] key;
    /** Advertises again every period ms while in range (0: only when its state changes). */
    public long period = 0;
    private boolean inRange = true;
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
        if (period > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inRange) {
                        advertise();
                        handler.postDelayed(this, period);
                    }
                }
            }, period);
        }
        return this;
    }

    /** The device goes out of range: scans no longer hear it and connections to it never complete. */
    public void leave() {
        inRange = false;
        Set<ScanResult> heard = ReflectionHelpers.getField(Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()), "scanResults");
        heard.removeIf(old -> old.getDevice().equals(device));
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
        return new byte[]{(byte) (type | (key != null ? 0x80 : 0)), (byte) ((dualStateMode ? 0x80 : 0) | (on ? 0 : 0x40)), (byte) (battery & 0x7F)};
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
        if (key != null && payloadPos != WoCommand.WOCODE_REQ_WITHKEY_PAYLOAD_POS) {
            return new byte[]{WoCommand.WOCODE_RESP_STATUS_ENCRYPTED};
        }
        if (key != null && !Arrays.equals(key, Arrays.copyOfRange(request, WoCommand.WOCODE_REQ_KEY_POS, payloadPos))) {
            return new byte[]{WoCommand.WOCODE_RESP_STATUS_KEY_ERROR};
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
                setting[WoCommand.WOCODE_RESP_DUALMODE_POS] = (byte) ((dualStateMode ? 0x10 : 0) | (inverse ? 1 : 0));
                return setting;
            case WoCommand.WOCODE_REQ_SET_SETTING:
                // Key 100 (the Bot's mode): mode in the high nibble, inverse direction in bit 0.
                if (payload.length == 2 && payload[0] == 100) {
                    dualStateMode = (payload[1] & 0xF0) != 0;
                    inverse = (payload[1] & 1) != 0;
                    advertise();
                }
                return new byte[]{ok};
            case WoCommand.WOCODE_REQ_GET_TIME:
                return ByteBuffer.allocate(9).put(ok).putLong(System.currentTimeMillis() / 1000).array();
            default:
                return new byte[]{ok};
        }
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
}
