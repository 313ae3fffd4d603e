package com.valvodor.switchbot.wodevice;

import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonDevice;

public class WoDeviceUtil {
    /**
     * Wraps a generic device in its type-specific subclass for curtain (with its group), humidifier
     * and button; other types return the same object.
     */
    public static WoDevice deviceToDevices(WoDevice woDevice) {
        WoDevice ret = null;

        switch (woDevice.mDeviceType) {
            case "WoCurtain":
                ret = new WoCurtainDevice(woDevice, true);
                break;
            case "WoHumi":
                ret = new WoHumidifierDevice(woDevice);
                break;
            case "WoButton":
                ret = new WoButtonDevice(woDevice);
                break;
            default:
                ret = woDevice;
                break;
        }

        // The flags are copied explicitly onto the wrapper; in the default case this copies the
        // object onto itself.
        ret.mDeviceType = woDevice.mDeviceType;
        ret.mIsBleScanned = woDevice.mIsBleScanned;
        ret.setWifiStatus(woDevice.getWifiStatus());
        ret.isIotConnect = woDevice.isIotConnect;
        ret.isLinkage = woDevice.isLinkage;

        return ret;
    }

}
