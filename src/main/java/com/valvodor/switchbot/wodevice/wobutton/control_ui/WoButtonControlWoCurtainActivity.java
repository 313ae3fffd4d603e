package com.valvodor.switchbot.wodevice.wobutton.control_ui;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

/**
 * Sets a WoButton key to open or close a curtain fully (position 0 or 100).
 */
public class WoButtonControlWoCurtainActivity extends WoButtonControlWoHandActivity {

    @Override
    protected String[] actionNames() {
        return new String[]{getString(R.string.string_open_fully), getString(R.string.string_close_fully)};
    }

    @Override
    protected byte[] actionCommand(int position) {
        return new WoCurtainDevice(controlDevice).setMotionPositionPercentCommand((byte) 1, new byte[]{(byte) (position == 0 ? 0 : 100)});
    }
}
