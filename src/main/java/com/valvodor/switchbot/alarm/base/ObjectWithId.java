package com.valvodor.switchbot.alarm.base;

/**
 * An item with a numeric id, e.g. the stable id of a list row.
 */
public class ObjectWithId {

    /**
     * Defaults to 0 until setId is called.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
