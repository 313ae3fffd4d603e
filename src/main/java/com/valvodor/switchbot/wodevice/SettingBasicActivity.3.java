package com.valvodor.switchbot.wodevice;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import com.google.gson.Gson;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.dfu.DfuService;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import org.apache.commons.lang3.StringUtils;

public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {

    protected Handler mHandler;
    public WoDevice mItem;
    private BluetoothDevice mSelectedDevice;
    private boolean isDeviceScanned = false;
    private ExecutorService mExecutorService;
    private int mUpgradeType = 0;

    private WoDevice tmpDev = null;
    public boolean mIsDebugMode;
    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        mExecutorService.submit(() -> {
            final BluetoothDevice oldDevice = device.getDevice();
            // The device type is checked first, so a null type throws here. For other types a null
            // or empty MAC makes getDFUAddr return null, and calling equals on that null throws.
            // Two fixed addresses are also accepted as bootloader matches alongside the derived
            // one.
            if(getDFUAddr(mItem.mDeviceType,mItem.mDeviceMac).equals(oldDevice.getAddress())
                    ||"FF:77:6F:63:61:6F".equals(oldDevice.getAddress()) || "FF:77:6F:63:61:70".equals(oldDevice.getAddress())
            ) {
                Logger.i("SettingBasicActivity", "Found DFU device again!");
                WoUtils.logInstalBugAndFirebase("DFU Mac: "+oldDevice.getAddress());
                mSelectedDevice = oldDevice;
                // UpgradeThread.waitScanDone polls this flag from another thread. Setting it here
                // is what lets the upgrade continue past the scan step.
                isDeviceScanned = true;
                stopBleScan();
                ScanResult nowDevice = device.getScanResult();
                nowDevice.getDevice().getAddress();
                // getServiceUuids may return null when the advertisement carries no service UUIDs.
                // The loop only logs and does not affect selection.
                for (ParcelUuid puuid : nowDevice.getScanRecord().getServiceUuids()) {
                    Logger.i("uuid",puuid.getUuid().toString());
                }
            }
        });
    }

    /**
     * Swaps in another device as the command target and keeps the previous one so
     * backCommandDeviceToInit can restore it. A second call before restoring overwrites the saved
     * device, so only one level of nesting is kept.
     */
    public void setCurrentCommandDevice(WoDevice item){
        if(item==null){
            return;
        }
        tmpDev=mItem;
        mItem=item;
    }
    public void backCommandDeviceToInit(){
        if(tmpDev==null){
            return;
        }
        mItem=tmpDev;
        tmpDev=null;
    }

    /**
     * Looks up a raw resource named "<fileName>_v<version>", for example "wohand_app_v12". It
     * falls back to the plain "<fileName>" when the versioned one is missing. A return of 0 means
     * neither exists.
     */
    public int getRawResource(String fileName, int version) {
        Logger.dAndInstal("SettingBasicActivity", "raw name:"+fileName+";"+version);
        Logger.i("SettingBasicActivity", fileName + "_v" + version);
        int identifier=  getResources().getIdentifier(fileName + "_v" + version, "raw", getPackageName());
        Logger.i("SettingBasicActivity", "第一个:"+identifier);
        if(identifier==0){
            identifier=getResources().getIdentifier(fileName, "raw", getPackageName());
            Logger.i("SettingBasicActivity", "第er个:"+identifier);

        }
        return identifier;
    }

    /**
     * Runs after a completed firmware transfer. The 3.5 s delay gives the device time to reboot
     * out of the bootloader before commands are written to it again.
     */
    private void onTransferCompleted() {
        mUpgradeType = 1;
        WoUtils.logInstalBugAndFirebase("onTransferCompleted");
        runOnUiThread(() -> showMessage(getResources().getString(R.string.dfu_success)));

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            dismissProgressDialog();
            // This command sequence is the default for types not matched below. WoHand, WoButton
            // and WoCurtain each replace it with their own sequence, and the type comparison
            // ignores case.
            int[] data = {28, 32, 30};
            if("WoHand".toLowerCase().equals(mItem.mDeviceType.toLowerCase())){
                LocalData.getInstance(this).readBotTimer(mItem.mDeviceMac);
                data = new int[]{28, 37, 39, 32, 30};
            }else if("WoButton".toLowerCase().equals(mItem.mDeviceType.toLowerCase())){
                data = new int[]{28, 155, 30};
            }else if("WoCurtain".toLowerCase().equals(mItem.mDeviceType.toLowerCase())){
                data = new int[]{28, 120, 30};
            }
            new Thread(
                    new WriteThread<WoBasicDevice>(data, mItem, new SettingBasicActivity.CommunicateCallback() {
                        @Override
                        public void success(String mac) {
                        }
                        @Override
                        public void fail(int Count, int msg) {
                            // If the post-upgrade write fails, the user is offered a recovery.
                            // Choosing OK runs onSettingRecorvery and then closes this screen.
                            runOnUiThread(()->new AlertDialog.Builder(SettingBasicActivity.this)
                                    .setTitle(R.string.text_recovery)
                                    .setMessage(R.string.text_recovery_msg)
                                    .setNegativeButton(R.string.cancel,(dialog, which)->{dialog.dismiss();})
                                    .setPositiveButton(R.string.ok, (dialog, which)->{
                                        onSettingRecorvery();
                                        dialog.dismiss();
                                        finish();
                                    })
                                    .show());
                        }
                    })).start();
        }, 3500);
    }

    private void onUploadCanceled() {
        runOnUiThread(() -> showMessage(getResources().getString(R.string.dfu_aborted)));
    }

    public void showErrorMessage(final String message) {
        showMessage(getString(R.string.dfu_error) + " " + message);
    }

    /**
     * Returns the address the device advertises in bootloader mode. For "WoBtn_D" and "WoHand_D"
     * it is the stored MAC unchanged. For every other type it is the stored MAC with the last
     * octet raised by one.
     */
    private String getDFUAddr(String mDeviceType, String mDeviceMac) {
        if (mDeviceType.equals("WoBtn_D") || mDeviceType.equals("WoHand_D")) {
            return mDeviceMac;
        }
        if (mDeviceMac == null || mDeviceMac.length() <= 0) {
            return null;
        }

        // Only the last two characters are changed. A stored "AA:BB:CC:DD:EE:0F" becomes
        // "AA:BB:CC:DD:EE:10".
        String prefixMac = mDeviceMac.substring(0, mDeviceMac.length() - 2);
        String suffix = mDeviceMac.substring(mDeviceMac.length() - 2).toUpperCase();
        // "FF" wraps to 0 instead of 256, so "…:FF" becomes "…:00". The carry never goes into the
        // previous octet.
        int suffixInt = "FF".equals(suffix) ? 0 : Integer.parseInt(suffix, 16) + 1;
        String newSuffix = Integer.toHexString(suffixInt).toUpperCase();
        // Pads the result back to two hex digits. Without it, an increment to 0x00–0x0F would give
        // a one-character suffix, and the address would never match.
        newSuffix = StringUtils.leftPad(newSuffix, 2, "0");
        return (prefixMac + newSuffix);
    }

    /**
     * Pushes the device JSON to the cloud with a progress dialog. A success sets the result to -1,
     * which is Activity.RESULT_OK, so the caller knows data changed.
     */
    protected void updateDevice(String item, OnSettingFragmentListener.ResultCallback callback) {
        HttpUtils.updateDevice(item, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                runOnUiThread(() -> SettingBasicActivity.this.showDialog());
            }

            @Override
            public void success(Integer integer) {
                SettingBasicActivity.this.dismissDialog();
                SettingBasicActivity.this.setResult(-1);
                if (callback != null) {
                    callback.success("", mItem);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {
                SettingBasicActivity.this.dismissDialog();
                String defMsg = getString(R.string.text_upload_fail);
                if (e != null) {
                    showMessage(defMsg + e.getMessage());
                } else if (errorCode != 120) {
                    defMsg = getString(R.string.text_upload_fail);
                    showMessage(defMsg + ":" + errorMsg);
                }
                if (callback != null) {
                    // The error code is passed in both arguments.
                    callback.fail(errorCode, errorCode);
                }
            }
        });
    }

    /**
     * Fire-and-forget variant of updateDevice. Failures are ignored, and only a success marks the
     * activity result OK.
     */
    protected void updateDeviceNoDialog(String item) {
        Logger.d("SettingBasicActivity", "updateDeviceNoDialog: " + item);
        HttpUtils.updateDevice(item, new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void success(Integer integer) {
                SettingBasicActivity.this.setResult(-1);
            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {

            }
        });
    }

    protected void updateDeviceNoDialogV3(String item) {
        Logger.d("SettingBasicActivity", "updateDeviceNoDialog: " + item);
        HttpUtils.updateDeviceV3(item, new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void success(Integer integer) {
                SettingBasicActivity.this.setResult(-1);
            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {

            }
        });
    }

    /**
     * Uploading adds the three platform names to the existing list. Uploading more than once
     * without resetting appends duplicates. Turning the upload off replaces the list with an empty
     * one.
     */
    protected void postDevice2Cloud(boolean isUpload, OnSettingFragmentListener.ResultCallback<WoDevice> callBack) {
        Logger.i("SettingBasicActivity", "mItem.mDeviceName:" + mItem.mDeviceName);
        if (isUpload) {
            mItem.platforms.add("IFTTT");
            mItem.platforms.add("GoogleHome");
            mItem.platforms.add("Alexa");
            mItem.cloudServiceAble = true;
        } else {
            mItem.cloudServiceAble = false;
            mItem.platforms = new ArrayList<>();
        }
        HttpUtils.postDevice(mItem, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                showDialog();
            }

            @Override
            public void success(Integer item) {
                dismissDialog();
                LocalData.getInstance(SettingBasicActivity.this).addDeviceUpload(mItem.mDeviceMac);
                LocalData.getInstance(SettingBasicActivity.this).saveDeviceParentMac(mItem.mDeviceMac, mItem.mParentMac);
                mItem.isUploaded = true;
                // When the user lookup throws, the rest still runs: the device is saved locally as
                // uploaded, with whatever useID and useName it already had.
                try {
                    mItem.useID = AppHelper.getUserSubID();
                    mItem.useName = AppHelper.getCurrUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(SettingBasicActivity.this).useWoDeviceDataDao().updateItems(mItem);
                showMessage(getString(R.string.text_update));
                if (callBack != null) {
                    callBack.success(null, mItem);
                }

            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {
                dismissDialog();
                String defMsg = getString(R.string.text_upload_fail);
                if (callBack != null) {
                    // The callback is notified before the message is shown, with -1 as its first
                    // argument.
                    callBack.fail(-1, errorCode);
                }
                if (e != null) {
                    showMessage(defMsg + e.getMessage());
                } else if (errorCode == 120) {
                    showMessage(R.string.text_name_existed);
                } else {
                    defMsg = getString(R.string.text_upload_fail);
                    showMessage(defMsg + ":" + errorMsg);
                }
            }
        });
    }

    /**
     * Deletes the device from the cloud. Hub types also remove the hub from the IoT account. Every
     * type sets result 110.
     */
    protected void deleteDeviceFromCloud(OnSettingFragmentListener.ResultCallback<WoDevice> callBack) {
        HttpUtils.deleteDevice(mItem.mDeviceMac, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                showDialog();
            }

            @Override
            public void success(Integer item) {
                dismissDialog();
                if (mItem.mDeviceType.equals("WoLinkPlus")
                        || mItem.mDeviceType.equals("WoLink")
                        || mItem.mDeviceType.equals("WoLinkMini")) {
                    mIoTService.accountDeleteHub(mItem.mDeviceMac);
                }
                setResult(110);
                // Non-WoHand devices close the screen after deletion. WoHand stays open and is
                // only marked as not uploaded, both locally and in the database.
                if (!mItem.mDeviceType.equals("WoHand")) {
                    if(callBack!=null) callBack.success(null, mItem);
                    finish();
                } else {
                    mItem.isUploaded = false;
                    LocalData.getInstance(SettingBasicActivity.this).deleteDeviceUpLoad(mItem.mDeviceMac);
                    RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(SettingBasicActivity.this).useWoDeviceDataDao().updateItems(mItem);
                    if(callBack!=null) callBack.success(null, mItem);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {
                dismissDialog();
                showMessage(R.string.text_delete_cloud_fail);
            }
        });
    }

    @Override
    public void onFragmentInteraction(int who, String data, WoDevice item, OnSettingFragmentListener.ResultCallback callback) {
    }
    public interface CommunicateCallback {
        void success(String mac);

        void fail(int count, int errCode);
    }
    /**
     * Result codes for doAction. Each tells the caller whether the action succeeded and whether
     * the sequence should go on.
     */
    public interface DoSomething {
        int SUCCESS_AND_CONTINUE = 0;

        int SUCCESS_AND_STOP = 1;

        int FAIL_AND_CONTINUE = 2;

        int FAIL_AND_STOP = 3;

        /**
         * 具体操作
         *
         * @param data
         * @return SUCCESS_AND_CONTINUE
         * SUCCESS_AND_STOP
         * FAIL_AND_CONTINUE
         * FAIL_AND_STOP
         */
        int doAction(byte[] data);
    }
    String zipFileName = "";
    /**
     * Runs a firmware upgrade off the UI thread. It saves the bot timers, scans for the device in
     * bootloader mode, and then starts Nordic DFU from either a downloaded zip or a bundled raw
     * resource.
     */
    private class UpgradeThread implements Runnable {
        /**
         * Time budget in seconds. It is used for both the poll limit and the scan duration, in
         * milliseconds, further down.
         */
        final int WaitTime = 120;  // 2 minutes
        /**
         * Polls once per second until onDeviceDiscovered sets isDeviceScanned. It returns false
         * after about WaitTime + 2 polls. Interrupts are swallowed, and the loop keeps waiting.
         */
        boolean waitScanDone() {
            int counter = 0;
            while (isDeviceScanned == false) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (counter++ > WaitTime)
                    return false;
            }
            return true;
        }

        public void run() {
            try {
                Gson gson = new Gson();
                // The timers are saved before the upgrade so they can be read back in
                // onTransferCompleted (readBotTimer) after the firmware is replaced.
                String timerJson = gson.toJson(mItem.botTimers);
                Logger.i("SettingBasicActivity", "Timer json:" + timerJson);
                LocalData.getInstance(SettingBasicActivity.this).saveBotTimer(mItem.mDeviceMac, timerJson, mItem.mTimerNumber);
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mHandler.post(()->startBleScan(WaitTime * 1000));
            if (!waitScanDone()) {
                runOnUiThread(() -> {
                    // The flag is cleared so that a later upgrade attempt waits for a fresh
                    // discovery.
                    isDeviceScanned = false;
                    dismissProgressDialog();
                    stopBleScan();
                    showMessage(getResources().getString(R.string.error_unable_find_boot));
                });
                return;
            }
            if(mSelectedDevice == null) return;

            int upgradeHardwoodVersion =  mItem.getUpgradeVersion(0);

            //硬件判断
            if (upgradeHardwoodVersion < 1) {
                showErrorMessage("can't upgrade firmware");
                return;
            }
            Logger.i("SettingBasicActivity", "DfuServiceInitiator");
            // The flag is reset before DFU starts, so a retry must rediscover the device.
            isDeviceScanned = false;
            final DfuServiceInitiator starter = new DfuServiceInitiator(mSelectedDevice.getAddress())
                    .setDeviceName(mSelectedDevice.getName())
                    .setKeepBond(false)
                    .setPrepareDataObjectDelay(300L)
                    .setNumberOfRetries(2)
                    .setPacketsReceiptNotificationsEnabled(true)
                    .setPacketsReceiptNotificationsValue(12);

            // From API 26 on, the DFU service's foreground notification needs its channel to exist
            // before start.
            if (Build.VERSION.SDK_INT >= 26) DfuServiceInitiator.createDfuNotificationChannel(getApplicationContext());

            //硬件升级
            final int WOBUTTON_DFU_TYPE = 0;
            final int WOLINK_PLUS_TYPE = 2;
            final int WOLINK_MINI_TYPE = 3;
            final int WOLINK_DFU_TYPE = 4;
            final int WOHAND_DFU_TYPE = 6;
            final int WOMETER_TYPE = 8;
            final int WOFAN_TYPE = 9;
            final int WOCURTAIN_TYPE = 10;
            WoUtils.logInstalBugAndFirebase("DfuServiceInitiator mItem mDeviceType："+mItem.mDeviceType);
            // Maps the device type string to a DFU type. The "_D" variants share firmware with
            // their base type. Any unlisted type yields -1, which falls to the default branch.
            final int type = mItem.mDeviceType.equals("WoLinkPlus") ? WOLINK_PLUS_TYPE
                    : mItem.mDeviceType.equals("WoButton")||mItem.mDeviceType.equals("WoBtn_D")? WOBUTTON_DFU_TYPE
                        : mItem.mDeviceType.equals("WoHand")||mItem.mDeviceType.equals("WoHand_D")? WOHAND_DFU_TYPE
                            : mItem.mDeviceType.equals("WoLinkMini") ? WOLINK_MINI_TYPE
                                : mItem.mDeviceType.equals("WoLink")||mItem.mDeviceType.equals("WoLink_D") ? WOLINK_DFU_TYPE
                                    : mItem.mDeviceType.equals("WoMeter") ? WOMETER_TYPE
                                        : mItem.mDeviceType.equals("WoFan") ? WOFAN_TYPE
                                            : mItem.mDeviceType.equals("WoCurtain") ? WOCURTAIN_TYPE
                                            : -1;
            int resId;
            File file;

            switch (type) {
                case WOBUTTON_DFU_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOBUTTON_DFU_TYPE："  );
                    resId = getRawResource("wobutton_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wobutton_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOLINK_PLUS_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOLINK_PLUS_TYPE："  );
                    resId = getRawResource("wolinkplus_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wolinkplus_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOLINK_MINI_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOLINK_MINI_TYPE："  );
                    resId = getRawResource("wolinkmini_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wolinkmini_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOLINK_DFU_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOLINK_DFU_TYPE："  );
                    resId = getRawResource("wolink_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wolink_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOHAND_DFU_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOLINK_DFU_TYPE："  );
                    resId = getRawResource("wohand_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wohand_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOMETER_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOMETER_TYPE："  );
                    resId = getRawResource("wometer_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wometer_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOFAN_TYPE: {
                    resId = getRawResource("wofan_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wofan_firmware, mItem.getUpgradeVersion(0)));
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOFAN_TYPE："  );
                    break;
                }
                case WOCURTAIN_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOCURTAIN_TYPE："  );
                    resId = getRawResource("wocurtain_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wocurtain_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                default: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator default："  );
                    runOnUiThread(() -> {
                        showMessage(getResources().getString(R.string.error_unable_find_boot));
                    });
                    return;
                }
            }
            // Both branches do the same thing. A downloaded zip in the files directory takes
            // priority over the bundled resource, whatever mIsDebugMode is.
            if (file.exists() && mIsDebugMode) {
                starter.setZip(Uri.fromFile(file));
                Logger.i("SettingBasicActivity", "DfuServiceInitiator start:" + file.getName() + ";" + file.exists());
                zipFileName = file.getName();
                WoUtils.logInstalBugAndFirebase("DfuServiceInitiator start"+file.getName() + ";" + file.exists() );
            }else if (file.exists()) {
                starter.setZip(Uri.fromFile(file));
                Logger.i("SettingBasicActivity", "DfuServiceInitiator start:" + file.getName() + ";" + file.exists());
                zipFileName = file.getName();
                WoUtils.logInstalBugAndFirebase("DfuServiceInitiator start"+file.getName() + ";" + file.exists() );
            } else {
                // resId can be 0 when getRawResource found no resource.
                starter.setZip(resId);
                Logger.i("SettingBasicActivity", "DfuServiceInitiator start rawFileRes: " + resId);
                // Keeps a record of the source that was used.
                zipFileName = "rawFileRes:" + resId;
                WoUtils.logInstalBugAndFirebase("DfuServiceInitiator start rawFileRes: " + resId  );
            }
            starter.start(SettingBasicActivity.this, DfuService.class);
        }
    }

}
