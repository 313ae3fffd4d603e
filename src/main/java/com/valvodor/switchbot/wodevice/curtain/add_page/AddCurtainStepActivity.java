package com.valvodor.switchbot.wodevice.curtain.add_page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseBleScanActivity;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.StepsView;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.fragment.RenameFragment;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.BleCallback;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.wodevice.bot.AddBotStep1Fragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.curtain.guide.CurtainUserGuideSelectRailActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Adds a curtain: page one scans for a curtain not yet added and reads its settings, page two
 * names it; it is then uploaded and stored, and the installation guide leads on to calibration.
 * Started with "addStatus" above 0 (the second curtain of a pair), it returns the MAC under
 * "addResult" instead.
 */
public class AddCurtainStepActivity extends BaseBleScanActivity implements OnFragmentInteractionListener {
    private static final String TAG = "AddCurtainStepActivity";
    private static final int REQUEST_GUIDE = 1;
    private ViewPager mPager;
    private CurtainStepPageAdapter mPagerAdapter;
    private WoCurtainDevice mDeviceItem;
    private MaterialDialog mDialog;
    private final Handler mHandler = new Handler();
    /**
     * One thread takes discoveries in turn, so addDevice's check of mDeviceItem and the point
     * where it is set are never interleaved by two results. The first curtain accepted wins.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private int addStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_humidifier_step);
        addStatus = getIntent().getIntExtra("addStatus", 0);
        ((AppCompatTextView) findViewById(R.id.toolbar_title)).setText(R.string.string_smart_curtain);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        mPagerAdapter = new CurtainStepPageAdapter(getSupportFragmentManager());
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        mDialog = new MaterialDialog.Builder(this).content(R.string.communicating).progress(true, 0).cancelable(false).build();
        // Scans for at most 600000 ms, ten minutes. Every restart of the scan uses the same limit.
        startBleScan(600000L);
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        // addDevice reads the Room database, so it runs on the executor rather than the main
        // thread.
        mExecutorService.submit(() -> addDevice(device));
    }

    @Override
    protected void onBleScanStart() {
        super.onBleScanStart();
        mHandler.postDelayed(() -> mPagerAdapter.getStep1Fragment().updateScanState(true), 500);
    }

    @Override
    protected void onBleScanStop() {
        super.onBleScanStop();
        mPagerAdapter.getStep1Fragment().updateScanState(false);
    }

    /**
     * Takes the first curtain heard (pairing or normal advertisement) that is not stored as added.
     */
    private void addDevice(DiscoveredBluetoothDevice device) {
        ScanRecord record = device.getScanResult().getScanRecord();
        List<ParcelUuid> serviceUuids = record == null ? null : record.getServiceUuids();
        // Once a curtain has been taken, later results are ignored until a failure clears
        // mDeviceItem.
        if (mDeviceItem != null || serviceUuids == null || !serviceUuids.contains(WoBleManager.WOFINGER_SERVICE_PARCEL_UUID)) {
            return;
        }
        byte[] serData = record.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        // WoDevice is built from this service data. Anything shorter than 5 bytes is dropped
        // before that is tried.
        if (serData == null || serData.length < 5) {
            return;
        }
        // The top bit of the first byte is masked off, so 0xC3 and 0x43 both give type 0x43.
        int type = serData[0] & 0x7f;
        WoBasicDevice stored = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDevice(device.getAddress());
        // A curtain that is stored but was never uploaded can be added again. One stored as
        // uploaded cannot.
        if ((type != WoDevice.WO_BLE_TYPE_CURTAIN_ADD && type != WoDevice.WO_BLE_TYPE_CURTAIN) || (stored != null && stored.isUploaded)) {
            return;
        }
        // If the data cannot be parsed, mDeviceItem stays null and the next advertisement is
        // tried.
        try {
            mDeviceItem = new WoCurtainDevice(new WoDevice(serData, device.getAddress(), true));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A curtain added on its own leads itself until it is paired.
        mDeviceItem.isMainDevice = true;
        mDeviceItem.inGroup = false;
        // mHandler was made on the main thread, so the scan is stopped and the connection started
        // there.
        mHandler.post(this::fetchBleInformation);
    }

    private void fetchBleInformation() {
        stopBleScan();
        WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(mDeviceItem.mDeviceMac, new BleCallback() {
            @Override
            public void connected() {
            }

            @Override
            public void disConnected() {
            }

            @Override
            public void notifiedReady() {
                // The info request is sent only once notifications are ready, so its reply reaches
                // success.
                WoBleManager.getInstance(getApplicationContext()).writeCommand(0, mDeviceItem.readDeviceInfoCommand());
            }

            @Override
            public void success(int cmd, int cmdID, byte[] data) {
                // A reply that cannot be parsed is handled as a failed connection: reset and scan
                // again.
                try {
                    mDeviceItem.parseDeviceInfo(data);
                    mDeviceItem.bleVersion = WoCommand.parseFWVersion(data);
                } catch (Exception e) {
                    fail(cmd, cmdID);
                    return;
                }
                runOnUiThread(() -> {
                    // The link is closed once the info is read. Page two then offers the alias
                    // LocalData gives for this MAC and type.
                    WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                    mPagerAdapter.getStep2Fragment().updateName(LocalData.getInstance(AddCurtainStepActivity.this).retAlias(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType));
                    mPager.setCurrentItem(1, true);
                    ((StepsView) findViewById(R.id.stepView)).setCompletedPosition(1).drawView();
                });
            }

            @Override
            public void fail(int cmd, int errCode) {
                Logger.i(TAG, "fail:" + errCode);
                // Once the screen is destroyed, no message is shown and no scan is restarted.
                if (isDestroyed()) {
                    return;
                }
                // Clearing it lets addDevice accept a curtain again, including this same one.
                mDeviceItem = null;
                runOnUiThread(() -> {
                    showMessage(R.string.error_unable_connect);
                    startBleScan(600000L);
                });
            }
        });
    }

    @Override
    public void onFragmentInteraction(int tag, String deviceName) {
        // 4 comes from the rename page with the chosen name. 9001 closes the screen. 9002 scans
        // again.
        switch (tag) {
            case 4:
                mDeviceItem.mDeviceName = deviceName;
                upload();
                break;
            case 9001:
                finish();
                break;
            case 9002:
                startBleScan(600000L);
                break;
        }
    }

    private void upload() {
        mDeviceItem.mPubTopic = "no_data";
        mDeviceItem.mSubTopic = "no_data";
        HttpUtils.postDevice(mDeviceItem, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                mDialog.show();
            }

            @Override
            public void success(Integer result) {
                mDialog.dismiss();
                // Set before the Room insert so the stored row is marked uploaded, and addDevice
                // skips this MAC from then on.
                mDeviceItem.isUploaded = true;
                LocalData.getInstance(AddCurtainStepActivity.this).addDeviceUpload(mDeviceItem.mDeviceMac);
                LocalData.getInstance(AddCurtainStepActivity.this).saveDeviceType(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                LocalData.getInstance(AddCurtainStepActivity.this).saveAlias(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceName);
                LocalData.getInstance(AddCurtainStepActivity.this).saveDeviceBleVersion(mDeviceItem.mDeviceMac, mDeviceItem.bleVersion);
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(AddCurtainStepActivity.this).useWoDeviceDataDao().insertItems(mDeviceItem);
                showMessage(R.string.text_add_success);
                // For the second curtain of a pair the guide is skipped, and the caller gets the
                // MAC instead.
                if (addStatus > 0) {
                    setResult(RESULT_OK, new Intent().putExtra("addResult", mDeviceItem.mDeviceMac));
                    finish();
                    return;
                }
                Intent intent = new Intent(AddCurtainStepActivity.this, CurtainUserGuideSelectRailActivity.class);
                intent.putExtra("item", mDeviceItem);
                startActivityForResult(intent, REQUEST_GUIDE);
            }

            @Override
            public void fail(int errorType, String errorCode, Throwable throwable) {
                mDialog.dismiss();
                // 120 is shown as a name clash on the rename page, where another name can be
                // entered.
                if (errorType == 120) {
                    mPagerAdapter.getStep2Fragment().showNameExistTextView();
                } else {
                    // The throwable's message is shown when there is one, otherwise the error
                    // code.
                    showMessage(getString(R.string.text_add_error) + ";code:" + (throwable != null ? throwable.getMessage() : errorCode));
                }
            }
        });
    }

    /**
     * The curtain is added whatever the guide and calibration end with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GUIDE) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discoveries already queued still run. New submissions are refused.
        mExecutorService.shutdown();
        // Closes any link fetchBleInformation left open.
        WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
    }

    /**
     * Each page fragment is created once and kept. This lets the activity update it through the
     * getters even before its page is shown.
     */
    private class CurtainStepPageAdapter extends FragmentStatePagerAdapter {
        private AddBotStep1Fragment step1Fragment;
        private RenameFragment step2Fragment;

        CurtainStepPageAdapter(FragmentManager fm) {
            super(fm);
        }

        AddBotStep1Fragment getStep1Fragment() {
            if (step1Fragment == null) {
                step1Fragment = AddBotStep1Fragment.newInstance(R.string.text_add_wohand_content, R.drawable.curtain_setting_img);
            }
            return step1Fragment;
        }

        RenameFragment getStep2Fragment() {
            if (step2Fragment == null) {
                step2Fragment = RenameFragment.newInstance(getString(R.string.string_smart_curtain), getResources().getStringArray(R.array.curtain_device_type));
            }
            return step2Fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the scan page. Every other position is the rename page.
            return position == 0 ? getStep1Fragment() : getStep2Fragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
