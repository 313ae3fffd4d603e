package com.valvodor.switchbot;

/**
 * Kinds of entries in the older home list, as WoMainSortedElement.getWoMainDeviceType returns
 * them: a device (hub, Bot and other BLE devices) is 1000, a remote 2000 and a scene 3000.
 */
public class DeviceItemClickListener {
    public static final int ITEM_TYPE_HUB = 1000;
}
