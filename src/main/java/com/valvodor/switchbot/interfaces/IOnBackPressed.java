package com.valvodor.switchbot.interfaces;

/**
 * A fragment that wants the Back key first. The host activity asks the current fragment and only
 * goes back itself when this returns false.
 */
public interface IOnBackPressed {
    /** @return true when the fragment handled Back itself. */
    boolean onBackPressed();
}
