package com.valvodor.switchbot.wodevice.hub;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingVersionBasicFragment;

/**
 * Firmware screen of a hub. Hubs have no battery, so the battery row stays hidden; an upgrade of
 * type 0 goes over BLE (code 17, only with the firmware package present outside debug mode), any
 * other over Wi-Fi (code 18).
 */
public class HubVersionSettingFragment extends SettingVersionBasicFragment {

    public static HubVersionSettingFragment newInstance(WoDevice woDevice) {
        HubVersionSettingFragment fragment = new HubVersionSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateFragment(int what, String data, WoDevice woDevice) {
        super.updateFragment(what, data, woDevice);
        if (mBatteryView != null) {
            mBatteryView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void upgradeFirmware(WoDevice woDevice) {
        int command = 18;
        if (woDevice.getDeviceUpgradeType() == 0) {
            if (!mIsDebugMode && !isPackExist(woDevice)) {
                Toast.makeText(getContext(), "Please Update your application", Toast.LENGTH_SHORT).show();
                return;
            }
            command = 17;
        }
        mActivity.onFragmentInteraction(command, "", woDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String data, WoDevice device) {
            }

            @Override
            public void fail(int code, int status) {
            }
        });
    }
}
