package com.valvodor.switchbot.addactivity;

import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseBleScanActivity;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.StepsView;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.fragment.HubStep1Fragment;
import com.valvodor.switchbot.fragment.HubStep2Fragment;
import com.valvodor.switchbot.fragment.HubStep3Fragment;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.BleCallback;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Adds a Wi-Fi device that is set up over BLE (Hub, Hub Plus): page 0 shows how to enter pairing
 * mode, page 1 scans, page 2 takes the name and the Wi-Fi network. The device's settings, network
 * state and key (its IoT topics) are read over BLE; then the SSID, password and "over" packets
 * are written and the network state is polled until the device reports its cloud link, and the
 * device is uploaded and stored.
 */
public class AddHubStepActivity extends BaseBleScanActivity implements OnFragmentInteractionListener {
    private static final String TAG = "AddHubStepActivity";
    /**
     * Separates name, SSID and password in the state-3 message. The builder of that message must
     * use the same string, and no field may contain it.
     */
    private static final String PARAM_SPLIT = ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR";
    /** About 80 s of status polls, 500 ms apart. */
    private static final int MAX_STATUS_POLLS = 160;

    private ViewPager mPager;
    private StepsView mStepView;
    private View mRootLl;
    private HubStep2Fragment mScanFragment;
    private HubStep3Fragment mNetFragment;
    private MaterialDialog mDialog;
    private ExecutorService mExecutor;
    /**
     * Starts as an empty device. It is replaced only when a scanned device parses.
     */
    private WoDevice mDeviceItem = new WoDevice();
    private boolean isNetOK = false;
    /** The device's net key: its serial in the IoT topics. */
    private String mNetKey;
    private byte[] netSSID;
    private byte[] netPassword;

    /**
     * Layout and title are protected so another add flow can reuse this one with its own screen.
     */
    protected int getLayoutId() {
        return R.layout.activity_add_meter_step;
    }

    protected int getTitleId() {
        return R.string.text_add_a_device;
    }

    /** Whether the type byte of the service data (top bit cleared) is a device this flow adds. */
    protected boolean isAddType(int typeByte) {
        return typeByte == WoDevice.WO_BLE_TYPE_LINK || typeByte == WoDevice.WO_BLE_TYPE_LINK_PLUS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPager = findViewById(R.id.pager);
        mStepView = findViewById(R.id.stepView);
        mRootLl = findViewById(R.id.root_ll);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getTitleId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return HubStep1Fragment.newInstance("", "");
                if (position == 1) return HubStep2Fragment.newInstance("", "");
                // ViewPager builds the neighbouring page early, so page 2 can be created while
                // mDeviceItem is still the empty device. setState later passes the real MAC and
                // type.
                return HubStep3Fragment.newInstance(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                // Fragments are captured here, not in getItem, because getItem is not called for
                // fragments the FragmentManager already holds or restored.
                Object fragment = super.instantiateItem(container, position);
                if (fragment instanceof HubStep2Fragment) mScanFragment = (HubStep2Fragment) fragment;
                if (fragment instanceof HubStep3Fragment) mNetFragment = (HubStep3Fragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // The dialog cannot be cancelled, so every success or error path must dismiss it.
        mDialog = new MaterialDialog.Builder(this).content(R.string.communicating).progress(true, 0).cancelable(false).build();
        // One thread handles discoveries and the write/poll loop in order, so the pause() sleeps
        // block only this thread.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    private void goToPage(int page) {
        mPager.setCurrentItem(page, true);
        mStepView.setCompletedPosition(page).drawView();
    }

    @Override
    public void onBackPressed() {
        // Leaving a later page goes back one step and drops any BLE link.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            goToPage(mPager.getCurrentItem() - 1);
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
        }
    }

    @Override
    protected void onBleScanStart() {
        super.onBleScanStart();
        if (mScanFragment != null) mScanFragment.updateScanState(true);
    }

    @Override
    protected void onBleScanStop() {
        super.onBleScanStop();
        if (mScanFragment != null) mScanFragment.updateScanState(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopBleScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a poll that is sleeping in pause().
        mExecutor.shutdownNow();
        WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
    }

    @Override
    public void onFragmentInteraction(int state, String message) {
        Logger.i(TAG, "state:" + state);
        switch (state) {
            case 1:
                goToPage(1);
                break;
            case 2:
                // Scan for up to 10 minutes (600,000 ms).
                startBleScan(10 * 60 * 1000L);
                break;
            case 3: {
                // name, SSID and an optional password
                String[] params = WoUtils.woStringSplit(message, PARAM_SPLIT);
                // The message must hold at least name and SSID. A missing SSID throws here.
                mDeviceItem.mDeviceName = params[0];
                netSSID = params[1].getBytes();
                // With no third field the password is written as zero bytes.
                netPassword = params.length < 3 ? new byte[0] : params[2].getBytes();
                // Firmware after Wi-Fi version 7 takes 0xFF for each space of the SSID.
                if (params[1].contains(" ")) {
                    // Wi-Fi version 7 or lower rejects a spaced SSID. Nothing is written and no
                    // dialog is shown.
                    if (mDeviceItem.wifiVersion <= 7) {
                        showMessage(getString(R.string.ssid_with_space_not_support));
                        return;
                    }
                    // Example: "my net" is sent as 'm','y',0xFF,'n','e','t'.
                    for (int i = 0; i < netSSID.length; i++) {
                        if (netSSID[i] == ' ') netSSID[i] = (byte) 0xff;
                    }
                }
                mDialog.show();
                setNetwork();
                break;
            }
            case 4:
                // already online: only the name is needed
                mDeviceItem.mDeviceName = message;
                uploadDevice();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        // Scan results are parsed off the UI thread, one at a time.
        mExecutor.submit(() -> addDevice(device));
    }

    private void addDevice(DiscoveredBluetoothDevice device) {
        ScanRecord record = device.getScanResult().getScanRecord();
        if (record == null || record.getServiceUuids() == null
                || !record.getServiceUuids().contains(WoBleManager.WOFINGER_SERVICE_PARCEL_UUID)) {
            return;
        }
        byte[] serviceData = record.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        // Needs at least two bytes. The type is read with the top bit cleared, e.g. 0xC8 & 0x7f =
        // 0x48.
        if (serviceData == null || serviceData.length < 2 || !isAddType(serviceData[0] & 0x7f)) {
            return;
        }
        // Devices already in the bond list are skipped.
        if (LocalData.getInstance(this).retWolinkBondList().contains(device.getAddress())) {
            return;
        }
        WoUtils.logInstalBugAndFirebase("add wifi device:" + device.getAddress() + ";" + WoUtils.bytesToHexStringWithoutBlank(serviceData));
        try {
            // Service data that WoDevice cannot parse skips the device and leaves mDeviceItem
            // unchanged.
            mDeviceItem = new WoDevice(serviceData, device.getAddress(), true);
        } catch (Exception e) {
            return;
        }
        // Stopping the scan, the dialog and the BLE connect run on the UI thread.
        mHandler.post(() -> {
            stopBleScan();
            mDialog.show();
            fetchBleInformation();
        });
    }

    /**
     * Reads settings (versions), network state and net key (the IoT topics), one reply starting
     * the next request, then shows the network page.
     */
    private void fetchBleInformation() {
        List<byte[]> cmdList = new ArrayList<>();
        cmdList.add(mDeviceItem.newGetSettingREQPacket());
        cmdList.add(mDeviceItem.newGetNetStatusREQPacket());
        cmdList.add(mDeviceItem.newGetNetKeyREQPacket());
        WoBleManager ble = WoBleManager.getInstance(getApplicationContext());
        ble.connectAndSetCallback(mDeviceItem.mDeviceMac, new BleCallback() {
            @Override
            public void connected() {
            }

            @Override
            public void disConnected() {
            }

            @Override
            public void notifiedReady() {
                // Ids 0, 1 and 2 tag the three requests. Each is written only after the previous
                // reply arrives.
                ble.writeCommand(0, cmdList.get(0));
            }

            @Override
            public void success(int reason, int cmdId, byte[] data) {
                if (cmdId == 0) {
                    if (!WoCommand.isRESPPacketOK(data)) {
                        bleError();
                        return;
                    }
                    mDeviceItem.bleVersion = WoCommand.parseFWVersion(data);
                    mDeviceItem.wifiVersion = WoCommand.parseWifiFirmwareVersion(data);
                    ble.writeCommand(1, cmdList.get(1));
                } else if (cmdId == 1) {
                    // A reply of one byte or less carries no state. isNetOK and the saved Wi-Fi
                    // MAC are left as they are, and the key is still requested.
                    if (data.length > 1) {
                        isNetOK = WoCommand.parseAWSStatus(data);
                        // The Wi-Fi MAC is stored only the first time this BLE address is seen.
                        if (!LocalData.getInstance(AddHubStepActivity.this).isWifiMacExisted(mDeviceItem.mDeviceMac)) {
                            LocalData.getInstance(AddHubStepActivity.this).saveWifiMac(mDeviceItem.mDeviceMac,
                                    SimpleUtils.macToHex(WoCommand.parseWifiMAC(data)));
                        }
                    }
                    ble.writeCommand(2, cmdList.get(2));
                } else if (cmdId == 2) {
                    // The net key becomes the topic serial. For key "ABC": sub
                    // "switchlink/ABC/link_to_app", pub "switchlink/ABC/app_to_link".
                    mNetKey = WoCommand.parseNetKey(data);
                    mDeviceItem.mSubTopic = "switchlink/" + mNetKey + "/link_to_app";
                    mDeviceItem.mPubTopic = "switchlink/" + mNetKey + "/app_to_link";
                    mHandler.post(() -> {
                        mDialog.dismiss();
                        // The link is dropped once the key is read. setNetwork connects again.
                        ble.disConnectDevice();
                        goToPage(2);
                        if (mNetFragment != null) {
                            mNetFragment.setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, isNetOK);
                        }
                    });
                }
            }

            @Override
            public void fail(int reason, int cmdId) {
                bleError();
            }
        });
    }

    /**
     * Writes the SSID, password and "over" packets one after the other, then polls the network
     * state until the device is online (upload), refuses the network, or the polls run out.
     */
    private void setNetwork() {
        // The order is all SSID packets, then all password packets, then the "over" packet. SSID
        // and password may each span several packets.
        List<byte[]> packets = new ArrayList<>(mDeviceItem.newSetNetSSIDREQPacket(netSSID));
        packets.addAll(mDeviceItem.newSetNetPasswordREQPacket(netPassword));
        packets.add(mDeviceItem.newSetNetOverREQPacket());
        byte[] statusPacket = mDeviceItem.newGetNetStatusREQPacket();
        WoBleManager ble = WoBleManager.getInstance(getApplicationContext());
        ble.connectAndSetCallback(mDeviceItem.mDeviceMac, new BleCallback() {
            private int index = 0;
            private int polls = 0;

            @Override
            public void connected() {
            }

            @Override
            public void disConnected() {
            }

            @Override
            public void notifiedReady() {
                // Id 10 marks setup writes and id 40 marks status polls. index counts packets
                // already sent.
                ble.writeCommand(10, packets.get(index++));
            }

            @Override
            public void success(int reason, int cmdId, byte[] data) {
                // Replies are handled on the executor so the pauses do not sleep inside the BLE
                // callback.
                mExecutor.submit(() -> {
                    if (cmdId == 10) {
                        if (!WoCommand.isRESPPacketOK(data)) {
                            bleError();
                        } else if (index < packets.size()) {
                            ble.writeCommand(10, packets.get(index++));
                        } else {
                            // The device gets 3 s after the "over" packet before the first poll.
                            pause(3000);
                            ble.writeCommand(40, statusPacket);
                        }
                    } else if (cmdId == 40) {
                        if (isNetworkDone(data)) {
                            mHandler.post(() -> {
                                // isNetworkDone refreshed isNetOK. A final state without the cloud
                                // link (wrong password, no AP) only closes the dialog, because the
                                // hint was already shown.
                                if (isNetOK) {
                                    uploadDevice();
                                } else {
                                    mDialog.dismiss();
                                }
                            });
                        } else if (++polls > MAX_STATUS_POLLS) {
                            mHandler.post(() -> {
                                mDialog.dismiss();
                                showMessage(R.string.net_configured_error);
                            });
                        } else {
                            pause(500);
                            ble.writeCommand(40, statusPacket);
                        }
                    }
                });
            }

            @Override
            public void fail(int reason, int cmdId) {
                bleError();
            }
        });
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the executor still sees the shutdown.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Shows the network state in the dialog; true once it is final: a wrong password, no access
     * point, or connected with the cloud link up (isNetOK).
     */
    private boolean isNetworkDone(byte[] data) {
        // A short reply is not final and still counts as a poll.
        if (data.length <= 1) {
            return false;
        }
        int wifi = WoCommand.returnWifiStatus(data);
        int aws = WoCommand.returnAWSStatus(data);
        // Side effect: every full status reply updates isNetOK.
        isNetOK = WoCommand.parseAWSStatus(data);
        int hint;
        boolean done = false;
        if (wifi == WoCommand.WIFI_STATUS_STATION_WRONG_PASSWORD) {
            hint = R.string.WIFI_STATUS_STATION_WRONG_PASSWORD;
            done = true;
        } else if (wifi == WoCommand.WIFI_STATUS_STATION_NO_AP_FOUND) {
            hint = R.string.WIFI_STATUS_STATION_NO_AP_FOUND;
            done = true;
        } else if (wifi == WoCommand.WIFI_STATUS_STATION_GOT_IP && aws == WoCommand.AWS_STATUS_IOT_OK) {
            hint = R.string.AWS_STATUS_IOT_OK;
            done = true;
        } else if (wifi == WoCommand.WIFI_STATUS_STATION_CONNECTING) {
            hint = R.string.WIFI_STATUS_STATION_CONNECTING;
        } else {
            hint = R.string.WIFI_STATUS_STATION_IDLE;
        }
        boolean finalDone = done;
        // Called on the executor, so dialog and toast changes are posted to the UI thread.
        mHandler.post(() -> {
            mDialog.setContent(hint);
            if (finalDone) showMessage(hint);
        });
        return done;
    }

    private void bleError() {
        mHandler.post(() -> {
            mDialog.dismiss();
            showMessage(R.string.error_try_again);
        });
        // The disconnect runs on the calling thread, ahead of the posted UI changes.
        WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
    }

    private void uploadDevice() {
        HttpUtils.postDevice(mDeviceItem, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                // The state-4 path has no dialog open yet, so the upload shows it here.
                runOnUiThread(() -> mDialog.show());
            }

            @Override
            public void success(Integer result) {
                mDeviceItem.isUploaded = true;
                LocalData localData = LocalData.getInstance(AddHubStepActivity.this);
                // The bond list entry makes later scans skip this device.
                localData.wolinkBondListAdd(mDeviceItem.mDeviceMac);
                localData.saveAlias(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceName);
                localData.saveNetKey(mDeviceItem.mDeviceMac, mNetKey);
                localData.saveDeviceType(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(AddHubStepActivity.this).useWoDeviceDataDao().insertItems(mDeviceItem);
                runOnUiThread(() -> {
                    mDialog.dismiss();
                    showMessage(R.string.text_add_success);
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void fail(int code, String s, Throwable throwable) {
                runOnUiThread(() -> {
                    mDialog.dismiss();
                    // Code 120 is shown on the network page as a name already in use. Any other
                    // code is shown in a message.
                    if (code == 120 && mNetFragment != null) {
                        mNetFragment.showNameExistTextView();
                    } else {
                        showMessage(getString(R.string.text_add_error) + ";code:" + code);
                    }
                });
            }
        });
    }
}
