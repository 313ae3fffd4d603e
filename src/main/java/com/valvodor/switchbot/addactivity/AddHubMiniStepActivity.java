package com.valvodor.switchbot.addactivity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.ui.IosTipDialog;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BaseBleScanActivity;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.WrapPopupWindow;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.fragment.HubMiniStep2Fragment;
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
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;
import com.valvodor.switchbot.wodevice.hub.HubFAQDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

public class AddHubMiniStepActivity extends BaseBleScanActivity implements OnFragmentInteractionListener {


    private static final String TAG = "AddHubMiniStepActivity";
    /**
     * The number of pages (wizard steps) to show.
     */
    private static final int NUM_PAGES = 3;


    @BindView(R.id.viewQuestBottom)
    RelativeLayout view_quest_part;

    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next wizard steps.
     */
    @BindView(R.id.pager)
    ViewPager mPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private HubMiniStepPagerAdapter mPagerAdapter;

    @BindView(R.id.root_ll)
    LinearLayout mRootLl;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    @BindView(R.id.content_cl)
    RelativeLayout mContentCl;
    protected MaterialDialog mDialog;

    private ExecutorService mExecutorService;
    private Handler mHandler;
    private WrapPopupWindow mPopupWindow ;


    private boolean isNetOK = false;
    private List<String> ssIdNameList = new ArrayList<>();
    private WoDevice mDeviceItem = new WoDevice();



    private static final int REQUEST_CODE = 0;

    public byte[] netSSID;
    public byte[] netPassword;
    public int devRegion = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hub_mini_step);
        ButterKnife.bind(this);
        mToolbarTitle.setText(R.string.title_add_hub_mini);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        mToolbar.setNavigationOnClickListener(view -> {
            Logger.d(TAG, "onBackPressed");
            onBackPressed();
        });
        // Instantiate a ViewPager and a PagerAdapter.
        mPagerAdapter = new HubMiniStepPagerAdapter(getSupportFragmentManager());
        // ViewPager raises any limit below 1 to 1, so the adjacent page is still created.
        mPager.setOffscreenPageLimit(0);
        mPager.setAdapter(mPagerAdapter);
        mHandler = new Handler();
        mExecutorService = Executors.newSingleThreadExecutor();
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.communicating)
                .progress(true, 0)
                .cancelable(false)
                .build();
        view_quest_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IosTipDialog.Builder(AddHubMiniStepActivity.this)
                        .setMessage(AddHubMiniStepActivity.this.getString(R.string.hub_faq_tip))
                        .setEnsureText(AddHubMiniStepActivity.this.getString(R.string.shouw_hub_faq_text))
                        .setCancelText(AddHubMiniStepActivity.this.getString(R.string.str_cancel))
                        .setCancelCickListener(new IosTipDialog.CancelClickListener() {
                            @Override
                            public void onCancelClick(IosTipDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setCanCancelOutside(false)
                        .setEnsureClickListener(new IosTipDialog.EnsureClickListener() {
                            @Override
                            public void onEnsureClick(IosTipDialog dialog) {
                                dialog.dismiss();

                                HubFAQDialog hubFAQDialog = new HubFAQDialog(AddHubMiniStepActivity.this);
                                hubFAQDialog.setResultEditListener(new HubFAQDialog.ResultEditListener() {
                                    @Override
                                    public void click() {
                                        Uri uri = Uri.parse("https://" + getResources().getString(R.string.switchbot_hub_faq));
                                        CustomTabsIntent customTabsIntent    = new CustomTabsIntent.Builder().build();
                                        CustomTabActivityHelper.openCustomTab(AddHubMiniStepActivity.this, customTabsIntent, uri,  new WebviewFallback());
                                    }
                                });
                                hubFAQDialog.show();
                            }
                        }).build().show();
            }
        });
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        // Advertisements are parsed on the single-thread executor, off the main thread; addDevice
        // posts its UI and BLE work back through mHandler.
        mExecutorService.submit(() -> addDevice(device));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
    }

    /**
     * On the first page the activity is left as usual; otherwise the pager goes back
     * one page and the BLE connection is dropped.
     */
    @Override
    public void onBackPressed() {
        if (mPager.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        } else {
            // Otherwise, select the previous step.
            Logger.i(TAG, "current:" + (mPager.getCurrentItem() - 1));
            // Going back a step drops the BLE link, so returning to a step starts from a fresh
            // connection.
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopBleScan();
    }

    private class HubMiniStepPagerAdapter extends FragmentStatePagerAdapter {

        private HubMiniStep2Fragment hubStep2Fragment;

        private HubStep3Fragment hubStep3Fragment;

        /**
         * The fragment is created lazily, so it can be returned before the pager has built page 1.
         * In that case the MAC and type are whatever mDeviceItem held at that moment.
         */
        public HubStep3Fragment getHubStep3Fragment() {
            if (hubStep3Fragment == null) {
                hubStep3Fragment = HubStep3Fragment.newInstance(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
            }
            return hubStep3Fragment;
        }

        public HubMiniStep2Fragment getHubStep2Fragment() {
            if (hubStep2Fragment == null) {
                hubStep2Fragment = HubMiniStep2Fragment.newInstance("test1", "test2");
            }
            return hubStep2Fragment;
        }

        /**
         * @param fm must pass the fragment manager in
         */
        public HubMiniStepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = getHubStep2Fragment();
                    break;
                case 1:
                    // Position 1 always builds a new fragment and replaces the cached one. This
                    // way it picks up the MAC and type in mDeviceItem at the moment the pager asks
                    // for the page. getHubStep3Fragment() then returns this same instance.
                    fragment = hubStep3Fragment = HubStep3Fragment.newInstance(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                    break;
                case 2:
                    fragment = MeterStep2Fragment.newInstance("test1", "test2");
                    break;
                default:
                    fragment = hubStep3Fragment = HubStep3Fragment.newInstance(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    @Override
    public void onFragmentInteraction(int fragId, String payload) {
        Logger.i(TAG, "payload:" + payload);
        if (fragId == 1) {
            mPager.setCurrentItem(1, true);
        } else if (fragId == 2) {
            WoUtils.logInstalBugAndFirebase("HubMini添加开始扫描");
            if(isDestroyed()) return;
            //startScan
            startBleScan(10 * 60 * 1000L);
        } else if (fragId == 3) {
            // Read network settings from the payload
            int count = 0;
            String[] result = WoUtils.woStringSplit(payload,
                    ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR");
            // result[0] is the device name and result[1] is the SSID. result[2] is the password,
            // and an absent one is treated as empty. Fewer than two fields would throw here.
            mDeviceItem.mDeviceName = result[0];
            netSSID = result[1].getBytes();
            if (result.length < 3) {
                netPassword = new byte[]{};
            } else {
                netPassword = result[2].getBytes();
            }

            // An SSID with spaces is accepted only when the Wi-Fi firmware version is above 7;
            // those firmware versions take 0xff in place of each space byte. Older firmware stops
            // here with a message before any BLE write.
            if (result[1].contains(" ")) {
                if (mDeviceItem.wifiVersion > 7) {//如果有空格且版本大于7 将空格替换
                    for (; count < netSSID.length; count++) {//空格->ff
                        if (netSSID[count] == (byte) ' ') {
                            netSSID[count] = (byte) 0xff;
                        }
                    }
                } else {
                    showMessage(getString(R.string.ssid_with_space_not_support));
                    return;
                }
            }
            showDialog();
            setSsidAndPassWord();
        }
        //mDeviceName 需要过滤字符
        else if (fragId == 4) {
            mDeviceItem.mDeviceName = payload;
            uploadLinkToDB();
        }
    }


    private void setSsidAndPassWord() {
        int index = 0;
        // These locals are the same arrays as the fields, so the space-to-0xff replacement below
        // also changes the fields. Because the loop runs on every call, a password containing
        // spaces is also sent with 0xff in their place.
        final byte[] netSSID = this.netSSID;
        final byte[] netPassword = this.netPassword;
        for (; index < netSSID.length; index++) {
            if (netSSID[index] == (byte) ' ')
                netSSID[index] = (byte) 0xff;
        }
        for (index = 0; index < netPassword.length; index++) {
            if (netPassword[index] == (byte) ' ')
                netPassword[index] = (byte) 0xff;
        }


        final ArrayList ssIdPacketList = mDeviceItem.newSetNetSSIDREQPacket(netSSID);
        final ArrayList pktList = mDeviceItem.newSetNetPasswordREQPacket(netPassword);

        final byte req_packet[] = mDeviceItem.newSetNetOverREQPacket();
        final byte req_packet1[] = mDeviceItem.newGetNetStatusREQPacket();
        WoUtils.logInstalBugAndFirebase("start set ssID");
        // The step-3 fragment is updated through the main-thread handler because this method can
        // run from a BLE callback path; setState gets false because the hub is not online yet.
        mHandler.post(() -> {
            mPagerAdapter.getHubStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
        });

        try {
            WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(mDeviceItem.mDeviceMac, new BleCallback() {
                int netState;
                int checkProgressCount = 0;
                private long timeStamp = 0;
                private boolean isSsidReset = false;
                private int comIndex = 0;

                @Override
                public void fail(int code, int errorCode) {
                    WoUtils.logInstalBugAndFirebase("set ssID fail:" + code);
                    mHandler.post(() -> {
                        dismissDialog();
                        showMessage(R.string.error_try_again);
                        WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                    });
                }

                @Override
                public void disConnected() {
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
                    // Writes go out one packet at a time: comIndex points at the next SSID packet,
                    // and each id-10 acknowledgement in success() sends the following one. For
                    // example, with three SSID packets, this sends packet 0 and comIndex becomes
                    // 1.
                    WoBleManager.getInstance(getApplicationContext()).writeCommand(10, (byte[]) ssIdPacketList.get(comIndex));
                    comIndex++;
                }

                @Override
                public void success(int code, int id, byte[] result) {
                    WoUtils.logInstalBugAndFirebase("setSsidAndPassWordCallBack: " + WoUtils.bytesToHexStringWithoutBlank(result) + ";id: " + id);
                    // Responses are handled on the single-thread executor. That keeps them in
                    // arrival order, and it keeps the sleeps below off the main thread. Any UI
                    // work must therefore be posted back through mHandler.
                    mExecutorService.submit(() -> {
                        // When the response is not OK, only id 40 is still expected: a status poll
                        // whose reply is a status payload instead of a plain acknowledgement. Any
                        // other id that is not OK aborts with an error.
                        if (!WoCommand.isRESPPacketOK(result)) {
                            if (id == 40) {//查询状态

                                boolean isFinish = updateWifiStatus(result);
                                netState = WoCommand.returnWifiStatus(result);
                                if (isFinish) {//连接满足条件Wifi状态是3，云是oK
                                    Logger.i(TAG, "ble finish isNetOK:" + isNetOK);
                                    WoUtils.logInstalBugAndFirebase("ble finish isNetOK:" + isNetOK);
                                    mHandler.post(() -> {
                                        if (isNetOK) {
                                            uploadLinkToDB();
                                        } else {
                                            dismissDialog();
                                        }
                                    });

                                } else {//连接满足条件前，但是已经进入3或者4
                                    // Gives up after more than 160 polls (60 * 1000 / 375 in
                                    // integer math). Each poll sleeps 500 ms, so this is about 80
                                    // s of polling, not counting BLE round trips.
                                    if (checkProgressCount > 60 * 1000 / 375) {//超时
                                        WoUtils.logInstalBugAndFirebase("设置超时:" + WoUtils.bytesToHexStringWithoutBlank(result));
                                        mHandler.post(() -> {
                                            dismissDialog();
                                            showMessage(R.string.net_configured_error);
                                        });
                                    } else {//sleep 500 ms
                                        long currentTime = System.currentTimeMillis();
                                        // If the hub has not reached state 53 within 30 s of
                                        // notifiedReady, the whole SSID sequence is sent again
                                        // from packet 0. isSsidReset allows this only once per
                                        // connection. comIndex is set to 1 because packet 0 has
                                        // just been written.
                                        if (!(netState == 53) && !isSsidReset && currentTime - timeStamp > 30 * 1000) {
                                            WoBleManager.getInstance(getApplicationContext()).writeCommand(10, (byte[]) ssIdPacketList.get(0));
                                            WoUtils.logInstalBugAndFirebase("重新设置SSID");
                                            comIndex = 1;
                                            isSsidReset = true;
                                        } else {
                                            try {
                                                Thread.sleep(500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            checkProgressCount++;
                                            WoBleManager.getInstance(getApplicationContext()).writeCommand(40, req_packet1);
                                        }
                                    }
                                }
                            } else {
                                WoUtils.logInstalBugAndFirebase("失败:" + WoUtils.bytesToHexStringWithoutBlank(result));
                                mHandler.post(() -> {
                                    dismissDialog();
                                    showMessage(R.string.error_try_again);
                                });
                            }

                            return;
                        }
                        switch (id) {

                            case 10://设置ssID
                                //setSsidAndPassWordCallBack: aa0a0001;id: 10
                                if (comIndex >= ssIdPacketList.size()) {//说明SSID
                                    if (pktList.size() == 0)//ssID后面没有密码
                                        WoBleManager.getInstance(getApplicationContext()).writeCommand(30, req_packet);
                                    else//ssID后面有密码
                                        WoBleManager.getInstance(getApplicationContext()).writeCommand(20, (byte[]) pktList.get(0));
                                    comIndex = 1;
                                } else {
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(10, (byte[]) ssIdPacketList.get(comIndex));
                                    comIndex++;
                                }
                                break;
                            case 20://设置密码
                                // After the last password packet, the code waits 3 s before
                                // sending the id-30 packet. This runs on the executor, so the wait
                                // holds up every queued response.
                                if (comIndex >= pktList.size()) {//密码设置完毕
                                    try {
                                        Thread.sleep(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(30, req_packet);
                                } else {
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(20, (byte[]) pktList.get(comIndex));
                                    comIndex++;
                                }
                                break;
                            case 30://查询状态
                                // Resets the poll counter and the last state so the 160-poll
                                // timeout and the 30 s SSID resend start fresh from this point.
                                // The "done" toast is skipped when the SSID has been resent.
                                checkProgressCount = 0;
                                netState = 0;
                                if (!isSsidReset) {
                                    showNetSetDone();
                                }

                                try {
                                    // Waits 3 s before the first status query.
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                WoBleManager.getInstance(getApplicationContext()).writeCommand(40, req_packet1);
                                break;
                            case 40://查询状态
                                // Status-poll replies that pass isRESPPacketOK land here. They
                                // never re-queue a poll, so only the not-OK branch above keeps the
                                // polling loop going.
                                boolean isFinish = updateWifiStatus(result);
                                netState = WoCommand.returnWifiStatus(result);

                                if (isFinish) {//连接满足条件Wifi状态是3，云是oK
                                    Logger.i(TAG, "ble finish isNetOK:" + isNetOK);
                                    WoUtils.logInstalBugAndFirebase("ble finish isNetOK:" + isNetOK);
                                    mHandler.post(() -> {
                                        if (isNetOK) {
                                            uploadLinkToDB();
                                        } else {
                                            dismissDialog();
                                        }
                                    });
                                }
                                break;
                        }
                    });

                }
            });
        } catch (IllegalArgumentException e) {
            dismissDialog();
            showMessage(R.string.error_try_again);
            WoUtils.logInstalBugAndFirebase("set SSid fail: " + mDeviceItem.mDeviceMac + " " + e.getLocalizedMessage());
        }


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

    private void showDialog() {
        if (mDialog != null && !isDestroyed()) {
            mDialog.show();
        }
    }

    private void setDialogContent(String message) {
        if (mDialog != null && !isDestroyed()) {
            mDialog.setContent(message);
        }
    }


    private void dismissPopupWindow() {
        if (mPopupWindow != null && !isDestroyed()) {
            mPopupWindow.dismiss();
        }
    }

    private void showPopupWindow(int layoutId) {
        if (!isDestroyed()) {
            mPopupWindow = new WrapPopupWindow(this, layoutId);
            mPopupWindow.showOnAnchor(mRootLl, 0, 0);
            // Dismissing any popup also stops the BLE scan.
            mPopupWindow.setOnDismissListener(() -> stopBleScan());
        }
    }

    private int scanSsidNumber;



    //return 是否完成
    private boolean updateWifiStatus(byte[] data) {
        boolean isNetFinish = false;
        // A reply of one byte or less has no status fields. It counts as finished only if it is an
        // OK response, and isNetOK is always false in that case.
        if (data.length > 1) {
            boolean isAwsOk = WoCommand.parseAWSStatus(data);
            int wifiStatus = WoCommand.returnWifiStatus(data);
            int awsStatus = WoCommand.returnAWSStatus(data);
            String hint;
            switch (wifiStatus) {
                case 48:
                    hint = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                    break;
                case 49:
                    hint = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECTING);
                    break;
                case 50:
                    hint = getResources().getString(R.string.WIFI_STATUS_STATION_WRONG_PASSWORD);
                    // Wrong password and AP-not-found count as finished, which stops the polling.
                    // isNetOK stays false, so the caller only dismisses the dialog.
                    isNetFinish = true;
                    break;
                case 51:
                    hint = getResources().getString(R.string.WIFI_STATUS_STATION_NO_AP_FOUND);
                    isNetFinish = true;
                    break;
                case 52:
                    hint = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECT_FAIL);
                    WoUtils.logInstalBugAndFirebase("无法连接路由");
                    break;
                // Only state 53 (station has an IP) looks at the cloud status. Cloud status 49 is
                // the only other finishing case, and it is the one that leads to the upload when
                // isNetOK is true.
                case 53:
                    // station got IP, report the cloud connection state
                    switch (awsStatus) {
                        case 48:
                            hint = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                            break;
                        case 49:
                            isNetFinish = true;
                            hint = getResources().getString(R.string.AWS_STATUS_IOT_OK);
                            break;
                        case 50:
                            hint = getResources().getString(R.string.AWS_STATUS_IOT_CONNECT_FAIL);
                            break;
                        case 51:
                            hint = getResources().getString(R.string.AWS_STATUS_IOT_PSUB_FAIL);
                            break;
                        case 52:
                            hint = getResources().getString(R.string.AWS_STATUS_IOT_SEND_FAIL);
                            break;
                        default:
                            hint = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                            break;
                    }

                    break;
                default:
                    hint = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                    break;
            }

            // isNetOK follows the AWS flag on every parsed poll. Callers check it after this
            // method returns to choose between uploading and dismissing.
            isNetOK = isAwsOk;
            boolean finalIsNetFinish = isNetFinish;
            String finalHint = hint;
            //update GUI
            runOnUiThread(() -> {
                try {
                    setDialogContent(finalHint);
                    if (finalIsNetFinish) {
                        showMessage(finalHint);
                    }
                } catch (NullPointerException nu) {
                    nu.printStackTrace();
                }
            });
            return isNetFinish;
        } else {
            //设置网络失败
            if ( WoCommand.isRESPPacketOK(data)) {
                getResources().getString(R.string.net_ok);
            } else {
                getResources().getString(R.string.net_configured_error);
            }
            isNetOK = false;
            return WoCommand.isRESPPacketOK(data);

        }
    }


    public void fetchBleInformation(final WoDevice woDevice) {
        WoUtils.logInstalBugAndFirebase("start get info");
        showDialog();
        List<byte[]> cmdList = new ArrayList<>();
        cmdList.add(woDevice.newGetSettingREQPacket());
        cmdList.add(woDevice.newGetHardWareVREQPacket());
        cmdList.add(woDevice.newGetNetStatusREQPacket());
        cmdList.add(woDevice.newGetNetKeyREQPacket());
        WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(woDevice.mDeviceMac, new BleCallback() {

            long startScan = 0;

            private List<byte[]> ssidList;
            private int scanSsidIndex = 0;
            private int ssidIndexSection = 0;

            @Override
            public void disConnected() {
                mHandler.post(() -> {
                    dismissDialog();
                    dismissPopupWindow();
                    mPagerAdapter.getHubStep2Fragment().updateScanState(false);
                });
                WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
            }

            @Override
            public void connected() {
                Logger.i(TAG, "Rx connect connectDevice");
            }

            @Override
            public void notifiedReady() {
                Logger.i(TAG, "Rx notifiedReady");
                // The four commands in cmdList are sent in a chain. The reply to id n in success()
                // sends command n+1, so ids 0 to 3 follow the order of the list.
                WoBleManager.getInstance(getApplicationContext()).writeCommand(0, cmdList.get(0));
            }

            @Override
            public void fail(int code, int errorCode) {
                WoUtils.logInstalBugAndFirebase("get fail:" + code);
                bleError();
            }

            @Override
            public void success(int code, int id, byte[] result) {
                Logger.i(TAG, "WriteCallBack:" + WoUtils.bytesToHexStringWithoutBlank(result) + ";id:" + id);
                WoUtils.logInstalBugAndFirebase("fetchBleInformationCallBack: " + WoUtils.bytesToHexStringWithoutBlank(result) + ";id: " + id);
                mExecutorService.submit(() -> {
                    switch (id) {
                        case 0:
                            if (!WoCommand.isRESPPacketOK(result)) {
                                bleError();
                                return;
                            }
                            mHandler.post(() -> updateCommonGUI(result));
                            WoBleManager.getInstance(getApplicationContext()).writeCommand(1, cmdList.get(1));
                            break;
                        case 1://硬件版本
                            try {
                                // Byte 2 of the reply is taken as the hardware version. A reply
                                // shorter than 3 bytes is logged and skipped, and the chain goes
                                // on.
                                mDeviceItem.hardWareVersion = result[2];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Logger.i(TAG, "硬件版本:" + WoUtils.bytesToHexStringWithoutBlank(result));
                            WoBleManager.getInstance(getApplicationContext()).writeCommand(2, cmdList.get(2));
                            break;
                        case 2:
                            if (result.length > 1) {
                                WoCommand.parseWifiStatus(result);
                                byte[] mac = WoCommand.parseWifiMAC(result);
                                String wifiMac = SimpleUtils.macToHex(mac);
                                // The Wi-Fi MAC is stored only the first time for a given BLE MAC.
                                // An existing entry is never overwritten.
                                if (!LocalData.getInstance(AddHubMiniStepActivity.this).isWifiMacExisted(mDeviceItem.mDeviceMac)) {
                                    LocalData.getInstance(AddHubMiniStepActivity.this).saveWifiMac(mDeviceItem.mDeviceMac, wifiMac);
                                }
                                isNetOK = WoCommand.parseAWSStatus(result);
                            }
                            WoBleManager.getInstance(getApplicationContext()).writeCommand(3, cmdList.get(3));
                            break;
                        case 3:
                            mDeviceItem.mSn = WoCommand.parseNetKey(result);
                            mDeviceItem.mSubTopic = "switchlink" + "/" + mDeviceItem.mSn + "/" + "link_to_app";
                            mDeviceItem.mPubTopic = "switchlink" + "/" + mDeviceItem.mSn + "/" + "app_to_link";
                            int region = LocalData.getInstance(AddHubMiniStepActivity.this).retRegion();
                            Logger.i(TAG, "hub region:" + region + ";save region:" + devRegion);
                            // When the hub's region differs from the app's stored region, the
                            // region is written first (id 4), and the scan starts after that is
                            // acknowledged. Otherwise the code goes straight to the scan, or
                            // straight to editing if the hub is already online.
                            if (region != devRegion) {
                                byte[] packet = mDeviceItem.newSetRegionREQPacket(region);
                                WoBleManager.getInstance(getApplicationContext()).writeCommand(4, packet);
                            } else {
                                if (!isNetOK) {
                                    byte[] packet = mDeviceItem.newGetScanSsidREQPacket(1);
                                    Logger.i(TAG, "writeCommand start scan:" + SimpleUtils.bytes2HexString(packet));
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(5, packet);
                                    startScan = System.currentTimeMillis();
                                } else {
                                    enterEditFragment();
                                }
                            }
                            break;
                        case 4:
                            if (!WoCommand.isRESPPacketOK(result)) {
                                bleError();
                                return;
                            } else {
                                if (!isNetOK) {
                                    byte[] packet = mDeviceItem.newGetScanSsidREQPacket(1);
                                    Logger.i(TAG, "writeCommand start scan:" + SimpleUtils.bytes2HexString(packet));
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(5, packet);
                                    startScan = System.currentTimeMillis();
                                } else {
                                    enterEditFragment();
                                }
                            }
                            break;
                        case 5:
                            if (WoCommand.isRESPPacketOK(result)) {
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                byte[] packet = mDeviceItem.newGetScanSsidREQPacket(2);
                                WoBleManager.getInstance(getApplicationContext()).writeCommand(6, packet);
                            } else {
                                bleError();
                            }
                            break;
                        case 6:
                            long current = System.currentTimeMillis();
                            if (WoCommand.isRESPPacketOK(result)) {
                                Logger.i(TAG, "get checkScanSsidStatus:" + WoUtils.bytesToHexStringWithoutBlank(result));
                                if (updateScanStatus(result)) {
                                    Logger.i(TAG, "updateScanStatus over");
                                    scanSsidNumber = 0;
                                    byte[] packet = mDeviceItem.newGetScanSsidREQPacket(3);
                                    Logger.i(TAG, "writeCommand start scan:" + SimpleUtils.bytes2HexString(packet));
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(7, packet);
                                } else {
                                    //timeout
                                    if (current - startScan > 10 * 1000) {
                                        Logger.i(TAG, "updateScanStatus timeout");
                                        enterEditFragment();
                                    } else {
                                        byte[] packet = mDeviceItem.newGetScanSsidREQPacket(2);
                                        WoBleManager.getInstance(getApplicationContext()).writeCommand(6, packet);
                                    }
                                }
                            } else {
                                bleError();
                            }
                            break;
                        case 7:
                            if (WoCommand.isRESPPacketOK(result) && result.length > 1) {
                                // The SSID count is a signed byte, so a value above 127 reads as
                                // negative. That count then goes straight to enterEditFragment.
                                scanSsidNumber = result[1];
                                scanSsidIndex = 0;
                                ssidList = new ArrayList<>();
                                if (scanSsidIndex < scanSsidNumber) {
                                    byte[] packet = mDeviceItem.newGetScanSsidInfoREQPacket(scanSsidIndex, ssidIndexSection);
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(8, packet);
                                } else {
                                    enterEditFragment();
                                }
                            } else {
                                bleError();
                            }
                            break;


                        case 8:
                            if (WoCommand.isRESPPacketOK(result)) {
                                // Layout of an SSID-info reply: [1] SSID index, [2] total SSID
                                // length, [3] section index, then data from byte 4. Each section
                                // carries up to 16 bytes.
                                if (result.length < 4) {
                                    bleError();
                                    return;
                                }
                                Logger.i(TAG, "well get ssid number:" + result[1]);
                                if (result[1] != scanSsidIndex) {
                                    bleError();
                                }
                                int ssidLength = result[2];
                                int sectionIndex = result[3];
                                if (ssidLength < 0 || sectionIndex < 0 || ssidList == null) {
                                    bleError();
                                    return;
                                }

                                if (sectionIndex == 0)
                                    Logger.i(TAG, "index:" + scanSsidIndex + ";lengh:" + ssidLength);
                                //如果是第一次就初始化
                                if (sectionIndex == 0) {
                                    byte[] ssid = new byte[ssidLength];
                                    ssidList.add(ssid);
                                }
                                if (scanSsidIndex >= ssidList.size()) {
                                    bleError();
                                    return;
                                }
                                byte[] ssidName = ssidList.get(scanSsidIndex);
                                // Example: a 20-byte SSID comes in two sections. Section 0 copies
                                // bytes 0 to 15. Section 1 has offset 16 and length min(16, 4) =
                                // 4. The checks below reject a reply too short to hold the
                                // section.
                                int sectionOffset = sectionIndex * 16;
                                int sectionLength = Math.min(16, ssidLength - sectionOffset);
                                if (ssidName.length != ssidLength || sectionOffset > ssidLength
                                        || 4 + sectionLength > result.length) {
                                    bleError();
                                    return;
                                }

                                // This is the last section when it reaches the end of the SSID.
                                // For a 20-byte SSID, (1 + 1) * 16 = 32 >= 20, so section 1 is the
                                // last.
                                if ((sectionIndex + 1) * 16 >= ssidLength) {//到最后一段了
                                    System.arraycopy(result, 4, ssidName, sectionIndex * 16, ssidLength - sectionIndex * 16);
                                    Logger.i(TAG, "ssid名:" + new String(ssidName));
                                    ssIdNameList.add(new String(ssidName));
                                    scanSsidIndex++;
                                    ssidIndexSection = 0;
                                    if (scanSsidIndex == scanSsidNumber) {
                                        enterEditFragment();
                                    } else if (scanSsidIndex < scanSsidNumber) {
                                        byte[] packet = mDeviceItem.newGetScanSsidInfoREQPacket(scanSsidIndex, ssidIndexSection);
                                        WoBleManager.getInstance(getApplicationContext()).writeCommand(8, packet);
                                    }
                                } else {
                                    Logger.i(TAG, "Next Section:");
                                    System.arraycopy(result, 4, ssidName, sectionIndex * 16, 16);
                                    ssidIndexSection++;
                                    byte[] packet = mDeviceItem.newGetScanSsidInfoREQPacket(scanSsidIndex, ssidIndexSection);
                                    WoBleManager.getInstance(getApplicationContext()).writeCommand(8, packet);
                                }
                            } else {
                                bleError();
                            }
                            break;

                        default:
                            enterEditFragment();
                            break;
                    }
                });
            }
        });
    }

    /**
     * Popup and dialog changes go through mHandler because callers run on the executor. The
     * disconnect runs right away on the calling thread.
     */
    private void bleError() {
        mHandler.post(() -> {
            dismissDialog();
            dismissPopupWindow();
            mPagerAdapter.getHubStep2Fragment().updateScanState(false);
            showPopupWindow(R.layout.dialog_add_hub_fail);
            showMessage("Error,please try again!");
        });
        WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
    }

    /**
     * The pager moves to step 3 before that fragment gets the device state and the scanned SSID
     * list.
     */
    private void enterEditFragment() {
        mHandler.post(() -> {
            dismissDialog();
            dismissPopupWindow();
            mPagerAdapter.getHubStep2Fragment().updateScanState(false);

            mPager.setCurrentItem(1, true);
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
            if (mPagerAdapter.getHubStep3Fragment() != null) {
                mPagerAdapter.getHubStep3Fragment().setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, isNetOK);
                mPagerAdapter.getHubStep3Fragment().setSsIdList(ssIdNameList);
            }
        });
    }


    //true over ; false go on
    private boolean updateScanStatus(byte[] result) {
        //State ctrl
        int scanState = result[1];
        Logger.i(TAG, "scan status:" + scanState);
        // 0x33 means the scan is complete. Any other value means the caller polls again.
        return scanState == 0x33;
    }

    private void showNetSetDone() {
        runOnUiThread(() -> showMessage(getString(R.string.net_update_done)));
    }


    /**
     * synchronized because this can be reached both from the status-poll paths and from fragment
     * id 4.
     */
    private synchronized void uploadLinkToDB() {
        HttpUtils.postDevice(mDeviceItem, new HttpCallBack<Integer>() {


            @Override
            public void start() {
                showDialog();
            }

            @Override
            public void success(Integer result) {
                dismissDialog();
                showPopupWindow(R.layout.dialog_add_hub_success);
                mDeviceItem.isUploaded = true;
                LocalData.getInstance(AddHubMiniStepActivity.this).wolinkBondListAdd(mDeviceItem.mDeviceMac);
                LocalData.getInstance(AddHubMiniStepActivity.this).saveAlias(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceName);
                RemoteDeviceRoomDatabase
                        .getRemoteDeviceDatabase(AddHubMiniStepActivity.this).useWoDeviceDataDao().insertItems(mDeviceItem);
                fetchNetKey(mDeviceItem.mSn, mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(mDeviceItem.mDeviceMac, mDeviceItem.bleVersion);
                LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(mDeviceItem.mDeviceMac, mDeviceItem.wifiVersion);
                showMessage(R.string.text_add_success);

                // The popup stays up for 1 s before the activity finishes with RESULT_OK.
                mHandler.postDelayed(() -> {
                    dismissPopupWindow();
                    mPagerAdapter.getHubStep2Fragment().updateScanState(false);
                    setResult(RESULT_OK);
                    finish();
                }, 1000);
                WoUtils.logInstalBugAndFirebase("Add success");
            }

            @Override
            public void fail(int code, String result, Throwable e) {
                dismissDialog();
                // On failure the MAC is taken out of the bond list, so the hub is no longer
                // skipped by addDevice.
                LocalData.getInstance(AddHubMiniStepActivity.this).wolinkBondListDelete(mDeviceItem.mDeviceMac);
                // Code 120 means the name is taken. The step-3 fragment shows that inline instead
                // of a failure popup.
                if (code == 120) {// hub name already exists
                    mPagerAdapter.getHubStep3Fragment().showNameExistTextView();
                } else {
                    if (e != null) {
                        showPopupWindow(R.layout.dialog_add_hub_fail);
                        Logger.i(TAG, "add error:" + e.getMessage());
                        showMessage(getString(R.string.text_add_error) + ";error:" + e.getMessage());
                    } else {
                        showPopupWindow(R.layout.dialog_add_hub_fail);
                        showMessage(getString(R.string.text_add_error) + ";code:" + result);
                    }
                }
            }
        });

    }


    private void updateCommonGUI(byte[] data) {
        devRegion = WoCommand.parseRegion(data);
        mDeviceItem.wifiVersion = WoCommand.parseWifiFirmwareVersion(data);
        mDeviceItem.bleVersion = WoCommand.parseFWVersion(data);
        // hardWareVersion is set from the firmware parse here. It is overwritten later by byte 2
        // of the id-1 reply, when that reply is long enough.
        mDeviceItem.hardWareVersion = WoCommand.parseFWVersion(data);
        Logger.i(TAG, "wifiFwVersion:" + mDeviceItem.wifiVersion + ";bleVersion:" + mDeviceItem.bleVersion);
        WoUtils.logInstalBugAndFirebase("wifiFwVersion:" + mDeviceItem.wifiVersion + ";bleVersion:" + mDeviceItem.bleVersion);
    }

    private void fetchNetKey(String netKey, String deviceMac, String deviceType) {
        LocalData.getInstance(this).saveNetKey(deviceMac, netKey);
        LocalData.getInstance(this).saveDeviceType(deviceMac, deviceType);
        if (!LocalData.getInstance(this).isWolinkBonded(deviceMac)) {
            LocalData.getInstance(this).wolinkBondListAdd(deviceMac);
        }
    }

    public static final int WO_PLUS_SSID_SUPPORT_V = 11;
    public static final int WO_HUB_SSID_SUPPORT_V = 32;


    private void addDevice(final DiscoveredBluetoothDevice device) {// called on the executor thread
        Logger.v(TAG + ";address:" + device.getAddress());
        final int rssi = device.getRssi();
        ScanRecord jScanRecord = device.getScanResult().getScanRecord();
        WoUtils.logInstalBugAndFirebase("添加mini，扫描到mac：" + device.getAddress() + "record: " + (jScanRecord == null ? "null" : jScanRecord.toString()));
        if (jScanRecord == null) {
            return;
        }
        List<ParcelUuid> uuidList = jScanRecord.getServiceUuids();
        if (uuidList == null) {
            return;
        }
        if (!uuidList.contains(WoBleManager.WOFINGER_SERVICE_PARCEL_UUID)) {//判断是不是wo的service
            return;
        }
        WoDevice woDevice = null;

        final String address = device.getAddress();

        // service data present
        byte[] servicedata = jScanRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        if (servicedata != null) {
            //如果长度异常等直接走
            if (servicedata.length < 2) {
                return;
            }
            // keep only device id 0x4d, ignoring the top bit
            byte deviceID = (byte) (0x7f & servicedata[0]);
            if (!(deviceID == 0x4d)) {
                return;
            }
            WoUtils.logInstalBugAndFirebase("addHubMini：" + address + ";" + WoUtils.bytesToHexStringWithoutBlank(servicedata));
            Logger.i(TAG, address + ";" + WoUtils.bytesToHexStringWithoutBlank(servicedata));
            try {
                woDevice = new WoDevice(servicedata, address, rssi, false);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {//如果扫描不到servicedata
            final String device_type = jScanRecord.getDeviceName();
            if (device_type == null) {
                Logger.e(TAG, "unable to catch device name");
                return;
            }
            // Check if current scanned device is switchbot
            if (WoDevice.WODEVICE_LIST.contains(device_type)) {
                woDevice = new WoDevice(device_type, address, rssi, false);
            }
        }

        if (woDevice != null) {
            Logger.v(TAG + "device type:" + woDevice.mDeviceType + ";address:" + woDevice.mDeviceMac);
            WoUtils.logInstalBugAndFirebase("Scan Mac:" + woDevice.mDeviceMac + ";" + woDevice.mDeviceType);
            switch (woDevice.mDeviceType) {
                case "WoLinkMini":
                    List<String> hubList = LocalData.getInstance(this).retWolinkBondList();
                    WoUtils.logInstalBugAndFirebase("scan hubList：" + hubList.toString());
                    boolean isHubBonded = hubList.contains(woDevice.mDeviceMac);
                    WoUtils.logInstalBugAndFirebase("isHubBonded：" + isHubBonded);
                    // Hubs already in the local bond list are skipped, so only an unbonded hub
                    // starts the setup. The scan is stopped and the fetch started through mHandler
                    // because this runs on the executor.
                    if (!isHubBonded) {
                        mHandler.post(this::stopBleScan);
                        // Each unbonded hub found replaces mDeviceItem. The posted fetch reads the
                        // field when it runs, so it uses whichever device was stored last.
                        mDeviceItem = woDevice;
                        mHandler.post(() -> fetchBleInformation(mDeviceItem));
                    }
                    break;
                default:
                    break;
            }
        }



    }


}
