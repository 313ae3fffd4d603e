package com.valvodor.switchbot.wodevice.fan;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingVersionBasicFragment;

/**
 * Version and firmware settings screen for the fan. It hides the battery view on each update.
 */
public class FanVersionSettingFragment extends SettingVersionBasicFragment{

    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    /**
     * This tag reads "AlarmsFragment", so log lines from this screen appear under that name.
     */
    private static final String TAG = "AlarmsFragment";

    public static FanVersionSettingFragment newInstance(WoDevice woDevice) {
        FanVersionSettingFragment fragment = new FanVersionSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
         Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public void updateFragment(int commandJson, String data, WoDevice woDevice) {
        // The battery view is hidden again after every update, so the base class cannot show it
        // again.
        super.updateFragment(commandJson, data, woDevice);  mBatteryView.setVisibility(View.GONE);
    }

    @Override
    protected void upgradeFirmware(WoDevice mCurrentWoDevice) {
        int command;
        // Upgrade type 0 uses command 17. Outside debug mode, that path needs the upgrade package
        // to exist first. Any other type uses command 18 with no package check.
        if(mCurrentWoDevice.getDeviceUpgradeType() == 0){
            if (!mIsDebugMode) {
                if (!isPackExist(mCurrentWoDevice)) {
                    Toast.makeText(getContext(), "Please Update your application", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            command = 17;
        }else {
            command = 18;
        }
        mActivity.onFragmentInteraction(command, "", mCurrentWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String data, WoDevice woDevice) {
            }

            @Override
            public void fail(int code, int status) {

            }
        });
    }
}
