package com.valvodor.switchbot.newMainUI.ui.home;

/**
 * Callback for drag-reorder and swipe-delete of list items, by adapter position.
 */
public interface ItemTouchHelperInter {
    void onItemChange(final int fromPosition, final int toPosition);

    void onItemDelete(final int position);
}
