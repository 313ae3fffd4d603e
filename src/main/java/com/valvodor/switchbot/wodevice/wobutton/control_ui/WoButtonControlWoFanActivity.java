package com.valvodor.switchbot.wodevice.wobutton.control_ui;

import com.valvodor.switchbot.R;

/**
 * Sets a WoButton key to switch a fan on or off.
 */
public class WoButtonControlWoFanActivity extends WoButtonControlWoHandActivity {

    @Override
    protected String[] actionNames() {
        return new String[]{getString(R.string.text_turn_on), getString(R.string.text_turn_off)};
    }

    @Override
    protected byte[] actionCommand(int position) {
        return controlDevice.setFanPower(position == 0);
    }
}
