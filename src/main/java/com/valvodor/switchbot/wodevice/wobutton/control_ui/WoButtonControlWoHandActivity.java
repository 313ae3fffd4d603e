package com.valvodor.switchbot.wodevice.wobutton.control_ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonActionObject;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonDevice;

/**
 * Picks what one key of a WoButton ("mItem") does to a Bot ("control_device"): the chosen action
 * packet is written to the key named by "which_button" ("down_button" is key 0, "up_button" key 1)
 * and RESULT_OK tells WoButtonPairRemoteActivity to read the keys again. The fan, curtain and
 * humidifier pages reuse this one with their own actions.
 */
public class WoButtonControlWoHandActivity extends SettingBasicActivity {

    protected WoButtonDevice woButtonDevice;
    protected WoDevice controlDevice;
    private int which;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WoDevice button = getIntent().getParcelableExtra("mItem");
        woButtonDevice = button instanceof WoButtonDevice ? (WoButtonDevice) button : new WoButtonDevice(button);
        controlDevice = getIntent().getParcelableExtra("control_device");
        which = "up_button".equals(getIntent().getStringExtra("which_button")) ? 1 : 0;
        // The commands below go to the button, not to the controlled device.
        mItem = woButtonDevice;
        initToolbar(controlDevice.mDeviceName);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, actionNames()));
        listView.setOnItemClickListener((parent, view, position, id) -> writeAction(position));
        mRootLl.addView(listView);
    }

    protected String[] actionNames() {
        return new String[]{getString(R.string.text_press), getString(R.string.text_turn_on), getString(R.string.text_turn_off)};
    }

    /**
     * The packet the key sends for the action at position: press, on, off.
     */
    protected byte[] actionCommand(int position) {
        return controlDevice.newOnOffActionREQPacket(position);
    }

    private void writeAction(int position) {
        // Only this key is written; the other slot stays null and is skipped.
        WoButtonActionObject[] actions = new WoButtonActionObject[woButtonDevice.getActionNumber()];
        actions[which] = new WoButtonActionObject(WoDevice.getWoDeviceBleTypeByWoDeviceType(controlDevice.mDeviceType, false),
                controlDevice.mDeviceMac.replace(":", ""), actionCommand(position));
        woButtonDevice.setActionObjects(actions);
        new Thread(new WriteThread(new int[]{28, 156, 29}, woButtonDevice, new CommunicateCallback() {
            @Override
            public void success(String mac) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(int count, int errCode) {
                showBleError(count);
            }
        })).start();
    }
}
