package com.valvodor.switchbot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.valvodor.switchbot.UI.RecyclerViewEmptySupport;
import com.valvodor.switchbot.adapter.ListRvAdapter;
import com.valvodor.switchbot.adapter.NoPredictiveItemAnimationGridLayoutManager;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.bean.DeviceItemBean;
import com.valvodor.switchbot.excutelog.bean.ResponseBean;
import com.valvodor.switchbot.http.AppClient;
import com.valvodor.switchbot.http.RetryWithDelay;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.DeviceArrayList;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.plug.PlugChangeSettingActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Device list screen. It merges three maps (cloud-paired hubs, cloud-paired WoHand bots, and bots
 * reported by hub scans that are not yet paired) into mDeviceList, and it drives remote actions
 * through the IoT service.
 */
@Deprecated
public class DeviceListActivity extends BaseIotActivity implements SwipeRefreshLayout.OnRefreshListener {
    //recyclerview
    @BindView(R.id.recycler)
    RecyclerViewEmptySupport mRecycler;
    @BindView(R.id.empty_view)
    TextView mEmpty;
    @BindView(R.id.about_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_Hublist)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    private static final String TAG = "DeviceListActivity";
    private static final int REQEST_WOHAND = 0;
    private static final int REQEST_WOLINK = 1;
    private static final int REQEST_WOPLUG = 2;
    private static final int ScanDonePos = 0;
    private boolean isIotRun;
    private MaterialDialog mDialog;

    DeviceArrayList mDeviceList;
    private static final int MAX_COLOR_LIGHTNESS = 65535;
    private int lightColor = 0;
    /**
     * Keyed by colon-separated upper-case MAC. The maps are written from scan callbacks and from
     * the cloud response, so each is wrapped in a synchronized map. Iterating one still needs
     * external locking.
     */
    private Map<String, WoDevice> mUnPairMap = Collections.synchronizedMap(new HashMap<String, WoDevice>());
    private Map<String, WoDevice> mPairedWoHandMap = Collections.synchronizedMap(new HashMap<String, WoDevice>());
    private Map<String, WoDevice> mHubWoHandMap = Collections.synchronizedMap(new HashMap<String, WoDevice>());
    /**
     * Index ScanDonePos is the flag that IoTThread.runScanThread polls. It is cleared before the
     * scan is published and again once it has been consumed.
     */
    private boolean[] MQTTStatus = {false, false, false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        mToolbarTitle.setText(getString(R.string.hub_list_tittle));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> {
            Logger.d(TAG, "onBackPressed");
            onBackPressed();
        });
        mDeviceList = new DeviceArrayList(this);
        mBtnCancel.setOnClickListener(v -> {
            onBackPressed();
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        lightColor = getResources().getColor(R.color.main);
        populateList();
        mDialog = new MaterialDialog.Builder(this).content(R.string.text_loading)
                .progress(true, 0).build();
        // Safety net: the loading dialog closes after 5 s even if no cloud or scan callback
        // arrives.
        mRecycler.postDelayed(() -> mDialog.dismiss(), 5000);
        mDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void getDeviceFromCloud() {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is sent as written. The value All is an unquoted token, so this text is not
        // strict JSON.
        String jsonStr = "{\n" +
                "\"required_type\":All}";
        final RequestBody body = RequestBody.create(JSON, jsonStr);
        // Each token-plus-request chain is retried up to 2 more times, with 1000 ms between
        // attempts, before the error callback runs.
        AppHelper.getToken().flatMap(s -> AppClient.getDefault().getDeviceByType(s, body))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(responseBody -> {
                    mDialog.dismiss();
                    Logger.t(TAG).json(responseBody);
                    JSONObject bb = new JSONObject(responseBody);
                    // Only statusCode 100 is handled. Any other code just closes the dialog and
                    // leaves the lists unchanged.
                    if (bb.getInt("statusCode") == 100) {
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(responseBody, ResponseBean.class);
                        if (mIoTService != null) {
                            WoUtils.syncLocal2Db(responseBean);
                        }
                        List<DeviceItemBean> deviceItemBeans = responseBean.getBody().getItems();
                        // The paired maps and the stored hub bond list are rebuilt from scratch on
                        // every successful response. Devices removed in the cloud therefore drop
                        // out here.
                        mPairedWoHandMap.clear();
                        mHubWoHandMap.clear();
                        LocalData.getInstance(this).wolinkBondListDeleteAll();
                        for (DeviceItemBean deviceItemBean : deviceItemBeans) {
                            // One malformed item is logged and skipped, so the rest of the list
                            // still loads.
                            try {
                                if (deviceItemBean.getDevice_detail().getDevice_type().equalsIgnoreCase("wohand")) {
                                    WoDevice woDevice = new WoDevice(deviceItemBean);
                                    woDevice.isUploaded = true;
                                    mPairedWoHandMap.put(woDevice.mDeviceMac, woDevice);
                                    // A bot that is now paired must not also show up as unpaired
                                    // from an earlier scan.
                                    mUnPairMap.remove(woDevice.mDeviceMac);
                                } else if (deviceItemBean.getDevice_detail().getDevice_type().equalsIgnoreCase("wolink")
                                        || deviceItemBean.getDevice_detail().getDevice_type().equalsIgnoreCase("wolinkplus")
                                        || deviceItemBean.getDevice_detail().getDevice_type().equalsIgnoreCase("wolinkmini")
                                        || deviceItemBean.getDevice_detail().getDevice_type().equalsIgnoreCase("woplug")
                                        || deviceItemBean.getDevice_detail().getDevice_type().equalsIgnoreCase("wofan")) {
                                    WoDevice woDevice = new WoDevice(deviceItemBean);
                                    woDevice.isUploaded = true;
                                    mHubWoHandMap.put(woDevice.mDeviceMac, woDevice);
                                    //add hub
                                    String devicemac = deviceItemBean.getDevice_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
                                    LocalData.getInstance(this).wolinkBondListAdd(devicemac);
                                    String pubTopic = deviceItemBean.getDevice_detail().getPubtopic();
                                    // Takes the text between the first and the last '/'. For
                                    // example, switchlink/SN123/app_to_link gives SN123. addLinker
                                    // rebuilds the topics from this value.
                                    String mSn = pubTopic.substring(pubTopic.indexOf('/') + 1, pubTopic.lastIndexOf('/'));
                                    Logger.d(TAG, "mSn:"+mSn);
                                    String wifiMac = deviceItemBean.getDevice_detail().getWifi_mac();
                                    LocalData.getInstance(this).wolinkBondListAdd(devicemac);
                                    // The device type is saved only when retAlias gives a
                                    // non-empty value. addLinker skips addresses that have no
                                    // saved type.
                                    if(!TextUtils.isEmpty(LocalData.getInstance(this).retAlias(devicemac,deviceItemBean.getDevice_detail().getDevice_type()))){
                                        LocalData.getInstance(this).saveDeviceType(devicemac,deviceItemBean.getDevice_detail().getDevice_type());
                                    }
                                    LocalData.getInstance(this).saveAlias(devicemac, deviceItemBean.getDevice_name());
                                    if(!TextUtils.isEmpty(mSn)){
                                        LocalData.getInstance(this).saveNetKey(devicemac, mSn);
                                    }
                                    if(!TextUtils.isEmpty(wifiMac)){
                                        LocalData.getInstance(this).saveWifiMac(devicemac, wifiMac.replaceAll("..(?!$)", "$0:").toUpperCase());}
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        updateList();
                        // The service reloads hubs and rescans. The unpaired map is then emptied,
                        // because fresh scan results will refill it.
                        if (mIoTService != null) {
                            mIoTService.reloadHubListAndScan();
                            mUnPairMap.clear();
                        }
                    }
                }, throwable -> {
                    mDialog.dismiss();
                    showMessage( getText(R.string.text_get_data_from_cloud_fail)+ throwable.getMessage());
                }, () -> {
                    mDialog.dismiss();
                });
    }

    /**
     * 完成对列表界面的初始化，引入RecyclerView
     */
    private void populateList() {
        Logger.d(TAG, "populateList");
        ListRvAdapter listRvAdapter = new ListRvAdapter(mDeviceList, new OnListItemInteractionListener<WoDevice>() {
            @Override
            public void onListItemClick(WoDevice item, int pos) {
                // The type is matched case-insensitively. Types other than WoLink, WoLinkPlus,
                // WoHand and WoPlug do nothing on click.
                if ("WoLink".equalsIgnoreCase(item.mDeviceType) || "WoLinkPlus".equalsIgnoreCase(item.mDeviceType)) {
                    Intent deviceIntent = new Intent(DeviceListActivity.this, WoLinkerSettingActivity.class);
                    deviceIntent.putExtra("postion", pos);
                    deviceIntent.putExtra("item", item);
                    startActivityForResult(deviceIntent, REQEST_WOLINK);
                } else if ("WoHand".equalsIgnoreCase(item.mDeviceType)) {
                    // An encrypted bot with no stored password asks for one first. It then sends
                    // the action directly instead of opening settings.
                    if (item.isEncrypted && !(LocalData.getInstance(DeviceListActivity.this).isPasswordExisted(item.mDeviceMac))) {
                        new MaterialDialog.Builder(DeviceListActivity.this)
                                .title(R.string.enter_password)
                                .content(R.string.enter_password_message)
                                .autoDismiss(false)
                                .inputType(129)
                                .input("", "", (dialog, input) -> {
                                    String password = input.toString();
                                    // With autoDismiss(false), a password shorter than 4
                                    // characters leaves the dialog open so it can be retried.
                                    if(password.length()<4){
                                        Toast.makeText(DeviceListActivity.this,R.string.password_too_short,Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    mDialog.show();
                                    // The key is derived before sendIot runs. IoTThread's
                                    // constructor calls setEncryption on this item.
                                    item.keyArray = SimpleUtils.generateKey(password);
                                    dialog.dismiss();
                                    sendIot(item, item.mPubTopic);
                                })
                                .onNegative((dialog, which) -> dialog.dismiss())
                                .positiveText(R.string.str_ok)
                                .negativeText(R.string.str_cancel)
                                .show();
                    } else {
                        Intent deviceIntent = new Intent(DeviceListActivity.this, WoHandSettingActivity.class);
                        deviceIntent.putExtra("postion", pos);
                        deviceIntent.putExtra("item", item);
                        deviceIntent.putExtra("synflag", item.isUploaded);
                        startActivityForResult(deviceIntent, REQEST_WOHAND);
                    }

                } else if (item.mDeviceType.equalsIgnoreCase("WoPlug")) {
                    Intent deviceIntent = new Intent(DeviceListActivity.this, PlugChangeSettingActivity.class);
                    deviceIntent.putExtra("item", item);
                    startActivityForResult(deviceIntent, REQEST_WOPLUG);
                }
            }

            @Override
            public void onListItemUpdate(WoDevice item, int pos) {

            }


            @Override
            public void onListItemLongClick(WoDevice item, int pos) {

            }

            @Override
            public void onListItemDeleted(WoDevice item) {

            }
        });
        mRecycler.setEmptyView(mEmpty);
        mRecycler.setLayoutManager(new NoPredictiveItemAnimationGridLayoutManager(this, 1));
        mRecycler.setAdapter(listRvAdapter);
        // Stored hubs are shown right away, before the cloud response arrives.
        addLinker();
    }

    private void addLinker() {
        List<String> mBondList = LocalData.getInstance(this).retWolinkBondList();
        // An address with no saved device type is skipped. The alias falls back to WoLink.
        if (!mBondList.isEmpty()) {
            for (String address : mBondList) {
                String mDeviceTypeTmp = LocalData.getInstance(this).retDeviceType(address);
                if (TextUtils.isEmpty(mDeviceTypeTmp)) {
                    continue;
                }
                WoDevice device = new WoDevice();
                device.mDeviceName = LocalData.getInstance(this).retAlias(address, "WoLink");
                device.mDeviceMac = address;
                device.mDeviceType = mDeviceTypeTmp;
                // Without a saved serial, the hub gets an empty publish topic and no subscribe
                // topic.
                if (LocalData.getInstance(this).isNetKeyExisted(address)){
                    String mSN = LocalData.getInstance(this).retNetKey(address);
                    device.mPubTopic = "switchlink/" + mSN + "/app_to_link";
                    device.mSubTopic = "app_to_link/" + mSN + "/switchlink";
                }else {
                    device.mPubTopic = "";
                }
                mHubWoHandMap.put(device.mDeviceMac, device);
                updateList();
            }
        }
    }

    /**
     * IoT service开始工作
     *
     * @param wonderIoTService
     */
    @Override
    protected void onIotServiceConnect(WonderIoTService wonderIoTService) {
        super.onIotServiceConnect(wonderIoTService);
        // The cloud fetch and the AWS scan start only after the service connects, because both
        // need mIoTService.
        getDeviceFromCloud();
        wonderIoTService.ioTSubAndScanAws();
    }

    private void sendIot(WoDevice _deviceInfo, String _pubTopic) {
        // Dual-state bots send on/off action type 1. Other bots send 0, which selects the plain
        // action packet in remoteControl.
        IoTThread ioTThread = new IoTThread(_deviceInfo, _pubTopic, IoTThread.RUN_NET_ACTION, _deviceInfo.isDualStateMode ? 1 : 0);
        new Thread(ioTThread).start();
    }

    /**
     * 接受子界面返回内容，并更新内容信息
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every branch reads the intent. Only RESULT_OK results are handled, so a cancelled child
        // changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQEST_WOHAND: {
                    WoDevice woDevice = intent
                            .getParcelableExtra("item");
                    // pos defaults to -1 when the extra is missing. mDeviceList.get then throws,
                    // and that exception is caught below.
                    int pos = intent.getIntExtra("postion", -1);
                    boolean isElectric = intent.getBooleanExtra("synflag", false);
                    try {
                        WoDevice item = mDeviceList.get(pos);
                        if (item != null) {

                            // When synflag is set, the whole list is reloaded. Otherwise only the
                            // name and platforms are copied into the item that is already shown.
                            if (isElectric) {
                                reloadDeviceList();
                            } else {
                                item.platforms = woDevice.platforms;
                                item.mDeviceName = woDevice.mDeviceName;
                                mRecycler.getAdapter().notifyDataSetChanged();
                            }

                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }
                break;
                case REQEST_WOLINK: {
                    int pos = intent.getIntExtra("postion", -1);
                    boolean isDelete = intent.getBooleanExtra("synflag", false);
                    String deviceName = intent.getStringExtra("deviceName");
                    reloadDeviceList();
                }
                break;
                // This case falls through into default, which only breaks.
                case REQEST_WOPLUG: {
                    reloadDeviceList();
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        reloadDeviceList();
    }

    @Override
    protected void handleIotConnect() {
        super.handleIotConnect();
        mDialog.show();
    }

    private void reloadDeviceList() {
        // Stored hubs are shown even when the account is not logged in. In that case the refresh
        // spinner just stops.
        mDeviceList.clearAll();
        addLinker();
        mRecycler.getAdapter().notifyDataSetChanged();
        if (mIoTService == null || !mIoTService.isAccountLogIn()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mDialog.show();
        mSwipeRefreshLayout.setRefreshing(false);
        // Same 5 s safety timeout as onCreate, for when the cloud or scan never answers.
        mSwipeRefreshLayout.postDelayed(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            mDialog.dismiss();
        }, 5000);
        getDeviceFromCloud();
        if (mIoTService != null) {
            mIoTService.ioTSubAndScanAws();
            mUnPairMap.clear();
        }
    }


    @Override
    protected void IoTActionUpdate(String _result) {
        Logger.t(TAG).i("load:" + _result + ";isIotRun:" + isIotRun);
        // Only one action result is taken per send. Late or unrequested results are ignored, and
        // the timeout in runActThread also clears the flag.
        if (!isIotRun) {
            return;
        }
        isIotRun = false;
        // The result starts with 12 hex characters of MAC followed by a 2-hex-digit status. For
        // example, ...01 gives status 1, which saves the password. A shorter string throws here.
        String macHex = _result.substring(0, 12);
        String devMac = macHex.replaceAll("..(?!$)", "$0:").toUpperCase();

        Integer statusCode = Integer.parseInt(_result.substring(12, 14), 16);
        if (statusCode == 0x01) {
            savePassword(devMac);
        }
        String retMsg = statusMessage(statusCode, devMac);
        // This callback can run off the UI thread, so the toast and the dialog are marshalled to
        // it.
        runOnUiThread(() -> {
            showMessage(retMsg);
            mDialog.dismiss();
        });
    }

    private void savePassword(String _mac) {
        WoDevice goodDev = SimpleUtils.returnExistedDev(mDeviceList, _mac);
        if (goodDev == null) {
            Logger.e(TAG, "No such device for password saving");
            return;
        }
        goodDev.savePassword();
    }

    @Override
    protected synchronized void IoTScanUpdate(String devMac, String data) {
        mSwipeRefreshLayout.setRefreshing(false);
        mDialog.dismiss();
        // Each '|'-separated entry is a 12-character MAC followed by advertisement hex.
        String devArray[] = data.split("[|]");
        WoDevice hubDev = null;
        for (WoDevice oneHub : mIoTService.hubList) {
            if (oneHub.mDeviceMac.equals(devMac)) {
                hubDev = oneHub;
            }
        }
        // Reports from hubs the service does not list are dropped.
        if (hubDev == null) {
            return;
        }

        for (String devLine : devArray) {
            WoDevice subDev = null;
            String macHex;
            String advHex;
            try {
                macHex = devLine.substring(0, 12);
                advHex = devLine.substring(12);
                byte[] advByte = SimpleUtils.serviceBytes(advHex);
                subDev = new WoDevice(advByte, devLine, 0, true);
            } catch (Exception e) {
                //当出现底层bug的时候，把错误报告给工程师，方便工程师进行排查
                WoUtils.logInstalBugAndFirebase("device list msg:" + e.getMessage());
                continue;
            }
            // Meters and buttons are not listed on this screen.
            if(subDev.mDeviceType.equalsIgnoreCase("WoMeter")||subDev.mDeviceType.equalsIgnoreCase("WoButton")){
                continue;
            }
            String subMac = macHex.replaceAll("..(?!$)", "$0:").toUpperCase();
            // When there is no alias, the fallback name is "Bot " followed by the advertisement
            // hex. Any "Unknown" in the name becomes "Bot".
            subDev.mDeviceName = LocalData.getInstance(this).retAlias(subMac, "Bot " + advHex).replace("Unknown", "Bot");
            subDev.mDeviceMac = subMac;
            subDev.mSubTopic = hubDev.mSubTopic;
            subDev.mPubTopic = hubDev.mPubTopic;
            subDev.setParent(hubDev);
            // A sub-device is added as unpaired only if the cloud has not already paired it.
            if (!mPairedWoHandMap.containsKey(subMac)) {
                mUnPairMap.put(subMac, subDev);
            }
        }
        updateList();

    }

    private void updateList() {
        //将所有的设备都加入到mDeviceList，并更新recycler来达到正确显示的目的
        mDeviceList.clearAll();
        for (Map.Entry<String, WoDevice> entry : mHubWoHandMap.entrySet()) {
            mDeviceList.addLinker(entry.getValue());
        }
        for (Map.Entry<String, WoDevice> entry : mPairedWoHandMap.entrySet()) {
            mDeviceList.addLinker(entry.getValue());
        }
        try {
            for (Map.Entry<String, WoDevice> entry : mUnPairMap.entrySet()) {
                mDeviceList.addUnPairedItem(entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecycler.getAdapter().notifyDataSetChanged();

    }

    private class IoTThread implements Runnable {
        private static final int RUN_NET_NULL = 0;
        private static final int RUN_NET_SCAN = 30;
        private static final int RUN_NET_ACTION = 31;
        private static final int RUN_NET_SETLIGHT = 32;
        private static final int RUN_NET_DEMO = 33;

        /**
         * Scan wait is 50 polls of 1500 ms each, so about 75 s at most before it gives up.
         */
        private static final int MAX_RETRY = 50;
        private static final int SCAN_INTERVAL = 1500;
        private static final int ACT_INTERVAL = 400;
        private int currentState = RUN_NET_NULL;
        private String hubAddress;
        private String pubTopic = "";
        private int actionType = 1;
        private int setColor = 0;
        private WoDevice mDeviceInfo;


        /**
         * Action constructor. setEncryption runs here, on the caller's thread, before any packet
         * is built.
         */
        IoTThread(WoDevice _deviceInfo, String _pubTopic, int _state, int _actionType) {
            currentState = _state;
            mDeviceInfo = _deviceInfo;
            pubTopic = _pubTopic;
            actionType = _actionType;
            mDeviceInfo.setEncryption();
        }

        /**
         * Light constructor. mDeviceInfo stays null, so only the scan and set-light states are
         * usable with it.
         */
        IoTThread(String _hubAddress, String _pubTopic, int _lightColor, int _state) {
            currentState = _state;
            hubAddress = _hubAddress;
            pubTopic = _pubTopic;
            setColor = _lightColor;
        }

        private void runScanThread() {
            MQTTStatus[ScanDonePos] = false;
            try {
                Log.i(TAG, "start scan to:" + pubTopic);
                mIoTService.IoTPubScan(pubTopic);
            } catch (Exception e) {
                Log.e(TAG, "Publish error.", e);
            }
            int test_index = 0;
            do {
                try {
                    Thread.sleep(SCAN_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (MQTTStatus[ScanDonePos]) {
                    MQTTStatus[ScanDonePos] = false;
                    Log.i(TAG, hubAddress + " has updated scanned list");
                    return;
                }

            } while (++test_index < MAX_RETRY);

            Log.i(TAG, hubAddress + " has no scan result back");
        }

        private void runSetLightThread() {
            try {
                Log.i(TAG, "start setlight to: " + pubTopic);
                String colorCommand = SimpleUtils.colorCommand(setColor);
                mIoTService.IoTPubSetLight(pubTopic, colorCommand);
            } catch (Exception e) {
                Log.e(TAG, "Publish error.", e);
            }
            runOnUiThread(() -> showMessage(getString(R.string.see_the_light)));
            return;
        }


        private void remoteControl() {
            try {
                Log.i(TAG, "start pub");
                String actString =
                        actionType == 0 ? SimpleUtils.cmdToHex(mDeviceInfo.newActionREQPacket()) : SimpleUtils.cmdToHex(mDeviceInfo.newOnOffActionREQPacket(actionType));
                mIoTService.IoTPubAction(pubTopic, mDeviceInfo.mDeviceMac.replace(":", ""), actString);
            } catch (Exception e) {
                Log.e(TAG, "Publish error.", e);
            }
        }

        private void runActThread() {
            Log.i(TAG, "Act thread start");
            remoteControl();
            // If no result arrives within 20 s, the user is told it timed out. IoTActionUpdate
            // clears isIotRun first when a result does arrive.
            mRecycler.postDelayed(() -> {
                if (isIotRun) {
                    isIotRun = false;
                    Toast.makeText(DeviceListActivity.this, "Time out", Toast.LENGTH_LONG).show();
                    mDialog.dismiss();
                }
            }, 1000 * 20);
        }


        @Override
        public void run() {
            // Without the service, nothing is published. The dialog is closed on the UI thread.
            if (mIoTService == null) {
                isIotRun = false;
                mRecycler.post(() -> mDialog.dismiss());
                return;
            }
            isIotRun = true;
            switch (currentState) {
                case RUN_NET_NULL:
                    break;
                case RUN_NET_SCAN:
                    runScanThread();
                    break;
                case RUN_NET_ACTION:
                    runActThread();
                    break;
                case RUN_NET_SETLIGHT:
                    runSetLightThread();
                    break;
                case RUN_NET_DEMO:
                    break;
                default:
                    Log.e(TAG, "what you want!!!");
                    break;
            }
            Log.i(TAG, "IoTThread over!!!");
        }
    }

}
