package com.valvodor.switchbot.excutelog.bean;

/**
 * Curtain variant of DeviceItemBean that keeps its own copies of the group, calibration, direction
 * and link fields, so these overrides read and write fields separate from the base class's private
 * ones.
 */
public class CurtainDeviceItemBean extends DeviceItemBean {

    private boolean isMaster                  = false;
    private boolean isGroup                   = false;
    private boolean isCalibrate               = false;
    /**
     * Defaults to "left" when no direction has been set.
     */
    private String  openDirection             = "left";
    private String[] deviceLinks;

    @Override
    public boolean isMaster() {
        return isMaster;
    }

    @Override
    public void setMaster(boolean master) {
        isMaster = master;
    }

    @Override
    public boolean isGroup() {
        return isGroup;
    }

    @Override
    public void setGroup(boolean group) {
        isGroup = group;
    }

    @Override
    public boolean isCalibrate() {
        return isCalibrate;
    }

    @Override
    public void setCalibrate(boolean calibrate) {
        isCalibrate = calibrate;
    }

    @Override
    public String getOpenDirection() {
        return openDirection;
    }

    @Override
    public void setOpenDirection(String openDirection) {
        this.openDirection = openDirection;
    }

    @Override
    public String[] getDeviceLinks() {
        return deviceLinks;
    }

    @Override
    public void setDeviceLinks(String[] deviceLinks) {
        this.deviceLinks = deviceLinks;
    }
}
