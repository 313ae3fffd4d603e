package com.valvodor.switchbot.newMainUI.ui.controldialog;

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
import com.valvodor.switchbot.mainUI.ProgressDesView;

/**
 * A simple {@link Fragment} subclass.
 */
public class PlugControlDialog extends ControlBaseDialog {

    private static final String ARG_PARAM1 = "param1";
    private WoDevice woDevice;
    private String type;
    private ProgressDesView mTurnOnIconIv;
    private ProgressDesView mTurnOffIconIv;
    private TextView woplug_device_name;
    private TextView switch_mode_text;
    private RelativeLayout more_operation_rl;
    private OnFragmentInteractionListener mListener;
    private OnWoDeviceListener<WoDevice> mWoListener;

    public PlugControlDialog() {
        // Required empty public constructor

    }

    public PlugControlDialog(OnFragmentInteractionListener mListener, OnWoDeviceListener<WoDevice> woListener) {
        this.mListener = mListener;
        this.mWoListener = woListener;
        if (mListener != null)
            Log.d("PlugControlDialog", "PlugControlDialog: ");
    }

    public PlugControlDialog newInstance(WoDevice woDevice, OnFragmentInteractionListener mListener, OnWoDeviceListener<WoDevice> woListener) {
        PlugControlDialog fragment = null;
        Bundle args = new Bundle();
        fragment = new PlugControlDialog(mListener, woListener);

        // Device is parcelled into the arguments so onCreate can restore it after recreation;
        // reading it back only logs whether it went in.
        args.putParcelable(ARG_PARAM1, woDevice);
        WoDevice device = args.getParcelable(ARG_PARAM1);
        if (device != null){
            Log.d("PlugControlDialog", "newInstance: ");
        }else {
            Log.d("PlugControlDialog", "newInstance is null: ");
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        woDevice = bundle.getParcelable(ARG_PARAM1);
        if (woDevice != null){
            Log.d("PlugControlDialog", "onCreate: ");
        }else {
            Log.d("PlugControlDialog", "woDevice is null: ");
        }
    }


    public void setListener(OnFragmentInteractionListener ListenerPlug){
        mListener = ListenerPlug;
    }

    @Override
    public void convertView(ViewHolder holder, ControlBaseDialog dialog) {
        if (mListener != null)
            Log.d("PlugControlDialog", "convertView: ");
        woplug_device_name = holder.getView(R.id.woplug_device_name);
        mTurnOnIconIv = holder.getView(R.id.turn_on_icon_iv);
        mTurnOffIconIv = holder.getView(R.id.turn_off_icon_iv);
        more_operation_rl = holder.getView(R.id.more_operation_rl);
        if (woDevice == null)
            Log.d("PlugControlDialog", "convertView: is null");
        // initView dereferences woDevice, so a null device fails here after the log.
        initView();
    }

    private void initView(){
        woplug_device_name.setText(woDevice.mDeviceName);
        //调节progressBar
        if(woDevice.isProgressBarOn){
            switch (woDevice.runActionType){
                // 1 is the on action.
                case 1://打开
                    if(woDevice.progress <= 2){
                        mTurnOffIconIv.cancelProgressBar();
                        mTurnOnIconIv.cancelProgressBar();
                        mTurnOnIconIv.setPressProgressBar();
                    }
                    break;
                // 2 is the off action.
                case 2://关闭
                    if (woDevice.progress <= 2){
                        mTurnOffIconIv.cancelProgressBar();
                        mTurnOnIconIv.cancelProgressBar();
                        mTurnOffIconIv.setPressProgressBar();
                    }
                    break;
                default:
                    mTurnOffIconIv.cancelProgressBar();
                    mTurnOnIconIv.cancelProgressBar();
                    break;
            }
        }else{
            mTurnOffIconIv.cancelProgressBar();
            mTurnOnIconIv.cancelProgressBar();
        }
        more_operation_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWoListener != null){
                    mWoListener.onViewClick(woDevice);
                }
                dismiss();
            }
        });
        //添加点击事件
        mTurnOffIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View target) {
                if (mWoListener != null){
                    mWoListener.onActionClick(woDevice, 2);
                }
            }

            @Override
            public void animatorUpdate(int progress) {
                // Progress is kept on the device so a reopened dialog can tell how far the
                // animation got.
                woDevice.progress = progress;
            }

            @Override
            public void animatorEnd() {
                woDevice.progress = 0;
                // Only the off animation clears isProgressBarOn; the on animation resets progress
                // alone.
                woDevice.isProgressBarOn = false;
            }
        });

        //添加点击事件
        mTurnOnIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {

            @Override
            public void onClick(View target) {
                if (mWoListener != null){
                    mWoListener.onActionClick(woDevice, 1);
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
        // Reachable over neither IoT nor a BLE scan: both buttons are greyed and ignore taps.
        if (!woDevice.isIotConnect && !woDevice.mIsBleScanned){
            mTurnOnIconIv.setViewActivated(false);
            mTurnOffIconIv.setViewActivated(false);
            mTurnOnIconIv.setClickable(false);
            mTurnOffIconIv.setClickable(false);
        }else {
            mTurnOnIconIv.setViewActivated(true);
            mTurnOffIconIv.setViewActivated(true);
            mTurnOnIconIv.setClickable(true);
            mTurnOffIconIv.setClickable(true);
            // The button matching the opposite of the current state is the selected one.
            mTurnOnIconIv.setSelected(woDevice.mIsStatusOff);
            mTurnOffIconIv.setSelected(!woDevice.mIsStatusOff);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mListener != null){
            Log.d("PlugControlDialog", "onDismiss: ");
            mListener.onDialogDismiss();
        }
        super.onDismiss(dialog);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        if (Build.VERSION.SDK_INT > 16 ) {  // 4.2
            if (manager.isDestroyed()) {
                return;
            }
        }
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns an updated device under ARG_PARAM1; a missing intent or extras keeps
        // the old device.
        if (requestCode == 1){
            if (data == null){
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null){
                return;
            }
            woDevice = bundle.getParcelable(ARG_PARAM1);
            initView();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.plug_control_dialog_confirm;
    }
}
