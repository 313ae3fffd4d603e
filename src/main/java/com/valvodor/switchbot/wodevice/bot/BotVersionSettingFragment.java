package com.valvodor.switchbot.wodevice.bot;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingVersionBasicFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen for a Bot's version and battery, which reports the Bluetooth firmware version to
 * the server whenever the screen is refreshed.
 */
public class  BotVersionSettingFragment extends SettingVersionBasicFragment {
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";

    protected static final String ARG_PARAM3 = "param3";
    private static final String TAG = "AlarmsFragment";

    public BotVersionSettingFragment() {
        // Required empty public constructor
    }

    /**
     * The device travels as a Parcelable under ARG_PARAM1, so it survives the fragment being
     * recreated; onCreate reads it back from the same key.
     */
    public static BotVersionSettingFragment newInstance(WoDevice device) {
        BotVersionSettingFragment fragment = new BotVersionSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, device);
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
    public void updateFragment(int type, String msg, WoDevice woDevice) {
        super.updateFragment(type, msg, woDevice);
        mBatteryView.setVisibility(View.VISIBLE);
        // Battery thresholds: 80 and above is high, 60 to 79 is middle, and anything below 60 is
        // low and also gets logged.
        if (mWoDevice.battery >= 80) {
            mBatteryView.setValueIcon(R.drawable.battery_high);
        } else if (mWoDevice.battery >= 60) {
            mBatteryView.setValueIcon(R.drawable.battery_middle);
        } else {
            mBatteryView.setValueIcon(R.drawable.battery_low);
            WoUtils.logInstalBugAndFirebase("battery low:"+mWoDevice.battery);
        }
        mBatteryView.setValue("");

        // bleVersion is stored as e.g. 42 and shown as "V4.2"
        mVersionView.setValue("V" + woDevice.bleVersion / 10 + "." + woDevice.bleVersion % 10);
        JSONObject object = new JSONObject();
        try {
            // The MAC is sent without colons, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF".
            object.put("device_mac", woDevice.mDeviceMac.replace(":", ""));
            object.put("ble_version", woDevice.bleVersion);
            HttpUtils.updateDevice(object.toString(), new HttpCallBack<Integer>() {
                @Override
                public void start() {

                }

                @Override
                public void success(Integer response) {
                    Log.d(TAG, "success: ");
                }

                @Override
                public void fail(int errorCode, String msg, Throwable t) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void upgradeFirmware(WoDevice woDevice) {
        // Outside debug mode an upgrade needs a firmware pack to be present; debug mode skips that
        // check.
        if (!mIsDebugMode && !isPackExist(woDevice)) {
            Toast.makeText(getContext(), "Please Update your application", Toast.LENGTH_SHORT).show();
        } else {
            mActivity.onFragmentInteraction(17, new OnSettingFragmentListener.ResultCallback() {
                @Override
                public void fail(int errorCode, int dfuCode) {

                }

                @Override
                public void success(String json, WoDevice woDevice) {

                }
            });
        }
    }

    @Override
    protected boolean canDeviceUpgrade(WoDevice woDevice) {
        boolean isUpload = LocalData.getInstance(BaseApplication.getContext()).isDeviceUpLoad(woDevice.mDeviceMac);
        // Upgrades are refused unless either the local store or the device itself marks the device
        // as uploaded.
        if (!isUpload && woDevice.isUploaded == false) {
            return false;
        }
        // The base checks must pass, and the upgrade type must also be 0.
        return super.canDeviceUpgrade(woDevice) && woDevice.getDeviceUpgradeType() == 0;
    }
}
