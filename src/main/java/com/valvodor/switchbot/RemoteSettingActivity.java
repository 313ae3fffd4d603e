package com.valvodor.switchbot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.remote.bean.DeviceStatus;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.fragment.BaseFragment;
import com.valvodor.remote.fragment.FragmentAIR;
import com.valvodor.remote.fragment.FragmentAIR3;
import com.valvodor.remote.fragment.FragmentAIRCustomize;
import com.valvodor.remote.fragment.FragmentAP;
import com.valvodor.remote.fragment.FragmentAUDIO;
import com.valvodor.remote.fragment.FragmentDC;
import com.valvodor.remote.fragment.FragmentDVD;
import com.valvodor.remote.fragment.FragmentFans;
import com.valvodor.remote.fragment.FragmentHW;
import com.valvodor.remote.fragment.FragmentIPTV;
import com.valvodor.remote.fragment.FragmentLight;
import com.valvodor.remote.fragment.FragmentPJT;
import com.valvodor.remote.fragment.FragmentROBOT;
import com.valvodor.remote.fragment.FragmentSTB;
import com.valvodor.remote.fragment.FragmentTV;
import com.valvodor.remote.fragment.FragmentWizardsDiySetting;
import com.valvodor.remote.fragment.FragmentWizardsManualBranch;
import com.valvodor.remote.fragment.FragmentWizardsPairedType;
import com.valvodor.remote.fragment.FragmentWizardsTapPairedSelectBranch;
import com.valvodor.remote.fragment.FragmentWizardsTypeList;
import com.valvodor.remote.utils.ETGlobal;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.remote.MainRemoteSettingActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Hosts the appliance-remote wizard and control screens in one fragment container, picking the
 * first fragment from the "controlFlag" extra, and relays each fragment's IR command to the hub
 * over IoT.
 */
public class RemoteSettingActivity extends BaseIotActivity implements EasyPermissions.PermissionCallbacks,BaseFragment.OnFragmentListener{
    private static final String TAG = "RemoteSettingActivity";

    private static final int CODE_READ_EXTERNAL_STORAGE =100 ;
    private String mHubAddress;
    private String mHubType;
    private int mDeviceType;
    /**
     * Any value other than 1, 2 or 3 falls through to the add flow in showFragment.
     */
    private int mControlFlag;//0:add,1:control,2:edit,3:select type
    private String mRemoteID = "";
    private String mPubTopic;
    private String mSn;

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    private int mLang;
    /**
     * Stored as a boxed Boolean, but getIntentData always assigns it a non-null value from the
     * intent.
     */
    private Boolean iotConnect;
    WoDevice parentHub = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_remote_setting);


        Locale tempLocale = Locale.getDefault();

        mLang = LocalData.getInstance(this).retLanguage();


        // A stored language of 0 means no saved preference, so the device locale is used instead.
        // Any locale not matched below leaves mLang at 0.
        if (mLang == 0) {
            // Chinese locales split on country: "chn" gives 3 and every other country gives 5.
            if (tempLocale.getISO3Language().toLowerCase().equals("zho")) {
                if (tempLocale.getISO3Country().toLowerCase().equals("chn")) {
                    mLang = 3;
                } else {
                    mLang = 5;
                }
            } else if (tempLocale.getISO3Language().toLowerCase().equals("zho")) {
                mLang = 1;
            } else if (tempLocale.getISO3Language().toLowerCase().equals("jpn")) {
                mLang = 2;
            } else if (tempLocale.getISO3Language().toLowerCase().equals("kor")) {
                mLang = 4;
            }
        }

        // Intent data has to be read before showFragment, which routes on mControlFlag and
        // mDeviceType.
        getIntentData();
        // Views have to be bound before initToolbar dereferences mToolbar and mToolbarTitle.
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.appliance_wizard));

        showFragment();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mPubTopic = intent.getStringExtra("mPubTopic");
        mHubAddress = intent.getStringExtra("addr");
        // The hub record is looked up by the "addr" extra. parentHub later decides the payload
        // format in handlePayloadAndPublish and is passed on in edit mode.
        parentHub = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDevice(mHubAddress));

        mHubType = intent.getStringExtra("hubType");
        mDeviceType = intent.getIntExtra("deviceType", 0);
        mControlFlag = intent.getIntExtra("controlFlag", 0);
        mRemoteID = intent.getStringExtra("position");
        iotConnect = intent.getBooleanExtra("iotConnect", false);

        // The serial number is the second "/" segment of the publish topic. A null topic or one
        // without "/" throws, and the activity finishes.
        try {
            mSn = mPubTopic.split("/")[1];
        } catch (Exception e) {
            WoUtils.logInstalBugAndFirebase("Remote no mSn:" + e.getMessage());
            showMessage("Error,please try again!");
            // finish() does not stop onCreate, so showFragment still runs. It returns early
            // because isInvalidContext is then true.
            finish();
        }

    }

    /**
     * Asks for READ_EXTERNAL_STORAGE only on API 23 and later, where runtime permissions exist. If
     * the user denies it, onPermissionsDenied closes the activity.
     */
    private void checkStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasExteranlStoragePermission()) {
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, CODE_READ_EXTERNAL_STORAGE,
                        "android.permission.READ_EXTERNAL_STORAGE")
                        .setRationale(R.string.text_permission_alert)
                        .setPositiveButtonText(R.string.str_ok)
                        .setNegativeButtonText(R.string.str_cancel)

                        .build());
            }
        }
    }

    /**
     * Nothing is shown if the activity is already finishing, for example after getIntentData
     * failed to parse mSn.
     */
    private void showFragment() {
        if (isInvalidContext()) {
            return;
        }
        if (mControlFlag == 1) {
            // 控制遥控器
            handleControl();
        } else if (mControlFlag == 2) {
            // 编辑遥控器
            enterRemoteSettingActivity(parentHub);
        } else if (mControlFlag == 3) {
            // 进入设备类型页面
            handleEnterDeviceTypeFragment(mDeviceType);
        } else {
            // 添加遥控器
            Bundle bundle = new Bundle();
            bundle.putString("mHubAddress", mHubAddress);
            bundle.putString("hubType", mHubType);
            bundle.putString("mSn", mSn);
            bundle.putString("userName", AppHelper.getCurrUser());
            bundle.putInt("language", mLang);

            FragmentWizardsTypeList fragment = new FragmentWizardsTypeList();
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }

    }

    /**
     * Type 9 is the DIY setting screen. Types 2, 4, 5 and 11 go to the tap-pair brand picker, 14
     * goes to manual brand entry, and every other type goes to the paired-type screen.
     */
    private void handleEnterDeviceTypeFragment(int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("mHubAddress", mHubAddress);
        bundle.putString("userName", AppHelper.getCurrUser());
        bundle.putString("mSn", mSn);
        bundle.putInt("language", mLang);
        if (type == 9) {
            bundle.putBoolean("customizeFlag", true);
            bundle.putString("hubType", mHubType);
            FragmentWizardsDiySetting fragmentWd = new FragmentWizardsDiySetting();
            fragmentWd.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragment_container, fragmentWd);
            fragmentTransaction.commit();
        } else {
            bundle.putInt("type", type);
            // The display name comes from ETGlobal.mDeviceName, indexed through
            // RemoteUtils.getResInt for this type.
            String typeName = getString(ETGlobal.mDeviceName[RemoteUtils.getResInt(type)]);
            if (type == 11 || type == 5 || type == 4 || type == 2) {
                FragmentWizardsTapPairedSelectBranch wizTapSelectBranch = new FragmentWizardsTapPairedSelectBranch();
                // Arguments are set before typeName and hubType are added. This works because the
                // fragment holds this same Bundle instance.
                wizTapSelectBranch.setArguments(bundle);
                bundle.putString("typeName", typeName);
                bundle.putString("hubType", mHubType);
                fragmentTransaction.replace(R.id.fragment_container, wizTapSelectBranch);
                fragmentTransaction.commit();
            } else {
                if (type == 14) {
                    FragmentWizardsManualBranch fragmentForBranch = new FragmentWizardsManualBranch();
                    bundle.putString("typeName", typeName);
                    bundle.putString("hubType", mHubType);
                    fragmentForBranch.setArguments(bundle);

                    Log.e(TAG, "light name:" + typeName);
                    fragmentTransaction.replace(R.id.fragment_container, fragmentForBranch);
                    fragmentTransaction.commit();
                } else {
                    FragmentWizardsPairedType fragment1 = new FragmentWizardsPairedType();
                    bundle.putString("hubType", mHubType);
                    bundle.putBoolean("isTapMatchForBranch", false);
                    fragment1.setArguments(bundle);
                    fragmentTransaction.replace(R.id.fragment_container, fragment1);
                    fragmentTransaction.commit();
                }

            }
        }
    }

    /**
     * Chooses the control fragment from mDeviceType. Paired codes (each type and the same type
     * plus 14, e.g. 2 and 16) share one fragment. Unknown types fall back to FragmentLight.
     */
    private void handleControl() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putInt("language", mLang);
        bundle.putInt("type", mDeviceType);
        bundle.putString("device", mRemoteID);
        bundle.putString("mHubAddress", mHubAddress);
        bundle.putString("hubType", mHubType);
        bundle.putString("mSn", mSn);
        bundle.putString("userName", AppHelper.getCurrUser());
        bundle.putBoolean("iotConnect", iotConnect);
        Log.d(TAG, "handleControl: ");
        // The saved remote row decides the air-conditioner variant. It may be null, in which case
        // the plain FragmentAIR is used.
        RemoteDeviceItem itemByID = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useRemoteDeviceDao().getSingleItemByID(mRemoteID);
        switch (mDeviceType) {
            case 1:
                if (itemByID != null && itemByID.codeType != null && itemByID.codeType.equals("3")) {
                    fragment = new FragmentAIR3();
                } else if (itemByID != null && itemByID.codeType != null && itemByID.codeType.equals("4")) {
                    fragment = new FragmentAIR3();
                } else if (itemByID != null && itemByID.codeType != null && itemByID.codeType.equals("1")) {
                    // For codeType "1", FragmentAIR3 is used only when the item has a key map.
                    // keyMap must be non-null here or this line throws.
                    if (itemByID.keyMap.isEmpty()) {
                        fragment = new FragmentAIR();
                    } else {
                        fragment = new FragmentAIR3();
                    }
                } else {
                    fragment = new FragmentAIR();
                }
                break;
            case 15:
                fragment = new FragmentAIRCustomize();
                break;
            case 2:
            case 16:
                fragment = new FragmentTV();
                break;
            case 3:
            case 17:
                fragment = new FragmentIPTV();
                break;
            case 4:
            case 18:
                fragment = new FragmentSTB();
                break;
            case 5:
            case 19:
                fragment = new FragmentDVD();
                break;
            case 6:
            case 20:
                fragment = new FragmentFans();
                break;
            case 7:
            case 21:
                fragment = new FragmentPJT();
                break;
            case 9:
                fragment = new FragmentWizardsDiySetting();
                break;
            case 8:
            case 22:
                fragment = new FragmentDC();
                break;
            case 11:
            case 24:
                fragment = new FragmentAUDIO();
                break;
            case 10:
            case 23:
                fragment = new FragmentAP();
                break;
            case 12:
            case 25:
                fragment = new FragmentHW();
                break;
            case 13:
            case 26:
                fragment = new FragmentROBOT();
                break;
            case 14:
            case 27:
                fragment = new FragmentLight();
                break;
            default:
                fragment = new FragmentLight();
                break;


        }
        // The default branch always assigns a fragment, so fragment cannot be null here.
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The platform title is cleared and hidden so that only the custom mToolbarTitle view shows.
     * The navigation icon goes through onBackPressed so the current fragment can intercept it.
     */
    public void initToolbar(CharSequence title) {
        mToolbar.setTitle("");
        mToolbarTitle.setText(title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> {
            Log.d(TAG, "onBackPressed");
            RemoteSettingActivity.this.onBackPressed();

        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    private boolean hasExteranlStoragePermission() {
        return EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE");
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, R.string.text_permission_alert, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void messageFromFragment(byte[] cmd, BaseFragment fragment, int frequency, int timeout, DeviceStatus deviceStatus, BaseFragment.OnSendRemoteListener callback, String requestData,String logJson) {
        try {
            Logger.i("RemoteSettingActivity", "byte cmd指令:" + WoUtils.bytesToHexStringWithoutBlank(cmd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cmd == null) return;
        try {
            handlePayloadAndPublish(cmd, frequency, timeout, callback,requestData,logJson);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(e.getMessage());
        }
    }

    /**
     * Builds the IoT payload and publishes it on mPubTopic with a 20 s wait, then sends the reply
     * to callback on the UI thread. Hubs that support time codes use the binary payload. Other
     * hubs use the string form, and the final argument asks for a string reply.
     */
    private void handlePayloadAndPublish(byte[] bytes, int frequency, int timeout, BaseFragment.OnSendRemoteListener callback, String requestData,String logJson) throws Exception {
        byte[] payload;
        String workId = SimpleUtils.getRandomBase62Bytes();
        Logger.i("RemoteSettingActivity", "remote send command " + WoUtils.bytesToHexStringWithoutBlank(bytes));
        // mIoTService is dereferenced here for the session ID, before the null check further down.
        if (Utils.canDeviceSendTimeCode(parentHub)){
            payload = WoUtils.formatBytePayload(bytes, workId, timeout, frequency, mIoTService.getSessionID());
        }else{
            payload = WoUtils.formatPayload(bytes, workId, timeout, frequency, mIoTService.getSessionID()).getBytes();
        }

        Logger.i("RemoteSettingActivity", "remote send " + WoUtils.bytesToHexStringWithoutBlank(payload));

        if(logJson != null) {
            try {
                JSONObject json = new JSONObject(logJson);

                // The execution log is sent with statusCode 100. Backslashes are stripped from the
                // JSON text before upload.
                json.put("statusCode", 100);
                HttpClient.postDataToServer(json.toString().replace("\\", ""), "LOG_TYPE", new BaseLoadListener() {
                    @Override
                    public void loadSuccess(String url, String path, String data) {

                        Log.d(TAG, "loadSuccess: ");

                    }

                    @Override
                    public void loadFailed(String url, String exception, long statusCode) {

                        Log.d(TAG, "loadFailed: ");


                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        WoUtils.logInstalBugAndFirebase("Remote:" + WoUtils.bytesToHexStringWithoutBlank(payload));
        if (mIoTService != null) {
            mIoTService.ioTPubByteMessageQos0(payload, mPubTopic, workId, 20_000, new WonderIoTService.IotListener() {
                @Override
                public void success(byte[] s, String topic) {
                    // For hubs without time-code support, byte replies are forwarded to the string
                    // handler.
                    if (!Utils.canDeviceSendTimeCode(parentHub)){
                        success(new String(s), topic);
                        return;
                    }
                    WoUtils.logInstalBugAndFirebase("Remote + length: " + (s == null ? "-1" : s.length) + " + s:" + WoUtils.bytesToHexStringWithoutBlank(s));
                    // A reply must be longer than its 2-byte trailer. Anything shorter is reported
                    // as fail type 3.
                    if (s == null || s.length < 3) {
                        if (null != callback) {
                            runOnUiThread(() -> {
                                callback.fail(3, null);
                            });
                        }
                        return;
                    }

                    // Removes the 2-byte trailer. For example, a 10-byte reply gives 8 data bytes.
                    byte[] responseData = ArrayUtils.subarray(s, 0, s.length - 2);
                    if (null != callback) {
                        runOnUiThread(() -> {
                            callback.onSuccess(responseData);
                        });
                    }

                    if (mRemoteID != null) {
                        HttpUtils.reportStatus(mRemoteID, "remote", "1", "on", new String[]{"Alexa"});
                    }

                }

                @Override
                public void success(String s, String topic) {
                    WoUtils.logInstalBugAndFirebase("Remote sb:" + s);
                    // The string reply carries Base64 data followed by a 2-character trailer,
                    // which is removed before decoding. Fail types used here: 1 timeout, 2 parse
                    // error, 3 short or empty reply.
                    if (TextUtils.isEmpty(s) || s.length() < 3) {
                        if (null != callback) {
                            runOnUiThread(() -> {
                                callback.fail(3, null);
                            });
                        }
                        return;
                    }

                    String responseBase64Str = s.substring(0, s.length() - 2);
                    byte[] responseData = null;
                    try {
                        // The UnsupportedEncodingException branch cannot actually happen, because
                        // UTF-8 is always available. A malformed Base64 string makes Base64.decode
                        // throw IllegalArgumentException, which this catch does not handle.
                        responseData = Base64.decode(responseBase64Str.getBytes("UTF-8"), Base64.NO_WRAP);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        if (null != callback) {
                            runOnUiThread(() -> {
                                showMessage("Parse data error.");
                                callback.fail(2, null);
                            });
                        }
                        return;
                    }

                    byte[] finalResponseData1 = responseData;

                    if (null != callback) {
                        runOnUiThread(() -> {
                            callback.onSuccess(finalResponseData1);
                        });
                    }

                    if (mRemoteID != null) {
                        HttpUtils.reportStatus(mRemoteID, "remote", "1", "on", new String[]{"Alexa"});
                    }
                }

                @Override
                public void timeOut() {
                    WoUtils.logInstalBugAndFirebase("Remote timeOut");
                    runOnUiThread(() -> showMessage(BaseApplication.getContext().getString(R.string.text_learn_time_out)));
                    if (null != callback) {
                        runOnUiThread(() -> {
                            callback.fail(1, null);
                        });
                    }

                }
            }, !Utils.canDeviceSendTimeCode(parentHub));
        }
    }

    @Override
    public void postRemote(HttpPostRemoteBean bean, BaseFragment.OnSendRemoteListener listener) {
        // If not logged in, this returns without calling the listener, so the fragment never gets
        // a result.
        if (!mIoTService.isAccountLogIn() || AppHelper.getCurrSession() == null) {
            showMessage(R.string.text_conneting_server);
            return;
        }

        // If a remote with this ID is already stored locally, it is updated; otherwise a new one
        // is posted. On success the activity returns RESULT_OK and closes.
        boolean isAlreadyExist = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getSingleItemByID(bean.getRemoteID()) != null;

        if (isAlreadyExist) {
            HttpUtils.updateZipRemote(bean, new BaseFragment.OnSendRemoteListener() {
                @Override
                public void onSuccess(byte[] data) {
                    listener.onSuccess(data);
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void fail(int failType, String data) {
                    listener.fail(failType, data);
                }
            });
        } else {
            HttpUtils.postZipRemote(bean, new BaseFragment.OnSendRemoteListener() {
                @Override
                public void onSuccess(byte[] data) {
                    listener.onSuccess(data);
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void fail(int failType, String data) {
                    listener.fail(failType, data);
                }
            });
        }
    }

    @Override
    public void deleteRemote(String remoteID, BaseFragment.OnSendRemoteListener listener) {
        if (!mIoTService.isAccountLogIn() || AppHelper.getCurrSession() == null) {
            showMessage(R.string.text_conneting_server);
            return;
        }
        HttpUtils.deleteRemote(remoteID, listener);
    }

    @Override
    public void performAction(int type, String deviceName) {
        // Only types 1, 2, 4 and 5 have an integration page. getIntegration maps any other value
        // to the Google Home hub-mini path, so this guard is required.
        if (type == 1 || type == 2 || type == 4 || type == 5) {
            // This result is discarded; the path is computed again when the Uri is built.
            getIntegration(type);
            Uri uri = new Uri.Builder()
                    .scheme("https")
                    .authority(getString(R.string.text_support_domain))
                    .appendEncodedPath(getIntegration(type))
                    .build();

            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

            // If no Custom Tabs provider is available, WebviewFallback opens the page instead.
            CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, new WebviewFallback());
        }
    }

    private String getIntegration(int type) {
        if (type == 1) {
            return getString(R.string.alexa_domain_path);
        } else if (type == 2) {
            return getString(R.string.google_home_domain_path);
        } else if (type == 4) {
            return getString(R.string.alexa_domain_hub_mini_path);
        } else {
            return getString(R.string.google_home_domain_hub_mini_path);
        }
    }


    boolean isInvalidContext() {
        return isDestroyed() || isFinishing();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof IOnBackPressed) {
            // A fragment returning true has handled Back itself, and the activity does not pop.
            boolean result = ((IOnBackPressed) fragment).onBackPressed();
            if (!result) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The woDevice argument is not used; only mRemoteID is passed on. Request code 100 matches
     * CODE_READ_EXTERNAL_STORAGE, but onActivityResult does not check the request code.
     */
    protected void enterRemoteSettingActivity(WoDevice woDevice) {
        Intent intent = new Intent(this, MainRemoteSettingActivity.class);
        intent.putExtra("switchbot.com.switchbot.remote.MainRemoteSettingActivity.remoteId", mRemoteID);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is passed back to the caller unchanged. 1010 sets RESULT_OK but leaves this activity
        // open.
        if (resultCode == 110) {
            setResult(110);
            finish();
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (resultCode == 1010) {
            setResult(Activity.RESULT_OK);
        }
    }

}
