package com.valvodor.switchbot;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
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
 * Screen listing the Bots reachable through one hub, identified by the "deviceMac" intent extra.
 * The list shows hubs first, then paired Bots, then unpaired Bots.
 */
@Deprecated
public class HubDeviceListActivity extends BaseIotActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "HubDeviceListActivity";
    @BindView(R.id.about_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_Hublist)
    Toolbar mToolbar;
    @BindView(R.id.recycler)
    RecyclerViewEmptySupport mRecycler;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    private ListRvAdapter mDeviceAdapter;
    DeviceArrayList mDeviceList;

    /**
     * Flags written by the scan thread. Only the slot at ScanDonePos is ever read or written here.
     */
    private boolean MQTTStatus[] = {
            false,
            false,
            false,
            false
    };

    private boolean isIotRun;

    private String mDeviceMac;
    private MaterialDialog mDialog;

    // index in MQTTStatus that flags a finished hub scan
    private static final int ScanDonePos = 0;
    /**
     * Keyed by colon-separated upper-case MAC. A MAC present in mPairedWoHandMap is kept out of
     * this map, so no Bot is listed twice.
     */
    private Map<String, WoDevice> mUnPairMap = Collections.synchronizedMap(new HashMap<String, WoDevice>());
    private Map<String, WoDevice> mPairedWoHandMap = Collections.synchronizedMap(new HashMap<String, WoDevice>());
    /**
     * Nothing here fills this map, so the hub section of the list stays empty unless entries are
     * added elsewhere.
     */
    private Map<String, WoDevice> mHubWoHandMap = Collections.synchronizedMap(new HashMap<String, WoDevice>());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_device_list);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        mToolbarTitle.setText(getString(R.string.hub_list_tittle));
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mToolbar.setNavigationOnClickListener(v->{
            Logger.d(TAG,"onBackPressed");
            onBackPressed();
        });

        mDeviceList = new DeviceArrayList(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // May be null. IoTScanUpdate and getDeviceFromCloud call equals and toLowerCase on it and
        // would then throw.
        mDeviceMac = getIntent().getStringExtra("deviceMac");


        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.text_loading)
                .progress(true, 0)
                .build();

        // The adapter is created here, before any IoT callback can call updateList, which uses
        // mRecycler.getAdapter().
        populateList();

    }


    @Override
    protected void onIotServiceConnect(WonderIoTService iotservice) {
        super.onIotServiceConnect(iotservice);

        //scan the mqtt device
        getDeviceFromCloud();
        iotservice.ioTSubAndScanAws();

    }

    @Override
    protected void IoTScanUpdate(String scanHub, String scannedList) {
        // Scan results arrive for every hub on the account. Only results for the hub this screen
        // was opened for are used.
        if (!scanHub.equals(mDeviceMac))
        {
            //it's not the hub we are waiting;
            return;
        }

        mSwipeRefreshLayout.setRefreshing(false);
        mDialog.dismiss();
        // The scanned list is '|'-separated. Each entry is a 12-char hex MAC followed by the Bot's
        // key text.
        String vListViewItem[] = scannedList.split("[|]");
        // Fallback parent used when the hub is not in the service's hubList. Its topics are then
        // whatever this constructor leaves.
        WoDevice hub = new WoDevice("dd", scanHub, false );

        for (WoDevice item:mIoTService.hubList) {
            if(item.mDeviceMac.equals(scanHub)){
                hub = item;
            }
        }

        WoDevice unpairtitle = new WoDevice();
        unpairtitle.mDeviceMac = "cheDan";
        unpairtitle.mDeviceName = "UnPair Devices";
        unpairtitle.mDeviceType = "Title";

        // An entry shorter than 12 characters, or one whose key fails to parse, throws and is
        // skipped, so one bad entry does not drop the rest.
        for (String vitem:vListViewItem) {

            WoDevice device;
            String mac;
            String woHandKey;
            try {
                mac = vitem.substring(0, 12);
                woHandKey = vitem.substring(12);
                byte[] woHandKeyArray = SimpleUtils.serviceBytes(woHandKey);
                device = new WoDevice(woHandKeyArray, vitem, 0, true);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            // Inserts a colon after every pair except the last, e.g. "a1b2c3d4e5f6" becomes
            // "A1:B2:C3:D4:E5:F6", matching the keys used in the maps.
            mac = mac.replaceAll("..(?!$)", "$0" + ":").toUpperCase();
            final LocalData localData = LocalData.getInstance(this);
            device.mDeviceName = localData.retAlias(mac,"Bot " + woHandKey).replace("Unknown", "Bot");

            device.mDeviceMac = mac;
            device.mSubTopic = hub.mSubTopic;
            device.mPubTopic = hub.mPubTopic;

           device.setParent(hub);

            // A Bot already paired through the cloud is never re-added as unpaired. A repeated
            // scan overwrites the existing entry for the same MAC.
            if (!mPairedWoHandMap.containsKey(mac)) {
                mUnPairMap.put(mac, device);
            }
        }

        updateList();
    }

    /**
     * update list format: hublist baotlist unpairlist
     */
    private void updateList() {

        // The list is rebuilt from the three maps on every update, so the maps are the source of
        // truth and the list is only a view of them.
        mDeviceList.clearAll();

        for (Map.Entry<String, WoDevice> hub:mHubWoHandMap.entrySet()) {
            mDeviceList.addLinker(hub.getValue());
        }


        for (Map.Entry<String, WoDevice> pairbot:mPairedWoHandMap.entrySet()) {
            mDeviceList.addLinker(pairbot.getValue());
        }

        try {
            for (Map.Entry<String, WoDevice> unpairbot:mUnPairMap.entrySet()) {
                mDeviceList.addUnPairedItem(unpairbot.getValue());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        mRecycler.getAdapter().notifyDataSetChanged();
    }


    @Override
    protected void IoTActionUpdate(String woHandReturn) {
        // Takes only the first reply per action. Clearing the flag here also stops the 10 s
        // timeout toast in runActThread.
        if (!isIotRun) return;
        isIotRun = false;

        Logger.t(TAG).d("load:"+woHandReturn);

        // The reply holds a 12-char hex MAC, then a 2-hex-digit state code, e.g. "...01" gives 1.
        // A string shorter than 14 characters throws.
        String woHandMac = woHandReturn.substring(0, 12);
        woHandMac = woHandMac.replaceAll("..(?!$)", "$0" + ":").toUpperCase();

        Integer stateCode = Integer.parseInt(woHandReturn.substring(12, 14), 16);

        // Only state 1 stores the password typed for this device. Other codes just produce a
        // message.
        if (stateCode ==  1)
            savePassword(woHandMac);

        final String statusMessage = statusMessage(stateCode, woHandMac);
        runOnUiThread(() -> showMessage(statusMessage));
    }

    private void savePassword(String woHandMac) {
        WoDevice device = SimpleUtils.returnExistedDev(mDeviceList, woHandMac);
        if (device == null) {
            Logger.e(TAG, "No such device for password saving");
            return;
        }
        device.savePassword();
    }


    private void populateList() {
        Logger.d(TAG, "populateList");


        mDeviceAdapter = new ListRvAdapter(mDeviceList, new OnListItemInteractionListener<WoDevice>() {

            @Override
            public void onListItemClick(final WoDevice item, int position) {

                if (item.isEncrypted && !LocalData.getInstance(HubDeviceListActivity.this).isPasswordExisted(item.mDeviceMac)) {

                    new MaterialDialog.Builder(HubDeviceListActivity.this)
                            .title(R.string.enter_password)
                            .content(R.string.enter_password_message)
                            .autoDismiss(false)
                            .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                            .input("", "", (dialog, input) -> {

                                String password = input.toString();
                                // Passwords under 4 characters are rejected, and the dialog stays
                                // open because autoDismiss is off.
                                if (password.length() < 4) {
                                    Toast.makeText(HubDeviceListActivity.this, R.string.password_too_short, Toast.LENGTH_LONG).show();
                                    return;
                                }

                                mDialog.show();
                                // The loading dialog is closed after 4 s whether or not a reply
                                // has come.
                                mRecycler.postDelayed(()->mDialog.dismiss(), 4000);

                                // The key must be set before sendIot, since the action packet is
                                // built from it on the worker thread.
                                item.keyArray = SimpleUtils.generateKey(password);
                                dialog.dismiss();
                                sendIot(item, item.mPubTopic);

                            })
                            .onNegative((v, which) -> v.dismiss())
                            .positiveText(R.string.str_ok)
                            .negativeText(R.string.str_cancel)
                            .show();
                    return;
                }
                Intent root = new Intent(HubDeviceListActivity.this, WoHandSettingActivity.class);
                root.putExtra("postion", position);
                root.putExtra("item", item);
                startActivityForResult(root, 100);

            }

            @Override
            public void onListItemLongClick(WoDevice item, int position) { }

            @Override
            public void onListItemUpdate(WoDevice item, int position) {
            }

            @Override
            public void onListItemDeleted(WoDevice woDevice) {

            }
        });

        mRecycler.setEmptyView(mEmptyView);

        RecyclerView.LayoutManager mLayoutManager = new NoPredictiveItemAnimationGridLayoutManager(this, 1);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mDeviceAdapter);
    }

    private void sendIot(WoDevice woHand, String PubTopic) {
        // Dual-state Bots send an on/off action of type 1. Other Bots send the plain press packet
        // of type 0.
        int actiontype = woHand.isDualStateMode ? 1 : 0;
        // 31 is RUN_NET_ACTION, 0x1F. The publish runs off the UI thread.
        new Thread(new IoTThread(woHand, PubTopic, 31, actiontype)).start();
    }

    private void getDeviceFromCloud() {

        if (!mIoTService.isAccountLogIn()){
            showMessage(R.string.text_conneting_server);
            return;
        }
        // The body is sent as written. Note that All is unquoted in the JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\n" +
                        "\"required_type\":All" +
                        "}");
        mDialog.show();
        mDeviceAdapter.notifyDataSetChanged();

        //get token before call data
        AppHelper.getToken()
                .flatMap(idToken -> AppClient.getDefault().getDeviceByType(idToken, body))
                .retryWhen(new RetryWithDelay(2, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    final JSONObject jsonObject = new JSONObject(s);
                    final int statusCode = jsonObject.getInt("statusCode");
                    // Any other status code leaves the list unchanged and only closes the dialog.
                    if (statusCode == 100){
                        ResponseBean info = new Gson().fromJson(s, ResponseBean.class);
                        List<DeviceItemBean > items = info.getBody().getItems();

                        for (DeviceItemBean item : items){
                            // Keeps only Bots whose parent is this hub, compared without regard to
                            // case. A paired Bot is moved out of the unpaired map.
                            if (item.getDevice_detail().getDevice_type().toLowerCase().equals("wohand") && item.getDevice_detail().getParent_device().toLowerCase().equals(mDeviceMac.toLowerCase())) {
                                Logger.d(TAG, "add woHand from db");
                                WoDevice  device = new WoDevice(item);
                                mPairedWoHandMap.put(device.mDeviceMac,device);
                                mUnPairMap.remove(device.mDeviceMac);
                            }
                        }

                        updateList();
                    }

                    mDialog.dismiss();

                }, throwable -> {
                    mDialog.dismiss();
                    showMessage(getText(R.string.text_get_data_from_cloud_fail) + throwable.getMessage());
                }, () -> {
                    mDialog.dismiss();
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the settings screen finishes without setting a result. Nothing is
        // updated then.
        if (data == null) return;
        WoDevice returnDev = data.getParcelableExtra("item");
        // Missing position gives -1. The get then throws IndexOutOfBoundsException, which is
        // caught below.
        int pos = data.getIntExtra("postion", -1);
        boolean isSyn = data.getBooleanExtra("synflag", false);
        try {
            WoDevice originDev = mDeviceList.get(pos);
            if (originDev != null) {
                // After a sync the list is reloaded from the cloud. Otherwise only the name and
                // platforms are copied back.
                if (isSyn) {
                    getDeviceFromCloud();
                } else {
                    originDev.platforms = returnDev.platforms;
                    originDev.mDeviceName = returnDev.mDeviceName;
                    mRecycler.getAdapter().notifyDataSetChanged();
                }

            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {

        mIoTService.ioTSubAndScanAws();
        getDeviceFromCloud();

        // Stops the spinner after 3 s even if no scan reply comes back.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 3000);
    }


    /**
     * The IoT send out thread
     */
    private class IoTThread implements Runnable {
        private static final int RUN_NET_NULL = 0x00;
        private static final int RUN_NET_SCAN = 0x1E;
        private static final int RUN_NET_ACTION = 0x1F;
        private static final int RUN_NET_SETLIGHT = 0x20;
        private static final int RUN_NET_DEMO = 0x21;

        private int currentState = 0;
        private WoDevice mDeviceInfo;
        private String pubTopic = "";
        private int actionType = 1;
        private String hubAddress;
        private int setColor = 0;

        /**
         * With SCAN_INTERVAL this waits at most 50 × 1.5 s = 75 s for a scan result.
         */
        private static final int MAX_RETRY = 50; // times to poll for a scan result
        private static final int ACT_INTERVAL = 400;
        private static final int SCAN_INTERVAL = 1500;//scan inverval

        /**
         * Action constructor. setEncryption is applied to the device before any packet is built.
         */
        IoTThread(WoDevice info, String topic, int runWhat, int actType) {// run action
            currentState = runWhat;
            mDeviceInfo = info;
            pubTopic = topic;
            actionType = actType;
            mDeviceInfo.setEncryption();
        }

        /**
         * Set-light constructor. Here the argument order is (color, runWhat), the reverse of the
         * action constructor, and mDeviceInfo stays null.
         */
        IoTThread(String woHandAdd, String topic, int color, int runWhat) {// run setlight
            currentState = runWhat;
            hubAddress = woHandAdd;
            pubTopic = topic;
            setColor = color;
        }

        private void runScanThread() {
            // The flag is cleared before publishing, so a result from an earlier scan is not taken
            // as this scan's reply.
            MQTTStatus[ScanDonePos] = false;

            try {
                Log.i(TAG, "start scan to:" + pubTopic);
                mIoTService.IoTPubScan(pubTopic);
            } catch (Exception e) {
                Log.e(TAG, "Publish error.", e);
            }

            for (int j = 0; j < MAX_RETRY; j++) {
                try {
                    Thread.sleep(SCAN_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The flag is consumed so the next scan starts clean.
                if (MQTTStatus[ScanDonePos]) {
                    MQTTStatus[ScanDonePos] = false;
                    Log.i(TAG, hubAddress + " has updated scanned list");
                    return;
                }
            }

            Log.i(TAG, hubAddress + " has no scan result back");
        }

        private void runSetLightThread() {
            try {
                Log.i(TAG, "start setlight to: " + pubTopic);
                String  lightCmd = SimpleUtils.colorCommand(setColor);
                mIoTService.IoTPubSetLight(pubTopic, lightCmd);

            } catch (Exception e) {
                Log.e(TAG, "Publish error.", e);
            }

            runOnUiThread(() -> HubDeviceListActivity.this.showMessage(getString(R.string.see_the_light)));
        }

        private void remoteControl() {
            try {
                Log.i(TAG, "start pub");

                byte[] bytes;

                if(actionType == 0)
                    bytes = mDeviceInfo.newActionREQPacket();
                else
                    bytes = mDeviceInfo.newOnOffActionREQPacket(actionType);
                String hexString = SimpleUtils.cmdToHex(bytes);

                mIoTService.IoTPubAction(pubTopic, mDeviceInfo.mDeviceMac.replace(":", ""), hexString);
            } catch (Exception e) {
                Log.e(TAG, "Publish error.", e);
            }

        }

        private void runActThread() {
            Log.i(TAG, "Act thread start");

            remoteControl();

            // If no reply has cleared isIotRun within 10 s, the user is told the action timed out.
            mRecycler.postDelayed(() -> {
                if(isIotRun){
                    isIotRun = false;
                    Toast.makeText(HubDeviceListActivity.this, "Time out", Toast.LENGTH_LONG).show();
                    mDialog.dismiss();
                }
            }, 10000);
        }

        @Override
        public void run() {
            // Without a service nothing can be published, so the flag is reset and the dialog is
            // closed on the UI thread.
            if (mIoTService == null){
                isIotRun = false;
                mRecycler.post(()-> mDialog.dismiss());
                return;
            }

            isIotRun = true;
            switch (currentState) {
                case RUN_NET_ACTION:
                    runActThread();
                    break;
                case RUN_NET_SCAN:
                    runScanThread();
                    break;
                case RUN_NET_SETLIGHT:
                    runSetLightThread();
                    break;
                case RUN_NET_DEMO:
                    break;
                case RUN_NET_NULL:
                    break;
                default:
                    Log.e(TAG, "what you want!!!");
                    break;

            }
            Log.i(TAG, "IoTThread over!!!");
        }
    }
}
