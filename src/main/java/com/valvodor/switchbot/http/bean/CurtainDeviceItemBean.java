package com.valvodor.switchbot.http.bean;

/**
 * Redeclares isMaster, isGroup, isCalibrate, openDirection and deviceLinks as its own private
 * fields, so these accessors hide the parent's copies and the parent's getters on the same object
 * see separate values.
 */
public class CurtainDeviceItemBean extends DeviceItemBean {

    private boolean isMaster = false;
    private boolean isGroup = false;

    private boolean isCalibrate = false;
    private String openDirection = "left";


    private String[] deviceLinks;

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isCalibrate() {
        return isCalibrate;
    }

    public void setCalibrate(boolean calibrate) {
        isCalibrate = calibrate;
    }

    public String getOpenDirection() {
        return openDirection;
    }

    public void setOpenDirection(String openDirection) {
        this.openDirection = openDirection;
    }

    public String[] getDeviceLinks() {
        return deviceLinks;
    }

    public void setDeviceLinks(String[] deviceLinks) {
        this.deviceLinks = deviceLinks;
    }
}
