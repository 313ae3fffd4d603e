package com.valvodor.switchbot.addactivity;

import android.app.Activity;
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
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseBleScanActivity;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.StepsView;
import com.valvodor.switchbot.UI.WrapPopupWindow;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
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

public class AddFanStepActivity extends BaseBleScanActivity implements OnFragmentInteractionListener {
    private static final String TAG = "AddFanStepActivity";
    public static final int FRAG_CALL_ADD_FAN_STEP_1 = 1;

    private static final int NUM_PAGES = 2;
    protected MaterialDialog mDialog;
    private Handler mHandler;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.stepView)
    StepsView mStepView;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.content_cl)
    RelativeLayout mContentCl;
    WoDevice mDeviceItem = new WoDevice();
    private FanStepPageAdapter mPagerAdapter;
    private WrapPopupWindow mPopupWindow;
    private ExecutorService mExecutorService;
    public byte[] netSSID;
    public byte[] netPassword;
    private int scanSsidNumber;
    private List<String> ssIdNameList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fan_step);
        ButterKnife.bind(this);
        mToolbarTitle.setText(R.string.title_add_fan);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mPagerAdapter = new FanStepPageAdapter(getSupportFragmentManager());

        // ViewPager treats values below 1 as 1, so the neighbouring page is still created.
        mPager.setOffscreenPageLimit(0);
        mPager.setAdapter(mPagerAdapter);
        mHandler = new Handler();
        mDialog = new MaterialDialog.Builder(this).content(R.string.communicating).progress(true, 0).cancelable(false).build();
        // One worker thread runs all callback handling in order, which lets handlers block with
        // Thread.sleep without reordering replies.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        mExecutorService.submit(() -> addDevice(device));
    }

    @Override
    protected void onBleScanStop() {
        super.onBleScanStop();
    }

    @Override
    protected void onBleScanStart() {
        super.onBleScanStart();
        // Delayed so the first page fragment exists; getStep1Fragment returns null until the pager
        // has created page 0.
        mHandler.postDelayed(()->mPagerAdapter.getStep1Fragment().updateScanState(true),500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            WoBleManager.getInstance(this.getApplicationContext()).disConnectDevice();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back on a later page steps the pager back one page instead of leaving.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();

        } else {
            Log.i(TAG, "current:" + (mPager.getCurrentItem() - 1));
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            mStepView.setCompletedPosition(mPager.getCurrentItem()).drawView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopBleScan();
    }

    @Override
    public void onFragmentInteraction(int fragmentId, String payload) {
        Logger.i(TAG, "payload:" + payload);
        switch (fragmentId) {
            case FRAG_CALL_ADD_FAN_STEP_1:
                // Scan runs for 10 * 60 * 1000 = 600000 ms, ten minutes.
                startBleScan(10 * 60 * 1000);
                break;
            case 3:
                //enter wifi password and wifi ssid
                String[] paramStrings = WoUtils.woStringSplit(payload, ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR");
                mDeviceItem.mDeviceName = paramStrings[0];
                netSSID = paramStrings[1].getBytes();
                // Only name and SSID are required; without a third field the password is empty and
                // no password packets may be produced.
                if (paramStrings.length < 3) {
                    netPassword = new byte[0];
                } else {
                    netPassword = paramStrings[2].getBytes();
                }
                showDialog();
                setSsidAndPassWord();
                break;
            case 4:
                mDeviceItem.mDeviceName = payload;
                uploadLinkToDB();
                break;
        }
    }


    /**
     * Sends SSID packets, then password packets, then the finish packet, then polls network status
     * until a final state or the timeout.
     */
    private void setSsidAndPassWord() {
        ArrayList<byte[]> ssIdPacketList = mDeviceItem.newSetNetSSIDREQPacket(netSSID);
        ArrayList<byte[]> pktList = mDeviceItem.newSetNetPasswordREQPacket(netPassword);
        byte[] overPacket = mDeviceItem.newSetNetOverREQPacket();
        byte[] statusPacket = mDeviceItem.newGetNetStatusREQPacket();
        WoUtils.logInstalBugAndFirebase("start set ssID");
        mHandler.post(() -> {
            mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
        });

        WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(mDeviceItem.mDeviceMac, new BleCallback() {
            // State for one provisioning run; a new callback is created per run so counters start
            // fresh.
            int netState;
            int checkProgressCount = 0;
            private long timeStamp = 0;
            private boolean isSsidReset = false;


            private int comIndex = 0;

            @Override
            public void fail(int error, int code) {
                WoUtils.logInstalBugAndFirebase("set ssID fail:" + error);
                mHandler.post(() -> {
                    dismissDialog();
                    showMessage(R.string.error_try_again);
                    try {
                        WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void connected() {
                Logger.i(TAG, "Rx connect connectDevice");
            }

            @Override
            public void notifiedReady() {
                Logger.i(TAG, "Rx notifiedReady");
                timeStamp = System.currentTimeMillis();
                isSsidReset = false;
                setDialogContent(getResources().getString(R.string.WIFI_STATUS_STATION_IDLE));
                // Sending starts from SSID packet 0; success replies with source 10 send the
                // remaining ones in order.
                WoBleManager.getInstance(getApplicationContext()).writeCommand(0x0A, ssIdPacketList.get(comIndex));
                comIndex++;
            }

            @Override
            public void disConnected() {
                // On disconnect a settings request is written to the same manager.
                WoBleManager.getInstance(getApplicationContext()).writeCommand(0x00, mDeviceItem.newGetSettingREQPacket());
            }

            @Override
            public void success(int sourceCommand, int protocolSrc, byte[] payload) {
                mExecutorService.submit(() -> {
                    if (WoCommand.isRESPPacketOK(payload)) {
                        switch (protocolSrc) {
                            case 10:
                                // comIndex walks the SSID packets first; after the last one it is
                                // reused for the password packets and set to 1 because packet 0 is
                                // written here.
                                if (comIndex >= ssIdPacketList.size()) {
                                    // An empty password list skips straight to the finish command.
                                    if (pktList.size() == 0) {
                                        WoBleManager.getInstance(getApplicationContext()).writeCommand(0x1e, overPacket);
                                    } else {
                                        WoBleManager.getInstance(getApplicationContext()).writeCommand(0x14, pktList.get(0));
                                    }
                                    comIndex = 1;
                                } else {
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(0x0A, ssIdPacketList.get(comIndex));
                                    comIndex++;
                                }
                                break;
                            case 20:
                                // The 3 second pause runs on the single executor thread, so later
                                // callbacks queue behind it.
                                if (comIndex >= pktList.size()) {
                                    try {
                                        Thread.sleep(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(0x1e, overPacket);
                                } else {
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(0x14, pktList.get(comIndex));
                                    comIndex++;
                                }
                                break;
                            // Finishing the network setup resets the poll counter and state before
                            // polling status with command 0x28.
                            case 0x1e:
                                checkProgressCount = 0;
                                netState = 0;
                                if (!isSsidReset) {
                                    showNetSetDone();
                                }
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                WoBleManager.getInstance(getApplicationContext()).writeCommand(0x28, statusPacket);
                                break;
                            case 0x28:
                                boolean isNetOK = updateWifiStatus(payload);
                                netState = WoCommand.returnWifiStatus(payload);
                                if (isNetOK) {
                                    WoUtils.logInstalBugAndFirebase("ble finish isNetOK:" + mDeviceItem.getAwsStatus());
                                    mHandler.post(() -> {
                                        if (mDeviceItem.isAwsStatusConnect()) {
                                            uploadLinkToDB();
                                        } else {
                                            dismissDialog();
                                        }
                                    });
                                    // Returning stops the polling loop; cloud upload runs only
                                    // when the cloud status reports connected.
                                    return;
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A status reply that fails the OK check is still parsed, since an
                        // in-progress Wi-Fi state arrives this way and drives the polling loop.
                        if (protocolSrc == 0x28) {
                            boolean isNetOK = updateWifiStatus(payload);
                            netState = WoCommand.returnWifiStatus(payload);
                            if (isNetOK) {
                                WoUtils.logInstalBugAndFirebase("ble finish isNetOK:" + mDeviceItem.getAwsStatus());
                                mHandler.post(() -> {
                                    if (mDeviceItem.isAwsStatusConnect()) {
                                        uploadLinkToDB();
                                    } else {
                                        dismissDialog();
                                    }
                                });
                                return;
                            } else {
                                // Each poll waits 500 ms, so about 160 polls give roughly 80
                                // seconds of status checks before giving up with a configuration
                                // error.
                                if (checkProgressCount > 160) {
                                    WoUtils.logInstalBugAndFirebase("设置超时:" + WoUtils.bytesToHexStringWithoutBlank(payload));
                                    mHandler.post(() -> {
                                        dismissDialog();
                                        showMessage(R.string.net_configured_error);
                                    });
                                    return;
                                } else {
                                    long curTime = System.currentTimeMillis();
                                    // A one-time SSID resend happens only if Wi-Fi has not reached
                                    // 0x35 and more than 30 seconds have passed since
                                    // notifiedReady; isSsidReset keeps it to a single retry and
                                    // also suppresses the second done message.
                                    if (netState != 0x35 && !isSsidReset && curTime - timeStamp > 30000) {
                                        WoBleManager.getInstance(getApplicationContext()).writeCommand(0X0A, ssIdPacketList.get(0));
                                        WoUtils.logInstalBugAndFirebase("重新设置SSID");
                                        // The resend wrote packet 0 itself, so the next SSID
                                        // acknowledgement continues from packet 1.
                                        comIndex = 1;
                                        isSsidReset = true;
                                        return;
                                    }
                                }

                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                checkProgressCount++;
                                WoBleManager.getInstance(getApplicationContext()).writeCommand(0x28, statusPacket);
                            }
                        } else {
                            WoUtils.logInstalBugAndFirebase("失败:" + WoUtils.bytesToHexStringWithoutBlank(payload));
                            mHandler.post(() -> {
                                dismissDialog();
                                showMessage(R.string.error_try_again);
                            });
                        }
                    }
                });

            }

        });


    }

    private void showNetSetDone() {
        runOnUiThread(() -> showMessage(getString(R.string.net_update_done)));
    }


    /**
     * Stores Wi-Fi and cloud status from the reply and shows the matching text. Wifi errors 0x32
     * to 0x34 and cloud-connected (0x35 with cloud 0x31) are final and return true. A one-byte
     * reply resets both statuses to 0x30 and returns only whether the reply was OK.
     */
    private boolean updateWifiStatus(byte[] payload) {
        String statusString = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
        boolean isOK = false;
        mDeviceItem.setWifiStatus(0x30);
        mDeviceItem.setAwsStatus(0x30);
        // Replies of one byte carry no status bytes, so the 0x30 defaults set above stay in place.
        if (payload.length > 1) {
            mDeviceItem.setWifiStatus(WoCommand.returnWifiStatus(payload));
            mDeviceItem.setAwsStatus(WoCommand.returnAWSStatus(payload));
            // final states (wifi errors or cloud connected) report true so polling stops
            switch (mDeviceItem.getWifiStatus()) {
                case 0x30:
                    statusString = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                    mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                    break;
                case 0x31:
                    statusString = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECTING);
                    mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                    break;
                case 0x32:
                    statusString = getResources().getString(R.string.WIFI_STATUS_STATION_WRONG_PASSWORD);
                    mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                    mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                    isOK = true;
                    break;
                case 0x33:
                    statusString = getResources().getString(R.string.WIFI_STATUS_STATION_NO_AP_FOUND);
                    mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                    isOK = true;
                    break;
                case 0x34:
                    statusString = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECT_FAIL);
                    WoUtils.logInstalBugAndFirebase("无法连接路由");
                    mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                    isOK = true;
                    break;
                case 0x35:
                    switch (mDeviceItem.getAwsStatus()) {
                        case 0x30:
                            statusString = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                            mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                            break;
                        case 0x31:
                            statusString = getResources().getString(R.string.AWS_STATUS_IOT_OK);
                            isOK = true;
                            break;
                        case 0x32:
                            statusString = getResources().getString(R.string.AWS_STATUS_IOT_CONNECT_FAIL);
                            mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                            break;
                        case 0x33:
                            statusString = getResources().getString(R.string.AWS_STATUS_IOT_PSUB_FAIL);
                            mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                            break;
                        case 0x34:
                            statusString = getResources().getString(R.string.AWS_STATUS_IOT_SEND_FAIL);
                            mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                            break;
                        default:
                            statusString = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                            mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                            break;
                    }
                    break;
            }
            final String er = statusString;
            final boolean isOKF = isOK;
            // Dialog text changes must run on the UI thread, because this method is called from
            // the executor thread.
            runOnUiThread(() -> {
                try {
                    setDialogContent(er);
                    if (isOKF) {
                        showMessage(er);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            });

            return isOK;
        } else {
            return (WoCommand.isRESPPacketOK(payload));
        }


    }

    /**
     * Runs on the executor thread for each scan hit. Only records advertising the service UUID,
     * with service data of at least 2 bytes, mode 70 in the low 7 bits of the first byte, and no
     * uploaded entry in the local database become the device being added.
     */
    private void addDevice(DiscoveredBluetoothDevice device) {
        WoDevice item = null;
        device.getRssi();
        ScanRecord record = device.getScanResult().getScanRecord();
        WoUtils.logInstalBugAndFirebase("添加fan，扫描到mac：" + device.getAddress() + "record: " + (record == null ? "null" : record.toString()));

        if (record == null) return;
        List<ParcelUuid> uuidList = record.getServiceUuids();
        if (uuidList == null) return;
        if (!uuidList.contains(WoBleManager.WOFINGER_SERVICE_PARCEL_UUID)) return;

        final String deviceMac = device.getAddress();
        byte[] woFingerServiceRecord = record.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        // A record without service data is skipped, whether or not it carries a name.
        if (woFingerServiceRecord == null) {
            String deviceName = record.getDeviceName();
            if (deviceName == null) {
                Logger.e(TAG, "unable to catch device name");
                return;
            }
            return;
        } else {
            if (woFingerServiceRecord.length < 2) return;
            // The top bit of the first byte is masked off, so 70 and 198 both match.
            int woFingerMode = woFingerServiceRecord[0] & 0x7F;
            WoBasicDevice indb = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDevice(deviceMac);

            if (woFingerMode != 70 || (indb != null && indb.isUploaded)) {
                return;
            }
            WoUtils.logInstalBugAndFirebase("addFan：" + deviceMac + ";" + WoUtils.bytesToHexStringWithoutBlank(woFingerServiceRecord));
            Logger.d(TAG, "addFan：" + deviceMac + ";" + WoUtils.bytesToHexStringWithoutBlank(woFingerServiceRecord));
            try {
                item = new WoDevice(woFingerServiceRecord, deviceMac, true);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        }

        mDeviceItem = item;
        // Scanning is stopped on the main thread before the connection starts, so no second device
        // replaces mDeviceItem mid-setup.
        mHandler.post(() -> {
            stopBleScan();
        });

        mHandler.post(() -> {
            fetchBleInformation(mDeviceItem);
        });

    }

    /**
     * Queries settings, hardware version, network status and key in that fixed order, each reply
     * writing the next request, then either runs an SSID scan on the device or goes to the second
     * page if the cloud is already connected.
     */
    public void fetchBleInformation(WoDevice item) {
        WoUtils.logInstalBugAndFirebase("start get info");
        showDialog();
        final List<byte[]> cmdList = new ArrayList<>();
        cmdList.add(item.newGetSettingREQPacket());
        cmdList.add(item.newGetHardWareVREQPacket());
        cmdList.add(item.newGetNetStatusREQPacket());
        cmdList.add(item.newGetNetKeyREQPacket());

        WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(item.mDeviceMac, new BleCallback() {
            long startScan = 0;
            private List<byte[]> ssidList;
            private int scanSsidIndex = 0;
            private int ssidIndexSection = 0;

            @Override
            public void fail(int error, int code) {
                WoUtils.logInstalBugAndFirebase("get fail:" + error);
                bleError();
            }

            @Override
            public void connected() {
                Logger.i(TAG, "Rx connect connectDevice");
            }

            @Override
            public void notifiedReady() {
                Logger.i(TAG, "Rx notifiedReady");
                WoBleManager.getInstance(getApplicationContext()).writeCommand(0x00, cmdList.get(0));
            }

            @Override
            public void disConnected() {
                mHandler.post(() -> {
                    dismissDialog();
                    dismissPopupWindow();
                });
                try {
                    WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void success(int sourceCommand, int protocolSrc, byte[] payload) {
                WoUtils.logInstalBugAndFirebase("fetchBleInformationCallBack: " + WoUtils.bytesToHexStringWithoutBlank(payload) + ";id: " + protocolSrc);
                mExecutorService.submit(() -> {
                    String listString;
                    switch (protocolSrc) {
                        case 0x00:
                            if (!WoCommand.isRESPPacketOK(payload)) {
                                bleError();
                                return;
                            }
                            mHandler.post(() -> updateCommonGUI(payload));
                            WoBleManager.getInstance(getApplicationContext()).writeCommand(0x01, cmdList.get(1));
                            break;
                        case 0x01:
                            listString = "";

                            try {
                                // Index 2 is read without a length check; a shorter reply only
                                // logs the exception and the flow continues.
                                mDeviceItem.hardWareVersion = payload[2];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Logger.i(TAG, "硬件版本:" + WoUtils.bytesToHexStringWithoutBlank(payload));
                            WoBleManager.getInstance(getApplicationContext()).writeCommand(0x02, cmdList.get(2));
                            byte[] cmdPayload = cmdList.get(2);
                            for (byte b : cmdPayload) {
                                listString += " " + b;
                            }
                            Logger.i(TAG, "ssid network request : " + listString);

                            break;
                        case 0x02:
                            listString = "";
                            for (byte b : payload) {
                                listString += " " + b;
                            }
                            Logger.i(TAG, "ssid network payload : " + listString);
                            if (payload.length > 1) {
                                byte[] wifiMacArray = WoCommand.parseWifiMAC(payload);
                                String wifiMac = SimpleUtils.macToHex(wifiMacArray);
                                if (!LocalData.getInstance(AddFanStepActivity.this).isWifiMacExisted(mDeviceItem.mDeviceMac)) {
                                    LocalData.getInstance(AddFanStepActivity.this).saveWifiMac(mDeviceItem.mDeviceMac, wifiMac);
                                }
                                mDeviceItem.setWifiStatus(WoCommand.returnWifiStatus(payload));
                                mDeviceItem.setAwsStatus(WoCommand.returnAWSStatus(payload));
                            } else {
                                // A one-byte network reply is taken as cloud connected when it is
                                // OK and idle otherwise.
                                mDeviceItem.setAwsStatus(WoCommand.isRESPPacketOK(payload) ? 0x31 : 0x30);
                            }
                            WoBleManager.getInstance(getApplicationContext()).writeCommand(0x03, cmdList.get(3));
                            break;
                        case 0x03:
                            mDeviceItem.mSn = WoCommand.parseNetKey(payload);
                            mDeviceItem.mSubTopic = "switchlink/" + mDeviceItem.mSn + "/link_to_app";
                            mDeviceItem.mPubTopic = "switchlink/" + mDeviceItem.mSn + "/app_to_link";
                            String devSn = mDeviceItem.mSn;
                            WoUtils.logInstalBugAndFirebase("getDeviceSn: " + devSn);
                            LocalData.getInstance(AddFanStepActivity.this).retRegion();
                            // A device already connected to the cloud skips the SSID scan.
                            if (!mDeviceItem.isAwsStatusConnect()) {
                                byte[] scanCommand = mDeviceItem.newGetScanSsidREQPacket(0x01);
                                Logger.i(TAG, "writeCommand start scan:" + SimpleUtils.bytes2HexString(scanCommand));
                                WoBleManager.getInstance(getApplicationContext()).writeCommand(0x05, scanCommand);
                                startScan = System.currentTimeMillis();
                            } else {
                                enterEditFragment();
                            }
                            break;
                        case 0x04:
                            if (!WoCommand.isRESPPacketOK(payload)) {
                                bleError();
                                return;
                            }
                            if (!mDeviceItem.isAwsStatusConnect()) {
                                byte[] scanCommand = mDeviceItem.newGetScanSsidREQPacket(0x01);
                                Logger.i(TAG, "writeCommand start scan:" + SimpleUtils.bytes2HexString(scanCommand));
                                WoBleManager.getInstance(getApplicationContext()).writeCommand(0x05, scanCommand);
                                startScan = System.currentTimeMillis();
                            } else {
                                enterEditFragment();
                            }
                            break;
                        case 0x05:
                            if (!WoCommand.isRESPPacketOK(payload)) {
                                bleError();
                                return;
                            }
                            try {
                                // Short pause before the first scan status check.
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            byte[] scanCommand = mDeviceItem.newGetScanSsidREQPacket(0x02);
                            WoBleManager.getInstance(getApplicationContext()).writeCommand(0x06, scanCommand);
                            break;
                        case 0x06:
                            long now = System.currentTimeMillis();
                            if (WoCommand.isRESPPacketOK(payload)) {
                                Logger.i(TAG, "get checkScanSsidStatus:" + WoUtils.bytesToHexStringWithoutBlank(payload));
                                if (updateScanStatus(payload)) {
                                    Logger.i(TAG, "updateScanStatus over");
                                    scanSsidNumber = 0;
                                    byte[] ssidNumCommand = mDeviceItem.newGetScanSsidREQPacket(0x03);
                                    Logger.i(TAG, "writeCommand start scan:" + SimpleUtils.bytes2HexString(ssidNumCommand));
                                    listString = "";
                                    for (byte b : ssidNumCommand) {
                                        listString += " " + b;
                                    }
                                    Logger.i(TAG, "ssid num request : " + listString);
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(0x07, ssidNumCommand);
                                } else {
                                    // The scan status is polled with no delay until status 51 or
                                    // 10 seconds after the scan request; on timeout the page opens
                                    // with whatever names were gathered.
                                    if (now - startScan > 10000) {
                                        Logger.i(TAG, "updateScanStatus timeout");
                                        enterEditFragment();
                                        return;
                                    }
                                    byte[] check = mDeviceItem.newGetScanSsidREQPacket(0x02);
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(0x06, check);
                                }


                            } else {
                                bleError();
                            }
                            break;
                        case 0x07:
                            if (WoCommand.isRESPPacketOK(payload)) {
                                listString = "";
                                for (byte b : payload) {
                                    listString += " " + b;
                                }
                                Logger.i(TAG, "SSID num payload : " + listString);
                                if (payload.length < 2) {
                                    bleError();
                                    return;
                                }
                                // payload[1] is a signed byte, so a count of 128 or more becomes
                                // negative and the loop below is skipped straight to the edit
                                // page.
                                scanSsidNumber = payload[1];
                                // this is your scan ssid num
                                scanSsidIndex = 0;
                                ssidList = new ArrayList<>();
                                if (scanSsidIndex < scanSsidNumber) {
                                    byte[] ssidInfoCommand = mDeviceItem.newGetScanSsidInfoREQPacket(scanSsidIndex, ssidIndexSection);
                                    listString = "";
                                    for (byte b : ssidInfoCommand) {
                                        listString += " " + b;
                                    }
                                    Logger.i(TAG, "ssid name request : " + listString + " ssid index = " + scanSsidIndex);
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(0x08, ssidInfoCommand);
                                } else {
                                    enterEditFragment();
                                }
                            } else {
                                bleError();
                            }
                            break;
                        case 0x08:
                            if (WoCommand.isRESPPacketOK(payload)) {
                                listString = "";
                                for (byte b : payload) {
                                    listString += " " + b;
                                }
                                Logger.i(TAG, "ssid name payload : " + listString + " ssid index = " + scanSsidIndex);
                                if (payload.length < 4) {
                                    bleError();
                                    return;
                                }
                                // A mismatched index reports an error but does not return, so the
                                // section is still stored under the local index.
                                if (payload[1] != scanSsidIndex) {
                                    bleError();
                                }
                                byte ssidLength = payload[2];
                                byte ssidSection = payload[3];
                                // Length and section come from signed bytes; values of 128 or more
                                // read as negative and are refused here.
                                if (ssidLength < 0 || ssidSection < 0) {
                                    bleError();
                                    return;
                                }
                                // A new buffer is allocated only when section 0 arrives, so
                                // ssidList holds one entry per finished or started name and index
                                // scanSsidIndex must already exist for later sections.
                                if (ssidSection == 0) {
                                    Logger.i(TAG, "index:" + scanSsidIndex + ";lengh:" + ssidLength);
                                    ssidList.add(new byte[ssidLength]);
                                }

                                // Guards against a first reply for a name arriving with a section
                                // above 0, which would leave no buffer at this index.
                                if (scanSsidIndex >= ssidList.size()) {
                                    bleError();
                                    return;
                                }
                                byte[] lastSsidArray = ssidList.get(scanSsidIndex);
                                int sectionOffset = ssidSection * 16;
                                // A section covers bytes sectionOffset up to sectionOffset+16 of
                                // the name; the last section takes only the remainder. Example:
                                // ssidLength 40 gives sections 0 and 1 of 16 bytes and section 2
                                // of 8 bytes at offset 32.
                                int sectionSize = (ssidSection + 1) * 16 >= ssidLength ? ssidLength - sectionOffset : 16;
                                // Bounds are checked before any copy, so a short payload or a
                                // section past the declared name length ends the flow through
                                // bleError rather than throwing from System.arraycopy on the
                                // executor thread.
                                if (sectionSize < 0 || sectionOffset + sectionSize > lastSsidArray.length || 4 + sectionSize > payload.length) {
                                    bleError();
                                    return;
                                }

                                // names arrive in sections of 16 bytes
                                if ((ssidSection + 1) * 16 >= ssidLength) {
                                    System.arraycopy(payload, 4, lastSsidArray, ssidSection * 16, ssidLength - ssidSection * 16);
                                    Logger.i(TAG, "ssid名:" + new String(lastSsidArray));
                                    ssIdNameList.add(new String(lastSsidArray));
                                    scanSsidIndex++;
                                    ssidIndexSection = 0;
                                    // Once every reported name is stored the flow leaves BLE and
                                    // opens the second page; no further request is written.
                                    if (scanSsidIndex >= scanSsidNumber) {
                                        enterEditFragment();
                                        return;
                                    }
                                } else {
                                    Logger.i(TAG, "Next Section:");
                                    System.arraycopy(payload, 4, lastSsidArray, ssidSection * 16, 16);
                                    ssidIndexSection += 1;
                                }

                                // Requests either the next section of the same name or section 0
                                // of the next name, using the counters updated above.
                                if (scanSsidIndex < scanSsidNumber) {
                                    byte[] ssidInfoCommand = mDeviceItem.newGetScanSsidInfoREQPacket(scanSsidIndex, ssidIndexSection);
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(0x08, ssidInfoCommand);
                                }


                            } else {
                                bleError();
                            }
                            break;

                        // Any unexpected reply source ends the BLE flow and opens the edit page.
                        default:
                            enterEditFragment();
                            break;
                    }
                });

            }
        });
    }

    /**
     * Only a second byte of 51 counts as scan finished; shorter replies count as still running.
     */
    private boolean updateScanStatus(byte[] payload) {
        if (payload.length < 2) {
            return false;
        }
        Logger.i(TAG, "scan status:" + payload[1]);
        if (51 == payload[1]) {
            return true;
        }
        return false;
    }

    /**
     * Both bleVersion and hardWareVersion are filled from the same firmware field, overwriting any
     * earlier hardware version.
     */
    private void updateCommonGUI(byte[] payload) {
        mDeviceItem.wifiVersion = WoCommand.parseWifiFirmwareVersion(payload);
        mDeviceItem.bleVersion = WoCommand.parseFWVersion(payload);
        mDeviceItem.hardWareVersion = WoCommand.parseFWVersion(payload);
        Logger.i(TAG, "wifiFwVersion:" + mDeviceItem.wifiVersion + ";" + "bleVersion:" + mDeviceItem.bleVersion);
        WoUtils.logInstalBugAndFirebase("wifiFwVersion:" + mDeviceItem.wifiVersion + ";" + "bleVersion:" + mDeviceItem.bleVersion);
    }

    /**
     * All UI and disconnect work is posted to the main thread, since this is called from the
     * executor thread.
     */
    private void enterEditFragment() {
        mHandler.post(() -> {
            dismissDialog();
            dismissPopupWindow();
            mPager.setCurrentItem(1, true);
            mStepView.setCompletedPosition(1).drawView();
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();

            if (mPagerAdapter.getStep3Fragment() != null) {
                mPagerAdapter.getStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, mDeviceItem.isAwsStatusConnect());
                mPagerAdapter.getStep3Fragment().setSsIdList(ssIdNameList);
            }
        });
    }


    private void dismissDialog() {
        if (mDialog != null && !isDestroyed()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                WoUtils.logInstalBugAndFirebase(e.getMessage());
            }

        }
    }


    /**
     * synchronized keeps two calls from starting overlapping uploads of the same device object.
     */
    private synchronized void uploadLinkToDB() {

        HttpUtils.postDevice(mDeviceItem, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                showDialog();
            }

            @Override
            public void success(Integer integer) {
                dismissDialog();
                showPopupWindow(R.layout.dialog_add_hub_success);
                // The device is marked uploaded before it is stored, so later scans skip it by the
                // database check in addDevice.
                mDeviceItem.isUploaded = true;
                LocalData.getInstance(AddFanStepActivity.this).saveAlias(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceName);
                LocalData.getInstance(AddFanStepActivity.this).saveNetKey(mDeviceItem.mDeviceMac, mDeviceItem.mSn);
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(AddFanStepActivity.this).useWoDeviceDataDao().insertItems(mDeviceItem);
                showMessage(R.string.text_add_success);
                // The popup stays for 1 second before the screen closes with RESULT_OK.
                mHandler.postDelayed(() -> {
                    dismissPopupWindow();
                    setResult(Activity.RESULT_OK);
                    finish();
                }, 1000);
                WoUtils.logInstalBugAndFirebase("Add success");
            }

            @Override
            public void fail(int code, String codeText, Throwable t) {
                dismissDialog();
                // Any upload failure removes the bond entry for this MAC; code 120 shows the
                // name-taken message instead of a popup.
                LocalData.getInstance(AddFanStepActivity.this).wolinkBondListDelete(mDeviceItem.mDeviceMac);
                if (code == 120) {
                    mPagerAdapter.getStep3Fragment().showNameExistTextView();
                } else if (t != null) {
                    showPopupWindow(R.layout.dialog_add_hub_fail);
                    Logger.i(TAG, "add error:" + t.getMessage());
                    showMessage(getString(R.string.text_add_error) + ";error:" + t.getMessage());
                } else {
                    showPopupWindow(R.layout.dialog_add_hub_fail);
                    showMessage(getString(R.string.text_add_error) + ";code:" + codeText);
                }
            }
        });
    }


    /**
     * Callable from any thread; UI work is posted and the disconnect runs on the caller's thread.
     */
    private void bleError() {
        mHandler.post(() -> {
            dismissDialog();
            dismissPopupWindow();
            showPopupWindow(R.layout.dialog_add_hub_fail);
            showMessage("Error,please try again!");
        });
        try {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    private void showDialog() {
        if (mDialog != null && !isDestroyed()) {
            mDialog.show();
        }
    }

    private void setDialogContent(String content) {
        if (mDialog != null && !isDestroyed()) {
            mDialog.setContent(content);
        }
    }


    private void dismissPopupWindow() {
        if (mPopupWindow != null && !isDestroyed()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Each call replaces the stored popup, so dismissPopupWindow only closes the latest one.
     * Dismissing it stops the BLE scan.
     */
    private void showPopupWindow(int layoutId) {
        if (!isDestroyed()) {
            mPopupWindow = new WrapPopupWindow(this, layoutId);
            mPopupWindow.showOnAnchor(mRootLl, 0, 0);
            mPopupWindow.setOnDismissListener(AddFanStepActivity.this::stopBleScan);
        }
    }

    /**
     * Two pages: the scan step and the naming and Wi-Fi step. Both getters may return fragments
     * the pager has not created.
     */
    private class FanStepPageAdapter extends FragmentStatePagerAdapter {
        private FanStep1Fragment mStep1Fragment;
        private HubStep3Fragment step3Fragment;

        public FanStep1Fragment getStep1Fragment() {
            return mStep1Fragment;
        }

        /**
         * Creating the fragment here when absent lets background status updates reach it before
         * page 1 exists; getItem later replaces it with a new instance.
         */
        public HubStep3Fragment getStep3Fragment() {
            if (step3Fragment == null) {
                step3Fragment = HubStep3Fragment.newInstance(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
            }
            return step3Fragment;
        }

        public FanStepPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    mStep1Fragment = FanStep1Fragment.newInstance("test1", "test2");
                    return mStep1Fragment;
                case 1:
                    step3Fragment = HubStep3Fragment.newInstance(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                    return step3Fragment;
                default:
                    return FanStep1Fragment.newInstance("test1", "test2");
            }
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }


}
