package com.valvodor.switchbot.anyversion;

/**
 * Ways a newly found version can be reported.
 */
public enum NotifyStyle {
    Broadcast,
    Dialog,
    Callback
}
