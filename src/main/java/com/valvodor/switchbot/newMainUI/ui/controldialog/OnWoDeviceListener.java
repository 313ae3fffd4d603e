package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.view.View;

/**
 * Actions from a device item or control dialog, forwarded to the host; T is the device type.
 */
public interface OnWoDeviceListener<T> {


    /**
     * Method handle when long click on an item of the list
     * @param device the item which has been long click on or being unselected
     * @param position the position of the selected item
     * @param isFromSensor true if there is an event from the sensor
     * @return true if done
     */
    boolean onListItemLongClick(T device, int position, boolean isFromSensor);

    /**
     * Method handle when click on an item of the list
     * @param view the view which has been the list item that was clicked on
     * @param device the WoDevice has been clicked on
     * @param position the position of the selected item
     * @return true if done
     */
    boolean onListItemClick(View view,T device, int position);

    /**
     * Opens the settings of the given device; returns true if handled.
     */
    boolean onSettingClick(T device);

    /**
     * Method to handle which action click on (turn on/ turn off)
     * @param device woDevice to send command to
     * @return true if done
     */
    boolean onActionClick(T device, int typeAction);

    /**
     * Method to handle when press on item's view
     * @param woDevice the device whose view was pressed
     * @return true if done
     */
    boolean onViewClick(T woDevice);

    /**
     * Method handle when update device
     */
    boolean onListItemUpdate(T woDevice, int position);

    /**
     * Method handle when delete action complete
     */
    boolean onListItemDeleted(T woDevice);

}
