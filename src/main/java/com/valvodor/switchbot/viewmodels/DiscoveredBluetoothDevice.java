package com.valvodor.switchbot.viewmodels;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * One advertisement found by a BLE scan: the device, its signal strength and the scanner's
 * result. The scan screens read the advertised service data from getScanResult().getScanRecord().
 */
public class DiscoveredBluetoothDevice {
    private final BluetoothDevice device;
    private final ScanResult scanResult;

    public DiscoveredBluetoothDevice(ScanResult scanResult) {
        // The device is kept from this one result. getRssi and getName always read the same
        // result, so a later advertisement needs a new object.
        this.device = scanResult.getDevice();
        this.scanResult = scanResult;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    /** The advertised local name, or null when the advertisement carries none. */
    public String getName() {
        return scanResult.getScanRecord() == null ? null : scanResult.getScanRecord().getDeviceName();
    }

    public int getRssi() {
        // Signal strength is in dBm; it is usually negative, and values closer to 0 are stronger.
        return scanResult.getRssi();
    }

    public ScanResult getScanResult() {
        return scanResult;
    }
}
