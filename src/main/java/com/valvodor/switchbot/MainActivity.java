/*
 * Home screen of the app. It builds one sorted grid of devices from several sources: BLE scan
 * results, hub reports that arrive as IoT messages, device and remote records in the local
 * database, locally bonded bots, and manual scenes. It also routes taps on grid items to the
 * control and setting screens. Every source funnels into insertListItem, which keeps mWoDevList
 * ordered by each element's power, meaning its index in the saved sort array; updateListItem and
 * removeListItem then notify the adapter. resetDeviceList clears everything, restarts the BLE scan
 * and asks the IoT service to reload hubs, and the callback of that reload repopulates the list
 * from storage; most returns from child screens end in that call. Bot commands hold a list-wide
 * busy flag kept in the RecyclerView tag, while a long press enters a resort mode for multi-select
 * deletion and drag reordering.
 */
package com.valvodor.switchbot;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.instabug.chat.Replies;
import com.instabug.library.Instabug;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.UI.MyGridLayoutManager;
import com.valvodor.switchbot.UI.RecyclerViewEmptySupport;
import com.valvodor.switchbot.addactivity.DeviceSelectTypeActivity;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.aws.SignInActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.command_manager.CommandManager;
import com.valvodor.switchbot.eventbus_event.CurtainSliderEvent;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.interfaces.ResultCallback;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.mainUI.MainActivityItemTouchHelperCallback;
import com.valvodor.switchbot.mainUI.WoMainListRvAdapter;
import com.valvodor.switchbot.newBle.BleCallback;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.remote.MainRemoteSettingActivity;
import com.valvodor.switchbot.union.UnionBasicActivity;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.union.UnionSceneSettingActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.BleUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;
import com.valvodor.switchbot.wodevice.WoDeviceUtil;
import com.valvodor.switchbot.wodevice.bot.BotSettingActivity;
import com.valvodor.switchbot.wodevice.curtain.control.CurtainControlActivity;
import com.valvodor.switchbot.wodevice.curtain.setting.CurtainSettingActivity;
import com.valvodor.switchbot.wodevice.fan.FanControlActivity;
import com.valvodor.switchbot.wodevice.fan.FanSettingActivity;
import com.valvodor.switchbot.wodevice.hub.HubControlActivity;
import com.valvodor.switchbot.wodevice.hub.HubMiniControlActivity;
import com.valvodor.switchbot.wodevice.hub.HubNewSettingActivity;
import com.valvodor.switchbot.wodevice.hub.HubPlusControlActivity;
import com.valvodor.switchbot.wodevice.humidifier.control.HumidifierControlActivity;
import com.valvodor.switchbot.wodevice.humidifier.setting.HumidifierSettingActivity;
import com.valvodor.switchbot.wodevice.meter.MeterDataActivity;
import com.valvodor.switchbot.wodevice.meter.MeterSettingActivity;
import com.valvodor.switchbot.wodevice.plug.AddPlugStepActivity;
import com.valvodor.switchbot.wodevice.plug.PlugNewSettingActivity;
import com.valvodor.switchbot.wodevice.wobutton.control.WoButtonControlActivity;
import com.valvodor.switchbot.wodevice.wobutton.setting.WoButtonSettingActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/**
 * Fields and methods such as mIoTService, mHandler, isVisible, startBleScan and stopBleScan are
 * not declared in this class, so they come from BaseBleScanAndIotActivity. The overridden hooks
 * (onDeviceDiscovered, IoTScanUpdate, handleBCDMessage, handlePlugMessage, onGetData and the
 * account callbacks) are the entry points through which that base class pushes scan and IoT data
 * in.
 */
public class MainActivity extends BaseBleScanAndIotActivity implements SwipeRefreshLayout
        .OnRefreshListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, NetWorkStateReceiver.NetStateListener {

    private static final String TAG = "MainActivity";
    public final static String GET_URL = "INTENT.GET_URL";
    public final static int INT = 6;

    // Request codes
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * The request codes must stay distinct, because onActivityResult switches on them to decide
     * how much to reload. Any code not listed in that switch, such as REQUEST_FINE_LOCATION from
     * the location-settings dialog or the literal 106 used for scene settings, lands in the
     * default branch, which resets the list and reconnects IoT.
     */
    private static final int REQUEST_SETTING = 3;
    private static final int REQUEST_OPEN_LBE = 4;
    private static final int REQUEST_FINE_LOCATION = 5;
    private static final int REQUEST_ADD_LIKER = 6;
    private static final int REQUEST_PHONE_STATUS = 7;
    private static final int REQUEST_READ_LOGS = 8;
    private static final int REQUEST_HUB_SETTING = 9;
    private static final int REQUEST_DEVICE_LIST = 13;
    private static final int REQUEST_ADD_HUB_STEP = 11;
    private static final int REQUEST_SIGNIN = 12;
    private static final int REQUEST_PARIE_PLUG = 14;
    private static final int REQUEST_PLUG_SETTING = 15;
    private static final int REQUEST_PREFERENCE = 16;
    private static final int REQUEST_FAN_SETTING = 17;

    private static final int REQUEST_FAN_CONTROL = 18;
    private static final int REQUEST_HUMIDIFIER_SETTING = 19;
    private static final int REQUEST_HUMIDIFIER_CONTROL = 20;
    private static final int REQUEST_SCENE_RESULT = 21;
    private static final int REQUEST_METER_SETTING = 22;
    private static final int REQUEST_REMOTE_SETTING = 23;

    private static final long ADD_PERIOD = 100000;

    /**
     * Integer.MAX_VALUE is passed as the scan period while a button is being paired, so that scan
     * does not expire on its own. It ends when addWoButton calls stopBleScan or when cancelling
     * the pairing dialog resets the list.
     */
    private static final long ADD_BUTTON_PERIOD = Integer.MAX_VALUE;

    /**
     * 1000 * 60 * 30 = 1,800,000, which is thirty minutes if startBleScan counts milliseconds. It
     * is the period used for every ordinary scan restart in this class.
     */
    private static final long SCAN_PERIOD = (long) (1000 * 60 * 30);


    /**
     * initCheckVersion picks between this endpoint and RELEASE_JSON_URL using isDebugMode.
     */
    private static final String DEBUG_JSON_URL = "http://www.vendor.example/version/debug/release.json";
    private static final String RELEASE_JSON_URL = "http://www.vendor.example/version/release/release.json";

    /**
     * These extra keys are shared with the child control and setting screens. Renaming a value
     * here without changing the receiving screen would silently hand that screen default values.
     */
    public static final String SETTING_ADDRESS = "INTENT.SETTING_ADDRESS";
    public static final String SETTING_TYPE = "INTENT.SETTING_TYPE";
    public static final String SETTING_CONTENT = "INTENT.SETTING_CONTENT";
    public static final String SETTING_DEVICE = "INTENT.SETTING_DEVICE";
    public static final String SETTING_SERDATA = "INTENT.SETTING_SERVICEDATA";
    public static final String SETTING_DEVLIST = "INTENT.SETTING_DEVICELIST";

    private static final String SET_STATE_URL = "http://api.vendor.example/wolink/device/app_command?command=set_state";
    public static final String SETTING_WIFI_STATUS = "INTENT.SETTING.WIFISTATUS";
    public static final String SETTING_AWS_STATUS = "INTENT.SETTING.AWSSTATUS";
    public static final String SETTING_IS_IOT_CONNECT = "INTENT.SETTING_IS_IOT_CONNECT";
    public static final String SETTING_DIDFU = "INTENT.SETTING_DIDFU";
    public static final String SETTING_PARENT_DEVICE = "INTENT.SETTING_PARENT_DEVICE";
    public static final String SETTING_SUBTOPIC = "INTENT.SETTING_SUBTOPIC";
    public static final String SETTING_PUBTOPIC = "INTENT.SETTING_PUBTOPIC";
    /**
     * A static flag read by handleInsertDeviceAll: when it is true, the next finished load posts
     * the sort array once and then clears the flag.
     */
    public static boolean FIRST_SORT_USER = false;

    /**
     * The single list behind the grid. It is changed from the scan executor (through posts), from
     * IO-scheduler database callbacks (through insertListItem) and from the main thread.
     * insertListItem and onCurtainSliderEvent lock the list itself, while updateListItem,
     * removeListItem and addDevice lock the activity, so the two locks do not exclude each other.
     */
    final ArrayList<WoMainSortedElement> mWoDevList = new ArrayList<>();

    @BindView(R.id.main_toolbar)
    Toolbar mMainToolbar;
    @BindView(R.id.banner_title)
    AppCompatTextView mBannerTitle;
    @BindView(R.id.bannerButton)
    AppCompatImageButton mBannerButton;
    @BindView(R.id.main_delete_tv)
    AppCompatTextView mMainDeleteTv;
    @BindView(R.id.logo_iv)
    AppCompatImageView mLogoIv;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mSlideNav;
    @BindView(R.id.side_version_tv)
    AppCompatTextView mSideVersionTv;
    @BindView(R.id.hint_bt_disable_tv)
    AppCompatTextView mHintBtDisableTv;
    @BindView(R.id.statusText)
    AppCompatTextView mStatusText;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty)
    AppCompatTextView mEmpty;
    @BindView(R.id.empty_swipe_refresh_layout)
    SwipeRefreshLayout mEmptyLayout;

    @BindView(R.id.text_welcome_tv)
    AppCompatTextView mTextWelcomeTv;

    @BindView(R.id.blue_tooth_not_available_tv)
    AppCompatTextView mBlueToothNotAvailableTv;

    @BindView(R.id.remove_blue_tooth_alert_iv)
    AppCompatImageView mRemoveBlueToothAlertIv;

    // RecyclerView basic
    @BindView(R.id.devicesList)
    RecyclerViewEmptySupport mRecycler;

    /**
     * Created in initWoDeviceList, which must run before anything inserts or notifies.
     */
    WoMainListRvAdapter mWoAdapter;

    private ActionBarDrawerToggle mDrawerToggle;
    private GoogleApiClient mGoogleApiClient;

    // Member fields
    private ExecutorService mExecutorService;
    /**
     * Element ids in the saved display order, split from the comma-joined "sortArray" + userID
     * preference. An element's power is its index in this array, and ArrayUtils.indexOf gives -1
     * for an id that is missing. An empty preference splits into a single empty string.
     */
    private String[] sortedDeviceList = null;
    /**
     * Elements ticked in resort mode. Each ticked element also has its status set to 1, and both
     * must be cleared together or the grid and the delete count drift apart.
     */
    final ArrayList<WoMainSortedElement> mSelectedList = new ArrayList<>();
    /**
     * Set once the selection covers every sortable item or reaches 20. While it is true, taps on
     * unselected items are ignored.
     */
    boolean selectAllDevice = false;
    /**
     * Highest list index ticked so far; -1 means nothing is ticked. onListItemClick uses it to
     * detect that a contiguous run from 0 is fully selected.
     */
    int maxSelectIndex = -1;
    private boolean isDebugMode = false;
    private boolean isButtonAddMode = false;
    private TextView accountText;
    /**
     * Hides the Bluetooth-off hint. It is created lazily and kept so that alertBleNotOpen can
     * cancel a pending hide before posting a new one.
     */
    private Runnable mR;
    private int modeClickTimes = 0;
    /**
     * The four mPair fields hold the bot parameters returned by the setting screen, and
     * addWoButton reads them once a button is found by scan.
     */
    private boolean mPairEncrypted;
    private boolean mPairDualStateMode;
    private String mPairBotAddress;
    private MaterialDialog mPairButtonDialog;
    /**
     * Created lazily on first entry to resort mode. It is attached to the RecyclerView only while
     * resortMode is true, so drag reordering works only then.
     */
    ItemTouchHelper touchHelper;
    /**
     * Status slots indexed by ScanDonePos and ActDonePos. IoTScanUpdate sets the ScanDonePos slot
     * after it finishes parsing a hub scan report.
     */
    private boolean[] MQTTStatus = {false, false, false, false};
    private final int ScanDonePos = 0;
    private final int ActDonePos = 1;

    private boolean resortMode = false;
    /**
     * Set by onGetData(0). setResortMode copies its negation into isOfflineMode, which decides
     * whether leaving sort mode asks before uploading the new order.
     */
    private boolean isGetData = false;
    private boolean isOfflineMode = false;
    private MaterialDialog mDeviceUpgradedialog;
    MaterialDialog mDialog;
    /**
     * Tint for the toolbar menu icons, recomputed on every app-bar offset change and applied in
     * onCreateOptionsMenu.
     */
    private int aveColor = Color.BLACK;
    private NetWorkStateReceiver netStateReceiver;

    /**
     * Counts pull-to-refresh gestures. Every fourth pull force-releases the action lock, so a lock
     * left behind by a lost reply cannot block refreshing for ever.
     */
    private int forcerefresh = 0;

    /**
     * A per-activity map that resetDeviceList clears. IoTScanUpdate writes hub info to
     * BaseApplication.onlineHubDeviceinfo instead.
     */
    private HashMap<String, String> onlineHubDeviceinfo = new HashMap<>();

    /**
     * mHander (declared here) is separate from the inherited mHandler. It carries only the
     * mCounter timeout, so posting and removing mCounter must both go through mHander, or the
     * removal misses the pending timeout.
     */
    private Handler mHander = new Handler();
    /**
     * Fires 20 seconds after triggerBotAction when no reply has cancelled it. It frees the grid
     * lock and shows a timeout message, but it does not clear the bot's progress flags.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            releaseRecyclerLock();
            showMessage(getString(R.string.time_out));
        }
    };
    /**
     * After each bot reply, any pending copy of this runnable is removed before it is re-posted
     * with a 15 second delay, so only one delayed scan restart is ever queued.
     */
    final Runnable startScanRunnable = new Runnable() {
        @Override
        public void run() {
            startBleScan(SCAN_PERIOD);
        }
    };
    /**
     * While true, addDevice watches BLE sightings for a device in mUpgradeDeviceList and opens its
     * upgrade screen. The flag is cleared on the first match or when the upgrade dialog closes.
     */
    private boolean mScanUpgradeFlag = false;
    /**
     * Hubs that need an upgrade. checkDeviceGrade returns at once while this list is non-empty, so
     * callers clear it to force a fresh check.
     */
    List<WoDevice> mUpgradeDeviceList = new ArrayList<>();

    /**
     * The order matters: views are bound before initView uses them, initLocalData sets isDebugMode
     * before initView picks the banner logo, and initWoDeviceList creates the adapter before any
     * scan or IoT callback can insert items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initLocalData();
        initView();
        initWoDeviceList();
        initCheckVersion();
        checkActivityStartSource();
        initPermissions();
        // A single thread, so discovered devices are handled one at a time, in arrival order and
        // off the main thread.
        mExecutorService = Executors.newSingleThreadExecutor();
        if (BleUtils.isSupportBle(getApplicationContext())) {
            // SP_BLUETOOTH_DISABLE_KEY set to true suppresses the enable-Bluetooth prompt here,
            // the toast in onStart and the hint in alertBleNotOpen.
            boolean disableBlue = (boolean) SPUtils.get(MainActivity.this, "SP_BLUETOOTH_DISABLE_KEY", false);
            if (!disableBlue) {
                if (!BleUtils.isBleEnabled()) {
                    BleUtils.enableBle(this, REQUEST_OPEN_LBE);
                }
            }
        } else {
            // finish() does not stop the rest of onCreate, so the receiver and the EventBus
            // registration below still happen and are undone in onDestroy.
            showMessage(getString(R.string.ble_not_supported));
            finish();
            Logger.i(TAG, "BT NOT SUPPORT");
        }
        // Notification channels only exist from API 26. Creating the channel again with the same
        // id on every launch does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.app_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if(notificationManager!=null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        // On KitKat the window is laid out under the status bar, so the toolbar is pushed down by
        // a fixed 24 pixel top margin; setMargins takes pixels, not dp.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams
                    .FLAG_LAYOUT_NO_LIMITS);
            CollapsingToolbarLayout.LayoutParams toolBarLayout = (CollapsingToolbarLayout.LayoutParams)
                    mMainToolbar
                            .getLayoutParams();
            int statusbarHeight = 24;
            toolBarLayout.setMargins(0, statusbarHeight, 0, 0);
            //重新设置给ToolBar
            mMainToolbar.setLayoutParams(toolBarLayout);
        }
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // i is 0 when the app bar is fully expanded and falls to -getTotalScrollRange() when it is
        // collapsed, so alpha runs from 0 to 1. For a range of 300 and i = -150, alpha is 0.5 and
        // the toolbar background sits halfway between colorPrimary and white.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, i) -> {
            float alpha = Math.abs(i * 1f) / appBarLayout1.getTotalScrollRange();
            int bg = ave(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), ContextCompat.getColor
                    (MainActivity.this, R.color.white), alpha);
            mMainToolbar.setBackgroundColor(bg);

            // The icon tint is blended the same way. In resort mode the fixed light blue is stored
            // instead, and invalidateOptionsMenu makes onCreateOptionsMenu repaint the menu icons
            // with aveColor.
            int ave = ave(ContextCompat.getColor(MainActivity.this, R.color.toolBarIconColor), ContextCompat.getColor
                    (MainActivity.this, R.color.red), alpha);
            try {
                if (!resortMode) {
                    mMainToolbar.getNavigationIcon().setColorFilter(ave, PorterDuff.Mode.SRC_ATOP);
                    aveColor = ave;
                } else {
                    int color = getResources().getColor(R.color.default_blue_light);
                    aveColor = color;
                }
                invalidateOptionsMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // At full expansion the blended colour is replaced by colorTransparent with its alpha
            // scaled by 0, which leaves the toolbar fully see-through.
            if (i == 0) {
                mMainToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.colorTransparent), alpha));
            }
            // The default AccelerateInterpolator returns alpha squared, so the banner button
            // appears late: at alpha 0.5 its opacity is 0.25.
            float interpolation = new AccelerateInterpolator().getInterpolation(alpha);
            mBannerButton.setAlpha(interpolation);
        });

        // A non-cancelable, indeterminate loading dialog built once and kept for reuse.
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.text_loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
        // The receiver must exist before setNetStateMyListener runs, because that method does
        // nothing when netStateReceiver is null.
        registerReceiver();
        setNetStateMyListener(this);
        // The guard avoids the error EventBus raises when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Values 0 and 4 store netStatus as false. Any other value stores true and uploads recorded
     * action data, so queued records are sent whenever connectivity reports one of the other
     * values.
     */
    @Override
    public void onChange(int netMobile) {
        if (netMobile ==4 || netMobile == 0) {
            SPUtils.put(this, "netStatus", false);
        }else {
            SPUtils.put(this, "netStatus", true);
            WoUtils.uploadRecordActionData();
        }

        Logger.d(TAG,"onChange: "+netMobile);
    }

    /**
     * Listens for connectivity broadcasts. It is paired with the no-argument unregisterReceiver
     * below, which onDestroy calls.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netStateReceiver = new NetWorkStateReceiver();
        registerReceiver(netStateReceiver, filter);
    }

    // 取消注册广播
    private void unregisterReceiver() {
        // The null check covers a destroy that happens before registerReceiver has run.
        if (netStateReceiver != null) {
            unregisterReceiver(netStateReceiver);
        }
    }

    private void setNetStateMyListener(NetWorkStateReceiver.NetStateListener mListener) {
        if (netStateReceiver != null) {
            netStateReceiver.setMyListener(mListener);
        }
    }

    /**
     * Only permissions that are still missing are requested, all at once under
     * REQUEST_FINE_LOCATION. onRequestPermissionsResult checks only grantResults[0], the first
     * missing permission in this array order.
     */
    private void initPermissions() {
        String[] params = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_CONFIGURATION,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.WRITE_SETTINGS};
        ArrayList<String> permissionList = new ArrayList<>();
        for (String s : params) {
            int permission = ContextCompat.checkSelfPermission(MainActivity.this, s);
            if (permission != PackageManager.PERMISSION_GRANTED) { //没有权限就申请
                permissionList.add(s);
            }
        }
        // The array is sized to the list so that toArray fills it instead of allocating a new one.
        String[] permissionArray = new String[permissionList.size()];
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(MainActivity.this, permissionList.toArray(permissionArray),
                    REQUEST_FINE_LOCATION);
        }
    }

    private void checkActivityStartSource() {
        String source = getIntent().getStringExtra("source");
        // A launch from an Instabug notification, marked by the "source" extra, opens the chat
        // replies screen; any other launch ignores the extra.
        if (source != null) {
            if (source.equals("notificationInstabug")) {
                Replies.show();
            }
        }
    }

    /**
     * Linear ARGB blend: p = 0 returns s, p = 1 returns d, and p = 0.5 gives the channel-wise
     * midpoint.
     */
    private static int ave(int s, int d, float p) {
        return (int) new ArgbEvaluator().evaluate(p, s, d);
    }

    /**
     * Only the alpha channel is scaled. An opaque colour (alpha 255) with fraction 0.4 gets alpha
     * 102 and keeps its RGB values.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.i(TAG, "onConnectionFailed");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.i(TAG, "onConnected");
        // Only logs when both location permissions are missing; nothing else depends on this
        // connection.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission
                .ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission
                        .ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            Logger.i(TAG, "GoogleClient onConnected 位置权限没有:");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.i(TAG, "onConnectionSuspended");
    }

    /**
     * Loads the per-session settings: debug state, app language, certificate id and the saved sort
     * order. Any exception, for example from a missing current user, is logged and leaves
     * sortedDeviceList null, and getSortedDeviceList then fills it lazily.
     */
    private void initLocalData() {
        try {
            LocalData mLocalData = LocalData.getInstance(this);
            isDebugMode = mLocalData.retDebugMode();
            // When the stored debug flag is found set, enterMode(false) clears the debug changes
            // and the flag in storage.
            if (isDebugMode) {
                enterMode(false);
            }
            WoUtils.changeLanguage(this, mLocalData.retLanguage());
            String userSubID = "";
            String userID = AppHelper.getPool().getCurrentUser().getUserId();
            //证书
            try {
                userSubID = AppHelper.getUserSubID();
                SPUtils.put(BaseApplication.getContext(), "CERTIFICATEID", userSubID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logged-out users share the plain "sortArray" key, while logged-in users get a key
            // suffixed with their user id.
            if (!mIoTService.isAccountLogIn()) {
                userID = "";
            }
            sortedDeviceList = ((String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userID, ""))
                    .split(",");
        } catch (Exception e) {
            WoUtils.logInstalBugAndFirebase("initLocalData:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // ModeSwitchListener is the click handler for the banner logo, which switches between the
        // black and red drawables on the debug flag.
        mBannerButton.setClickable(true);
        mBannerButton.setOnClickListener(new ModeSwitchListener());
        if (isDebugMode) {
            mBannerButton.setBackgroundResource(R.drawable.main_toolbar_logo_black);
        } else {
            mBannerButton.setBackgroundResource(R.drawable.main_toolbar_logo_red);
        }
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.nav_drawer_open, R.string
                .nav_drawer_close);
        mDrawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // The menu is cleared before inflating so that it is never doubled. refreshDynamicView
        // later swaps it for the logged-in menu.
        mSlideNav.getMenu().clear();
        mSlideNav.inflateMenu(R.menu.activity_main_drawer);
        AppCompatTextView sideVersionTv = (AppCompatTextView) mSlideNav.findViewById(R.id.side_version_tv);
        sideVersionTv.setText("V5.0.9");
        setNavDrawer();
        View headerView = mSlideNav.getHeaderView(0);
        // accountText has to be looked up here, before refreshDynamicView (called once the IoT
        // service connects) writes the user name into it.
        accountText = headerView.findViewById(R.id.textViewNavMain);

        mRemoveBlueToothAlertIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlueToothAlertTv(false);
            }
        });

        mEmptyLayout.setOnRefreshListener(this);
        mMainDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete bar does nothing while no element is ticked.
                if (mSelectedList.size() == 0) {
                    return;
                }
                new MaterialDialog.Builder(MainActivity.this)
                        .title(R.string.alert_delete_title)
                        .content(R.string.alert_delete_content)
                        .positiveText(R.string.delete)
                        .onPositive((dialog, which) -> {
                            dialog.dismiss();
                            // The loop below removes entries from mSelectedList, so it walks a
                            // copy; iterating mSelectedList directly would throw
                            // ConcurrentModificationException.
                            ArrayList<WoMainSortedElement> items = new ArrayList<>();
                            for (WoMainSortedElement dev : mSelectedList) {
                                items.add(dev);
                            }
                            boolean isExist = false;
                            // Each ticked element is handled by type. Elements no longer in the
                            // grid are simply unticked, scenes (type 3000) are deleted and the
                            // scene list rebuilt, remotes (type 2000) are removed locally and in
                            // the database, and everything else is treated as a WoDevice and
                            // removed together with its children.
                            for (WoMainSortedElement item : items) {
                                if (!mWoDevList.contains(item)) {
                                    mSelectedList.remove(item);
                                    setBannerTitleText(mSelectedList.size());
                                    continue;
                                }
                                if (item.getWoMainDeviceType() == 3000) {
                                    mSelectedList.remove(item);
                                    SceneListUtils.deleteScene(((UnionScene) item).getId());
                                    initWoSceneList();
                                    continue;
                                }
                                if (item.getWoMainDeviceType() == 2000) {
                                    isExist = true;
                                    mSelectedList.remove(item);
                                    RemoteUtils.removeRemote(((RemoteDeviceItem) item).getRemoteID());
                                    // Emits the item once on the IO scheduler, so the database
                                    // delete runs off the main thread.
                                    Observable.unsafeCreate(new ObservableSource<RemoteDeviceItem>() {
                                        @Override
                                        public void subscribe(Observer<? super RemoteDeviceItem> observer) {
                                            observer.onNext(((RemoteDeviceItem) item));
                                        }
                                    }).subscribeOn(Schedulers.io()).subscribe(new Consumer<RemoteDeviceItem>() {
                                        @Override
                                        public void accept(RemoteDeviceItem remoteDeviceItem) throws Exception {
                                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(MainActivity.this)
                                                    .useRemoteDeviceDao()
                                                    .deleteRemoteDevice(item.getMainElementId());
                                        }
                                    });
                                    continue;
                                }
                                // Deleting a hub sets isExist, which restarts the BLE scan after
                                // the loop so that bots the hub used to relay can be found again
                                // directly.
                                if (item.getWoMainDeviceType() == DeviceItemClickListener.ITEM_TYPE_HUB) {
                                    isExist = true;
                                }

                                String mac = item.getMainElementId();
                                // A locally bonded device has its linked bots (those whose
                                // parentDev has this MAC) taken off the grid. Otherwise the
                                // remotes stored under this hub for the current user are removed
                                // from the grid.
                                if (LocalData.getInstance(MainActivity.this).isWohandBonded(mac)) {
                                    List<WoDevice> linkBeans = LinkBeanDao.returnCurrentLinkBots(AppHelper
                                            .getCurrUser());
                                    for (WoDevice linkBot : linkBeans) {
                                        WoDevice parent = linkBot.parentDev;
                                        if (parent != null && parent.getMainElementId().equalsIgnoreCase(mac) &&
                                                mWoDevList.contains(linkBot)) {
                                            removeListItem(linkBot);
                                        }
                                    }
                                } else {
                                    List<RemoteDeviceItem> linkBeans = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase
                                            (MainActivity.this).useRemoteDeviceDao().getItemsByHubMacUser(mac,
                                            AppHelper.getCurrUser());
                                    for (RemoteDeviceItem subDevice : linkBeans) {
                                        if (mWoDevList.contains(subDevice)) {
                                            mWoDevList.remove(subDevice);
                                            mWoAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                // Every element that reaches this line is cast to WoDevice; scenes
                                // and remotes have already continued above.
                                removeDevice((WoDevice) item);
                            }
                            if (mWoDevList.size() == 0) {
                                mEmpty.setText(R.string.nodevice_notice);
                            }
                            // Selection state is reset in full (list, banner count, delete button,
                            // select-all flag and max index), because onListItemClick relies on
                            // all of them agreeing.
                            mSelectedList.clear();
                            setBannerTitleText(mSelectedList.size());
                            mMainDeleteTv.setEnabled(mSelectedList.size() > 0);
                            selectAllDevice = false;
                            maxSelectIndex = -1;
                            if (isExist) {
                                startBleScan(SCAN_PERIOD);
                            }
                            // Persists the order left after deletion, so removed ids no longer
                            // keep their slots.
                            postSortArray();
                        })
                        .negativeText(R.string.str_cancel)
                        .show();
            }
        });
    }

    private void setDrawerIcon(int resId) {
        // Setting the navigation icon can throw, for example before the toolbar is ready; the
        // failure is only logged.
        try {
            mMainToolbar.setNavigationIcon(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBlueToothAlertTv(boolean isShow) {
        // Hides the Bluetooth-unavailable text and its close icon.
        mBlueToothNotAvailableTv.setVisibility(View.GONE);
        mRemoveBlueToothAlertIv.setVisibility(View.GONE);
    }

    @Override
    protected void onDeviceDiscovered(final DiscoveredBluetoothDevice discoveredBluetoothDevice) {
        // Handing discovery to the single-thread executor keeps the BLE callback short and makes
        // addDevice calls run one after another.
        mExecutorService.submit(() -> {
            addDevice(discoveredBluetoothDevice);
        });
    }


    @Override
    protected void openBluetooth() {
        alertBleNotOpen();
    }

    @Override
    protected void onEnAbleLocationPermission() {
        super.onEnAbleLocationPermission();
        // As soon as location permission is granted, the scan restarts with the normal period.
        startBleScan(SCAN_PERIOD);
    }

    @Override
    protected void onBleScanStart() {
        super.onBleScanStart();
        mStatusText.setText(R.string.scanning);
    }

    @Override
    protected void onBleScanStop() {
        super.onBleScanStop();
        mStatusText.setText(R.string.scanned);
    }

    @Override
    protected void onIotServiceConnect(WonderIoTService service) {
        // The order matters: the drawer is refreshed first, then resetDeviceList, which needs the
        // service, reloads the grid. The upgrade check runs only for a signed-in account, and IoT
        // is reconnected last.
        super.onIotServiceConnect(service);
        refreshDynamicView();
        resetDeviceList();
        if (service.isAccountLogIn()) {
            Logger.d(TAG, "checkd onIotServiceConnect");
            checkDeviceGrade();
        }
        if (mIoTService != null) {
            mIoTService.ReconnectIot();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When location services are off and IoT is not disabled, a prompt opens the location
        // settings 200 ms later. That screen returns under REQUEST_FINE_LOCATION, which
        // onActivityResult handles in its default branch (reset plus reconnect).
        boolean locationAvailable = WoUtils.checkLocationService();
        if (!locationAvailable &&
                ! (boolean) SPUtils.get(getApplicationContext(),"SP_IOT_DISABLE_KEY",false)){
            mHandler.postDelayed(() -> {
                new MaterialDialog.Builder(this).title(R.string.title_alert)
                        .content(R.string.alert_open_location_service)
                        .positiveText(R.string.str_ok)
                        .onPositive((dialog, which) -> {
                            try {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, REQUEST_FINE_LOCATION);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .show();
            }, 200);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WoUtils.logInstalBugAndFirebase("蓝牙开启状态：" + BleUtils.isBleEnabled());
        // Only a toast; enabling Bluetooth is requested in onCreate.
        if (!BleUtils.isBleEnabled() && !(boolean) SPUtils.get(BaseApplication.getContext(),"SP_BLUETOOTH_DISABLE_KEY",false)) {
            runOnUiThread(() -> showMessage(getString(R.string.bt_not_enabled)));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops scanning whenever the screen leaves the foreground. onActivityResult restarts it
        // when a child screen returns.
        stopBleScan();
    }

    private void alertBleNotOpen() {
        // A user who disabled Bluetooth in the app's own setting never sees this hint.
        boolean mNotAlert = (boolean) SPUtils.get(this, "SP_BLUETOOTH_DISABLE_KEY", false);
        if (mNotAlert) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        mHintBtDisableTv.setVisibility(View.VISIBLE);
        // Cancelling before re-posting means repeated calls extend the 3 second display instead of
        // letting an earlier hide cut it short.
        mHandler.removeCallbacks(mR);
        if (mR == null) {
            mR = () -> mHintBtDisableTv.setVisibility(View.GONE);
        }
        mHandler.postDelayed(mR, 3000);
    }

    private void popUpAddDevice() {
        // Adding devices requires a signed-in account; otherwise the sign-in screen opens.
        if (!(mIoTService.isAccountLogIn())) {
            runOnUiThread(() -> showMessage(getString(R.string.signin_first)));
            openSignInPage();
            return;
        }

        Intent intent = new Intent(this, DeviceSelectTypeActivity.class);
        startActivityForResult(intent, REQUEST_ADD_HUB_STEP);
    }

    private void popUpSignOut() {
        // Posted to the handler so that the dialog is built on the main thread even when this is
        // called from elsewhere.
        mHandler.post(() -> {
            new MaterialDialog.Builder(this).title(R.string.sign_out_tittle)
                    .content(R.string.sign_out_confirm)
                    .positiveText(R.string.str_ok)
                    .onPositive((dialog, which) -> {
                        signOut();
                    })
                    .negativeText(R.string.str_cancel)
                    .show();
        });
    }

    private void enterMode(boolean mode) {
        // Leaving debug mode also discards the stored debug changes. Both directions re-run the
        // version check and redraw the drawer.
        if (!mode) {
            LocalData.getInstance(this).removeDebugChanges();
        }
        LocalData.getInstance(this).setDebugMode(mode);
        initCheckVersion();
        refreshDynamicView();
    }


    private void initCheckVersion() {
        // The version-check result can arrive off the main thread, so the message is posted to the
        // handler.
        WoUtils.versionCheck(MainActivity.this, isDebugMode ? DEBUG_JSON_URL : RELEASE_JSON_URL, isDebugMode, data -> {
            mHandler.post(() -> {
                showMessage(data);
            });

        });
    }

    private void initWoDeviceList() {
        // Clearing first means a repeated call starts from an empty grid backed by a fresh
        // adapter.
        mWoDevList.clear();
        OnWoDeviceListener onWoDeviceListener = new OnWoDeviceListener<WoMainSortedElement>() {
            @Override
            public boolean onListItemClick(View view, WoMainSortedElement bodyElement, int position) {
                // Outside resort mode a plain tap does nothing here; control happens through
                // onActionClick and onSettingClick.
                if (MainActivity.this.resortMode) {
                    if (!mWoDevList.get(position).canMainElementSorted()) {
                    } else {
                        if (mWoDevList.get(position).getMainElementStatus() == 0) {
                            if (selectAllDevice) {
                                return true;
                            }
                            mWoDevList.get(position).setMainElementStatus(1);
                            mSelectedList.add(mWoDevList.get(position));
                            maxSelectIndex = Math.max(maxSelectIndex, position);
                            // && binds tighter than ||. The selection counts as complete after 20
                            // ticks, or once the ticks outnumber maxSelectIndex and the next item
                            // is missing or unsortable. Example: items 0 to 3 are sortable and
                            // item 4 is the remark row; ticking all four gives size 4 > 3 and item
                            // 4 unsortable, so selectAllDevice becomes true.
                            selectAllDevice = selectAllDevice || mSelectedList.size() > 19 ||
                                    mSelectedList.size() > maxSelectIndex && (mWoDevList.size() <= maxSelectIndex + 1
                                            || !mWoDevList.get
                                            (maxSelectIndex + 1).canMainElementSorted());
                        } else {
                            mWoDevList.get(position).setMainElementStatus(0);
                            mSelectedList.remove(mWoDevList.get(position));
                            selectAllDevice = false;
                        }
                        setBannerTitleText(mSelectedList.size());
                        mMainDeleteTv.setEnabled(mSelectedList.size() > 0);
                    }
                }
                return true;
            }

            @Override
            public boolean onListItemLongClick(WoMainSortedElement bodyElement, int position, boolean
                    isAnimationRun) {
                // Rejects stale positions that adapter callbacks can report while the list is
                // being rebuilt.
                if(position<0||mWoDevList.size()<1||mWoDevList.get(position)==null){
                    return false;
                }
                // Sorting is only offered to signed-in users, on sortable items, and not while
                // already in resort mode.
                if (MainActivity.this.resortMode || (!mIoTService.isAccountLogIn())||
                        (!mWoDevList.get(position).canMainElementSorted())) {
                    return false;
                }
                if (!isAnimationRun) {
                    setResortMode(true);
                    // A synthetic ACTION_CANCEL ends the touch sequence that started the long
                    // press, so the grid does not also treat it as a tap or scroll.
                    mRecycler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
                }
                return true;
            }

            @Override
            public boolean onSettingClick(WoMainSortedElement bodyElement, int position) {
                // Settings screens are blocked in resort mode, where taps mean selection.
                if (resortMode) {
                    return false;
                }
                if (bodyElement.getWoMainDeviceType() == 1000) {
                    WoDevice device = (WoDevice) bodyElement;
                    // Devices listed in WoDevice.DFU_LIST get no settings screen from here.
                    if (WoDevice.DFU_LIST.contains(device.mDeviceMac)) {

                    } else {
                        // Bot and fallback hub settings are started after 100 ms with an empty
                        // Bundle merged in, and both hand the device over under the "item" extra.
                        if ("WoHand".equals(device.mDeviceType)) {
                            isButtonAddMode = false;
                            final Intent intent = new Intent(MainActivity.this, BotSettingActivity.class);
                            intent.putExtra("item", device);
                            mHandler.postDelayed(() -> {
                                intent.putExtras(new Bundle());
                                startActivityForResult(intent, REQUEST_SETTING);
                            }, 100);
                        } else if (device.mDeviceType.equals("WoPlug")) {
                            final Intent intent = new Intent(MainActivity.this, PlugNewSettingActivity.class);
                            intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                            intent.putExtra("item", device);
                            startActivityForResult(intent, REQUEST_PLUG_SETTING);
                        } else if (device.mDeviceType.equals("WoMeter")) {
                            Logger.i(TAG, "WOMETER_TYPE");
                            final Intent intent = new Intent(MainActivity.this, MeterSettingActivity.class);
                            intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                            intent.putExtra("item", device);
                            startActivityForResult(intent, REQUEST_METER_SETTING);
                        } else if (device.mDeviceType.equals("WoFan")) {
                            Logger.i(TAG, "TYPE_NAME = WOFAN");
                            final Intent intent = new Intent(MainActivity.this, FanSettingActivity.class);
                            intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                            intent.putExtra("item", device);
                            startActivityForResult(intent, REQUEST_FAN_SETTING);
                        } else if (device.mDeviceType.equals("WoHumi")) {
                            Logger.i(TAG, "TYPE_NAME = WOHUMIDIFIER");
                            final Intent intent = new Intent(MainActivity.this, HumidifierSettingActivity.class);
                            intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                            intent.putExtra("item", device);
                            startActivityForResult(intent, REQUEST_HUMIDIFIER_SETTING);
                        } else if (device.mDeviceType.equals("WoCurtain")) {
                            Logger.i(TAG, "TYPE_NAME = WOCURTAIN");
                            final Intent intent = new Intent(MainActivity.this, CurtainSettingActivity.class);
                            intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                            intent.putExtra("item", device);
                            startActivityForResult(intent, REQUEST_HUMIDIFIER_SETTING);
                        } else if (device.mDeviceType.equals("WoButton")) {
                            Logger.i(TAG, "TYPE_NAME = WOBUTTON");
                            final Intent intent = new Intent(MainActivity.this, WoButtonSettingActivity.class);
                            intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                            intent.putExtra("item", device);
                            startActivityForResult(intent, REQUEST_HUMIDIFIER_SETTING);
                        } else {
                            isButtonAddMode = false;
                            final Intent intent = new Intent(MainActivity.this, HubNewSettingActivity.class);
                            intent.putExtra("item", device);
                            mHandler.postDelayed(() -> {
                                intent.putExtras(new Bundle());
                                startActivityForResult(intent, REQUEST_HUB_SETTING);
                            }, 100);

                        }
                    }

                } else if (bodyElement.getWoMainDeviceType() == 3000) {
                    if (bodyElement instanceof UnionScene) {
                        openSceneSettingActivity(((UnionScene) bodyElement));
                    }
                } else if (bodyElement.getWoMainDeviceType() == 2000) {
                    // Remotes are identified to their settings screen only by remote id.
                    RemoteDeviceItem remoteDeviceItem = (RemoteDeviceItem) bodyElement;
                    Intent intent = new Intent(MainActivity.this, MainRemoteSettingActivity.class);
                    intent.putExtra("switchbot.com.switchbot.remote.MainRemoteSettingActivity.remoteId",
                            remoteDeviceItem.getRemoteID());
                    startActivityForResult(intent, REQUEST_REMOTE_SETTING);
                }
                return true;
            }

            @Override
            public boolean onActionClick(WoMainSortedElement bodyElement, int position, int runActionType) {
                // In resort mode action taps are swallowed and return false.
                if (resortMode) {
                    return false;
                }
                if (bodyElement.getWoMainDeviceType() == 1000) {
                    WoDevice device;
                    device = (WoDevice) bodyElement;
                    // The three hub models differ only in which control screen they open, and each
                    // receives the hub's MAC, topics and encryption flag.
                    if (device.mDeviceType.equals("WoLinkPlus")) {
                        final Intent intent = new Intent(MainActivity.this, HubPlusControlActivity.class);
                        intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                        intent.putExtra(SETTING_TYPE, device
                                .mDeviceType);
                        intent.putExtra(SETTING_CONTENT, false);
                        intent.putExtra(SETTING_DIDFU, true);
                        intent.putExtra(SETTING_SUBTOPIC, device.mSubTopic);
                        intent.putExtra(SETTING_PUBTOPIC, device.mPubTopic);
                        intent.putExtra("isEncrypted", device.isEncrypted);
                        startActivityForResult(intent, REQUEST_HUB_SETTING);
                        return true;
                    } else if (device.mDeviceType.equals("WoLinkMini")) {
                        final Intent intent = new Intent(MainActivity.this, HubMiniControlActivity.class);
                        intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                        intent.putExtra(SETTING_TYPE, device
                                .mDeviceType);
                        intent.putExtra(SETTING_CONTENT, false);
                        intent.putExtra(SETTING_DIDFU, true);
                        intent.putExtra(SETTING_SUBTOPIC, device.mSubTopic);
                        intent.putExtra(SETTING_PUBTOPIC, device.mPubTopic);
                        intent.putExtra("isEncrypted", device.isEncrypted);
                        startActivityForResult(intent, REQUEST_HUB_SETTING);
                        return true;
                    } else if (device.mDeviceType.equals("WoLink")) {
                        final Intent intent = new Intent(MainActivity.this, HubControlActivity.class);
                        intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                        intent.putExtra(SETTING_TYPE, device
                                .mDeviceType);
                        intent.putExtra(SETTING_CONTENT, false);
                        intent.putExtra(SETTING_DIDFU, true);
                        intent.putExtra(SETTING_SUBTOPIC, device.mSubTopic);
                        intent.putExtra(SETTING_PUBTOPIC, device.mPubTopic);
                        intent.putExtra("isEncrypted", device.isEncrypted);
                        startActivityForResult(intent, REQUEST_HUB_SETTING);
                        return true;
                    } else if (device.mDeviceType.equals("WoFan") && !device.isDualStateMode) {
                        final Intent intent = new Intent(MainActivity.this, FanControlActivity.class);
                        intent.putExtra("item", device);
                        intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                        intent.putExtra(SETTING_TYPE, device
                                .mDeviceType);
                        intent.putExtra(SETTING_CONTENT, false);
                        intent.putExtra(SETTING_DIDFU, true);
                        intent.putExtra(SETTING_SUBTOPIC, device.mSubTopic);
                        intent.putExtra(SETTING_PUBTOPIC, device.mPubTopic);
                        intent.putExtra(SETTING_IS_IOT_CONNECT, device.isIotConnect);
                        intent.putExtra("isEncrypted", device.isEncrypted);
                        startActivityForResult(intent, REQUEST_FAN_CONTROL);
                        return true;
                    } else if (device.mDeviceType.equals("WoHumi")) {
                        final Intent intent = new Intent(MainActivity.this, HumidifierControlActivity.class);
                        intent.putExtra("item", device);
                        intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                        intent.putExtra(SETTING_TYPE, device
                                .mDeviceType);
                        intent.putExtra(SETTING_CONTENT, false);
                        intent.putExtra(SETTING_DIDFU, true);
                        intent.putExtra(SETTING_SUBTOPIC, device.mSubTopic);
                        intent.putExtra(SETTING_PUBTOPIC, device.mPubTopic);
                        intent.putExtra(SETTING_IS_IOT_CONNECT, device.isIotConnect);
                        intent.putExtra("isEncrypted", device.isEncrypted);
                        startActivityForResult(intent, REQUEST_HUMIDIFIER_CONTROL);
                        return true;
                    } else if (device.mDeviceType.equals("WoButton")){
                        final Intent intent = new Intent(MainActivity.this, WoButtonControlActivity.class);
                        intent.putExtra("item", device);
                        intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                        intent.putExtra(SETTING_TYPE, device
                                .mDeviceType);
                        intent.putExtra(SETTING_CONTENT, false);
                        intent.putExtra(SETTING_DIDFU, true);
                        intent.putExtra(SETTING_SUBTOPIC, device.mSubTopic);
                        intent.putExtra(SETTING_PUBTOPIC, device.mPubTopic);
                        intent.putExtra(SETTING_IS_IOT_CONNECT, device.isIotConnect);
                        intent.putExtra("isEncrypted", device.isEncrypted);
                        startActivityForResult(intent, REQUEST_HUMIDIFIER_CONTROL);
                        return true;
                    } else if (device.mDeviceType.equals("WoMeter")) {
                        Intent intent = new Intent(MainActivity.this, MeterDataActivity.class);
                        intent.putExtra("item", device);
                        startActivityForResult(intent, REQUEST_HUB_SETTING);
                    } else if (device.mDeviceType.equals("WoCurtain")) {
                        // The stored record is compared with the in-memory copy. If main-device or
                        // group membership changed since the grid was built, control is refused
                        // with a message instead of acting on stale roles.
                        RemoteDeviceRoomDatabase remoteDeviceDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase
                                (BaseApplication.getContext());
                        WoBasicDevice woBasicDevice = remoteDeviceDatabase.useWoDeviceDataDao().getWoBasicDevice
                                (device.mDeviceMac);
                        if (woBasicDevice != null && ((device.isMainDevice != woBasicDevice.isMainDevice)||
                                (device.inGroup != woBasicDevice.inGroup))){
                            showMessage(R.string.text_alert_device_change);
                            return true;
                        }
                        // An uncalibrated curtain gets only an alert; the control screen opens
                        // only after calibration.
                        if (!device.isCalibration) {
                            new MaterialDialog.Builder(MainActivity.this)
                                    .title(R.string.title_alert)
                                    .content(R.string.text_curtain_alert_no_calibration)
                                    .cancelable(false)
                                    .positiveText(R.string.text_go_to_calibration)
                                    .onPositive((dialog, which) -> {
                                    })
                                    .show();
                            return true;
                        }
                        final Intent intent = new Intent(MainActivity.this, CurtainControlActivity.class);
                        intent.putExtra("item", device);
                        intent.putExtra(SETTING_ADDRESS, device.mDeviceMac);
                        intent.putExtra(SETTING_TYPE, device
                                .mDeviceType);
                        intent.putExtra(SETTING_CONTENT, false);
                        intent.putExtra(SETTING_DIDFU, true);
                        intent.putExtra(SETTING_SUBTOPIC, device.mSubTopic);
                        intent.putExtra(SETTING_PUBTOPIC, device.mPubTopic);
                        intent.putExtra(SETTING_IS_IOT_CONNECT, device.isIotConnect);
                        intent.putExtra("isEncrypted", device.isEncrypted);
                        intent.putExtra("isLinkage", device.isLinkage);
                        startActivityForResult(intent, REQUEST_HUMIDIFIER_CONTROL);
                        return true;
                    } else if (device.mDeviceType.equals("WoHand")) {
                        // Only one bot or plug action may run at a time; a second tap while the
                        // lock is held returns at once.
                        if (checkRecyclerLock()) {
                            return false;
                        }
                        // An encrypted bot without a stored password goes through the password
                        // prompt, which then calls triggerBotAction itself.
                        if (device.isEncrypted) {
                            LocalData mLocalData = LocalData.getInstance(MainActivity.this);
                            if (!mLocalData.isPasswordExisted(device.mDeviceMac)) {
                                handlePasswordInput(device, runActionType, position);
                                return false;
                            }
                        }
                        triggerBotAction(device, runActionType, position);
                        return false;
                    } else if (device.mDeviceType.equals("WoPlug")) {
                        Logger.d(TAG, "onActionClick: " + device.netConfigAble);
                        Logger.d(TAG, "onActionClick  isIotConnect: " + device.isIotConnect);
                        // Plugs are toggled only over IoT. A plug that is not connected and not
                        // net-configurable is offered the pairing flow; a net-configurable plug
                        // that is not connected gets no response.
                        if (device.isIotConnect) {
                            if (checkRecyclerLock()) {
                                return false;
                            }
                            triggerPlugAction(device);
                        } else {
                            if (!device.netConfigAble) {
                                new MaterialDialog.Builder(MainActivity.this).content(R.string.plug_net_error)
                                        .positiveText(R.string.dialog_yes)
                                        .negativeText(R.string.dialog_cancel)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                                                    which) {
                                                dialog.dismiss();
                                                final Intent intent = new Intent(MainActivity.this,
                                                        AddPlugStepActivity.class);
                                                intent.putExtra("pkm", "MainActivity");
                                                startActivityForResult(intent, REQUEST_PARIE_PLUG);
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                                                    which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .build()
                                        .show();
                            }
                        }

                        return true;
                    }

                } else if (bodyElement.getWoMainDeviceType() == 3000) {
                    ((UnionScene) bodyElement).triggerScene(MainActivity.this, mIoTService);
                    // Scenes are run through the IoT service with no confirmation.
                    return true;
                } else if (bodyElement.getWoMainDeviceType() == 2000) {
                    RemoteDeviceItem remoteDeviceItem = (RemoteDeviceItem) bodyElement;
                    // A remote can only be used while its parent hub is reachable over IoT, which
                    // IoTScanUpdate marks.
                    if (!remoteDeviceItem.iotConnected) {
                        return false;
                    }

                    String parentHubMac = remoteDeviceItem.getParentHubMac();
                    // The parent hub is taken from the grid when present, otherwise rebuilt from
                    // its stored record, so the remote screen always gets the hub's publish topic
                    // and type.
                    WoDevice device = (WoDevice) SimpleUtils.returnExistedMainElement(mWoDevList, parentHubMac);

                    Intent intent = new Intent(MainActivity.this, RemoteSettingActivity.class);
                    if (device == null) {
                        RemoteDeviceRoomDatabase remoteDeviceDatabase = RemoteDeviceRoomDatabase
                                .getRemoteDeviceDatabase(MainActivity.this);
                        device = new WoDevice(remoteDeviceDatabase.useWoDeviceDataDao().getWoBasicDevice(parentHubMac));
                    }

                    intent.putExtra("mPubTopic", device.mPubTopic);
                    intent.putExtra("addr", parentHubMac);
                    intent.putExtra("deviceType", remoteDeviceItem.getDeviceType());
                    intent.putExtra("controlFlag", 1);
                    intent.putExtra("hubType", device.mDeviceType);
                    intent.putExtra("position", remoteDeviceItem.getRemoteID());
                    startActivityForResult(intent, REQUEST_SETTING);
                }
                return true;
            }

            @Override
            public boolean onListItemDeleted(WoMainSortedElement bodyElement) {

                // Both callbacks just report the event as handled; deletion and updates go through
                // the delete bar and the update methods instead.
                return true;
            }

            @Override
            public boolean onListItemUpdate(WoMainSortedElement bodyElement, int position) {
                return true;
            }
        };
        // The adapter is built over mWoDevList, and every notify call in this class assumes it
        // renders that same list.
        mWoAdapter = new WoMainListRvAdapter(mWoDevList, onWoDeviceListener);
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);
        mRecycler.setLayoutManager(layoutManager);
        // A two-column grid in which the remark row (type 2015) spans both columns and every other
        // element takes one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the remark row spans both columns
                if (mWoAdapter.getItemViewType(position) == 2015) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mEmpty.setText(R.string.nodevice_notice);
        mRecycler.setAdapter(mWoAdapter);
        mRecycler.setEmptyView(mEmptyLayout);
        // Without an animator, the frequent notifyItemChanged calls from scan updates redraw in
        // place without flicker.
        mRecycler.setItemAnimator(null);
    }

    private void lockRecycler() {
        // The RecyclerView's tag is the only storage for the action lock, so any other setTag on
        // mRecycler would change it.
        mRecycler.setTag(true);
    }

    /**
     * @return false 通道空闲，true通道忙
     */
    private boolean checkRecyclerLock() {
        Object o = mRecycler.getTag();
        Logger.i(TAG, "tag:" + o);
        // A null tag or false means free; only Boolean true means busy.
        return o != null && (boolean) o;
    }

    private void releaseRecyclerLock() {
        // Called after a bot reply or failure, on the mCounter timeout, and on every fourth
        // pull-to-refresh.
        mRecycler.setTag(null);
    }


    /**
     * The index is resolved now but the notification is posted, so the list can change in between.
     * An element no longer found triggers a full refresh instead.
     */
    private synchronized void updateListItem(final WoMainSortedElement dev) {
        int idx = mWoDevList.indexOf(dev);
        if (idx >= 0) {
            runOnUiThread(() -> mWoAdapter.notifyItemChanged(idx));
        } else {
            Logger.e(TAG, "update -1:" + dev.getMainElementId());
            runOnUiThread(() -> mWoAdapter.notifyDataSetChanged());
        }
    }

    /**
     * The new element is placed before the first element with a higher power, so equal powers keep
     * arrival order. Example: powers [0, 2, 5] and a new power of 3 put it at index 2. An id
     * missing from the sort array has power -1 and goes before every sorted element.
     */
    private void insertListItem(WoMainSortedElement dev) {
        int newPower = dev.getMainElementPower();
        boolean isAdd = true;
        int position;
        boolean isHaveRemark = false;
        synchronized (mWoDevList) {
            for (position = 0; position < mWoDevList.size(); position++) {
                // Duplicates are detected by id with colons removed, so "AA:BB" and "AABB" count
                // as the same element and the second is dropped.
                if (mWoDevList.get(position).getMainElementId().replace(":", "").equals(dev.getMainElementId()
                        .replace(":", ""))) {
                    return;
                }
                // isHaveRemark only sees elements before the insertion point, so the loop below
                // searches again from index 0 and stops at an existing remark row.
                if (mWoDevList.get(position).getMainElementType() == 2015) {
                    isHaveRemark = true;
                }
                if (mWoDevList.get(position).getMainElementPower() <= newPower) {
                    continue;
                }
                mWoDevList.add(position, dev);
                int finalPosition = position;
                runOnUiThread(() -> mWoAdapter.notifyItemInserted(finalPosition));
                isAdd = false;
                break;
            }
            // For signed-in users, a remark row is placed before the first unsortable element; if
            // every element is sortable, no remark row is added. This insert is not notified on
            // its own, so it appears on the next full refresh.
            if (!isHaveRemark && mIoTService != null && mIoTService.isAccountLogIn()) {
                position = 0;
                while (position < mWoDevList.size()) {
                    if (mWoDevList.get(position).getMainElementType() == 2015) {
                        break;
                    } else if (!mWoDevList.get(position).canMainElementSorted()) {
                        // The remark row has an empty id, power 5000 and view type 2015. Because
                        // it is unsortable, select-all and the click rule stop at it.
                        mWoDevList.add(position, new WoMainSortedElement() {
                            @Override
                            public boolean canMainElementSorted() {
                                return false;
                            }

                            @Override
                            public String getMainElementId() {
                                return "";
                            }

                            @Override
                            public int getMainElementStatus() {
                                return 0;
                            }

                            @Override
                            public String getMainElementName() {
                                return "";
                            }

                            @Override
                            public void setMainElementStatus(int status) {

                            }

                            @Override
                            public int getMainElementType() {
                                return 2015;
                            }

                            @Override
                            public int getMainElementPower() {
                                return 5000;
                            }

                            @Override
                            public int setMainElementPower(int status) {
                                return 5000;
                            }

                            @Override
                            public int getWoMainDeviceType() {
                                return 0;
                            }

                        });
                        break;
                    }
                    position++;
                }
            }
            if (isAdd) {
                // Appending at the end. The very first element triggers a full refresh so that the
                // empty view can give way to the grid.
                mWoDevList.add(mWoDevList.size(), dev);
                if (mWoDevList.size() > 1) {
                    int lastPosition = mWoDevList.size() - 1;
                    runOnUiThread(() -> mWoAdapter.notifyItemInserted(lastPosition));
                } else {
                    runOnUiThread(() -> mWoAdapter.notifyDataSetChanged());
                }
            }
        }
    }


    /**
     * Takes a deleted device off the list and out of the account in the cloud.
     */
    private void removeDevice(final WoDevice dev) {
        // The grid entry is removed before the cloud call. The local record is deleted only when
        // the cloud delete succeeds, so after a failure the device returns on the next reload from
        // the database.
        removeListItem(dev);
        HttpUtils.deleteDevice(dev.mDeviceMac, new HttpCallBack<Integer>() {
            @Override
            public void start() {
            }

            @Override
            public void success(Integer bean) {
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(MainActivity.this).useWoDeviceDataDao().deleteItem(dev.mDeviceMac);
            }

            @Override
            public void fail(int code, String s, Throwable throwable) {
                runOnUiThread(() -> showMessage(getString(R.string.text_delete_cloud_fail)));
            }
        });
    }

    private synchronized void removeListItem(final WoDevice dev) {
        // The early check avoids posting work for elements that are already gone.
        int idx = mWoDevList.indexOf(dev);
        if (idx < 0 || idx >= mWoDevList.size()) {
            return;
        }
        mHandler.post(() -> {
            // The index is looked up again on the main thread because the list may have shifted
            // since the post.
            int pos = mWoDevList.indexOf(dev);
            if (pos < 0) {
                return;
            }
            mWoDevList.remove(pos);
            mWoAdapter.notifyItemRemoved(pos);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Logger.i(TAG, "onRequestPermissionResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_FINE_LOCATION:

                // Only the first result is checked, which belongs to the first permission
                // initPermissions found missing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.t(TAG).i("permission OK");
                    WoUtils.logInstalBugAndFirebase("蓝牙开启状态：" + BleUtils.isBleEnabled());
                    if (!BleUtils.isBleEnabled() && !(boolean) SPUtils.get(BaseApplication.getContext(),"SP_BLUETOOTH_DISABLE_KEY",false)) {
                        runOnUiThread(() -> showMessage(getString(R.string.bt_not_enabled)));
                        return;
                    }
                    // Once permission is granted and Bluetooth is on, the grid is rebuilt so that
                    // scanning can fill it.
                    resetDeviceList();
                }
                break;

            case REQUEST_PHONE_STATUS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.t(TAG).d("permission OK");
                }
                break;
        }
    }

    @Override
    protected synchronized void IoTScanUpdate(String topic, String message) {
        Logger.i(TAG, "IotScanUpdate");
        if (mIoTService == null) {
            WoUtils.logInstalBugAndFirebase("iotService not ready");
            return;
        }
        WoUtils.logInstalBugAndFirebase("MainRevScan:" + mIoTService.isAccountLogIn() + ";" + message);
        if (!mIoTService.isAccountLogIn()) {
            return;
        }
        String[] buffer = message.split("[|]");
        WoMainSortedElement hub = SimpleUtils.returnExistedMainElement(mWoDevList, topic);
        if (!(hub instanceof WoDevice)) {
            return;
        }
        WoDevice device1 = (WoDevice) hub;
        int pos = mWoDevList.indexOf(device1);
        // Receiving a report proves the hub is online over IoT, so the hub and every remote under
        // it are marked connected.
        device1.isIotConnect = true;
        updateListItem(device1);

        JSONObject deviceObj = new JSONObject();
        try {
            deviceObj.put("mDeviceName", device1.mDeviceName);
            deviceObj.put("mPubTopic", device1.mPubTopic);
            deviceObj.put("mSubTopic", device1.mSubTopic);
            deviceObj.put("mDeviceMac", device1.mDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hub identity and topics are published to the shared application map, keyed by MAC.
        BaseApplication.onlineHubDeviceinfo.put(device1.mDeviceMac, deviceObj.toString());
        WoUtils.logInstalBugAndFirebase("Hub:" + pos + ";" + device1.mDeviceMac + ";" + device1.isIotConnect);
        mRecycler.getAdapter().notifyDataSetChanged();

        for (WoMainSortedElement mainElement : mWoDevList) {
            if (mainElement instanceof RemoteDeviceItem) {
                RemoteDeviceItem item = ((RemoteDeviceItem) mainElement);

                if (item.getParentHubMac().equals(device1.mDeviceMac)) {
                    item.iotConnected = true;
                    updateListItem(mainElement);
                }
            }
        }
        if (message.length() < 3) {
            return;
        }
        // A TCD line is split on spaces and needs at least ten tokens; token 6 becomes the hub's
        // network address.
        if (message.substring(0, 3).toUpperCase().equals("TCD")) {
            String[] buf = message.split(" ");
            if (buf.length < 10) {
                return;
            }
            try {
                String ip = buf[6];
                String subnet = buf[5];
                device1.netAddress = ip;
                Logger.i(TAG, "plug:" + message);
                updateListItem(device1);

            } catch (ArrayIndexOutOfBoundsException e) {
                WoUtils.logInstalBugAndFirebase("TCD 命令的广播包太短了(可能是丢失/没发全)");
            }
            return;

        } else {
            for (String device : buffer) {
                // Entries shorter than a MAC are logged and skipped, and the rest of the report is
                // still processed.
                if (device.length() < 12) {
                    WoUtils.logInstalBugAndFirebase("Scan item parse error:" + device);
                    continue;
                }
                String reMac;
                reMac = device.substring(0, 12);
                String reServiceData = device.substring(12);
                byte[] data;
                String mMac;
                try {
                    data = SimpleUtils.serviceBytes(reServiceData);
                    // The regex inserts a colon after every character pair except the last, so
                    // "0123456789ab" becomes "01:23:45:67:89:AB", the same form as BLE addresses.
                    mMac = reMac.replaceAll("..(?!$)", "$0:").toUpperCase();
                } catch (Exception e) {
                    continue;
                }

                WoMainSortedElement elements = SimpleUtils.returnExistedMainElement(mWoDevList, mMac);
                if (elements == null) {
                    WoDevice newDev;
                    try {
                        newDev = new WoDevice(data, mMac, 0, false);
                    } catch (Exception e) {
                        continue;
                    }
                    // Hubs seen inside another hub's report are only logged. Other new devices
                    // join the grid as children of this hub, inheriting its topics, so their
                    // commands go through it.
                    if (newDev.mDeviceType.equalsIgnoreCase("WoLinkPlus") || newDev.mDeviceType
                            .equalsIgnoreCase("WoLink") || newDev.mDeviceType.equals("WoLinkMini")) {
                        WoUtils.logInstalBugAndFirebase("Scan Hub1:" + newDev.mDeviceMac);
                    } else {
                        newDev.isIotConnect = true;
                        newDev.setParent(device1);
                        newDev.mSubTopic = device1.mSubTopic;
                        newDev.mPubTopic = device1.mPubTopic;
                        insertListItem(newDev);
                    }
                } else {
                    if (!(elements instanceof WoDevice)) {
                        return;
                    }
                    WoDevice bot = (WoDevice) elements;
                    if (bot.mDeviceType.equalsIgnoreCase("WoLinkPlus") || bot.mDeviceType.equalsIgnoreCase("WoLink")
                            || bot.mDeviceType.equals("WoLinkMini")) {
                        WoUtils.logInstalBugAndFirebase("Scan Hub2:" + bot.mDeviceMac);
                    } else {
                        // Wi-Fi devices report for themselves, so hub-relayed data is ignored for
                        // them.
                        boolean isWoPlug = bot.isWifiType();
                        if (!isWoPlug) {
                            try {
                                if (bot.mDeviceType.equals("WoCurtain")) {
                                    // Curtain fields come from fixed offsets: progress is byte 3,
                                    // bit 7 of byte 1 marks the main device, bit 6 marks
                                    // calibration, and a low nibble of byte 4 above 1 means
                                    // grouped. Example: byte 4 = 0x02 gives inGroup true.
                                    bot.progress = data[3];
                                    bot.isMainDevice = (data[1] & 0x80) == 0x80;
                                    bot.isCalibration = (data[1] & 0x40) == 0x40;
                                    bot.inGroup = (data[4] & 0x0F) > 1;
                                }
                                bot.mSubTopic = device1.mSubTopic;
                                bot.mPubTopic = device1.mPubTopic;
                                bot.isIotConnect = true;
                                bot.setParent(device1);
                                // A report too short for updateScannedInfo skips only this entry.
                                try {
                                    bot.updateScannedInfo(data);
                                } catch (Exception e) {
                                    WoUtils.logInstalBugAndFirebase("scan窗帘命令的广播包太短了,少于22位(可能是丢失/没发全)");
                                    continue;
                                }
                                updateListItem(bot);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                continue;
                            }
                        }
                    }
                }
            }
        }
        MQTTStatus[ScanDonePos] = true;
    }

    @Override
    protected void handleBCDMessage(String address, String message, String remoteMac) {
        super.handleBCDMessage(address, message, remoteMac);
        // The first 14 characters are a two-character prefix and a 12-character name field, and
        // the service-data hex starts at index 14; a shorter message is rejected.
        if (message == null || message.length() < 14) {
            Logger.e(TAG, "ioTPubMessage res length wrong:" + message);
            return;
        }
        String deviceNameStr = message.substring(2, 14);
        String bcdServiceDataStr = message.substring(14);
        WoMainSortedElement element1 = SimpleUtils.returnExistedMainElement(mWoDevList, address);
        if (!(element1 instanceof WoDevice)) {
            return;
        }
        WoDevice bot = (WoDevice) element1;
        bot.isIotConnect = true;
        try {
            // Updates are applied only while the screen is visible; otherwise the bot is just
            // marked IoT-connected.
            if (isVisible) {
                if (bot.mDeviceType.equalsIgnoreCase("WoFan")) {
                    byte[] data = WoUtils.hexStringToByteArray(bcdServiceDataStr);
                    bot.parseFanAllStatus(data);
                } else if (bot.mDeviceType.equalsIgnoreCase("WoHumi")) {
                    byte[] data = WoUtils.hexStringToByteArray(bcdServiceDataStr);
                    // Humidifier fields: bit 0 of byte 3 clear means off, bit 0 of byte 13 is the
                    // error code, and bytes 14 and 15 carry Wi-Fi and cloud status. A payload
                    // shorter than 16 bytes throws and is caught below.
                    bot.mIsStatusOff = (data[3] & 0x01) == 0;
                    bot.errorCode = data[13] & 0x01;
                    bot.setWifiStatus(data[14]);
                    bot.setAwsStatus(data[15]);
                }
                mHandler.post(() -> {
                    updateListItem(bot);
                });
            }
        } catch (WoBleRespondException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.v(TAG + e.getMessage());
            e.printStackTrace();
        }
    }

    private void refreshDynamicView() {
        if (null == mIoTService) {
            return;
        }

        // A signed-in user whose name cannot be read yet leaves the drawer unchanged; a later call
        // redraws it.
        boolean isAccountLogin = mIoTService.isAccountLogIn();
        String userName = getUserName();
        if (isAccountLogin && TextUtils.isEmpty(userName))
            return;
        String finalUserName = isAccountLogin ? userName : getString(R.string.default_account);

        runOnUiThread(() -> {
            accountText.setText(finalUserName);
            mTextWelcomeTv.setText(R.string.text_welcome_message);
            mSlideNav.getMenu().clear();
            if (isAccountLogin) {
                mSlideNav.inflateMenu(R.menu.activity_user_drawer);
            } else {
                mSlideNav.inflateMenu(R.menu.activity_main_drawer);
            }
            if (isDebugMode) {
                mBannerButton.setBackgroundResource(R.drawable.main_toolbar_logo_black);
            } else {
                mBannerButton.setBackgroundResource(R.drawable.main_toolbar_logo_red);
            }
        });
    }

    private String getUserName() {
        if (null == AppHelper.getPool()) {
            return null;
        }
        CognitoUser user = AppHelper.getPool().getCurrentUser();
        if (null == user) {
            return null;
        }
        return user.getUserId();
    }

    @Override
    public void onRefresh() {
        forcerefresh++;
        // The spinner stops at once; the reload itself is not tracked by it.
        mSwipeRefreshLayout.setRefreshing(false);
        mEmptyLayout.setRefreshing(false);
        // The counter is never reset elsewhere, so it counts pulls overall, not pulls in a row.
        // With a stuck lock, pulls 1 to 3 show "Action is running..." and pull 4 releases the lock
        // and reloads.
        if (forcerefresh > 3) {
            forcerefresh = 0;
            releaseRecyclerLock();
        }
        if (checkRecyclerLock()) {
            showMessage("Action is running...");
            return;
        }
        resetDeviceList();
    }

    private void refreshListView() {
        // Unlike resetDeviceList, nothing is cleared here, so reloaded elements merge into the
        // grid through insertListItem's duplicate check.
        startBleScan(SCAN_PERIOD);
        if (mIoTService != null) {
            mIoTService.reloadHubListAndScan(() -> {
                initWohandBondList();
                initWoListWoDevice();
            });
        } else {
            Logger.e(TAG, "service null");
        }
    }

    private void resetDeviceList() {
        // Selection state, grid contents and the banner count are cleared together before
        // reloading, so no old element stays ticked.
        mSelectedList.clear();
        selectAllDevice = false;
        maxSelectIndex = -1;
        mWoDevList.clear();
        mEmpty.setText(R.string.nodevice_notice);
        setBannerTitleText(mSelectedList.size());
        onlineHubDeviceinfo.clear();
        runOnUiThread(() -> mWoAdapter.notifyDataSetChanged());
        Logger.i(TAG, "resetDeviceList");
        startBleScan(SCAN_PERIOD);
        if (mIoTService != null) {
            // The service reload finishes before the grid is filled. The callback re-reads the
            // sort order first, so that powers match the current account. After that,
            // initWohandBondList fills the grid only when signed out and initWoListWoDevice only
            // when signed in.
            mIoTService.reloadHubListAndScan(() -> {
                String userID = AppHelper.getPool().getCurrentUser().getUserId();
                String userSubID;
                //证书

                try {
                    userSubID = AppHelper.getUserSubID();
                    SPUtils.put(BaseApplication.getContext(), "CERTIFICATEID", userSubID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!mIoTService.isAccountLogIn()) {
                    userID = "";
                }
                sortedDeviceList = ((String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userID, ""))
                        .split(",");
                initWohandBondList();
                initWoListWoDevice();
            });
        } else {
            Logger.e(TAG, "service null");
        }
    }

    /**
     * Holds the in-flight remote query. A new load disposes the old one first, so two loads never
     * insert concurrently.
     */
    Disposable remoteDisposable = null;

    private void initWoRemoteList() {
        if (!mIoTService.isAccountLogIn()) {
            return;
        }
        if (remoteDisposable != null && !remoteDisposable.isDisposed()) {
            remoteDisposable.dispose();
        }
        // The query runs on the IO scheduler. Each remote missing from the grid gets its power
        // from the sort order and is inserted; the subscription is then disposed after its first
        // emission, so it acts as a one-shot read.
        remoteDisposable = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(MainActivity.this)
                .useRemoteDeviceDao().getItems(AppHelper.getCurrUser())
                .subscribeOn(Schedulers.io()).subscribe((remoteDeviceItems) -> {
                    for (RemoteDeviceItem remoteDeviceItem : remoteDeviceItems) {
                        if (SimpleUtils.returnExistedMainElement(mWoDevList,
                                remoteDeviceItem.getRemoteID()) == null) {
                            int index = ArrayUtils.
                                    indexOf(getSortedDeviceList(), remoteDeviceItem.getRemoteID());
                            remoteDeviceItem.setMainElementPower(index);
                            insertListItem(remoteDeviceItem);
                        }
                    }
                    handleInsertDeviceAll();
                    if (remoteDisposable != null && !remoteDisposable.isDisposed()) {
                        remoteDisposable.dispose();
                    }
                }, (throwable) -> {
                    Logger.i(TAG, throwable.toString());
                    if (remoteDisposable != null && !remoteDisposable.isDisposed()) {
                        remoteDisposable.dispose();
                    }
                }, () -> {
                    Logger.i(TAG, "finish");
                    if (remoteDisposable != null && !remoteDisposable.isDisposed()) {
                        remoteDisposable.dispose();
                    }
                });

    }

    private void handleInsertDeviceAll() {
        // The upload happens at most once per setting of the flag.
        if (FIRST_SORT_USER) {
            postSortArray();
            FIRST_SORT_USER = false;
        }
        runOnUiThread(() -> {
            // A full refresh, which also draws any remark row that insertListItem added without
            // notifying.
            mWoAdapter.notifyDataSetChanged();
            mRecycler.scrollToPosition(0);
        });
    }

    private void initWoSceneList() {
        if (!mIoTService.isAccountLogIn()) {
            return;
        }
        for (UnionScene unionScene : UnionScene.readAllSceneFromLocal()) {
            // Only scenes of type "manual" appear on the grid; other scene types stay in the scene
            // screen.
            if (unionScene.getType().equals("manual")) {
                int index = ArrayUtils.indexOf(getSortedDeviceList(),
                        unionScene.getMainElementId());
                unionScene.setMainElementPower(index);
                insertListItem(unionScene);
            }
        }
    }

    Disposable deviceDisposable = null;

    private void initWoListWoDevice() {
        if (!mIoTService.isAccountLogIn()) {
            return;
        }
        if (deviceDisposable != null && !deviceDisposable.isDisposed()) {
            deviceDisposable.dispose();
        }
        // Reads the stored devices on the IO scheduler. Entries deleted locally are skipped, and
        // curtains that are not the main device of their group are hidden so that a group shows
        // once. Remotes are loaded only after the devices, so they sort among them.
        deviceDisposable = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this)
                .useWoDeviceDataDao().getWoBasicDevice(true).subscribeOn(Schedulers.io())
                .subscribe((basicDevices) -> {
                    for (WoBasicDevice device : basicDevices) {

                        if (LocalData.getInstance(MainActivity.this).isWoHandDelete(device.mDeviceMac)) {
                            continue;
                        }

                        if (device.mDeviceType.equals("WoCurtain") && !device.isMainDevice) {
                            continue;
                        }
                        WoDevice woDevice = new WoDevice(device);

                        // deviceToDevices can return a different WoDevice than it is given, so the
                        // result replaces woDevice before its power is set.
                        woDevice = WoDeviceUtil.deviceToDevices(woDevice);

                        int index = ArrayUtils.indexOf(getSortedDeviceList(),
                                woDevice.getMainElementId());

                        woDevice.setMainElementPower(index);
                        int mainElementPower = woDevice.getMainElementPower();
                        insertListItem(woDevice);
                    }
                    initWoRemoteList();
                    if (deviceDisposable != null && !deviceDisposable.isDisposed()) {
                        deviceDisposable.dispose();
                    }
                }, (throwable) -> {
                    Logger.i(TAG, throwable.toString());
                    if (deviceDisposable != null && !deviceDisposable.isDisposed()) {
                        deviceDisposable.dispose();
                    }
                }, () -> {
                    Logger.i(TAG, "finish");
                    if (deviceDisposable != null && !deviceDisposable.isDisposed()) {
                        deviceDisposable.dispose();
                    }
                });
    }

    private synchronized void initWohandBondList() {
        Logger.i(TAG, "initWohandBondList");
        // Locally bonded bots are the source for signed-out users only.
        if (mIoTService.isAccountLogIn()) {
            return;
        }
        LocalData mLocalData = LocalData.getInstance(this);
        for (String macs : mLocalData.retWohandBondList()) {
            if (mLocalData.isWoHandDelete(macs)) {
                continue;
            }
            WoDevice dev;
            byte[] serviceData = mLocalData.retServiceData(macs);
            // Cached service data restores the last known state. Without it a default WoHand entry
            // is shown; cached data that fails to parse skips the MAC.
            if (serviceData != null) {
                try {
                    dev = new WoDevice(serviceData, macs, 0, true);
                    dev = WoDeviceUtil.deviceToDevices(dev);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            } else {
                dev = new WoDevice("WoHand", macs, true);
                dev = WoDeviceUtil.deviceToDevices(dev);
            }
            // The database write runs on the scan executor, so it does not block the caller.
            mExecutorService.submit(dev::updateToDb);
            int index = ArrayUtils.indexOf
                    (getSortedDeviceList(), dev.getMainElementId());
            dev.setMainElementPower(index);
            insertListItem(dev);
        }
        handleInsertDeviceAll();
    }

    /**
     * Runs on the scan executor. A new device is built from service data or, failing that, from an
     * advertised name in WODEVICE_LIST, saved to the database and inserted on the main thread. A
     * known device is updated only when checkScanUpdate or a temperature or humidity change says
     * so.
     */
    private void addDevice(final DiscoveredBluetoothDevice scanResult) {
        synchronized (MainActivity.this) {
            WoDevice dev = null;
            final String mMac = scanResult.getAddress();
            final int mRssi = scanResult.getRssi();
            ScanRecord scanRecord = scanResult.getScanResult().getScanRecord();
            if (scanRecord == null) {
                Logger.e(TAG, "record == null");
                return;
            }
            LocalData mLocalData = LocalData.getInstance(MainActivity.this);
            // Devices the user deleted are ignored even when they keep advertising.
            if (mLocalData.isWoHandDelete(mMac)) {
                WoUtils.logInstalBugAndFirebase("WoHand is delete: " + mMac);
                Logger.d(TAG, "WoHand is delete: " + mMac);
                return;
            }
            WoMainSortedElement elements = SimpleUtils.returnExistedMainElement(mWoDevList, mMac);
            // A device waiting for an upgrade opens its upgrade screen on its first sighting, and
            // the flag is cleared so that it opens only once.
            if (mScanUpgradeFlag) {
                if (elements != null && (elements instanceof WoDevice)) {
                    if (mUpgradeDeviceList.contains(((WoDevice) elements))) {
                        mScanUpgradeFlag = false;
                        enterUpgradeVersion(((WoDevice) elements));
                    }
                }
            }
            if (elements == null) {
                byte[] messages = scanRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);

                if (messages != null) {
                    // 1.1 Validate length
                    if (messages.length < 2) {
                        return;
                    }
                    try {
                        dev = new WoDevice(messages, mMac, mRssi, false);
                    } catch (Exception e) {
                        return;
                    }
                    dev.mIsBleScanned = true;

                } else {
                    final String mDeviceName = scanRecord.getDeviceName();
                    if (mDeviceName == null) {
                        return;
                    }
                    if (WoDevice.WODEVICE_LIST.contains(mDeviceName)) {
                        dev = new WoDevice(mDeviceName, mMac, mRssi, false);
                        dev.mIsBleScanned = true;

                    }
                }
                if (dev != null) {

                    switch (dev.mDeviceType) {
                        case "WoLinkMini":
                        case "WoLinkPlus":
                        case "WoLink":
                            // Hubs appear from scans only when bonded locally, and they take their
                            // topics from the IoT service when it knows the hub.
                            if (!mLocalData.retWolinkBondList().contains(dev.mDeviceMac)) {
                                return;
                            }
                            WoDevice mIotXiaomiDevice = mIoTService.returnHub(mMac);
                            if (mIotXiaomiDevice != null) {
                                dev.mSubTopic = mIotXiaomiDevice.mSubTopic;
                                dev.mPubTopic = mIotXiaomiDevice.mPubTopic;
                            }
                            break;
                        case "WoButton":
                            Logger.t(TAG).d("扫描到的Button:"+ dev.mDeviceMac);
                            // While button pairing is active, a scanned button starts pairing and
                            // is not added to the grid.
                            if (isButtonAddMode) {
                                WoDevice buttonDev = dev;
                                mHandler.post(()->{addWoButton(buttonDev);});
                                return;
                            }
                            break;
                        default:
                            break;

                    }

                    // insert into database
                    try {
                        // A failed database write is logged but does not stop the grid insert.
                        dev.updateToDb();
                    } catch (Exception e) {
                        e.printStackTrace();
                        WoUtils.logInstalBugAndFirebase(e.getMessage());
                    }
                    WoDevice finalDev = dev;
                    mHandler.post(() -> insertListItem(finalDev));
                }

            } else {
                if (!(elements instanceof WoDevice)) {
                    return;
                }
                dev = (WoDevice) elements;
                byte[] serviceData;
                serviceData = scanRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);

                if (serviceData != null) {
                    if (serviceData.length < 2) {
                        return;
                    }
                    // Flags from bits of the first two bytes. Example: byte 0 = 0x80 sets
                    // encrypted, and byte 1 = 0xC0 sets both dual-state mode and status-off.
                    boolean isEncrypted = ((serviceData[0] & 0x80) == 0x80);
                    boolean isDualStateMode = ((serviceData[1] & 0x80) == 0x80);
                    boolean isStatusOff = ((serviceData[1] & 0x40) == 0x40);

                    int mBattery = 100;
                    if (dev.mDeviceType.equals("WoHand")) {
                        try {
                            // Bot battery is the low 7 bits of byte 2, so 0xE4 reads as 100.
                            mBattery = serviceData[2] & 0x7F;
                        } catch (Exception ignored) {
                        }
                    }

                    int mHumidity = 0;
                    double mTemperature = 0.0;
                    if (dev.mDeviceType.equals("WoMeter")) {
                        if (serviceData.length < 6) {
                            return;
                        }
                        mBattery = serviceData[2] & 0x7F;
                        // Meter temperature is the integer part in the low 6 bits of byte 4 plus
                        // tenths from the low nibble of byte 3, and bit 6 of byte 4 set means
                        // positive. Example: byte 3 = 0x05 and byte 4 = 0x57 give 23.5; with byte
                        // 4 = 0x17 it is -23.5.
                        int decimals = serviceData[3] & 0x0F;
                        boolean tmpSign = (serviceData[4] & 0x40) == 0x40;
                        int tmpInt = serviceData[4] & 0x3F;
                        mTemperature = tmpInt + decimals / 10.0;
                        if (!tmpSign) {
                            mTemperature = -mTemperature;
                        }
                        mHumidity = serviceData[5] & 0x7F;
                    }
                    int mWifiStatus = 0;
                    int mAwsStatus = 0;
                    if (dev.mDeviceType.equals("WoHumi")) {
                        if (serviceData.length < 4) {
                            return;
                        }
                        // The Wi-Fi status is bit 7 of byte 2 and the cloud status is bit 0 of
                        // byte 3, both reduced to 0 or 1.
                        mWifiStatus = (serviceData[2] & 0x80) == 0 ? 0 : 1;
                        mAwsStatus = serviceData[3] & 0x01;
                    }
                    if (dev.mDeviceType.equals("WoCurtain")) {
                        if (serviceData.length < 5) {
                            return;
                        }
                        dev.progress = serviceData[3];
                        dev.isMainDevice = (serviceData[1] & 0x80) == 0x80;
                        dev.isCalibration = (serviceData[1] & 0x40) == 0x40;
                        dev.inGroup = (serviceData[4] & 0x0F) > 1;

                    }
                    // The rssi argument is the stored RSSI minus the new one. Argument order
                    // matters: mAwsStatus arrives as mErrorCode and is compared with
                    // dev.errorCode, and mWifiStatus arrives as mNeedSyncUtf and is compared with
                    // dev.needSyncUtf. A temperature or humidity change of more than 1 also forces
                    // an update.
                    if (checkScanUpdate(dev, isEncrypted, isDualStateMode, isStatusOff, mBattery, dev.mBleRssi -
                            mRssi, mAwsStatus, mWifiStatus)
                            || Math.abs(mTemperature - dev.temperature) > 1 ||
                            Math.abs(mHumidity - dev.humidity) > 1) {
                        dev.updateScannedInfo(serviceData, mRssi);
                        dev.mIsBleScanned = true;
                        updateLocalScannedInfo(dev.mDeviceMac, serviceData);
                        WoDevice updatedDev = dev;
                        mHandler.post(() -> updateListItem(updatedDev));
                    }

                }
            }
        }
    }

    private boolean checkScanUpdate(WoDevice dev, boolean isEncrypted, boolean isDualStateMode, boolean isStatusOff, int
            mBattery, int rssi, int mErrorCode, int mNeedSyncUtf) {

        // True on a device's first BLE sighting, on any flag change, on an RSSI swing of more than
        // 15 (stored -60, new -80 gives a difference of 20) or whenever battery is below 10, so a
        // low-battery device refreshes on every sighting.
        return !dev.mIsBleScanned || dev.isEncrypted != isEncrypted || dev.isDualStateMode != isDualStateMode
                || dev.mIsStatusOff != isStatusOff || rssi > 15 || rssi < -15 || mBattery < 10 || mErrorCode !=
                dev.errorCode || mNeedSyncUtf != dev.needSyncUtf;
    }

    void updateLocalScannedInfo(String macs, byte[] serviceData) {
        byte[] bytes = LocalData.getInstance(this).retServiceData(macs);
        // Arrays.equals also treats null as a value, so a missing cache entry is written on first
        // sight and unchanged data causes no write.
        if (!Arrays.equals(bytes, serviceData)) {
            LocalData.getInstance(this).saveServiceData(macs, serviceData);
        }
    }

    void handlePasswordInput(WoDevice bot, int action, int position) {
        String macs = bot.mDeviceMac;
        new MaterialDialog.Builder(this).title(R.string.enter_password)
                .content(R.string.enter_password_message)
                .autoDismiss(false)
                .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input("", "", (dialog, input) -> {
                    String passwd = input.toString();
                    if (passwd.length() < 4) {
                        showMessage(getString(R.string.password_too_short));
                    } else {
                        bot.keyArray = SimpleUtils.generateKey(passwd);
                        dialog.dismiss();
                        triggerBotAction(bot, action, position);
                    }
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .show();
    }

    private void triggerBotAction(final WoDevice bot, final int action, int position) {
        // While an earlier action is still pending, the requested action type is not overwritten.
        if (!bot.IS_WOHAND_ON_OR_OFF_CLICKED) {
            bot.runActionType = action;
        }
        // The 20 second timeout and the lock start before the command is sent, so a callback that
        // never arrives still frees the grid.
        mHander.postDelayed(mCounter, 20 * 1000);
        lockRecycler();
        WoUtils.addActionFirebaseEvent(true, action, false, bot.mDeviceType);
        bot.IS_WOHAND_ON_OR_OFF_CLICKED = true;
        bot.isHold = true;
        bot.isProgressBarOn = true;
        updateListItem(bot);

        // BLE scanning is stopped only for bots reached directly; bots relayed through a hub leave
        // it running.
        if (bot.parentDev == null) {
            stopBleScan();
        }

        byte[] rawData = bot.newOnOffActionREQPacket(action);

        CommandManager commandProvider = BaseApplication.Instance().getCommandManager();
        commandProvider.controlBot(bot, SimpleUtils.cmdToHex(rawData), new ResultCallback() {
            @Override
            public void onSuccess(int status, String response) {
                mHander.removeCallbacks(mCounter);
                int res;
                // When the reply contains the bot's MAC without colons, the status is the two
                // characters after the 12-character MAC; otherwise it is the first two. Example:
                // MAC 01:23:45:67:89:AB and reply "0123456789AB01" give status 1, and the key is
                // saved.
                if (response.toLowerCase().contains(bot.mDeviceMac.replace(":", "").toLowerCase())) {
                    res = Integer.parseInt(response.substring(12, 14));
                } else {
                    res = Integer.parseInt(response.substring(0, 2));
                }
                if (res == 1) {
                    bot.savePassword();
                } else if (res == 9) {
                    LocalData mLocalData = LocalData.getInstance(BaseApplication.getContext());
                    mLocalData.removeDevicePassword(bot.mDeviceMac);
                }
                int finalRes = res;
                runOnUiThread(()->{showMessage(statusMessage(finalRes, bot.mDeviceMac));});
                bot.IS_WOHAND_ON_OR_OFF_CLICKED = false;
                bot.isProgressBarOn = false;
                // A dual-state bot has no state report in the reply, so its on/off flag is flipped
                // locally.
                if (bot.isDualStateMode) {
                    bot.mIsStatusOff = !bot.mIsStatusOff;
                }

                releaseRecyclerLock();

                mHandler.removeCallbacks(startScanRunnable);
                mHandler.postDelayed(startScanRunnable, 15000);
                updateListItem(bot);
                if (LocalData.getInstance(MainActivity.this).isDeviceUpLoad(bot.mDeviceMac)){
                    // Devices registered for status upload get a report, "on" when runActionType
                    // is 1 and "off" otherwise.
                    String actionStatus = bot.runActionType ==1 ? "on" : "off";
                    HttpUtils.reportStatus(bot.mDeviceMac.replace(":",""),
                            "WoHand",
                            bot.isDualStateMode ? "1" : "0",
                            actionStatus,
                            new String[]{"Alexa"});
                }
                String parentHubMac = bot.parentDev != null ? bot.parentDev.mDeviceMac : null;
                int postType;
                // The action log is posted with type 162 for status 9 and 100 for any other
                // status.
                if (res == 9) {
                    postType = 162;
                } else {
                    postType = 100;
                }
                HttpClient.postDataToServer(GetQuestJson.RequestControlBotString(bot.mDeviceName, bot.mDeviceType, bot.mDeviceMac,
                        postType, SimpleUtils.cmdToHex(rawData), parentHubMac).replace("\\", ""), "LOG_TYPE", new BaseLoadListener() {
                    @Override
                    public void loadSuccess(String key, String msg, String arg) {

                    }

                    @Override
                    public void loadFailed(String key, String msg, long code) {

                    }
                });

            }

            @Override
            public void onFail(int status, String errorMessage) {
                // Failure clears the same flags and timer as success but leaves the bot's state
                // and stored password as they were.
                bot.IS_WOHAND_ON_OR_OFF_CLICKED = false;
                bot.isProgressBarOn = false;
                mHander.removeCallbacks(mCounter);
                releaseRecyclerLock();
                runOnUiThread(() -> showMessage(statusMessage(status, bot.mDeviceMac)));
                mHandler.removeCallbacks(startScanRunnable);
                mHandler.postDelayed(startScanRunnable, 15000);
                updateListItem(bot);
            }
        });
    }

    private void triggerPlugAction(final WoDevice bot) {
        // Only IoT-connected plugs can be switched here.
        if (!bot.isIotConnect) {
            return;
        }
        bot.isProgressBarOn = true;
        bot.runActionType = 0;
        updateListItem(bot);
        // The random id is sent inside the command and also passed to sendCommand, which lets the
        // command manager match the reply to this request.
        String id = SimpleUtils.getRandomBase62Bytes();
        CommandManager commandProvider = BaseApplication.Instance().getCommandManager();
        String cmd;
        if (!bot.mIsStatusOff) {
            cmd = WoUtils.formatTcpCommand(commandProvider.getIotSessionId(), id, "set", "1 on");
        } else {
            cmd = WoUtils.formatTcpCommand(commandProvider.getIotSessionId(), id, "set", "1 off");
        }
        commandProvider.sendCommand(bot, cmd, id, new ResultCallback() {
            @Override
            public void onSuccess(int status, String response) {
                String[] buf = response.split(" ");
                // The plug's state is taken from the last token of the reply, which is also
                // reported and logged with type 100.
                bot.mIsStatusOff = buf[buf.length - 1].equals("on");
                bot.isProgressBarOn = false;
                HttpUtils.reportStatus(bot.mDeviceMac.replace(":",""),
                        "WoPlug",
                       "0",
                        buf[buf.length - 1],
                        new String[]{"Alexa"});

                HttpClient.postDataToServer(GetQuestJson.RequestControlPulgString(bot.mDeviceName, bot.mDeviceType,
                        bot.mDeviceMac, 100, buf[buf.length - 1]).replace("\\", ""), "LOG_TYPE", new BaseLoadListener() {
                    @Override
                    public void loadSuccess(String key, String msg, String arg) {
                    }

                    @Override
                    public void loadFailed(String key, String msg, long code) {
                    }
                });

                updateListItem(bot);
                runOnUiThread(()->{showMessage(BaseApplication.getContext().getString(R.string.Success));});
            }

            @Override
            public void onFail(int status, String response) {
                bot.isProgressBarOn = false;
                updateListItem(bot);
                runOnUiThread(() -> {
                    showMessage(BaseApplication.getContext().getString(R.string.time_out));
                });
                // Failures are logged with type 190, using the last token of whatever reply text
                // arrived.
                String[] buf = response.split(" ");

                HttpClient.postDataToServer(GetQuestJson.RequestControlPulgString(bot.mDeviceName, bot.mDeviceType,
                        bot.mDeviceMac, 190, buf[buf.length - 1]).replace("\\", ""), "LOG_TYPE", new BaseLoadListener() {
                    @Override
                    public void loadSuccess(String key, String msg, String arg) {
                    }

                    @Override
                    public void loadFailed(String key, String msg, long code) {
                    }
                });

            }
        });
    }

    @Override
    protected void handleAccountLogIn() {
        // Only the drawer changes on sign-in; the grid reloads when onGetData fires.
        refreshDynamicView();
    }

    @Override
    protected void onGetData(int type) {
        super.onGetData(type);
        // Only type 0 changes state here, setting isGetData; the other types are only logged.
        switch (type) {
            case 0:
                Logger.i(TAG, "onGetData");
                WoUtils.logInstalBugAndFirebase("onGetData");
                isGetData = true;
                break;
            case 1:
                break;
            case 2:
                Logger.i(TAG, "remote状态获取");
                break;
            case 3:
                Logger.d(TAG, "排序状态获取");
                break;

        }
        String userID = AppHelper.getPool().getCurrentUser().getUserId();
        String userSubID;
        //证书
        try {
            userSubID = AppHelper.getUserSubID();
            SPUtils.put(BaseApplication.getContext(), "CERTIFICATEID", userSubID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sort order is re-read for the current user id, so that the reload below uses it.
        sortedDeviceList = ((String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userID, "")).split(",");
        // While resort mode is entered without server data, no upgrade check or reload happens, so
        // the user's unsaved order is not replaced.
        if (!isOfflineMode) {
            checkDeviceGrade();
            resetDeviceList();
        }
    }

    @Override
    protected void onAccountLoginFail() {
        // Failures while the screen is hidden are ignored; a visible screen signs out and sends
        // the user to sign-in.
        if (!isVisible) {
            return;
        }
        runOnUiThread(() -> showMessage(MainActivity.this.getString(R.string.signin_first)));
        signOut();
        openSignInPage();
    }

    @Override
    protected void handleAccountLogOut() {
        // Log-out can arrive after the activity is destroyed, when the views must no longer be
        // touched.
        if (isDestroyed()) {
            return;
        }
        refreshDynamicView();
        resetDeviceList();
    }

    @Override
    protected void handlePlugMessage(String mac, final String message) {
        // Posting through the RecyclerView with a 500 ms delay runs the parse on the main thread
        // after any list rebuild queued just before it.
        mRecycler.postDelayed(() -> {
            iotHandlePlug(mac, message);
        }, 500);
    }

    private void iotHandlePlug(String macs, String message) {
        // Plug messages are space-separated. Fewer than 5 tokens or "ERR" in token 2 only marks
        // the plug online, and token 4 names the field being reported.
        String[] buf = message.split(" ");
        WoMainSortedElement element2 = SimpleUtils.returnExistedMainElement(mWoDevList, macs);
        if (!(element2 instanceof WoDevice)) {
            return;
        }
        WoDevice device = (WoDevice) element2;
        device.isIotConnect = true;
        if (buf.length < 5 || buf[2].equals("ERR")) {
            updateListItem(device);
            return;
        }
        switch (buf[4]) {
            case "state":
                if (buf.length < 8) {
                    break;
                }
                // For "get" replies, token 5 is the state, 6 the IP address, 7 the subnet and 12
                // the Wi-Fi version, and a missing or non-numeric version is ignored. Other verbs
                // carry the state in token 6 and the address in token 7. State "1" sets
                // mIsStatusOff.
                if (buf[3].equals("get")) {
                    String ip = buf[6];
                    String subnet = buf[7];
                    String state = buf[5];
                    device.netAddress = ip;
                    device.netMask = subnet;
                    try {
                        device.wifiVersion = Integer.parseInt(buf[12]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    device.mIsStatusOff = state.equals("1");
                } else {
                    String ip = buf[7];
                    String state = buf[6];
                    try {
                        device.netAddress = ip;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    device.mIsStatusOff = state.equals("1");
                }
            default:
                break;
        }
        device.isIotConnect = true;
        updateListItem(device);
    }

    private void setNavDrawer() {
        mSlideNav.setNavigationItemSelectedListener(item -> {
            // Returning false keeps the tapped drawer item from staying highlighted.
            performAction(item);
            return false;
        });
    }


    private void openSignInPage() {
        Intent intent = new Intent(this, SignInActivity.class);
        startActivityForResult(intent, REQUEST_SIGNIN);
    }

    private void openDeviceListActivity() {
        // The device list screen requires a signed-in account, just like adding devices.
        if (!(mIoTService.isAccountLogIn())) {
            runOnUiThread(() -> showMessage(this.getString(R.string.signin_first)));
            openSignInPage();
            return;
        }
        Intent intent = new Intent(this, DeviceListActivity.class);
        startActivityForResult(intent, REQUEST_DEVICE_LIST);
    }

    private void openPreferenceActivity() {
        Intent intent = new Intent(this, PreferenceActivity.class);
        startActivityForResult(intent, REQUEST_PREFERENCE);
    }


    private void signOut() {
        if (null != mIoTService) {
            mIoTService.accountLogOut();
        }
    }

    private void performAction(MenuItem item) {
        // The drawer is closed first, so that screens opened below are not covered by it.
        mDrawer.closeDrawers();
        mDrawer.clearFocus();
        switch (item.getItemId()) {
            case R.id.nav_adddevice:
                popUpAddDevice();
                break;
            case R.id.nav_faq:
                openFaqActivity();
                break;
            case R.id.nav_sign_in:
                openSignInPage();
                break;
            case R.id.nav_user_sign_out:
                // The Instabug logout calls run as soon as the item is picked; only
                // mIoTService.accountLogOut waits for the confirmation dialog.
                popUpSignOut();
                Instabug.logoutUser();
                Instabug.clearAllUserAttributes();
                break;
            case R.id.nav_preference:
                openPreferenceActivity();
                break;
            case R.id.nav_feedback:
                // Feedback waits until the drawer has fully closed. The listener then removes
                // itself so that it fires once.
                DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        openFeedbackActivity();
                        mDrawer.removeDrawerListener(this);
                    }

                    //当抽屉滑动状态改变的时候被调用,状态值是STATE_IDLE（闲置），STATE_DRAGGING（拖拽的），STATE_SETTLING（固定）其中之一
                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                };
                mDrawer.addDrawerListener(drawerListener);
                mDrawer.closeDrawers();
                break;
            case R.id.nav_scene:
                openSceneActivity();
                break;
            case R.id.nav_privacy:
                openPrivacyActivity();
                break;
        }
    }

    private void openFeedbackActivity() {

        int language = LocalData.getInstance(this).retLanguage();
        // A language index of 0 follows the device locale; other values index
        // PreferenceActivity.LOCALES.
        if (language != 0) {
            Instabug.setLocale(PreferenceActivity.LOCALES[language]);
        } else {
            Instabug.setLocale(Locale.getDefault());
        }
        String userSub = "没登陆,木有";
        CognitoUserSession session = AppHelper.getCurrSession();
        try {
            // When the user id lookup throws, the fixed placeholder text is kept as the attribute.
            userSub = AppHelper.getUserSubID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Instabug.setUserAttribute("user sub", userSub);
        if (session != null) {
            Instabug.setUserAttribute("user name", session.getUsername());
        }
        /** 日志记录区域 **/
        Instant instant = Instant.now();
        // Earlier attachments are dropped and a UTC timestamp is logged, so that each report
        // carries the time it was opened.
        Instabug.clearFileAttachment();
        WoUtils.logInstalBugAndFirebase("Report:" + LocalDateTime.ofInstant(instant, ZoneId.of("UTC")).toString());
        Instabug.show();
    }

    private void openFaqActivity() {
        // The FAQ address is built from string resources. When no custom-tab browser is available,
        // WebviewFallback opens it instead.
        Uri uri = new Uri.Builder()
                .scheme("https")
                .authority(getString(R.string.text_support_domain))
                .appendEncodedPath(getString(R.string.text_faq_path))
                .build();

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .build();
        CustomTabActivityHelper.openCustomTab(MainActivity.this, customTabsIntent, uri, new WebviewFallback());
    }

    private void openPrivacyActivity() {
        Uri uri = Uri.parse(getString(R.string.privacy_policy));
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .build();
        CustomTabActivityHelper.openCustomTab(MainActivity.this, customTabsIntent, uri, new WebviewFallback());
    }

    private void openSceneActivity() {
        openSceneActivity(null);
    }


    private void openSceneActivity(String selectSceneID) {
        Intent intent = new Intent(this, UnionBasicActivity.class);
        // A null id opens the scene screen with no scene preselected.
        if (selectSceneID != null) {
            intent.putExtra("intent.enter.scene.id", selectSceneID);
        }
        startActivityForResult(intent, REQUEST_SCENE_RESULT);
    }

    private void openSceneSettingActivity(UnionScene unionScence) {
        Intent intent;
        try {
            intent = new Intent(MainActivity.this, UnionSceneSettingActivity.class);
            intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", unionScence);
            intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", false);
            // Request code 106 is not among the constants, so its result goes to the default
            // branch of onActivityResult.
            startActivityForResult(intent, 106);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver and EventBus registrations made in onCreate.
        unregisterReceiver();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "requestCode:" + requestCode + ";resultCode:" + resultCode);
        // Every returning screen restarts the scan first, because onStop stopped it.
        startBleScan(SCAN_PERIOD);
        switch (requestCode) {

            case REQUEST_OPEN_LBE:
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    String message = getString(R.string.bt_turned_on);
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    resetDeviceList();
                    if (mIoTService != null) {
                        mIoTService.ReconnectIot();
                    }
                } else {
                    Logger.d(TAG, "BT not enabled");
                }
                break;
            case REQUEST_SETTING:
                if (resultCode == Activity.RESULT_OK) {
                    // A bot setting screen can ask for button pairing. The bot's encryption mode,
                    // dual-state mode and address are kept, a non-cancelable dialog is shown and a
                    // scan without end starts. addDevice then hands the first button it sees to
                    // addWoButton; cancelling the dialog leaves pairing mode and reloads.
                    boolean isHavaAutoAddFlag = data != null ? data.getBooleanExtra("addButtonFlag", false) : false;
                    if (isHavaAutoAddFlag && !isButtonAddMode) {
                        mPairEncrypted = data.getBooleanExtra("isEncrypted", false);
                        mPairDualStateMode = data.getBooleanExtra("isDualStateMode", false);
                        mPairBotAddress = data.getStringExtra("address");
                        isButtonAddMode = true;
                        mPairButtonDialog = new MaterialDialog.Builder(this)
                                .cancelable(false)
                                .autoDismiss(false)
                                .customView(R.layout.dialog_pair_button, true)
                                .negativeText(R.string.str_cancel)
                                .onNegative((dialog, which) -> {
                                    dialog.dismiss();
                                    isButtonAddMode = false;
                                    resetDeviceList();
                                })
                                .show();
                        mRecycler.postDelayed(() -> startBleScan(ADD_BUTTON_PERIOD), 100);
                        // Returning here skips super.onActivityResult for this case.
                        return;
                    }
                    if (mIoTService != null) {
                        mIoTService.ReconnectIot();
                    }
                    resetDeviceList();
                } else {
                    Logger.e(TAG, "something went wrong in setting page");
                }
                break;
            case REQUEST_PREFERENCE:
                if (resultCode == Activity.RESULT_OK) {
                    refreshDynamicView();
                    resetDeviceList();
                }
            // REQUEST_PREFERENCE has no break, so its results also run this shared block.
            case REQUEST_HUB_SETTING:
            case REQUEST_DEVICE_LIST:
            case REQUEST_PLUG_SETTING:
            case REQUEST_FAN_SETTING:
            case REQUEST_FAN_CONTROL:
            case REQUEST_HUMIDIFIER_SETTING:
            case REQUEST_HUMIDIFIER_CONTROL:
            case REQUEST_SCENE_RESULT:
            case REQUEST_METER_SETTING:
            case REQUEST_REMOTE_SETTING:
                // A result of RESULT_OK or 1010 resets the list; the reset just below runs for
                // every result code.
                if (resultCode == Activity.RESULT_OK || resultCode == 1010) {
                    resetDeviceList();
                }
                resetDeviceList();
                if (mIoTService != null) {
                    mIoTService.ReconnectIot();
                }
                break;
            case REQUEST_ADD_HUB_STEP:
                if (resultCode == Activity.RESULT_OK) {
                    Logger.i(TAG, "REQUEST_ADD_HUB_STEP");
                    mHandler.postDelayed(() -> resetDeviceList(), 100);
                    // The pending upgrade list is cleared because checkDeviceGrade returns early
                    // while it is non-empty, and a new hub may need an upgrade.
                    mUpgradeDeviceList.clear();
                    checkDeviceGrade();
                }

                refreshListView();
                if (mIoTService != null) {
                    mIoTService.ReconnectIot();
                }
                break;
            case REQUEST_SIGNIN:
                if (resultCode == Activity.RESULT_OK) {
                    refreshDynamicView();
                    resetDeviceList();
                }
                break;
            default:
                resetDeviceList();
                if (mIoTService != null) {
                    mIoTService.ReconnectIot();
                }
                Logger.e(TAG, "wrong request code");
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void postSortArray() {
        // The cloud sort update is sent only when the adapter reports the resort as finished for
        // this account. A failure shows a retry message but keeps the local order.
        if (mWoAdapter.onResortItemOver(mIoTService.isAccountLogIn())) {
            HttpUtils.updateSortInfo(new HttpCallBack<Integer>() {
                @Override
                public void start() {

                }

                @Override
                public void success(Integer integer) {

                }

                @Override
                public void fail(int code, String sinError, Throwable throwable) {
                    runOnUiThread(() -> showMessage(R.string.error_try_again));
                }
            });
        }
        String userID = AppHelper.getPool().getCurrentUser().getUserId();
        String userSubID;

        if (!mIoTService.isAccountLogIn()) {
            userID = "";
        }
        //证书
        try {
            userSubID = AppHelper.getUserSubID();
            SPUtils.put(BaseApplication.getContext(), "CERTIFICATEID", userSubID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored order is re-read afterwards, so getSortedDeviceList reflects anything saved
        // under this key.
        sortedDeviceList = ((String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userID, ""))
                .split(",");
    }

    @Override
    public void onBackPressed() {
        // Back first leaves resort mode, then closes the drawer, and only then offers to quit the
        // app.
        if (resortMode) {
            setResortMode(false);
            return;
        }
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawers();
        } else {
            Logger.i(TAG, "Main onBackPressed");
            new MaterialDialog.Builder(this)
                    .iconRes(android.R.drawable.ic_dialog_alert)
                    .title(R.string.quit_title)
                    .content(R.string.quit_message)
                    .positiveText(R.string.str_ok)
                    .onPositive((dialog, which) -> {
                        finishAffinity();
                        BaseApplication.Instance().exit();
                    })
                    .negativeText(R.string.popup_no)
                    .show();
        }
    }

    void addWoButton(final WoDevice dev) {
        // Pairing mode ends and the endless scan stops as soon as a button is found, so a second
        // button cannot start a parallel pairing.
        isButtonAddMode = false;
        stopBleScan();
        byte[] action;
        int cmdCount;
        byte[] macArr = SimpleUtils.macToBytes(mPairBotAddress);
        // A dual-state bot gets two pairing commands and a single-state bot one; both carry the
        // bot's MAC bytes.
        if (mPairDualStateMode) {
            Logger.d(TAG, "Target is in dual repeatDay, configure to 2");
            action = macArr.clone();
            cmdCount = 2;
        } else {
            action = macArr.clone();
            cmdCount = 1;
        }
        boolean passwordSet = mPairEncrypted;
        byte[] keyArrays = null;
        // An encrypted bot without a stored password aborts pairing with a message, because the
        // final command needs the key.
        if (passwordSet) {
            if (!LocalData.getInstance(this).isPasswordExisted(mPairBotAddress)) {
                mHandler.post(() -> {
                    mPairButtonDialog.dismiss();
                    showMessage(R.string.text_alert_encrypt);
                });
                return;
            } else {
                keyArrays = LocalData.getInstance(this).retDevicePassword(mPairBotAddress);
            }
        }
        Logger.i(TAG, "stopBleScan:" + mPairBotAddress);
        mHandler.post(() -> {
            View dialogRootView = mPairButtonDialog.getCustomView();
            AppCompatTextView titleTv = dialogRootView.findViewById(R.id.hint_id);
            ImageView pressIv = dialogRootView.findViewById(R.id.press_view);
            pressIv.setImageResource(R.drawable.taprelease);
            titleTv.setText(R.string.text_config_release_button);
        });
        // The final command carries the password key when there is one. Example: a dual-state
        // encrypted bot gives three commands, indexes 0 to 2.
        List<byte[]> commands = new ArrayList<>();
        for (int i = 0; i < cmdCount; i++) {
            if (i == 0) {
                commands.add(dev.newSetPairREQPacket(1, 0, 0, macArr));
            } else {
                commands.add(dev.newSetPairREQPacket(2, 1, 0, action));
            }
        }
        //create special command
        if (passwordSet) {
            commands.add(dev.newSetPairPWREQPacket(0, keyArrays));
        } else {
            commands.add(dev.newSetPairPWREQPacket(0));
        }
        Logger.i(TAG, "call connectAndSetCallback:" + dev.mDeviceMac);
        WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(dev.mDeviceMac, new BleCallback() {
            @Override
            public void success(int taskId, int cmdIdx, byte[] data) {
                // Commands run in strict order: notifiedReady writes index 0, and each OK reply
                // writes the next one. When cmdIdx + 1 equals the list size (2 + 1 = 3 above),
                // pairing is done. A bad reply stops the chain and disconnects.
                if (WoDevice.isRESPPacketOK(data)) {
                    if (commands.size() == cmdIdx + 1) {
                        Logger.i(TAG, "finish");
                        runOnUiThread(() -> {
                            mPairButtonDialog.dismiss();
                            showMessage(R.string.text_paired_success);
                            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                            resetDeviceList();
                        });
                    } else {
                        WoBleManager.getInstance(getApplicationContext()).writeCommand(cmdIdx + 1, commands.get
                                (cmdIdx + 1));
                    }
                } else {
                    mHandler.post(() -> showMessage(R.string.text_set_parid_fail));
                    WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                    resetDeviceList();
                }
            }

            @Override
            public void fail(int taskId, int err) {
                mHandler.post(() -> {
                    mPairButtonDialog.dismiss();
                    // Task id 1 is reported as a connection failure; any other task as a missing
                    // response.
                    if (taskId == 1) {
                        showMessage(R.string.error_unable_connect);
                    } else {
                        showMessage(R.string.error_unable_resp);
                    }
                    WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                    resetDeviceList();
                });
            }

            @Override
            public void connected() {
                Logger.i(TAG, "Rx connect connectDevice");
            }

            @Override
            public void disConnected() {

            }

            @Override
            public void notifiedReady() {
                Logger.i(TAG, "Rx notifiedReady");
                WoBleManager.getInstance(getApplicationContext()).writeCommand(0, commands.get(0));
            }
        });
    }

    private void enterUpgradeVersion(WoDevice device) {
        Logger.i(TAG, "enterUpgradeVersion:" + device.mDeviceMac);
        // Posted with a delay, and the upgrade dialog is dismissed only after the hub setting
        // screen is started with intentType 1.
        mHandler.postDelayed(() -> {
            final Intent intent = new Intent(MainActivity.this, HubNewSettingActivity.class);
            intent.putExtra("item", device);
            intent.putExtra("intentType", 1);
            intent.putExtras(new Bundle());
            startActivityForResult(intent, REQUEST_HUB_SETTING);
            if (mDeviceUpgradedialog != null) {
                mDeviceUpgradedialog.dismiss();
            }
        }, 100);
    }

    private void checkDeviceGrade() {
        // One upgrade dialog per pending set. The early return keeps repeated calls from stacking
        // dialogs until a caller clears mUpgradeDeviceList.
        List<WoDevice> upgradeDevice = getUpgradeDevice();
        if (mUpgradeDeviceList != null && mUpgradeDeviceList.size() > 0) {
            return;
        }
        mUpgradeDeviceList.clear();
        if (upgradeDevice.isEmpty()) {
            if (mDeviceUpgradedialog != null && !isDestroyed()) {
                mDeviceUpgradedialog.dismiss();
            }
            Logger.iAndInstal(TAG, "没有需要升级的");
            return;
        }

        if (mDeviceUpgradedialog != null) {
            mDeviceUpgradedialog.show();
            mDeviceUpgradedialog.dismiss();
            mDeviceUpgradedialog = null;
        }
        // Non-cancelable and not auto-dismissed, so only the cancel icon or a later check closes
        // it.
        mDeviceUpgradedialog = new MaterialDialog
                .Builder(MainActivity.this)
                .customView(R.layout.dialog_alert_version_upgrade, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        View dialogRootView = mDeviceUpgradedialog.getCustomView();
        dialogRootView.findViewById(R.id.confirm_tv);
        View cancelIv = dialogRootView.findViewById(R.id.cancel_iv);
        ConstraintLayout buttonLayout = dialogRootView.findViewById(R.id.button_layout);
        MaterialProgressBar progressBar = dialogRootView.findViewById(R.id.progress_bar);


        // Tapping the button starts a scan with mScanUpgradeFlag set; addDevice then opens the
        // upgrade screen when it sees a listed hub. Dismissing clears the flag, so later sightings
        // open nothing.
        buttonLayout.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            mScanUpgradeFlag = true;
            startBleScan(SCAN_PERIOD);
        });
        mDeviceUpgradedialog.setOnDismissListener((dialog) -> {
            mScanUpgradeFlag = false;
            progressBar.setVisibility(View.GONE);
        });
        cancelIv.setOnClickListener(v -> {
            mDeviceUpgradedialog.dismiss();
        });

        // The list is filled last, so it becomes non-empty only once a dialog is actually showing.
        mUpgradeDeviceList.addAll(upgradeDevice);
    }

    private List<WoDevice> getUpgradeDevice() {
        List<WoDevice> wobotBeans = new ArrayList<>();
        LocalData mLocalData = LocalData.getInstance(this);
        List<String> wolinkBondList = mLocalData.retWolinkBondList();
        Logger.i(TAG, "wolinkBondList.size();" + wolinkBondList.size());
        if (wolinkBondList.isEmpty()) {
            return wobotBeans;
        }
        for (String addresses : wolinkBondList) {
            String deviceType = mLocalData.retDeviceType(addresses);
            if (TextUtils.isEmpty(deviceType)) {
                continue;
            }
            // Only bonded hubs stored as WoLink or WoLinkPlus are checked; the Mini model and
            // other types are skipped.
            if (!(deviceType.equalsIgnoreCase("WoLink") || deviceType.equalsIgnoreCase("WoLinkPlus"))) {
                continue;
            }
            WoDevice device = new WoDevice(deviceType, addresses, true);
            // With a stored net key, the topics follow the "switchlink/<key>/..." pattern, and the
            // device keeps no topics without one.
            if (mLocalData.isNetKeyExisted(addresses)) {
                String netKey = mLocalData.retNetKey(addresses);
                device.mSubTopic = "switchlink/" + netKey + "/link_to_app";
                device.mPubTopic = "switchlink/" + netKey + "/app_to_link";
            }
            Logger.dAndInstal(TAG, "version:" + addresses + ";" + device.bleVersion + ";" + device
                    .wifiVersion + ";" + device.targetBleVersion + ";" + device.targetWifiVersion);
            if (device.canDeviceUpgrade()) {
                wobotBeans.add(device);
            }
        }
        return wobotBeans;
    }

    private void setResortMode(boolean isResortMode) {
        // Created once and kept, so that entering and leaving resort mode only attaches and
        // detaches it.
        if (touchHelper == null) {
            touchHelper = new ItemTouchHelper(new MainActivityItemTouchHelperCallback(mWoAdapter));
        }
        resortMode = isResortMode;
        setDrawerIcon(isResortMode ? R.drawable.main_drawer_icon_sort_mode : R.drawable.navigation_toggle_icon);
        mSwipeRefreshLayout.setEnabled(!isResortMode);
        mEmptyLayout.setEnabled(!isResortMode);
        mMainDeleteTv.setVisibility(isResortMode ? View.VISIBLE : View.GONE);
        mMainDeleteTv.setEnabled(mSelectedList.size() > 0);
        mBannerButton.setVisibility(isResortMode ? View.GONE : View.VISIBLE);
        mBannerTitle.setVisibility(isResortMode ? View.VISIBLE : View.GONE);
        setBannerTitleText(mSelectedList.size());
        mWoAdapter.setShake(isResortMode);
        mWoAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();
        // The navigation button is rebound on every mode change. Normally it toggles the drawer
        // (gravity 3 is Gravity.LEFT). In resort mode it ticks every sortable item up to 20,
        // stopping at the first unsortable one, or clears all ticks when everything is already
        // selected.
        mMainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isResortMode) {
                    if (mDrawer.isDrawerOpen(3)) {
                        mDrawer.closeDrawer(3);
                    } else {
                        mDrawer.openDrawer(3);
                    }
                } else {
                    if (!selectAllDevice) {
                        for (int i = 0; i < mWoDevList.size(); i++) {
                            WoMainSortedElement dev = mWoDevList.get(i);
                            if (!dev.canMainElementSorted()) {
                                break;
                            }
                            if (dev.getMainElementStatus() != 1) {
                                dev.setMainElementStatus(1);
                                mSelectedList.add(dev);
                                maxSelectIndex = Math.max(maxSelectIndex, i);
                            }


                            if (mSelectedList.size() > 19) {
                                break;
                            }
                        }
                        selectAllDevice = true;
                    } else {
                        for (WoMainSortedElement bot : mSelectedList) {
                            int index = mWoDevList.indexOf(bot);
                            if (index > -1) {
                                mWoDevList.get(index).setMainElementStatus(0);
                            }
                        }
                        mSelectedList.clear();
                        selectAllDevice = false;
                        maxSelectIndex = -1;
                    }
                    mWoAdapter.notifyDataSetChanged();
                    setBannerTitleText(mSelectedList.size());
                    mMainDeleteTv.setEnabled(mSelectedList.size() > 0);
                }
            }
        });
        if (isResortMode) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Entering resort mode before onGetData(0) has delivered server data counts as
            // offline. That choice is fixed here for the whole sorting session.
            isOfflineMode = !isGetData;
            touchHelper.attachToRecyclerView(mRecycler);
            stopBleScan();
            // 110 dp of bottom padding keeps the last row reachable above the delete bar; leaving
            // the mode restores 2 dp.
            mRecycler.setPadding(mRecycler.getPaddingLeft(), mRecycler.getPaddingTop(), mRecycler.getPaddingRight(),
                    Utils.dpToPixel(this, 110));
            mDrawer.setPadding(mDrawer.getPaddingLeft(), mDrawer.getPaddingTop(), mDrawer.getPaddingRight(), Utils
                    .dpToPixel(this, 110));
            // Every entry to resort mode starts with nothing selected.
            mSelectedList.clear();
            selectAllDevice = false;
            maxSelectIndex = -1;
        } else {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .content(R.string.text_alert_exit_sort_mode_offline)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (dialog.isShowing() && isVisible) {
                                dialog.dismiss();
                            }
                            handleExitSortMode(true);
                        }
                    })
                    .positiveText(R.string.ok)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (dialog.isShowing() && isVisible) {
                                dialog.dismiss();
                            }
                            handleExitSortMode(false);
                        }
                    })
                    .negativeText(R.string.str_cancel)
                    .cancelable(false)
                    .build();
            // Online exits upload the order directly. Offline exits ask first, and cancelling
            // still leaves the mode but skips the upload.
            if (isOfflineMode) {
                dialog.show();
            } else {
                handleExitSortMode(true);
            }
        }
    }

    private void handleExitSortMode(boolean needPost) {
        touchHelper.attachToRecyclerView(null);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mRecycler.setPadding(mRecycler.getPaddingLeft(), mRecycler.getPaddingTop(), mRecycler.getPaddingRight(),
                Utils.dpToPixel(BaseApplication.getContext(), 2));
        mDrawer.setPadding(mDrawer.getPaddingLeft(), mDrawer.getPaddingTop(), mDrawer.getPaddingRight(),
                Utils.dpToPixel(BaseApplication.getContext(), 2));
        mSelectedList.clear();
        selectAllDevice = false;
        maxSelectIndex = -1;
        if (needPost) {
            postSortArray();
        }
        // After an offline session that received data while sorting, the upgrade check that
        // onGetData skipped runs now.
        if (isOfflineMode && isGetData) {
            checkDeviceGrade();
        }
        // The grid is rebuilt from storage, which also reapplies the order that was just saved.
        resetDeviceList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        // Resort mode shows the confirm menu and normal mode the add menu. Every icon is forced
        // into the toolbar and tinted with the current aveColor.
        if (resortMode) {
            inflater.inflate(R.menu.confirm_blue_menu, menu);
        } else {
            inflater.inflate(R.menu.activity_real_union_basic_toolbar_menu, menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.getIcon().setColorFilter(aveColor, PorterDuff.Mode.SRC_ATOP);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Confirm leaves resort mode, and the top-right item starts adding a device.
        if (itemId == R.id.menu_confirm) {
            setResortMode(false);
        } else if (itemId == R.id.menu_right_top) {
            popUpAddDevice();
        }
        return super.onOptionsItemSelected(item);
    }

    private class ModeSwitchListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Text size ignores the system font scale: a setting of 1.3 is rewritten to 1.0 and
        // resources are rebuilt from that configuration. This runs on every getResources call
        // while the scale differs from 1.
        if (resources != null && configuration.fontScale != 1.0f) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                dm.scaledDensity = dm.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, dm);
            }
        }
        return resources;

    }

    private String[] getSortedDeviceList() {
        // Filled lazily when initLocalData could not read it. Each call also rewrites
        // CERTIFICATEID when the user id can be read.
        if (sortedDeviceList == null) {
            String userID = AppHelper.getPool().getCurrentUser().getUserId();
            if (!mIoTService.isAccountLogIn()) {
                userID = "";
            }
            sortedDeviceList = ((String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userID, "")).split
                    (",");
        }
        String userSubID;

        //证书
        try {
            userSubID = AppHelper.getUserSubID();
            SPUtils.put(BaseApplication.getContext(), "CERTIFICATEID", userSubID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sortedDeviceList;
    }


    final void setBannerTitleText(int size) {
        // The count is formatted in the default locale into the banner that resort mode shows.
        mBannerTitle.setText(String.format(Locale.getDefault(), getString(R.string.text_main_n_devices_selecteded),
                size));
    }
    /**
     * Runs on the main thread and locks mWoDevList like insertListItem. It copies the linkage flag
     * to the first curtain whose MAC matches with colons removed, and it does not refresh the
     * grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurtainSliderEvent(CurtainSliderEvent event){
        if (event!=null) {
            synchronized (mWoDevList) {
                for (int i = 0; i < mWoDevList.size(); i++) {
                    if (mWoDevList.get(i).getMainElementId().replace(":", "").equals(event.deviceMac.replace(":", ""))) {
                        if (mWoDevList.get(i) instanceof WoDevice){
                            ((WoDevice) mWoDevList.get(i)).isLinkage = event.isLinkage;
                        }
                        break;
                    }

                }
            }
        }
    }
}
