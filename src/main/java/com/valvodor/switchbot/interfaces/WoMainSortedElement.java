package com.valvodor.switchbot.interfaces;

/**
 * An entry of the home list (device, remote or scene) that the list can sort and show: its id,
 * name, kind, sort weight ("power") and status.
 */
public interface WoMainSortedElement {
    boolean canMainElementSorted();

    String getMainElementId();

    String getMainElementName();

    /**
     * Sort weight of the entry; setMainElementPower sets it from a list position.
     */
    int getMainElementPower();

    /**
     * Takes the given list position as the entry's new sort weight.
     */
    int setMainElementPower(int position);

    int getMainElementStatus();

    void setMainElementStatus(int status);

    int getMainElementType();

    int getWoMainDeviceType();
}
