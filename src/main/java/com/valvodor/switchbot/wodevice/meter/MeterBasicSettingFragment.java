package com.valvodor.switchbot.wodevice.meter;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Settings screen for a meter device. Every change is sent through mActivity.onFragmentInteraction
 * with an integer action code, and this class never interprets those codes. mWoDevice is read
 * directly by the dialogs and handlers below, so replacing it in a callback changes what later
 * actions send.
 */
public class MeterBasicSettingFragment extends SettingBasicFragment implements IOnBackPressed {
    private static final String TAG = "SensorBasicSettingFra";
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    protected static final String ARG_PARAM4 = "param4";
    protected static final String ARG_PARAM5 = "param5";
    private boolean mFirst = true;
    @BindView(R.id.name_edit_iv)
    AppCompatImageView mNameEditIv;
    @BindView(R.id.name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.name_cardView)
    CardView mNameCardView;
    @BindView(R.id.setting_list_cardView)
    CardView mSettingListCardView;
    @BindView(R.id.setting_test_cardView)
    CardView mSettingTestCardView;
    @BindView(R.id.setting_version_cardView)
    CardView mSettingVersionCardView;
    @BindView(R.id.setting_delete_cardView)
    CardView mSettingDeleteCardView;
    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    @BindView(R.id.alert_condtion_view)
    TextViewSettingItemView mAlertCondtionView;
    @BindView(R.id.setting_pair_hub_view)
    TextViewSettingItemView mSettingPairHubView;
    @BindView(R.id.setting_data_interval_view)
    TextViewSettingItemView mSettingDataIntervalView;
    @BindView(R.id.setting_data_update_view)
    TextViewSettingItemView mSettingDataUpdateView;
    @BindView(R.id.setting_clear_data_view)
    TextViewSettingItemView mSettingClearDataView;
    @BindView(R.id.setting_unit_view)
    TextViewSettingItemView mSettingUnitView;
    @BindView(R.id.setting_delete_view)
    TextViewSettingItemView mSettingDeleteView;
    @BindView(R.id.bot_icon_iv)
    AppCompatImageView mBotIconIv;
    @BindView(R.id.caliration_view)
    TextViewSettingItemView mCalirationView;
    @BindView(R.id.version_view)
    TextViewSettingItemView mVersionView;
    Unbinder unbinder;

    /**
     * Only ARG_PARAM1 is ever written. onCreate reads it back, and the other ARG_PARAM keys are
     * not read here.
     */
    public static MeterBasicSettingFragment newInstance(WoDevice param1) {
        MeterBasicSettingFragment fragment = new MeterBasicSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            // If there are no arguments, mWoDevice keeps whatever value the base class holds.
            // initView dereferences it right away, so callers should always go through
            // newInstance.
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_meter_basic_setting, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initListener();
        // initListener runs before initView, which is harmless because the listeners only read
        // mWoDevice when clicked. Both must run after ButterKnife.bind, or the bound views are
        // still null.
        initView();
        try {
            // A missing activity or action bar only skips setting the title. The
            // NullPointerException is caught so the view is still returned.
            Objects.requireNonNull(getActivity());
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            Objects.requireNonNull(getActivity());
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_setting);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is left empty on purpose, so the fragment adds no menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    private void initListener() {
        mVersionView.setOnSettingItemListener(v -> mActivity.onFragmentInteraction(5,
                null, null));
        mSettingDeleteView.setOnSettingItemListener(v -> new MaterialDialog.Builder(getActivity())
                .title(R.string.title_alert)
                .content(R.string.text_confirm_delete)
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> {
                    mActivity.onFragmentInteraction(16);
                })
                .show());
        // The alert dialog opens only after action 24 succeeds. It is then built from the device
        // returned in the callback, not from the device that was sent. On failure nothing is
        // shown.
        mAlertCondtionView.setOnSettingItemListener(v -> mActivity.onFragmentInteraction(24, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String response, WoDevice woDevice) {
                mWoDevice = woDevice;
                Logger.i(TAG, mWoDevice.isTemperatureBetweenAble + ";isTemperatureAlertHighAble:" + mWoDevice.isTemperatureAlertHighAble + ";isTemperatureAlertLowAble;" + mWoDevice.isTemperatureAlertLowAble);
                Logger.i(TAG, mWoDevice.isHumidityBetweenAble + "temperatureAlertLow:" + mWoDevice.temperatureAlertLow + ";temperatureAlertHigh;" + mWoDevice.temperatureAlertHigh);
                showAlertDialog();
            }

            @Override
            public void fail(int type, int errorCode) {

            }

        }));
        mCalirationView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                // Calibration follows the same pattern: action 41 must succeed, and the returned
                // device replaces mWoDevice before the dialog opens.
                mActivity.onFragmentInteraction(41, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String response, WoDevice woDevice) {
                        mWoDevice = woDevice;
                        showCalibrationDialog();
                    }

                    @Override
                    public void fail(int type, int errorCode) {

                    }
                });
            }
        });

        mSettingUnitView.setOnSettingItemListener(v -> {
            new MaterialDialog.Builder(getActivity())
                    .items("F", "C")
                    .itemsCallbackSingleChoice(1, (dialog, itemView, which, text) -> {
                        Log.i(TAG, "which:" + which);
                        // mWoDevice is changed before action 27 is sent, and the result callbacks
                        // are empty. So if the send fails, the local flag keeps the new unit
                        // anyway.
                        mWoDevice.isTemperatureUnitF = which == 0;
                        mActivity.onFragmentInteraction(27, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                            @Override
                            public void success(String response, WoDevice woDevice) {

                            }

                            @Override
                            public void fail(int type, int errorCode) {

                            }
                        });
                        return false;
                    }).show();

        });

        mSettingDataIntervalView.setOnSettingItemListener(v -> {
            // Action 32 acts as a gate: the input dialog opens only on success. The returned data
            // is ignored, and the prefill comes from the current mWoDevice.
            mActivity.onFragmentInteraction(32, "", null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                @Override
                public void success(String response, WoDevice data) {
                    new MaterialDialog.Builder(getActivity()).inputType(InputType.TYPE_CLASS_NUMBER).input("" + mWoDevice.historyInterval, "" + mWoDevice.historyInterval, (dialog, input) -> {
                        if (TextUtils.isEmpty(input.toString())) {
                            return;
                        }
                        // Empty input and anything that is not all digits, including a minus sign,
                        // are silently dropped. Input like "007" parses to 7. A digit string too
                        // large for an int makes parseInt throw.
                        if (!TextUtils.isDigitsOnly(input.toString())) {
                            return;
                        }
                        mWoDevice.historyInterval = Integer.parseInt(input.toString());
                        mActivity.onFragmentInteraction(28, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                            @Override
                            public void success(String response, WoDevice woDevice) {

                            }

                            @Override
                            public void fail(int type, int errorCode) {

                            }
                        });
                    }).show();
                }

                @Override
                public void fail(int type, int errorCode) {

                }
            });

        });

        mSettingDataUpdateView.setOnSettingItemListener(v -> {
            mActivity.onFragmentInteraction(36, "", null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                @Override
                public void success(String response, WoDevice data) {
                    // input is "temperature,humidity,interval" separated by commas
                    new MaterialDialog.Builder(getActivity()).input("\u6e29\u5ea6\uff0c\u6e7f\u5ea6\uff0c\u65f6\u95f4", data.updateTemperatureAmp + "," + data.updateHumidityAmp + "," + data.updateIntervalAmp, (dialog, input) -> {
                        String text = input.toString();
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        String[] values = text.split(",");
                        // Fewer than three fields are ignored, and fields beyond the third are
                        // dropped, so "1,2,60,9" behaves like "1,2,60". Each field must be digits
                        // only: a space after a comma or an empty field fails the check, so
                        // nothing is written or sent.
                        if (values.length < 3) {
                            return;
                        }
                        if (!TextUtils.isEmpty(values[0]) && !TextUtils.isEmpty(values[1]) && !TextUtils.isEmpty(values[2])
                                && TextUtils.isDigitsOnly(values[0]) && TextUtils.isDigitsOnly(values[1]) && TextUtils.isDigitsOnly(values[2])) {
                            mWoDevice.updateTemperatureAmp = Integer.parseInt(values[0]);
                            mWoDevice.updateHumidityAmp = Integer.parseInt(values[1]);
                            mWoDevice.updateIntervalAmp = Integer.parseInt(values[2]);
                            mActivity.onFragmentInteraction(35, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                                @Override
                                public void success(String response, WoDevice woDevice) {

                                }

                                @Override
                                public void fail(int type, int errorCode) {

                                }
                            });
                        }
                    }).show();
                }

                @Override
                public void fail(int type, int errorCode) {

                }
            });

        });

        mSettingClearDataView.setOnSettingItemListener(v -> {
            mActivity.onFragmentInteraction(30, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                @Override
                public void success(String response, WoDevice woDevice) {

                }

                @Override
                public void fail(int type, int errorCode) {

                }
            });
        });

        mSettingPairHubView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                // Without an IoT connection only a message is shown and action 40 is not sent.
                // initView also disables this item in that case.
                if (!mWoDevice.isIotConnect){
                    showMessage(R.string.text_meter_alert_hub_unavailable);
                    return;
                }
                mActivity.onFragmentInteraction(40, "", null);
            }
        });
    }

    private void initView() {
        mNameTv.setText(mWoDevice.mDeviceName);
        // The cloud-service label comes from the local flag stored per MAC address, not from the
        // device object.
        if (LocalData.getInstance(getActivity()).isMeterCloudService(mWoDevice.mDeviceMac)) {
            mSettingPairHubView.setValue(getString(R.string.cloud_service_enable));
        } else {
            mSettingPairHubView.setValue(getString(R.string.cloud_service_disable));
        }

        if (!mWoDevice.isIotConnect){
            mSettingPairHubView.setEnabled(false);
        }

        // These items are disabled only when the device is neither seen by Bluetooth scan nor
        // connected through IoT. Delete, unit, interval and update stay enabled in that case.
        if (!mWoDevice.mIsBleScanned && !mWoDevice.isIotConnect) {
            mSettingClearDataView.setEnabled(false);
            mAlertCondtionView.setEnabled(false);
            mVersionView.setEnabled(false);
            mCalirationView.setEnabled(false);
        }
    }

    private void showCalibrationDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        MeterDialogCalibrationFragment fragment = MeterDialogCalibrationFragment.newInstance(1, false);
        // updateData and setDialogCallBack are called after show has committed the transaction.
        // The dialog fragment must therefore accept data and a callback after it is shown. The tag
        // is the same one the rename and alert dialogs use.
        fragment.show(ft, "fragment_edit_name");
        fragment.updateData(mWoDevice);
        fragment.setDialogCallBack(new MeterDialogCalibrationFragment.DialogCallBack() {
            @Override
            public void setTemperatureCalibration(WoDevice data) {
                // The data argument is ignored and mWoDevice is sent instead. This assumes the
                // dialog changed the same object it was given through updateData.
                mActivity.onFragmentInteraction(33, mWoDevice.mDeviceName, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String response, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int type, int errorCode) {

                    }
                });
            }

            @Override
            public void setHumidityCalibration(WoDevice data) {
                mActivity.onFragmentInteraction(34, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String response, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int type, int errorCode) {

                    }
                });
            }

            @Override
            public void cancel() {
            }
        });
    }
    final void showAlertDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        MeterDialogAlertDesiredFragmentV2 fragment = MeterDialogAlertDesiredFragmentV2.newInstance(1, false);
        fragment.show(ft, "fragment_edit_name");
        fragment.updateData(mWoDevice);
        fragment.setDialogCallBack(new MeterDialogAlertDesiredFragmentV2.DialogCallBack() {
            @Override
            public void setTemperatureAlert(WoDevice woDevice) {
                // The temperature path sends mWoDevice unchanged. The humidity path below first
                // replaces mWoDevice with the dialog's object.
                mActivity.onFragmentInteraction(25, mWoDevice.mDeviceName, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String response, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int type, int errorCode) {

                    }
                });
            }

            @Override
            public void setHumidityAlert(WoDevice woDevice) {
                mWoDevice = woDevice;
                Logger.i(TAG, mWoDevice.isTemperatureBetweenAble + ";isTemperatureAlertHighAble:" + mWoDevice.isTemperatureAlertHighAble + ";isTemperatureAlertLowAble;" + mWoDevice.isTemperatureAlertLowAble);
                Logger.i(TAG, mWoDevice.isHumidityBetweenAble + "temperatureAlertLow:" + mWoDevice.temperatureAlertLow + ";temperatureAlertHigh;" + mWoDevice.temperatureAlertHigh);
                mActivity.onFragmentInteraction(26, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String response, WoDevice woDevice) {
                    }

                    @Override
                    public void fail(int type, int errorCode) {

                    }
                });
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the ButterKnife bindings so the views are not kept alive after the view is
        // destroyed. A view callback that arrives later would find null fields.
        unbinder.unbind();
    }

    Toast mToast;

    @Override
    public void showMessage(String msg) {
        // A single Toast is reused, so rapid messages replace each other's text instead of queuing
        // several toasts.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            mToast.setText(msg);
            mToast.show();
        } else {
            mToast.setText(msg);
            mToast.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host activity.
        return false;
    }

    @OnClick(R.id.name_tv)
    public void onMNameTvClicked() {
    }

    @OnClick(R.id.name_edit_iv)
    public void onMNameEditIvClicked() {
        final String[] sensorNameArray = getResources().getStringArray(R.array.meter_device_type);
        // The rename dialog uses the activity's fragment manager, while the calibration and alert
        // dialogs use the child manager.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        final RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(mWoDevice.mDeviceName, sensorNameArray);
        renameDialogFragment.show(ft, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String name) {
                mActivity.onFragmentInteraction(14, name, null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String response, WoDevice data) {
                        if (renameDialogFragment != null) {
                            renameDialogFragment.dismiss();
                        }
                        // The name is compared before trimming, so " abc" against "abc" still
                        // counts as a change and stores "abc". The alias store, the database and
                        // the label are only updated when action 14 succeeds.
                        if (!mWoDevice.mDeviceName.equals(name)) {
                            LocalData.getInstance(MeterBasicSettingFragment.this.getActivity()).saveAlias(mWoDevice.mDeviceMac, name.trim());
                            mWoDevice.mDeviceName = name.trim();
                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().updateName(mWoDevice.mDeviceMac, mWoDevice.mDeviceName);
                            mNameTv.setText(mWoDevice.mDeviceName);
                        }
                    }


                    @Override
                    public void fail(int type, int errorCode) {
                        // Error code 120 is the only failure shown in the dialog. Any other
                        // failure leaves the dialog open with no feedback.
                        if (renameDialogFragment != null && errorCode == 120) {
                            renameDialogFragment.showNameErrorTv();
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
