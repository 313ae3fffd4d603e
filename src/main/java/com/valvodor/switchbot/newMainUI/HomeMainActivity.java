package com.valvodor.switchbot.newMainUI;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.instabug.chat.Replies;
import com.instabug.library.Instabug;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.NetWorkStateReceiver;
import com.valvodor.switchbot.PreferenceActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.RemoteSettingActivity;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.addactivity.DeviceSelectTypeActivity;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.aws.SignInActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.Utils.FixFragmentNavigator;
import com.valvodor.switchbot.newMainUI.ui.dashboard.fragment.DashboardFragment;
import com.valvodor.switchbot.newMainUI.ui.dashboard.fragment.UnionSceneListFragment;
import com.valvodor.switchbot.newMainUI.ui.home.HomeFragment;
import com.valvodor.switchbot.newMainUI.ui.notifications.NotificationsFragment;
import com.valvodor.switchbot.newMainUI.ui.notifications.PlugAlertManager;
import com.valvodor.switchbot.newPreferenceActivity;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.union.UnionSceneSettingActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.BleUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;
import com.valvodor.switchbot.wodevice.bot.BotSettingActivity;
import com.valvodor.switchbot.wodevice.curtain.control.CurtainControlActivity;
import com.valvodor.switchbot.wodevice.curtain.setting.CurtainSettingActivity;
import com.valvodor.switchbot.wodevice.fan.FanSettingActivity;
import com.valvodor.switchbot.wodevice.hub.HubControlActivity;
import com.valvodor.switchbot.wodevice.hub.HubMiniControlActivity;
import com.valvodor.switchbot.wodevice.hub.HubPlusControlActivity;
import com.valvodor.switchbot.wodevice.humidifier.control.HumidifierControlActivity;
import com.valvodor.switchbot.wodevice.meter.MeterDataActivity;
import com.valvodor.switchbot.wodevice.plug.PlugNewSettingActivity;
import com.valvodor.switchbot.wodevice.wobutton.control.WoButtonControlActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class HomeMainActivity extends BaseBleScanAndIotActivity implements NotificationsFragment.CallBackListener,
        UnionSceneListFragment.OnCallIotTrigger, NetWorkStateReceiver.NetStateListener {

    private static final String TAG = "newMainActivity";
    protected NavController navController;
    protected BottomNavigationView navView;

    private static final int REQUEST_PREFERENCE = 16;
    private NetWorkStateReceiver netStateReceiver;
    private Toast mToast;
    protected WonderIoTService mIoTService = null;
    private boolean isDebugMode = false;
    protected String showMine = "";
    private long mExitTime = 0;
    private static final String FIREBASE_CONTENT = "FIREBASE_CONTENT";
    /**
     * Scan length in milliseconds: 1800000 / 60000 = 30 minutes.
     */
    private static final long SCAN_PERIOD = 1800000;
    /**
     * The runnable is public so other code can post or remove a delayed restart of the same
     * 30-minute scan.
     */
    public final Runnable startScanRunnable = () -> startBleScan(SCAN_PERIOD);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding to the IoT service takes a moment: start it now, before the first command.
        BaseApplication.Instance().getCommandManager();
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);
        navView = findViewById(R.id.nav_view);
        Intent intent = getIntent();
        if (intent != null) {
            // showMine keeps its "" default when the extra is missing, so the equals call below
            // never sees null.
            if (intent.getStringExtra("showMine") != null) {
                showMine = intent.getStringExtra("showMine");
            }
        }
        registerReceiver();
        setNetStateMyListener(this);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = NavHostFragment.findNavController(fragment);
        // The custom navigator must be registered on the provider before initNavGraph builds
        // destinations from it and before setGraph. Otherwise the graph would use the default
        // fragment navigator.
        FixFragmentNavigator navigator = new FixFragmentNavigator(this, fragment.getChildFragmentManager(), fragment.getId());
        NavigatorProvider provider = navController.getNavigatorProvider();//获取provider
        provider.addNavigator(navigator);//添加自定义navigator
        NavGraph graph = initNavGraph(provider, navigator);
        // showMine arrives as a string extra and only the exact value "true" opens the
        // notifications tab. The start destination is changed before setGraph, so the first
        // fragment shown is that tab. Menu item 2 is checked by position, so it must stay the
        // notifications entry in the menu.
        if (showMine.equals("true")) {
            graph.setStartDestination(R.id.navigation_notifications);
            navView.getMenu().getItem(2).setChecked(true);
        }
        navController.setGraph(graph);
        // Tab selection drives scanning. Only the home tab keeps a BLE scan running, and switching
        // to any other tab stops it.
        navView.setOnNavigationItemSelectedListener(item -> {
            navController.navigate(item.getItemId());
            if (item.getItemId() == R.id.navigation_home) {
                startActivityBleScan();
            } else {
                stopActivityBleScan();
            }
            return true;
        });
        initLocalData();
        initCheckVersion();
        checkActivityStartSource();
        //check permission
        if (!BleUtils.isLocationPermissionsGranted(this)) {
            requestLocationPermission();
        } else if (BleUtils.isSupportBle(getApplicationContext())) {
            // The stored "SP_BLUETOOTH_DISABLE_KEY" flag lets the user opt out of the system
            // prompt to turn Bluetooth on. Request code 4 comes back through onActivityResult's
            // default branch.
            if (!(boolean) SPUtils.get(this, "SP_BLUETOOTH_DISABLE_KEY", false)) {
                if (!BleUtils.isBleEnabled()) {
                    BleUtils.enableBle(this, 4);
                }
            }
        } else {
            showMessage(getString(R.string.ble_not_supported));
            // A device without BLE cannot use this screen, so the activity is closed after the
            // toast. Code below still runs in this call, because finish only schedules the close.
            finish();
            Logger.i(TAG, "BT NOT SUPPORT");
        }
        // Notifications to be default notify (For Android O and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.app_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_DEFAULT));
            }

        }
        // The scan is started here even when permission was just requested. It runs for 30 minutes
        // (1800000 ms), the same as SCAN_PERIOD.
        startBleScan(SCAN_PERIOD);
        resetDeviceList();
        // A message from Firebase passed in the launch intent is shown once as a dialog. Null and
        // empty strings are both skipped.
        String content = getIntent().getStringExtra(FIREBASE_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            PlugAlertManager.getInstance(this).showFireBaseMessageDialog(content);
        }
    }

    @Nullable
    public Fragment getFragment(Class<?> name) {
        Fragment primaryFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = primaryFragment.getChildFragmentManager().getFragments();
        Log.d(TAG, "getFragment: ");
        if (fragments != null && fragments.size() > 0) {
            Log.d(TAG, "getFragment: --1 ");
            if (fragments != null && fragments.size() > 0) {
                Log.d(TAG, "getFragment: --2 " + fragments.size());
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment.getClass().isAssignableFrom(name)) {
                        Log.i(TAG, "getFragment1: " + fragment);
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netStateReceiver = new NetWorkStateReceiver();
        registerReceiver(netStateReceiver, filter);
    }

    private void unregisterReceiver() {
        if (netStateReceiver != null) {
            unregisterReceiver(netStateReceiver);
        }
    }

    private void setNetStateMyListener(NetWorkStateReceiver.NetStateListener listener) {
        if (netStateReceiver != null) {
            netStateReceiver.setMyListener(listener);
        }
    }

    private void checkActivityStartSource() {
        String sourceTag = getIntent().getStringExtra("source");
        if (sourceTag != null) {
            if (sourceTag.equals("notificationInstabug")) {
                Replies.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves to the start destination before leaving. When the graph was started on
        // notifications, that tab counts as home here.
        int currentDestinationId = navController.getCurrentDestination().getId();
        int home = navController.getGraph().getStartDestination();
        if (currentDestinationId != home) {
            navView.setSelectedItemId(home);
        } else {
            // 如果当前destination已是home，则退出
            finish();
        }
    }

    /**
     * All three tabs use the custom navigator. Destination ids must match the bottom menu item
     * ids, because item selection navigates by item id.
     */
    private NavGraph initNavGraph(NavigatorProvider provider, FixFragmentNavigator navigator) {
        NavGraph navGraph = new NavGraph(new NavGraphNavigator(provider));

        FragmentNavigator.Destination homeDestination = navigator.createDestination();
        homeDestination.setId(R.id.navigation_home);
        homeDestination.setClassName(HomeFragment.class.getCanonicalName());
        homeDestination.setLabel(getResources().getString(R.string.title_home));
        navGraph.addDestination(homeDestination);

        FragmentNavigator.Destination dashboardDestination = navigator.createDestination();
        dashboardDestination.setId(R.id.navigation_dashboard);
        dashboardDestination.setClassName(DashboardFragment.class.getCanonicalName());
        dashboardDestination.setLabel(getResources().getString(R.string.scene_title));
        navGraph.addDestination(dashboardDestination);

        FragmentNavigator.Destination notificationsDestination = navigator.createDestination();
        notificationsDestination.setId(R.id.navigation_notifications);
        notificationsDestination.setClassName(NotificationsFragment.class.getCanonicalName());
        notificationsDestination.setLabel(getResources().getString(R.string.title_notifications));
        navGraph.addDestination(notificationsDestination);

        navGraph.setStartDestination(R.id.navigation_home);
        return navGraph;
    }

    /**
     * Same Bluetooth and channel setup as in onCreate, without the permission check and without
     * starting a scan.
     */
    private void openService() {
        if (BleUtils.isSupportBle(getApplicationContext())) {
            if (!(boolean) SPUtils.get(this, "SP_BLUETOOTH_DISABLE_KEY", false)) {
                if (!BleUtils.isBleEnabled()) {
                    BleUtils.enableBle(this, 4);
                }
            }
        } else {
            showMessage(getString(R.string.ble_not_supported));
            finish();
            Logger.i(TAG, "BT NOT SUPPORT");
        }
        // Notifications to be default notify (For Android O and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.app_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_DEFAULT));
            }

        }
    }

    /**
     * Any failure here, including no current user in the pool, is only logged, so startup goes on
     * with the defaults. The getUserId result is not used.
     */
    private void initLocalData() {
        try {
            isDebugMode = LocalData.getInstance(this).retDebugMode();
            // A stored debug flag is cleared at startup. enterMode(false) removes the debug
            // changes and rechecks the version, while isDebugMode stays true for this session's
            // check URL.
            if (isDebugMode) {
                enterMode(false);
            }
            WoUtils.changeLanguage(this, LocalData.getInstance(this).retLanguage());
            AppHelper.getPool().getCurrentUser().getUserId();
        } catch (Exception e) {
            WoUtils.logInstalBugAndFirebase("initLocalData:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only the missing permissions are requested, under code 5. When all are already granted, the
     * scan starts right away.
     */
    private void initPermissions() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_CONFIGURATION,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.WRITE_SETTINGS};
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission
                    (HomeMainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        String[] permissionArray = new String[mPermissionList.size()];
        if (!mPermissionList.isEmpty()) {//如果没有授予该权限，就去提示用户请求

            ActivityCompat.requestPermissions(HomeMainActivity.this, mPermissionList.toArray(permissionArray), 5);
        } else {
            startBleScan(SCAN_PERIOD);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scanning stops whenever the activity is hidden and resumes through tab selection,
        // results or permission callbacks.
        stopBleScan();
    }

    @Override
    public void onDestroy() {
        // The network receiver is unregistered after the activity is destroyed, matching its
        // registration in onCreate.
        super.onDestroy();
        unregisterReceiver();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.i(TAG, "onRequestPermissionResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                // Only the first result decides. When Bluetooth is off and the user has not opted
                // out, a toast is shown and no scan starts. When the user has opted out, the scan
                // starts anyway.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.t(TAG).i("permission OK");
                    //ble关闭后给出新的提示
                    WoUtils.logInstalBugAndFirebase("蓝牙开启状态：" + BleUtils.isBleEnabled());
                    if (!BleUtils.isBleEnabled()) {
                        if (!(boolean) SPUtils.get(BaseApplication.getContext(), "SP_BLUETOOTH_DISABLE_KEY", false)) {
                            runOnUiThread(() -> {
                                showMessage(getString(R.string.bt_not_enabled));

                            });
                        } else {
                            startBleScan(SCAN_PERIOD);
                        }
                    } else {
                        startBleScan(SCAN_PERIOD);
                    }
                }
                break;
            // Code 7 only logs a grant and starts nothing.
            case 7:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.t(TAG).d("permission OK");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEnAbleLocationPermission() {
        super.onEnAbleLocationPermission();
        startBleScan(SCAN_PERIOD);

    }

    @Override
    public void onClickListItem(int position) {
        Logger.d(TAG, "onClickListItem: " + position);
        Logger.d(TAG, "onClickListItem: 2131953214");
        // The sign-out case has no break, so after the confirmation dialog is queued, control also
        // runs the sign-in branch. The sign-in page opens only when no service is bound or the
        // account is not logged in. Because the dialog is posted and not yet answered, the login
        // state checked here is still the state from before sign-out.
        switch (position) {
            case R.string.sign_out_tittle: {
                popUpSignOut();
            }
            // fall through
            case R.string.title_sign_in: {
                if (mIoTService != null) {
                    if (!mIoTService.isAccountLogIn()) {
                        openSignInPage();
                    }
                } else {
                    openSignInPage();
                }
                break;
            }
            case R.string.title_feedback: {
                openFeedbackActivity();
                break;
            }
            case R.string.title_faq: {
                openFaqActivity();
                break;
            }
            case R.string.title_legal_info: {
                openPrivacyActivity();
                break;
            }
            case R.string.tittle_preference: {
                openPreferenceActivity();
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void handleAccountLogOut() {
        // Callbacks may arrive after the activity is destroyed, and fragment lookups would fail
        // then. The integer event 12 tells subscribers to refresh.
        if (isDestroyed()) return;
        Logger.e(TAG, "wrong request code");
        Fragment primaryFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment fragment = primaryFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        if (fragment instanceof NotificationsFragment)
            ((NotificationsFragment) fragment).refresh();
        EventBus.getDefault().post(12);
    }

    @Override
    protected void handleAccountLogIn() {

        Log.i(TAG, "handleAccountLogIn");
        if (isDestroyed()) return;
        Logger.e(TAG, "wrong request code");
        Fragment primaryFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment fragment = primaryFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        if (fragment instanceof NotificationsFragment)
            ((NotificationsFragment) fragment).refresh();
        EventBus.getDefault().post(12);

    }

    private void signOut() {
        Instabug.logoutUser();
        Instabug.clearAllUserAttributes();
        Logger.d(TAG, "signOut");
        if (mIoTService != null) {
            mIoTService.accountLogOut();
        }
    }

    private void openPrivacyActivity() {
        Intent intent = new Intent(this, LegaclInfoAcitvity.class);
        startActivityForResult(intent, REQUEST_PREFERENCE);
    }

    private void openFaqActivity() {
        Uri.Builder builder = new Uri.Builder().scheme("https")
                .authority(getString(R.string.text_support_domain));
        Uri uri = builder.appendEncodedPath(getString(R.string.text_faq_path))
                .build();
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        CustomTabActivityHelper.openCustomTab(this,
                customTabsIntent, uri, new WebviewFallback());
    }

    /**
     * The preference screen replaces this activity: IoT is disconnected and this activity
     * finishes, so its result never reaches this instance.
     */
    private void openPreferenceActivity() {
        Intent intent = new Intent(this, newPreferenceActivity.class);
        startActivityForResult(intent, REQUEST_PREFERENCE);
        if (mIoTService != null) {
            mIoTService.setIotDisconnected();
        }
        finish();
    }

    /**
     * Every data type ends in the same refresh event. The switch only changes what is logged.
     */
    @Override
    protected void onGetData(int mDeviceType) {
        super.onGetData(mDeviceType);
        switch (mDeviceType) {
            case 0: {
                Logger.i(TAG, "onGetData");
                WoUtils.logInstalBugAndFirebase("onGetData");
            }
            break;
            case 2: {
                Logger.i(TAG, "remote状态获取");

            }
            break;
            case 3: {
                Logger.d(TAG, "排序状态获取");
            }
            break;

            default:
                break;

        }
        EventBus.getDefault().post(12);
    }

    /**
     * This consumes every back key press, so onBackPressed is not reached through it. A single
     * back-stack entry is popped first. Otherwise home leaves sort mode before finishing, and
     * every other tab finishes at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            Fragment primaryFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            Fragment fragment = primaryFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            if (fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                if (homeFragment.getsortmode()) {
                    homeFragment.handleExitSortMode(true);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * Language index 0 means the system locale. Any other index must be valid in
     * PreferenceActivity.LOCALES.
     */
    private void openFeedbackActivity() {
        int language = LocalData.getInstance(this).retLanguage();
        if (language != 0) {
            Instabug.setLocale(PreferenceActivity.LOCALES[language]);
        } else {
            Locale locale = Locale.getDefault();
            Instabug.setLocale(locale);
        }
        CognitoUserSession session = AppHelper.getCurrSession();
        String sub;
        // When the sub id cannot be read, the user attribute gets a fixed placeholder string, so
        // the report is still sent.
        try {
            sub = AppHelper.getUserSubID();
        } catch (Exception e) {
            e.printStackTrace();
            sub = "没登陆,木有";
        }

        Instabug.setUserAttribute("user sub", sub);
        if (session != null) {
            Instabug.setUserAttribute("user name", session.getUsername());
        }

        // The report is stamped in UTC so times compare across users' zones. Old attachments are
        // cleared before the form opens.
        Instant instant = Instant.now();// current date

        Instabug.clearFileAttachment();
        WoUtils.logInstalBugAndFirebase("Report:" + LocalDateTime.ofInstant(instant, ZoneId.of("UTC")).toString());
        Instabug.show();

    }

    @Override
    public void callIotTrigger() {
        Logger.d(TAG, "callIotTrigger: ");
        if (!getIotStatus()) {
            runOnUiThread(() -> {
                showMessage(getString(R.string.signin_first));

            });
            openSignInPage();
            Logger.d(TAG, "callIotTrigger: --1");
            return;
        }
        Logger.d(TAG, "callIotTrigger: --2");
        Intent i = new Intent(this, UnionSceneSettingActivity.class);
        // A new empty scene with the add flag true opens the editor in create mode. onClickCreat
        // passes false for an existing scene.
        i.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", new UnionScene());
        i.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", true);
        startActivityForResult(i, 100);
    }

    @Override
    public void callIotTrigger(int deviceType, UnionScene unionScene) {
        // Only device type 1 triggers through the service, and only while logged in. Other types
        // are ignored.
        if (deviceType == 1) {
            Log.d(TAG, "callIotTrigger: ");
            if (mIoTService != null && mIoTService.isAccountLogIn()) {
                unionScene.triggerScene(this, mIoTService);
            }
        }
    }

    @Override
    public void onClickCreat(UnionScene scence) {
        Intent intent = new Intent(this, UnionSceneSettingActivity.class);
        intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", scence);
        intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", false);
        this.startActivityForResult(intent, 100);
    }

    @Override
    public void startScene(UnionScene scence) {
        scence.triggerScene(this, null);
    }

    private void openSignInPage() {
        Intent intent = new Intent(this, SignInActivity.class);
        startActivityForResult(intent, 12);
    }

    @Override
    public void showMessage(String info) {
        Logger.d(TAG, "showMessage: ");
        // Toasts are shown only while visible and not destroyed, so messages from background
        // callbacks are dropped.
        if (isVisible && !isDestroyed()) {
            try {

                Logger.d(TAG, "showMessage: -2s");
                mToast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
                mToast.setText(info);
                mToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.d(TAG, "showMessage: -1");
        }
    }

    private void enterMode(boolean mDebugMode) {
        if (!mDebugMode) {
            LocalData.getInstance(this).removeDebugChanges();
        }
        LocalData.getInstance(this).setDebugMode(mDebugMode);
        initCheckVersion();
    }

    private void initCheckVersion() {
        // The debug flag picks the version feed. The callback may arrive off the main thread, so
        // the message is posted to the handler. The system property "version.feed.host" replaces
        // the feed's host (e.g. a stand-in on this machine).
        String host = System.getProperty("version.feed.host", "updates.example");
        WoUtils.versionCheck(this, isDebugMode ? "http://" + host + "/version/debug/release.json"
                        : "http://" + host + "/version/release/release.json",
                isDebugMode, version -> mHandler.post(() -> showMessage(version)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 110 is handled as a success here, like RESULT_OK, so a child activity
        // returning either value refreshes the home list when home is the visible tab.
        if (resultCode == 110 || resultCode == RESULT_OK) {
            Fragment primaryFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            Fragment fragment = primaryFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            if (fragment instanceof HomeFragment)
                ((HomeFragment) fragment).onRefresh();
        }
        Logger.i(TAG, "requestCode:" + requestCode + ";resultCode:" + resultCode);
        // The scan is restarted on every returned result, whatever the request or result code,
        // because the child activities may have stopped it. A RESULT_OK under request 12 or 100
        // starts it a second time.
        startBleScan(SCAN_PERIOD);
        switch (requestCode) {
            case 11:
                if (resultCode == RESULT_OK) {
                    Logger.i(TAG, "REQUEST_ADD_HUB_STEP");
                    // The 100 ms delay lets the returning activity finish resuming before the hub
                    // list reload starts. The refresh event below is posted even when adding the
                    // hub did not succeed.
                    mHandler.postDelayed(this::resetDeviceList, 100);
                }
                EventBus.getDefault().post(12);
                break;
            case 100: {
                Fragment trails = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                Fragment fragment = trails.getChildFragmentManager().getPrimaryNavigationFragment();
                if (fragment instanceof DashboardFragment)
                    ((DashboardFragment) fragment).refresh();
            }
            // fall through
            case 12:
                if (resultCode == RESULT_OK) {
                    startBleScan(SCAN_PERIOD);
                    if (mIoTService != null) {
                        mIoTService.connectIot();
                    }
                    EventBus.getDefault().post(12);
                }
                break;
            // Unknown request codes return right after the super call, so the super call after the
            // switch never runs twice for the same result.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected synchronized void IoTScanUpdate(String address, String scanData) {
        Logger.i(TAG, "IotScanUpdate" + address);
        if (mIoTService == null) {
            Logger.i(TAG, "mIoTService is null");
            WoUtils.logInstalBugAndFirebase("iotService not ready");
            return;
        }
        WoUtils.logInstalBugAndFirebase("MainRevScan:" + mIoTService.isAccountLogIn() + ";" + scanData);
        if (mIoTService.isAccountLogIn()) {
            Fragment primaryFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            Fragment fragment = primaryFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            if (fragment instanceof HomeFragment)
                ((HomeFragment) fragment).updateItemview(address, scanData);
        } else {
            Logger.i(TAG, "mIoTService is not login");
        }

    }

    @Override
    protected void IoTActionUpdate(String response) {
        WoUtils.logInstalBugAndFirebase("OnCommunicateByActH response: " + response);
        Logger.d(TAG, "OnCommunicateByActH response: " + response);
        EventBus.getDefault().post(response);
    }

    /**
     * Once bound, the service reloads hubs and scans. Until then resetDeviceList only logs.
     */
    @Override
    protected void onIotServiceConnect(WonderIoTService service) {
        Logger.i(TAG, "onIotServiceConnect");
        super.onIotServiceConnect(service);
        mIoTService = service;
        resetDeviceList();
        if (mIoTService.isAccountLogIn()) {
            Logger.d(TAG, "checkd onIotServiceConnect");
            EventBus.getDefault().post(12);
        }
    }

    @Override
    protected void handlePlugMessage(String address, String scanData) {
        iotHandlePlug(address, scanData);
    }

    private void iotHandlePlug(String address, String scanData) {
        Fragment primaryFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment fragment = primaryFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).updatePlugItemview(address, scanData);
        }
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
    }

    @Override
    protected void handleBCDMessage(String id, String address, String json) {
        super.handleBCDMessage(id, address, json);
        Fragment primaryFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment fragment = primaryFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).updateHumiItemview(id, address);
        }
    }

    public void resetDeviceList() {
        if (mIoTService != null) {
            // The user id is read lazily, when the service needs it.
            mIoTService.reloadHubListAndScan(() -> AppHelper.getPool().getCurrentUser().getUserId());
        } else Logger.e(TAG, "service null");
    }

    public void stopActivityBleScan() {
        stopBleScan();
    }

    public void startActivityBleScan() {
        startBleScan(SCAN_PERIOD);
    }

    public boolean getIotStatus() {
        if (mIoTService != null)
            return mIoTService.isAccountLogIn();
        else return false;
    }

    public void popUpAddDevice() {
        if (!getIotStatus()) {
            runOnUiThread(() -> {
                showMessage(getString(R.string.signin_first));
            });
            openSignInPage();
            return;
        }
        Intent intent = new Intent(this, DeviceSelectTypeActivity.class);
        startActivityForResult(intent, 11);
    }

    public void startRemoteAcitvity(RemoteDeviceItem item) {
        Logger.d(TAG, "startRemoteAcitvity: ");
        String macHub = item.getParentHubMac();
        Intent intent2 = new Intent(this, RemoteSettingActivity.class);
        // The parent hub record is read from the Room database on the calling thread, and its
        // topic and type go to the remote screen.
        WoDevice hubDevice = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDevice(macHub));
        intent2.putExtra("mPubTopic", hubDevice.mPubTopic);
        intent2.putExtra("addr", macHub);
        intent2.putExtra("deviceType", item.getDeviceType());
        intent2.putExtra("controlFlag", 1);
        intent2.putExtra("hubType", hubDevice.mDeviceType);

        String position = item.getRemoteID();
        intent2.putExtra("position", position);
        intent2.putExtra("iotConnect", item.iotConnected);
        startActivityForResult(intent2, 3);
    }

    /**
     * Scanning stops before the add flow so it does not compete with pairing. popUpAddDevice does
     * not stop it.
     */
    public void startAddActivitiy() {
        if (!getIotStatus()) {
            runOnUiThread(() -> {
                showMessage(getString(R.string.signin_first));

            });
            openSignInPage();
            return;
        }
        stopActivityBleScan();
        Intent intent = new Intent(this, DeviceSelectTypeActivity.class);
        startActivityForResult(intent, 11);
    }

    public void startMiniControl(WoDevice d) {
        Bundle args = new Bundle();
        Parcelable parcelable = d;
        args.putParcelable("param1", parcelable);
        Intent i = new Intent(this, HubMiniControlActivity.class);
        i.putExtra("INTENT.SETTING_ADDRESS", d.mDeviceMac);
        i.putExtra("INTENT.SETTING_TYPE", d.mDeviceType);
        i.putExtra("INTENT.SETTING_CONTENT", false);
        i.putExtra("INTENT.SETTING_DIDFU", true);
        i.putExtra("INTENT.SETTING_SUBTOPIC", d.mSubTopic);
        i.putExtra("INTENT.SETTING_PUBTOPIC", d.mPubTopic);
        i.putExtra("isEncrypted", d.isEncrypted);
        i.putExtras(args);
        this.startActivityForResult(i, 9);
    }

    public void startButtonControl(WoDevice d) {
        Intent i = new Intent(this, WoButtonControlActivity.class);
        i.putExtra("item", d);
        i.putExtra("INTENT.SETTING_ADDRESS", d.mDeviceMac);
        i.putExtra("INTENT.SETTING_TYPE", d.mDeviceType);
        i.putExtra("INTENT.SETTING_CONTENT", false);
        i.putExtra("INTENT.SETTING_DIDFU", true);
        i.putExtra("INTENT.SETTING_SUBTOPIC", d.mSubTopic);
        i.putExtra("INTENT.SETTING_PUBTOPIC", d.mPubTopic);
        i.putExtra("INTENT.SETTING_IS_IOT_CONNECT", d.isIotConnect);
        i.putExtra("isEncrypted", d.isEncrypted);
        this.startActivityForResult(i, 20);
    }

    public void startHumiControl(WoDevice wobutton) {
        Intent i = new Intent(this, HumidifierControlActivity.class);
        i.putExtra("item", wobutton);
        i.putExtra("INTENT.SETTING_ADDRESS", wobutton.mDeviceMac);
        i.putExtra("INTENT.SETTING_TYPE", wobutton.mDeviceType);
        i.putExtra("INTENT.SETTING_CONTENT", false);
        i.putExtra("INTENT.SETTING_DIDFU", true);
        i.putExtra("INTENT.SETTING_SUBTOPIC", wobutton.mSubTopic);
        i.putExtra("INTENT.SETTING_PUBTOPIC", wobutton.mPubTopic);
        i.putExtra("INTENT.SETTING_IS_IOT_CONNECT", wobutton.isIotConnect);
        i.putExtra("isEncrypted", wobutton.isEncrypted);
        this.startActivityForResult(i, 20);
    }

    public void startCurtainControl(WoDevice wobutton) {
        Intent i = new Intent(this, CurtainControlActivity.class);
        i.putExtra("item", wobutton);
        i.putExtra("INTENT.SETTING_ADDRESS", wobutton.mDeviceMac);
        i.putExtra("INTENT.SETTING_TYPE", wobutton.mDeviceType);
        i.putExtra("INTENT.SETTING_CONTENT", false);
        i.putExtra("INTENT.SETTING_DIDFU", true);
        i.putExtra("INTENT.SETTING_SUBTOPIC", wobutton.mSubTopic);
        i.putExtra("INTENT.SETTING_PUBTOPIC", wobutton.mPubTopic);
        i.putExtra("INTENT.SETTING_IS_IOT_CONNECT", wobutton.isIotConnect);
        i.putExtra("isEncrypted", wobutton.isEncrypted);
        this.startActivityForResult(i, 20);
    }

    public void startMeterControl(WoDevice bodymeter) {
        Intent i = new Intent(this, MeterDataActivity.class);
        i.putExtra("item", bodymeter);
        this.startActivityForResult(i, 9);
    }

    public void startWohandSetting(WoDevice wohand) {
        Intent i = new Intent(this, BotSettingActivity.class);
        i.putExtra("item", wohand);
        // Launch is delayed 100 ms. The empty bundle adds no extras.
        mHandler.postDelayed(() -> {
            Bundle b = new Bundle();
            i.putExtras(b);
            this.startActivityForResult(i, 3);
        }, 100);
    }

    public void startPlugSetting(WoDevice mDevice) {
        Intent i = new Intent(this, PlugNewSettingActivity.class);
        i.putExtra("INTENT.SETTING_ADDRESS", mDevice.mDeviceMac);
        i.putExtra("item", mDevice);
        this.startActivityForResult(i, 15);
    }

    @Override
    public void onChange(int netMobile) {
        // Codes 4 and 0 store netStatus false. Every other code stores true and uploads recorded
        // actions.
        if (netMobile == 4 || netMobile == 0) {
            SPUtils.put(HomeMainActivity.this, "netStatus", false);
        } else {
            SPUtils.put(HomeMainActivity.this, "netStatus", true);
            WoUtils.uploadRecordActionData();
        }
        Logger.d(TAG, "onChange: " + netMobile);
    }

    private void popUpSignOut() {
        // Posted so the dialog is built on the main thread. Sign-out runs only on confirm.
        mHandler.post(() -> {
            new MaterialDialog.Builder(this)
                    .title(R.string.sign_out_tittle)
                    .content(R.string.sign_out_confirm)
                    .positiveText(R.string.str_ok)
                    .onPositive((dialog, which) -> {
                        signOut();
                    })
                    .negativeText(R.string.str_cancel)
                    .show();
        });
    }

    public void startCurtainSettingAcitvity(WoDevice woDevice) {
        Intent i = new Intent(this, CurtainSettingActivity.class);
        i.putExtra("INTENT.SETTING_ADDRESS", woDevice.mDeviceMac);
        i.putExtra("item", woDevice);
        this.startActivityForResult(i, 19);
    }

    public void setbottomVisiable(boolean visiable) {
        // Runs on the UI thread, so fragments may call this from any thread. GONE also frees the
        // space.
        runOnUiThread(() -> {
            if (visiable) {
                navView.setVisibility(View.VISIBLE);
            } else {
                navView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, which the navigation calls require. The value 100
     * rebuilds the whole graph on a new navigator, and that always resets the start destination to
     * home. No other integer does anything here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(Integer info) {
        // info is a boxed Integer compared with an int literal, so it is unboxed first, and a null
        // posted here would throw.
        if (info == 100) {
            navController = null;
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            navController = NavHostFragment.findNavController(fragment);
            FixFragmentNavigator navigator = new FixFragmentNavigator(this, fragment.getChildFragmentManager(), fragment.getId());
            NavigatorProvider provider = navController.getNavigatorProvider();//获取provider
            provider.addNavigator(navigator);//添加自定义navigator
            NavGraph graph = initNavGraph(provider, navigator);
            navController.setGraph(graph);
        }
    }

    public void startFanControl(WoDevice fan) {
        Intent i = new Intent(this, FanSettingActivity.class);
        i.putExtra("INTENT.SETTING_ADDRESS", fan.mDeviceMac);
        i.putExtra("item", fan);
        this.startActivityForResult(i, 17);
    }


    public void startPlusControl(WoDevice bodymeter) {
        Bundle args = new Bundle();
        Parcelable parcelable = bodymeter;
        args.putParcelable("param1", parcelable);
        Intent i = new Intent(this, HubPlusControlActivity.class);
        i.putExtra("INTENT.SETTING_ADDRESS", bodymeter.mDeviceMac);
        i.putExtra("INTENT.SETTING_TYPE", bodymeter.mDeviceType);
        i.putExtra("INTENT.SETTING_CONTENT", false);
        i.putExtra("INTENT.SETTING_DIDFU", true);
        i.putExtra("INTENT.SETTING_SUBTOPIC", bodymeter.mSubTopic);
        i.putExtra("INTENT.SETTING_PUBTOPIC", bodymeter.mPubTopic);
        i.putExtra("isEncrypted", bodymeter.isEncrypted);
        i.putExtras(args);
        this.startActivityForResult(i, 9);
    }


    public void starthubControl(WoDevice woDevice) {
        Bundle args = new Bundle();
        Parcelable parcelable = woDevice;
        args.putParcelable("param1", parcelable);
        Intent i = new Intent(this, HubControlActivity.class);
        i.putExtra("INTENT.SETTING_ADDRESS", woDevice.mDeviceMac);
        i.putExtra("INTENT.SETTING_TYPE", woDevice.mDeviceType);
        i.putExtra("INTENT.SETTING_CONTENT", false);
        i.putExtra("INTENT.SETTING_DIDFU", true);
        i.putExtra("INTENT.SETTING_SUBTOPIC", woDevice.mSubTopic);
        i.putExtra("INTENT.SETTING_PUBTOPIC", woDevice.mPubTopic);
        i.putExtra("isEncrypted", woDevice.isEncrypted);
        i.putExtras(args);
        this.startActivityForResult(i, 9);
    }
}
