package com.weldaza.remote.face;

/**
 * Callbacks a list adapter raises for a row; position is the row index at the time of the event.
 */
public interface OnListItemInteractionListener<T> {
    void onListItemClick(T item, int position);

    void onListItemLongClick(T item, int position);

    void onListItemDeleted(T item);

    void onListItemUpdate(T item, int position);
}
