package com.valvodor.switchbot.wodevice.curtain.setting;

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
import com.valvodor.switchbot.wodevice.CloudServiceSettingFragment;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.curtain.guide.CurtainUserGuideRomanVersionActivity;
import com.valvodor.switchbot.wodevice.curtain.guide.CurtainUserGuideVideoActivity;
import com.valvodor.switchbot.wodevice.curtain.initial.CurtainCalibrationActivity;
import com.valvodor.switchbot.wodevice.curtain.initial.CurtainInitializeActivity;
import com.valvodor.switchbot.wodevice.wobutton.remote.WoButtonPairRemoteActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Curtain settings: hosts CurtainSettingFragment and the advanced, version, guide, factory, cloud
 * and log pages; rename, delete, calibrate and group release start from here.
 */
public class CurtainSettingActivity extends SettingBasicActivity {

    private static final String TAG = "CurtainSettingActivity";
    private static final int REQUEST_PAIR_REMOTE = 1000;
    private static final int REQUEST_CALIBRATION = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItem = new WoCurtainDevice(mItem, true);
        initToolbar(getString(R.string.text_setting));
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) {
            settingFragment = CurtainSettingFragment.newInstance(mItem);
        }
        replaceFragment(settingFragment, "basic");
        mCommunicationType = 0;
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, WoDevice item, OnSettingFragmentListener.ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + payload);
        switch (xIndex) {
            case -1:
                onBackPressed();
                break;
            case 0:
                page("advanced", CurtainAdvanceSettingFragment.newInstance(mItem));
                break;
            case 2:
                page("pair_hub", CloudServiceSettingFragment.newInstance(mItem));
                break;
            case 5:
                page("version", CurtainVersionSettingFragment.newInstance(mItem));
                break;
            case 10:
                page("guide", CurtainUserGuideFragment.newInstance(mItem));
                break;
            case 43:
                page("factory", CurtainFactorySetFragment.newInstance(mItem));
                break;
            case 38:
                postDevice2Cloud(Boolean.parseBoolean(payload), callback);
                break;
            case 160:
                replaceFragment(UnionSceneLogFragment.newInstance(mItem.mDeviceType, mItem.mDeviceMac, "deviceType"), "deviceType");
                initToolbar("Log");
                break;
            case 3: {
                Intent intent = new Intent(this, WoButtonPairRemoteActivity.class);
                intent.putExtra("item", mItem);
                startActivityForResult(intent, REQUEST_PAIR_REMOTE);
                break;
            }
            case 1001: // calibrate again
            case 1010: { // open direction, chosen at the start of calibration
                Intent intent = new Intent(this, CurtainCalibrationActivity.class);
                intent.putExtra("item", mItem);
                intent.putExtra("isCalibration", mItem.isCalibration);
                intent.putExtra("calibrateSource", xIndex == 1001 ? CurtainInitializeActivity.CALIBRATE_SOURCE_FROM_SETTING
                        : CurtainInitializeActivity.CALIBRATE_SOURCE_FROM_ADVANCE_SETTING);
                startActivityForResult(intent, REQUEST_CALIBRATION);
                break;
            }
            case 1007:
                startActivity(new Intent(this, CurtainUserGuideRomanVersionActivity.class));
                break;
            case 1008:
            case 1009: {
                Intent intent = new Intent(this, CurtainUserGuideVideoActivity.class);
                intent.putExtra("video", xIndex == 1008 ? R.string.rail_u_installation_video_url : R.string.rail_i_installation_video_url);
                intent.putExtra("device_mode", xIndex == 1008 ? "urail" : "irail");
                startActivity(intent);
                break;
            }
            case 6: // settings read back: direction, touch and go, light, sound
                run(new int[]{28, 147, 30}, payload, item, callback);
                break;
            case 1002:
                run(new int[]{28, 148, 30}, payload, item, callback);
                break;
            case 1003:
                run(new int[]{28, 149, 30}, payload, item, callback);
                break;
            case 1004:
                run(new int[]{28, 150, 30}, payload, item, callback);
                break;
            case 1005:
                run(new int[]{28, 151, 30}, payload, item, callback);
                break;
            case 13: // battery and firmware of every motor
                run(new int[]{28, 129, 120, 30}, payload, mItem, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String msg, WoDevice device) {
                        settingFragment.updateFragment(13, msg, mItem);
                    }

                    @Override
                    public void fail(int state, int errorCode) {
                        showBleError(state);
                    }
                });
                break;
            case 17: // firmware upgrade of the chosen motor
                setCurrentCommandDevice(item);
                run(new int[]{28, 36, 30}, payload, item, null);
                break;
            case 1011:
                releaseGroup();
                break;
            case 14:
                setResult(RESULT_OK);
                if (!LocalData.getInstance(this).isDeviceUpLoad(mItem.mDeviceMac)) {
                    if (callback != null) {
                        callback.success(payload, mItem);
                    }
                    break;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                    jsonObject.put("device_name", payload);
                    updateDevice(jsonObject.toString(), callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                deleteDeviceFromCloud(callback);
                break;
            default:
                break;
        }
    }

    private void page(String tag, SettingBasicFragment fragment) {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
        settingFragment = shown != null ? (SettingBasicFragment) shown : fragment;
        replaceFragment(settingFragment, tag);
    }

    private void run(int[] states, String payload, WoDevice device, OnSettingFragmentListener.ResultCallback callback) {
        String[] args = payload == null ? new String[0] : new String[]{payload};
        new Thread(new WriteThread<>(states, device, args, new CommunicateCallback() {
            @Override
            public void success(String msg) {
                if (callback != null) {
                    callback.success(msg, device);
                }
            }

            @Override
            public void fail(int state, int errorCode) {
                if (callback != null) {
                    callback.fail(state, errorCode);
                }
            }
        })).start();
    }

    /**
     * Clears the lead motor's linked list; every motor then stands alone, in the cloud and here.
     */
    private void releaseGroup() {
        WoCurtainDevice curtain = (WoCurtainDevice) mItem;
        WoCurtainDevice[] group = curtain.getCurtainGroup();
        run(new int[]{28, 154, 30}, null, curtain, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String msg, WoDevice device) {
                JSONArray out = new JSONArray();
                try {
                    for (WoCurtainDevice member : group) {
                        member.setCurtainGroup(null);
                        member.deviceLinks = member.curtainGroupToDeviceLinks();
                        JSONObject object = new JSONObject();
                        object.put("device_mac", member.mDeviceMac.replace(":", ""));
                        object.put("isGroup", false);
                        object.put("isMaster", true);
                        object.put("deviceLinks", new JSONArray(member.deviceLinks));
                        out.put(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateDeviceNoDialogV3(out.toString());
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(CurtainSettingActivity.this).useWoDeviceDataDao().updateItems(group);
                backToMain(true);
            }

            @Override
            public void fail(int state, int errorCode) {
                showBleError(state);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CALIBRATION && (resultCode == RESULT_OK || resultCode == CurtainCalibrationActivity.ACTIVITY_RESULT_GROUP_OK)) {
            backToMain(true);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            return;
        }
        if (fragment == null || fragment instanceof CurtainSettingFragment) {
            finish();
            return;
        }
        initToolbar(getString(R.string.text_setting));
        super.onBackPressed();
    }
}
