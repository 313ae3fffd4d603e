package com.valvodor.switchbot;

import android.view.View;

/**
 * Callbacks from device list items to the activity. The boolean results are defined by each
 * implementer.
 */
public interface OnWoDeviceListener<T> {


    // update state to activity
    boolean onActionClick(T item, int mPosition, int type);
    boolean onListItemClick(View view, T item, int position);
    boolean onListItemLongClick(T item, int position,boolean isStartChosen);
    boolean onListItemDeleted(T item);
    boolean onListItemUpdate(T item, int position);
    boolean onSettingClick(T item, int position);
}
