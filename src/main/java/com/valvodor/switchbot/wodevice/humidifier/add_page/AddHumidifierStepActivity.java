package com.valvodor.switchbot.wodevice.humidifier.add_page;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.addactivity.AddHubStepActivity;
import com.valvodor.switchbot.bean.WoDevice;

/**
 * Adds a humidifier. Like a hub it is a Wi-Fi device set up over BLE, so this is the hub's add
 * flow for the humidifier's advertisement type.
 */
public class AddHumidifierStepActivity extends AddHubStepActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_humidifier_step;
    }

    @Override
    protected int getTitleId() {
        return R.string.humidifier_title;
    }

    @Override
    protected boolean isAddType(int typeByte) {
        return typeByte == WoDevice.WO_BLE_TYPE_HUMIDIFIER || typeByte == WoDevice.WO_BLE_TYPE_HUMIDIFIER_ADD;
    }
}
