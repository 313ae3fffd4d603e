package com.valvodor.remote.face;

/**
 * Callbacks a list passes up to its host; position is the item's index in the list.
 */
public interface OnListItemInteractionListener<T> {

    void onListItemUpdate(T item, int position);
    void onListItemClick(T item, int position);
    void onListItemLongClick(T item, int position);
    void onListItemDeleted(T item);
}
