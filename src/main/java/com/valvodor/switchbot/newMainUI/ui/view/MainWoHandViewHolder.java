package com.valvodor.switchbot.newMainUI.ui.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.mainUI.ProgressDesView;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.controldialog.OnWoDeviceListener;
import com.valvodor.switchbot.utils.LocalData;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * Row view for a WoDevice whose mDeviceType is "WoHand". It shows connection state, lock and
 * upgrade badges, and the press or switch icons, and it sends icon taps to the listener given at
 * construction.
 */
public class MainWoHandViewHolder extends MultiItemView<Device> {
    private static final String TAG = "MainWoHandViewHolder";
    private OnWoDeviceListener<WoDevice> mWoListener;

    public MainWoHandViewHolder(OnWoDeviceListener<WoDevice> mWoListener) {
        this.mWoListener = mWoListener;
    }

    @Override
    public boolean isForViewType(Device item, int position) {
        // The cast runs before the type check, so every Device with type 1 must carry a WoDevice,
        // or this throws ClassCastException.
        return item.getType() == 1 && "WoHand".equals(((WoDevice) item.getData()).mDeviceType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Device device, int position) {
        WoDevice woDevice = (WoDevice) device.getData();

        ProgressDesView deviceIconIv = (ProgressDesView) holder.itemView.findViewById(R.id.device_icon_iv);
        ProgressDesView deviceOnIconIv = (ProgressDesView) holder.itemView.findViewById(R.id.device_on_icon_iv);
        ProgressDesView deviceOffIconIv = (ProgressDesView) holder.itemView.findViewById(R.id.device_off_icon_iv);
        AppCompatImageView signalIv = (AppCompatImageView) holder.itemView.findViewById(R.id.signal_iv);

        AppCompatTextView onLineStatusName = (AppCompatTextView) holder.itemView.findViewById(R.id.on_line_status_name);
        AppCompatImageView passwordIconIv = (AppCompatImageView) holder.itemView.findViewById(R.id.password_icon_iv);
        View botView = holder.itemView.findViewById(R.id.bot_view_line);
        AppCompatImageView batterPic = (AppCompatImageView) holder.itemView.findViewById(R.id.baterry_iv);
        AppCompatTextView deviceNameTv = (AppCompatTextView) holder.itemView.findViewById(R.id.device_name);
        TextView switchMode = (TextView) holder.itemView.findViewById(R.id.switch_mode);
        ImageView upgradeImage = (ImageView) holder.itemView.findViewById(R.id.upgrade_image);

        deviceNameTv.setText(woDevice.mDeviceName);
        // Cloud reach through a parent device or an IoT link takes priority over the Bluetooth
        // scan state, so a device that was never scanned still shows as online here.
        if (woDevice.parentDev != null || woDevice.isIotConnect) {
            signalIv.setImageResource(R.drawable.icon_3232_cloud);
            signalIv.setVisibility(View.VISIBLE);
            onLineStatusName.setVisibility(View.INVISIBLE);
            deviceNameTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            switchMode.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
        } else if (!woDevice.mIsBleScanned) {
            onLineStatusName.setVisibility(View.INVISIBLE);
            signalIv.setVisibility(View.INVISIBLE);
            onLineStatusName.setText(R.string.text_off_line);
            deviceNameTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            switchMode.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));

        } else {
            signalIv.setVisibility(View.VISIBLE);
            // Thresholds are checked from weakest upward. For example, -95 shows b1, -85 shows b2,
            // and anything at -80 or stronger shows b3.
            if (woDevice.mBleRssi < -90) {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b1);
            } else if (woDevice.mBleRssi < -80) {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b2);
            } else if (woDevice.mBleRssi < -65) {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
            } else if (woDevice.mBleRssi < -50) {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
            } else {
                signalIv.setImageResource(R.drawable.icon_3232_bluetooth_b3);
                // Only the strongest band hides the status text in this branch. The other bands
                // leave its visibility as the recycled row had it.
                onLineStatusName.setVisibility(View.INVISIBLE);
            }
            deviceNameTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            onLineStatusName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            switchMode.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
        }

        if (woDevice.isEncrypted) {
            passwordIconIv.setVisibility(View.VISIBLE);
            botView.setVisibility(View.VISIBLE);
        } else {
            passwordIconIv.setVisibility(View.GONE);
            botView.setVisibility(View.INVISIBLE);
        }
        // Both outcomes hide the battery icon, so the condition does not change what is shown.
        if (woDevice.batteryShow && woDevice.battery < 10 && woDevice.bleVersion > 45) {
            batterPic.setVisibility(View.GONE);
        } else {
            batterPic.setVisibility(View.GONE);
        }
        Log.d(TAG, "onBindViewHolder: " + woDevice.getDeviceTargetVersion(0));
        // The badge needs both a positive target version for index 0 and the per-MAC flag from
        // LocalData.
        if (woDevice.getUpgradeVersion(0) > 0 && LocalData.getInstance(BaseApplication.getContext()).isDeviceUpLoad(woDevice.mDeviceMac)) {
            upgradeImage.setVisibility(View.VISIBLE);
        } else {
            upgradeImage.setVisibility(View.GONE);
        }

        //双控模式下，不显示progressbar进度条图标，显示图标：开，关，开和关按键通用相同的开关图标（颜色不一样）
        //单控模式下，显示progressbar进度条图标，只有一个图标（保持原来效果）
        if (woDevice.isDualStateMode) {
            deviceIconIv.setVisibility(View.GONE);
            deviceOnIconIv.setVisibility(View.VISIBLE);
            deviceOffIconIv.setVisibility(View.VISIBLE);
        } else {
            deviceIconIv.setVisibility(View.VISIBLE);
            deviceOnIconIv.setVisibility(View.GONE);
            deviceOffIconIv.setVisibility(View.GONE);
        }

        // The animation only restarts while progress is 2 or less, so a rebind in the middle of a
        // run does not reset an animation already under way. All three icons are cancelled first
        // so that only one is ever animating.
        if (woDevice.isProgressBarOn) {
            switch (woDevice.runActionType) {
                case 1:
                    // 双屏开开灯按键，显示动画效果
                    if (woDevice.progress <= 2) {
                        deviceOffIconIv.cancelProgressBar();
                        deviceIconIv.cancelProgressBar();
                        deviceOnIconIv.cancelProgressBar();
                        deviceOnIconIv.setPressProgressBar();
                    }
                    break;
                case 2:
                    //双屏开关按键，显示动画效果
                    if (woDevice.progress <= 2) {
                        deviceOffIconIv.cancelProgressBar();
                        deviceIconIv.cancelProgressBar();
                        deviceOnIconIv.cancelProgressBar();
                        deviceOffIconIv.setPressProgressBar();
                    }
                    break;

                case 0:
                    //单屏只有一个按键按下显示动画效果
                    if (woDevice.progress <= 2) {
                        deviceOffIconIv.cancelProgressBar();
                        deviceIconIv.cancelProgressBar();
                        deviceOnIconIv.cancelProgressBar();
                        deviceIconIv.setPressProgressBar();
                    }
                    break;
                // An unknown runActionType stops every animation but leaves isProgressBarOn set.
                default:

                    deviceOffIconIv.cancelProgressBar();
                    deviceIconIv.cancelProgressBar();
                    deviceOnIconIv.cancelProgressBar();
                    break;
            }

        } else {
            deviceOffIconIv.cancelProgressBar();
            deviceIconIv.cancelProgressBar();
            deviceOnIconIv.cancelProgressBar();
        }


        // Listeners are set again on every bind because the captured woDevice changes when the row
        // is recycled. The second argument tells the listener which key was tapped: 0 for single,
        // 1 for on, 2 for off.
        deviceIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                if (mWoListener != null) {
                    mWoListener.onActionClick(woDevice, 0);
                }
            }

            @Override
            public void animatorEnd() {
                // Resetting progress and the flag here stops a later rebind from restarting a
                // finished animation.
                woDevice.progress = 0;
                woDevice.isProgressBarOn = false;
            }

            @Override
            public void animatorUpdate(int progress) {
                // Progress is written back to the model so that a rebind can tell whether the run
                // is past its start.
                woDevice.progress = progress;
            }
        });


        deviceOffIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                if (mWoListener != null) {
                    mWoListener.onActionClick(woDevice, 2);
                }
            }

            @Override
            public void animatorEnd() {
                woDevice.progress = 0;
                woDevice.isProgressBarOn = false;
            }

            @Override
            public void animatorUpdate(int progress) {
                woDevice.progress = progress;
            }
        });

        deviceOnIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                if (mWoListener != null) {
                    mWoListener.onActionClick(woDevice, 1);
                }
            }

            // Like the other two icons, this one clears isProgressBarOn when its animation ends.
            @Override
            public void animatorEnd() {
                woDevice.progress = 0;
                woDevice.isProgressBarOn = false;
            }

            @Override
            public void animatorUpdate(int progress) {
                woDevice.progress = progress;
            }
        });

        // Controls are disabled only when the device is neither scanned, IoT-connected, nor
        // reachable through parentDev, matching the status shown above.
        if (!woDevice.mIsBleScanned && !woDevice.isIotConnect && woDevice.parentDev == null) {
            deviceOffIconIv.setViewActivated(false);
            deviceIconIv.setViewActivated(false);
            deviceOnIconIv.setViewActivated(false);
            deviceOffIconIv.setClickable(false);
            deviceIconIv.setClickable(false);
            deviceOnIconIv.setClickable(false);

            deviceOnIconIv.setSelected(false);
            deviceOffIconIv.setSelected(false);
            deviceOnIconIv.setEnabled(false);
            deviceOffIconIv.setEnabled(false);
        } else {
            deviceOffIconIv.setViewActivated(true);
            deviceIconIv.setViewActivated(true);
            deviceOnIconIv.setViewActivated(true);
            deviceOffIconIv.setClickable(true);
            deviceIconIv.setClickable(true);
            deviceOnIconIv.setClickable(true);

            // The on and off icons are selected as opposites, so exactly one of them is
            // highlighted while the device is reachable.
            deviceOnIconIv.setSelected(!woDevice.mIsStatusOff);
            deviceOffIconIv.setSelected(woDevice.mIsStatusOff);
            deviceOnIconIv.setEnabled(true);
            deviceOffIconIv.setEnabled(true);
        }
        if (woDevice.isDualStateMode) {
            switchMode.setText(R.string.text_switch_mode);
        } else {
            switchMode.setText(R.string.text_press_mode);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.new_recycler_main_wohand_element;
    }
}
