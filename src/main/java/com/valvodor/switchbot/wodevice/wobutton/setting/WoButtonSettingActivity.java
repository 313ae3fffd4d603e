package com.valvodor.switchbot.wodevice.wobutton.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.WoDeviceUtil;
import com.valvodor.switchbot.wodevice.curtain.setting.CurtainFactorySetFragment;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonDevice;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings screen of a WoButton ("item"). WoButtonSettingFragment is the first page; its codes:
 * 0 ring and light on key press, 5 firmware page, 14 rename, 16 delete, 1000 restore guide; the
 * firmware page asks 13 (read battery and version), 17 (upgrade) and 56 (upgrade done).
 */
public class WoButtonSettingActivity extends SettingBasicActivity {
    private static final String TAG = "WoButtonSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItem = WoDeviceUtil.deviceToDevices(mItem);
        initToolbar(getString(R.string.action_settings));
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) {
            settingFragment = WoButtonSettingFragment.newInstance(mItem);
        }
        replaceFragment(settingFragment, "basic");
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Back from the first page closes the screen instead of leaving it empty.
        if (fragment instanceof WoButtonSettingFragment) {
            finish();
        } else {
            initToolbar(getString(R.string.action_settings));
            super.onBackPressed();
        }
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, WoDevice device, OnSettingFragmentListener.ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + payload);
        switch (xIndex) {
            case -1:
                onBackPressed();
                break;
            case 0:
                // The current setting is read from the button before it is offered.
                new Thread(new WriteThread(new int[]{28, 155, 30}, mItem, new CommunicateCallback() {
                    @Override
                    public void success(String mac) {
                        showRingAndLightDialog((WoButtonDevice) mItem);
                    }

                    @Override
                    public void fail(int count, int errCode) {
                        showBleError(count);
                    }
                })).start();
                break;
            case 5:
                settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("version");
                if (settingFragment == null) {
                    settingFragment = WoButtonVersionSettingFragment.newInstance(mItem);
                }
                replaceFragment(settingFragment, "version");
                break;
            case 13:
                new Thread(new WriteThread(new int[]{28, 32, 30}, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String mac) {
                        settingFragment.updateFragment(13, mac, mItem);
                    }

                    @Override
                    public void fail(int count, int errCode) {
                        showBleError(count);
                    }
                })).start();
                break;
            case 14:
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                    jo.put("device_name", payload);
                    updateDevice(jo.toString(), callback);
                    setResult(RESULT_OK);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                deleteDeviceFromCloud(callback);
                break;
            case 17:
                new Thread(new WriteThread(new int[]{28, 36, 30}, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String mac) {
                        callback.success(mac, mItem);
                    }

                    @Override
                    public void fail(int count, int errCode) {
                        callback.fail(count, errCode);
                    }
                })).start();
                break;
            case 56:
                setResult(RESULT_OK);
                break;
            case 1000:
                settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("guide");
                if (settingFragment == null) {
                    settingFragment = CurtainFactorySetFragment.newInstance(mItem);
                }
                replaceFragment(settingFragment, "guide");
                break;
            default:
                break;
        }
    }

    /**
     * Whether a key press also rings and lights the button; the choice is written with code 158.
     */
    private void showRingAndLightDialog(WoButtonDevice button) {
        List<Integer> checked = new ArrayList<>();
        if (button.mRingOn) checked.add(0);
        if (button.mLightOn) checked.add(1);
        new MaterialDialog.Builder(this)
                .title(R.string.text_advance_setting)
                .items(getString(R.string.text_wobutton_ring), getString(R.string.text_wobutton_light))
                .itemsCallbackMultiChoice(checked.toArray(new Integer[0]), (dialog, which, text) -> {
                    List<Integer> chosen = Arrays.asList(which);
                    button.mRingOn = chosen.contains(0);
                    button.mLightOn = chosen.contains(1);
                    new Thread(new WriteThread(new int[]{28, 158, 30}, button, new CommunicateCallback() {
                        @Override
                        public void success(String mac) {
                            showMessage(R.string.Success);
                        }

                        @Override
                        public void fail(int count, int errCode) {
                            showBleError(count);
                        }
                    })).start();
                    return true;
                })
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .show();
    }
}
