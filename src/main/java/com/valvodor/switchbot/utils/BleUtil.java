package com.valvodor.switchbot.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * True when the device has a Bluetooth adapter and it is switched on.
 */
public class BleUtil {

    public static boolean isBleEnable(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // getSystemService can return null where the device has no Bluetooth service, and
        // getAdapter returns null without an adapter. Both cases read as off.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
