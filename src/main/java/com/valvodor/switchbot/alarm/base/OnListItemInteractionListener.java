package com.valvodor.switchbot.alarm.base;

/**
 * Callbacks from list rows; T is the item type, and position is the adapter position.
 */
public interface OnListItemInteractionListener<T> {

    void onListItemClick(T alarm, int position);

    /**
     * Unlike the other callbacks, deletion carries no position.
     */
    void onListItemDeleted(T alarm);

    void onListItemUpdate(T alarm, int position);

    void onListItemLongClick(T alarm, int position);

}
