package com.valvodor.switchbot.newMainUI.ui.Bean;

/**
 * Plug alert for one device identified by MAC; the overload time stays null when the two-argument
 * constructor is used.
 */
public class PlugAlertMessage {
    public String mDeviceMac;
    public String mDeviceName;
    public String mOverLoadTime;
    /**
     * Starts at 0; the class stores whatever int a setter passes and gives no other meaning to the
     * values.
     */
    public int isCheck = 0;

    public PlugAlertMessage(String mac, String name){
        mDeviceMac = mac;
        mDeviceName = name;
    }

    public PlugAlertMessage(String mac, String name, String overloadTime){
        mDeviceMac = mac;
        mDeviceName = name;
        mOverLoadTime = overloadTime;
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

    public String getmOverLoadTime() {
        return mOverLoadTime;
    }

    public void setmOverLoadTime(String mOverLoadTime) {
        this.mOverLoadTime = mOverLoadTime;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
