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
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener.ResultCallback;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * 温湿度计基础设置
 */
@Deprecated
public class MeterBasicSettingDemoFragment extends SettingBasicFragment implements IOnBackPressed {

    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    protected static final String ARG_PARAM4 = "param4";
    protected static final String ARG_PARAM5 = "param5";
    private static final String TAG = "SensorBasicSettingFra";
    @BindView(R.id.bot_icon_iv)
    AppCompatImageView mBotIconIv;
    @BindView(R.id.name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.name_edit_iv)
    AppCompatImageView mNameEditIv;//名字编辑
    @BindView(R.id.name_cardView)
    CardView mNameCardView;
    @BindView(R.id.alert_title_tv)
    AppCompatTextView mAlertTitleTv;
    @BindView(R.id.temperature_alert_view)
    CheckSettingItemView mTemperatureAlertView;
    @BindView(R.id.temperature_seek_bar)
    RangeSeekBar mTemperatureSeekBar;
    @BindView(R.id.humidity_alert_view)
    CheckSettingItemView mHumidityAlertView;
    @BindView(R.id.humidity_seek_bar)
    RangeSeekBar mHumiditySeekBar;
    @BindView(R.id.set_alert_interval_tv)
    AppCompatTextView mSetAlertIntervalTv;
    @BindView(R.id.calibration_title_tv)
    AppCompatTextView mCalibrationTitleTv;
    @BindView(R.id.calibration_temperature_tv)
    AppCompatTextView mCalibrationTemperatureTv;
    @BindView(R.id.temp_add_iv)
    AppCompatImageView mTempAddIv;
    @BindView(R.id.temp_sub_iv)
    AppCompatImageView mTempSubIv;
    @BindView(R.id.humidity_temperature_tv)
    AppCompatTextView mHumidityTemperatureTv;
    @BindView(R.id.humidity_add_iv)
    AppCompatImageView mHumidityAddIv;
    @BindView(R.id.humidity_sub_iv)
    AppCompatImageView mHumiditySubIv;
    @BindView(R.id.read_data_history_tv)
    AppCompatTextView mReadDataHistoryTv;
    @BindView(R.id.set_history_interval_tv)
    AppCompatTextView mSetHistoryIntervalTv;
    @BindView(R.id.clear_history_data_tv)
    AppCompatTextView mClearHistoryDataTv;
    @BindView(R.id.reset_sensor_tv)
    AppCompatTextView mResetSensorTv;
    @BindView(R.id.read_data_tv)
    AppCompatTextView mReadDataTv;
    @BindView(R.id.container_constraint)
    LinearLayoutCompat mContainerConstraint;
    @BindView(R.id.setting_pin_list_view)
    CheckSettingItemView mSettingPinListView;
    @BindView(R.id.version_view)
    TextViewSettingItemView mVersionView;
    @BindView(R.id.setting_advance_view)
    TextViewSettingItemView mSettingAdvanceView;
    @BindView(R.id.setting_list_cardView)
    CardView mSettingListCardView;
    @BindView(R.id.setting_delete_view)
    TextViewSettingItemView mSettingDeleteView;
    @BindView(R.id.alert_status_tv)
    AppCompatTextView mAlertStatusTv;
    @BindView(R.id.set_unit_view)
    TextViewSettingItemView mSetUnitView;

    @BindView(R.id.offset_temperature_tv)
    AppCompatTextView mOffsetTemperatureTv;
    @BindView(R.id.offset_humidity_tv)
    AppCompatTextView mOffsetHumidityTv;
    @BindView(R.id.calibration_list_cardView)
    CardView mCalibrationListCardView;
    @BindView(R.id.hint_name_tv)
    AppCompatTextView mHintNameTv;


    Toast mToast;
    Unbinder unbinder;

    private boolean mFirst = true;


    public MeterBasicSettingDemoFragment() {
    }

    public static MeterBasicSettingDemoFragment newInstance(WoDevice woDevice) {
        MeterBasicSettingDemoFragment fragment = new MeterBasicSettingDemoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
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
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_meter_basic_setting, container, false);

        // Views must be bound before initListener and initView, since both use the bound fields
        // right away.
        unbinder = ButterKnife.bind(this, view);

        initListener();
        initView();

        // getSupportActionBar returns null when the activity has no action bar; the
        // NullPointerException is caught so view creation still finishes.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_setting);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }

        //更新设备数据
        if (mFirst) {
            mFirst = false;
            mActivity.onFragmentInteraction(24, "", mWoDevice, new ResultCallback() {
                @Override
                public void success(String message, WoDevice woDevice) {
                    // The version item is enabled only after fresh device data arrives.
                    mVersionView.setEnabled(true);
                    mWoDevice = woDevice;
                    // These calls enable the alert switches that initView turned off, so the user
                    // cannot change alerts before real thresholds are loaded.
                    updateHumidityAlert();
                    updateTemperature();
                    mSetUnitView.setValue(mWoDevice.isTemperatureUnitF ? "F" : "C");
                    mAlertStatusTv.setText("是否报警状态:" + woDevice.isTemperatureHighAlert + " " + woDevice.isTemperatureLowAlert
                            + " " + woDevice.isHumidityHighAlert + " " + woDevice.isHumidityLowAlert);
                    // append adds to the existing text. Each successful refresh adds another
                    // ":number;interval" suffix instead of replacing it.
                    mReadDataHistoryTv.append(":" + mWoDevice.historyNumber + ";" + mWoDevice.historyInterval);
                    // Calibration offsets are kept in tenths: a stored 15 is shown as 1.5, and -3
                    // as -0.3.
                    mOffsetHumidityTv.setText(woDevice.calibrationHumidity * 0.1d + "%");
                    mOffsetTemperatureTv.setText(woDevice.calibrationTemp * 0.1d + "");
                }

                @Override
                public void fail(int errorCode, int errorMsgResource) {

                }
            });
        }

        return view;
    }

    private void initListener() {

        mTempAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offset is changed on the shared device object before the request is sent. If
                // the request fails, nothing rolls it back, so the shown value and the object can
                // differ.
                mWoDevice.calibrationTemp = mWoDevice.calibrationTemp + 1;
                mActivity.onFragmentInteraction(33, mWoDevice.mDeviceName, mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {
                        // Both offsets are redrawn from the returned device, so the screen shows
                        // what came back rather than the value set locally.
                        mOffsetHumidityTv.setText(woDevice.calibrationHumidity * 0.1d + "%");
                        mOffsetTemperatureTv.setText(woDevice.calibrationTemp * 0.1d + "");
                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });

        mTempSubIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWoDevice.calibrationTemp = mWoDevice.calibrationTemp - 1;
                mActivity.onFragmentInteraction(33, mWoDevice.mDeviceName, mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {
                        mOffsetHumidityTv.setText(woDevice.calibrationHumidity * 0.1d + "%");
                        mOffsetTemperatureTv.setText(woDevice.calibrationTemp * 0.1d + "");
                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });

        mHumidityAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWoDevice.calibrationHumidity = mWoDevice.calibrationHumidity + 1;
                mActivity.onFragmentInteraction(34, mWoDevice.mDeviceName, mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {
                        mOffsetHumidityTv.setText(woDevice.calibrationHumidity * 0.1d + "%");
                        mOffsetTemperatureTv.setText(woDevice.calibrationTemp * 0.1d + "");
                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });
        mHumiditySubIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWoDevice.calibrationHumidity = mWoDevice.calibrationHumidity - 1;
                mActivity.onFragmentInteraction(34, mWoDevice.mDeviceName, mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {
                        mOffsetHumidityTv.setText(woDevice.calibrationHumidity * 0.1d + "%");
                        mOffsetTemperatureTv.setText(woDevice.calibrationTemp * 0.1d + "");
                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });

        //高级设置
        mSettingAdvanceView.setOnSettingItemListener(v -> mActivity.onFragmentInteraction(0));
        //固件版本
        mVersionView.setOnSettingItemListener(v -> mActivity.onFragmentInteraction(5));

        //删除设备
        mSettingDeleteView.setOnSettingItemListener(v ->
                new MaterialDialog.Builder(getActivity()).
                        title(R.string.title_alert).
                        content(R.string.text_confirm_delete).
                        positiveText(R.string.str_ok).
                        negativeText(R.string.str_cancel).
                        onPositive((dialog, which) ->
                                mActivity.onFragmentInteraction(16)).show());

        //温度报警范围改变
        mTemperatureSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The labels are cleared while dragging so the live value shows instead of a stale
                // "Any"; onStopTrackingTouch puts "Any" back if the thumb ends on a bound.
                mTemperatureSeekBar.setLeftIndicatorText(null);
                mTemperatureSeekBar.setRightIndicatorText(null);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                float rangeMax = view.getMaxProgress();
                float rangeMin = view.getMinProgress();
                float leftNumber = view.getLeftValue();
                float rightNumber = view.getRightValue();
                // Both limits are turned on first, and the checks below turn off whichever thumb
                // rests on a bound. Without this reset, a limit turned off earlier would stay off
                // after its thumb moves back inside the range.
                mWoDevice.isTemperatureAlertLowAble = true;
                mWoDevice.isTemperatureAlertHighAble = true;

                // Temperature thresholds are the thumb values rounded to whole degrees, so 25.6 is
                // stored as 26 and 25.4 as 25.
                mWoDevice.temperatureAlertHigh = Math.round(rightNumber);
                mWoDevice.temperatureAlertLow = Math.round(leftNumber);
                Log.i(TAG, rightNumber + ";" + leftNumber + ";" + mWoDevice.temperatureAlertHigh + ";" + mWoDevice.temperatureAlertLow);
                // A thumb left at the very end of the bar means no upper limit: the high alert is
                // switched off and the label reads "Any" instead of a number. The exact bit
                // comparison only matches when the thumb sits exactly on the bound.
                if (Float.floatToIntBits(rangeMax) == Float.floatToIntBits(rightNumber)) {
                    view.setRightIndicatorText("Any");
                    mWoDevice.isTemperatureAlertHighAble = false;
                }

                // Same rule for the lower end: a left thumb on the minimum turns the low alert off
                // rather than sending that minimum as a threshold.
                if (Float.floatToIntBits(rangeMin) == Float.floatToIntBits(leftNumber)) {
                    view.setLeftIndicatorText("Any");
                    mWoDevice.isTemperatureAlertLowAble = false;
                }

                mActivity.onFragmentInteraction(25, mWoDevice.mDeviceName, mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });

        //湿度报警范围改变
        mHumiditySeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Same as the temperature bar: clear the "Any" labels so the live value shows
                // during the drag.
                mHumiditySeekBar.setLeftIndicatorText(null);
                mHumiditySeekBar.setRightIndicatorText(null);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                float rangeMax = view.getMaxProgress();
                float rangeMin = view.getMinProgress();
                float leftNumber = view.getLeftValue();
                float rightNumber = view.getRightValue();
                mWoDevice.isHumidityAlertHighAble = true;
                mWoDevice.isHumidityAlertLowAble = true;

                // Humidity thresholds are stored as whole percent while the bar works in
                // fractions: a right thumb at 0.655 rounds to 66 here, and updateHumidityAlert
                // divides by 100f to put the thumb back.
                mWoDevice.humidityAlertHigh = Math.round(rightNumber * 100);
                mWoDevice.humidityAlertLow = Math.round(leftNumber * 100);
                Log.i(TAG, rightNumber + ";" + leftNumber + ";" + mWoDevice.humidityAlertHigh + ";" + mWoDevice.humidityAlertLow);
                if (Float.floatToIntBits(rangeMax) == Float.floatToIntBits(rightNumber)) {
                    view.setRightIndicatorText("Any");
                    mWoDevice.isHumidityAlertHighAble = false;
                }

                if (Float.floatToIntBits(rangeMin) == Float.floatToIntBits(leftNumber)) {
                    view.setLeftIndicatorText("Any");
                    mWoDevice.isHumidityAlertLowAble = false;
                }

                mActivity.onFragmentInteraction(26, mWoDevice.mDeviceName, mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });


        mTemperatureAlertView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onButtonStateCheck(CompoundButton btn, boolean isChecked) {
                // Turning the switch enables or disables the bar and sets the enabled flags from
                // the switch and the thumb positions, then resends the current thresholds.
                mTemperatureSeekBar.setEnabled(isChecked);
                mWoDevice.isTemperatureAlertHighAble = isChecked && Float.floatToIntBits(mTemperatureSeekBar.getMaxProgress()) != Float.floatToIntBits(mTemperatureSeekBar.getRightValue());
                mWoDevice.isTemperatureAlertLowAble = isChecked && Float.floatToIntBits(mTemperatureSeekBar.getMinProgress()) != Float.floatToIntBits(mTemperatureSeekBar.getLeftValue());
                mActivity.onFragmentInteraction(25, mWoDevice.mDeviceName, mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {
                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {
                    }
                });
            }

            @Override
            public void onClick(View view) {

            }
        });
        mHumidityAlertView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onButtonStateCheck(CompoundButton btn, boolean isChecked) {
                mHumiditySeekBar.setEnabled(isChecked);
                mWoDevice.isHumidityAlertHighAble = isChecked && Float.floatToIntBits(mHumiditySeekBar.getMaxProgress()) != Float.floatToIntBits(mHumiditySeekBar.getRightValue());
                mWoDevice.isHumidityAlertLowAble = isChecked && Float.floatToIntBits(mHumiditySeekBar.getMinProgress()) != Float.floatToIntBits(mHumiditySeekBar.getLeftValue());
                mActivity.onFragmentInteraction(26, mWoDevice.mDeviceName, mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {
                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {
                    }
                });
            }

            @Override
            public void onClick(View view) {

            }
        });


        mSetUnitView.setOnSettingItemListener(view -> {
            new MaterialDialog.Builder(getActivity())
                    .items("F", "C")
                    .itemsCallbackSingleChoice(
                            1,
                            (dialog1, view1, which, text) -> {
                                Log.i(TAG, "which:" + which);
                                // Index 0 is "F" in the items list above; any other choice means
                                // Celsius. Reordering the items would flip this.
                                if (which == 0) {
                                    mWoDevice.isTemperatureUnitF = true;
                                } else {
                                    mWoDevice.isTemperatureUnitF = false;
                                }
                                mActivity.onFragmentInteraction(27, "", mWoDevice, new ResultCallback() {
                                    @Override
                                    public void success(String message, WoDevice woDevice) {

                                    }

                                    @Override
                                    public void fail(int errorCode, int errorMsgResource) {
                                    }
                                });
                                // Returning false lets the dialog close on selection without
                                // waiting for confirmation.
                                return false;
                            })
                    .show();
        });


        mSetHistoryIntervalTv.setOnClickListener(v -> {
            new MaterialDialog.Builder(getActivity()).
                    inputType(InputType.TYPE_CLASS_NUMBER).
                    input("" + mWoDevice.historyInterval, "0", (dialog, input) -> {
                        if (TextUtils.isEmpty(input.toString())) {
                            return;
                        }

                        // The input type already limits the keyboard to digits; this check also
                        // drops pasted text. Integer.parseInt can still throw on a run of digits
                        // too long for an int.
                        if (!TextUtils.isDigitsOnly(input.toString())) {
                            return;
                        }
                        mWoDevice.historyInterval = Integer.parseInt(input.toString());
                        mActivity.onFragmentInteraction(28, "", mWoDevice, new ResultCallback() {
                            @Override
                            public void success(String message, WoDevice woDevice) {

                            }

                            @Override
                            public void fail(int errorCode, int errorMsgResource) {

                            }
                        });
                    }).show();

        });


        mSetAlertIntervalTv.setOnClickListener(v -> {
            new MaterialDialog.Builder(getActivity()).
                    inputType(InputType.TYPE_CLASS_NUMBER).
                    input("" + mWoDevice.alertInterval * 10, "0", (dialog, input) -> {
                        // Unlike the history interval, there is only an empty check here, so text
                        // that is not digits reaches Integer.parseInt and throws
                        // NumberFormatException.
                        if (TextUtils.isEmpty(input.toString())) {
                            return;
                        }
                        // The value typed is divided by 10 with integer division before it is
                        // stored, so 125 becomes 12 and anything under 10 becomes 0. The field
                        // starts with the stored value multiplied back by 10.
                        mWoDevice.alertInterval = Integer.parseInt(input.toString()) / 10;
                        mActivity.onFragmentInteraction(29, "", mWoDevice, new ResultCallback() {
                            @Override
                            public void success(String message, WoDevice woDevice) {

                            }

                            @Override
                            public void fail(int errorCode, int errorMsgResource) {

                            }
                        });
                    }).show();

        });


        mClearHistoryDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(30, "", mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });

        //恢复出厂设置
        mResetSensorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(31, "", mWoDevice, new ResultCallback() {
                    @Override
                    public void success(String message, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });

        mSettingPinListView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onButtonStateCheck(CompoundButton btn, boolean isChecked) {
                // The pin state is passed as the text "true" or "false", with no device and no
                // callback.
                mActivity.onFragmentInteraction(4, "" + isChecked, null);
            }

            @Override
            public void onClick(View view) {

            }
        });


        mReadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(32, "", null, new ResultCallback<WoDevice>() {
                    @Override
                    public void success(String message, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }
        });

    }

    private void initView() {

        mNameTv.setText(mWoDevice.mDeviceName);
        // The alert switches stay disabled until the first refresh fills in real thresholds.
        mTemperatureAlertView.setEnabled(false);
        mHumidityAlertView.setEnabled(false);
        mTemperatureSeekBar.setLeftIndicatorText("Any");
        mTemperatureSeekBar.setRightIndicatorText("Any");
        mTemperatureSeekBar.setIndicatorTextDecimalFormat("0");
        mHumiditySeekBar.setIndicatorTextDecimalFormat("0%");
        mHumiditySeekBar.setLeftIndicatorText("Any");
        mHumiditySeekBar.setRightIndicatorText("Any");
        // These are starting thumb positions until device data arrives; updateTemperature replaces
        // them.
        mTemperatureSeekBar.setValue(-10, 60);
        // Putting both humidity thumbs on the bounds makes both ends read as "Any" before data
        // loads.
        mHumiditySeekBar.setValue(mHumiditySeekBar.getMinProgress(), mHumiditySeekBar.getMaxProgress());


        mCalibrationTemperatureTv.setText(mWoDevice.temperature + "");
        mHumidityTemperatureTv.setText(mWoDevice.humidity + "");

    }


    private void updateHumidityAlert() {
        mHumidityAlertView.setEnabled(true);
        // setBtCheckNoEvent is used so that setting the switch from device data does not fire
        // onButtonStateCheck and send the same thresholds back to the device.
        mHumidityAlertView.setBtCheckNoEvent(mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble);
        mHumiditySeekBar.setEnabled(mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble);
        // A disabled limit puts its thumb on the bar's bound, which onStopTrackingTouch reads as
        // "Any". This keeps the two directions in step.
        mHumiditySeekBar.setValue(mWoDevice.isHumidityAlertLowAble ? mWoDevice.humidityAlertLow / 100f : mHumiditySeekBar.getMinProgress(),
                mWoDevice.isHumidityAlertHighAble ? mWoDevice.humidityAlertHigh / 100f : mHumiditySeekBar.getMaxProgress());
        Log.i(TAG, "isHumidityAlertLowAble:" + mWoDevice.isHumidityAlertLowAble + ";isHumidityAlertHighAble;" + mWoDevice.isHumidityAlertHighAble);
        Log.i(TAG, "humidityAlertLow:" + mWoDevice.humidityAlertLow + ";humidityAlertHigh;" + mWoDevice.humidityAlertHigh);
    }

    private void updateTemperature() {
        mTemperatureAlertView.setEnabled(true);
        // The bar and switch stay on as long as at least one of the two limits is enabled.
        mTemperatureSeekBar.setEnabled(mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureAlertLowAble);
        mTemperatureAlertView.setBtCheckNoEvent(mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureAlertLowAble);
        mTemperatureSeekBar.setValue(mWoDevice.isTemperatureAlertLowAble ? mWoDevice.temperatureAlertLow : mTemperatureSeekBar.getMinProgress(),
                mWoDevice.isTemperatureAlertHighAble ? mWoDevice.temperatureAlertHigh : mTemperatureSeekBar.getMaxProgress());
        Log.i(TAG, "temperatureAlertLow:" + mWoDevice.temperatureAlertLow + ";temperatureAlertHigh;" + mWoDevice.temperatureAlertHigh);
        Log.i(TAG, "isTemperatureAlertHighAble:" + mWoDevice.isTemperatureAlertHighAble + ";isTemperatureAlertLowAble;" + mWoDevice.isTemperatureAlertLowAble);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        // One Toast is reused, so a new message replaces the one on screen instead of stacking up
        // behind it.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        }
        mToast.setText(message);
        mToast.show();
    }

    @OnClick(R.id.name_edit_iv)
    public void onMNameEditIvClicked() {
        // These names are passed to the rename dialog as hidden names.
        final String[] hideNames = {"Sensor"};
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        RenameDialogFragment fragment = RenameDialogFragment.newInstance(mWoDevice.mDeviceName, hideNames);
        fragment.show(ft, "fragment_edit_name");
        fragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String content) {
                final String deviceName = content;
                mActivity.onFragmentInteraction(14, deviceName, null, new ResultCallback<WoDevice>() {
                    @Override
                    public void success(String message, WoDevice woDevice) {
                        // The alias is saved and the label changed only when the name really
                        // differs. It is compared before trimming, so a name that differs only by
                        // surrounding spaces still gets saved in trimmed form.
                        if (!mWoDevice.mDeviceName.equals(deviceName)) {
                            LocalData.getInstance(getActivity()).saveAlias(mWoDevice.mDeviceMac, deviceName.trim());
                            mWoDevice.mDeviceName = deviceName.trim();
                            mNameTv.setText(mWoDevice.mDeviceName);
                        }
                    }

                    @Override
                    public void fail(int errorCode, int errorMsgResource) {

                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back navigation to the activity.
        return false;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @OnClick(R.id.name_tv)
    public void onMNameTvClicked() {
    }
}
