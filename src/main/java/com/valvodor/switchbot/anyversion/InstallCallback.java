package com.valvodor.switchbot.anyversion;

/** Told when a downloaded firmware zip has been copied into the app's files. */
public interface InstallCallback {
    /** @param zipType the device type of the firmware, e.g. "WoHand" */
    void installComplete(String zipType, AnyVersion anyVersion);
}
