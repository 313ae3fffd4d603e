package com.valvodor.switchbot.wodevice.bot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BaseBleScanActivity;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.ScrollAbleViewPager;
import com.valvodor.switchbot.UI.StepsView;
import com.valvodor.switchbot.UI.WrapPopupWindow;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.BleCallback;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.wodevice.BingoActivity;
import com.valvodor.switchbot.wodevice.wobutton.add.AddWoButtonStep2Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Two-page flow for adding a device: page one scans over BLE, page two takes a name and uploads
 * the device.
 */
public class AddBotStepActivity extends BaseBleScanActivity implements OnFragmentInteractionListener {
    private static final String TAG = "AddBotStepActivity";
    private static final int NUM_PAGES = 2;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.stepView)
    StepsView mStepView;
    @BindView(R.id.pager)
    ScrollAbleViewPager mPager;
    @BindView(R.id.content_cl)
    RelativeLayout mContentCl;
    @BindView(R.id.root_ll)
    LinearLayout mRootLl;
    WoDevice mDeviceItem = new WoDevice();
    WoButtonStepPageAdapter mPagerAdapter;
    protected MaterialDialog mDialog;

    private Handler mHandler;
    private int addStatus = 0;
    private ExecutorService mExecutorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_humidifier_step);
        addStatus = getIntent().getIntExtra("addStatus", 0);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        // Scan callbacks are handed to a single-thread executor, so addDevice runs off the main
        // thread (it queries the Room database) and discovered devices are handled one at a time,
        // in order.
        mExecutorService.submit(() -> addDevice(device));
    }

    @Override
    protected void onBleScanStop() {
        super.onBleScanStop();
        mPagerAdapter.getStep1Fragment().updateScanState(false);
    }

    @Override
    protected void onBleScanStart() {
        super.onBleScanStart();
        // The scanning indicator is switched on after a 500 ms delay, not at once.
        mHandler.postDelayed(() -> mPagerAdapter.getStep1Fragment().updateScanState(true), 500);
    }

    private void addDevice(DiscoveredBluetoothDevice device) {
        final String mac = device.getAddress();
        Logger.v("AddBotStepActivity;address:" + mac);
        // The RSSI is read and discarded.
        device.getRssi();
        final ScanRecord record = device.getScanResult().getScanRecord();
        WoUtils.logInstalBugAndFirebase("添加wobutton，扫描到mac：" + mac
                + "record: " + (record == null ? "null" : record.toString()));
        Logger.d(TAG, "添加wobutton，扫描到mac：" + mac
                + "record: " + (record != null ? record.toString() : "null"));
        // Devices with no scan record, no service UUID list, or lacking the finger service UUID
        // are skipped without logging beyond the lines above.
        if (record == null) {
            return;
        }
        List<ParcelUuid> serviceUuids = record.getServiceUuids();
        if (serviceUuids == null) {
            return;
        }
        // 过滤条件
        if (!serviceUuids.contains(WoBleManager.WOFINGER_SERVICE_PARCEL_UUID))
            return;

        WoDevice tempItem = null;

        byte[] serData = record.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        //特殊处理有serData数据的指令
        if (serData != null) {
            // At least two bytes are required; only byte 0 is read here, and its top bit is masked
            // off, so for example 0xC2 & 0x7f gives 0x42.
            if (serData.length < 2) {
                return;
            }
            int tempModel = (serData[0] & 0x7f);
            WoBasicDevice basicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDevice(mac);
            //处理按钮/微动
            boolean isHaveAdd = basicDevice != null && basicDevice.isUploaded;// 已经存在
            // Any other model byte, or a device already added, ends handling for this result.
            if (tempModel == 0x42 && !isHaveAdd) {
                WoUtils.logInstalBugAndFirebase("addWoButton：" + mac + ";" + WoUtils.bytesToHexStringWithoutBlank(serData));
                Logger.d(TAG, "addWoButton：" + mac + ";" + WoUtils.bytesToHexStringWithoutBlank(serData));
                try {
                    tempItem = new WoDevice(new WoDevice(serData, mac, true));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                return;
            }
        } else if (record.getDeviceName() == null) {
            Logger.e(TAG, "unable to catch device name");
            return;
        }
        // 没有可添加的设备
        if (tempItem == null) {
            return;
        }
        // Only the latest accepted device is kept; a later match replaces the earlier one.
        this.mDeviceItem = tempItem;
        // The connection is started from the main-thread handler, not the executor thread.
        mHandler.post(() -> fetchBleInformation(mDeviceItem));
    }

    //控制类指令类型
    public void fetchBleInformation(WoDevice device) {
        Log.i(TAG, "do linker ble");
        stopBleScan();

        final List<byte[]> cmdList = new ArrayList<>();
        cmdList.add(device.newGetSettingREQPacket());
        cmdList.add(device.newGetHardWareVREQPacket());

        WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(device.mDeviceMac, new BleCallback() {
            int linkedListIndex = 0;

            @Override
            public void connected() {
            }

            @Override
            public void disConnected() {
            }

            @Override
            public void success(int cmd, int cmdID, byte[] data) {
                WoUtils.logInstalBugAndFirebase("fetchBleCommandCallBack: " + WoUtils.bytesToHexStringWithoutBlank(data) + ";id: " + cmdID);
                Logger.d(TAG, "fetchBleCommandCallBack: " + WoUtils.bytesToHexStringWithoutBlank(data) + ";id: " + cmdID);
                switch (cmdID) {
                    case 0:
                        if (WoCommand.isRESPPacketOK(data)) {
                            // The firmware version is parsed from the settings response and saved
                            // to local data after upload.
                            mDeviceItem.bleVersion = WoCommand.parseFWVersion(data);
                            WoBleManager.getInstance(getApplicationContext()).writeCommand(1, cmdList.get(1));
                        } else {
                            bleError();
                        }
                        break;
                    case 1:
                        if (WoCommand.isRESPPacketOK(data)) {
                            try {
                                // Byte 2 of the hardware response is stored; a shorter response is
                                // caught, so the flow goes on with the version left as it was.
                                mDeviceItem.hardWareVersion = data[2];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Moving to page two and drawing the step view must run on the UI
                            // thread; the device is disconnected once both queries succeed.
                            runOnUiThread(() -> {
                                mPagerAdapter.getStep2Fragment().updateName(mDeviceItem.mDeviceMac);
                                mPager.setCurrentItem(1, true);
                                mStepView.setCompletedPosition(1).drawView();
                                WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                            });
                            Logger.i(TAG, "硬件版本:" + WoUtils
                                    .bytesToHexStringWithoutBlank(data));
                        } else {
                            bleError();
                        }
                        break;
                }
            }

            @Override
            public void fail(int cmd, int errCode) {
                Log.i(TAG, "fail:" + errCode);
                // Failures after the activity is destroyed are ignored so no UI is shown on a dead
                // window.
                if (isDestroyed()) return;
                //标识uuid连接失败
                if (cmd == 1) {
                    showMessage(R.string.error_unable_connect);
                }
                bleError();
            }

            @Override
            public void notifiedReady() {
                WoBleManager.getInstance(getApplicationContext()).writeCommand(0, cmdList.get(0));
            }
        });
    }


    private void bleError() {
        runOnUiThread(() -> {
            new WrapPopupWindow(AddBotStepActivity.this, R.layout.dialog_add_hub_fail).showOnAnchor(mRootLl, 0, 0);
            showMessage("Error,please try again!");
        });
    }

    private void initView() {
        mToolbarTitle.setText(R.string.string_smart_button);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Instantiate a PagerAdapter.
        mPagerAdapter = new WoButtonStepPageAdapter(getSupportFragmentManager());
        // Page two is created with the MAC of mDeviceItem at the time the adapter first asks for
        // it.
        mPager.setOffscreenPageLimit(0);
        mPager.setAdapter(mPagerAdapter);
        mHandler = new Handler();
        // The progress dialog cannot be cancelled, so it stays up until the upload callback
        // dismisses it.
        mDialog = new MaterialDialog.Builder(this).content(R.string.communicating).progress(true, 0).cancelable(false).build();
        mExecutorService = Executors.newSingleThreadExecutor();
    }


    @Override
    public void onFragmentInteraction(int tag, String deviceName) {
        switch (tag) {
            // Tag 4 saves the entered name and uploads, 9001 closes the flow, 9002 restarts
            // scanning for 600000 ms (ten minutes).
            case 4:
                //保存设备名并上传
                mDeviceItem.mDeviceName = deviceName;
                uploadLinkToDB();
                break;
            case 9001:
                finish();
                break;
            case 9002:
                startBleScan(600000L);
                break;
        }
    }

    private class WoButtonStepPageAdapter extends FragmentStatePagerAdapter {

        private AddBotStep1Fragment mStep1Fragment;

        /**
         * Creates a step-one fragment lazily if the pager has not built one yet, so scan-state
         * updates always have a target.
         */
        public AddBotStep1Fragment getStep1Fragment() {
            if (mStep1Fragment == null)
                //first page
                mStep1Fragment = AddBotStep1Fragment.newInstance(R.string.text_add_wohand_content, R.drawable.add_button_icon);
            return mStep1Fragment;
        }

        public AddWoButtonStep2Fragment getStep2Fragment() {
            // Null until the pager has built page two.
            return step2Fragment;
        }

        private AddWoButtonStep2Fragment step2Fragment;

        public WoButtonStepPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    //first page
                    mStep1Fragment = AddBotStep1Fragment.newInstance(R.string.text_add_wohand_content, R.drawable.add_button_icon);
                    return mStep1Fragment;
                case 1:
                    step2Fragment = AddWoButtonStep2Fragment.newInstance(mDeviceItem.mDeviceMac, new String[]{mDeviceItem.mDeviceType});
                    return step2Fragment;
                default:
                    //first page
                    mStep1Fragment = AddBotStep1Fragment.newInstance(R.string.text_add_wohand_content, R.drawable.add_button_icon);
                    return mStep1Fragment;
            }
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    private void dismissDialog() {
        if (mDialog != null && !isDestroyed()) {
            mDialog.dismiss();
        }
    }

    private void showDialog() {
        mDialog.show();
    }

    /**
     * 上传服务器绑定
     */
    private synchronized void uploadLinkToDB() {
        // Both topics are set to the placeholder "no_data" before posting.
        mDeviceItem.mPubTopic = "no_data";
        mDeviceItem.mSubTopic = "no_data";
        HttpUtils.postDevice(mDeviceItem, new HttpCallBack<Integer>() {
            @Override
            public void success(Integer result) {
                dismissDialog();
                // The device is flagged as uploaded before it is written to the Room database, so
                // a later scan of the same MAC is treated as already added.
                mDeviceItem.isUploaded = true;
                LocalData.getInstance(AddBotStepActivity.this).wolinkBondListAdd(mDeviceItem.mDeviceMac);
                LocalData.getInstance(AddBotStepActivity.this).saveAlias(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceName);
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(AddBotStepActivity.this).useWoDeviceDataDao()
                        .insertItems(mDeviceItem);
                fetchNetKey(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(mDeviceItem.mDeviceMac, mDeviceItem.bleVersion);
                LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(mDeviceItem.mDeviceMac, mDeviceItem.wifiVersion);
                showMessage(R.string.text_add_success);
                // Result and finish are delayed 500 ms so the success message can show; when
                // addStatus is above 0 the caller also gets the MAC under "addResult".
                mHandler.postDelayed(() -> {
                    if (addStatus > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("addResult", mDeviceItem.mDeviceMac);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }, 500);
                // When the flow was started with an addStatus above 0, the follow-up screen is
                // skipped.
                if (addStatus > 0) {
                    return;
                }
                //添加成功，提示Senser使用方法
                {
                    WoUtils.logInstalBugAndFirebase("Add sensor success");
                    Intent intent = new Intent(AddBotStepActivity.this, BingoActivity.class);
                    startActivityForResult(intent, 0);
                }
            }

            @Override
            public void fail(int errorType, String errorCode, Throwable throwable) {
                dismissDialog();
                // On failure the MAC is taken off the local bond list so a retry starts clean.
                LocalData.getInstance(AddBotStepActivity.this).wolinkBondListDelete(mDeviceItem.mDeviceMac);
                // Error type 120 means the name already exists and is shown on the naming page
                // instead of a message.
                if (errorType == 120) {

                    mPagerAdapter.getStep2Fragment().showNameExistTextView();
                } else {
                    if (throwable != null) {
                        showMessage(getString(R.string.text_add_error) + ";error:" + throwable.getMessage());
                    } else {
                        showMessage(getString(R.string.text_add_error) + ";code:" + errorCode);
                    }
                }

            }

            @Override
            public void start() {
                showDialog();
            }
        });
    }

    /**
     * 本地缓存设备类型和名称
     */
    private void fetchNetKey(String mac, String model) {
        LocalData.getInstance(this).saveDeviceType(mac, model);
        LocalData.getInstance(this).saveAlias(mac, mDeviceItem.mDeviceName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any BLE connection still open is closed when the screen goes away.
        WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
    }


}
