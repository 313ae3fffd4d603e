package com.valvodor.switchbot.addactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseBleScanActivity;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.StepsView;
import com.valvodor.switchbot.UI.WrapPopupWindow;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.fragment.HubStep1Fragment;
import com.valvodor.switchbot.fragment.RenameFragment;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.BleCallback;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Three-page pairing flow for a meter: page 0 scans, page 2 renames the found device, page 1
 * follows a successful upload. Pages are not visited in index order; the BLE handshake jumps from
 * 0 to 2, and the upload jumps back to 1.
 */
public class AddMeterStepActivity extends BaseBleScanActivity implements OnFragmentInteractionListener {
    private static final String TAG = "AddMeterStepActivity";
    private static final int REQUEST_CODE = 0;
    private static final int NUM_PAGES = 3;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.stepView)
    StepsView mStepView;
    @BindView(R.id.content_cl)
    RelativeLayout mContentCl;
    @BindView(R.id.root_ll)
    LinearLayout mRootLl;
    private HubStepPagerAdapter mPagerAdapter;
    private Handler mHandler;
    private WoDevice mDeviceItem = new WoDevice();
    public byte[] netSSID;
    public byte[] netPassword;
    public int devRegion = 0;
    public int wifiFwVersion = 0;
    public static final int WO_PLUS_SSID_SUPPORT_V = 11;
    public static final int WO_HUB_SSID_SUPPORT_V = 32;
    private int fw_version;//蓝牙固件版本
    protected MaterialDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meter_step);
        ButterKnife.bind(this);
        mToolbarTitle.setText(R.string.text_add_meter);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        mPagerAdapter = new HubStepPagerAdapter(getSupportFragmentManager());
        // A limit below 1 is treated by ViewPager as 1, so neighbouring pages are still created
        // and kept.
        mPager.setOffscreenPageLimit(0);
        mPager.setAdapter(mPagerAdapter);
        mHandler = new Handler();
        // Not cancelable, so it must be dismissed in code. dismissDialog skips this once the
        // activity is destroyed.
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.communicating)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        addDevice(device);
    }

    @Override
    protected void onBleScanStop() {
        super.onBleScanStop();
        mPagerAdapter.getHubStep1Fragment().updateScanState(false);
    }

    @Override
    protected void onBleScanStart() {
        super.onBleScanStart();
        // The delay keeps the scanning state from showing before the fragment may be ready. The
        // post is not removed in onDestroy, so it can run after the activity is gone.
        mHandler.postDelayed(() -> mPagerAdapter.getHubStep1Fragment().updateScanState(true), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any BLE link left open by an unfinished handshake when the screen goes away.
        getBleManager().disConnectDevice();
    }

    @Override
    public void onBackPressed() {
        // Back returns from the rename page to page 0, otherwise steps the pager down by one
        // index, and only leaves the activity from page 0.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            int target = mPager.getCurrentItem() == 2 ? 0 : mPager.getCurrentItem() - 1;
            Log.i(TAG, "current:" + target);
            mPager.setCurrentItem(target);
            mStepView.setCompletedPosition(mPager.getCurrentItem()).drawView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scanning stops whenever the screen is no longer visible. It is restarted only by the
        // type 1 interaction.
        stopBleScan();
    }

    @Override
    public void onFragmentInteraction(int type, String value) {
        Log.i(TAG, "payload:" + value);
        switch (type) {
            case 1:
                startBleScan(600000);
                break;
            case 2:
                // The value must split into at least two parts, name then SSID, with the password
                // as an optional third part. With fewer than two parts, tmp[1] throws.
                String[] tmp = WoUtils.woStringSplit(value, ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR");
                mDeviceItem.mDeviceName = tmp[0];
                netSSID = tmp[1].getBytes();
                if (tmp.length < 3) {
                    netPassword = new byte[0];
                } else {
                    netPassword = tmp[2].getBytes();
                }
                // SSIDs containing spaces are accepted only when wifiFwVersion is above 7. In that
                // case each space byte is rewritten as 0xFF in netSSID, while tmp[1] keeps the
                // spaces.
                if (tmp[1].contains(" ")) {
                    if (wifiFwVersion > 7) {
                        for (int i = 0; i < netSSID.length; i++) {
                            if (netSSID[i] == (byte) 32) {
                                netSSID[i] = (byte) 255;
                            }
                        }
                    } else {
                        showMessage(getString(R.string.ssid_with_space_not_support));
                        return;
                    }
                }
                showDialog();
                break;
            case 4:
                mDeviceItem.mDeviceName = value;
                uploadLinkToDB();
                break;
            case 5:
                // The 500 ms delay lets the step finish on screen before the result is set and the
                // activity closes. The log line below runs first.
                mHandler.postDelayed(() -> {
                    setResult(RESULT_OK);
                    finish();
                }, 500);
                WoUtils.logInstalBugAndFirebase("Add sensor success");
                break;
        }
    }

    private WoBleManager getBleManager() {
        return WoBleManager.getInstance(getApplicationContext());
    }

    /**
     * 1、get_setting（蓝牙固件版本）
     * 2、请求hardware_version，然后显示名字输入框
     */

    public void fetchBleInformation(WoDevice woDevice) {
        Log.i(TAG, "do linker ble");
        final List<byte[]> cmdList = new ArrayList<>();
        cmdList.add(woDevice.newGetSettingREQPacket());
        cmdList.add(woDevice.newGetHardWareVREQPacket());
        // The time packet carries epoch seconds as 8 big-endian bytes plus the zone offset in
        // whole hours shifted by 12. For example, UTC+8 gives 8+12=20 and UTC-5 gives 7. Integer
        // division drops half hours, so UTC+5:30 gives 17.
        cmdList.add(woDevice.newSetCommonTimeAndStoneREQPacket(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 1000).array(), TimeZone.getDefault().getRawOffset() / 3600000 + 12));
        getBleManager().connectAndSetCallback(woDevice.mDeviceMac, new BleCallback() {
            @Override
            public void success(int commandReason, int cmdId, byte[] response) {
                WoUtils.logInstalBugAndFirebase("fetchBleInformationCallBack: " + WoUtils.bytesToHexStringWithoutBlank(response) + ";id: " + cmdId);
                switch (cmdId) {
                    case 0:
                        if (!WoCommand.isRESPPacketOK(response)) {//错误
                            bleError();
                            return;
                        }
                        // bleVersion must be stored before the chain continues, because the rest
                        // of the flow works from mDeviceItem.
                        mDeviceItem.bleVersion = WoCommand.parseFWVersion(response);
                        getBleManager().writeCommand(1, cmdList.get(1));//写入第二条命令
                        break;
                    case 1:
                        if (!WoCommand.isRESPPacketOK(response)) {//错误
                            bleError();
                            return;
                        }
                        try {
                            // A reply shorter than 3 bytes leaves hardWareVersion unchanged
                            // instead of aborting pairing.
                            mDeviceItem.hardWareVersion = response[2];//蓝牙硬件版本
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Pager and view changes must happen on the main thread, and the callback
                        // may arrive on another thread. The time packet goes out under id 2
                        // while the rename page shows.
                        runOnUiThread(() -> {
                            mPager.setCurrentItem(2, true);
                            mStepView.setCompletedPosition(1).drawView();
                            mPagerAdapter.getRenameFragment().updateName(mDeviceItem.mDeviceMac);
                            getBleManager().writeCommand(2, cmdList.get(2));
                        });
                        Logger.i(TAG, "硬件版本:" + WoUtils.bytesToHexStringWithoutBlank(response));
                        break;
                    case 2:
                        // The time packet's reply ends the handshake and drops the link.
                        getBleManager().disConnectDevice();
                        break;
                }
            }

            @Override
            public void fail(int commandReason, int errorCode) {
                Log.i(TAG, "fail:" + errorCode);
                // After destroy, no message or popup is shown, because the window is gone.
                if (isDestroyed()) {
                    return;
                }
                // Only reason 1 adds the connection message. Every failure that gets past the
                // destroy check still shows the error popup.
                if (commandReason == 1) {
                    showMessage(R.string.error_unable_connect);
                }
                bleError();
            }

            @Override
            public void connected() {
            }

            @Override
            public void disConnected() {
            }

            @Override
            public void notifiedReady() {
                getBleManager().writeCommand(0, cmdList.get(0));
            }

        });
    }

    /**
     * Ble error dialog;
     */
    private void bleError() {
        runOnUiThread(() -> {
            WrapPopupWindow window = new WrapPopupWindow(AddMeterStepActivity.this, R.layout.dialog_add_hub_fail);
            window.showOnAnchor(mRootLl, 0, 0);
            showMessage("Error,please try again!");
        });
    }


    /**
     * 将 mac、名字发到服务器，并存入本地数据库
     */
    private synchronized void uploadLinkToDB() {
        // The server call below sends these placeholder topic values for this device.
        mDeviceItem.mPubTopic = "no_data";
        mDeviceItem.mSubTopic = "no_data";

        // On success the MAC is bonded locally, aliased, stored in Room and saved as a meter, then
        // the pager moves to page 1. On failure the bond entry is removed. Code 120 is reported in
        // the name field; other failures go to a message.
        HttpUtils.postDevice(mDeviceItem, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                showDialog();
            }

            @Override
            public void success(Integer response) {
                dismissDialog();
                mDeviceItem.isUploaded = true;
                LocalData.getInstance(AddMeterStepActivity.this).wolinkBondListAdd(mDeviceItem.mDeviceMac);
                LocalData.getInstance(AddMeterStepActivity.this).saveAlias(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceName);
                // The Room insert is called from the HTTP callback, so it runs on whatever thread
                // that callback uses.
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(AddMeterStepActivity.this).useWoDeviceDataDao().insertItems(mDeviceItem);
                fetchNetKey(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                showMessage(R.string.text_add_success);
                mPager.setCurrentItem(1, true);
                mStepView.setCompletedPosition(2).drawView();
            }

            @Override
            public void fail(int code, String responseString, Throwable throwable) {
                dismissDialog();
                LocalData.getInstance(AddMeterStepActivity.this).wolinkBondListDelete(mDeviceItem.mDeviceMac);
                if (code == 120) {//name exist
                    mPagerAdapter.getRenameFragment().showNameExistTextView();
                } else if (throwable != null) {
                    showMessage(getString(R.string.text_add_error) + ";error:" + throwable.getMessage());
                } else {
                    showMessage(getString(R.string.text_add_error) + ";code:" + responseString);
                }
            }
        });
    }


    private void dismissDialog() {
        if (mDialog != null && !isDestroyed()) {
            mDialog.dismiss();
        }
    }


    private void showDialog() {
        mDialog.show();
    }


    private void fetchNetKey(String mDeviceMac, String mDeviceType) {
        // Storing the MAC in the meter list is what makes addDevice skip this device in later
        // scans.
        LocalData.getInstance(this).saveMeter(mDeviceMac);
        LocalData.getInstance(this).saveDeviceType(mDeviceMac, mDeviceType);
        LocalData.getInstance(this).saveAlias(mDeviceMac, mDeviceItem.mDeviceName);
    }


    /**
     * FragmentStatePagerAdapter may recreate fragments; each getItem call replaces the cached
     * references. Until getItem runs for position 2, getRenameFragment returns null.
     */
    private class HubStepPagerAdapter extends FragmentStatePagerAdapter {

        private MeterStep1Fragment mSensorStep1Fragment;
        private RenameFragment mRenameFra;
        private MeterStep2Fragment sensorStep2Fragment;

        public MeterStep1Fragment getHubStep1Fragment() {
            // If the page has not been created yet, the fragment returned here is a separate
            // instance that the pager does not show.
            if (mSensorStep1Fragment == null) {
                mSensorStep1Fragment = MeterStep1Fragment.newInstance("test1", "test2");
            }
            return mSensorStep1Fragment;
        }

        public MeterStep2Fragment getHubStep3Fragment() {
            return sensorStep2Fragment;
        }

        public RenameFragment getRenameFragment() {
            return mRenameFra;
        }

        public HubStepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return mSensorStep1Fragment = MeterStep1Fragment.newInstance("test1", "test2");
                case 1:
                    return sensorStep2Fragment = MeterStep2Fragment.newInstance("test1", "test2");
                case 2:
                    return mRenameFra = RenameFragment.newInstance("text", new String[]{"Meter"});
                default:
                    // Never reached while getCount is 3.
                    return HubStep1Fragment.newInstance("test1", "test2");
            }
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    private void addDevice(DiscoveredBluetoothDevice device) {
        device.getRssi();
        ScanRecord scanRecord = device.getScanResult().getScanRecord();
        WoUtils.logInstalBugAndFirebase("添加meter，扫描到mac：" + device.getAddress()
                + "record: " + (scanRecord == null ? "null" : scanRecord.toString()));
        // Only advertisements that list the service UUID and carry service data whose first byte,
        // with the top bit masked, equals 0x74 are treated as meters. Anything else is silently
        // dropped.
        if (scanRecord == null) {
            return;
        }
        List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
        if (serviceUuids == null) {
            return;
        }
        if (!serviceUuids.contains(WoBleManager.WOFINGER_SERVICE_PARCEL_UUID)) {
            return;
        }
        WoDevice woDevice = null;
        String tmpMacAddress = device.getAddress();
        byte[] mServiceData = scanRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        if (mServiceData != null) {
            // At least 2 bytes are required before the WoDevice parser is used. Parse failures
            // skip the device without stopping the scan.
            if (mServiceData.length < 2) {
                return;
            }
            if ((byte) (mServiceData[0] & 0x7f) != 0x74)
                return;
            Log.i(TAG, "addMeter：" + tmpMacAddress + ";" + WoUtils.bytesToHexStringWithoutBlank(mServiceData));
            WoUtils.logInstalBugAndFirebase("addMeter：" + tmpMacAddress + ";" + WoUtils.bytesToHexStringWithoutBlank(mServiceData));
            try {
                woDevice = new WoDevice(mServiceData, tmpMacAddress, true);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (woDevice != null) {
            Log.i(TAG, "device type:" + woDevice.mDeviceType + ";address:" + woDevice.mDeviceMac);
            switch (woDevice.mDeviceType) {
                case "WoMeter":
                case "WoMeter_T":
                    List<String> meterList = LocalData.getInstance(this).getWoMeterList();
                    WoUtils.logInstalBugAndFirebase("scan meterList：" + meterList.toString());
                    // Meters already in the local meter list are ignored, so scanning continues
                    // until a new one shows up.
                    boolean isHubBonded = meterList.contains(woDevice.mDeviceMac);
                    WoUtils.logInstalBugAndFirebase("isHubBonded：" + isHubBonded);

                    if (!isHubBonded) {
                        // The scan stops before connecting, so only the first new meter found is
                        // paired. mDeviceItem is replaced by the scanned device, dropping any name
                        // set earlier.
                        stopBleScan();
                        mDeviceItem = woDevice;
                        fetchBleInformation(woDevice);
                    }
                    break;
            }
        }
    }
}
