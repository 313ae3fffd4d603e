package com.valvodor.switchbot.newMainUI.ui.Bean;

/**
 * Carries a device MAC and name for a plug update; no field is checked or copied.
 */
public class PlugUpdateMessage {

    public String mDeviceMac;
    public String mDeviceName;

    public PlugUpdateMessage(String mac, String name){
        mDeviceMac = mac;
        mDeviceName = name;
    }

    public String getmDeviceMac() {
        return mDeviceMac;
    }

    public void setmDeviceMac(String mDeviceMac) {
        this.mDeviceMac = mDeviceMac;
    }

    public String getmDeviceName() {
        return mDeviceName;
    }

    public void setmDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }
}
