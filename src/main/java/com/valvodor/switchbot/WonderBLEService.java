package com.valvodor.switchbot;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvodor.switchbot.newBle.WoBleManager;

import java.util.UUID;

/**
 * Older bound BLE service of DeviceInforActivity: holds one GATT link to a device's command
 * service. A request packet is written to the RX characteristic and the device answers with a
 * notification on TX. Every GATT event goes out as a local broadcast "WONDERBLE.*" (the answer
 * bytes in "WONDERBLE.EXTRA_DATA"), which the activity turns into status flags.
 */
public class WonderBLEService extends Service {
    private static final String TAG = "WonderBLEService";

    public static final String ACTION_GATT_CONNECTED = "WONDERBLE.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "WONDERBLE.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "WONDERBLE.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "WONDERBLE.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DATA_WROTE = "WONDERBLE.ACTION_DATA_WROTE";
    public static final String DEVICE_DOES_NOT_SUPPORT_WOCODE = "WONDERBLE.DEVICE_DOES_NOT_SUPPORT_WOCODE";
    public static final String GATT_STATUS_133 = "WONDERBLE.GATT_STATUS_133";
    public static final String EXTRA_DATA = "WONDERBLE.EXTRA_DATA";

    private final IBinder mBinder = new LocalBinder();
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private volatile BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    private volatile boolean mConnected = false;

    public class LocalBinder extends Binder {
        public WonderBLEService getService() {
            return WonderBLEService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * False when the phone has no Bluetooth adapter.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        }
        mBluetoothAdapter = mBluetoothManager != null ? mBluetoothManager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Opens the link to address; SERVICES_DISCOVERED is broadcast once the command service can be
     * used. On a live link to the same device the services are discovered again.
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt != null && mConnected && address.equalsIgnoreCase(mBluetoothDeviceAddress)) {
            return gatt.discoverServices();
        }
        close();
        BluetoothDevice device;
        try {
            device = mBluetoothAdapter.getRemoteDevice(address.toUpperCase());
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Device not found: " + address);
            return false;
        }
        Log.d(TAG, "Trying to create a new connection to " + address);
        mBluetoothDeviceAddress = address;
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        return mBluetoothGatt != null;
    }

    /**
     * Drops the link; ACTION_GATT_DISCONNECTED follows.
     */
    public void disconnect() {
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) {
            return;
        }
        if (mConnected) {
            gatt.disconnect();
        } else {
            close();
            broadcastUpdate(ACTION_GATT_DISCONNECTED);
        }
    }

    public boolean isConnected(String address) {
        return mConnected && mBluetoothGatt != null && address != null && address.equalsIgnoreCase(mBluetoothDeviceAddress);
    }

    /**
     * Switches the answer notifications of the TX characteristic on.
     */
    public boolean enableFlagNotification() {
        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattCharacteristic tx = characteristic(gatt, WoBleManager.WOFINGER_TX_CHAR_UUID);
        if (tx == null || !gatt.setCharacteristicNotification(tx, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = tx.getDescriptor(WoBleManager.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Writes one request packet to the RX characteristic. Throws when there is no link to write
     * on, so the caller can reconnect.
     */
    public boolean writeRXCharCommandException(byte[] value) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null || !mConnected) {
            throw new IllegalStateException("no connection to " + mBluetoothDeviceAddress);
        }
        BluetoothGattCharacteristic rx = characteristic(gatt, WoBleManager.WOFINGER_RX_CHAR_UUID);
        if (rx == null) {
            throw new IllegalStateException("RX characteristic not found");
        }
        if (value == null) {
            return false;
        }
        rx.setValue(value);
        rx.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return gatt.writeCharacteristic(rx);
    }

    private void close() {
        BluetoothGatt gatt = mBluetoothGatt;
        mBluetoothGatt = null;
        mConnected = false;
        if (gatt != null) {
            gatt.close();
        }
    }

    private BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, UUID uuid) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(WoBleManager.WOFINGER_SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private void broadcastUpdate(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (gatt != mBluetoothGatt) {
                gatt.close();
                return;
            }
            Log.i(TAG, "state " + newState + " status " + status);
            if (status == 133) {
                broadcastUpdate(GATT_STATUS_133);
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                broadcastUpdate(ACTION_GATT_CONNECTED);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                close();
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != mBluetoothGatt || status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "onServicesDiscovered received: " + status);
                return;
            }
            if (gatt.getService(WoBleManager.WOFINGER_SERVICE_UUID) == null) {
                broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_WOCODE);
            } else {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_DATA_WROTE);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (!WoBleManager.WOFINGER_TX_CHAR_UUID.equals(characteristic.getUuid())) {
                return;
            }
            byte[] value = characteristic.getValue();
            Intent intent = new Intent(ACTION_DATA_AVAILABLE);
            intent.putExtra(EXTRA_DATA, value == null ? new byte[0] : value.clone());
            LocalBroadcastManager.getInstance(WonderBLEService.this).sendBroadcast(intent);
        }
    };
}
