package com.valvodor.switchbot.wodevice;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.WoBleCallBack;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import java.nio.ByteBuffer;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import org.json.JSONObject;

/*
 * Base activity for device setting screens: DFU progress, dialog handling, BLE and IoT
 * command transport, fragment navigation and timestamp helpers.
 */
public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {
    public boolean mIsDebugMode;
    public WoDevice mItem;
    protected FrameLayout mRootLl;
    protected MaterialDialog mProgressDialog;
    protected MaterialDialog mDialog;
    protected Handler mHandler;
    protected int mCommunicationType = 0;

    private boolean mBleGattStatus133 = false;


    /**
     * Shared status flags for the current exchange. Index 0 marks a BLE answer, 1 marks success
     * with RevBytes filled, 2 marks an IoT answer or timeout, and 3 marks failure. Being static,
     * the flags are shared by every instance of this activity.
     */
    static boolean[] BLEStatus = {false, false, false, false};

    protected void showProgressDialog() {
        // This assumes mProgressDialog was built in onCreate. Showing is skipped once the activity
        // is destroyed or while the dialog is already up.
        if (!isDestroyed() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showProgressDialog(int progress) {
        mProgressDialog.setProgress(progress);
        showProgressDialog();
    }

    public void showProgressDialogContent(@StringRes int id) {
        mProgressDialog.setContent(id);
        showProgressDialog();
    }

    public void showLoadingDialog(@StringRes int id) {
        mDialog.setContent(id);
        showDialog();
    }

    protected void showDialog() {
        // The loading dialog is only shown while the activity is visible and not finishing or
        // destroyed. Otherwise the request is dropped.
        if (!isFinishing() && isVisible && !isDestroyed() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void showLoadingDialog(String content) {
        mDialog.setContent(content);
        showDialog();
    }

    public void dismissDialog() {
        if (mDialog != null && !isDestroyed()) {
            mDialog.dismiss();
        }
    }

    /**
     * Codes without a case of their own fall back to the generic try-again text. Every code is
     * also logged.
     */
    protected void showBleError(int error) {
        String name;
        if (error == 28) {
            name = getResources().getString(R.string.error_unable_connect);
        }  else if(error == 37) {
            name = "Unable to set time";
        } else if(error == 32) {
            name = getResources().getString(R.string.error_unable_get_setting);
        } else if(error == 33) {
            name = getResources().getString(R.string.error_unable_set_setting);
        } else if (error == 34) {
            name = getResources().getString(R.string.error_unable_get_pair);
        } else if (error == 35) {
            name = getResources().getString(R.string.error_unable_set_pair);
        } else {
            name = getResources().getString(R.string.error_try_again);
        }
        showMessage(name);
        WoUtils.logInstalBugAndFirebase("error: " + error);
    }

    private void showWiFiOTAStart() {
        runOnUiThread(() -> {
            showProgressDialog();
            dismissDialog();
            showMessage(getString(R.string.start_wifi_ota));
        });
    }

    private void showHumidifierOTAStart() {
        runOnUiThread(() -> {
            showProgressDialog();
            dismissDialog();
            showMessage(getString(R.string.start_wifi_ota));
        });
    }

    private void popNetStatus(boolean b) {
        runOnUiThread(() -> {
            if (b) {
                showMessage(getResources().getString(R.string.net_configured_ok));
            } else {
                showMessage(getResources().getString(R.string.net_configured_error));
            }
        });
    }
    private void showNetSetDone() {
        runOnUiThread(() -> {
            showMessage(getString(R.string.net_update_done));
        });

    }
    private boolean notNeedDisconnectBle = false;

    @Override
    protected void onStop() {
        super.onStop();
        // The BLE link is dropped on every stop unless setNotNeedDisconnectBle(true) was called
        // before.
        if(!notNeedDisconnectBle ) {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
        }
    }
    public void setNotNeedDisconnectBle(boolean notNeedDisconnectBle) {
        this.notNeedDisconnectBle = notNeedDisconnectBle;
    }

    String zipFileName = "";
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            Logger.i("SettingBasicActivity", "onDeviceConnecting");
            showProgressDialog(0);
            showProgressDialogContent(R.string.dfu_connecting);
            WoUtils.logInstalBugAndFirebase("On Dfu Connecting");
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            Logger.i("SettingBasicActivity", "onDfuProcessStarting");
            WoUtils.logInstalBugAndFirebase("onDfuProcessStarting");
            showProgressDialog(0);
            showProgressDialogContent(R.string.dfu_starting);
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            Logger.i("SettingBasicActivity", "onEnablingDfuMode");
            WoUtils.logInstalBugAndFirebase("onEnablingDfuMode");
            showProgressDialogContent(R.string.dfu_switching_to_dfu);
        }


        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            WoUtils.logInstalBugAndFirebase("onFirmwareValidating");
            Logger.i("SettingBasicActivity", "onFirmwareValidating");
            showProgressDialogContent(R.string.dfu_validating);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            WoUtils.logInstalBugAndFirebase("onDeviceDisconnecting");
            Logger.i("SettingBasicActivity", "onDeviceDisconnecting");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {

            WoUtils.logInstalBugAndFirebase("onDfuCompleted");
            Logger.i("SettingBasicActivity", "onDfuCompleted");
            backCommandDeviceToInit();
            setResult(RESULT_OK);
            // The result is set right away, but completion handling and cancelling notification
            // 283 wait 200 ms.
            new Handler().postDelayed(() -> {
                onTransferCompleted();
                // Dismiss the DFU notification
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(283);
            }, 200);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Logger.i("SettingBasicActivity", "onDfuAborted");
            WoUtils.logInstalBugAndFirebase("onDfuAborted");
            backCommandDeviceToInit();
            // Abort follows the same 200 ms delay as completion before notification 283 is
            // cancelled.
            new Handler().postDelayed(() -> {
                onUploadCanceled();
                // Dismiss the DFU notification
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(283);
            }, 200);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed,
                                      float avgSpeed, int currentPart, int partsTotal) {
            showProgressDialogContent(R.string.dfu_uploading);
            WoUtils.logInstalBugAndFirebase("onDfuProgressChanged: " + percent + ", speed: " + speed + ", avgSpeed: " +
                    avgSpeed + ", currentPart: " +
                    currentPart + ", partsTotal: " + partsTotal);
            showProgressDialog(percent);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            showErrorMessage(message);
            WoUtils.logInstalBugAndFirebase("onError: " + message + ", " + error
                    + ", " + errorType + ", " + deviceAddress);
            Logger.i("SettingBasicActivity", "onError: " + message + ", " + error
                    + ", " + errorType + ", " + deviceAddress);
            dismissProgressDialog();
            backCommandDeviceToInit();
            // Failures while building or sending the error report are only printed, so the dialog
            // and device reset above always run first.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deivceMac", deviceAddress);
                jsonObject.put("errorType", errorType);
                jsonObject.put("error", error);
                jsonObject.put("message", message);
                jsonObject.put("DFUName", zipFileName);//压缩包文件名字
                mIoTService.sendIotLog(WoUtils.createIotLogJson("DFUError", jsonObject.toString()), AppHelper.getUserSubID());
            } catch (Exception e) {

                e.printStackTrace();
            }
            // The error path cancels notification 283 after the same 200 ms delay.
            new Handler().postDelayed(() -> {
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(283);
            }, 200);
        }
    };

    private ExecutorService mExecutorService;
    Toolbar mToolbar;
    AppCompatTextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_bot_setting);
        mRootLl = findViewById(R.id.fragment_container);

        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        initIoTService();

        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.text_loading)
                .progress(true, 0).cancelable(false)
                .build();


        mProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.upgrade)
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false)
                .dismissListener(dialog -> {
                    // Progress goes back to 0 once the dialog is dismissed, so the next transfer
                    // starts its bar from empty.
                    if (!isDestroyed() && !mProgressDialog.isShowing()) {
                        mProgressDialog.setProgress(0);
                    }
                })
                .progressIndeterminateStyle(true)
                .progress(false, 100, false)
                .build();


        mExecutorService = Executors.newSingleThreadExecutor();
        mHandler = new Handler();
        mIsDebugMode = LocalData.getInstance(this)
                .retDebugMode();
        mItem = getIntent().getParcelableExtra("item");
    }
    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("SettingBasicActivity", "onResume");
        // The DFU listener is registered only between onResume and onPause, so progress events
        // sent while the activity is paused do not reach these dialogs.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    public void initToolbar(String toolbarTitle) {
        mToolbarTitle.setText(toolbarTitle);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        dismissProgressDialog();
    }

    /**
     * Sends one request over the transport chosen by mCommunicationType: 0 is BLE, 1 is IoT V1, 2
     * is IoT V2 and 3 is IoT action. Any other value sends nothing. Results arrive later through
     * BLEStatus and RevBytes.
     */
    public void setWoSingleCommunication(byte[] req) {
        Logger.i("SettingBasicActivity", "Setting req:" + WoUtils.bytesToHexStringWithoutBlank(req));
        WoUtils.logInstalBugAndFirebase("Setting req:" + WoUtils.bytesToHexStringWithoutBlank(req));
        clearFlag();
        switch (mCommunicationType) {
            case 0: // BLE
                communicateByBle(req);
                break;
            case 1: // IoT V1
                communicateByIotV1(req);
                break;
            case 2: // IoT V2, request prefixed with a length byte
                // A null request is passed on unframed so the V2 path can flag completion without
                // sending anything.
                if (req == null) {
                    communicateByIotV2(null);
                } else {
                    // IoT V2 frames carry a leading byte equal to twice the payload length, masked
                    // to 8 bits, so a 5-byte request gets a prefix of 10; payloads of 128 bytes or
                    // more wrap, because 256 masks to 0.
                    byte[] request = new byte[req.length + 1];
                    request[0] = (byte) ((req.length * 2) & 0xFF);
                    System.arraycopy(req, 0, request, 1, req.length);
                    communicateByIotV2(request);
                }

                break;
            case 3: // IoT action
                communicateByAct(req);
                break;
        }
    }

    private void communicateByAct(byte[] req) {
        if (req != null) {
            WoUtils.logInstalBugAndFirebase("OnCommunicateByActH: " + mItem.mPubTopic + "; " + WoUtils.bytesToHexStringWithoutBlank(req));
            Logger.d("SettingBasicActivity", "OnCommunicateByActH: " + mItem.mPubTopic + "; " + WoUtils.bytesToHexStringWithoutBlank(req));
            mIoTService.IoTPubAction(mItem.mPubTopic, mItem.mDeviceMac.replace(":", ""), WoUtils.bytesToHexStringWithoutBlank(req));
        } else {
            BLEStatus[2] = true;
        }
    }

    @Override
    protected void IoTActionUpdate(String result) {

        WoUtils.logInstalBugAndFirebase("OnCommunicateByActH response: " + result);
        Logger.d("SettingBasicActivity", "OnCommunicateByActH response: " + result);
        // An action reply starts with a 12-character hex MAC and the rest is the payload. Replies
        // shorter than that are dropped without setting any flag.
        if (result.length() < 12) {
            Logger.e("SettingBasicActivity", "ioTPubMessage res length wrong:" + result);
            return;
        }
        String mac = result.substring(0, 12);
        result = result.substring(12);
        RevBytes = WoUtils.hexStringToByteArray(result);
        Logger.i("SettingBasicActivity", "mac:" + mac);
        BLEStatus[2] = true;
        BLEStatus[1] = true;

    }


    /**
     * Always uses IoT V2 and sends req without the length prefix that setWoSingleCommunication
     * adds.
     */
    public void setWoIotMulCommunication(byte[] req) {
        Logger.i("SettingBasicActivity", "Setting req:" + WoUtils.bytesToHexStringWithoutBlank(req));
        clearFlag();
        communicateByIotV2(req);
    }


    private void communicateByIotV2(byte[] req) {
        if (req == null) {
            BLEStatus[2] = true;
            return;
        }
        try {
            String token = SimpleUtils.getRandomBase62Bytes();
            String command = WoUtils.formatBcdCommand(mIoTService.getSessionID(), token, mItem.mDeviceMac, mItem.mDeviceType, true, req);
            Logger.i("SettingBasicActivity", "onCommunicateByIotV2 : " + command + ";" + mItem.mPubTopic);
            WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV2 : onCommunicateByIotV2 : " + command + ";" + mItem.mPubTopic);
            // Each V2 publish gets a fresh random token and a 12 second timeout. A timeout only
            // sets flag 2, leaving flag 1 false so the caller can tell it apart from success.
            mIoTService.ioTPubMessage(command, mItem.mPubTopic, token, 12 * 1000, new WonderIoTService.IotListener() {
                @Override
                public void success(String res, String topic) {
                    Logger.i("SettingBasicActivity", "onCommunicateByIotV2 response:" + res);
                    WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV2 response: " + res);
                    // A V2 reply carries 2 leading characters before the 12-character MAC, so the
                    // payload begins at index 14. Shorter replies are ignored and no flag is set,
                    // so the caller only gets an answer through the timeout.
                    if (res.length() < 14) {
                        Logger.e("SettingBasicActivity", "ioTPubMessage res length wrong:" + res);
                        return;
                    }
                    String mac = res.substring(2, 14);

                    res = res.substring(14);
                    RevBytes = WoUtils.hexStringToByteArray(res);

                    Logger.i("SettingBasicActivity", "mac:" + mac);

                    BLEStatus[2] = true;
                    BLEStatus[1] = true;
                }

                @Override
                public void success(byte[] res, String topic) {
                    success(new String(res), topic);
                }

                @Override
                public void timeOut() {
                    Logger.i("SettingBasicActivity", "ioTPubMessage timeOut");
                    BLEStatus[2] = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            BLEStatus[3] = true;
            Logger.iAndInstal("SettingBasicActivity", "fail:" + e.getMessage());

        }
    }

    private void communicateByIotV1(byte[] req) {
        if (req == null) {
            BLEStatus[2] = true;
            return;
        }
        try {
            String stringPayload = WoUtils.bytesToHexStringWithoutBlank(req);
            String message = "ACTM " + mIoTService.getSessionID() + " " + mItem.mDeviceMac.
                    replace(":", "") + (stringPayload == null ? "" : stringPayload);

            // When the request bytes read as the text "ACTD", the message is sent as an ACTD
            // command with no payload instead of an ACTM carrying the hex payload.
            if(!TextUtils.isEmpty(stringPayload)&&  "ACTD".equals(new String(req))) {
                message = "ACTD " + mIoTService.getSessionID() + " " + mItem.mDeviceMac.
                        replace(":", "");
            }
            WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV1: " + message);
            Logger.i("SettingBasicActivity", "OnCommunicateByIotV1: " + message);
            // The V1 publish passes no token and waits 10 seconds for a reply.
            mIoTService.ioTPubMessage(message, mItem.mPubTopic, null, 10 * 1000, new WonderIoTService.IotListener() {
                @Override
                public void success(String res, String topic) {
                    Logger.i("SettingBasicActivity", "ioTPubMessage req:" + res);
                    WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV1 response: " + res);
                    Logger.i("SettingBasicActivity", "OnCommunicateByIotV1 response: " + res);
                    // A V1 reply is a 12-character MAC followed by the payload. Shorter replies
                    // return quietly without setting a flag.
                    if (res.length() < 12) {
                        return;
                    }
                    String mac = res.substring(0, 12);
                    res = res.substring(12);
                    RevBytes = WoUtils.hexStringToByteArray(res);


                    Logger.i("SettingBasicActivity", "mac:" + mac);

                    BLEStatus[2] = true;
                    BLEStatus[1] = true;

                }

                @Override
                public void success(byte[] res, String topic) {
                    success(new String(res), topic);
                }

                @Override
                public void timeOut() {
                    Logger.i("SettingBasicActivity", "ioTPubMessage timeOut");
                    BLEStatus[2] = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            BLEStatus[3] = true;
            Logger.i("SettingBasicActivity", "fail");

        }
    }


    private void communicateByBle(byte[] req) {
        Logger.d("SettingBasicActivity", "OnCommunicateByBle : " + WoUtils.bytesToHexStringWithoutBlank(req));
        WoUtils.logInstalBugAndFirebase("OnCommunicateByBle : " + WoUtils.bytesToHexStringWithoutBlank(req));
        // The BLE connection is started on the UI thread. Its callbacks fill RevBytes and set the
        // status flags.
        runOnUiThread(() -> {
            WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(mItem.mDeviceMac, new WoBleCallBack() {
                @Override
                public void success(byte[] res, String uuid, String time) {
                    try {
                        // Any positive status counts as accepted. Otherwise the status is shown
                        // and only flag 0 is set, so the reply registers as an answer but not as a
                        // success.
                        if (WoUtils.BleResponsIsOk(res) > 0) {
                            Logger.i("SettingBasicActivity", "ble res is ok");
                            RevBytes = res;
                            BLEStatus[0] = true;
                            BLEStatus[1] = true;
                        } else {
                            WoUtils.showMessage("setting fail:" + WoUtils.BleResponsIsOk(res));
                            BLEStatus[0] = true;
                        }
                        // Notifications are opened after each reply whatever its status, and the
                        // result is only logged.
                        boolean notify = WoBleManager.getInstance(getApplicationContext()).openNotify();
                        WoUtils.logInstalBugAndFirebase("ble opened notify: " + notify);
                    } catch (Exception e) {
                        Logger.i("SettingBasicActivity", e.getMessage());
                        BLEStatus[3] = true;
                    }

                }

                @Override
                public void success(String res, String uuid, String time) {
                    Logger.i("SettingBasicActivity", "extraData:" + res);
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        String commandType = jsonObject.optString("type");
                        switch (commandType) {
                            case WoUtils.CMD_WIFI_OTA_START:
                                runOnUiThread(() -> {
                                    showWiFiOTAStart();
                                });


                                break;
                            // Before an upgrade the device reports whether it is online and
                            // whether an OTA is already running. Only an online device that is
                            // already running an OTA leaves the progress dialog up.
                            case WoUtils.CMD_WIFI_OTA_RES: {
                                //升级前判断是否在线
                                String jsonStr = jsonObject.optString("json");
                                JSONObject jsonStatus = new JSONObject(jsonStr);
                                boolean online = jsonStatus.optBoolean("online");
                                boolean otaInProcess = jsonStatus.optBoolean("ota_in_process");
                                if (online) {
                                    if (otaInProcess) {
                                        WoUtils.logInstalBugAndFirebase("Device has already ota start");
                                        Logger.e("Device has already ota start");
                                        showProgressDialog();
                                        // The loading dialog is dismissed 200 ms later rather than
                                        // at once, after the progress dialog has been shown.
                                        new Handler().postDelayed(SettingBasicActivity.this::dismissDialog,200);

                                    } else {
                                        runOnUiThread(() -> {
                                            showProgressDialog();
                                            dismissDialog();
                                            showMessage("Device has no update");
                                        });

                                    }
                                } else {
                                    runOnUiThread(() -> {
                                        dismissDialog();
                                        showMessage(getResources().getString(R.string.device_offline));
                                    });
                                }
                                break;
                            }
                            case WoUtils.CMD_NET_UPDATE_CONFIRM: {
                                runOnUiThread(SettingBasicActivity.this::showNetSetDone);
                                break;
                            }
                            case WoUtils.CMD_NET_STATUS: {
                                String jsonStr = jsonObject.optString("json");
                                JSONObject jsonStatus = new JSONObject(jsonStr);
                                String status = jsonStatus.optString("status");
                                int ret = jsonStatus.optInt("ret");
                                // Network setup counts as successful only when status is "ok" and
                                // ret is 0. The flags are set inside the UI-thread runnable, so a
                                // waiting reader sees them only after that runnable has run.
                                if (status.equals("ok") && ret == 0) {
                                    runOnUiThread(() -> {
                                        popNetStatus(true);
                                        BLEStatus[0] = true;
                                        BLEStatus[1] = true;
                                    });

                                } else {
                                    runOnUiThread(() -> {
                                        popNetStatus(false);
                                        BLEStatus[3] = true;
                                    });
                                }
                                break;
                            }
                            default:
                                Logger.e("SettingBasicActivity", "unhandle type:" + commandType);
                                break;

                        }
                    } catch (Exception e) {
                        Logger.e("SettingBasicActivity", e.getMessage());
                    }


                }


                @Override
                public void error(int errorCode, String uuid, String time) {
                    // An error whose uuid contains "run" past its first character gets one more
                    // attempt through onCommunicateByBle when getPlace allows it. Any other error
                    // just marks a BLE answer with no success.
                    if(uuid.indexOf("run") >0) {
                        if(WoBleManager.getInstance(getApplicationContext()).getPlace()){
                            onCommunicateByBle(createGetCmd(), new WoBleCallBack() {
                                @Override
                                public void success(byte[] res, String uuid, String time) {
                                    try {
                                        if (WoUtils.BleResponsIsOk(res) > 0) {
                                            Logger.i("SettingBasicActivity", "ble res is ok");
                                            RevBytes = res;
                                            BLEStatus[0] = true;
                                            BLEStatus[1] = true;
                                        } else {
                                            WoUtils.showMessage("setting fail:" + WoUtils.BleResponsIsOk(res));
                                            BLEStatus[0] = true;
                                        }
                                        boolean notify = WoBleManager.getInstance(getApplicationContext()).openNotify();
                                        WoUtils.logInstalBugAndFirebase("ble opened notify: " + notify);
                                    } catch (Exception e) {
                                        Logger.i("SettingBasicActivity", e.getMessage());
                                        BLEStatus[3] = true;
                                    }

                                }

                                @Override
                                public void success(String res, String uuid, String time) {
                                    Logger.i("SettingBasicActivity", "extraData:" + res);
                                }

                                //连接失败走IoT
                                @Override
                                public void error(int errorCode, String uuid, String time) {
                                    Logger.i("SettingBasicActivity", "onCommunicateByBle error:" + errorCode + "uuid:" + uuid);
                                    // Error 231 on the retry sends the get command again through
                                    // setWoSingleCommunication, which follows the current
                                    // communication type and clears the flags first.
                                    if(errorCode == 231) {
                                        setWoSingleCommunication(createGetCmd());
                                    } else {
                                        BLEStatus[3] = true;
                                    }
                                }
                            });
                        } else {
                            BLEStatus[3] = true;
                        }

                    } else {
                        BLEStatus[0] = true;
                    }



                }
            });
        });
    }

    public void backToMain(boolean needRefresh) {
        Intent intent = new Intent();
        if(needRefresh) {
            setResult(RESULT_OK, intent);
        }
        finish();

    }

    public void replaceFragment(Fragment newFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment
        // and add the transaction to the back stack
        transaction.replace(R.id.fragment_container, newFragment, tag);
        transaction.addToBackStack(tag);
        // Commits allowing state loss, so a transaction made after state is saved can be lost
        // rather than throwing.
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment newFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
         // A fragment is added only the first time its tag is seen. After that the given instance
         // is shown, which assumes it is the same object that was added.
         if (fragmentManager.findFragmentByTag(tag)==null) {
                transaction.add(R.id.fragment_container, newFragment, tag);
        } else {
            transaction.show(newFragment);
        }
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A transaction is begun even for a null fragment, but it is never committed.
        if (fragment == null) {
            return;
        }
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment currentFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Nothing happens unless a fragment with this tag is registered. The fragment hidden is
        // the currentFragment argument, not the one found by tag.
        if (fragmentManager.findFragmentByTag(tag) == null) return;
        transaction.hide(currentFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onFragmentInteraction(int action) {
        onFragmentInteraction(action, null, null, null);
    }

    @Override
    public void onFragmentInteraction(int action, String bindSwitchBotMac) {
        onFragmentInteraction(action, bindSwitchBotMac, null, null);
    }

    @Override
    public void onFragmentInteraction(int action, String bindSwitchBotMac, WoDevice device) {
        onFragmentInteraction(action, bindSwitchBotMac, device, null);
    }

    @Override
    public void onFragmentInteraction(int action, OnSettingFragmentListener.ResultCallback resultCallback) {
        onFragmentInteraction(action, null, null, resultCallback);
    }

    /**
     * Resets the per-request flags and RevBytes before each send, so a reader never sees the
     * previous reply. Index 0 is left as it is.
     */
    private void clearFlag() {
        BLEStatus[1] = false;
        BLEStatus[2] = false;
        BLEStatus[3] = false;
        mBleGattStatus133 = false;
        RevBytes = null;
    }
    /**
     * Reply payload of the last exchange. It is null right after clearFlag and is replaced whole
     * by each callback.
     */
    byte[] RevBytes = new byte[22];

    public int getTimeZone() {
        // Whole hours of the standard offset with daylight saving ignored. Integer division
        // truncates, so +5:30 gives 5 and -3:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / (3600 * 1000);
    }

    public byte[] getCurrentLocalTimestamp() {
        long timestamp = System.currentTimeMillis();
        int offset = TimeZone.getDefault().getOffset(timestamp);
        // Local wall-clock seconds: at UTC 1000 s with a +8 h offset (28,800,000 ms) the result is
        // 29800. The offset includes daylight saving at this instant.
        long correctTimestamp = (timestamp + offset) / 1000;
        Logger.i("SettingBasicActivity","offSet:" + offset);
        // An 8-byte big-endian long, as written by ByteBuffer's default order.
        return ByteBuffer.allocate(8).putLong(correctTimestamp).array();
    }

    public byte[] getCurrentUtcTimestamp() {
        long timestamp = System.currentTimeMillis();
        // Seconds since the epoch in UTC, truncated from milliseconds.
        long correctTimestamp = timestamp / 1000;
        return ByteBuffer.allocate(8).putLong(correctTimestamp).array();
    }
}
