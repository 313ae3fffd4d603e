package com.valvodor.switchbot.wodevice.humidifier.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionSceneLogFragment;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.SettingVersionBasicFragment;
import com.valvodor.switchbot.wodevice.hub.HubAdvancedSettingFragment;
import com.valvodor.switchbot.wodevice.hub.HubBasicSettingFragment;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of a humidifier, a Wi-Fi device like the hubs: name, firmware version, Wi-Fi network,
 * log and delete, on the hub setting fragments. Device reads go over BLE through WriteThread.
 */
public class HumidifierSettingActivity extends SettingBasicActivity implements OnSettingFragmentListener {
    private static final String TAG = "HumidifierSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(mItem instanceof WoHumidifierDevice)) {
            mItem = new WoHumidifierDevice(mItem);
        }
        initToolbar(getString(R.string.text_setting));
        showSettingFragment("basic", HubBasicSettingFragment.newInstance(mItem));
        mCommunicationType = 0;
    }

    private void showSettingFragment(String tag, SettingBasicFragment fragment) {
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (settingFragment == null) {
            settingFragment = fragment;
        }
        replaceFragment(settingFragment, tag);
    }

    /**
     * Runs the command states and shows the result in the current fragment under code.
     */
    private void readToFragment(int code, int[] commands, String[] payload) {
        CommunicateCallback callback = new CommunicateCallback() {
            @Override
            public void success(String msg) {
                mHandler.post(() -> settingFragment.updateFragment(code, code == 13 ? msg : extraMsg, mItem));
            }

            @Override
            public void fail(int command, int errorCode) {
                showBleError(command);
            }
        };
        new Thread(payload == null ? new WriteThread(commands, (WoHumidifierDevice) mItem, callback)
                : new WriteThread(commands, (WoHumidifierDevice) mItem, payload, callback)).start();
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, WoDevice item, ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + payload);
        switch (xIndex) {
            case -1:
                onBackPressed();
                break;
            case 0:
                showSettingFragment("advanced", HubAdvancedSettingFragment.newInstance(mItem));
                break;
            case 5:
                showSettingFragment("version", SettingVersionBasicFragment.newInstance(mItem));
                break;
            case 6: // network state and SSID
                readToFragment(6, new int[]{28, 41, 53, 30}, null);
                break;
            case 13: // firmware versions
                readToFragment(13, new int[]{28, 111, 30}, null);
                break;
            case 14:
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                    jo.put("device_name", payload);
                    updateDevice(jo.toString(), callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                deleteDeviceFromCloud(callback);
                break;
            case 19: // new SSID and password, joined with the parameter separator
                extraMsg = getString(R.string.error_try_again);
                readToFragment(19, new int[]{28, 42, 43, 44, 53, 41, 30}, WoUtils.woStringSplit(payload, ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"));
                break;
            case 160:
                replaceFragment(UnionSceneLogFragment.newInstance(mItem.mDeviceType, mItem.mDeviceMac, "deviceType"), "deviceType");
                initToolbar("Log");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            return;
        }
        if (fragment instanceof HubBasicSettingFragment) {
            finish();
            return;
        }
        initToolbar(getString(R.string.text_setting));
        super.onBackPressed();
    }
}
