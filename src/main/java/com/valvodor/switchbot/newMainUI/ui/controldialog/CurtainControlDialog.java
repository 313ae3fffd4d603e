package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.mainUI.ProgressDesView;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

/**
 * Control dialog for one curtain: open, stop and close buttons, plus entry points to settings and
 * more operations. The device is read from the "param1" argument.
 */
public class CurtainControlDialog extends ControlBaseDialog {

    private static final String TAG = "CurtainControlDialog";
    private WoDevice woDevice;

    private WoCurtainDevice woCurtainDevice;

    private TextView wocurtain_device_name;
    private RelativeLayout curtain_bg,more_operation_rl, ic_curtain_control_rl;
    private ProgressDesView mButtongIconIv, mTurnOpenIconIv, mTurnCloseIconIv;
    private OnFragmentInteractionListener mListener;
    private TextView set_now_text,tv_take_photo;

    private String type;
    private PopupWindow popupWindow;
    private Button set_now;
    private boolean isCanControl = false;

    private OnWoDeviceListener<WoDevice> mWoListener;

    public CurtainControlDialog() {
    }

    public CurtainControlDialog(OnFragmentInteractionListener mListener, OnWoDeviceListener<WoDevice> listener) {
        this.mWoListener = listener;
        this.mListener = mListener;
    }

    /**
     * Creating the dialog through this constructor calls onDialogDismiss on the listener at once,
     * before anything is shown.
     */
    public CurtainControlDialog(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
        if (mListener != null) {
            Log.d(TAG, "CurtainControlDialog: ");
            mListener.onDialogDismiss();
        }
    }

    public CurtainControlDialog newInstance(Device device, OnFragmentInteractionListener listener) {

        Bundle args = new Bundle();
        CurtainControlDialog fragment = new CurtainControlDialog(listener);
        args.putParcelable("param1", (WoDevice) device.getData());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argus = getArguments();
        if (argus == null) return;
        // woDevice stays null when "param1" is absent. convertView then binds the views but sets
        // no listeners.
        woDevice = argus.getParcelable("param1");
        if (woDevice != null) {
            try {
                woCurtainDevice = new WoCurtainDevice(woDevice);
            } catch (Exception e) {
                e.printStackTrace();
                WoUtils.logInstalBugAndFirebase("CurtainControlDialog_woDevice_Exception:"+e);
                WoUtils.logInstalBugAndFirebase("CurtainControlDialog_woDevice:"+woDevice.toString());
                // The second construction runs after both log lines. If it throws again, the
                // exception leaves onCreate.
                woCurtainDevice = new WoCurtainDevice(woDevice);
            }
        } else {
            Log.d(TAG, "woDevice is null: ");
        }
    }
    public void setListener(OnFragmentInteractionListener listener) {
        this.mListener = listener;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.curtain_dialog_confirm;
    }

    @Override
    public void convertView(ViewHolder holder, ControlBaseDialog dialog) {
        mTurnOpenIconIv = (ProgressDesView)holder.getView(R.id.turn_open_icon_iv);
        mTurnCloseIconIv = (ProgressDesView)holder.getView(R.id.turn_close_icon_iv);
        mButtongIconIv = (ProgressDesView)holder.getView(R.id.device_icon_iv);
        wocurtain_device_name = (TextView)holder.getView(R.id.wocurtain_device_name);
        more_operation_rl = (RelativeLayout)holder.getView(R.id.more_operation_rl);
        set_now_text = (TextView)holder.getView(R.id.set_now);
        ic_curtain_control_rl = (RelativeLayout)holder.getView(R.id.ic_curtain_control_rl);
        tv_take_photo = (TextView)holder.getView(R.id.tv_take_photo);
        set_now = (Button)holder.getView(R.id.set_now);
        curtain_bg = (RelativeLayout)holder.getView(R.id.curtain_bg);
        // With no device, the views keep their layout defaults and no click handlers are attached.
        if (woDevice == null) {
            Log.d(TAG, "convertView: is null");
            return;
        }
        initView();
    }

    private void initView() {
        // Looks up the stored record by MAC. A null result is treated like an unchanged device in
        // the role check below.
        RemoteDeviceRoomDatabase remoteDeviceRoomDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext());
        WoBasicDevice woBasicDevice = remoteDeviceRoomDatabase.useWoDeviceDataDao().getWoBasicDevice(woCurtainDevice.mDeviceMac);

        wocurtain_device_name.setText(woCurtainDevice.mDeviceName);

        Log.d(TAG, "initView: " + woDevice.isProgressBarOn);
        Log.d(TAG, "initView -1: " + woDevice.progress);
        // isCanControl still holds the value from the previous initView pass. On the first pass it
        // is false, so all three progress bars are cancelled.
        if (isCanControl && woDevice.isProgressBarOn) {
            // 0 = stop (middle button), 1 = open, 2 = close
            switch (woDevice.runActionType) {
                // Every case cancels all three bars first, so at most one button shows progress.
                case 1:
                    mTurnOpenIconIv.cancelProgressBar();
                    mButtongIconIv.cancelProgressBar();
                    mTurnCloseIconIv.cancelProgressBar();
                    mTurnOpenIconIv.setPressProgressBar();
                    break;
                case 0:
                    mTurnOpenIconIv.cancelProgressBar();
                    mButtongIconIv.cancelProgressBar();
                    mTurnCloseIconIv.cancelProgressBar();
                    mButtongIconIv.setPressProgressBar();
                    break;
                case 2:
                    mTurnOpenIconIv.cancelProgressBar();
                    mButtongIconIv.cancelProgressBar();
                    mTurnCloseIconIv.cancelProgressBar();
                    mTurnCloseIconIv.setPressProgressBar();
                    break;
                default:
                    mTurnOpenIconIv.cancelProgressBar();
                    mButtongIconIv.cancelProgressBar();
                    mTurnCloseIconIv.cancelProgressBar();
                    break;
            }
        } else {
            mTurnOpenIconIv.cancelProgressBar();
            mButtongIconIv.cancelProgressBar();
            mTurnCloseIconIv.cancelProgressBar();
        }
        // The dialog is dismissed before the settings callback runs, so onDismiss fires first.
        set_now_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mWoListener != null) {
                    mWoListener.onSettingClick(woDevice);
                }
            }
        });
        more_operation_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWoListener != null) {
                    mWoListener.onViewClick(woDevice);
                }
                dismiss();
            }
        });
        curtain_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        mButtongIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanControl) {
                    Log.d(TAG, "onClick: ");
                    if (mWoListener != null) {
                        mWoListener.onActionClick(woDevice, 0);
                    }
                }
            }

            // Each button's animation writes its progress into woDevice.progress and resets it to
            // 0 when it ends.
            @Override
            public void animatorEnd() {
                Log.d(TAG, "animatorEnd: ");
                woDevice.progress = 0;
            }

            @Override
            public void animatorUpdate(int progress) {
                Log.d(TAG, "animatorUpdate: ");
                woDevice.progress = progress;
            }
        });

        mTurnOpenIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanControl && mWoListener != null) {
                    mWoListener.onActionClick(woDevice, 1);
                }
            }

            @Override
            public void animatorEnd() {
                woDevice.progress = 0;
            }

            @Override
            public void animatorUpdate(int progress) {
                woDevice.progress = progress;
            }
        });

        mTurnCloseIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanControl && mWoListener != null) {
                    mWoListener.onActionClick(woDevice, 2);
                }

            }

            @Override
            public void animatorEnd() {
                woDevice.progress = 0;
            }

            @Override
            public void animatorUpdate(int progress) {
                woDevice.progress = progress;
            }
        });

        // && binds tighter than ||. Normal control rules apply when there is no stored record, or
        // when both isMainDevice and inGroup match the stored record.
        if (woBasicDevice == null || woCurtainDevice.isMainDevice == woBasicDevice.isMainDevice && woCurtainDevice.inGroup == woBasicDevice.inGroup) {
            // An uncalibrated curtain shows the calibration prompt and disables all three buttons.
            if (!woDevice.isCalibration) {
                isCanControl = false;
                ic_curtain_control_rl.setVisibility(View.VISIBLE);
                set_now.setText(getResources().getString(R.string.text_curtain_go_to_calibration));
                tv_take_photo.setText(R.string.text_no_calibration);
                mTurnOpenIconIv.setViewActivated(false);
                mButtongIconIv.setViewActivated(false);
                mTurnCloseIconIv.setViewActivated(false);

                mTurnOpenIconIv.setClickable(false);
                mButtongIconIv.setClickable(false);
                mTurnCloseIconIv.setClickable(false);
            } else {
                ic_curtain_control_rl.setVisibility(View.GONE);
                isCanControl = true;
                // Buttons are enabled only when the device was found by BLE scan or is connected
                // over IoT. isCanControl is true either way.
                if(woDevice.mIsBleScanned || woDevice.isIotConnect){
                    mTurnOpenIconIv.setViewActivated(true);
                    mButtongIconIv.setViewActivated(true);
                    mTurnCloseIconIv.setViewActivated(true);

                    mTurnOpenIconIv.setClickable(true);
                    mButtongIconIv.setClickable(true);
                    mTurnCloseIconIv.setClickable(true);

                } else {
                    mTurnOpenIconIv.setViewActivated(false);
                    mButtongIconIv.setViewActivated(false);
                    mTurnCloseIconIv.setViewActivated(false);

                    mTurnOpenIconIv.setClickable(false);
                    mButtongIconIv.setClickable(false);
                    mTurnCloseIconIv.setClickable(false);
                }
            }
        } else {
            // The stored main/group role differs from this device, so control is blocked and the
            // change alert is shown.
            isCanControl = false;
            ic_curtain_control_rl.setVisibility(View.VISIBLE);
            set_now.setText(getResources().getString(R.string.set_now));
            tv_take_photo.setText(R.string.text_alert_device_change);
            mTurnOpenIconIv.setViewActivated(false);
            mButtongIconIv.setViewActivated(false);
            mTurnCloseIconIv.setViewActivated(false);

            mTurnOpenIconIv.setClickable(false);
            mButtongIconIv.setClickable(false);
            mTurnCloseIconIv.setClickable(false);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mListener != null) {
            Log.d(TAG, "onDismiss: ");
            mListener.onDialogDismiss();
            // The listener receives the curtain wrapper, not woDevice.
            mListener.updateDeiceInfoview(woCurtainDevice);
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
        // Request code 1 is handled only when data is non-null. The parcel is cast straight to WoCurtainDevice,
        // unlike onCreate, which wraps it.
        if (requestCode == 1 && data != null) {
            Bundle args = data.getExtras();
            if (args == null) return;
            woDevice = args.getParcelable("param1");
            if (woDevice != null) {
                woCurtainDevice = (WoCurtainDevice)woDevice;
                Log.d(TAG, "onCreate: "+woCurtainDevice.getPercent());
                initView();
            } else {
                Log.d(TAG, "woDevice is null: ");
            }
        }
    }
}
