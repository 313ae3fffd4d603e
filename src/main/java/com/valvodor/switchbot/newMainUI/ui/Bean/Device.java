package com.valvodor.switchbot.newMainUI.ui.Bean;

/**
 * One row of the home list. Type 1 carries a WoDevice, type 2 a RemoteDeviceItem; upload tells
 * whether the row belongs to the user's added (cloud) devices and so takes part in the sort order.
 */
public class Device {

    /**
     * 1 means data is a WoDevice and 2 a RemoteDeviceItem; cast getData by this value.
     */
    private int type;
    private Object data;
    /**
     * Only uploaded rows may be reordered.
     */
    private boolean upload;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean getUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
