package com.valvodor.switchbot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.google.gson.Gson;
import com.valvodor.switchbot.alarm.TimerFragment;
import com.valvodor.switchbot.alarm.TimerItem;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.db.dao.DeviceInfoDao;
import com.valvodor.switchbot.dfu.DfuService;
import com.valvodor.switchbot.fragment.WoButtonInfoFragment;
import com.valvodor.switchbot.fragment.WoHandInfoFragment;
import com.valvodor.switchbot.fragment.WoLinkerInfoFragment;
import com.valvodor.switchbot.http.AppClient;
import com.valvodor.switchbot.http.RetryWithDelay;
import com.valvodor.switchbot.http.bean.DeviceItemBean;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.BleUtil;
import com.valvodor.switchbot.utils.GsonUtils;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoCodeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Settings screen for one device. It talks to the device over BLE through WonderBLEService, runs
 * command lists on background WriteThreads, and starts Bluetooth DFU or Wi-Fi OTA firmware
 * upgrades.
 */
public class DeviceInforActivity extends BaseActivity {

    public static final String TAG = "DeviceInforActivity";

    /**
     * Indexes into BLEStatus. Each flag is set by the broadcast receiver and polled by
     * WriteThread.waitStatusChange.
     */
    private static final int DataReadPos=1;
    private static final int WriteDonePos=0;
    private static final int DiscoveredPos=2;
    private static final int DisConnectPos=3;

    //旧版定时器数据长度
    public final static int old_timer_version_length = 8;
    //定时器最大数量
    public final static int setTimerNum = 5;

    /**
     * Event flags shared by the receiver and worker threads. It is static, so it outlives one
     * screen. clearFlag resets them before each command so an old event cannot count as a new
     * reply.
     */
    private static boolean[] BLEStatus=new boolean[]{false,false,false,false};

    /**
     * Unused in the shown code. Spaces in an SSID are handled in addLinkerPassword instead.
     */
    private static boolean doPassSSIDWithSpace = true;


    /**
     * Command codes for WriteThread state lists. RUN_DEVICE_NULL marks the end of a list and stops
     * the loop. The numbers only need to be unique.
     */
    private static final int RUN_DEVICE_NULL=30;
    private static final int RUN_DEVICE_CONNECT=28;
    private static final int RUN_DEVICE_DISCONNECT=29;

    private static final int RUN_DEVICE_OTA = 36;

    private static final int RUN_DEVICE_ACTION=31;
    private static final int RUN_DEVICE_GETINFO=32;
    private static final int RUN_DEVICE_SETSET=33;

    private static final int RUN_DEVICE_GETPAIR=34;
    private static final int RUN_DEVICE_SETPAIR=35;
    private static final int RUN_DEVICE_SETPAIRPW=48;
    private static final int RUN_DEVICE_SETREGION=49;
    private static final int RUN_DEVICE_SETGROUP = 52;

    // 定时器
    private static final int RUN_DEVICE_SETTIME = 37;
    private static final int RUN_DEVICE_GETTIME = 38;
    private static final int RUN_DEVICE_SETTIMER = 39;
    private static final int RUN_DEVICE_GETTIMER = 40;

    private static final int RUN_DEVICE_GETNET = 41;
    private static final int RUN_DEVICE_SETSSID = 42;
    private static final int RUN_DEVICE_SETPW = 43;
    private static final int RUN_DEVICE_SETNET = 44;
    private static final int RUN_DEVICE_SETKEY = 45;
    private static final int RUN_DEVICE_GETNETKEY = 46;
    private static final int RUN_DEVICE_SETLONGPRESS = 47;

    private static final int RUN_DEVICE_WIFIOTA = 50;
    private static final int RUN_DEVICE_WIFI_OTA_STA = 51;

    /**
     * Unused in the shown code.
     */
    private static final int REQUEST_SELECT_DEVICE = 1;

    //debug mode
    public boolean mIsDebugMode;
    /**
     * Firmware versions are tens and units packed into one number, so 37 is V3.7. Below 37 dual
     * mode is disabled in the UI. Below 40 the long-press setting is disabled.
     */
    private static final int VERSION_DUALMODE_37 = 37;
    private static final int VERSION_LONGPRESS_40 = 40;
    public Context mContext;

    //设备数据
    public byte[] deviceKey;
    public DeviceInfoItem mDevInfoItem;


    public ArrayList<WoDevice> WoDevList;
    /**
     * Last reply packet from the device. The receiver replaces the whole array, and readers clone
     * it before parsing.
     */
    private byte[] RevBytes=new byte[22];
    private boolean isDeviceScanned=false;
    private Handler mHandler;
    //电池电量
    private int batValue = 0;
    //固件版本
    private int fw_version=3;
    private int latestVersion=0;
    private int latestWifiVersion = 0;
    //定时器
    public int timerNum;
    /**
     * Always setTimerNum slots. onCreate fills every slot, and writeTimer sends all 5 slots even
     * when timerNum is smaller.
     */
    public TimerSetting[] timers=new TimerSetting[setTimerNum];
    private boolean isTimerGetRunning =false;
    public boolean isTimerModified = false;
    //woHand 双向和反向
    public boolean isDualMode = false;
    public boolean inverseDirection = false;
    public boolean isSettingModified = false;
    public boolean isPasswordModified = false;
    public String devAlias;
    private boolean isPairedEnc = false;
    public int devRegion = 0;
    public int wifiFwVersion = 0;

    //Button设置
    public int pairedNum;
    public byte[] pair1_mac;
    public byte[] pair2_mac;
    private byte[] pairedPassword;
    public int longPress;

    ProgressBar mProgressBar;

    TextView mTextPercentage;

    TextView mTextUploading;

    MaterialDialog mProgressDialog;

    private RelativeLayout firmwareUpgradeLayout;
    private Button mUploadButton;



    WoHandInfoFragment mWohandSettingsFrag ;

    private WoButtonInfoFragment mButtonSettingsFrag;

    private WoLinkerInfoFragment mLinkerSettingsFrag;


    Fragment mCurrentFragment;


    private ProgressDialog waitDialog;
    private boolean BLEThreadRunning = false;

    private WonderBLEService mBleService;
    public BluetoothAdapter mBtAdapter;

    private WoCodeUtils wocodeHandler = WoCodeUtils.wocodeHandler;


    private BluetoothDevice mSelectedDevice;

    private int modeClickTimes = 0;
    private boolean isNetOK = false;

    private List<TimerItem> mAlarmList;

    private CognitoUserSession currSession;
    /**
     * Binds the BLE service. If it cannot initialize, the screen closes with RESULT_CANCELED.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBleService = ((WonderBLEService.LocalBinder) service).getService();
            if (!mBleService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                backToMain(false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBleService = null;
        }
    };

    private final BroadcastReceiver mBleReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            handleBleReceiver(intent);
        }
    };

    /**
     * Maps service broadcasts onto BLEStatus flags. These handlers only set flags; the worker
     * threads wait on them.
     */
    private void handleBleReceiver(Intent intent) {

        final String action = intent.getAction();

        if (action != null && action.equals("WONDERBLE.ACTION_GATT_CONNECTED")) {
            Logger.t(TAG).d("ACTION_GATT_CONNECTED");
        }
        if (action != null && action.equals("WONDERBLE.ACTION_GATT_DISCONNECTED")) {
            Logger.t(TAG).d("ACTION_GATT_DISCONNECTED");
            BLEStatus[DisConnectPos]=true;
        }
        if (action != null && action.equals("WONDERBLE.ACTION_GATT_SERVICES_DISCOVERED")){
            BLEStatus[DiscoveredPos]=true;
        }

        if (action != null && action.equals("WONDERBLE.ACTION_DATA_AVAILABLE")) {
            // Stored before DataReadPos is set, so a thread that sees the flag also sees the new
            // bytes.
            RevBytes = intent.getByteArrayExtra("WONDERBLE.EXTRA_DATA");
            BLEStatus[DataReadPos]=true;
        }

        if (action != null && action.equals("WONDERBLE.DEVICE_DOES_NOT_SUPPORT_WOCODE")){
            // The device cannot handle this command protocol, so the link is dropped. The waiting
            // thread then sees DisConnectPos.
            runOnUiThread(() -> showMessage(getString(R.string.wocode_not_supported)));

            mBleService.disconnect();
        }

        if (action != null && action.equals("WONDERBLE.ACTION_DATA_WROTE")) {
            BLEStatus[WriteDonePos]=true;
        }

        if (action != null && action.equals("WONDERBLE.GATT_STATUS_133")){
            // Checked in waitStatusChange, which backs off 1.5 s and then returns early.
            mBleGattStatus133 = true;
        }

    }

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WONDERBLE.ACTION_GATT_CONNECTED");
        intentFilter.addAction("WONDERBLE.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("WONDERBLE.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("WONDERBLE.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("WONDERBLE.DEVICE_DOES_NOT_SUPPORT_WOCODE");
        intentFilter.addAction("WONDERBLE.ACTION_DATA_WROTE");
        intentFilter.addAction("WONDERBLE.GATT_STATUS_133");
        return intentFilter;
    }


    private boolean mBleGattStatus133 = false;

    /******************************************************************
    *                  系统Activity的方法                             *
     ******************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        initToolbar(getString(R.string.action_settings));
        ButterKnife.bind(DeviceInforActivity.this);
        mAlarmList = new ArrayList<TimerItem>();
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.upgrade)
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false).progressIndeterminateStyle(true)
                .progress(false, 100, false)
                .build();

        mIsDebugMode = BaseApplication.Instance().getLocalData().retDebugMode();
        mDevInfoItem =new DeviceInfoItem(getIntent(), BaseApplication.Instance().getLocalData());
        fetchLocalData();
        // The fragment is chosen by device type and compared without case. Any type not listed,
        // including WoButton variants, gets the button screen.
        if("WoHand".toLowerCase().equals(mDevInfoItem.type.toLowerCase()))
        {
            changeFragment(FRAGMENT_WOHAND_TYPE);
        }
        
        else if("WoLink".toLowerCase().equals(mDevInfoItem.type.toLowerCase())){
            initToolbar("Hub Setting");

            changeFragment(FRAGMENT_LINKER_TYPE);
        }
        else if("WoLinkPlus".toLowerCase().equals(mDevInfoItem.type.toLowerCase())){
            initToolbar("Hub Plus Setting");

            changeFragment(FRAGMENT_LINKER_TYPE);
        }
        else{
            changeFragment(FRAGMENT_WOBUTTON_TYPE);
        }
        //时间初始化
        for(int i=0;i<setTimerNum;i++)
            timers[i]=new TimerSetting();
        initDFUGUI();
        initService();
        initBLE();
        dfuInit();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Waits 200 ms so onCreate has returned and the service bind has had time to complete
        // before the first command list runs.
        mHandler.postDelayed(() -> fetchBleInformation(), 200);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i(TAG, "onCreateOptionsMenu()");
        return super.onCreateOptionsMenu(menu);
    }


    //get every information from BLE
    public void fetchBleInformation(){
        int[] doList;
        if(mDevInfoItem.haveContent){
            if(mDevInfoItem.type.equals("WoLink") || mDevInfoItem.type.equals("WoLinkPlus")){
                doList=new int[]{RUN_DEVICE_CONNECT,RUN_DEVICE_GETINFO,RUN_DEVICE_GETNET, RUN_DEVICE_GETNETKEY, RUN_DEVICE_SETREGION, RUN_DEVICE_NULL};
                new Thread(new WriteThread(doList, mDevInfoItem.addr, true)).start();
            }
            else if(mDevInfoItem.type.equals("WoHand")){
                //write current time
                doList=new int[]{RUN_DEVICE_CONNECT,RUN_DEVICE_SETTIME,RUN_DEVICE_GETINFO,RUN_DEVICE_NULL};
                new Thread(new WriteThread(doList, mDevInfoItem.addr, true)).start();
            }
            else {
                doList=new int[]{RUN_DEVICE_CONNECT,RUN_DEVICE_GETINFO,RUN_DEVICE_NULL};
                new Thread(new WriteThread(doList, mDevInfoItem.addr, true)).start();
            }
        }
        else {
            // When the caller asked for direct DFU, no connection is made here. The screen only
            // waits for the upgrade button.
            if(!mDevInfoItem.directDFU){
                doList=new int[]{RUN_DEVICE_CONNECT,RUN_DEVICE_NULL};
                new Thread(new WriteThread(doList, mDevInfoItem.addr, true)).start();
            }
        }
    }

    public void initToolbar(String title){
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // getSupportActionBar() above already relies on the toolbar being present.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    private void initService(){
        bindService(new Intent(this, WonderBLEService.class), mServiceConnection,
                BIND_AUTO_CREATE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBleReceiver, makeGattUpdateIntentFilter());
    }
    
    @Override
    protected void onDestroy() {
        // The BLE link is closed before unbinding, so the device is not left connected after the
        // screen goes away.
        super.onDestroy();
        if (mBleService != null) {
            mBleService.disconnect();
            mBleService = null;
        }

        unbindService(mServiceConnection);
        if (waitDialog != null){
            waitDialog.dismiss();
            waitDialog = null;
        }
        // Unregistering a receiver that was never registered throws, so the error is only logged.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBleReceiver);
        } catch (Exception e) {
            Log.e(TAG,e.toString());
        }
    }

    /**
     * Device details taken from the launching Intent. Creating it also sets the shared encoder's
     * encryption state for this device.
     */
    public class DeviceInfoItem{
        public byte[] serviceData = new byte[2];
        public int groupID = 0;
        public String type="WoHand";
        public String addr="FF:FF:FF:FF:FF:FF";
        public String DFUAddr="FF:FF:FF:FF:FF:FF";
        public String defaultAlias="unset";

        boolean haveContent=false;
        boolean directDFU=false;
        public boolean isUpload;
        private String mParentDevMac;
        private String mPubTopic;
        private String mSubTopic;
        private final int localRegion;
        private byte[] deviceKey;
        public boolean isEncrypted;

        DeviceInfoItem(Intent intent, LocalData mLocalData){
            type=intent.getStringExtra("INTENT.SETTING_TYPE");
            addr=intent.getStringExtra("INTENT.SETTING_ADDRESS");
            // The DFU bootloader advertises under a related address. For non-_D types this is the
            // MAC without its last two characters, matched later with contains.
            DFUAddr = getDFUAddr(type,addr);
            Log.i(TAG,"类型:"+type);
            defaultAlias = WoDevice.getDefaultName(type);
            localRegion =  BaseApplication.Instance().getLocalData().retRegion();

            boolean needPassword = intent.getBooleanExtra("isEncrypted", false);
            Bundle extras = getIntent().getExtras();

            if(type.equals("WoHand")){
                serviceData=intent.getByteArrayExtra("INTENT.SETTING_SERVICEDATA");
                mSubTopic = intent.getStringExtra("INTENT.SETTING_SUBTOPIC");
                mPubTopic = intent.getStringExtra("INTENT.SETTING_PUBTOPIC");
                mParentDevMac = intent.getStringExtra("INTENT.SETTING_PARENT_DEVICE");
                // Group id is the low nibble of service data byte 1, so 0x3A gives group 10. Only
                // WoHand carries service data here.
                groupID = (serviceData[1] & 0x0F);
                isUpload = DeviceInfoDao.getItem(addr) != null;
            }

            // Encryption is on only when the caller flags the device as encrypted and a password
            // is stored for it. Otherwise the encoder is switched back to plain mode, so a
            // previous device's key does not carry over.
            if(needPassword && BaseApplication.Instance().getLocalData().isPasswordExisted(addr)) {
                deviceKey = BaseApplication.Instance().getLocalData().retDevicePassword(addr);
                isEncrypted = true;
                if(!wocodeHandler.setEncryption((byte) 1, deviceKey)) {
                    Log.e(TAG, "unable to set key?");
                }
            }else {
                isEncrypted = false;
                wocodeHandler.setEncryption((byte) 0);
            }
            Log.d(TAG, "target MAC: " + addr + " DFU includes:" + DFUAddr);
            haveContent=intent.getBooleanExtra("INTENT.SETTING_CONTENT",false);
            if(haveContent) {
                // directDFU is only read when content is present. Otherwise it stays false.
                directDFU = intent.getBooleanExtra("INTENT.SETTING_DIDFU", false);
            }
            if(type.equals("WoButton")){
                WoDevList=extras.getParcelableArrayList("INTENT.SETTING_DEVICELIST");
            }
        }

        /**
         * Example: "AA:BB:CC:DD:EE:FF" gives "AA:BB:CC:DD:EE:", a prefix for the scan match. _D
         * types are already in bootloader mode, so the full address is used. A null or empty
         * address gives null.
         */
        private String getDFUAddr(String type,String addr){
            if(type.equals("WoBtn_D") || type.equals("WoHand_D")){
                return addr;
            }
            if(addr!=null && addr.length()>0)
                return addr.substring(0,addr.length()-2);
            return null;
        }
    }

    /**
     * Runs a fixed list of command codes in order on its own thread. Each step method must either
     * advance currentState, set it to RUN_DEVICE_NULL, or leave it for a retry. Otherwise the loop
     * spins on the same step.
     */
    private class WriteThread implements Runnable {
        private final int DELAY_BETWEEN_FOR_NOTIFICATION=150;
        private final int MAX_RETRY_TIMES=2;
        private byte[] mValue;
        private int[] localStates;
        private int currentState=RUN_DEVICE_NULL;
        private int current_pos=0;
        private int retry_times=0;
        private String localAddress;
        /**
         * Both limits are counted in 10 ms polls by waitStatusChange: 500 polls is about 5 s to
         * connect, 200 polls is about 2 s for a reply.
         */
        final int connectTime=500;//ms
        final int actionTime=200;
        //如果错误，直接返回主界面的辅助变量
        private boolean doNeedFinish=false;
        private boolean actionisNeedBack=false;
        private int checkProgressCount=0;

        private boolean localLoopMode=false;
        /**
         * Start time of this thread. The network poll uses it to decide when to resend the SSID
         * after 30 s.
         */
        private long timeStamp=0;
        private boolean isSsidReset=false;
        private int netState=0;


        /**
         * Without needBack, errors show a message but leave the screen open.
         */
        WriteThread(int[] states,String address){
            localStates=states;
            current_pos=0;
            localAddress=address;
            currentState=localStates[current_pos];
            timeStamp=System.currentTimeMillis();
        }

        WriteThread(int[] states,String address, boolean needBack){
            localStates=states;
            current_pos=0;
            currentState=localStates[current_pos];
            localAddress=address;
            actionisNeedBack=needBack;
            timeStamp=System.currentTimeMillis();
        }

        /**
         * Re-runs the current list entry, or ends the list when isPassed is true or the list is
         * used up.
         */
        private void stayState(boolean isPassed){
            if(isPassed){
                currentState=RUN_DEVICE_NULL;
            }
            else if(current_pos< localStates.length){
                currentState=localStates[current_pos];
            }
            else {
                currentState=RUN_DEVICE_NULL;
            }
        }

        /**
         * Moves to the next list entry. isPassed=true ends the whole list at once. Reading past
         * the end also ends it.
         */
        private void popNextState(boolean isPassed){
            if(isPassed){
                currentState=RUN_DEVICE_NULL;
            }
            else if((++current_pos)< localStates.length){
                currentState=localStates[current_pos];
            }
            else {
                currentState=RUN_DEVICE_NULL;
            }
        }

        @Override
        public void run() {
            // A second thread may overlap a running one. The user only gets a notice; nothing is
            // blocked.
            if(BLEThreadRunning)
                runOnUiThread(() -> showMessage("wait wait..."));
            BLEThreadRunning = true;
            runOnUiThread(() -> {
                if(waitDialog != null){
                    waitDialog.setMessage(getString(R.string.communicating));
                    waitDialog.show();
                }else
                    waitDialog = ProgressDialog.show(DeviceInforActivity.this,"", getString(R.string.communicating),true);
            });
            //准备启动蓝牙
            if(mScanning){
                refreshScan(false,0);
                try {Thread.sleep(150);} catch (InterruptedException e) {e.printStackTrace();}
            }
            else{
                //短暂扫描一次
                try {Thread.sleep(20);} catch (InterruptedException e) {e.printStackTrace();}
                refreshScan(true,30);
                try {Thread.sleep(30);} catch (InterruptedException e) {e.printStackTrace();}
                refreshScan(false,0);
                try {Thread.sleep(150);} catch (InterruptedException e) {e.printStackTrace();}
            }
            // The service bind is asynchronous. One 500 ms grace period is given before the screen
            // gives up.
            if(mBleService==null){
                //需要休息一下再来区分是不是mBleService is null
                Log.i(TAG,"mBleService is null????");
                try {Thread.sleep(500);} catch (InterruptedException e) {e.printStackTrace();}
                if(mBleService==null){
                    Log.e(TAG,"Still null!!!!!");
                    showMessage("Error");
                    backToMain(false);
                    return;
                }
            }

            //首次尝试连接
            retry_times=-2;
            Logger.t(TAG).d("首次尝试连接");
            // Reconnects up front when the last known state is disconnected. A list that does not
            // start with CONNECT then still runs on a live link.
            final int startPos = current_pos;
            if(BLEStatus[DisConnectPos])
                connectDevice();


            if(mBleService!=null && !mBleService.isConnected(localAddress)) {
                Log.e(TAG, "DisConnected");
                connectDevice();
            }
            if(localStates[startPos]!=RUN_DEVICE_CONNECT){
                current_pos=startPos;
                stayState(false);
            }

            // Runs until a step sets RUN_DEVICE_NULL. Steps that fail without ending keep
            // currentState, so the same step is retried.
            do {
                doNeedFinish=false;
                switch (currentState){
                    case RUN_DEVICE_CONNECT:
                        connectDevice();
                        break;
                    case RUN_DEVICE_DISCONNECT:
                        disconnectDevice();
                        break;
                    case RUN_DEVICE_GETINFO:
                        writeGetSetting();
                        break;
                    case RUN_DEVICE_SETSET:
                        writeSetSetting();
                        break;
                    case RUN_DEVICE_GETPAIR:
                        writeGetPair();
                        break;
                    case RUN_DEVICE_SETPAIR:
                        writeSetPair();
                        break;
                    case RUN_DEVICE_OTA:
                        writeOTA();
                        break;
                    case RUN_DEVICE_SETTIME:
                        writeWriteTimestamp();
                        break;
                    case RUN_DEVICE_GETTIME:
                        writeReadTimestamp();
                        break;
                    case RUN_DEVICE_SETTIMER:
                        writeTimer();
                        break;
                    case RUN_DEVICE_GETTIMER:
                        readTimer();
                        break;
                    case RUN_DEVICE_GETNET:
                        writeGetNetStatus();
                        break;
                    case RUN_DEVICE_SETSSID:
                        writeSetNetSSID();
                        break;
                    case RUN_DEVICE_SETPW:
                        writeSetNetPassword();
                        break;
                    case RUN_DEVICE_SETNET:
                        writeSetNetOver();
                        break;
                    // 密码添加
                    case RUN_DEVICE_SETKEY:
                        writeDeviceKey();
                        break;
                    case RUN_DEVICE_GETNETKEY:
                        writeGetNetKey();
                        break;
                    case RUN_DEVICE_SETLONGPRESS:
                        writeSetLongPress();
                        break;
                    // 配对密码
                    case RUN_DEVICE_SETPAIRPW:
                        writeSetPairPassword();
                        break;

                    case RUN_DEVICE_SETREGION:
                        writeSetRegion();
                        break;

                    case RUN_DEVICE_SETGROUP:
                        writeSetGroup();
                        break;

                    case RUN_DEVICE_WIFIOTA:
                        writeStartWifiOTA();
                        break;

                    case RUN_DEVICE_WIFI_OTA_STA:
                        writeGetWifiOTAStatus();
                        break;
                    default:
                        Log.e(TAG, "Stupid, unknown state!");
                        break;
                }
            }while(currentState!=RUN_DEVICE_NULL);

            runOnUiThread(() -> {
                if(waitDialog != null)
                    waitDialog.dismiss();
            });
            Log.i(TAG,"Thread over");
            BLEThreadRunning = false;
            // The screen is closed only for the initial fetch (needBack), and only if the last
            // step flagged an error.
            if(doNeedFinish && actionisNeedBack)
                backToMain(false);
        }


        /**
         * On an exception during a write, drops the link, counts an error and switches to
         * reconnect. The list position is kept, so after CONNECT succeeds popNextState moves one
         * past that position.
         */
        private void connectionLostHandler(){
            mBleService.disconnect();
            errorHandler();
            currentState=RUN_DEVICE_CONNECT;
        }

        /**
         * DataReadPos, DiscoveredPos and DisConnectPos are cleared. WriteDonePos is not touched
         * here.
         */
        private void clearFlag(){
            //清空相关位
            BLEStatus[DiscoveredPos]=false;
            BLEStatus[DataReadPos]=false;
            BLEStatus[DisConnectPos]=false;
            mBleGattStatus133 = false;
        }

        /**
         * Counts one failure. When the retry budget runs out it shows a message for the current
         * step and ends the list. Otherwise it only logs, and the caller's state is retried.
         */
        private boolean errorHandler(){
            retry_times++;
            doNeedFinish=true;
            if(retry_times>MAX_RETRY_TIMES){
                runOnUiThread(() -> {
                    String debug_str="error";
                    switch (currentState){
                        case RUN_DEVICE_GETINFO:
                            debug_str=getResources().getString(R.string.error_unable_get_setting);
                            break;
                        case RUN_DEVICE_CONNECT:
                            debug_str=getResources().getString(R.string.error_unable_connect);
                            break;
                        case RUN_DEVICE_SETSET:
                            debug_str=getResources().getString(R.string.error_unable_set_setting);
                            break;
                        case RUN_DEVICE_GETPAIR:
                            debug_str=getResources().getString(R.string.error_unable_get_pair);
                            break;
                        case RUN_DEVICE_SETPAIR:
                            debug_str=getResources().getString(R.string.error_unable_set_pair);
                            break;
                    }
                    Log.e(TAG,debug_str+retry_times);
                    showMessage(debug_str);
                });
                currentState=RUN_DEVICE_NULL;
            }
            else {
                Log.e(TAG,"Error, try again");
            }
            return true;
        }

        /**
         * Polls every 10 ms for the flag, up to timeOut polls. It returns early on a disconnect
         * unless the disconnect itself is awaited. On GATT status 133 it backs off 1.5 s and
         * returns whatever the flag is then.
         */
        private boolean waitStatusChange(int reason, int timeOut){
            int checkTime = 0;
            while(!BLEStatus[reason]){
                try {Thread.sleep(10);} catch (InterruptedException e) { e.printStackTrace(); }
                if(mBleGattStatus133) {
                    try {Thread.sleep(1500);} catch (InterruptedException e) {e.printStackTrace();}
                    mBleGattStatus133 = false;
                    Logger.t(TAG).d("mBleGattStatus133");
                    return BLEStatus[reason];
                }
                if(reason != DisConnectPos && BLEStatus[DisConnectPos]){
                    Logger.t(TAG).d("BLE connect timeout");
                    return false;
                }
                if(checkTime++>timeOut){
                    Logger.t(TAG).d("wait BLE status timeout");
                    return false;
                }
            }
            return true;
        }

        private void connectDevice(){
            Logger.t(TAG).d("连接连接Mac:" + localAddress);
            clearFlag();
            if(mBleService==null)
                return;

            runOnUiThread(() -> mBleService.connect(localAddress));
            // Waits for service discovery, not just connect, because writes need the discovered
            // characteristics.
            if (!waitStatusChange(DiscoveredPos,connectTime)) {
                Logger.t(TAG).d("Unable to connect");
                errorHandler();
            } else {
                // Short pause after discovery before enabling notifications. Without notifications
                // no reply would raise DataReadPos.
                try { Thread.sleep(DELAY_BETWEEN_FOR_NOTIFICATION); } catch (InterruptedException e) { e.printStackTrace(); }
                try {
                    if(!mBleService.enableFlagNotification()){
                        Log.e(TAG,"lost connection immediately ");
                        errorHandler();
                    } else {
                        popNextState(false);
                    }
                } catch (Exception e) {
                    errorHandler();
                    e.printStackTrace();
                }
            }
        }

        private void disconnectDevice(){
            clearFlag();
            // After a confirmed disconnect the list ends and the screen closes with RESULT_OK.
            mBleService.disconnect();
            if (waitStatusChange(DisConnectPos,actionTime)) {
                popNextState(true);
                backToMain(true);
            }
            else{
                errorHandler();
            }
        }

        /**
         * Reads the device settings. On success it also picks the follow-up step: read pairings
         * for a paired button, read timers for a WoHand with timers, or restore timers saved
         * before a DFU.
         */
        private void writeGetSetting(){
            clearFlag();
            mValue= wocodeHandler.newGetSettingREQPacket();
            Log.d(TAG, "Setting command:"+SimpleUtils.bytes2HexString(mValue));
            boolean wrote_done = false;
            try {
                wrote_done=mBleService.writeRXCharCommandException(mValue);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                // A missing reply marks the thread to close the screen, even while retries remain.
                doNeedFinish=true;
                return;
            }
            byte[] resp_packet= RevBytes.clone();
            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                try { Thread.sleep(50); } catch (InterruptedException e) { e.printStackTrace(); }
                updateCommonGUI(resp_packet);
                //拼装下一个状态所需要的参数
                if(mDevInfoItem.type.equals("WoButton")) {
                    if (pairedNum > 0) {
                        currentState = RUN_DEVICE_GETPAIR;
                        return;
                    }
                }
                else if(mDevInfoItem.type.equals("WoHand")) {
                    // 255 is excluded along with 0 and is not used to read timers.
                    if(timerNum > 0 && timerNum != 255){
                        currentState = RUN_DEVICE_GETTIMER;
                        // Timers on the device are current, so any copy saved before an upgrade is
                        // dropped.
                        BaseApplication.Instance().getLocalData().deleteBotTimer(mDevInfoItem.addr);
                        return;
                    }
                    else {
                        //防止时间设置不成功
                        if(timerNum == 0){
                            String json = BaseApplication.Instance().getLocalData().readBotTimer(mDevInfoItem.addr);
                            Log.i(TAG,"dd Timer json:"+json);
                            if(!TextUtils.isEmpty(json)){
                                timerNum = BaseApplication.Instance().getLocalData().readBotTimerNumber(mDevInfoItem.addr);
                                Log.i(TAG,"dd Timer json:"+timerNum);
                                if(timerNum >0){
                                    Gson gson = new Gson();
                                    timers = gson.fromJson(json,TimerSetting[].class);
                                    currentState = RUN_DEVICE_SETTIMER;
                                    //重设后删除
                                    BaseApplication.Instance().getLocalData().deleteBotTimer(mDevInfoItem.addr);
                                    Log.i(TAG,"RUN_DEVICE_SETTIMER:"+currentState);
                                    runOnUiThread(()->refreshTimerSettingGUI());
                                    return;
                                }

                            }
                            BaseApplication.Instance().getLocalData().deleteBotTimer(mDevInfoItem.addr);

                        }

                    }
                }
                // Resets the retry budget only after a good reply. The budget from the initial -2
                // is then not restored.
                retry_times=0;
            } else {
                doNeedFinish=true;
            }
            popNextState(false);
        }

        /**
         * Sends the settings toggle. Types other than WoHand and WoButton build no packet.
         */
        private void writeSetSetting(){
            clearFlag();
            byte[] param = null;
            if(mDevInfoItem.type.equals("WoHand")){
                param= wocodeHandler.newSetWoHandSettingREQPacket(isDualMode, inverseDirection);
            }
            else if(mDevInfoItem.type.equals("WoButton")) {
                // WoButton writes settings with both values 0. removeButtonPairedDevice uses this
                // path.
                param = wocodeHandler.newSetSettingREQPacket(0,0);
            }
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();

            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                runOnUiThread(() ->
                {
                    refreshWoHandFeatureGUI();
                    showMessage(getString(R.string.update_successfully));
                });
            }
            popNextState(false);
        }

        private void writeGetPair(){
            clearFlag();
            byte[] param = null;
            // Request argument: 0 for one pairing, 0x10 for two. Other counts only log, and then
            // write a null packet.
            if(pairedNum == 1) {
                param = wocodeHandler.newGetPairREQPacket(0);
            }else if(pairedNum == 2){
                param = wocodeHandler.newGetPairREQPacket(0x10);
            }else{
                Log.e(TAG, ">>>>>>>>>>>>>>>>>????????????????");
            }
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();

            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                updatePairedInfoGUI(resp_packet);
            }
            popNextState(false);
        }

        /**
         * Writes one pair packet per pairing slot. The second slot reuses pair2_mac, which
         * pairButtonDevice fills for dual-mode devices. A failed reply does not stop the loop. It
         * only changes the final message and ends the list.
         */
        private void writeSetPair(){
            boolean isSet = true;
            for(int i = 0 ; i < pairedNum; i++){
                clearFlag();
                byte[] param = null;
                if (i == 0){
                    param = wocodeHandler.newSetPairREQPacket(1,0,0,pair1_mac);
                }else{
                    param = wocodeHandler.newSetPairREQPacket(2,1,0, pair2_mac);
                }

                boolean wrote_done=false;
                try {
                    wrote_done = mBleService.writeRXCharCommandException(param);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                if (!wrote_done) {
                    errorHandler();
                    return;
                }
                if (!waitStatusChange(DataReadPos,actionTime)) {
                    errorHandler();
                    return;
                }
                byte[] resp_packet= RevBytes.clone();

                if (!WoCodeUtils.isRESPPacketOK(resp_packet)) {
                    isSet = false;
                }
            }
            if(isSet){
                runOnUiThread(()-> showMessage("Set paired info successfully"));
                popNextState(false);
            }else{
                runOnUiThread(()-> showMessage("Failed to set, please try again"));
                popNextState(true);
            }

        }

        /**
         * Sends the paired device's password when it is encrypted, otherwise a no-password packet.
         * The reply is checked only for its side effects; failures do not stop the list.
         */
        private void writeSetPairPassword(){
            byte[] param = null;
            if(isPairedEnc){
                param = wocodeHandler.newSetPairPWREQPacket(0,pairedPassword);
            }else{
                param = wocodeHandler.newSetPairPWREQPacket(0);
            }
            clearFlag();
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();

            WoCodeUtils.isRESPPacketOK(resp_packet);
            popNextState(false);

        }

        /**
         * Asks the device to reboot into its bootloader. It waits 1 s, drops the link and ends the
         * list, then scans for the bootloader on a new thread. No reply is awaited because the
         * device restarts.
         */
        private void writeOTA(){
            BLEStatus[DataReadPos]=false;
            try {
                mBleService.writeRXCharCommandException(wocodeHandler.newOTAREQPacket());
            } catch (Exception e) {
                e.printStackTrace();
                errorHandler();
                return;
            }
            runOnUiThread(() -> mProgressDialog.show());
            try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }
            mBleService.disconnect();
            popNextState(true);
            new Thread(new UpgradeThread()).start();
        }

        /**
         * Sets or clears the device password. The reply is handled on the UI thread: the stored
         * password is removed and the screen closes with RESULT_OK.
         */
        private void writeDeviceKey(){
            byte[] param = null;

            if(mDevInfoItem.isEncrypted)
                param =  wocodeHandler.newSetSimpleKeyREQPacket(deviceKey);
            else
                param =  wocodeHandler.newSetNoKeyREQPacket();

            clearFlag();
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();

            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                // The device now uses a new key that the current session does not hold.
                if(mDevInfoItem.isEncrypted)
                    doNeedFinish = true;
                // 本地移除加密密码
                BaseApplication.Instance().getLocalData().removeDevicePassword(localAddress);
                runOnUiThread(()->{
                    showMessage(getString(R.string.password_updated));
                    backToMain(true);
                });
            }
            popNextState(false);
        }

        private void writeReadTimestamp(){
            clearFlag();
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(wocodeHandler.newGetTimestampREQPacket());
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();

            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                showTimestamp(WoCodeUtils.parseTimestamp(resp_packet));
            }
            popNextState(false);
        }

    //设置时区 写当前时间
        private void writeWriteTimestamp(){
            clearFlag();
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(wocodeHandler.newSetTimestampREQPacket(getCurrentTimestamp()));
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();

            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                Log.i(TAG,"well, set timestamp ready");
            }
            popNextState(false);
        }

        /**
         * Reads timers 0 to timerNum-1 one by one into timers[]. A bad reply marks an error but
         * the loop continues.
         */
        private void readTimer(){
            for(int i=0;i< timerNum;i++)
            {
                clearFlag();
                boolean wrote_done=false;
                try {
                    wrote_done = mBleService.writeRXCharCommandException(wocodeHandler.newGetTimerREQPacket(i));
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!wrote_done) {
                    errorHandler();
                    return;
                }
                if (!waitStatusChange(DataReadPos,actionTime)) {
                    errorHandler();
                    doNeedFinish=true;
                    return;
                }
                byte[] resp_packet= RevBytes.clone();
                if (WoCodeUtils.isRESPPacketOK(resp_packet))
                    loadTimerSettings(resp_packet, i);
                else
                    doNeedFinish=true;
            }
            //ListView更新时间
            refreshTimerSettingGUI();
            isTimerGetRunning =false;

            popNextState(false);
        }

        /**
         * Always writes all setTimerNum slots, with timerNum in each packet. Cleared slots hold
         * zeros from setTimer. One bad reply makes the whole set count as failed.
         */
        private void writeTimer(){

            Log.i(TAG,"writeTimer:"+timerNum);

            boolean isOK = true;
            for(int i=0; i < setTimerNum; i++)
            {
                clearFlag();
                byte[] param= wocodeHandler.newSetTimerREQPacket(i, timerNum,
                        timers[i].hour, timers[i].minute, timers[i].repeat,
                        timers[i].action, timers[i].intervalHh, timers[i].intervalMm,
                        timers[i].intervalSs, timers[i].intervalTimerSum, timers[i].mode, timers[i].enabled);
                Log.d(TAG, "发送的数据："+param.length+";"+SimpleUtils.bytes2HexString(param));
                boolean wrote_done=false;
                try {
                    wrote_done = mBleService.writeRXCharCommandException(param);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!wrote_done) {
                    errorHandler();
                    return;
                }
                if (!waitStatusChange(DataReadPos,actionTime)) {
                    errorHandler();
                    return;
                }

                byte[] resp_packet= RevBytes.clone();
                if (!WoCodeUtils.isRESPPacketOK(resp_packet)) {
                    isOK = false;
                }
            }
            final boolean f_isOK = isOK;

            runOnUiThread(()->{
                if(!f_isOK)
                    showMessage(getString(R.string.set_timer_fail));
                else{
                    if(timerNum > 0)
                        showMessage(getString(R.string.set_timer_to));
                    else
                        showMessage(getString(R.string.delete_timer));
                    // Only called for WoHand lists, where this fragment exists.
                    mWohandSettingsFrag.mTimerView.setValue(timerNum+"");
                    Log.i(TAG,"finish writeTimer:"+timerNum);
                    isTimerModified = false;
                }
            });

            popNextState(false);
        }

        /**
         * Reads hub Wi-Fi and cloud status. In localLoopMode (after SETNET) this step repeats
         * until the status is final. A pass only polls again when it returns without advancing.
         */
        private void writeGetNetStatus(){
            clearFlag();
            byte[] param= wocodeHandler.newGetNetStatusREQPacket();
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();

            boolean updateSuccess = updateWifiStatus(resp_packet);

            if(localLoopMode) {
                if (updateSuccess) {
                   localLoopMode=false;
                } else {
                    // Poll limit: 236 passes with 500 ms sleeps, about 2 minutes, then a failure
                    // message.
                    if(checkProgressCount > 236){
                        popNetStatus(false);
                        localLoopMode=false;
                    }else{
                        long newTimeStamp=System.currentTimeMillis();
                        // After 30 s, if the hub has not reached the cloud stage (state 53), the
                        // SSID is sent once more. current_pos is set to 0, so the restart relies
                        // on SETSSID being first in the list, as addLinkerPassword builds it.
                        boolean isResetSsid = newTimeStamp - timeStamp > 30000 && netState != 53;
                        if (isResetSsid && !isSsidReset) {
                            Log.i(TAG, "reset Ssid");
                            currentState = RUN_DEVICE_SETSSID;
                            isSsidReset = true;
                            current_pos = 0;
                            return;
                        }
                        //继续检测
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        checkProgressCount++;
                        return;
                    }
                }
            }
            popNextState(false);
        }

        /**
         * Tells the hub the network setup is complete. On success it switches to polling GETNET in
         * loop mode, after about 3.5 s of waiting for the hub to start joining.
         */
        private void writeSetNetOver(){
            clearFlag();
            byte[] param= wocodeHandler.newSetNetOverREQPacket();
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();
            Log.i(TAG, "writeSetNetOver resp status : " + resp_packet[0]);
            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                Log.i(TAG,"well, network set over");
                // The done message appears only on the first pass, not after the automatic SSID
                // resend.
                if(!isSsidReset)
                    showNetSetDone();
                try { Thread.sleep(500); } catch (InterruptedException e) { e.printStackTrace(); }
                localLoopMode = true;
                checkProgressCount = 0;
                currentState = RUN_DEVICE_GETNET;
                try { Thread.sleep(3000); } catch (InterruptedException e) { e.printStackTrace(); }

            }else {
                Log.i(TAG,"well, network set error");
                popNextState(false);
            }

        }

        /**
         * The SSID may span several packets. Each packet must be acknowledged before the next one
         * is sent. A rejected packet is only logged.
         */
        private void writeSetNetSSID(){

            netState = 0;
            clearFlag();
            Logger.t(TAG).d("写入SSID:"+new String(netSSID));

            byte[][] paramArray = wocodeHandler.newSetNetSSIDREQPacket(netSSID);
            for(byte[] param : paramArray) {
                clearFlag();
                boolean wrote_done = false;

                try {
                    wrote_done = mBleService.writeRXCharCommandException(param);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!wrote_done) {
                    errorHandler();
                    return;
                }
                if (!waitStatusChange(DataReadPos, actionTime)) {
                    errorHandler();
                    return;
                }
                byte[] resp_packet = RevBytes.clone();
                Log.i(TAG, "resp status : " + resp_packet[0]);
                if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                    Log.i(TAG, "well, set ssid over");
                } else {
                    Log.i(TAG, "well, device unsupport");
                }
            }
            popNextState(false);
        }

        /**
         * Like the SSID step, with a 3 s pause after each acknowledged password packet before the
         * next.
         */
        private void writeSetNetPassword(){
            clearFlag();
            byte[][] paramArray = wocodeHandler.newSetNetPasswordREQPacket(netPassword);
            for(byte[] param : paramArray) {
                clearFlag();
                boolean wrote_done = false;
                try {
                    wrote_done = mBleService.writeRXCharCommandException(param);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!wrote_done) {
                    errorHandler();
                    return;
                }
                if (!waitStatusChange(DataReadPos, actionTime)) {
                    errorHandler();
                    return;
                }
                byte[] resp_packet = RevBytes.clone();
                Log.i(TAG, "resp status : " + resp_packet[0]);
                if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                    Log.i(TAG, "well, set password over");
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i(TAG, "well, device unsupport");
                }
            }
            popNextState(false);

        }

        /**
         * Reads the hub's net key and stores it locally, which also adds the hub to the bonded
         * list.
         */
        private void writeGetNetKey(){
            Log.i(TAG, "writeGetNetKey");
            clearFlag();

            byte[] param= wocodeHandler.newGetNetKeyREQPacket();

            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();
            Log.i(TAG, "resp status : " + resp_packet[0]);
            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                fetchNetKey(resp_packet);
            }
            popNextState(false);
        }

        private void writeSetLongPress(){
            clearFlag();
            byte[] param= wocodeHandler.newSetHoldTimeREQPacket(longPress);


            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();
            Log.i(TAG, "resp status : " + resp_packet[0]);
            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                Log.i(TAG,"well, long press time set over");
            }else {
                Log.i(TAG,"long press time set error");

            }
            popNextState(false);
        }

        /**
         * Writes this phone's region only when it differs from what the device reported, so an
         * equal region costs no traffic.
         */
        private void writeSetRegion(){
            if(mDevInfoItem.localRegion != devRegion){
                clearFlag();
                byte[] param= wocodeHandler.newSetRegionREQPacket(mDevInfoItem.localRegion);
                boolean wrote_done=false;
                try {
                    wrote_done = mBleService.writeRXCharCommandException(param);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!wrote_done) {
                    errorHandler();
                    return;
                }
                if (!waitStatusChange(DataReadPos,actionTime)) {
                    errorHandler();
                    return;
                }
                byte[] resp_packet= RevBytes.clone();
                Log.i(TAG, "resp status : " + resp_packet[0]);
                if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                    Log.i(TAG,"well, region set over");
                }else {
                    Log.i(TAG,"region set error");

                }

            }
            popNextState(false);
        }

        private void writeSetGroup(){
            clearFlag();

            // The log prints the first four payload bytes, so the packet must be at least 4 bytes
            // long.
            byte[] param = wocodeHandler.newSetGroup(mDevInfoItem.groupID);
            Log.d(TAG, "Group id to " + mDevInfoItem.groupID + " payload : " + param[0] + param[1] + param[2] + param[3]);

            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();
            Log.i(TAG, "resp status : " + resp_packet[0]);
            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                Log.i(TAG,"well, group set over");
            }else {
                Log.i(TAG,"group set error");

            }

            popNextState(false);
        }

        /**
         * Starts a hub Wi-Fi firmware update. The first argument is 0 in debug mode and 1
         * otherwise. On success it switches to polling the progress.
         */
        private void writeStartWifiOTA(){
            clearFlag();
            byte[] param ;

            if(mIsDebugMode){
                param= wocodeHandler.newStartWifiOTA(0,latestWifiVersion);
            }
            else{
                param= wocodeHandler.newStartWifiOTA(1,latestWifiVersion);
            }
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();
            Log.i(TAG, "resp status : " + resp_packet[0]);
            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                Log.i(TAG,"well, started");
                showWiFiOTAStart();
                checkProgressCount = 0;
                localLoopMode = true;
                currentState = RUN_DEVICE_WIFI_OTA_STA;
            }else {
                // This log text is shared with the region step and does not name this step.
                Log.i(TAG,"region set error");
                popNextState(false);
            }


        }

        /**
         * Polls the Wi-Fi OTA percentage until it exceeds 99 or until 300 polls pass, about 60 s
         * at 200 ms.
         */
        private void writeGetWifiOTAStatus(){
            clearFlag();
            byte[] param= wocodeHandler.newGetWifiOTAStatus();
            boolean wrote_done=false;
            try {
                wrote_done = mBleService.writeRXCharCommandException(param);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!wrote_done) {
                errorHandler();
                return;
            }
            if (!waitStatusChange(DataReadPos,actionTime)) {
                errorHandler();
                return;
            }
            byte[] resp_packet= RevBytes.clone();
            Log.i(TAG, "resp status : " + resp_packet[0]);
            if (WoCodeUtils.isRESPPacketOK(resp_packet)) {
                Log.i(TAG,"get upgrading status");
                if(updateWifiOTAStatus(resp_packet)){
                    Log.i(TAG,"Upgrade over");
                    // The installed Wi-Fi version is assumed to be the offered one, without asking
                    // the device.
                    wifiFwVersion = latestWifiVersion;
                    refreshDFUGUI();
                }else {
                    // continue detect
                    if(checkProgressCount > 300){
                        Log.i(TAG,"Upgrade timeout");
                        refreshDFUGUI();
                    }else{
                        checkProgressCount++;
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }

            }else {
                Log.i(TAG,"region set error");
            }
            popNextState(false);

        }


        /**
         * Parses a status reply. It returns true when polling should stop: a wrong Wi-Fi password
         * (50) or cloud connected (53 with substate 49). A one-byte reply is a plain OK or error
         * code.
         */
        private boolean updateWifiStatus(byte[] resp_packet){ // 可在DFU升级界面获取wifimac
            Log.i(TAG,"resp_packet.keyLength:"+resp_packet.length);
            int state = 0;
            String statusTitle ="";

            if(resp_packet.length > 1) {
                // 密码错误或IoT连接成功时结束查询
                boolean isFinished = false;
                boolean isIotOk = WoCodeUtils.parseAWSStatus(resp_packet);
                state = WoCodeUtils.returnWifiStatus(resp_packet);
                int subState = WoCodeUtils.returnAWSStatus(resp_packet);
                String wifiMac = SimpleUtils.macToHex(WoCodeUtils.parseWifiMAC(resp_packet));
                // 存储 wifi mac
                if(!BaseApplication.Instance().getLocalData().isWifiMacExisted(mDevInfoItem.addr)){
                    BaseApplication.Instance().getLocalData().saveWifiMac(mDevInfoItem.addr,wifiMac);
                }
                netState = state;

                switch (state){

                    //wifi status
                    case 48:
                        statusTitle = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                        break;
                    case 49:
                        statusTitle = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECTING);
                        break;
                    case 50:
                        statusTitle = getResources().getString(R.string.WIFI_STATUS_STATION_WRONG_PASSWORD);
                        isFinished = true;
                        break;
                    case 51: // 未找到SSID
                        statusTitle = getResources().getString(R.string.WIFI_STATUS_STATION_NO_AP_FOUND);
                        break;
                    case 52:
                        statusTitle = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECT_FAIL);
                        break;

                    //AWS status
                    case 53:
                        switch (subState){
                            case 48:
                                statusTitle = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                                break;
                            case 49:
                                statusTitle = getResources().getString(R.string.AWS_STATUS_IOT_OK);
                                isFinished = true;
                                break;
                            case 50:
                                statusTitle = getResources().getString(R.string.AWS_STATUS_IOT_CONNECT_FAIL);
                                break;
                            case 51: // 订阅失败
                                statusTitle = getResources().getString(R.string.AWS_STATUS_IOT_PSUB_FAIL);
                                break;
                            case 52:
                                statusTitle = getResources().getString(R.string.AWS_STATUS_IOT_SEND_FAIL);
                                break;
                            default:
                                statusTitle = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                                break;
                        }
                        break;
                    default:
                        statusTitle = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                        break;
                }

                final boolean f_isIotOk = isIotOk;
                final boolean f_isFinished = isFinished;
                final String f_statusTitle = statusTitle;
                final String f_wifiMac = wifiMac;

                isNetOK = isIotOk;

                runOnUiThread(() -> {
                    // Hub screens only. The catch covers a fragment or dialog that is already
                    // gone.
                    try {
                        waitDialog.setMessage(f_statusTitle);
                        mLinkerSettingsFrag.setWIFIMAC(f_wifiMac);
                        refreshNetSettingGUI(f_isIotOk,f_statusTitle);
                        if(f_isFinished){
                            showMessage(f_statusTitle);
                        }

                    }catch (NullPointerException ex){
                        ex.printStackTrace();
                    }

                });
                return isFinished;
            }else{
                boolean isOK = WoCodeUtils.isRESPPacketOK(resp_packet);
                statusTitle = isOK ? getResources().getString(R.string.net_ok): getResources().getString(R.string.net_configured_error);

                isNetOK = isOK;
                final boolean f_isIotOk = isOK;
                final String f_statusTitle = statusTitle;

                runOnUiThread(() -> {
                    refreshNetSettingGUI(f_isIotOk,f_statusTitle);
                });
                return isOK;
            }

        }
    }

    // 蓝牙升级线程
    private class UpgradeThread implements Runnable{
        /**
         * Limit in 10 ms polls for the bootloader scan, so 5000 polls is about 50 s.
         */
        final int WaitTime=5000;
        @Override
        public void run() {
            try {
                // A WoHand's timers are saved locally before flashing. After upgrade, GET_INFO
                // restores them when the device reports none.
                if("WoHand".toLowerCase().equals(mDevInfoItem.type.toLowerCase())){
                    Gson gson = new Gson();
                    String json = gson.toJson(timers);
                    Log.i(TAG,"Timer json:"+json);
                    BaseApplication.Instance().getLocalData().saveBotTimer(mDevInfoItem.addr, json, timerNum);
                }
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isDeviceScanned=false;
            // Uses the legacy LE scan API with mLeScanCallback, which matches the bootloader
            // address.
            mBtAdapter.startLeScan(mLeScanCallback);
            if (!waitScanDone()){
                mBtAdapter.stopLeScan(mLeScanCallback);
                runOnUiThread(() -> showMessage(getResources().getString(R.string.error_unable_find_boot)));
                return;
            }
            if(mSelectedDevice==null)
                return;

            Log.i(TAG,"DfuServiceInitiator");
            final DfuServiceInitiator starter = new DfuServiceInitiator(mSelectedDevice.getAddress()).setDeviceName(mSelectedDevice.getName())
                    .setKeepBond(false).setPacketsReceiptNotificationsValue(12);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the notification channel, so the DFU notification could be displayed
                DfuServiceInitiator.createDfuNotificationChannel(getApplicationContext());
            }
            int deviceType = 0;
            switch (mDevInfoItem.type) {
                case "WoButton":
                    deviceType = 0;
                    break;
                case "WoBtn_D":
                    deviceType = 1;
                    break;
                case "WoLink":
                    deviceType = 3;
                    break;
                case "WoLinkPlus":
                    deviceType = 2;
                    break;
                case "WoLink_D":
                    deviceType = 4;
                    break;
                case "WoHand":
                    deviceType = 5;
                    break;
                case "WoHand_D":
                    deviceType = 6;
                    break;
                default:
                    deviceType = -1;
                    break;
            }
            File file = null;
            int resID = 0;
            // Types 0 to 6 come from the name switch above. -1 stops with a message.
            switch (deviceType) {
                case 0:
                case 1:
                    resID = R.raw.wobuttonapp;
                    file = new File(mContext.getFilesDir() + "/" +
                            getResources().getString(R.string.wobutton_firmware));
                    break;
                case 2:
                    resID = R.raw.wolinkapp;
                    file = new File(mContext.getFilesDir() + "/" +
                            getResources().getString(R.string.wolinkplus_firmware));
                    break;
                case 3:
                case 4:
                    resID = R.raw.wolinkapp;
                    file = new File(mContext.getFilesDir() + "/" +
                            getResources().getString(R.string.wolink_firmware));
                    break;
                case 5:
                case 6:
                    resID = R.raw.wohandapp;
                    file = new File(mContext.getFilesDir() + "/" +
                            getResources().getString(R.string.wohand_firmware));
                    break;
                default:
                    runOnUiThread(() -> showMessage(getResources().getString(R.string.error_unable_find_boot)));
                    return;
            }

            // In debug mode a file in app storage wins. Otherwise the bundled image is used when
            // the stored info says it is the newest, else a downloaded file if present.
            if(mIsDebugMode&&file.exists()) {
                starter.setZip(Uri.fromFile(file));
            }
            else {
                if(BaseApplication.Instance().getLocalData().isBuiltInTheLatestVersion(mDevInfoItem.type)) {
                    starter.setZip(resID);
                }
                else {
                    if (file.exists())
                        starter.setZip(Uri.fromFile(file));
                    else
                        starter.setZip(resID);
                }
            }

            starter.start(mContext, DfuService.class);
            Log.i(TAG,"DfuServiceInitiator start");
        }

        boolean waitScanDone() {
            int i = 0;
            while (!isDeviceScanned) {
                try {Thread.sleep(10);} catch (InterruptedException e) {e.printStackTrace();}
                if (i++ > WaitTime) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Upgrade button. It picks Wi-Fi OTA (hub must be online) or Bluetooth DFU. Types with a named
     * OTA command go through WriteThread first. Others, such as _D types, are already in
     * bootloader mode and go straight to the DFU scan.
     */
    private class UpgradeClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            showProgressBar();
            // The button is disabled here and is enabled again by refreshDFUGUI or clearDFUUI.
            mUploadButton.setEnabled(false);

            if(isWifiOTA) {
                if(!isNetOK){
                    showMessage(getString(R.string.net_unconnected));
                }else {
                    Logger.t(TAG).i("WIFI UPGRADE");
                    int[] doList = new int[]{RUN_DEVICE_WIFIOTA, RUN_DEVICE_NULL};
                    new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
                }
            }else {
                if (mDevInfoItem.type.equals("WoHand") || mDevInfoItem.type.equals("WoButton") || mDevInfoItem.type.equals("WoLink") || mDevInfoItem.type.equals("WoLinkPlus")) {
                    Logger.t(TAG).i("BLUETOOTH UPGRADE");
                    int[] doList = new int[]{RUN_DEVICE_OTA, RUN_DEVICE_NULL};
                    new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
                } else {
                    Logger.t(TAG).i("dfu direct UPGRADE");
                    new Thread(new UpgradeThread()).start();
                }
            }
        }
    }
    /******************************************************************
     *                  GUI & 固件升级                                *
     ******************************************************************/
    private void updateCommonGUI(byte[] resp_packet) {
        batValue=WoCodeUtils.parseBatPer(resp_packet);
        fw_version=WoCodeUtils.parseFWVersion(resp_packet);

        switch (mDevInfoItem.type) {
            case "WoButton":
                pairedNum=WoCodeUtils.parsePairNum(resp_packet);
                break;
            case "WoHand":
                timerNum=WoCodeUtils.parseTimerNum(resp_packet);

                isDualMode = WoCodeUtils.parseDualStateMode(resp_packet);
                inverseDirection = WoCodeUtils.parseInverseStateMode(resp_packet);
                longPress = WoCodeUtils.parseHoldSeconds(resp_packet);
                break;
            case "WoLinkPlus":
            case "WoLink":
                devRegion = WoCodeUtils.parseRegion(resp_packet);
                Log.i(TAG, "Region:" + devRegion);
                wifiFwVersion = WoCodeUtils.parseWifiFirmwareVersion(resp_packet);
                break;
        }

        int f_groupId = mDevInfoItem.groupID;

        runOnUiThread(() -> {
            refreshDFUGUI();
            switch (mDevInfoItem.type) {
                case "WoButton":
                    // Packed version shown as V<tens>.<units>: 37 shows "V3.7".
                    mButtonSettingsFrag.setVersion("V" + fw_version / 10 + "." + fw_version % 10);
                    mButtonSettingsFrag.setBatter(batValue + "%");
                    if(pairedNum>0) {
                        mButtonSettingsFrag.setPairChecked(true);
                    }else{
                        mButtonSettingsFrag.setPairChecked(false);
                    }
                    break;
                case "WoHand":
                    mWohandSettingsFrag.setVersion("V" + fw_version / 10 + "." + fw_version % 10);
                    mWohandSettingsFrag.setBatter(batValue + "%");
                    mWohandSettingsFrag.setLongPress(longPress + "s");
                    mWohandSettingsFrag.mTimerView.setValue(timerNum + "");
                    refreshTimerSettingGUI();
                    refreshWoHandFeatureGUI();
                    break;
                case "WoLinkPlus":
                case "WoLink":
                    // Hub version: BLE and Wi-Fi parts, e.g. 37 and 8 show "V3.7-0.8".
                    mLinkerSettingsFrag.setVersion("V" + fw_version / 10 + "." + fw_version % 10 + "-" + wifiFwVersion / 10 + "." + wifiFwVersion % 10);
                    break;
            }
            showMessage(getResources().getString(R.string.setting_updated));
        });

    }

    private void refreshWoHandFeatureGUI(){

        runOnUiThread(() ->{
            if(mWohandSettingsFrag == null)
                return;
            if(isDualMode){
                mWohandSettingsFrag.setDualModeStaus(true);
            }else{
                mWohandSettingsFrag.setDualModeStaus(false);
            }
            if(inverseDirection) {
                mWohandSettingsFrag.setInverseDirectionStatus(true);
            }else{
                mWohandSettingsFrag.setInverseDirectionStatus(false);
            }

            // Old firmware has no dual mode, so the toggle is forced off here as well as disabled.
            if(fw_version < VERSION_DUALMODE_37){
                mWohandSettingsFrag.setDualModeAble(false);
                mWohandSettingsFrag.setInverseDirectionStatus(false);
            }
            if(fw_version < VERSION_LONGPRESS_40){
                mWohandSettingsFrag.mLongPressView.setEnabled(false);
            }

            mWohandSettingsFrag.setPassWordStaus(mDevInfoItem.isEncrypted);

        });
    }


    /**
     * Loads a timer list from the UI and writes it to the device. Every slot is zeroed first so
     * removed timers go out as empty. The list must hold at most setTimerNum items.
     */
    public void setTimer(List<TimerItem> mAlarmList){

        timerNum = mAlarmList.size();
        this.mAlarmList.clear();

        this.mAlarmList.addAll(mAlarmList);
        for(TimerSetting iTimer : timers){
            iTimer.repeat = 0;
            iTimer.action = 0;
            iTimer.hour = 0;
            iTimer.minute = 0;
            iTimer.intervalTimerSum = 0;
            iTimer.mode = 0;
            iTimer.intervalHh = 0;
            iTimer.intervalMm = 0;
            iTimer.intervalSs = 0;
        }

        for(int i = 0; i < mAlarmList.size(); i++){
            timers[i].repeat = formatRepeatMode(mAlarmList.get(i).recurringDays());
            timers[i].action = mAlarmList.get(i).getActionType();
            timers[i].hour = mAlarmList.get(i).getHour();
            timers[i].minute = mAlarmList.get(i).getMinutes();
            timers[i].intervalTimerSum = mAlarmList.get(i).getIntervalTimerSum();
            timers[i].mode = mAlarmList.get(i).mode;
            timers[i].intervalHh = mAlarmList.get(i).getIntervalHh();
            timers[i].intervalMm = mAlarmList.get(i).getIntervalMm();
            timers[i].intervalSs = mAlarmList.get(i).getIntervalSs();
            timers[i].enabled = mAlarmList.get(i).isEnabled();
        }

        // The clock is written first so timers are applied against the current time.
        int[] doList = new int[]{RUN_DEVICE_SETTIME,RUN_DEVICE_SETTIMER, RUN_DEVICE_NULL};
        new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
    }

    /**
     * One bit per day index: [true,false,true] gives 0b101 = 5. Only indexes 0 to 7 fit in a byte.
     */
    public byte formatRepeatMode(boolean[] recurringDays){
        byte mode = (byte)0;
        for(int i = 0; i < recurringDays.length; i++){
            if(recurringDays[i])
                mode |= (byte)(1<<i);
        }
        return mode;
    }

    public void longPressCallback(){
        int[] doList = new int[]{RUN_DEVICE_SETLONGPRESS, RUN_DEVICE_NULL};
        new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
    }

    public void settingChangeCallback(){

        int[] doList = new int[]{RUN_DEVICE_SETSET, RUN_DEVICE_NULL};
        new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
    }


    /**
     * Rebuilds the UI list from timers[]. A count above 5 (such as 255) leaves the list empty.
     */
    public void refreshTimerSettingGUI() {
        runOnUiThread(() -> {
            mAlarmList.clear();
            if(timerNum <= 5){
                for(int i = 0; i < timerNum; i++){
                    TimerItem timerItem = TimerItem.builder()
                            .hour(timers[i].hour)
                            .minutes(timers[i].minute)
                            .build();

                    byte repeat = timers[i].repeat;
                    for(int o = 0; o < 7; o++){
                        if((repeat & (1<<o)) !=0)
                            timerItem.setRecurring(o,true);
                        else{
                            timerItem.setRecurring(o,false);
                        }
                    }
                    // Ids are made unique within one refresh by adding 2*i to the time.
                    timerItem.setId(System.currentTimeMillis() + i*2);
                    timerItem.setActionType(timers[i].action);
                    timerItem.setIntervalTimerSum(timers[i].intervalTimerSum);
                    timerItem.setIntervalHh(timers[i].intervalHh);
                    timerItem.setIntervalMm(timers[i].intervalMm);
                    timerItem.setIntervalSs(timers[i].intervalSs);
                    timerItem.setMode(timers[i].mode);
                    timerItem.setEnabled(timers[i].enabled);

                    mAlarmList.add(timerItem);
                }
            }
        });
    }

    /**
     * Only the first pairing is shown and stored. A second entry is not read here.
     */
    private void updatePairedInfoGUI(byte[] resp_packet) {
        ArrayList<byte[]> bytes = wocodeHandler.parsePairInfo(resp_packet);
        runOnUiThread(() -> {

            Log.i(TAG, "There are " + pairedNum + " devices connected.");
            if(pairedNum > 0){
                mButtonSettingsFrag.setPairChecked(true);
                String mac = SimpleUtils.macToHex(bytes.get(0));
                mButtonSettingsFrag.setPairValue(mac);
                pair1_mac = bytes.get(0);
            }else{
                mButtonSettingsFrag.setPairChecked(false);
            }
            showMessage(R.string.text_get_paird_infor_success);
        });
    }

    /**
     * Shows the upgrade offer. The BLE check comes first; a newer hub Wi-Fi version then overrides
     * the text and switches to Wi-Fi OTA mode. WoButton below version 27 never shows an offer.
     */
    private void refreshDFUGUI() {
        runOnUiThread(() -> {

            if(latestVersion > fw_version){
                String s1= getString(R.string.need_to_upgrade)+ latestVersion /10+"."+ latestVersion %10+".";
                String s2= getString(R.string.debug_upgrade)+ latestVersion /10+"."+ latestVersion %10+".";
                String s= mIsDebugMode?s2:s1;
                mTextUploading.setText(s);
                firmwareUpgradeLayout.setVisibility(View.VISIBLE);
                mUploadButton.setEnabled(true);
            }
            else if(latestVersion==fw_version){
                String s= getString(R.string.no_need_to_upgrade);
                mTextUploading.setText(s);
                firmwareUpgradeLayout.setVisibility(View.GONE);
            }
            else {
                String s = getString(R.string.no_need_to_upgrade);
                mTextUploading.setText(s);
                firmwareUpgradeLayout.setVisibility(View.GONE);
            }

            if((mDevInfoItem.type.equals("WoLink") || mDevInfoItem.type.equals("WoLinkPlus")) && latestWifiVersion > wifiFwVersion){
                mUploadButton.setEnabled(true);
                String s1= getString(R.string.wifi_need_to_upgrade)+ latestWifiVersion /10+"."+ latestWifiVersion %10+".";
                String s2= getString(R.string.wifi_debug_upgrade)+ latestWifiVersion /10+"."+ latestWifiVersion %10+".";
                String s= mIsDebugMode?s2:s1;
                mTextUploading.setText(s);
                firmwareUpgradeLayout.setVisibility(View.VISIBLE);
                isWifiOTA = true;

            }

            if(mDevInfoItem.type.equals("WoButton") && fw_version < 27){
                String s= getString(R.string.no_need_to_upgrade);
                mTextUploading.setText(s);
                firmwareUpgradeLayout.setVisibility(View.GONE);
            }
        });
    }

    public boolean isWifiOTA = false;




    public void removeButtonPairedDevice(){


        int[] doList;
        doList=new int[]{RUN_DEVICE_SETSET, RUN_DEVICE_NULL};
        new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();

    }

    /**
     * Pairs this button with a scanned device. Dual-mode targets take both slots with the same
     * MAC. Encrypted targets need a stored password, or pairing stops with a message.
     */
    public void pairButtonDevice(String macStr){
        pair1_mac = SimpleUtils.macToBytes(macStr);
        String mac = SimpleUtils.macToHex(pair1_mac);
        Log.d(TAG, "Paired device:" + mac);
        WoDevice woDevice = SimpleUtils.returnExistedDev(WoDevList,mac);

        if(woDevice == null){
            Log.e(TAG, "DEVICE IS NULL???");
            return;
        }else {
            Log.d(TAG, "Ready to pair:" + mac);

        }

        if(woDevice.isDualStateMode){
            pairedNum = 2;
            pair2_mac = pair1_mac.clone();
        }else{
            pairedNum = 1;
        }

        if(woDevice.isEncrypted){
            if(!BaseApplication.Instance().getLocalData().isPasswordExisted(woDevice.mDeviceMac)){
                //密码无记录
                showMessage(R.string.text_alert_encrypt);
                return;
            }else{
                isPairedEnc = true;
                pairedPassword = BaseApplication.Instance().getLocalData().retDevicePassword(woDevice.mDeviceMac);
            }
        }else{
            isPairedEnc = false;
        }

        int[] doList;
        doList=new int[]{RUN_DEVICE_SETPAIR,RUN_DEVICE_SETPAIRPW, RUN_DEVICE_NULL};
        new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
    }


    private void showProgressBar() {
    }

    /**
     * Shows the Wi-Fi OTA percentage. Any value above 99 counts as done.
     */
    private boolean updateWifiOTAStatus(byte[] resp_packet){
        int state=WoCodeUtils.parseWifiOTAPercent(resp_packet);

        Logger.t(TAG).d("Update 进度条:" + state);
        runOnUiThread(() -> {
            mProgressBar.setProgress(state);
            mTextPercentage.setText(getString(R.string.dfu_uploading_percentage, state));
            if(state > 99){
                mTextPercentage.setText(getString(R.string.wifi_ota_is_done));
                showMessage(getString(R.string.wifi_ota_is_done));
            }

        });
        return state > 99;

    }


    //处于在线状态
    private void refreshNetSettingGUI(boolean isIotOk,String statusTitle){
        runOnUiThread(() -> {
            if(isIotOk){
                mLinkerSettingsFrag.setNetStatus(statusTitle);
                mLinkerSettingsFrag.setNetPassword("******");
                refreshDFUGUI();
            }
            else{
                firmwareUpgradeLayout.setVisibility(View.GONE);
                mLinkerSettingsFrag.setNetStatus(statusTitle);
                mLinkerSettingsFrag.setNetPassword(getString(R.string.click_to_set));
            }
        });
    }



    //write net key to local data
    private void fetchNetKey(byte[] resp_packet){
        String netKey = WoCodeUtils.parseNetKey(resp_packet);

        Logger.t(TAG).d("save NETKEY:"+netKey);
        Logger.t(TAG).d("save net key address:"+mDevInfoItem.addr);
        BaseApplication.Instance().getLocalData().saveNetKey(mDevInfoItem.addr, netKey);
        BaseApplication.Instance().getLocalData().saveDeviceType(mDevInfoItem.addr, mDevInfoItem.type);
        //加入绑定列表
        if(!BaseApplication.Instance().getLocalData().isWolinkBonded(mDevInfoItem.addr))
        {
            BaseApplication.Instance().getLocalData().wolinkBondListAdd(mDevInfoItem.addr);
        }
    }

    /**
     * Builds a cloud record for a hub. The topics use the stored net key, and the MAC is sent
     * without colons.
     */
    private synchronized void uploadLinkToDB(String wolink_addr) {
        DeviceItemBean bean = new DeviceItemBean();
        bean.setDevice_mac(wolink_addr.replace(":",""));
        bean.setDevice_name("Linker_" + wolink_addr.replace(":",""));
        String user = AppHelper.getCurrUser();
        bean.setUser_name(user);
        //new DeviceDetail
        DeviceItemBean.DeviceDetailBean  detailBean = new DeviceItemBean.DeviceDetailBean();
        detailBean.setParent_device("00:00:00:00:00:00");
        detailBean.setDevice_type(mDevInfoItem.type);
        detailBean.setWifi_mac(BaseApplication.Instance().getLocalData().retWifiMac(wolink_addr).replace(":",""));
        detailBean.setSubtopic("switchlink/" + BaseApplication.Instance().getLocalData().retNetKey(wolink_addr) +"/link_to_app");
        detailBean.setPubtopic("switchlink/" + BaseApplication.Instance().getLocalData().retNetKey(wolink_addr) + "/app_to_link");
        detailBean.setRemote("on");
        detailBean.setVersion("1.0.0");
        detailBean.setUpdate_time(System.currentTimeMillis()/1000 + "");
        detailBean.setSupport_cmd(new ArrayList<>());
        detailBean.setEncrypted(false);
        bean.setDevice_detail(detailBean);
        bean.setUserID("");
        addDb(bean);

    }


    /**
     * Posts the device to the server, with up to 2 retries 1 s apart. Status 100 counts as
     * success; any other status or an error removes the hub from the local bond list and closes
     * the screen.
     */
    @SuppressLint("CheckResult")
    private void addDb(DeviceItemBean mDeviceItemBean){
        String devStr = GsonUtils.createGson().toJson(mDeviceItemBean);
        Logger.t(TAG).d("toJson" + devStr);
        RequestBody LoginModule = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), devStr);
        currSession = AppHelper.getCurrSession();
        if (currSession == null){
            showMessage("Please login first!");
            return;
        }
        AppClient.getDefault()
                .postDevice(currSession.getAccessToken().getJWTToken(), LoginModule)
                .retryWhen(new RetryWithDelay(2, 1000))  // 每隔1000ms重试两次
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    if(waitDialog != null){
                        waitDialog.dismiss();
                    }

                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("statusCode");
                    Log.i(TAG,"add link:"+ret);
                    if(ret == 100){
                        BaseApplication.Instance().getLocalData().wolinkBondListAdd(mDevInfoItem.addr);
                        showMessage(R.string.text_add_success);
                        // Restores colons: "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF".
                        DeviceInfoDao.updateItemWithUser("uploadState","1","deviceMac",mDeviceItemBean.getDevice_mac().replaceAll("..(?!$)", "$0:").toUpperCase());
                    }else{
                        BaseApplication.Instance().getLocalData().wolinkBondListDelete(mDevInfoItem.addr);
                        showMessage(getString(R.string.text_add_error));
                        backToMain(false);
                    }
                }, throwable -> {
                    if(waitDialog != null){
                        waitDialog.dismiss();
                    }
                    BaseApplication.Instance().getLocalData().wolinkBondListDelete(mDevInfoItem.addr);
                    showMessage(getString(R.string.text_add_error));
                    backToMain(false);
                }, () -> {
                    if(waitDialog != null){
                        waitDialog.dismiss();
                    }
                });
    }


    private void showNetSetDone() {
        runOnUiThread(() -> showMessage(getString(R.string.net_update_done)));
    }

    private void showRegionSet() {
        runOnUiThread(() -> showMessage(getString(R.string.region_set)));
    }

    private void showWiFiOTAStart() {
        runOnUiThread(() ->
        {
            showMessage(getString(R.string.start_wifi_ota));
        });
    }

    //多次点击后切换WiFi/蓝牙升级模式
    public void upgradeModeSwitch(){
        Log.i(TAG,"upgradeModeSwitch");
        if(modeClickTimes > 5) {
            modeClickTimes =0;
            isWifiOTA = !isWifiOTA;
            refreshDFUGUI();
        }
        else {
            modeClickTimes++;
        }
    }

    private void popNetStatus(boolean isIotOK){
        runOnUiThread(() -> {
            if(isIotOK)
                showMessage(getResources().getString(R.string.net_configured_ok));
            else{
                showMessage(getResources().getString(R.string.net_configured_error));
            }
        });
    }

    /**
     * Reads one timer reply into a slot. Replies longer than the old 8-byte format also carry
     * interval fields; old replies keep the slot's previous interval values.
     */
    private void loadTimerSettings(byte[] resp_packet, int timer_pos) {

        int hour= WoCodeUtils.parseTimerHour(resp_packet);
        int minute= WoCodeUtils.parseTimerMinute(resp_packet);

        byte repeat= WoCodeUtils.parseTimerType(resp_packet);
        int action= WoCodeUtils.parseTimerActionType(resp_packet);
        int timerMode = WoCodeUtils.parseTimerInterValMode(resp_packet);

        if(resp_packet.length > old_timer_version_length){
            Log.i(TAG,"parseTimerInterValHh:"+WoCodeUtils.parseTimerInterValMm(resp_packet));
            timers[timer_pos].intervalHh = WoCodeUtils.parseTimerInterValHh(resp_packet);
            timers[timer_pos].intervalMm = WoCodeUtils.parseTimerInterValMm(resp_packet);
            timers[timer_pos].intervalSs = WoCodeUtils.parseTimerInterValSs(resp_packet);
            timers[timer_pos].intervalTimerSum = WoCodeUtils.parseTimerInterValSum(resp_packet);
        }

        timers[timer_pos].loadSetting(hour,minute,repeat,action,timerMode);
        Log.i(TAG,"新版本的定时器数据timerMode:"+timerMode);
    }

    private void initDFUGUI() {

        firmwareUpgradeLayout = (RelativeLayout)findViewById(R.id.firmwareUpgradeLayout);
        mUploadButton = (Button)findViewById(R.id.buttonUpgradeAction);
        mTextPercentage = (TextView)findViewById(R.id.textUpgradeProgress);
        mTextUploading = (TextView)findViewById(R.id.textUpgradeInfo);
        mProgressBar = (ProgressBar)findViewById(R.id.barUpgradeProgress);
        mUploadButton.setOnClickListener(new UpgradeClickListener());
        hideProgressBar();
        firmwareUpgradeLayout.setVisibility(View.GONE);
    }

    private void hideProgressBar(){
        runOnUiThread(() -> {
            mProgressBar.setVisibility(View.INVISIBLE);
            mTextPercentage.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Seconds since the epoch shifted into local time, as an 8-byte big-endian long. For example,
     * at UTC+8 the value is UTC seconds plus 28800.
     */
    public byte[] getCurrentTimestamp() {
        ByteBuffer buffer = ByteBuffer.allocate(8);  // 8 bytes for long

        long millis = System.currentTimeMillis();

        TimeZone tz = TimeZone.getDefault();
        millis += tz.getOffset(millis);

        // Integer division drops milliseconds, so the value is whole seconds.
        millis = millis / 1000L;
        return buffer.putLong(millis).array();
    }

    private void fetchLocalData(){
        devAlias = BaseApplication.Instance().getLocalData().retAlias(mDevInfoItem.addr, mDevInfoItem.type);
        latestVersion = BaseApplication.Instance().getLocalData().retLocalVersion(mDevInfoItem.type, mIsDebugMode);
        switch (mDevInfoItem.type) {
            case "WoLink":
                latestWifiVersion = BaseApplication.Instance().getLocalData().retLocalVersion("WoLink_WiFi", mIsDebugMode);
                break;
            case "WoLinkPlus":
                latestWifiVersion = BaseApplication.Instance().getLocalData().retLocalVersion("WoLinkPlus_WiFI", mIsDebugMode);
                break;
            default:
                latestWifiVersion = BaseApplication.Instance().getLocalData().retLocalVersion("WoLink_WiFi", mIsDebugMode);
                break;
        }
        Log.i(TAG, "Type:" + mDevInfoItem.type + ";Version:" + latestVersion + ";WifiVersion:" + latestWifiVersion);
    }

    private void clearDFUUI(boolean needClearDevice){
        mProgressBar.setVisibility(View.INVISIBLE);
        mTextPercentage.setVisibility(View.INVISIBLE);
        mUploadButton.setEnabled(true);
        mUploadButton.setText(getResources().getString(R.string.upgrade));
        if(needClearDevice)
            mSelectedDevice = null;
    }

    public void backToMain(boolean doBondList){
        Intent returnIntent = new Intent();
        if(doBondList)
            setResult(Activity.RESULT_OK, returnIntent);
        else
            setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    public void showErrorMessage(final String message) {
        clearDFUUI(false);
        showMessage(getString(R.string.dfu_error)+" "+message);
    }

    /**
     * Reverses getCurrentTimestamp: seconds to milliseconds, then the zone offset is removed. The
     * reply must hold at least 8 bytes.
     */
    public void showTimestamp(byte[] bytes) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        long millis = buffer.getLong();
        millis *= 1000L;
        TimeZone tz = TimeZone.getDefault();
        millis -= tz.getOffset(millis);


        String dateStr = sdf.format(new Date(millis));

        runOnUiThread(() -> showMessage("Time: " + dateStr));
    }

    private void setBluetoothAdapter() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBtAdapter = bluetoothManager.getAdapter();
    }

    public byte[] netSSID;
    public byte[] netPassword;

    /**
     * Firmware with Wi-Fi version 7 or lower rejects SSIDs with spaces. Newer firmware expects
     * each space sent as byte 0xff.
     */
    public void addLinkerPassword(String sSid, String pWord){

        if(sSid.contains(" ")){
            if(wifiFwVersion <= 7){
                showMessage(getString(R.string.ssid_with_space_not_support));
                return;
            }
            else {
                for(int i = 0; i < netSSID.length; i++){
                    if(netSSID[i] == (byte)' ')
                        netSSID[i] = (byte) 0xff;
                }
            }
        }

        // SETSSID must stay first: the GETNET poll resends the SSID by jumping back to position 0.
        // There is no trailing NULL, so the list ends when the position runs past the end.
        int[] doList = new int[]{RUN_DEVICE_SETSSID, RUN_DEVICE_SETPW, RUN_DEVICE_SETNET};
        Log.i(TAG,"Write ssid "+sSid+" and password to device");
        new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();

    }

    /**
     * The key is derived from the entered word and sent with SETKEY. writeDeviceKey picks the
     * keyed or no-key packet from the device's encryption state.
     */
    public void addPassword(String kWord){
        deviceKey = SimpleUtils.generateKey(kWord);
        isPasswordModified = false;
        int[] doList = new int[]{RUN_DEVICE_SETKEY,RUN_DEVICE_NULL};
        new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
    }

    public void removePassword(){
        isPasswordModified = false;

        int[] doList = new int[]{RUN_DEVICE_SETKEY,RUN_DEVICE_NULL};
        new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
    }

    //以下代码主要设置定时器
    public static class TimerSetting implements Parcelable {
        public int hour=0;
        public int minute=0;
        public byte repeat=0;
        public int action=0;
        public int mode=0;
        public int intervalHh=0;
        public int intervalMm=0;
        public int intervalSs=0;
        public int intervalTimerSum=0;

        public boolean enabled;

        public TimerSetting(){
            this.hour=0;
            this.minute=0;
            this.repeat=0;
            this.action=0;
            this.mode=0;
            this.intervalHh=0;
            this.intervalMm=0;
            this.intervalSs=0;
            this.intervalTimerSum=0;
            enabled = true;
        }

        public TimerSetting(int hour, int minute, byte repeat, int action,
                            int mode,
                            int intervalHh,int intervalMm, int intervalSs,
                            int intervalTimerSum){
            enabled = true;
            this.hour = hour;
            this.minute=minute;
            this.repeat=repeat;
            this.action=action;
            this.mode=mode;
            this.intervalHh=intervalHh;
            this.intervalMm=intervalMm;
            this.intervalSs=intervalSs;
            this.intervalTimerSum=intervalTimerSum;
        }

        /**
         * Action and mode keep only their low nibbles. A repeat of 0 means disabled. The day bits
         * then come from the high nibbles: mode 0x30 and action 0x51 give repeat 0x35.
         */
        void loadSetting(int hour, int minute, byte repeat, int action,
                         int mode){
            this.hour=hour;
            this.minute=minute;
            this.repeat=repeat;
            this.action=action&0x0F;
            this.mode = mode&0x0F;

            // 重复为0表示定时器被禁用，重复位保存在高4位中
            if(repeat==0) {
                enabled = false;
                this.repeat = (byte)((((byte)(mode)) & 0xF0) |
                        (((byte)(action)) & 0xF0) >> 4);
            }
        }
        //重设
        void timerSetting(){
            this.hour=0;
            this.minute=0;
            this.repeat=0;
            this.action=0;
        }

        /**
         * enabled is read last, after all the other fields.
         */
        TimerSetting(Parcel in) {
            enabled = true;

            hour = in.readInt();
            minute = in.readInt();
            repeat = in.readByte();
            action = in.readInt();
            mode = in.readInt();
            intervalHh = in.readInt();
            intervalMm = in.readInt();
            intervalSs = in.readInt();
            intervalTimerSum = in.readInt();
            enabled = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(hour);
            dest.writeInt(minute);
            dest.writeByte(repeat);
            dest.writeInt(action);
            dest.writeInt(mode);
            dest.writeInt(intervalHh);
            dest.writeInt(intervalMm);
            dest.writeInt(intervalSs);
            dest.writeInt(intervalTimerSum);
            dest.writeByte((byte) (enabled ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TimerSetting> CREATOR = new Creator<TimerSetting>() {
            @Override
            public TimerSetting createFromParcel(Parcel in) {
                return new TimerSetting(in);
            }

            @Override
            public TimerSetting[] newArray(int size) {
                return new TimerSetting[size];
            }
        };

    }



    /**
     * Stops or starts a scan using the API for this platform level. Nothing happens while
     * Bluetooth is off. Without location permission it asks for it and does not scan.
     */
    private void refreshScan(boolean enable,long delayTime){
        if(!BleUtil.isBleEnable(mContext)){
            return;
        }
        if(enable){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !hasFineLocationPermission()){
                    requestFineLocationPermission();
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    scanLeDevice21(true,delayTime);
            }
            else
            {
                scanLeDevice18(true, delayTime);
            }
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                scanLeDevice21(false,delayTime);
            }
            else{
                scanLeDevice18(false,delayTime);
            }
        }
    }

    /**
     * The request asks for coarse location, despite the constant's name.
     */
    final int REQUEST_FINE_LOCATION  =100;

    private void requestFineLocationPermission(){
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},REQUEST_FINE_LOCATION);
    }
    public boolean hasFineLocationPermission(){
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_FINE_LOCATION == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.t(TAG).d("permission OK");

                if (!mBtAdapter.isEnabled()) {
                    /*
                     * Bluetooth is disabled
                     */

                    runOnUiThread(() -> showMessage(getString(R.string.bt_not_enabled)));
                }
            }
        }
    }


    boolean mScanning;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback getLeScanCallback21(){
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);

            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Logger.t(TAG).i("onScanFailed:"+errorCode);
            }
        };
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Runnable getStopBleScanRunnable21(){
        return () -> stopScan21();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void stopScan21(){
        if(!mScanning)return;
        Logger.t(TAG).i("stopScan21");
        mScanning = false;
        try {
            mBtAdapter.getBluetoothLeScanner().stopScan(mLeScanCallback21);
            mLeScanCallback21 = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public Runnable stopBleScanRunnable21;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    ScanCallback mLeScanCallback21;

    /**
     * Scanning restarts the stop timer when a scan is already running, so repeated calls extend it
     * rather than starting another. The callback ignores results; the scan only refreshes the
     * stack.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void scanLeDevice21(final boolean enable,long delayTime){
        if(mLeScanCallback21 == null){
            mLeScanCallback21 = getLeScanCallback21();
        }
        if(stopBleScanRunnable21 == null){
            stopBleScanRunnable21 = getStopBleScanRunnable21();
        }
        BluetoothLeScanner mLEScanner = mBtAdapter.getBluetoothLeScanner();
        if (enable) {
            if(mScanning) {
                mHandler.removeCallbacks(stopBleScanRunnable21);
                mHandler.postDelayed(stopBleScanRunnable21,delayTime);
                return;
            }
            mHandler.postDelayed(stopBleScanRunnable21,delayTime);

            mScanning = true;
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            mLEScanner.startScan(new ArrayList<ScanFilter>(),settings, mLeScanCallback21);
        }else{
            if(!mScanning)return;
            mHandler.removeCallbacks(stopBleScanRunnable21);
            // The stop is posted to the handler, so it runs on the handler's thread.
            mHandler.post(() -> stopScan21());
        }
    }

    private void initBLE(){
        
        mBtAdapter=BluetoothAdapter.getDefaultAdapter();
        mHandler = new Handler();
    }


    /******************************************************************
     *                  scan selected device                          *
     ******************************************************************/
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        // Matches the bootloader by the address prefix or by two fixed addresses. The first match
        // stops the scan and releases waitScanDone.
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if(device.getAddress().contains(mDevInfoItem.DFUAddr) || "FF:77:6F:63:61:6F".equals(device.getAddress()) || "FF:77:6F:63:61:70".equals(device.getAddress())) {
                Log.i(TAG, "Found DFU device again!");
                    mSelectedDevice=device;
                    isDeviceScanned=true;
                    mBtAdapter.stopLeScan(mLeScanCallback);
            }
        }
    };

    /**
     * DFU progress is shown in the upgrade panel. The listener is registered only between onResume
     * and onPause.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onDeviceConnecting: "+ deviceAddress);
        }

        @Override
        public void onDeviceConnected(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onDeviceConnected: "+ deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onDfuProcessStarting: "+ deviceAddress);
            runOnUiThread(() -> {
                mProgressBar.setIndeterminate(true);
                mTextPercentage.setText(R.string.dfu_status_starting);
                mUploadButton.setText(R.string.dfu_action_abort);
            });
        }

        @Override
        public void onDfuProcessStarted(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onDfuProcessStarted: "+ deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onEnablingDfuMode: "+ deviceAddress);
        }

        @Override
        public void onProgressChanged(final @NonNull String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            runOnUiThread(() -> {
                mProgressBar.setIndeterminate(false);
                mProgressBar.setProgress(percent);
                mTextPercentage.setText(getString(R.string.dfu_uploading_percentage, percent));
                if (partsTotal > 1)
                    mTextUploading.setText(getString(R.string.dfu_status_uploading_part, currentPart, partsTotal));
                else
                    mTextUploading.setText(R.string.dfu_status_uploading);
            });

        }

        @Override
        public void onFirmwareValidating(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onFirmwareValidating: "+ deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onDeviceDisconnecting: "+ deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(final @NonNull String deviceAddress) {

            Logger.t(TAG).d("DfuProgressListener onDeviceDisconnected: "+ deviceAddress);
        }

        @Override
        public void onDfuCompleted(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onDfuCompleted: "+ deviceAddress);
            onTransferCompleted();
        }

        @Override
        public void onDfuAborted(final @NonNull String deviceAddress) {
            Logger.t(TAG).d("DfuProgressListener onDfuAborted: "+ deviceAddress);

            onUploadCanceled();
        }

        @Override
        public void onError(final @NonNull String deviceAddress, final int error, final int errorType, final String message) {
            Logger.t(TAG).d("DfuProgressListener onError: "+ deviceAddress);
            DeviceInforActivity.this.showErrorMessage(message);
        }
    };

    /**
     * After a good flash, waits 2 s, then reconnects and re-reads settings. WoHand also writes the
     * clock and the saved timers back first.
     */
    final void onTransferCompleted(){
        clearDFUUI(true);
        runOnUiThread(() -> showMessage(getResources().getString(R.string.dfu_success)));
        new Handler().postDelayed(() -> {
            mProgressDialog.dismiss();
            int[] doList=new int[]{RUN_DEVICE_CONNECT,RUN_DEVICE_GETINFO,RUN_DEVICE_NULL};
            if("WoHand".toLowerCase().equals(mDevInfoItem.type.toLowerCase())){
                BaseApplication.Instance().getLocalData().readBotTimer(mDevInfoItem.addr);
                doList=new int[]{RUN_DEVICE_CONNECT,RUN_DEVICE_SETTIME,RUN_DEVICE_SETTIMER,RUN_DEVICE_GETINFO,RUN_DEVICE_NULL};
            }
            new Thread(new WriteThread(doList, mDevInfoItem.addr)).start();
        },2000);
    }

    final void onUploadCanceled(){
        clearDFUUI(false);
        runOnUiThread(() -> showMessage(getResources().getString(R.string.dfu_aborted)));
    }

    public void changeFragment(int type) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        if(type == FRAGMENT_WOHAND_TYPE){
            initToolbar(getString(R.string.action_settings));
            mWohandSettingsFrag = (WoHandInfoFragment)fragmentManager.findFragmentByTag("wohand");
            if(mWohandSettingsFrag == null){
                mWohandSettingsFrag = WoHandInfoFragment.newInstance(devAlias, mDevInfoItem.addr, mDevInfoItem.isUpload);
            }
            switchFragment(mWohandSettingsFrag,"wohand");

        }else if(type == FRAGMENT_TIMER_TYPE){
            TimerFragment timerFragment = (TimerFragment)fragmentManager.findFragmentByTag("timer");
            if(timerFragment == null){
                timerFragment =  TimerFragment.newInstance();
                timerFragment.setAlarmList(mAlarmList);
            }else{
                timerFragment.initToolbar(getString(R.string.title_activity_timer_settings));
            }
            switchFragment(timerFragment,"timer");
        }
        else if(type == FRAGMENT_LINKER_TYPE){

            mLinkerSettingsFrag = (WoLinkerInfoFragment) fragmentManager.findFragmentByTag("liner_type");
            if(mLinkerSettingsFrag == null){
                mLinkerSettingsFrag = WoLinkerInfoFragment.newInstance(devAlias, mDevInfoItem.addr, mDevInfoItem.isUpload);
            }
            switchFragment(mLinkerSettingsFrag,"liner_type");
        }
        else {
            mButtonSettingsFrag = (WoButtonInfoFragment) fragmentManager.findFragmentByTag("button_type");
            if(mButtonSettingsFrag == null){
                mButtonSettingsFrag = WoButtonInfoFragment.newInstance(devAlias, mDevInfoItem.addr, "mac");
            }
            switchFragment(mButtonSettingsFrag,"button_type");
        }
    }

    public static final int FRAGMENT_WOHAND_TYPE = 0;
    public static final int FRAGMENT_TIMER_TYPE = 1;
    public static final int FRAGMENT_LINKER_TYPE = 2;
    public static final int FRAGMENT_WOBUTTON_TYPE = 3;


    /**
     * Hides the current fragment and shows or adds the new one. State loss is allowed, because the
     * worker threads may call this after the activity has stopped.
     */
    private void switchFragment(Fragment mShowFragment, String mFragmentTag) {
        //锁定fragment
        if(mCurrentFragment!=null && mShowFragment== mCurrentFragment)
            return;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!mShowFragment.isAdded()) {            //判断这个Fragment有没有添加
            if (mCurrentFragment == null) {      //说明没有隐藏的fragment
                ft.add(R.id.FragmentContainer, mShowFragment, mFragmentTag).commitAllowingStateLoss();
            } else {                            //表示有隐藏的Fragment
                ft.hide(mCurrentFragment).add(R.id.FragmentContainer, mShowFragment, mFragmentTag).commitAllowingStateLoss();
            }
        } else {                        //添加了
            if (mCurrentFragment == null) {      //说明没有隐藏的fragment
                ft.show(mShowFragment).commitAllowingStateLoss();
            } else {                            //表示有隐藏的Fragment
                ft.hide(mCurrentFragment).show(mShowFragment).commitAllowingStateLoss();
            }
        }
        mCurrentFragment = mShowFragment;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    //初始化BLE逻辑和GUI逻辑
    public void dfuInit(){
        mContext=getApplicationContext();
        setBluetoothAdapter();
    }

    @Override
    public void onBackPressed() {
        int count = getFragmentManager().getBackStackEntryCount();
        Logger.t(TAG).d("count:"+count);
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);

        // A main settings fragment closes the screen. The timer screen asks whether to save
        // changes before returning to the WoHand fragment.
        if(currentFrag != null && (currentFrag instanceof WoHandInfoFragment || currentFrag instanceof WoLinkerInfoFragment || currentFrag instanceof WoButtonInfoFragment)){
            finish();
        }else if(currentFrag instanceof TimerFragment){

            TimerFragment timer_fragment = (TimerFragment)currentFrag;
            if(mWohandSettingsFrag.isVisible()){

                finish();
            }
            if (timer_fragment.isTimerChange()) {
                Activity activity=this;
                new MaterialDialog.Builder(this)
                        .title(R.string.title_alert)
                        .content(R.string.settings_save_ask)
                        .positiveText(R.string.save_tittle)
                        .onPositive((dialog, which) -> {
                            if (!timer_fragment.isInfComplete()) {
                                new MaterialDialog.Builder(activity)
                                        .title(R.string.title_alert)
                                        .content(R.string.timer_incomplete)
                                        .positiveText(R.string.yes)
                                        .show();
                            } else {
                                setTimer(timer_fragment.getList());
                                timer_fragment.postSetTimer();
                            }
                        })
                        .onNegative((dialog, which) -> changeFragment(0))
                        .negativeText(R.string.discard)
                        .show();
            } else {
                changeFragment(0);
            }
        }else{
            super.onBackPressed();

        }
    }

    // 扫描Handler
    Runnable stopBleScan18 = new Runnable() {
        @Override
        public void run() {
            if(!mScanning)return;
            mScanning = false;
            mBtAdapter.stopLeScan(mLeScanCallback18);
        }
    };

    BluetoothAdapter.LeScanCallback mLeScanCallback18 = (device, rssi, scanRecord) -> {};

    /**
     * Scan path for older platform levels, with the same timer extension rule as scanLeDevice21.
     */
    private void scanLeDevice18(final boolean enable, long delayTime){
        Logger.t(TAG).i("scanLeDevice18");
        if (enable) {
            if(mScanning) {
                mHandler.removeCallbacks(stopBleScan18);
                mHandler.postDelayed(stopBleScan18, delayTime);
                return;
            }
            mHandler.postDelayed(stopBleScan18, delayTime);
            mScanning = true;
            mBtAdapter.startLeScan(mLeScanCallback18);
        } else {
            if(mScanning){
                mScanning = false;
                mHandler.removeCallbacks(stopBleScan18);
                mBtAdapter.stopLeScan(mLeScanCallback18);
            }
        }
    }
}
