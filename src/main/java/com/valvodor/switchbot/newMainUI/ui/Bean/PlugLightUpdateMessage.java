package com.valvodor.switchbot.newMainUI.ui.Bean;

/**
 * Pairs a device MAC with its light status string; both are stored as given, null included.
 */
public class PlugLightUpdateMessage {

    public String mDeviceMac;
    public String mLightStatus;

    public PlugLightUpdateMessage(String mac, String lightStatus){
        mDeviceMac = mac;
        mLightStatus = lightStatus;
    }

    public String getmDeviceMac() {
        return mDeviceMac;
    }

    public void setmDeviceMac(String mDeviceMac) {
        this.mDeviceMac = mDeviceMac;
    }

    public String getLightStatus() {
        return mLightStatus;
    }

    public void setLightStatus(String lightStatus) {
        this.mLightStatus = lightStatus;
    }
}
