package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.mainUI.ProgressDesView;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;

/**
 * Control dialog for a humidifier with power, auto mode and gear buttons. The device is read from
 * the "param1" argument.
 */
public class HumiControlDialog extends ControlBaseDialog {

    private WoDevice woDevice;
    private WoHumidifierDevice woHumidifierDevice;
    private ProgressDesView power_on_off_tv;
    private ProgressDesView auto_mode_tv;
    private ProgressDesView gear_position_tv;
    /**
     * Colours are ARGB ints with full alpha: grey for disabled, red for the selected mode, black
     * for enabled.
     */
    private int textGrey = 0xffdadddf;
    private int textRed = 0xffeb3243;
    private int textBlack = 0xff000000;
    private TextView wohumi_device_name;
    private RelativeLayout more_operation_rl;

    private String type;
    private TextView switch_mode_text;
    private OnWoDeviceListener<WoDevice> mWoListener;
    private OnFragmentInteractionListener mListener;

    public HumiControlDialog() {
    }

    public HumiControlDialog(OnFragmentInteractionListener mListener,OnWoDeviceListener<WoDevice> mWoListener) {
        this.mWoListener = mWoListener;
        this.mListener = mListener;
    }

    public HumiControlDialog newInstance(WoDevice woDevice, OnFragmentInteractionListener mListener,OnWoDeviceListener<WoDevice> mWoListener) {

        Bundle args = new Bundle();
        HumiControlDialog fragment = new HumiControlDialog(mListener,mWoListener);
        args.putParcelable("param1", woDevice);
        // This stores the device on the calling instance, not on the new fragment. The fragment
        // gets it from its arguments in onCreate.
        this.woDevice = args.getParcelable("param1");
        if (this.woDevice != null) {
            Log.d("HumiControlDialog", "newInstance: ");
        }else {
            Log.d("HumiControlDialog", "newInstance is null: ");
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argus = getArguments();
        if (argus == null) return;
        woDevice = argus.getParcelable("param1");
        if (woDevice == null) {
            Log.d("HumiControlDialog", "convertView: is null");
            return;
        }
        // The parcel must be a WoHumidifierDevice, or this cast throws ClassCastException.
        woHumidifierDevice = (WoHumidifierDevice) woDevice;
    }
    public void setListener(OnFragmentInteractionListener listener) {
        this.mListener = listener;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.humi_control_dialog_confirm;
    }

    @Override
    public void convertView(ViewHolder holder, ControlBaseDialog dialog) {
        if(mListener != null) {
            Log.d("HumiControlDialog", "convertView: " + woDevice.progress);
        }
        wohumi_device_name = (TextView)holder.getView(R.id.wohumi_device_name);
        power_on_off_tv = (ProgressDesView) holder.getView(R.id.power_on_off_tv);
        auto_mode_tv = (ProgressDesView) holder.getView(R.id.auto_mode_tv);
        gear_position_tv = (ProgressDesView) holder.getView(R.id.gear_position_tv);
        more_operation_rl = (RelativeLayout)holder.getView(R.id.more_operation_rl);
        initView();
    }

    public void initView() {
        wohumi_device_name.setText(woHumidifierDevice.mDeviceName);

        int progress = woHumidifierDevice.progress;
        // Only the low 7 bits are mapped to a gear. For example, progress 0xC5 gives 0x45 = 69,
        // which is gear 3.
        gear_position_tv.setTextview(String.valueOf(value2Gear(progress & 0x7f)));
        gear_position_tv.setTextviewColor(textGrey);
        if(woHumidifierDevice.isProgressBarOn) {
            // 0 = auto mode, 1 = power, 2 = gear
            switch (woHumidifierDevice.runActionType) {
                // Auto-mode and gear animations start only while the device is on. The power
                // animation runs regardless.
                case 0:
                    if(!woHumidifierDevice.mIsStatusOff) {
                        power_on_off_tv.cancelProgressBar();
                        auto_mode_tv.cancelProgressBar();
                        gear_position_tv.cancelProgressBar();
                        auto_mode_tv.setPressProgressBar();
                    }
                    break;
                case 1:
                    power_on_off_tv.cancelProgressBar();
                    auto_mode_tv.cancelProgressBar();
                    gear_position_tv.cancelProgressBar();
                    power_on_off_tv.setPressProgressBar();
                    break;
                case 2:
                    if(!woHumidifierDevice.mIsStatusOff) {
                        power_on_off_tv.cancelProgressBar();
                        auto_mode_tv.cancelProgressBar();
                        gear_position_tv.cancelProgressBar();
                        gear_position_tv.setPressProgressBar();
                    }
                    break;
                default:
                    gear_position_tv.cancelProgressBar();
                    power_on_off_tv.cancelProgressBar();
                    auto_mode_tv.cancelProgressBar();
                    break;
            }
        }else {
            gear_position_tv.cancelProgressBar();
            power_on_off_tv.cancelProgressBar();
            auto_mode_tv.cancelProgressBar();
        }
        more_operation_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWoListener != null) {
                    mWoListener.onViewClick(woDevice);
                }
                dismiss();
            }
        });
        auto_mode_tv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                if (!woHumidifierDevice.mIsStatusOff && mWoListener != null) {
                    mWoListener.onActionClick(woDevice, 0);
                }
            }

            @Override
            public void animatorEnd() {

            }

            @Override
            public void animatorUpdate(int progress) {

            }
        });
        gear_position_tv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                if (!woHumidifierDevice.mIsStatusOff) {
                    Logger.d("controlHumidifier", "controlHumidifier -6: " + woDevice.progress);
                    if (mWoListener != null) {
                        mWoListener.onActionClick(woDevice, 2);
                    }
                }
            }

            @Override
            public void animatorEnd() {

            }

            @Override
            public void animatorUpdate(int progress) {

            }
        });
        power_on_off_tv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                // Power is forwarded with no on/off check, because it is the action that turns the
                // device back on.
                if (mWoListener != null) {
                    mWoListener.onActionClick(woDevice, 1);
                }
            }

            @Override
            public void animatorEnd() {

            }

            @Override
            public void animatorUpdate(int progress) {

            }
        });
        // Online means connected over IoT or found by BLE scan. Offline greys out and disables
        // everything.
        if(woHumidifierDevice.isIotConnect || woHumidifierDevice.mIsBleScanned){
            power_on_off_tv.setViewActivated(true);
            if (!woHumidifierDevice.mIsStatusOff) {
                power_on_off_tv.setSelected(true);
                auto_mode_tv.setViewActivated(true);
                gear_position_tv.setViewActivated(true);
                auto_mode_tv.setClickable(true);
                gear_position_tv.setClickable(true);
                gear_position_tv.setTextviewColor(textBlack);
                auto_mode_tv.setTextviewColor(textBlack);
                Log.d("HumiControlDialog", "initView: " + WoHumidifierDevice.retIsModeAuto(progress));
                // retIsModeAuto receives the full progress value, not the masked one. A result of
                // 1 marks auto mode as selected; otherwise gear is selected.
                if (WoHumidifierDevice.retIsModeAuto(progress) == 1) {
                    auto_mode_tv.setSelected(true);
                    gear_position_tv.setSelected(false);
                    gear_position_tv.setTextviewColor(textBlack);
                    auto_mode_tv.setTextviewColor(textRed);
                } else {
                    auto_mode_tv.setSelected(false);
                    gear_position_tv.setSelected(true);
                    gear_position_tv.setTextviewColor(textRed);
                    auto_mode_tv.setTextviewColor(textBlack);
                }
            } else {
                power_on_off_tv.setSelected(false);
                auto_mode_tv.setViewActivated(false);
                gear_position_tv.setViewActivated(false);
                auto_mode_tv.setClickable(false);
                auto_mode_tv.setSelected(false);
                gear_position_tv.setClickable(false);
                gear_position_tv.setSelected(false);
                gear_position_tv.setTextviewColor(textGrey);
                auto_mode_tv.setTextviewColor(textGrey);
            }
        } else {
            power_on_off_tv.setViewActivated(false);
            power_on_off_tv.setClickable(false);
            power_on_off_tv.setSelected(false);
            auto_mode_tv.setViewActivated(false);
            gear_position_tv.setViewActivated(false);
            auto_mode_tv.setClickable(false);
            auto_mode_tv.setSelected(false);
            gear_position_tv.setClickable(false);
            gear_position_tv.setSelected(false);
            gear_position_tv.setTextviewColor(textGrey);
            auto_mode_tv.setTextviewColor(textGrey);
        }
    }


    /**
     * Gear 3 is also the fallback icon, although value2Gear only returns 1 to 3.
     */
    private void updateModeIv(int value) {
        int gear = value2Gear(value);
        int resID = 0;
        switch (gear) {
            case 1:
                resID = R.drawable.humidifier_gear1_selector;
                break;
            case 2:
                resID = R.drawable.humidifier_gear2_selector;
                break;
            case 3:
            default:
                resID = R.drawable.humidifier_gear3_selector;
                break;
        }

        gear_position_tv.setDeviceIconDrawable(resID);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mListener != null) {
            Log.d("HumiControlDialog", "onDismiss: ");
            mListener.onDialogDismiss();
            // The listener receives the humidifier view of the device after the dismiss callback.
            mListener.updateDeiceInfoview(woHumidifierDevice);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager.isDestroyed is used only above JELLY_BEAN. Showing on a destroyed
        // manager returns silently.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if(manager.isDestroyed()){
                return ;
            }
        }
        try {
//不重复弹出 dialog
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Bundle args = data == null ? null : data.getExtras();
            if (args == null) return;
            WoDevice device = args.getParcelable("param1");
            if (device != null) {
                woDevice = device;
                woHumidifierDevice = (WoHumidifierDevice) woDevice;
            } else {
                Log.d("HumiControlDialog", "convertView: is null");
            }
            // Runs even when the result carried no device, so the previously held device is
            // redrawn.
            initView();
        }
    }

    /**
     * Boundaries are inclusive: 0 to 34 gives gear 1, 35 to 67 gives gear 2, and 68 or more gives
     * gear 3. Negative values give gear 1.
     */
    public static int value2Gear(int value) {
        Log.d("value2Gear", "gear2Value: "+value);
        if (value <= 34) {
            return 1;
        } else if (value <= 67) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * true means the device is off, matching mIsStatusOff.
     */
    public void updateHumiStatus(boolean status) {
        woDevice.mIsStatusOff = status;
    }

    public String getHumiMac() {
        if (woDevice != null) {
           return woDevice.mDeviceMac;
        }
        // Returns null when no device was supplied.
        return null;
    }
}
