package com.valvodor.switchbot.wodevice.meter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionSceneLogFragment;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.SettingVersionBasicFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of a meter. MeterBasicSettingFragment and its dialogs report action codes; reads and
 * writes go to the meter over BLE through WriteThread (28 connect, then the meter command states,
 * 30 end), and the reply is handed back through the fragment's callback.
 */
public class MeterSettingActivity extends SettingBasicActivity implements OnSettingFragmentListener {
    private static final String TAG = "MeterSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(getString(R.string.text_setting));
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) {
            settingFragment = MeterBasicSettingFragment.newInstance(mItem);
        }
        replaceFragment(settingFragment, "basic");
        mCommunicationType = 0;
    }

    /**
     * Runs the BLE command states in order and reports to callback with the updated device.
     */
    private void runCommands(int[] commands, ResultCallback callback) {
        new Thread(new WriteThread(commands, mItem.mDeviceMac, new CommunicateCallback() {
            @Override
            public void success(String msg) {
                if (callback != null) callback.success(msg, mItem);
            }

            @Override
            public void fail(int command, int errorCode) {
                showBleError(command);
                if (callback != null) callback.fail(command, errorCode);
            }
        })).start();
    }

    private void showSettingFragment(String tag, SettingBasicFragment fragment) {
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (settingFragment == null) {
            settingFragment = fragment;
        }
        replaceFragment(settingFragment, tag);
    }

    /** The changed device goes back to the caller, which redraws with it. */
    private void setChangedResult() {
        setResult(RESULT_OK, new Intent().putExtra("item", mItem));
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, WoDevice item, ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + payload);
        // The dialogs edit the device they were given; its values are what gets written.
        if (item != null) {
            mItem = item;
        }
        switch (xIndex) {
            case -1:
                onBackPressed();
                break;
            case 5:
                showSettingFragment("version", SettingVersionBasicFragment.newInstance(mItem));
                break;
            case 13:
                runCommands(new int[]{28, 32, 30}, new ResultCallback() {
                    @Override
                    public void success(String msg, WoDevice device) {
                        mHandler.post(() -> settingFragment.updateFragment(13, msg, mItem));
                    }

                    @Override
                    public void fail(int command, int errorCode) {
                    }
                });
                break;
            case 14:
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                    jo.put("device_name", payload);
                    updateDevice(jo.toString(), new ResultCallback<WoDevice>() {
                        @Override
                        public void success(String msg, WoDevice device) {
                            // the fragment stores the name when it differs from the one it holds
                            if (callback != null) callback.success(msg, mItem);
                            mItem.mDeviceName = payload.trim();
                            setChangedResult();
                        }

                        @Override
                        public void fail(int reason, int type) {
                            if (callback != null) callback.fail(reason, type);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                deleteDeviceFromCloud(new ResultCallback<WoDevice>() {
                    @Override
                    public void success(String msg, WoDevice device) {
                        RemoteDeviceRoomDatabase db = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(MeterSettingActivity.this);
                        db.useWoDeviceDataDao().deleteItem(mItem);
                        new Thread(() -> db.useMeterDataDao().clearMeterData(mItem.mDeviceMac)).start();
                        LocalData localData = LocalData.getInstance(MeterSettingActivity.this);
                        localData.deleteMeter(mItem.mDeviceMac);
                        localData.deleteAlias(mItem.mDeviceMac);
                        localData.deleteDeviceUpLoad(mItem.mDeviceMac);
                        localData.deleteMeterCloudService(mItem.mDeviceMac);
                        if (callback != null) callback.success(msg, mItem);
                    }

                    @Override
                    public void fail(int reason, int type) {
                        if (callback != null) callback.fail(reason, type);
                    }
                });
                break;
            case 24: // read the alert limits
                runCommands(new int[]{28, 59, 30}, callback);
                break;
            case 25: // temperature alert
            case 26: // humidity alert
                runCommands(new int[]{28, 61, 30}, callback);
                break;
            case 27: // unit the meter shows
                runCommands(new int[]{28, 63, 30}, callback);
                break;
            case 28:
                runCommands(new int[]{28, 66, 30}, callback);
                break;
            case 30: // clear the meter's history and the readings stored here
                runCommands(new int[]{28, 67, 30}, callback);
                new Thread(() -> RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this)
                        .useMeterDataDao().clearMeterData(mItem.mDeviceMac)).start();
                break;
            case 32:
                runCommands(new int[]{28, 65, 30}, callback);
                break;
            case 33:
            case 34:
                runCommands(new int[]{28, 71, 70, 62, 30}, callback);
                setChangedResult();
                break;
            case 35:
                runCommands(new int[]{28, 72, 30}, callback);
                break;
            case 36:
                runCommands(new int[]{28, 73, 30}, callback);
                break;
            case 38: {
                boolean enable = "true".equals(payload);
                postDevice2Cloud(enable, new ResultCallback<WoDevice>() {
                    @Override
                    public void success(String msg, WoDevice device) {
                        LocalData.getInstance(MeterSettingActivity.this).saveMeterCloudService(mItem.mDeviceMac, enable);
                        setChangedResult();
                        if (callback != null) callback.success(msg, mItem);
                    }

                    @Override
                    public void fail(int reason, int type) {
                        if (callback != null) callback.fail(reason, type);
                    }
                });
                break;
            }
            case 40:
                showSettingFragment("pair_hub", MeterPairHubSettingFragment.newInstance(mItem));
                break;
            case 41:
                // Meters from firmware 3.0 calibrate live on their own screen; older ones through
                // the offset dialog, after the current offsets are read.
                if (mItem.bleVersion >= 30) {
                    showSettingFragment("calibration", MeterCalibrationFragmentV2.newInstance(mItem));
                } else {
                    runCommands(new int[]{28, 70, 62, 30}, callback);
                }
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
        if (fragment instanceof MeterBasicSettingFragment) {
            finish();
            return;
        }
        initToolbar(getString(R.string.text_setting));
        super.onBackPressed();
    }
}
