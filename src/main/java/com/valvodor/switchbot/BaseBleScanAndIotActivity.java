package com.valvodor.switchbot;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.viewmodels.BleUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * An IoT screen that also scans for BLE devices. startBleScan runs a scan for the given number of
 * milliseconds (a new call restarts the period); every advertisement heard is handed to
 * onDeviceDiscovered on the main thread, duplicates included, and posted on EventBus for the
 * screen's fragments; onBleScanStart/onBleScanStop bracket the scan. Scanning needs Bluetooth on
 * (otherwise openBluetooth is called) and the location permission (requestLocationPermission
 * asks; onEnAbleLocationPermission follows a grant).
 */
public class BaseBleScanAndIotActivity extends BaseIotActivity {
    private static final String TAG = "BaseBleScanAndIotActivity";

    protected static final int REQUEST_LOCATION_PERMISSION = 0x3F1;

    private boolean mScanning = false;

    private final Handler mScanHandler = new Handler(Looper.getMainLooper());

    private final Runnable mStopScanRunnable = this::stopBleScan;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            discovered(new DiscoveredBluetoothDevice(result));
        }

        @Override
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            for (ScanResult result : results) {
                discovered(new DiscoveredBluetoothDevice(result));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.e(TAG, "scan failed: " + errorCode);
            mScanning = false;
            mScanHandler.removeCallbacks(mStopScanRunnable);
            onBleScanStop();
        }
    };

    /**
     * The screen hears the device first; fragments of the screen (the home list) subscribe to
     * DiscoveredBluetoothDevice on EventBus.
     */
    private void discovered(DiscoveredBluetoothDevice device) {
        onDeviceDiscovered(device);
        EventBus.getDefault().post(device);
    }

    public void startBleScan(long period) {
        if (!BleUtils.isBleEnabled()) {
            Logger.i(TAG, "bluetooth is off");
            openBluetooth();
            return;
        }
        if (!BleUtils.isLocationPermissionsGranted(this)) {
            Logger.i(TAG, "no location permission, no scan");
            return;
        }
        mScanHandler.removeCallbacks(mStopScanRunnable);
        if (!mScanning) {
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(0)
                    .setUseHardwareBatchingIfSupported(false)
                    .build();
            try {
                BluetoothLeScannerCompat.getScanner().startScan(null, settings, mScanCallback);
            } catch (Exception e) {
                Logger.e(TAG, "start scan: " + e.getMessage());
                return;
            }
            mScanning = true;
            onBleScanStart();
        }
        mScanHandler.postDelayed(mStopScanRunnable, period);
    }

    public void stopBleScan() {
        mScanHandler.removeCallbacks(mStopScanRunnable);
        if (!mScanning) {
            return;
        }
        mScanning = false;
        try {
            BluetoothLeScannerCompat.getScanner().stopScan(mScanCallback);
        } catch (Exception e) {
            Logger.e(TAG, "stop scan: " + e.getMessage());
        }
        onBleScanStop();
    }

    protected void onBleScanStart() {
        Logger.i(TAG, "scan start");
    }

    protected void onBleScanStop() {
        Logger.i(TAG, "scan stop");
    }

    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
    }

    /** Called when a scan is wanted while Bluetooth is off. */
    protected void openBluetooth() {
    }

    /** Called once the location permission asked by requestLocationPermission is granted. */
    protected void onEnAbleLocationPermission() {
        Logger.i(TAG, "location permission granted");
    }

    protected void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onEnAbleLocationPermission();
        }
    }

    @Override
    public void onDestroy() {
        stopBleScan();
        super.onDestroy();
    }
}
