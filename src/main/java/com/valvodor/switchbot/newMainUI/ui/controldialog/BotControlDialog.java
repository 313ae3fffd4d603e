package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.mainUI.ProgressDesView;

public class BotControlDialog extends ControlBaseDialog {

    private WoDevice woDevice;
    private OnFragmentInteractionListener mListener;
    // true when the device is reachable over BLE or IoT
    private boolean isCanControl = false;
    private RelativeLayout more_operation_rl;
    private TextView wohand_device_name, switch_mode_text;
    private ProgressDesView mButtongIconIv, mTurnOnIconIv, mTurnOffIconIv;
    private String type;
    private OnWoDeviceListener<WoDevice> mWoListener;

    /**
     * An empty constructor lets the system recreate the fragment. When created this way, both
     * listeners stay null until setListener is called; mWoListener has no setter.
     */
    public BotControlDialog(){

    }

    public BotControlDialog(OnFragmentInteractionListener onFragmentInteractionListener, OnWoDeviceListener<WoDevice> onWoDeviceListener) {
        mWoListener = onWoDeviceListener;
        this.mListener = onFragmentInteractionListener;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.bot_control_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // With no arguments, or no "param1" entry, woDevice stays null.
        woDevice = arguments.getParcelable("param1");
        if(woDevice != null) {
            Log.d("BotControlDialog", "onCreate: ");
        }else {
            Log.d("BotControlDialog", "woDevice is null: ");
        }
    }


    public void setListener(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void convertView(ViewHolder holder, ControlBaseDialog dialog) {
        if (mListener != null) {
            Log.d("BotControlDialog", "convertView: ");
        }
        switch_mode_text = (TextView) holder.getView(R.id.switch_mode_text);
        wohand_device_name = (TextView) holder.getView(R.id.wohand_device_name);
        mTurnOnIconIv = (ProgressDesView) holder.getView(R.id.turn_on_icon_iv);
        mTurnOffIconIv = (ProgressDesView) holder.getView(R.id.turn_off_icon_iv);
        mButtongIconIv = (ProgressDesView) holder.getView(R.id.device_icon_iv);
        more_operation_rl = (RelativeLayout) holder.getView(R.id.more_operation_rl);
        if(woDevice == null){
            Log.d("BotControlDialog", "convertView: is null");
        }
        initView();
    }

    private void initView() {
        // initView reads woDevice without a null check, so the "param1" argument or result extra
        // must have supplied a device before the first call.
        wohand_device_name.setText(woDevice.mDeviceName);
        // Dual-state mode shows separate on and off buttons. Press mode shows the single button.
        if (woDevice.isDualStateMode) {
            switch_mode_text.setText(R.string.text_switch_mode);
        } else {
            switch_mode_text.setText(R.string.text_press_mode);
        }

        if (woDevice.isDualStateMode) {
            mButtongIconIv.setVisibility(View.GONE);
            mTurnOnIconIv.setVisibility(View.VISIBLE);
            mTurnOffIconIv.setVisibility(View.VISIBLE);
        } else {
            mButtongIconIv.setVisibility(View.VISIBLE);
            mTurnOnIconIv.setVisibility(View.GONE);
            mTurnOffIconIv.setVisibility(View.GONE);
        }

        if (woDevice.isProgressBarOn) {
            // action type: 0 press, 1 turn on, 2 turn off
            switch (woDevice.runActionType) {
                case 0:
                    // The press animation restarts only when the stored progress is at most 2. A
                    // larger progress leaves the bars as they are when the view is rebuilt.
                    if (woDevice.progress <= 2) {
                        mTurnOffIconIv.cancelProgressBar();
                        mButtongIconIv.cancelProgressBar();
                        mTurnOnIconIv.cancelProgressBar();
                        mButtongIconIv.setPressProgressBar();
                    }
                    break;
                case 1:
                    if (woDevice.progress <= 2) {
                        mTurnOffIconIv.cancelProgressBar();
                        mButtongIconIv.cancelProgressBar();
                        mTurnOnIconIv.cancelProgressBar();
                        mTurnOnIconIv.setPressProgressBar();
                    }
                    break;
                case 2:
                    if (woDevice.progress <= 2) {
                        mTurnOffIconIv.cancelProgressBar();
                        mButtongIconIv.cancelProgressBar();
                        mTurnOnIconIv.cancelProgressBar();
                        mTurnOffIconIv.setPressProgressBar();
                    }
                    break;
                default:
                    // An unknown action type clears every bar.
                    mTurnOffIconIv.cancelProgressBar();
                    mButtongIconIv.cancelProgressBar();
                    mTurnOnIconIv.cancelProgressBar();
                    break;
            }
        } else {
            mTurnOffIconIv.cancelProgressBar();
            mButtongIconIv.cancelProgressBar();
            mTurnOnIconIv.cancelProgressBar();
        }

        more_operation_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dialog closes. The dialog closes even when there
                // is no listener.
                if (mWoListener != null) {
                    mWoListener.onViewClick(woDevice);
                }
                dismiss();
            }
        });

        mButtongIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped unless the device was reachable when initView last ran. The
                // flag is recomputed on every call.
                if (isCanControl) {
                    if (mWoListener != null) {
                        mWoListener.onActionClick(woDevice, 0);
                    }
                }
            }

            @Override
            public void animatorUpdate(int progress) {
                // Progress is mirrored into the device so a later initView, such as after
                // onActivityResult, can tell how far the running animation has gone.
                woDevice.progress = progress;
            }

            @Override
            public void animatorEnd() {
                woDevice.progress = 0;
                woDevice.isProgressBarOn = false;
            }


        });
        mTurnOffIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                if (isCanControl) {
                    if (mWoListener != null) {
                        mWoListener.onActionClick(woDevice, 2);
                    }
                }
            }

            @Override
            public void animatorUpdate(int progress) {
                woDevice.progress = progress;
            }

            @Override
            public void animatorEnd() {
                woDevice.progress = 0;
                woDevice.isProgressBarOn = false;
            }

        });
        mTurnOnIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                if (isCanControl) {
                    if (mWoListener != null) {
                        mWoListener.onActionClick(woDevice, 1);
                    }
                }
            }

            @Override
            public void animatorUpdate(int progress) {
                woDevice.progress = progress;
            }

            @Override
            public void animatorEnd() {
                woDevice.progress = 0;
            }

        });

        if (!woDevice.mIsBleScanned && !woDevice.isIotConnect) {
            isCanControl = false;
            mTurnOffIconIv.setViewActivated(false);
            mButtongIconIv.setViewActivated(false);
            mTurnOnIconIv.setViewActivated(false);

            mTurnOffIconIv.setClickable(false);
            mButtongIconIv.setClickable(false);
            mTurnOnIconIv.setClickable(false);
        } else {
            isCanControl = true;
            mTurnOffIconIv.setViewActivated(true);
            mButtongIconIv.setViewActivated(true);
            mTurnOnIconIv.setViewActivated(true);

            mTurnOffIconIv.setClickable(true);
            mButtongIconIv.setClickable(true);
            mTurnOnIconIv.setClickable(true);

            // On and off buttons reflect the last known status. They are marked only when the
            // device is controllable.
            mTurnOnIconIv.setSelected(!woDevice.mIsStatusOff);
            mTurnOffIconIv.setSelected(woDevice.mIsStatusOff);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mListener != null) {
            Log.d("BotControlDialog", "onDismiss: ");
            // The listener is notified before the base class handles dismissal.
            mListener.onDialogDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A destroyed manager cannot take a transaction, so the dialog is not shown at all.
        if (Build.VERSION.SDK_INT > 16) {
            if (manager.isDestroyed()) {
                return;
            }
        }
        try {
            // Removing this fragment first lets a second show() on the same instance add it again
            // instead of failing as already added. Any exception is only printed, so the dialog
            // may silently not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns an updated device under "param1", and the whole view is rebuilt
        // from it. A missing intent or missing extras keeps the current device.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            Bundle resBundle = data.getExtras();
            if (resBundle == null) {
                return;
            }
            woDevice = resBundle.getParcelable("param1");
            initView();
        }
    }


}
