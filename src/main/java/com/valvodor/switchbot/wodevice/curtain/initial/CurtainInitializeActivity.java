package com.valvodor.switchbot.wodevice.curtain.initial;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.BingoActivity;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives curtain calibration over BLE (or IoT) for a single curtain or a pair; fragments report
 * back through onFragmentInteraction using the ON_FRAG_CALL_* codes below.
 */
public class CurtainInitializeActivity extends SettingBasicActivity {

    private static final String TAG = "CurtainInitialize";
    /**
     * Whether the user has reached the calibration test step; once INITIALIZED_TEST, backing out
     * of the initialize fragments no longer cancels the whole activity.
     */
    public static final int INITIALIZED_NO = 0;
    public static final int INITIALIZED_TEST = 1;

    /**
     * Action codes passed as xIndex to onFragmentInteraction; -1 is also handled, as a back or
     * home request.
     */
    public static final int ON_FRAG_CALL_START_CALIBRATION = 0;
    public static final int ON_FRAG_CALL_PAUSE_CALIBRATION = 1;
    public static final int ON_FRAG_CALL_STOP_CALIBRATION = 2;
    public static final int ON_FRAG_CALL_TEST_CALIBRATION = 3;
    public static final int ON_FRAG_CALL_TRIFLE_CALIBRATION = 4;
    public static final int ON_FRAG_CALL_ACTION_CALIBRATION = 5;
    public static final int ON_FRAG_CALL_SET_CALIBRATION_MODE = 6;
    public static final int ON_FRAG_CALL_ENTER_CALIBRATE_TEST = 7;
    public static final int ON_FRAG_CALL_BACK_CALIBRATE_TEST = 8;

    /**
     * Values for mainDeviceDir, passed on to CurtainInitializeGroupFragment; when the intent has
     * no value, it is DIRECTION_CLOSE.
     */
    public static final int DIRECTION_OPEN = 1;
    public static final int DIRECTION_CLOSE = 2;
    private int mainDeviceDir;
    private int initMode = 0;
    private int initlizedTest = INITIALIZED_NO;
    /**
     * Second curtain, set only when the intent carries "extraItemMac"; non-null means the pair is
     * calibrated together and the group fragment is used.
     */
    private WoDevice extraItem = null;


    //calibrate source come from
    public static final int CALIBRATE_SOURCE_FROM_ADD = 0;
    public static final int CALIBRATE_SOURCE_FROM_SETTING = 1;
    public static final int CALIBRATE_SOURCE_FROM_ADVANCE_SETTING = 2;
    int calibrateSource = CALIBRATE_SOURCE_FROM_ADD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wrap the base device so the curtain-specific methods and the casts to WoCurtainDevice
        // below hold.
        mItem = new WoCurtainDevice(mItem);
        initToolbar(getString(R.string.text_curtain_calibration));
        calibrateSource = getIntent().getIntExtra("calibrateSource", CALIBRATE_SOURCE_FROM_ADD);
        initMode = getIntent().getIntExtra("curtain_init_mode", 0);
        mainDeviceDir = getIntent().getIntExtra("mainDeviceDirect", 2);
        String deviceMac = getIntent().getStringExtra("extraItemMac");
        if (deviceMac != null) {
            // Loads the stored record for the given MAC from the local room database; the database
            // lookup runs on the calling thread.
            extraItem = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this)
                    .useWoDeviceDataDao()
                    .getWoBasicDevice(deviceMac));
        }
        if (extraItem != null) {
            // The extra device must be wrapped as a curtain before it is linked, because later
            // code casts extraItem to WoCurtainDevice.
            extraItem = new WoCurtainDevice(extraItem);
            ((WoCurtainDevice) mItem).addCurtainToGroupRare((WoCurtainDevice) extraItem);
        }

        mItem.isIotConnect = getIntent().getBooleanExtra("INTENT.SETTING_IS_IOT_CONNECT", false);
        // Reset the communication channel type before the service connects.
        mCommunicationType = 0;
    }

    @Override
    protected void onIotServiceConnect(WonderIoTService wonderIoTService) {
        super.onIotServiceConnect(wonderIoTService);
        // Reuse a fragment restored by the FragmentManager, for example after rotation, so a new
        // instance does not stack on top of it.
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) {
            if (extraItem == null) {
                // Step index 0 starts the flow at the first calibration page; the same argument
                // carries the step parsed from the payload on ON_FRAG_CALL_BACK_CALIBRATE_TEST.
                settingFragment = CurtainInitializeFragment.newInstance(mItem, initMode, 0, initlizedTest, calibrateSource);
            } else {
                settingFragment = CurtainInitializeGroupFragment.newInstance(mItem, extraItem, 0, initlizedTest, mainDeviceDir, calibrateSource);
            }
        }
        replaceFragment(settingFragment, "basic");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, final WoDevice device, OnSettingFragmentListener.ResultCallback callback) {
        // Every case except BACK_CALIBRATE_TEST, ENTER_CALIBRATE_TEST and -1 sends its command
        // sequence on a new thread; callbacks therefore arrive off the UI thread, so UI work is
        // posted through runOnUiThread or mHandler.
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + payload);
        int[] operationArr;
        final FragmentManager fm = getSupportFragmentManager();
        final ArrayList<String> links;
        switch (xIndex) {
            case ON_FRAG_CALL_START_CALIBRATION:
                // A device that is grouped according to its model but opened without an extraItem
                // has its partners only as links; the sequence then carries the extra code 154,
                // and every linked MAC is written to the server below.
                if (WoCurtainDevice.checkIsInGroupByModel(device) && extraItem == null) {
                    operationArr = new int[]{28, 154, 74, 128, 146, 122, 30};
                    links = device.getDeviceLinks();
                } else {
                    operationArr = new int[]{28, 74, 128, 146, 122, 30};
                    links = null;
                }
                // The fragment packs several arguments into one string, joined by this separator;
                // the resulting array is handed to WriteThread together with the operation codes.
                String[] args = payload.split("y4utOEhJf6FWza");
                new Thread(new WriteThread(operationArr, device, args, new CommunicateCallback() {
                    @Override
                    public void success(String successMsg) {
                        if (callback != null) {
                            callback.success(successMsg, device);
                        }
                        Logger.i(TAG, "success:" + successMsg);
                        try {
                            JSONArray out = new JSONArray();
                            WoCurtainDevice curtainDevice = (WoCurtainDevice) device;
                            JSONObject object = new JSONObject();
                            object.put("device_mac", curtainDevice.mDeviceMac.replace(":", ""));
                            object.put("isCalibrate", false);
                            object.put("openDirection", curtainDevice.getOpenModeText());

                            // Pair mode: the second curtain is given the opposite open mode (1 -
                            // mode, so 0 becomes 1 and 1 becomes 0), so the two halves move toward
                            // each other.
                            if (links == null && extraItem != null) {
                                extraItem.openMode = 1 - curtainDevice.getOpenMode();
                                JSONObject reverse = new JSONObject();
                                reverse.put("device_mac", extraItem.mDeviceMac.replace(":", ""));
                                reverse.put("openDirection", ((WoCurtainDevice) extraItem).getOpenModeText());
                                reverse.put("isCalibrate", false);
                                out.put(reverse);
                            } else if (links != null) {
                                for (String link : links) {
                                    if (link.equals(curtainDevice.mDeviceMac.replace(":", "")))
                                        continue;
                                    JSONObject object1 = new JSONObject();
                                    object1.put("device_mac", link);
                                    object1.put("isGroup", false);
                                    object1.put("isMaster", true);
                                    JSONArray array = new JSONArray();
                                    array.put(link);
                                    object1.put("deviceLinks", array);
                                    out.put(object1);
                                }
                                object.put("isGroup", false);
                                object.put("isMaster", true);
                                JSONArray array = new JSONArray();
                                array.put(curtainDevice.mDeviceMac.replace(":", ""));
                                object.put("deviceLinks", array);
                            }
                            // The current device is always added last, whichever branch ran above.
                            out.put(object);
                            updateDeviceNoDialogV3(out.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(int commandSource, int errorCode) {
                        if (callback != null) {
                            callback.fail(commandSource, errorCode);
                        }
                        Logger.i(TAG, "errorCode:" + errorCode);
                        runOnUiThread(() -> CurtainInitializeActivity.this.showBleError(commandSource));
                    }
                })).start();
                break;
            case ON_FRAG_CALL_PAUSE_CALIBRATION:
                // This case and TRIFLE, ACTION and SET_CALIBRATION_MODE pass the payload as one
                // argument; the trailing false is a WriteThread flag that START, STOP and TEST
                // leave out.
                operationArr = new int[]{28, 124, 30};
                new Thread(new WriteThread(operationArr, device, new String[]{payload}, new CommunicateCallback() {
                    @Override
                    public void success(String successMsg) {
                        if (callback != null) {
                            callback.success(successMsg, device);
                        }
                        Logger.i(TAG, "success:" + successMsg);
                    }

                    @Override
                    public void fail(int commandSource, int errorCode) {
                        if (callback != null) {
                            callback.fail(commandSource, errorCode);
                        }
                        Logger.i(TAG, "errorCode:" + errorCode);
                        runOnUiThread(() -> CurtainInitializeActivity.this.showBleError(commandSource));
                    }
                }, false)).start();
                break;
            case ON_FRAG_CALL_STOP_CALIBRATION:
                operationArr = new int[]{28, 74, 123, 30};
                new Thread(new WriteThread(operationArr, device, new CommunicateCallback() {
                    @Override
                    public void success(String successMsg) {
                        if (callback != null) {
                            callback.success(successMsg, device);
                        }
                        Logger.i(TAG, "success:" + successMsg);
                        WoCurtainDevice curtainDevice = ((WoCurtainDevice) device);
                        try {
                            JSONArray out = new JSONArray();
                            // Every MAC in the device's link list is marked calibrated, so a pair
                            // is stored as calibrated together; an empty list uploads an empty
                            // array.
                            for (String link : curtainDevice.getDeviceLinks()) {
                                JSONObject object = new JSONObject();
                                object.put("device_mac", link);
                                object.put("isCalibrate", true);
                                out.put(object);
                            }
                            updateDeviceNoDialogV3(out.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The finish is delayed 500 ms so the server update and BingoActivity
                        // launch below can start first; the result then goes back to the caller.
                        mHandler.postDelayed(() -> {
                            setResult(RESULT_OK);
                            finish();
                        }, 500);
                        WoUtils.logInstalBugAndFirebase("calibration curtain success");

                        // Only the add-device flow shows the follow-up BingoActivity; the setting
                        // entry points just close.
                        if (calibrateSource == CALIBRATE_SOURCE_FROM_ADD) {
                            final Intent intent = new Intent(CurtainInitializeActivity.this, BingoActivity.class);
                            CurtainInitializeActivity.this.startActivityForResult(intent, 0);

                        }
                    }

                    @Override
                    public void fail(int commandSource, int errorCode) {
                        if (callback != null) {
                            callback.fail(commandSource, errorCode);
                        }
                        Logger.i(TAG, "errorCode:" + errorCode);
                        runOnUiThread(() -> CurtainInitializeActivity.this.showBleError(commandSource));

                    }
                })).start();
                break;
            case ON_FRAG_CALL_TEST_CALIBRATION:
                operationArr = new int[]{28, 125, 30};
                new Thread(new WriteThread(operationArr, device, new String[]{payload}, new CommunicateCallback() {
                    @Override
                    public void success(String successMsg) {
                        // The catch here also covers exceptions thrown by the fragment callback,
                        // so a failure in the caller cannot end the write thread with an uncaught
                        // exception.
                        try {
                            if (callback != null) {
                                callback.success(successMsg, device);
                            }
                            Logger.i(TAG, "success:" + successMsg);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(int commandSource, int errorCode) {
                        try {
                            if (callback != null) {
                                callback.fail(commandSource, errorCode);
                            }
                            Logger.i(TAG, "errorCode:" + errorCode);
                            runOnUiThread(() -> CurtainInitializeActivity.this.showBleError(commandSource));

                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })).start();
                break;
            case ON_FRAG_CALL_BACK_CALIBRATE_TEST:
                // The looked-up fragment is always replaced by a new instance; Integer.parseInt
                // throws NumberFormatException when the payload is not a number.
                settingFragment = (SettingBasicFragment) fm.findFragmentByTag("curtainBackInit");
                if (extraItem == null)
                    settingFragment = CurtainInitializeFragment.newInstance(device, initMode, Integer.parseInt(payload), initlizedTest, calibrateSource);
                else
                    settingFragment = CurtainInitializeGroupFragment.newInstance(device, extraItem, Integer.parseInt(payload), initlizedTest, mainDeviceDir, calibrateSource);

                showFragment(settingFragment, "curtainBackInit");
                break;

            case ON_FRAG_CALL_TRIFLE_CALIBRATION:
                operationArr = new int[]{28, 126, 30};
                new Thread(new WriteThread(operationArr, device, new String[]{payload}, new CommunicateCallback() {
                    @Override
                    public void success(String successMsg) {
                        if (callback != null) {
                            callback.success(successMsg, device);
                        }
                        Logger.i(TAG, "success:" + successMsg);
                    }

                    @Override
                    public void fail(int commandSource, int errorCode) {
                        if (callback != null) {
                            callback.fail(commandSource, errorCode);
                        }
                        Logger.i(TAG, "errorCode:" + errorCode);
                        runOnUiThread(() -> CurtainInitializeActivity.this.showBleError(commandSource));
                    }
                }, false)).start();
                break;
            case ON_FRAG_CALL_ACTION_CALIBRATION:
                operationArr = new int[]{28, 127, 30};
                new Thread(new WriteThread(operationArr, device, new String[]{payload}, new CommunicateCallback() {
                    @Override
                    public void success(String successMsg) {
                        if (callback != null) {
                            callback.success(successMsg, device);
                        }
                        Logger.i(TAG, "success:" + successMsg);
                    }

                    @Override
                    public void fail(int commandSource, int errorCode) {
                        if (callback != null) {
                            callback.fail(commandSource, errorCode);
                        }
                        Logger.i(TAG, "errorCode:" + errorCode);
                        runOnUiThread(() -> CurtainInitializeActivity.this.showBleError(commandSource));
                    }
                }, false)).start();
                break;
            case ON_FRAG_CALL_SET_CALIBRATION_MODE:
                // 0x8F equals 143; the other sequences in this file write their codes in decimal.
                operationArr = new int[]{28, 0x8F, 30};
                new Thread(new SettingBasicActivity.WriteThread(operationArr, device, new String[]{payload}, new CommunicateCallback() {
                    @Override
                    public void success(String successMsg) {
                        if (callback != null) {
                            callback.success(successMsg, device);
                        }
                        Logger.i(TAG, "success:" + successMsg);
                    }

                    @Override
                    public void fail(int commandSource, int errorCode) {
                        if (callback != null) {
                            callback.fail(commandSource, errorCode);
                        }
                        Logger.i(TAG, "errorCode:" + errorCode);
                        runOnUiThread(() -> CurtainInitializeActivity.this.showBleError(commandSource));
                        WoUtils.logInstalBugAndFirebase("窗帘校准错误,将重试或者返回首页 errorCode:" + errorCode);
                        // The dialog is built on the UI thread, posted from the write thread that
                        // calls fail(); Retry calls
                        // onFragmentInteraction again with the same arguments, so each further
                        // failure opens another dialog.
                        runOnUiThread(() -> new MaterialDialog.Builder(CurtainInitializeActivity.this)
                                .content(getString(R.string.text_calibration_fail))
                                .positiveText(getString(R.string.retry))
                                .negativeText(getString(R.string.back_to_homepage))
                                .onPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    CurtainInitializeActivity.this.onFragmentInteraction(xIndex, payload, device, callback);
                                })
                                .onNegative((dialog, which) -> {
                                    dialog.dismiss();
                                    final Intent intent = new Intent();
                                    // The caller checks "back_to_homepage" to return to the home
                                    // page instead of treating this as a normal finish.
                                    intent.putExtra("back_to_homepage", true);
                                    CurtainInitializeActivity.this.setResult(RESULT_OK, intent);
                                    CurtainInitializeActivity.this.finish();
                                })
                                .build()
                                .show());
                    }
                })).start();
                break;
            case ON_FRAG_CALL_ENTER_CALIBRATE_TEST:
                // Mark that the test step was reached before switching, so onBackPressed from the
                // initialize fragments then pops instead of cancelling.
                initlizedTest = INITIALIZED_TEST;
                settingFragment = (SettingBasicFragment) fm.findFragmentByTag("curtainTest");
                // Drop any old test fragment so only one stays under the "curtainTest" tag.
                if (settingFragment != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(settingFragment);
                    transaction.commit();
                }
                settingFragment = CurtainInitializeTestFragment.newInstance(device, initMode);
                showFragment(settingFragment, "curtainTest");
                break;
            case -1:
                // After finish() the code still falls through to onBackPressed() and then into
                // default; finish() only queues the close, so the back handling runs as well.
                if (!TextUtils.isEmpty(payload) && payload.equals("back_to_home")) {
                    final Intent intent = new Intent();
                    intent.putExtra("back_to_homepage", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                onBackPressed();
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed:");
        // The visible fragment may consume back itself through IOnBackPressed; returning true
        // stops any further handling here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof IOnBackPressed) {
            if (((IOnBackPressed) fragment).onBackPressed()) {
                return;
            }
        }


        removeFragment(fragment);
        //first initilize has back press return cancel
        if (((fragment instanceof CurtainInitializeFragment) ||
                (fragment instanceof CurtainInitializeGroupFragment)) &&
                (initlizedTest == INITIALIZED_NO)) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (fragment instanceof CurtainInitializeTestFragment) {
            setResult(RESULT_CANCELED);
            finish();
        } else
            super.onBackPressed();
    }
}
