package com.valvodor.switchbot.alarm.base;

/**
 * Scrolls a list to an item by stable id or by adapter position.
 */
public interface ScrollHandler {

    void setScrollToStableId(long stableId);

    void scrollToPosition(int position);

}
