package com.valvodor.switchbot.wodevice.bot;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.bean.DeviceItemBean;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.dashboard.fragment.UnionSceneLogFragment;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.TempUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.CloudServiceSettingFragment;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.wobutton.remote.WoButtonPairRemoteActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen for a Bot device. Child fragments call back through onFragmentInteraction with
 * an action index, and each index either swaps the visible fragment, runs a BLE command sequence
 * on a worker thread, or updates cloud and local state.
 */
public class BotSettingActivity extends SettingBasicActivity implements OnSettingFragmentListener {
    private static final String TAG = "BotSettingActivity";
    private static final int REQUEST_PAIR_REMOTE = 1000;

    public static final int ON_FRAG_CALL_UPLOAD_DEVICE = 1001;
    public static final int ON_FRAG_CALL_ADD_DEVICE = 1002;
    public static final int ON_FRAG_CALL_DELETE_DEVICE = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(getString(R.string.action_settings));
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) {
            settingFragment = BotBasicSettingFragment.newInstance(mItem);
        }
        replaceFragment(settingFragment, "basic");

        // The array is created only when absent, but the loop below replaces all five slots every
        // time. Any timers already held in mItem are therefore reset to fresh items on each
        // onCreate. An existing array shorter than 5 would throw here.
        if (mItem.botTimers == null) {
            mItem.botTimers = new WoDevice.BotTimerItem[5];
        }
        for (int i = 0; i < 5; i++) {
            mItem.botTimers[i] = new WoDevice.BotTimerItem();
        }

        WoUtils.logInstalBugAndFirebase("wohand: " + mItem.toString() + "; serviceData: " + WoUtils.bytesToHexStringWithoutBlank(mItem.serviceData));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_bot_setting_menu, menu);
        // Every item is forced into the action bar with its text, so no overflow menu appears.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_info) {
            settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("bot_info");
            if (settingFragment == null) {
                settingFragment = BotInfoSettingFragment.newInstance(mItem);
            }
            replaceFragment(settingFragment, "bot_info");
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        Logger.i(TAG, "onBackPressed:");
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment gets the first chance to consume back. Returning true stops all further
        // handling.
        if (fragment instanceof IOnBackPressed) {
            if (((IOnBackPressed) fragment).onBackPressed()) {
                return;
            }
        }

        // Back from the basic screen closes the activity outright. Any other fragment uses the
        // default back handling, which may pop it from the back stack.
        if (fragment instanceof BotBasicSettingFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, WoDevice device, ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + payload);
        FragmentManager fragmentManager = getSupportFragmentManager();
        switch (xIndex) {
            case -1://back
                onBackPressed();
                break;
            case 0://to advanced fragment
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("advanced");
                if (settingFragment == null) {
                    settingFragment = BotAdvancedSettingFragmentV2.newInstance(mItem);
                }
                showFragment(settingFragment, "advanced");
                break;
            case 1://to timer Fragment
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("timer");
                if (settingFragment == null) {
                    settingFragment = BotTimerFragment.newInstance(mItem);
                }
                showFragment(settingFragment, "timer");
                break;
            case 2://配置Hub Service或者Cloud Service
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("pair_hub");
                if (settingFragment == null) {
                    settingFragment = CloudServiceSettingFragment.newInstance(mItem);
                }
                showFragment(settingFragment, "pair_hub");
                break;
            case 3://配对 IR 遥控器
                Intent intent = new Intent(this, WoButtonPairRemoteActivity.class);
                intent.putExtra("item", device);
                startActivityForResult(intent, REQUEST_PAIR_REMOTE);
                setResult(-1);
                break;
            case 4://更新是否绑定到wohand
                // 绑定时保存serviceData，解绑时删除
                if (payload.equals("true")) {
                    LocalData.getInstance(this).wohandBondListAdd(mItem.mDeviceMac);
                    byte[] data = mItem.serviceData;
                    // Service data is stored only when its first two bytes are not both zero. This
                    // assumes serviceData is non-null and has at least two bytes, otherwise the
                    // check throws.
                    if (data[0] != 0 || data[1] != 0) {
                        LocalData.getInstance(this).saveServiceData(mItem.mDeviceMac, data);
                    }
                } else {
                    LocalData.getInstance(this).wohandBondListDelete(mItem.mDeviceMac);
                    LocalData.getInstance(this).removeServiceData(mItem.mDeviceMac);
                }
                // Result code 110 tells the caller that the bind list changed. The screen closes
                // right after, so no further fragment update happens.
                setResult(110);
                finish();
                break;
            case 5://to version Fragment
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("version");
                if (settingFragment == null) {
                    settingFragment = BotVersionSettingFragment.newInstance(mItem);
                }
                showFragment(settingFragment, "version");
                break;
            case 6://get basic data
                // send 28，37，32，30
                int[] commands6 = {28, 37, 32, 30};
                // The command ids in commands6 are passed to WriteThread in this order. The reply
                // arrives on the worker thread, so the fragment update is posted to mHandler to
                // run on the UI thread.
                new Thread(new WriteThread(commands6, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        // settingFragment is read when the post runs, not when the command
                        // started. If the user navigated meanwhile, the reply goes to whichever
                        // fragment is current.
                        mHandler.post(() -> {
                            //parse basic data
                            settingFragment.updateFragment(6, message, mItem);
                        });
                        Logger.i(TAG, "success:" + message);
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        Logger.i(TAG, "errorCode:" + errorCode);
                        // fail runs on the worker thread and calls onBackPressed and showBleError
                        // from there. Both rely on those helpers being callable off the UI thread.
                        showBleError(backStatus);
                        onBackPressed();
                    }
                })).start();
                break;
            case 7://turn off encryption
                // send 28，45，30
                int[] commands7 = {28, 45, 30};
                new Thread(new WriteThread(commands7, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        mItem.isEncrypted = false;
                        // The cloud copy is refreshed only for devices already uploaded.
                        // Unuploaded devices just keep the local isEncrypted flag.
                        if (mItem.isUploaded) {//update only when device is already uploaded.
                            postDevice2Cloud(TempUtils.getInstance().isWoHandCloudService(mItem), null);
                        }
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 8:// turn on encryption
                // send 28，28，45，30
                deviceKey = SimpleUtils.generateKey(payload);// key

                // Command 28 appears twice here, unlike the turn-off sequence {28, 45, 30}. It is
                // sent twice as listed.
                int[] commands8 = {28, 28, 45, 30};
                new Thread(new WriteThread(commands8, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        mItem.isEncrypted = true;
                        if (mItem.isUploaded) {//update only when device is already uploaded.
                            postDevice2Cloud(TempUtils.getInstance().isWoHandCloudService(mItem), null);
                        }
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 9://send commands，to set Timer parameter
                // Local timers are zeroed before the write goes out. The fragment is refreshed
                // from mItem after success, so on failure mItem still holds the cleared timers.
                setTimerNone();
                int[] commands1 = {28, 39, 33, 30};
                new Thread(new WriteThread(commands1, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        if (callback != null) {
                            callback.success(message, mItem);
                        }
                        // This is a network update, and the Room write below runs on the BLE
                        // worker thread. It only happens when LocalData marks the device as
                        // uploaded.
                        if (LocalData.getInstance(BaseApplication.getContext()).isDeviceUpLoad(mItem.mDeviceMac)) {
                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BotSettingActivity.this).useWoDeviceDataDao().updateItems(mItem);

                            JSONObject jsonObject = new JSONObject();
                            try {
                                // The cloud side takes the MAC without colons, for example
                                // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". The same form is
                                // used in case 14.
                                jsonObject.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                                DeviceItemBean.DeviceDetailBean deviceDetailBean = new DeviceItemBean.DeviceDetailBean();
                                // support_cmd is derived from mItem's current state, so it
                                // reflects the timers just cleared by setTimerNone. Each entry is
                                // sent as a {key, value} object.
                                deviceDetailBean.setSupport_cmd(mItem);
                                JSONArray support_cmd = new JSONArray();
                                for (DeviceItemBean.DeviceDetailBean.SupportCmdBean supportCmd : deviceDetailBean.getSupport_cmd()) {
                                    JSONObject supportCmdJ = new JSONObject();
                                    supportCmdJ.put("key", supportCmd.getKey());
                                    supportCmdJ.put("value", supportCmd.getValue());
                                    support_cmd.put(supportCmdJ);
                                }

                                JSONObject deviceDetailJ = new JSONObject();
                                deviceDetailJ.put("support_cmd", support_cmd);
                                jsonObject.put("device_detail", deviceDetailJ);

                                updateDeviceNoDialog(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // setResult is called from the worker thread. The activity's result is set
                        // before the fragment refresh is posted.
                        setResult(RESULT_OK);
                        mHandler.post(() -> {
                            settingFragment.updateFragment(9, message, mItem);
                        });
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        if (callback != null) {
                            callback.fail(backStatus, errorCode);
                        }
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 10://get timer status
                // send command，28，47，30，to get timer status
                int[] commands = {28, 47, 30};
                new Thread(new WriteThread(commands, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        mHandler.post(() -> {
                            settingFragment.updateFragment(10, message, mItem);
                        });
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 11://user define BT name
                // send command，28，37，32，30
                int[] commands11 = {28, 37, 32, 30};
                new Thread(new WriteThread(commands11, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        setResult(RESULT_OK);
                        mHandler.post(() -> {
                            settingFragment.updateFragment(11, message, mItem);
                        });
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showBleError(backStatus);
                        onBackPressed();
                    }
                })).start();
                break;
            case 12://clear sepct timer and get timer status
                // send 28，37，39，30
                int[] commands12 = {28, 37, 39, 30};
                new Thread(new WriteThread(commands12, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        // mTimerNumber is read after the command succeeds, which picks between the
                        // "set" and "deleted" messages. With zero timers left, the delete message
                        // is shown.
                        if (mItem.mTimerNumber > 0) {
                            showMessage(getString(R.string.set_timer_to));
                        } else {
                            showMessage(getString(R.string.delete_timer));
                        }
                        mHandler.post(() -> {
                            settingFragment.updateFragment(12, message, mItem);
                        });
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 13://get vol from Bot
                // send command，28，37，32，30
                int[] commands13 = {28, 37, 32, 30};
                new Thread(new WriteThread(commands13, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        Log.d(TAG, "success: ");
                        mHandler.post(() -> {
                            settingFragment.updateFragment(13, message, mItem);
                        });
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showBleError(backStatus);
                        onBackPressed();
                    }
                })).start();
                break;
            case 1001://上传到云端
                //to rename fragment，显示当前设备的名字
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("addDevice");
                if (settingFragment == null) {
                    // The fragment is created with the device's current name and a single type
                    // option, "Bot". Its reply comes back as index 1002 carrying the chosen name.
                    settingFragment = BotRenameFragment.newInstance(mItem.mDeviceName, new String[]{"Bot"});
                }
                showFragment(settingFragment, "addDevice");
                break;
            case 1002:
                //给bot设备命名
                mItem.mDeviceName = payload;
                // false is passed here, while case 38 passes the parsed payload. A first upload
                // therefore never turns cloud service on.
                postDevice2Cloud(false, new ResultCallback<WoDevice>() {
                    @Override
                    public void success(String s, WoDevice woDevice) {
                        if (callback != null) {
                            callback.success(s, woDevice);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        if (callback != null) {
                            callback.fail(backStatus, errorCode);
                        }
                    }
                });
                break;
            case 1003:// 删除云端设备
                deleteDeviceFromCloud(new ResultCallback<WoDevice>() {
                    @Override
                    public void success(String message, WoDevice data) {
                        if (callback != null) {
                            callback.success(message, data);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        if (callback != null) {
                            callback.fail(backStatus, errorCode);
                        }
                    }
                });

                break;
            //advanced部分
            case 14://更新名称，更新本地database与云端
                setResult(RESULT_OK);
                // When the device has never been uploaded, only the caller is told of success with
                // the payload name and nothing is sent to the cloud. The caller is expected to
                // persist the name locally.
                if (!LocalData.getInstance(this).isDeviceUpLoad(mItem.mDeviceMac)) {
                    if (callback != null) {
                        callback.success(payload, mItem);
                    }
                    break;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                    jsonObject.put("device_name", payload);
                    updateDevice(jsonObject.toString(), callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                // send 28，36，30
                int[] commands17 = {28, 36, 30};
                new Thread(new WriteThread(commands17, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        // This reports under index 13, the voltage reply index, not 17. The
                        // current fragment parses it as a voltage/basic-data reply.
                        mHandler.post(() -> settingFragment.updateFragment(13, message, mItem));
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 37: // 广播开关
                int[] commands37 = {28, 37, 30};
                new Thread(new WriteThread(commands37, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        showMessage(R.string.Success);
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showMessage(R.string.error_try_again);
                    }
                })).start();
                break;
            case 38: // 开关云服务
                // Boolean.parseBoolean returns false for null or anything other than "true" in any
                // case, so bad input turns cloud service off.
                boolean isOpen = Boolean.parseBoolean(payload);
                if (isOpen) {
                    postDevice2Cloud(true, callback);
                } else {
                    postDevice2Cloud(false, callback);
                }
                break;
            case 45://to customize function fragment，and set mode
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("bot_customize");
                if (settingFragment == null) {
                    // If payload is not a number, mode stays 0. The payload is only read when no
                    // "bot_customize" fragment exists yet, so a reused fragment keeps its old
                    // mode.
                    int mode = 0;
                    try {
                        mode = Integer.parseInt(payload);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    settingFragment = BotCustomizeActionFragment.newInstance(device, mode);
                }
                showFragment(settingFragment, "bot_customize");
                break;
            case 46: //get custom command
                // This sends the same {28, 117, 30} sequence as case 50. The only difference is
                // that this case posts the reply to the fragment as index 46, while case 50 hands
                // it to the callback.
                int[] commands46 = {28, 117, 30};
                // Cases 46 to 51 pass the whole mItem to WriteThread instead of just its MAC. Case
                // 49 also passes the payload as the command's single string argument.
                new Thread(new WriteThread(commands46, mItem, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        mHandler.post(() -> settingFragment.updateFragment(46, message, mItem));
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 47://get depress commands
                int[] commands47 = {28, 116, 30};
                new Thread(new WriteThread(commands47, mItem, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        if (callback != null) {
                            callback.success(message, mItem);
                        }
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        if (callback != null) {
                            callback.fail(backStatus, errorCode);
                        }
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 48://get long commands
                int[] commands48 = {28, 115, 30};
                new Thread(new WriteThread(commands48, mItem, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        if (callback != null) {
                            callback.success(message, mItem);
                        }
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        if (callback != null) {
                            callback.fail(backStatus, errorCode);
                        }
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 49://set custom AT command
                int[] commands49 = {28, 119, 30};
                new Thread(new WriteThread(commands49, mItem, new String[]{payload}, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        if (callback != null) {
                            callback.success(message, mItem);
                        }
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        if (callback != null) {
                            callback.fail(backStatus, errorCode);
                        }
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 50://get custom commands
                int[] commands50 = {28, 117, 30};
                new Thread(new WriteThread(commands50, mItem, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        if (callback != null) {
                            callback.success(message, mItem);
                        }
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        if (callback != null) {
                            callback.fail(backStatus, errorCode);
                        }
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 51://set depress commands
                int[] commands51 = {28, 118, 30};
                new Thread(new WriteThread(commands51, mItem, new CommunicateCallback() {
                    @Override
                    public void success(String message) {
                        if (callback != null) {
                            callback.success(message, mItem);
                        }
                    }

                    @Override
                    public void fail(int backStatus, int errorCode) {
                        if (callback != null) {
                            callback.fail(backStatus, errorCode);
                        }
                        showBleError(backStatus);
                    }
                })).start();
                break;
            case 52:
                // Only the 110 result is set. The activity stays open and no command is sent.
                setResult(110);
                break;
            case 160://remote action logs
                // device must be non-null here, because its type and MAC are read directly. The
                // log fragment replaces the current one under the tag "deviceType" and the title
                // changes to "Log".
                Fragment remoteAction = UnionSceneLogFragment.newInstance(device.mDeviceType,
                        device.mDeviceMac,
                        "deviceType");
                replaceFragment(remoteAction, "deviceType");
                initToolbar("Log");
                break;
            default:
                break;
        }
    }

    /**
     * Clears the timer count and every field of every timer in place. mItem.botTimers must be
     * non-null and fully populated, which onCreate guarantees by filling all five slots.
     */
    private void setTimerNone() {
        mItem.mTimerNumber = 0;
        for (WoDevice.BotTimerItem timer : mItem.botTimers) {
            timer.repeat = 0;
            timer.action = 0;
            timer.hour = 0;
            timer.minute = 0;
            timer.intervalTimerSum = 0;
            timer.intervalMode = 0;
            timer.intervalHh = 0;
            timer.intervalMm = 0;
            timer.intervalSs = 0;
        }
    }
}
