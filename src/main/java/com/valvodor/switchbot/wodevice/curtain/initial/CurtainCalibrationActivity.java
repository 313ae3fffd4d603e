package com.valvodor.switchbot.wodevice.curtain.initial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.curtain.add_page.AddCurtainStepActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置窗帘流程
 * 1. 选择窗帘开合方式
 * 2. 选择双窗帘开合方式
 * 3. 进入校准页
 * 4. 完成校准
 */
public class CurtainCalibrationActivity extends SettingBasicActivity {

    /**
     * Request and callback codes below are matched by value across fragments and onActivityResult,
     * so they must stay distinct within each group.
     */
    private static final String TAG = "CurtainCalibrationActivity";
    public static final int ON_FRAG_CALL_BACK_TO_MODE_SELECT_PAGE = -1;
    public static final int ON_FRAG_CALL_ENTER_ADD_PAGE = 1000;
    public static final int ON_FRAG_CALL_ENTER_INITIALIZE_PAGE = 1001;
    public static final int ON_FRAG_CALL_ENTER_OPEN_TWO_SIDE_PAGE = 1002;
    /*双窗帘配置+持久化后，再插入双窗帘节点前触发此回调*/
    public static final int ON_FRAG_CALL_INSERT_DEVICE_LINKED_LIST = 1003;
    //震动窗帘
    public static final int ON_FRAG_CALL_SHAKE_DEVICE = 1004;
    private static final int START_INITIALIZE_ACTIVITY = 0;
    private static final int START_TWO_CURTAIN_ACTIVITY = 1;
    //添加窗帘界面返回
    private static final int REQUEST_ADD_CURTAIN = 2;
    /**
     * Result code returned to the caller when a two-curtain group was set up or the flow asked to
     * return home; CurtainUserGuideVideoActivity treats it like RESULT_OK.
     */
    public final static int ACTIVITY_RESULT_GROUP_OK = 3;

    private WoDevice currentItem;
    private int pages = 0;
    private int calibrateSource = 0;
    //双窗帘配置时领头窗帘是否往右，务必在写入后再设置值，保证写入失败再次设置不会导致逻辑计算错误
    private int mainDeviceDir = 0;
    private String extraDevMac = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentItem = getIntent().getParcelableExtra("item");
        final boolean isCalibration = getIntent().getBooleanExtra("isCalibration", false);
        // The passed item is wrapped as a WoCurtainDevice so the flow can use curtain-specific
        // fields such as isCalibration.
        currentItem = new WoCurtainDevice(currentItem, true);
        ((WoCurtainDevice) currentItem).isCalibration = isCalibration;
        //是否是重新校准
        Logger.i(TAG, "isCalibration:" + isCalibration);
        calibrateSource = getIntent().getIntExtra("calibrateSource", 0);
        mCommunicationType = 0;
        setNotNeedDisconnectBle(true);
        initToolbar(getString(R.string.text_curtain_open_mode));
    }


    @Override
    protected void onIotServiceConnect(WonderIoTService mService) {
        super.onIotServiceConnect(mService);
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        // Reuses a fragment already tagged "basic" (for example after recreation) so a second
        // mode-select page is not created.
        if (settingFragment == null) {
            settingFragment = CurtainSelectModeFragment.newInstance();
        }
        replaceFragment(settingFragment, "basic");
    }


    @Override
    public void onFragmentInteraction(int callbackId, String value, WoDevice woDevice, OnSettingFragmentListener.ResultCallback resultCallback) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        switch (callbackId) {
            case ON_FRAG_CALL_ENTER_ADD_PAGE: {
                Intent intent = new Intent(this, AddCurtainStepActivity.class);
                intent.putExtra("addStatus", 1);
                startActivityForResult(intent, REQUEST_ADD_CURTAIN);
                break;
            }

            case ON_FRAG_CALL_ENTER_INITIALIZE_PAGE:
                // Mode "2" is the two-curtain path, which carries the partner MAC and lead
                // direction saved by the group write; other modes go through enterCalibration.
                if (value.equals("2")) {
                    Intent intent = new Intent(this, CurtainInitializeActivity.class);
                    intent.putExtra("item", currentItem);
                    //双窗帘配置
                    intent.putExtra("extraItemMac", extraDevMac);
                    intent.putExtra("mainDeviceDirect", mainDeviceDir);
                    intent.putExtra("curtain_init_mode", 2);
                    intent.putExtra("calibrateSource", calibrateSource);
                    startActivityForResult(intent, START_TWO_CURTAIN_ACTIVITY);
                } else {
                    Logger.i(TAG, "isCalibration:" + currentItem.isCalibration);
                    // An already calibrated curtain needs confirmation before calibrating again;
                    // cancelling leaves the user on the current page.
                    if (currentItem.isCalibration) {
                        //已经校准过
                        new MaterialDialog
                                .Builder(this)
                                .content(R.string.already_calibrate_text)
                                .positiveText(R.string.dialog_yes)
                                .negativeText(R.string.dialog_cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        enterCalibration(value);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        //未校准
                        enterCalibration(value);
                    }
                }
                break;

            case ON_FRAG_CALL_BACK_TO_MODE_SELECT_PAGE:
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("basic");
                // The lookup result is overwritten right away, so a fresh mode-select fragment
                // always replaces the current one.
                settingFragment = CurtainSelectModeFragment.newInstance();
                replaceFragment(settingFragment, "basic");
                // The 200 ms delay lets the replaced fragment attach before openTwoSideConfirm is
                // called on it.
                new Handler().postDelayed(() -> ((CurtainSelectModeFragment) settingFragment).openTwoSideConfirm(true), 200);
                break;

            case ON_FRAG_CALL_ENTER_OPEN_TWO_SIDE_PAGE:
                // Any earlier two-side fragment is removed first so only one fragment with this
                // tag exists.
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("curtainOpenTwoSide");
                if (settingFragment != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(settingFragment);
                    transaction.commit();
                }
                settingFragment = CurtainTwoSideModeFragment.newInstance(currentItem);
                initToolbar(getString(R.string.text_curtain_open_two_side));
                replaceFragment(settingFragment, "curtainOpenTwoSide");
                break;

            case ON_FRAG_CALL_INSERT_DEVICE_LINKED_LIST:
                //构建链表
                final ArrayList<String> initDeviceLinks = woDevice.getDeviceLinks();
                // The grouped device gets one more instruction in its write sequence than an
                // ungrouped one.
                int[] inWriteInstruction = woDevice.inGroup ? new int[]{0x1c, 0x9a, 0x99, 0x81, 0x4a, 0x80, 0x92, 0x7a, 0x1e} :
                        new int[]{0x1c, 0x99, 0x81, 0x4a, 0x80, 0x92, 0x7a, 0x1e};

                final String[] inWriteParams = value.split("y4utOEhJf6FWza");
                new Thread(new WriteThread(inWriteInstruction, woDevice, inWriteParams, new CommunicateCallback() {
                    @Override
                    public void success(String content) {
                        /*持久化数据*/
                        String[] split = value.split("bf1FKlcN3;PdBx");
                        // mainDeviceDir and extraDevMac are set only after the write succeeds, so
                        // a failed write followed by a retry does not compute from half-updated
                        // values.
                        mainDeviceDir = Integer.parseInt(split[1]);
                        extraDevMac = inWriteParams[0];
                        // Array length is the group's links plus the incoming links minus one;
                        // every slot must be filled or insertItems gets null entries.
                        final WoBasicDevice[] inWriteDevicePerId = new WoBasicDevice[(((WoCurtainDevice) woDevice).deviceLinks.size() + initDeviceLinks.size() - 1)];
                        int count = 0;
                        try {
                            final ArrayList<String> deviceLinks = ((WoCurtainDevice) woDevice).getDeviceLinks();
                            JSONArray params = new JSONArray();
                            for (String aPair : initDeviceLinks) {
                                // Linked MACs that are not already part of this curtain's links
                                // are read from the local database and stored as standalone lead
                                // devices outside any group.
                                if (!deviceLinks.contains(aPair)) {
                                    /*非本地窗帘设备*/
                                    WoBasicDevice item = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(SimpleUtils.macAddColon(aPair));
                                    item.isMainDevice = true;
                                    item.inGroup = false;
                                    ((Object[]) inWriteDevicePerId)[count] = item;
                                    JSONObject extraObj = new JSONObject();
                                    extraObj.put("device_mac", aPair);
                                    extraObj.put("isMaster", true);
                                    JSONArray jsonArray = new JSONArray();
                                    jsonArray.put(aPair);
                                    extraObj.put("deviceLinks", jsonArray);
                                    extraObj.put("isGroup", false);
                                    params.put(extraObj);
                                    count++;
                                }
                            }
                            // Every member of the new group is both written to the local database
                            // and reported with its role, open direction and links, and marked as
                            // not calibrated.
                            for (WoCurtainDevice item : ((WoCurtainDevice) woDevice).getCurtainGroup()) {
                                inWriteDevicePerId[count++] = item;
                                JSONObject obj = new JSONObject();
                                obj.put("device_mac", item.mDeviceMac.replace(":", ""));
                                obj.put("isMaster", item.isMainDevice());
                                obj.put("isCalibrate", false);
                                obj.put("openDirection", item.getOpenModeText());
                                JSONArray jsonArray = new JSONArray();
                                Iterator linkIterator = item.deviceLinks.iterator();
                                while (linkIterator.hasNext()) {
                                    String deviceMac = (String) linkIterator.next();
                                    jsonArray.put(deviceMac);
                                }
                                obj.put("deviceLinks", jsonArray);
                                obj.put("isGroup", item.inGroup);
                                params.put(obj);
                            }
                            // The server update is sent only when at least one entry was built.
                            if (params.length() > 0) {
                                /*更新上报服务器状态*/
                                updateDeviceNoDialogV3(params.toString());
                            }
                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                                    .useWoDeviceDataDao().insertItems(inWriteDevicePerId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setNotNeedDisconnectBle(true);
                        // After saving, the flow goes straight into two-curtain calibration with
                        // mode "2", using the values just stored.
                        onFragmentInteraction(ON_FRAG_CALL_ENTER_INITIALIZE_PAGE, "2", null, null);
                    }

                    @Override
                    public void fail(int errorType, int errorCode) {
                        showMessage(getString(R.string.error_try_again));
                    }
                })).start();
                break;
            case ON_FRAG_CALL_SHAKE_DEVICE:
                // mItem is pointed at the target device only for this write and restored in both
                // success and fail.
                final WoDevice tempWoDevice = mItem;
                mItem = woDevice;
                final Fragment fi = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // Side controls stay locked while the shake command runs and unlock when it ends,
                // with the "right" value choosing which side.
                if (fi instanceof CurtainTwoSideModeFragment) {
                    if (!TextUtils.isEmpty(value) && value.equals("right")) {
                        ((CurtainTwoSideModeFragment) fi).lockOrUnlockSwitchAndIv(false, true);
                    } else {
                        ((CurtainTwoSideModeFragment) fi).lockOrUnlockSwitchAndIv(false, false);
                    }
                }
                int[] writeInstruction = new int[]{0x9F, 0x1d, 0x1e};
                new Thread(new WriteThread(writeInstruction, woDevice, new String[0], new CommunicateCallback() {
                    @Override
                    public void success(String content) {
                        mItem = tempWoDevice;
                        if (fi instanceof CurtainTwoSideModeFragment) {
                            if (!TextUtils.isEmpty(value) && value.equals("right")) {
                                ((CurtainTwoSideModeFragment) fi).lockOrUnlockSwitchAndIv(true, true);
                            } else {
                                ((CurtainTwoSideModeFragment) fi).lockOrUnlockSwitchAndIv(true, false);
                            }
                        }
                    }

                    @Override
                    public void fail(int errorType, int errorCode) {
                        showMessage(getString(R.string.error_try_again));
                        mItem = tempWoDevice;
                        if (fi instanceof CurtainTwoSideModeFragment) {
                            if (!TextUtils.isEmpty(value) && value.equals("right")) {
                                ((CurtainTwoSideModeFragment) fi).lockOrUnlockSwitchAndIv(true, true);
                            } else {
                                ((CurtainTwoSideModeFragment) fi).lockOrUnlockSwitchAndIv(true, false);
                            }
                        }
                    }
                }, false)).start();
                break;
            default:
                break;
        }
    }

    private void enterCalibration(String curtainMode) {
        Intent intent = new Intent(this, CurtainInitializeActivity.class);
        intent.putExtra("item", currentItem);
        // curtainMode must be a numeric string; anything else makes Integer.valueOf throw.
        intent.putExtra("curtain_init_mode", Integer.valueOf(curtainMode));
        intent.putExtra("calibrateSource", calibrateSource);
        startActivityForResult(intent, START_INITIALIZE_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A home-return request from a child screen wins over the per-request handling and ends
        // the whole flow with the group-success code.
        if (data != null) {
            if (data.getBooleanExtra("back_to_homepage", false) && resultCode == RESULT_OK) {
                setResult(ACTIVITY_RESULT_GROUP_OK);
                finish();
                return;
            }
        }

        switch (requestCode) {
            //校准流程
            case START_INITIALIZE_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            //双窗帘配置流程回调
            case START_TWO_CURTAIN_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    setResult(ACTIVITY_RESULT_GROUP_OK);
                    finish();
                }
                break;

            //添加窗帘流程
            case REQUEST_ADD_CURTAIN:
                // A newly added curtain is offered to the two-side page only if that page is still
                // showing.
                if (resultCode == RESULT_OK && data != null) {
                    String addResult = data.getStringExtra("addResult");
                    Fragment fi = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fi instanceof CurtainTwoSideModeFragment) {
                        //尝试自动加入窗帘
                        ((CurtainTwoSideModeFragment) fi).setDefaultAddCurtain(addResult);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Logger.i(TAG, "onBackPressed:");
        boolean mBackHandle = false;
        //监听返回
        Fragment fi = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment handles back first; only when it does not consume the event does the
        // activity close or pop.
        if (fi instanceof IOnBackPressed) {
            mBackHandle = ((IOnBackPressed) fi).onBackPressed();
        }

        // Leaving the two-side page restores the open-mode title whether or not the fragment
        // consumed the back press.
        if (fi instanceof CurtainTwoSideModeFragment) {
            initToolbar(getString(R.string.text_curtain_open_mode));
        }

        if (!mBackHandle) {
            // Back on the first page cancels the whole flow; on other pages the fragment is
            // removed and normal back handling runs.
            if (fi instanceof CurtainSelectModeFragment) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                removeFragment(fi);
                super.onBackPressed();
            }
        }
    }
}
