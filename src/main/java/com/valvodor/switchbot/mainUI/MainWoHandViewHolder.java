package com.valvodor.switchbot.mainUI;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import butterknife.BindView;

import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.utils.LocalData;

/**
 * Row for a hand device: one press button, or separate on and off buttons in dual state mode, plus
 * signal, password and low battery marks.
 */
public class MainWoHandViewHolder extends BaseMainListViewHolder{

    private static final String TAG = "MainWoHandViewHolder";

    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.turn_on_icon_iv)
    ProgressDesView mTurnOnIconIv;
    @BindView(R.id.turn_off_icon_iv)
    ProgressDesView mTurnOffIconIv;
    @BindView(R.id.password_icon_iv)
    AppCompatImageView mPasswordIconIv;
    @BindView(R.id.baterry_iv)
    AppCompatImageView mBaterryIv;
    @BindView(R.id.barrier)
    Barrier mBarrier;


    public MainWoHandViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> listener) {
        super(parent, R.layout.recycler_main_wohand_element,listener);
    }

    @Override
    public void onBind(WoMainSortedElement element) {
        super.onBind(element);
        if (element instanceof WoDevice){
            bindView((WoDevice)element);
        }
    }
    /**
     * Every branch sets each view's state outright, because a recycled holder still carries the
     * previous device's state.
     */
    private void bindView(final WoDevice device) {

        // The device keeps its animation state, so a row rebound mid-animation restarts the bar
        // for the same action.
        if (device.isProgressBarOn) {
                switch(device.runActionType) {//判断需要执行的动画
                    case 0: {
                        // The bar restarts only near its start (progress 0 to 2); past that the
                        // running animation is left alone so a rebind does not restart it from
                        // zero.
                        if(device.progress <= 2) {
                            mTurnOffIconIv.cancelProgressBar();
                            mDeviceIconIv.cancelProgressBar();
                            mTurnOnIconIv.cancelProgressBar();
                            mDeviceIconIv.setPressProgressBar();
                        }
                      break;
                    }

                    case 1: {
                        if(device.progress <= 2) {
                            mTurnOffIconIv.cancelProgressBar();
                            mDeviceIconIv.cancelProgressBar();
                            mTurnOnIconIv.cancelProgressBar();
                            mTurnOnIconIv.setPressProgressBar();
                        }
                       break;
                    }

                    case 2:{
                        if(device.progress <= 2) {
                            mTurnOffIconIv.cancelProgressBar();
                            mDeviceIconIv.cancelProgressBar();
                            mTurnOnIconIv.cancelProgressBar();
                            mTurnOffIconIv.setPressProgressBar();
                        }
                       break;
                    }
                    // An unknown action type stops all three bars.
                    default:
                        mTurnOffIconIv.cancelProgressBar();
                        mDeviceIconIv.cancelProgressBar();
                        mTurnOnIconIv.cancelProgressBar();
                        break;
                }
        }else{
            mTurnOffIconIv.cancelProgressBar();
            mDeviceIconIv.cancelProgressBar();
            mTurnOnIconIv.cancelProgressBar();
        }

        // These defaults apply to every connection path; only the offline branch below overrides
        // them.
        mTurnOnIconIv.setActivated(false);
        mTurnOffIconIv.setActivated(false);
        mTurnOnIconIv.setSelected(!device.mIsStatusOff);
        mTurnOffIconIv.setSelected(device.mIsStatusOff);
        mTurnOnIconIv.setEnabled(true);
        mTurnOffIconIv.setEnabled(true);

        // A device reached through a parent or over IoT counts as online, whatever its Bluetooth
        // scan result.
        if(device.parentDev !=null || device.isIotConnect){
            mSignalIv.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                    R.drawable.main_online_icon));
            mOnLineStatusName.setVisibility(View.INVISIBLE);
        }else {
            // Not seen by a scan: both buttons are shown activated, unselected and disabled, so
            // they can't be pressed.
            if(!device.mIsBleScanned){
                mSignalIv.setImageResource(R.drawable.main_bluetooth);
                mOnLineStatusName.setVisibility(View.INVISIBLE);
                mOnLineStatusName.setText(R.string.text_off_line);
                mTurnOnIconIv.setActivated(true);
                mTurnOffIconIv.setActivated(true);
                mTurnOnIconIv.setSelected(false);
                mTurnOffIconIv.setSelected(false);
                mTurnOnIconIv.setEnabled(false);
                mTurnOffIconIv.setEnabled(false);
            }else{
                // Signal bars from RSSI in dBm: -95 gives 0 bars, -85 gives 1, -70 gives 2, -60
                // gives 3, and -50 or stronger gives 4.
                if(device.mBleRssi < -90){
                    mSignalIv.setImageResource(R.drawable.main_signal_0);
                }else if(device.mBleRssi < -80){
                    mSignalIv.setImageResource(R.drawable.main_signal_1);
                }else if(device.mBleRssi < -65){
                    mSignalIv.setImageResource(R.drawable.main_signal_2);
                }else if(device.mBleRssi < -50){
                    mSignalIv.setImageResource(R.drawable.main_signal_3);
                }else{
                    mSignalIv.setImageResource(R.drawable.main_signal_4);
                }
                mOnLineStatusName.setVisibility(View.INVISIBLE);
            }
        }

        if(device.isEncrypted){
            mPasswordIconIv.setVisibility(View.VISIBLE);
        }else{
            mPasswordIconIv.setVisibility(View.INVISIBLE);
        }

        // The low battery mark needs all three: shown battery, a level below 10 and a bleVersion
        // above 45.
        if(device.batteryShow && device.battery < 10  && device.bleVersion > 45){
            mBaterryIv.setVisibility(View.VISIBLE);
        }else {
            mBaterryIv.setVisibility(View.GONE);
        }

        if(device.isDualStateMode){
            mDeviceIconIv.setVisibility(View.GONE);
            mTurnOnIconIv.setVisibility(View.VISIBLE);
            mTurnOffIconIv.setVisibility(View.VISIBLE);
        }else {
            mDeviceIconIv.setVisibility(View.VISIBLE);
            mTurnOnIconIv.setVisibility(View.GONE);
            mTurnOffIconIv.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so each closes over the device currently bound
        // rather than a recycled one.
        mTurnOffIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Action codes match runActionType above: 0 press, 1 on, 2 off.
                mWoListener.onActionClick(device, getAdapterPosition(), 2);
            }

            @Override
            public void animatorEnd() {
                device.progress = 0;
                // Each animation clears isProgressBarOn when it ends.
                device.isProgressBarOn = false;
            }
            @Override
            public void animatorUpdate(int animatedValueInt) {
                device.progress = animatedValueInt;
            }
        });

        mTurnOnIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mWoListener.onActionClick(device, getAdapterPosition(), 1);
            }

            @Override
            public void animatorEnd() {
                device.progress = 0;
                device.isProgressBarOn = false;
            }
            @Override
            public void animatorUpdate(int animatedValueInt) {
                device.progress = animatedValueInt;
            }
        });

        mDeviceIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mWoListener.onActionClick(device, getAdapterPosition(), 0);
            }

            @Override
            public void animatorEnd() {
                device.progress = 0;
                device.isProgressBarOn = false;
            }

            @Override
            public void animatorUpdate(int animatedValueInt) {
                device.progress = animatedValueInt;
            }
        });

        // Selection is set again after the listeners are attached, keeping on and off opposite
        // unless the offline branch cleared both.
        if(device.parentDev != null || device.isIotConnect || device.mIsBleScanned) {
            mTurnOnIconIv.setSelected(!device.mIsStatusOff);
            mTurnOffIconIv.setSelected(device.mIsStatusOff);
        }

        // The update mark needs both a newer version for index 0 and the upload flag stored
        // locally for this MAC.
        if(device.getUpgradeVersion(0) > 0
                && LocalData.getInstance(getContext()).isDeviceUpLoad(device.mDeviceMac)) {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting_update);
        }else {
            mDeviceSettingIv.setImageResource(R.drawable.main_device_setting);
        }
    }
}
