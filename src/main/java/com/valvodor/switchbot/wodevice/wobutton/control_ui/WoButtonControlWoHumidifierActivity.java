package com.valvodor.switchbot.wodevice.wobutton.control_ui;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;

/**
 * Sets a WoButton key to switch a humidifier on or off.
 */
public class WoButtonControlWoHumidifierActivity extends WoButtonControlWoHandActivity {

    @Override
    protected String[] actionNames() {
        return new String[]{getString(R.string.text_turn_on), getString(R.string.text_turn_off)};
    }

    /**
     * setPower(true) is the "switch on" packet (it is sent while the humidifier is off).
     */
    @Override
    protected byte[] actionCommand(int position) {
        return new WoHumidifierDevice(controlDevice).setPower(position == 0);
    }
}
