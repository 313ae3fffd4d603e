package com.valvodor.switchbot.anyversion;

/** Receives the version read from the version feed. */
public interface Callback {
    /**
     * Only used for NotifyStyle.Callback; version is never null here.
     */
    void onVersion(Version version);
}
