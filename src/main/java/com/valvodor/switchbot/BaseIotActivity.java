package com.valvodor.switchbot;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;

public class BaseIotActivity extends BaseActivity {

    private static final String TAG = "BaseIotActivity";

    protected WonderIoTService mIoTService = null;

    Intent preIntent;

    /**
     * Both the service connection and the receiver are kept in fields so that stopIoTService can
     * pass the same instances when unbinding and unregistering.
     */
    private boolean bindAsked;
    private ServiceConnection mIoTServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to WonderIoTService.LocalBinder, so this connection only works
            // with a WonderIoTService bound in the same process.
            mIoTService = ((WonderIoTService.LocalBinder)iBinder).getService();
            if(mIoTService == null){
                Logger.e(TAG,"mIoTService == null???");
            }
            Logger.i(TAG,"onIotServiceConnect");
            // Subclasses are notified even when getService returned null, so onIotServiceConnect
            // must allow a null argument.
            onIotServiceConnect(mIoTService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes onResume rebind instead of using a service the system
            // has dropped.
            mIoTService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIoTService();
    }

    /**
     * Runs from onCreate, and again from onResume whenever mIoTService is null; with
     * BIND_AUTO_CREATE the service is started if it is not already running.
     */
    protected void initIoTService(){
        // Android calls back a connection bound twice only once: bind it once (SettingBasicActivity asks again).
        if (bindAsked) {
            return;
        }
        bindAsked = true;
        Intent iot = new Intent(this, WonderIoTService.class);
        bindService(iot, mIoTServiceConnection, BIND_AUTO_CREATE);
        LocalBroadcastManager.getInstance(this).registerReceiver(wonderIoTStatusReceiver, IoTIntentFilter());
    }

    private final BroadcastReceiver wonderIoTStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            IoTBroadcastHandler(context, intent);
        }
    };

    /**
     * These values are passed to onGetData to say which data set arrived: 0 device, 1 scene, 2
     * remote, 3 sort.
     */
    protected static final int ON_GET_DATA_TYPE_DEVICE = 0x0;
    protected static final int ON_GET_DATA_TYPE_SCENE = 0x1;
    protected static final int ON_GET_DATA_TYPE_REMOTE = 0x2;
    protected static final int ON_GET_DATA_TYPE_SORT = 0x3;

    private void IoTBroadcastHandler(Context context, Intent intent){
        // The same intent may be delivered more than once; handle it only once
        if (preIntent == intent){
            return;
        }
        preIntent = intent;
        final String action = intent.getAction();
        String data = intent.getStringExtra("WONDERIOT.EXTRA_DATA");
        // data is read before this check, but nothing is dispatched for an Intent without an
        // action.
        if (action == null){
            return;
        }

        switch (action){
            case "WONDERIOT.IOT_MESSAGE_SCAN":
                String device = intent.getStringExtra("WONDERIOT.TARGET_DEVICE");
                IoTScanUpdate(device, data);
                break;

            case "WONDERIOT.IOT_MESSAGE_ACTION":
                Logger.t(TAG).d("iot:" + data);
                IoTActionUpdate(data);
                break;

            case "WONDERIOT.IOT_MESSAGE_BCD":
                String device2 = intent.getStringExtra("WONDERIOT.TARGET_DEVICE");
                String topic= intent.getStringExtra("WONDERIOT.EXTRA_TOPIC");
                handleBCDMessage(device2, data, topic);
                break;

            case "WONDERIOT.IOT_ACCOUNT_LOGGED_IN":
                handleAccountLogIn();
                break;

            case "WONDERIOT.IOT_ACCOUNT_LOGGED_OUT":
                handleAccountLogOut();
                break;

            case "WONDERIOT.NET_GET_DATA":
                onGetData(ON_GET_DATA_TYPE_DEVICE);
                break;
            case "WONDERHTTP.ET_GET_SCENE_DATA":
                onGetData(ON_GET_DATA_TYPE_SCENE);
                break;
            case "WONDERHTTP.NET_GET_REMOTE_DATA":
                onGetData(ON_GET_DATA_TYPE_REMOTE);
                break;
            case "WONDERHTTP.NET_GET_SORT_DATA":
                onGetData(ON_GET_DATA_TYPE_SORT);
                break;
            // This action is registered in the filter but deliberately does nothing here;
            // subclasses get no callback for it.
            case "WONDERIOT.IOT_ACCOUNT_DATASET_REFRESH":
                break;
            case "WONDERIOT.IOT_CONNECTED":
                handleIotConnect();
                break;
            case "WONDERIOT.IOT_DISCONNECTED":
                onIotDisconnected();
                // The service may be unbound at this point, so the status code is logged only when
                // the reference is present.
                if (mIoTService != null) {
                    WoUtils.logInstalBugAndFirebase("iot断啦！！！！！状态码："+mIoTService.mIoTConnectStatus);
                } else {
                    WoUtils.logInstalBugAndFirebase("iot断啦！！！！！ mIotService == null");
                }
                break;
            case "WONDERIOT.IOT_Account_LogIn_FAIL":
                onAccountLoginFail();
                break;
            case "WONDERIOT.IOT_MESSAGE_PLUG":
                handlePlugMessage(intent.getStringExtra("WONDERIOT.TARGET_DEVICE"), data);
                break;
            default:
                break;
        }

    }

    /**
     * The IoT callbacks below do nothing by default; subclasses override only the ones they need,
     * and all of them run on the main thread from the local broadcast.
     */
    protected void IoTActionUpdate(String msg){

    }
    protected void IoTScanUpdate(String device, String msg){

    }

    protected void handleBCDMessage(String device, String data, String topic){

    }
    protected void handlePlugMessage(String device, String data){

    }
    protected void handleAccountLogIn(){
        Log.i(TAG, "handleAccountLogIn");
    }

    protected void handleAccountLogOut(){

    }

    protected void handleIotConnect(){

    }

    protected void onIotDisconnected(){

    }

    protected void onAccountLoginFail(){

    }

    protected void onGetData(int type){

    }

    protected void onIotServiceConnect(WonderIoTService iotService){

    }

    /**
     * Only actions added here reach IoTBroadcastHandler, so any new case in its switch must also
     * be added to this filter, or it will never fire.
     */
    private static IntentFilter IoTIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WONDERIOT.IOT_MESSAGE_BCD");
        intentFilter.addAction("WONDERIOT.IOT_MESSAGE_SCAN");
        intentFilter.addAction("WONDERIOT.IOT_MESSAGE_ACTION");
        intentFilter.addAction("WONDERIOT.IOT_ACCOUNT_LOGGED_IN");
        intentFilter.addAction("WONDERIOT.NET_GET_DATA");
        intentFilter.addAction("WONDERHTTP.ET_GET_SCENE_DATA");
        intentFilter.addAction("WONDERHTTP.NET_GET_REMOTE_DATA");
        intentFilter.addAction("WONDERHTTP.NET_GET_SORT_DATA");
        intentFilter.addAction("WONDERIOT.IOT_ACCOUNT_DATASET_REFRESH");
        intentFilter.addAction("WONDERIOT.IOT_CONNECTED");
        intentFilter.addAction("WONDERIOT.IOT_DISCONNECTED");
        intentFilter.addAction("WONDERIOT.IOT_Account_LogIn_FAIL");
        intentFilter.addAction("WONDERIOT.IOT_MESSAGE_PLUG");
        intentFilter.addAction("WONDERIOT.IOT_ACCOUNT_LOGGED_OUT");
        return intentFilter;
    }

    /**
     * Failures are logged and swallowed so that onDestroy never throws; if unregistering throws,
     * unbindService is not reached.
     */
    private void stopIoTService(){
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wonderIoTStatusReceiver);
            unbindService(mIoTServiceConnection);
        } catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A service that is still bound but has dropped its IoT link is asked to reconnect; when
        // the binding is gone, binding and receiver registration run again.
        if (mIoTService != null){
            WoUtils.logInstalBugAndFirebase("IoT界面恢复，IoT状态为："+mIoTService.mIoTConnectStatus);
            Logger.d(TAG,"IoT界面恢复，IoT状态为："+mIoTService.mIoTConnectStatus);
            if (!mIoTService.isIoTConnected()){
                mIoTService.connectIot();
            }
        } else {
            initIoTService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopIoTService();
    }
}
