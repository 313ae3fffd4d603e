package com.valvodor.switchbot.wodevice.meter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SPUtils;

import java.text.DecimalFormat;

import static com.valvodor.switchbot.utils.WoUtils.roundToFloat;

public class MeterDialogAlertDesiredFragmentV2 extends DialogFragment {
    private static final String TAG = "AlertDesiredDialogFra";
    @BindView(R.id.alert_title_tv)
    AppCompatTextView mAlertTitleTv;
    @BindView(R.id.cancel_button)
    AppCompatButton mCancelButton;
    @BindView(R.id.confirm_button)
    AppCompatButton mConfirmButton;
    WoDevice mWoDevice;
    Unbinder unbinder;
    @BindView(R.id.appCompatTextView8)
    AppCompatTextView mAppCompatTextView8;
    @BindView(R.id.temp_max_tv)
    AppCompatTextView mTempMaxTv;
    @BindView(R.id.temp_min_tv)
    AppCompatTextView mTempMinTv;
    @BindView(R.id.appCompatTextView13)
    AppCompatTextView mAppCompatTextView13;
    @BindView(R.id.temperature_seek_bar)
    RangeSeekBar mTemperatureSeekBar;
    @BindView(R.id.temp_alert_switch)
    Switch mTempAlertSwitch;
    @BindView(R.id.temperature_reverse_switch)
    Switch mTemperatureReverseSwitch;
    @BindView(R.id.alert_temp_title)
    AppCompatTextView mAlertTempTitle;
    @BindView(R.id.humidity_title_tv)
    AppCompatTextView mHumidityTitleTv;
    @BindView(R.id.humidity_seek_bar)
    RangeSeekBar mHumiditySeekBar;
    @BindView(R.id.humidity_alert_switch)
    Switch mHumidityAlertSwitch;
    @BindView(R.id.humidity_reverse_switch)
    Switch mHumidityReverseSwitch;
    @BindView(R.id.humidity_alert_interval)
    AppCompatTextView mHumidityAlertInterval;
    @BindView(R.id.humidity_cl)
    ConstraintLayout mHumidityCl;
    @BindView(R.id.temp_alert_interval)
    AppCompatTextView mTempAlertInterval;
    @BindView(R.id.temp_cl)
    ConstraintLayout mTempCl;
    @BindView(R.id.alert_humidity_title)
    AppCompatTextView mAlertHumidityTitle;
    @BindView(R.id.content)
    NestedScrollView mContent;

    Toast mToast;
    private DialogCallBack mDialogCallBack;

    private CompoundButton.OnCheckedChangeListener humidityAlertListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mHumiditySeekBar.setEnabled(isChecked);
            mHumidityReverseSwitch.setEnabled(isChecked);
            // Low and high alerts apply only in the normal (outside-range) mode, while the between
            // alert applies only in reversed mode. Turning the main switch off clears all three
            // flags.
            mWoDevice.isHumidityAlertLowAble = isChecked && !mHumidityReverseSwitch.isChecked();
            mWoDevice.isHumidityAlertHighAble = isChecked && !mHumidityReverseSwitch.isChecked();
            mWoDevice.isHumidityBetweenAble = isChecked && mHumidityReverseSwitch.isChecked();
            if (isChecked) {
                // Humidity bar values are fractions, so they are multiplied by 100 to get percent,
                // and the label uses no decimals.
                String interval = range2String(
                        roundToFloat(mHumiditySeekBar.getLeftValue() * 100, 1),
                        roundToFloat(mHumiditySeekBar.getRightValue() * 100, 1),
                        roundToFloat(mHumiditySeekBar.getMinProgress() * 100, 1),
                        roundToFloat(mHumiditySeekBar.getMaxProgress() * 100, 1),
                        "%", mHumidityReverseSwitch.isChecked(), 0);
                mHumidityAlertInterval.setText(interval);
            } else {
                mHumidityAlertInterval.setText("");
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener humidityReverseListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Flipping reverse moves an active alert between the low/high flags and the between
            // flag, so only one mode stays on.
            boolean alertOn = mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble;
            mWoDevice.isHumidityAlertLowAble = alertOn && !isChecked;
            mWoDevice.isHumidityAlertHighAble = alertOn && !isChecked;
            mWoDevice.isHumidityBetweenAble = alertOn && isChecked;
            mHumiditySeekBar.setInverseState(isChecked);
            String interval = range2String(
                    roundToFloat(mHumiditySeekBar.getLeftValue() * 100, 1),
                    roundToFloat(mHumiditySeekBar.getRightValue() * 100, 1),
                    roundToFloat(mHumiditySeekBar.getMinProgress() * 100, 1),
                    roundToFloat(mHumiditySeekBar.getMaxProgress() * 100, 1),
                    "%", mHumidityReverseSwitch.isChecked(), 0);
            mHumidityAlertInterval.setText(interval);
        }
    };

    private CompoundButton.OnCheckedChangeListener tempAlertListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Without a device there is nothing to edit, so the user sees an error toast and the
            // host activity is closed.
            if (mWoDevice == null) {
                showMessage(R.string.error_try_again);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            mTemperatureSeekBar.setEnabled(isChecked);
            mTemperatureReverseSwitch.setEnabled(isChecked);
            mWoDevice.isTemperatureAlertLowAble = isChecked && !mTemperatureReverseSwitch.isChecked();
            mWoDevice.isTemperatureAlertHighAble = isChecked && !mTemperatureReverseSwitch.isChecked();
            mWoDevice.isTemperatureBetweenAble = isChecked && mTemperatureReverseSwitch.isChecked();
            if (isChecked) {
                String interval;
                if ((int) SPUtils.get(getContext(), "unit_temperature", 0) == 0) {
                    interval = range2String(
                            roundToFloat(mTemperatureSeekBar.getLeftValue(), 1),
                            roundToFloat(mTemperatureSeekBar.getRightValue(), 0),
                            roundToFloat(mTemperatureSeekBar.getMinProgress(), 1),
                            roundToFloat(mTemperatureSeekBar.getMaxProgress(), 1),
                            "°C", mTemperatureReverseSwitch.isChecked(), 1);
                } else {
                    interval = range2String(
                            roundToFloat(mTemperatureSeekBar.getLeftValue(), 1),
                            roundToFloat(mTemperatureSeekBar.getRightValue(), 1),
                            roundToFloat(mTemperatureSeekBar.getMinProgress(), 1),
                            roundToFloat(mTemperatureSeekBar.getMaxProgress(), 1),
                            "°F", mTemperatureReverseSwitch.isChecked(), 1);
                }
                mTempAlertInterval.setText(interval);
            } else {
                mTempAlertInterval.setText("");
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener tempReverseListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boolean alertOn = mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureBetweenAble;
            mWoDevice.isTemperatureAlertLowAble = alertOn && !isChecked;
            mWoDevice.isTemperatureAlertHighAble = alertOn && !isChecked;
            mWoDevice.isTemperatureBetweenAble = alertOn && isChecked;
            mTemperatureSeekBar.setInverseState(isChecked);
            String interval;
            if ((int) SPUtils.get(getContext(), "unit_temperature", 0) == 0) {
                interval = range2String(
                        roundToFloat(mTemperatureSeekBar.getLeftValue(), 1),
                        roundToFloat(mTemperatureSeekBar.getRightValue(), 0),
                        roundToFloat(mTemperatureSeekBar.getMinProgress(), 1),
                        roundToFloat(mTemperatureSeekBar.getMaxProgress(), 1),
                        "°C", mTemperatureReverseSwitch.isChecked(), 1);
            } else {
                interval = range2String(
                        roundToFloat(mTemperatureSeekBar.getLeftValue(), 1),
                        roundToFloat(mTemperatureSeekBar.getRightValue(), 1),
                        roundToFloat(mTemperatureSeekBar.getMinProgress(), 1),
                        roundToFloat(mTemperatureSeekBar.getMaxProgress(), 1),
                        "°F", mTemperatureReverseSwitch.isChecked(), 1);
            }
            mTempAlertInterval.setText(interval);
        }
    };

    /**
     * Shorthand that always uses the inverse form with one decimal. min and max are passed as 0
     * only because the inverse branch never reads them.
     */
    private String range2String(double left, double right, String u) {
        return range2String(left, right, 0, 0, u, true, 1);
    }

    /**
     * Builds the alert-interval label shown under a seek bar. thp is the number of decimal places:
     * 0 gives pattern "0", and 1 gives "0.0". When isInverse is true, the alert fires between the
     * thumbs, so the label is "left~right". It is empty when the thumbs coincide within 0.001.
     * When isInverse is false, the alert fires outside the thumbs, so the label lists the
     * uncovered end segments. For example, min 0, max 100, left 30, right 70 and unit "%" give
     * "0%~30%,70%~100%". When both thumbs sit at the ends, the label is empty.
     */
    private String range2String(double left, double right, double min, double max, String u, boolean isInverse, int thp) {
        DecimalFormat df;
        if (thp != 0) {
            StringBuilder format = new StringBuilder("0.");
            while (thp-- > 0) {
                format.append("0");
            }
            df = new DecimalFormat(format.toString());
        } else {
            df = new DecimalFormat("0");
        }
        String r = "";
        if (isInverse) {
            if (Math.abs(left - right) > 0.001) {
                r = df.format(left) + u + "~" + df.format(right) + u;
            }
        } else {
            // Both thumbs at the bar's ends means nothing is excluded, so r stays "".
            if (Math.abs(right - max) < 0.001 && Math.abs(left - min) < 0.001) {
                // whole range selected: no alert interval
            } else if (Math.abs(left - min) < 0.001) {
                r += df.format(right) + u + "~" + df.format(max) + u;
            } else if (Math.abs(right - max) < 0.001) {
                r += df.format(min) + u + "~" + df.format(left) + u;
            } else {
                r += df.format(min) + u + "~" + df.format(left) + u + "," + df.format(right) + u + "~" + df.format(max) + u;
            }
        }
        return r;
    }

    /**
     * The color and rainbow flags are passed through the arguments Bundle so they survive fragment
     * re-creation.
     */
    public static MeterDialogAlertDesiredFragmentV2 newInstance(int deviceColor, boolean isRainbowShow) {
        MeterDialogAlertDesiredFragmentV2 fragment = new MeterDialogAlertDesiredFragmentV2();
        Bundle args = new Bundle();
        args.putInt("color", deviceColor);
        args.putBoolean("isRainbowShow", isRainbowShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = null;
        LayoutInflater inflater = null;
        if (getActivity() != null) {
            builder = new MaterialDialog.Builder(getActivity());
            inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_meter_alert_condition_v2, null);
        unbinder = ButterKnife.bind(this, v);
        // autoDismiss(false) leaves dismissal to the explicit handlers below. cancelable(false)
        // blocks back-press and outside-touch dismissal, so the dialog only closes through the
        // buttons.
        MaterialDialog dialog = builder.customView(v, false).autoDismiss(false).cancelable(false)
                .onPositive((dialog1, which) -> {
                    dialog1.dismiss();
                })
                .onNegative(((dialog1, which) -> {
                    dialog1.dismiss();
                }))
                .build();
        mTempCl.setEnabled(true);
        mHumidityCl.setEnabled(true);
        // "Any" marks a thumb at its end as unbounded. It is cleared once the user starts
        // dragging.
        mTemperatureSeekBar.setLeftIndicatorText("Any");
        mTemperatureSeekBar.setRightIndicatorText("Any");
        // Read once per dialog creation and captured by the confirm lambda. A unit change made
        // while the dialog is open is not seen by confirm.
        int unitType = (int) SPUtils.get(getContext(), "unit_temperature", 0);
        if (unitType == 0) {
            mTemperatureSeekBar.setIndicatorTextDecimalFormat("0°C");
            // The Celsius bar spans -20..60. The Fahrenheit branch sets both the values and the
            // range, so the bar covers the same physical span in °F.
            mTemperatureSeekBar.setValue(-20, 60);
        } else {
            mTemperatureSeekBar.setIndicatorTextDecimalFormat("0°F");
            mTemperatureSeekBar.setValue(Utils.celsiusToFahrenheit(-20), Utils.celsiusToFahrenheit(60));
            mTemperatureSeekBar.setRange(Utils.celsiusToFahrenheit(-20), Utils.celsiusToFahrenheit(60));
        }
        mHumiditySeekBar.setIndicatorTextDecimalFormat("0%");
        mHumiditySeekBar.setLeftIndicatorText("Any");
        mHumiditySeekBar.setRightIndicatorText("Any");
        // Both humidity thumbs start at the ends, which means no alert, until updateHumidityAlert
        // applies the stored values.
        mHumiditySeekBar.setValue(mHumiditySeekBar.getMinProgress(), mHumiditySeekBar.getMaxProgress());
        mTemperatureReverseSwitch.setOnCheckedChangeListener(tempReverseListener);
        mHumidityReverseSwitch.setOnCheckedChangeListener(humidityReverseListener);
        // The dialog is dismissed before the values are copied. Temperatures are always stored in
        // Celsius, so Fahrenheit thumb values are converted back first. Humidity thumbs are
        // fractions from 0 to 1, so they are scaled to whole percent; a thumb at 0.456 stores 46.
        // Only setHumidityAlert is called, and it receives the whole device, temperature fields
        // included.
        mConfirmButton.setOnClickListener(v1 -> {
            dialog.dismiss();
            if (mDialogCallBack != null) {
                if (unitType == 0) {
                    mWoDevice.temperatureAlertHigh = roundToFloat(mTemperatureSeekBar.getRightValue(), 1);
                    mWoDevice.temperatureAlertLow = roundToFloat(mTemperatureSeekBar.getLeftValue(), 1);
                } else {
                    mWoDevice.temperatureAlertHigh = roundToFloat(Utils.fahrenheitToCelsius(mTemperatureSeekBar.getRightValue()), 1);
                    mWoDevice.temperatureAlertLow = roundToFloat(Utils.fahrenheitToCelsius(mTemperatureSeekBar.getLeftValue()), 1);
                }
                mWoDevice.humidityAlertHigh = Math.round(mHumiditySeekBar.getRightValue() * 100);
                mWoDevice.humidityAlertLow = Math.round(mHumiditySeekBar.getLeftValue() * 100);
                mDialogCallBack.setHumidityAlert(mWoDevice);
            }
        });
        mCancelButton.setOnClickListener(button -> dialog.dismiss());
        mTemperatureSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                String interval;
                if ((int) SPUtils.get(getContext(), "unit_temperature", 0) == 0) {
                    interval = range2String(
                            roundToFloat(view.getLeftValue(), 1),
                            roundToFloat(view.getRightValue(), 1),
                            roundToFloat(view.getMinProgress(), 0),
                            roundToFloat(view.getMaxProgress(), 1),
                            "°C", mTemperatureReverseSwitch.isChecked(), 1);
                } else {
                    interval = range2String(
                            roundToFloat(view.getLeftValue(), 1),
                            roundToFloat(view.getRightValue(), 1),
                            roundToFloat(view.getMinProgress(), 1),
                            roundToFloat(view.getMaxProgress(), 1),
                            "°F", mTemperatureReverseSwitch.isChecked(), 1);
                }
                mTempAlertInterval.setText(interval);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The "Any" text is removed when dragging starts, so the thumb then shows its
                // numeric indicator.
                mTemperatureSeekBar.setLeftIndicatorText(null);
                mTemperatureSeekBar.setRightIndicatorText(null);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The thumb values are copied into mWoDevice when a drag ends, so the device
                // already holds them before confirm is pressed. Temperatures are converted to
                // Celsius, and humidity is converted to whole percent.
                view.getMaxProgress();
                view.getMinProgress();
                float leftValue = view.getLeftValue();
                float rightValue = view.getRightValue();
                if ((int) SPUtils.get(getContext(), "unit_temperature", 1) == 0) {
                    mWoDevice.temperatureAlertHigh = roundToFloat(rightValue, 1);
                    mWoDevice.temperatureAlertLow = roundToFloat(leftValue, 1);
                } else {
                    mWoDevice.temperatureAlertHigh = roundToFloat(Utils.fahrenheitToCelsius(rightValue), 1);
                    mWoDevice.temperatureAlertLow = roundToFloat(Utils.fahrenheitToCelsius(leftValue), 1);
                }
                Logger.i(TAG, rightValue + ";" + leftValue + ";" + mWoDevice.temperatureAlertHigh + ";" + mWoDevice.temperatureAlertLow);
            }
        });
        mHumiditySeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                String interval = range2String(
                        roundToFloat(leftValue * 100, 1),
                        roundToFloat(rightValue * 100, 1),
                        roundToFloat(view.getMinProgress() * 100, 1),
                        roundToFloat(view.getMaxProgress() * 100, 1),
                        "%", mHumidityReverseSwitch.isChecked(), 0);
                mHumidityAlertInterval.setText(interval);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                mHumiditySeekBar.setLeftIndicatorText(null);
                mHumiditySeekBar.setRightIndicatorText(null);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                view.getMaxProgress();
                view.getMinProgress();
                float leftValue = view.getLeftValue();
                float rightValue = view.getRightValue();
                // Fraction times 100, rounded: a thumb at 0.304 stores 30.
                mWoDevice.humidityAlertHigh = Math.round(rightValue * 100);
                mWoDevice.humidityAlertLow = Math.round(leftValue * 100);
                Logger.i(TAG, rightValue + ";" + leftValue + ";" + mWoDevice.humidityAlertHigh + ";" + mWoDevice.humidityAlertLow);
            }
        });
        // The main switches get their listeners here, and the reverse switches got theirs above.
        // The update calls that follow set switch states through setBtCheckNoEvent, so none of
        // these listeners fire during setup.
        mTempAlertSwitch.setOnCheckedChangeListener(tempAlertListener);
        mHumidityAlertSwitch.setOnCheckedChangeListener(humidityAlertListener);
        // Both update methods return early while mWoDevice is null. In that case updateData
        // applies the device when it is called later.
        updateHumidityAlert();
        updateTemperature();
        return dialog;
    }

    /**
     * May be called before or after the dialog is built. Each update method returns early until
     * both its layout and the device exist, and onCreateDialog reapplies the device once the views
     * are bound.
     */
    public void updateData(WoDevice woDevice) {
        mWoDevice = woDevice;
        updateHumidityAlert();
        updateTemperature();
    }

    private void updateHumidityAlert() {
        if (mHumidityCl == null || mWoDevice == null) {
            Logger.i(TAG, "mHumidityAlertView == null || mWoDevice == null:" + (mWoDevice == null));
            return;
        }
        Logger.i(TAG, "updateHumidityAlert");
        setBtCheckNoEvent(mHumidityAlertSwitch, humidityAlertListener, mWoDevice.isHumidityAlertLowAble
                || mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble);
        mHumiditySeekBar.setEnabled(mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble);
        mHumidityReverseSwitch.setEnabled(mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble);
        // Clamps stored humidity to 1..99 before it is placed on the bar. The clamped value is
        // also written back into mWoDevice.
        if (mWoDevice.humidityAlertHigh > 99) {
            mWoDevice.humidityAlertHigh = 99;
        }
        if (mWoDevice.humidityAlertLow < 1) {
            mWoDevice.humidityAlertLow = 1;
        }
        setBtCheckNoEvent(mHumidityReverseSwitch, humidityReverseListener, mWoDevice.isHumidityBetweenAble);
        mHumiditySeekBar.setInverseState(mWoDevice.isHumidityBetweenAble);
        // The bar holds fractions, so a stored percent of 45 becomes 0.45. Outside a between
        // alert, a bound whose flag is off is parked at the bar's end, which range2String then
        // treats as "no alert on that side".
        mHumiditySeekBar.setValue((mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityBetweenAble) ? mWoDevice.humidityAlertLow / 100f : mHumiditySeekBar.getMinProgress(),
                (mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble) ? mWoDevice.humidityAlertHigh / 100f : mHumiditySeekBar.getMaxProgress());
        Logger.i(TAG, "isHumidityAlertLowAble:" + mWoDevice.isHumidityAlertLowAble + ";isHumidityAlertHighAble;" + mWoDevice.isHumidityAlertHighAble);
        Logger.i(TAG, "humidityAlertLow:" + mWoDevice.humidityAlertLow + ";humidityAlertHigh;" + mWoDevice.humidityAlertHigh);
    }

    /**
     * Attaching a null listener before setChecked keeps a programmatic update from firing the
     * listener, which would otherwise write the switch state back into mWoDevice's alert flags.
     * The listener is reattached afterwards so later user taps are still handled.
     */
    private void setBtCheckNoEvent(Switch bt, CompoundButton.OnCheckedChangeListener listener, boolean isCheck) {
        bt.setOnCheckedChangeListener(null);
        bt.setChecked(isCheck);
        bt.setOnCheckedChangeListener(listener);
    }

    private void updateTemperature() {
        if (mTempCl == null || mWoDevice == null) {
            Logger.i(TAG, "mTemperatureAlertView == null || mWoDevice == null:" + (mWoDevice == null));
            return;
        }
        mTemperatureSeekBar.setEnabled(mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureBetweenAble);
        mTemperatureReverseSwitch.setEnabled(mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureBetweenAble);
        // The alert switch state comes from the low, high and between flags, while the reverse
        // switch mirrors the between flag.
        setBtCheckNoEvent(mTempAlertSwitch, tempAlertListener, mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureBetweenAble);
        setBtCheckNoEvent(mTemperatureReverseSwitch, tempReverseListener, mWoDevice.isTemperatureBetweenAble);
        mTemperatureSeekBar.setInverseState(mWoDevice.isTemperatureBetweenAble);
        int unitType = (int) SPUtils.get(getContext(), "unit_temperature", 0);
        float temperatureAlertHigh, temperatureAlertLow;
        // Stored temperatures are clamped to the -20..60 °C span that the bar is set up with in
        // onCreateDialog. The clamp happens in Celsius before any Fahrenheit conversion, and the
        // clamped values stay in mWoDevice.
        if (mWoDevice.temperatureAlertLow < -20) mWoDevice.temperatureAlertLow = -20;
        if (mWoDevice.temperatureAlertHigh > 60) mWoDevice.temperatureAlertHigh = 60;
        if (unitType == 0) {
            temperatureAlertHigh = mWoDevice.temperatureAlertHigh;
            temperatureAlertLow = mWoDevice.temperatureAlertLow;
            mTempMinTv.setText(roundToFloat(mTemperatureSeekBar.getMinProgress(), 1) + "°C");
            mTempMaxTv.setText(roundToFloat(mTemperatureSeekBar.getMaxProgress(), 1) + "°C");
        } else {
            // Only the displayed values are converted; mWoDevice keeps Celsius.
            temperatureAlertHigh = (float) Utils.celsiusToFahrenheit(mWoDevice.temperatureAlertHigh);
            temperatureAlertLow = (float) Utils.celsiusToFahrenheit(mWoDevice.temperatureAlertLow);
            mTempMinTv.setText(roundToFloat(mTemperatureSeekBar.getMinProgress(), 1) + "°F");
            mTempMaxTv.setText(roundToFloat(mTemperatureSeekBar.getMaxProgress(), 1) + "°F");
        }
        // As with humidity, a disabled bound is placed at the bar's end so it reads as unbounded.
        mTemperatureSeekBar.setValue((mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureBetweenAble) ? temperatureAlertLow : mTemperatureSeekBar.getMinProgress(),
                (mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureBetweenAble) ? temperatureAlertHigh : mTemperatureSeekBar.getMaxProgress());
        Logger.i(TAG, "temperatureAlertLow:" + temperatureAlertLow + ";temperatureAlertHigh;" + temperatureAlertHigh);
        Logger.i(TAG, "isTemperatureAlertHighAble:" + mWoDevice.isTemperatureAlertHighAble + ";isTemperatureAlertLowAble;" + mWoDevice.isTemperatureAlertLowAble);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateDialog, so the view fields are no
        // longer used after the view is gone.
        unbinder.unbind();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 0;
    }

    public void showMessage(int messageId) {
        try {
            // A single Toast is reused, so repeated messages replace the text instead of queueing.
            // Any exception while showing it is only printed.
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), getText(messageId), Toast.LENGTH_LONG);
            }
            mToast.setText(getText(messageId));
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host implements this to receive the edited device.
     */
    public interface DialogCallBack {
        void setTemperatureAlert(WoDevice targetDevice);

        void setHumidityAlert(WoDevice targetDevice);

        void cancel();
    }
}
