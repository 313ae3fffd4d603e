package com.valvodor.switchbot;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.viewmodels.BleUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * A screen of the add-device flows that scans for BLE devices. startBleScan runs a scan for the
 * given number of milliseconds (a new call restarts the period); every advertisement heard is
 * handed to onDeviceDiscovered on the main thread, duplicates included, and
 * onBleScanStart/onBleScanStop bracket the scan. Scanning needs Bluetooth on and the location
 * permission. BaseBleScanAndIotActivity does the same for the screens that also use IoT.
 */
public class BaseBleScanActivity extends BaseActivity {
    private static final String TAG = "BaseBleScanActivity";

    private boolean mScanning = false;

    private final Handler mScanHandler = new Handler(Looper.getMainLooper());

    /**
     * A single Runnable, so removeCallbacks can find the one that was posted.
     */
    private final Runnable mStopScanRunnable = this::stopBleScan;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            // Advertisements are not filtered or deduplicated here; that is left to
            // onDeviceDiscovered.
            onDeviceDiscovered(new DiscoveredBluetoothDevice(result));
        }

        @Override
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            for (ScanResult result : results) {
                onDeviceDiscovered(new DiscoveredBluetoothDevice(result));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.e(TAG, "scan failed: " + errorCode);
            // Clears the state and the pending stop, so the next startBleScan can start afresh.
            mScanning = false;
            mScanHandler.removeCallbacks(mStopScanRunnable);
            onBleScanStop();
        }
    };

    public void startBleScan(long period) {
        if (!BleUtils.isBleEnabled()) {
            Logger.i(TAG, "bluetooth is off, no scan");
            return;
        }
        if (!BleUtils.isLocationPermissionsGranted(this)) {
            Logger.i(TAG, "no location permission, no scan");
            return;
        }
        // A call during a scan cancels the old stop and sets a new one. Starting with 10000 and
        // calling again at 4 s with 10000 stops the scan at 14 s.
        mScanHandler.removeCallbacks(mStopScanRunnable);
        if (!mScanning) {
            // Report delay 0 sends each result at once through onScanResult instead of in batches.
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(0)
                    .setUseHardwareBatchingIfSupported(false)
                    .build();
            try {
                // No filters, so every advertising device is reported.
                BluetoothLeScannerCompat.getScanner().startScan(null, settings, mScanCallback);
            } catch (Exception e) {
                Logger.e(TAG, "start scan: " + e.getMessage());
                // A failed start posts no stop and calls neither onBleScanStart nor onBleScanStop.
                return;
            }
            // Set only after startScan returns, so a throwing start leaves the scan marked as
            // stopped.
            mScanning = true;
            onBleScanStart();
        }
        mScanHandler.postDelayed(mStopScanRunnable, period);
    }

    public void stopBleScan() {
        mScanHandler.removeCallbacks(mStopScanRunnable);
        // Only cancels the timer when no scan runs, so onBleScanStop never runs twice for one
        // scan.
        if (!mScanning) {
            return;
        }
        // Cleared before stopScan, so a stop that throws still leaves the scan marked as stopped.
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

    @Override
    protected void onDestroy() {
        // Stops the scan before super.onDestroy, so no results arrive for a destroyed screen.
        stopBleScan();
        super.onDestroy();
    }
}
