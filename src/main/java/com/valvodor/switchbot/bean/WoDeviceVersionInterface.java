package com.valvodor.switchbot.bean;

/**
 * Firmware versions of a device, per part: type 0 is the BLE firmware, type 1 the Wi-Fi firmware.
 */
public interface WoDeviceVersionInterface {
    /**
     * Each version getter takes the part type, 0 or 1.
     */
    int getCurrentVersion(int type);

    int getLastVersion(int type);

    int getUserTargetVersion(int type);

    int getDeviceTargetVersion(int type);

    int getTargetVersion(int type);

    int getUpgradeVersion(int type);

    boolean canDeviceUpgrade();

    /** @return -1 when nothing to upgrade, else the type to upgrade first. */
    int getDeviceUpgradeType();
}
