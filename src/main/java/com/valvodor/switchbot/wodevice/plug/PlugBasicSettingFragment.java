package com.valvodor.switchbot.wodevice.plug;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.countdownview.CountdownView;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.Bean.EventBusMessage;
import com.valvodor.switchbot.newMainUI.ui.Bean.PlugLightUpdateMessage;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen for a plug: name, timer, delay countdown, indicator light, firmware, logs, FAQ
 * and delete.
 */
public class PlugBasicSettingFragment extends SettingBasicFragment implements IOnBackPressed {

    /**
     * Only ARG_PARAM1 is read in this class and holds the device.
     */
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    protected static final String ARG_PARAM4 = "param4";
    protected static final String ARG_PARAM5 = "param5";
    private static final String TAG = "PlugBasicSettingFra";
    @BindView(R.id.countdown_view)
    CountdownView mCountdownView;
    @BindView(R.id.delay_des_tv)
    AppCompatTextView mDelayDesTv;
    @BindView(R.id.delay_name_tv)
    AppCompatTextView mDelayNameTv;
    @BindView(R.id.delay_rl)
    RelativeLayout mDelayRl;
    @BindView(R.id.setting_list_cardView)
    CardView mSettingListCardView;

    Unbinder unbinder;

    @BindView(R.id.name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.timer_view)
    TextViewSettingItemView mTimerView;
    @BindView(R.id.delay_view)
    TextViewSettingItemView mDelayView;
    @BindView(R.id.energy_usage_view)
    TextViewSettingItemView mEnergyUsageView;
    @BindView(R.id.version_view)
    TextViewSettingItemView mVersionView;
    @BindView(R.id.setting_delete_view)
    TextViewSettingItemView mSettingDeleteView;
    @BindView(R.id.setting_pair_hub_view)
    TextViewSettingItemView mSettingPairHubView;
    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    @BindView(R.id.name_edit_iv)
    AppCompatImageView mNameEditIv;
    @BindView(R.id.name_cardView)
    CardView mNameCardView;
    @BindView(R.id.excute_log)
    TextViewSettingItemView mExcuteLog;
    @BindView(R.id.faq_plug_view)
    TextViewSettingItemView faq_plug_view;
    @BindView(R.id.light_setting_view)
    CheckSettingItemView light_setting_view;
    @BindView(R.id.rl_light_setting_view)
    RelativeLayout rl_light_setting_view;

    WoDevice mWoDevice;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PlugBasicSettingFragment.
     */

    public static PlugBasicSettingFragment newInstance(WoDevice param1) {
        PlugBasicSettingFragment fragment = new PlugBasicSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG,"onCreate");
        // The saved state is only logged; the device comes back from the arguments.
        if (savedInstanceState!=null){
            Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            // If no arguments are set, mWoDevice stays null and onCreateView throws on its first
            // use.
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plug_basic_setting, container, false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        initListener();
        try {
            // A missing activity or action bar only leaves the title unset; the caught exception
            // is printed.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(mWoDevice.mDeviceName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Logger.i(TAG,"onCreateView:"+mWoDevice.mTimerNumber+";"+mWoDevice.delayUtc);
        handleTimer(mWoDevice.mTimerNumber);
        updateDelayView(mWoDevice.delayUtc);
        // The indicator light row appears only for wifiVersion 21 or higher.
        if(mWoDevice.wifiVersion>=21){ //大于2.1 显示指示灯
            rl_light_setting_view.setVisibility(View.VISIBLE);
        }else{
            rl_light_setting_view.setVisibility(View.GONE);
        }
        // Only "R_B" means the light is on; any other or empty value shows it off.
        if(!TextUtils.isEmpty(mWoDevice.plugLight)  && mWoDevice.plugLight.equals("R_B")){
            // Set without firing the listener, so the start state does not send a command.
            light_setting_view.setBtCheckNoEvent(true);
        }else{
            light_setting_view.setBtCheckNoEvent(false);
        }
        light_setting_view.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean status) {
                String cmd = status? ("set enable B_R"):("set disable B_R");
                // Code 161 sends the light command; the reply decides if the switch keeps its new
                // state.
                mActivity.onFragmentInteraction(161, cmd, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String data, WoDevice device) {
                        if(!TextUtils.isEmpty(data)) {
                            if(data.equals("success")){
                                // "*" is the status posted for the light turned off.
                                String lightStatus = "*";
                                if(status){
                                    lightStatus = "R_B";
                                }
                                PlugLightUpdateMessage plugLightstatus = new PlugLightUpdateMessage(mWoDevice.mDeviceMac, lightStatus);
                                // 302 is the message code other screens use to pick up the new
                                // light state for this device.
                                EventBusMessage eventMessage = new EventBusMessage(plugLightstatus, 302,"");
                                EventBus.getDefault().post(eventMessage);
                            }else if (light_setting_view != null) {
                                Logger.d("pluglightStatus1" + light_setting_view.isChecked());
                                // Any reply other than "success" puts the switch back, without
                                // firing the listener again.
                                if (light_setting_view.isChecked()){
                                    light_setting_view.setBtCheckNoEvent(false);
                                }else{
                                    light_setting_view.setBtCheckNoEvent(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(int failCode, int errorCode) {
                        // Only failCode -1 reverts the switch; other failures leave it as the user
                        // set it.
                        if(failCode == -1 && light_setting_view != null){
                            Logger.d("pluglightStatus2" + light_setting_view.isChecked());
                            if (light_setting_view.isChecked()){
                                light_setting_view.setBtCheckNoEvent(false);
                            }else{
                                light_setting_view.setBtCheckNoEvent(true);
                            }
                        }
                    }
                });
            }
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public void updateFragment(int code, String data, WoDevice woDevice) {
        // The device passed in replaces the current one before any case runs.
        super.updateFragment(code, data, woDevice);
        mWoDevice = woDevice;
        switch (code) {
            case 20:
                handleTimer(woDevice.mTimerNumber);
                break;
            case 21:

                if(TextUtils.isEmpty(data)){ //响应为空直接return
                    break;
                }
                String[] split = data.split(" ");
                // The delay time is field 12 of the space-separated reply; a shorter reply throws
                // an index error, and non-numeric text throws NumberFormatException.
                mWoDevice.delayUtc = Long.parseLong(split[11].trim());
                updateDelayView(mWoDevice.delayUtc);
                break;
            case 162:
                updateLightStatus(data);
                break;
            default:
                break;
        }
    }

    private void handleTimer(int number) {
        // Calls can come after the view is destroyed and the binding cleared, so a null view means
        // nothing to update.
        if(mTimerView == null){
            Logger.i(TAG,"handleTimer not");
            return;
        }
        // A negative count leaves the value shown before.
        if (number < 0){
            return;
        }
        mTimerView.setValue(number+"");
    }

    private void updateLightStatus(String lightStatus){
        if (light_setting_view == null){

            return;
        }
        if(TextUtils.isEmpty(lightStatus)){
            return;
        }
        if (lightStatus.equals("R_B")) {
            light_setting_view.setBtCheckNoEvent(true);
        }else{
            light_setting_view.setBtCheckNoEvent(false);
        }
        Logger.d("pluglightStatus3" + light_setting_view.isChecked());

    }

    private void updateDelayView(long delayUtc){
        if(mDelayDesTv == null){
            Logger.i(TAG,"updateDelayView not");
            return;
        }
        // Remaining seconds; a delayUtc already past gives a negative duration to the countdown.
        long delayTime = delayUtc - System.currentTimeMillis()/1000;
       // Zero or less means no delay set, and the countdown stays as it was.
       if(delayUtc <= 0){
            return;
       }
        mCountdownView.setVisibility(View.VISIBLE);
        mDelayDesTv.setVisibility(View.VISIBLE);
        // The countdown takes milliseconds, so 90 s left starts it at 90000.
        mCountdownView.start(delayTime*1000l);
        // delayAction 1 shows the on label; any other value shows off.
        mDelayDesTv.setText(getString(mWoDevice.delayAction ==1 ?R.string.text_on: R.string.Off));
    }


    private void initListener() {
        //定时
        mTimerView.setOnSettingItemListener(view -> mActivity.onFragmentInteraction(20));
        //延时
        mDelayView.setOnSettingItemListener(view -> mActivity.onFragmentInteraction(21));
        //能量使用
        mEnergyUsageView.setOnSettingItemListener(view -> mActivity.onFragmentInteraction(22));
        //固件升级
        mVersionView.setOnSettingItemListener(view -> mActivity.onFragmentInteraction(5));
        //删除设备
        mSettingDeleteView.setOnSettingItemListener(view -> mActivity.onFragmentInteraction(16, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String data, WoDevice woDevice) {
                // Runs only after the delete succeeds, removing the device from the local database
                // and its saved alias and upload data.
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().deleteItem(mWoDevice);
                LocalData.getInstance(BaseApplication.getContext()).deleteAlias(mWoDevice.mDeviceMac);
                LocalData.getInstance(BaseApplication.getContext()).deleteDeviceUpLoad(mWoDevice.mDeviceMac);
            }

            @Override
            public void fail(int code, int message) {

            }
        }));

        mSettingPairHubView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(2,null,null);
            }
        });

        mExcuteLog.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener(){
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(160,null,mWoDevice,null);
            }
        });
        faq_plug_view.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                //安卓端的按键点击事件
                openPlugFaqActivity();
            }
        });
    }

    private void openPlugFaqActivity() {
        String url = getString(R.string.switchbot_plug_faq);

        // The string is added as an already encoded path after the https scheme, so it must not
        // have its own scheme.
        Uri uri = new Uri.Builder()
                .scheme("https")
                .appendEncodedPath(url)
                .build();

        //使用默认的UI构建一个CustomTabsIntent
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

        // The fallback is used when no browser supports custom tabs.
        CustomTabActivityHelper.openCustomTab(getActivity(), customTabsIntent, uri, new WebviewFallback());

    }

    private void initView() {
        mNameTv.setText(mWoDevice.mDeviceName);
        // Items that need the device online are disabled while isIotConnect is false.
        mSettingPairHubView.setEnabled(mWoDevice.isIotConnect, true);
        mVersionView.setEnabled(mWoDevice.isIotConnect);
        mTimerView.setEnabled(mWoDevice.isIotConnect);
        mDelayView.setEnabled(mWoDevice.isIotConnect);
        mEnergyUsageView.setEnabled(mWoDevice.isIotConnect);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so later callbacks see null fields and return early.
        unbinder.unbind();
    }

    /**
     * Returning false leaves back handling to the activity.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @OnClick(R.id.name_edit_iv)
    public void onMNameEditIvClicked() {
        String[] items = new String[]{"Plug"};
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(mWoDevice.mDeviceName, items);
        renameDialogFragment.show(fragmentTransaction, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String deviceName) {
                mActivity.onFragmentInteraction(14, deviceName, null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String data, WoDevice woDevice) {
                        if (null != renameDialogFragment) renameDialogFragment.dismiss();
                        // Local alias, database and label change only when the name is different;
                        // they store the trimmed name, while the comparison uses the untrimmed
                        // one.
                        if (!mWoDevice.mDeviceName.equals(deviceName)) {
                            LocalData.getInstance(getActivity()).saveAlias(mWoDevice.mDeviceMac, deviceName.trim());
                            mWoDevice.mDeviceName = deviceName.trim();
                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao()
                                    .updateName(mWoDevice.mDeviceMac, mWoDevice.mDeviceName);
                            mNameTv.setText(mWoDevice.mDeviceName);
                        }
                    }

                    @Override
                    public void fail(int failCode, int errorCode) {
                        switch (errorCode) {
                            // Error 120 shows the name error in the dialog and keeps it open;
                            // other errors do nothing.
                            case 120:
                                if (null != renameDialogFragment)
                                    renameDialogFragment.showNameErrorTv();
                                break;
                        }
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }
}
