package com.valvodor.switchbot.addactivity;

/**
 * Describes one device type card. deviceName, drawBgRes and drawTypeRes are Android resource ids,
 * not text or images.
 */
public class DeviceAddBean {
    private String deviceType = "";
    private int deviceCode = 1;
    /**
     * Used as a string resource id by the adapter's setText. A value of 0 would fail to resolve.
     */
    private int deviceName = 0;
    private int drawBgRes = 0;
    private int drawTypeRes = 0;

    public DeviceAddBean(String deviceType, int deviceCode, int deviceName, int drawBgRes, int drawTypeRes) {
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.deviceName = deviceName;
        this.drawBgRes = drawBgRes;
        this.drawTypeRes = drawTypeRes;
    }

    public int getDrawTypeRes() {
        return drawTypeRes;
    }

    public void setDrawTypeRes(int drawTypeRes) {
        this.drawTypeRes = drawTypeRes;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(int deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(int deviceName) {
        this.deviceName = deviceName;
    }

    public int getDrawBgRes() {
        return drawBgRes;
    }

    public void setDrawBgRes(int drawBgRes) {
        this.drawBgRes = drawBgRes;
    }
}
