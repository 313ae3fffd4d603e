package com.valvodor.switchbot.wodevice.wobutton;

import android.content.Context;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;

/**
 * What one key of a WoButton does: the device it is paired with (its BLE type byte and its MAC
 * without colons) and the request packet the button sends to that device when the key is pressed.
 */
public class WoButtonActionObject {

    private final int type;
    private final String id;
    private final byte[] actions;

    /**
     * The actions array is stored as given, and getActions returns that same array.
     */
    public WoButtonActionObject(int type, String id, byte[] actions) {
        this.type = type;
        this.id = id;
        this.actions = actions;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public byte[] getActions() {
        return actions;
    }

    /**
     * Device name and action, e.g. "Bot A1: Press". The action is read from the last byte of the
     * packet: 0/1/2 press/on/off for a Bot, 1/2 on/off for a fan or humidifier, and the target
     * position (0 open) for a curtain.
     */
    public String generateDescText(Context context) {
        String deviceType = WoDevice.getWoDeviceTypeByBleType(type);
        String name = LocalData.getInstance(context).retAlias(SimpleUtils.macAddColon(id), deviceType);
        // actions must not be empty. The byte is read signed, which does not affect the small
        // values compared below.
        int last = actions[actions.length - 1];
        int textId;
        switch (deviceType) {
            case WoDevice.WOCURTAIN_TYPE:
                // 0 means fully open; any other position is shown as fully closed.
                textId = last == 0 ? R.string.string_open_fully : R.string.string_close_fully;
                break;
            case WoDevice.WOHAND_TYPE:
                if (last == WoDevice.ACTION_PRESS) {
                    textId = R.string.text_press;
                    break;
                }
            // A Bot action other than press falls through to the on/off text.
            default:
                textId = last == WoDevice.ACTION_TURN_ON ? R.string.text_turn_on : R.string.text_turn_off;
                break;
        }
        return name + ": " + context.getString(textId);
    }
}
