package com.valvodor.switchbot.eventbus_event;

/**
 * Event carrying a curtain's MAC and whether it is in linkage mode.
 */
public class CurtainSliderEvent {

    public String deviceMac;
    public boolean isLinkage;

    public CurtainSliderEvent(String deviceMac, boolean isLinkage) {
        this.deviceMac = deviceMac;
        this.isLinkage = isLinkage;
    }
}
