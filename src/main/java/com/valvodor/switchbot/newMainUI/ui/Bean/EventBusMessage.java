package com.valvodor.switchbot.newMainUI.ui.Bean;

/**
 * EventBus envelope: the payload, a code saying what happened (e.g. 300 plug overload, 301 plug
 * update notice, 303 humidifier data, 215 devices deleted) and the tag of the sender.
 */
public class EventBusMessage {

    private Object message;
    private int code;
    private String tag;

    /**
     * Receivers tell messages apart by code and cast message according to it.
     */
    public EventBusMessage(Object message, int code, String tag) {
        this.message = message;
        this.code = code;
        this.tag = tag;
    }

    public Object getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }
}
