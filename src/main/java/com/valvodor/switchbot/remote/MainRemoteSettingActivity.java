package com.valvodor.switchbot.remote;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.fragment.BaseFragment;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.dashboard.fragment.UnionSceneLogFragment;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Settings screen for one stored remote, looked up by id; it hosts MainRemoteSettingFragment and
 * handles the actions that fragment reports by index.
 */
public class MainRemoteSettingActivity extends SettingBasicActivity {
    public static final String REMOTE_ID_EXTRA = "switchbot.com.switchbot.remote.MainRemoteSettingActivity.remoteId";
    public static final  int ACTIVITY_RESULT_UPDATE_NAME =1010;
    private static final String TAG = "MainRemoteSettingActivity";
    private RemoteDeviceItem remoteDeviceItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String remoteId = getIntent().getStringExtra(REMOTE_ID_EXTRA);
        // With no id this still goes on to the lookup below after calling finish(), so the
        // database query runs with a null id.
        if (remoteId ==null){
            showMessage(getString(R.string.error_try_again));
            WoUtils.logInstalBugAndFirebase("remoteId为空");
            finish();
        }

        RemoteDeviceRoomDatabase deviceRoomDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext());
        remoteDeviceItem = deviceRoomDatabase.useRemoteDeviceDao().getSingleItemByID(remoteId);
        // An id with no stored row ends the screen before any view is built; initToolbar below
        // needs the item's name.
        if (remoteDeviceItem == null){
            finish();
            return;
        }

        initView();
        initToolbar(remoteDeviceItem.getDeviceName());

    }

    void initView() {

        // Looking the fragment up by tag first reuses the one the fragment manager restored after
        // recreation instead of stacking a second copy.
        settingFragment=(SettingBasicFragment)getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) settingFragment = MainRemoteSettingFragment.newInstance(remoteDeviceItem);
        replaceFragment(settingFragment, "basic");
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, WoDevice woDevice, OnSettingFragmentListener.ResultCallback callback) {
        Logger.i(TAG,"xIndex:"+xIndex+";payload:"+ payload);
        getSupportFragmentManager();
        // Index -1 means go back, 16 delete the remote, 14 rename it on the server, 160 open the
        // execution log; other values are ignored.
        switch (xIndex){
            case -1:
                onBackPressed();
                break;
            case 16://删除
                // The local row is deleted only after the server confirms; on failure nothing
                // changes here and no message is shown.
                HttpUtils.deleteRemote(remoteDeviceItem.remoteID, new BaseFragment.OnSendRemoteListener() {
                    @Override
                    public void onSuccess(byte[] response) {
                        // Result code 110 tells the caller the remote was deleted, separate from
                        // ACTIVITY_RESULT_UPDATE_NAME for a rename.
                        setResult(110);
                        finish();
                        RemoteDeviceRoomDatabase deviceRoomDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext());
                        deviceRoomDatabase.useRemoteDeviceDao().deleteRemoteDevice(remoteDeviceItem);
                        onBackPressed();
                    }
                    @Override
                    public void fail(int errorCode, String error) {
                    }
                });
                break;
            case 14:
                //needZip 全更新
                mDialog.show();
                // The whole remote is posted with its stored db version and only the name
                // replaced, so the server receives a full update rather than a name-only change.
                HttpPostRemoteBean remoteBean = new HttpPostRemoteBean(remoteDeviceItem,remoteDeviceItem.getDbVersion());
                remoteBean.setRemoteName(payload);
                HttpUtils.postZipRemote(remoteBean, new  BaseFragment.OnSendRemoteListener() {
                    @Override
                    public void onSuccess(byte[] response) {
                        if (mDialog.isShowing()){
                            mDialog.dismiss();
                        }
                        setResult(ACTIVITY_RESULT_UPDATE_NAME);
                        // Callers may pass a null callback on success, but the failure branch
                        // calls it without a check.
                        if (callback !=null){
                            callback.success(null, null);
                        }
                    }
                    @Override
                    public void fail(int errorCode, String error) {
                        if (mDialog.isShowing()){
                            mDialog.dismiss();
                        }
                        callback.fail(errorCode, errorCode);
                        // Error code 120 means the name is already taken; the rename dialog checks
                        // the same code to show its inline error.
                        if (errorCode == 120){showMessage(R.string.text_name_existed);}
                        else {showMessage("Error:"+error);}
                    }
                });
                break;
            case 160://执行记录页面

                // The log screen replaces the settings fragment under tag "deviceType", so back
                // returns to settings through onBackPressed below.
                UnionSceneLogFragment fragment = UnionSceneLogFragment.newInstance("remote",
                        remoteDeviceItem.getRemoteID(), "deviceType");
                replaceFragment( fragment, "deviceType");
                initToolbar(getResources().getString(R.string.text_excute_log));

                break;
        }

    }

    @Override
    public void onBackPressed() {
        Logger.i(TAG,"onBackPressed:");
        // Only the fragment currently in the container decides what back does.
        Fragment bottomFragment =  getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean handleBack = bottomFragment instanceof IOnBackPressed;
        // A fragment that consumes back keeps this screen open as it is.
        if (handleBack && ((IOnBackPressed) bottomFragment).onBackPressed()) {
            return;
        } else if (bottomFragment instanceof MainRemoteSettingFragment) {
            finish();
            return;
        } else if(handleBack && ((IOnBackPressed) bottomFragment).onBackPressed()){
            finish();
        } else {
            // Any other fragment, such as the log, is popped and the toolbar is reset to the
            // remote's name.
            initToolbar(remoteDeviceItem.getDeviceName());
            super.onBackPressed();
        }
    }
}
