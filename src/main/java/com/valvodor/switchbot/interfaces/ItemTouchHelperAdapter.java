package com.valvodor.switchbot.interfaces;

/** Adapter side of drag-to-reorder and swipe-to-dismiss in a RecyclerView. */
public interface ItemTouchHelperAdapter {
    /** @return true when the item was moved from fromPosition to toPosition. */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when the row at position was swiped away from the list.
     */
    void onItemDismiss(int position);
}
