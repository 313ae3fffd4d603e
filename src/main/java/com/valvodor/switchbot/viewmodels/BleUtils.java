package com.valvodor.switchbot.viewmodels;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks the screens make before scanning: BLE hardware, Bluetooth switched on, location
 * permission (Android only returns BLE scan results to apps holding it).
 */
public class BleUtils {

    public static boolean isSupportBle(Context context) {
        // Both checks are needed: the feature flag says the hardware supports BLE, and the adapter
        // is null on devices without Bluetooth at all.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the system to switch Bluetooth on; the answer comes back to onActivityResult under
     * requestCode.
     */
    public static void enableBle(Activity activity, int requestCode) {
        // The user may decline, and onActivityResult then gets RESULT_CANCELED.
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public static boolean isLocationPermissionsGranted(Context context) {
        // Either permission is accepted, so coarse alone passes this check.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
