package com.valvodor.switchbot.newMainUI.ui.Bean;

import com.valvodor.switchbot.bean.WoDevice;

/**
 * Holds one WoDevice whose humidity data changed; the field is public and mutable, so holders
 * share whatever the setter last stored.
 */
public class HumiDataUpdateMessage {

    public WoDevice mWoDevice;
    public HumiDataUpdateMessage(WoDevice woDevice){
        mWoDevice = woDevice;
    }

    public WoDevice getmWoDevice() {
        return mWoDevice;
    }

    public void setmWoDevice(WoDevice mWoDevice) {
        this.mWoDevice = mWoDevice;
    }
}
