package com.valvodor.switchbot.wodevice.meter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

/**
 * Edits a meter's temperature and humidity alert limits directly on the WoDevice passed to
 * updateData. Temperature is always stored in Celsius and humidity as an integer percent, whatever
 * the bar displays.
 */
@Deprecated
public class MeterDialogAlertDesiredFragment extends DialogFragment {

    public interface DialogCallBack {
        void cancel();

        void setTemperatureAlert(WoDevice woDevice);

        void setHumidityAlert(WoDevice woDevice);
    }


    private final static String TAG = "AlertDesiredDialogFra";

    Unbinder unbinder;
    @BindView(R.id.humidity_inverse_view)
    CheckSettingItemView mHumidityInverseView;
    @BindView(R.id.temperature_inverse_view)
    CheckSettingItemView mTemperatureInverseView;
    @BindView(R.id.alert_title_tv)
    AppCompatTextView mAlertTitleTv;
    @BindView(R.id.cancel_iv)
    AppCompatImageView mCancelIv;
    @BindView(R.id.temperature_seek_bar)
    RangeSeekBar mTemperatureSeekBar;
    @BindView(R.id.humidity_seek_bar)
    RangeSeekBar mHumiditySeekBar;
    @BindView(R.id.temperature_alert_view)
    CheckSettingItemView mTemperatureAlertView;
    @BindView(R.id.humidity_alert_view)
    CheckSettingItemView mHumidityAlertView;
    @BindView(R.id.confirm_button)
    AppCompatButton mConfirmButton;
    @BindView(R.id.cancel_button)
    AppCompatButton mCancelButton;

    WoDevice mWoDevice;
    @BindView(R.id.guideline3)
    Guideline mGuideline3;
    private DialogCallBack mDialogCallBack;

    /**
     * The product type travels under the "color" key. The arguments are stored but not read back
     * in this class.
     */
    public static MeterDialogAlertDesiredFragment newInstance(int productType, boolean showRainbow) {
        MeterDialogAlertDesiredFragment fragment = new MeterDialogAlertDesiredFragment();
        Bundle args = new Bundle();
        args.putInt("color", productType);
        args.putBoolean("isRainbowShow", showRainbow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.dialog_meter_alert_condition, null);
        unbinder = ButterKnife.bind(this, view);
        // The dialog is neither cancelable nor auto-dismissed, so it closes only through the
        // explicit dismiss calls below.
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(view, false)
                .autoDismiss(false)
                .cancelable(false)
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .build();


        mTemperatureAlertView.setEnabled(true);
        mHumidityAlertView.setEnabled(true);
        // "Any" marks an unset end of the range until the user first drags a thumb.
        mTemperatureSeekBar.setLeftIndicatorText("Any");
        mTemperatureSeekBar.setRightIndicatorText("Any");
        // A unit of 0 means Celsius and any other value means Fahrenheit. This local copy is
        // captured by the confirm handler.
        int unit = (int) SPUtils.get(getContext(), "unit_temperature", 0);
        if (unit == 0) {
            mTemperatureSeekBar.setIndicatorTextDecimalFormat("0°C");
            mTemperatureSeekBar.setValue(-20, 60);
        } else {
            mTemperatureSeekBar.setIndicatorTextDecimalFormat("0°F");
            // In Fahrenheit the bar's range and values are the Celsius limits -20..60 converted,
            // which is -4..140 °F.
            mTemperatureSeekBar.setValue(Utils.celsiusToFahrenheit(-20), Utils.celsiusToFahrenheit(60));
            mTemperatureSeekBar.setRange(Utils.celsiusToFahrenheit(-20), Utils.celsiusToFahrenheit(60));
        }
        mHumiditySeekBar.setIndicatorTextDecimalFormat("0%");
        mHumiditySeekBar.setLeftIndicatorText("Any");
        mHumiditySeekBar.setRightIndicatorText("Any");
        // Humidity defaults to the full bar, with no limit at either end.
        mHumiditySeekBar.setValue(mHumiditySeekBar.getMinProgress(), mHumiditySeekBar.getMaxProgress());

        mTemperatureInverseView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                // Turning on the inverse switch stores the limits as an "between" alert instead of
                // separate low and high alerts.
                boolean alertOn = mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureBetweenAble;
                mWoDevice.isTemperatureAlertLowAble = alertOn && !isChecked;
                mWoDevice.isTemperatureAlertHighAble = alertOn && !isChecked;
                mWoDevice.isTemperatureBetweenAble = alertOn && isChecked;
                mTemperatureSeekBar.setInverseState(isChecked);
            }
        });
        mHumidityInverseView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                boolean alertOn = mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble;
                mWoDevice.isHumidityAlertLowAble = alertOn && !isChecked;
                mWoDevice.isHumidityAlertHighAble = alertOn && !isChecked;
                mWoDevice.isHumidityBetweenAble = alertOn && isChecked;
                mHumiditySeekBar.setInverseState(isChecked);
            }
        });
        mCancelIv.setOnClickListener(v -> {
            if (mDialogCallBack != null) {
                mDialogCallBack.cancel();
            }
            dialog.dismiss();
        });


        // The dialog is dismissed before the values are read, and the callback receives them only
        // if one is set. Both temperature and humidity limits go out in the single
        // setHumidityAlert call, on the same device object.
        mConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (mDialogCallBack != null) {
                if (unit == 0) {
                    mWoDevice.temperatureAlertHigh = WoUtils.roundToFloat(mTemperatureSeekBar.getRightValue(), 0);
                    mWoDevice.temperatureAlertLow = WoUtils.roundToFloat(mTemperatureSeekBar.getLeftValue(), 0);
                } else {
                    // Fahrenheit readings are converted back to Celsius and rounded to whole
                    // degrees. For example, 77.4 °F becomes 25.2 °C and then 25.
                    mWoDevice.temperatureAlertHigh = WoUtils.roundToFloat(Utils.fahrenheitToCelsius(mTemperatureSeekBar.getRightValue()), 0);
                    mWoDevice.temperatureAlertLow = WoUtils.roundToFloat(Utils.fahrenheitToCelsius(mTemperatureSeekBar.getLeftValue()), 0);
                }
                // The bar holds humidity as a fraction, so 0.456 is stored as 46 (%).
                mWoDevice.humidityAlertHigh = Math.round(mHumiditySeekBar.getRightValue() * 100);
                mWoDevice.humidityAlertLow = Math.round(mHumiditySeekBar.getLeftValue() * 100);
                mDialogCallBack.setHumidityAlert(mWoDevice);
            }
        });
        mCancelButton.setOnClickListener(v -> dialog.dismiss());
        mTemperatureSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Dragging clears the "Any" labels so the thumb's actual value is shown.
                mTemperatureSeekBar.setLeftIndicatorText(null);
                mTemperatureSeekBar.setRightIndicatorText(null);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                view.getMaxProgress();
                view.getMinProgress();
                float leftValue = view.getLeftValue();
                float rightValue = view.getRightValue();
                // The unit is read again here rather than taken from onCreateDialog.
                int unit = (int) SPUtils.get(getContext(), "unit_temperature", 0);
                if (unit == 0) {
                    mWoDevice.temperatureAlertHigh = WoUtils.roundToFloat(rightValue, 0);
                    mWoDevice.temperatureAlertLow = WoUtils.roundToFloat(leftValue, 0);
                } else {
                    mWoDevice.temperatureAlertHigh = WoUtils.roundToFloat(Utils.fahrenheitToCelsius(rightValue), 0);
                    mWoDevice.temperatureAlertLow = WoUtils.roundToFloat(Utils.fahrenheitToCelsius(leftValue), 0);
                }
                Logger.i(TAG, "" + rightValue + ";" + leftValue + ";" + mWoDevice.temperatureAlertHigh + ";" + mWoDevice.temperatureAlertLow);
            }
        });
        mHumiditySeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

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
                mWoDevice.humidityAlertHigh = Math.round(rightValue * 100);
                mWoDevice.humidityAlertLow = Math.round(leftValue * 100);
                Logger.i(TAG, "" + rightValue + ";" + leftValue + ";" + mWoDevice.humidityAlertHigh + ";" + mWoDevice.humidityAlertLow);
            }
        });
        mTemperatureAlertView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                mTemperatureSeekBar.setEnabled(isChecked);
                mTemperatureInverseView.setEnabled(isChecked);
                // With the alert on, exactly one mode is active: between when inverse is checked,
                // otherwise low and high together. With the alert off, all three flags clear.
                mWoDevice.isTemperatureAlertLowAble = isChecked && !mTemperatureInverseView.isChecked();
                mWoDevice.isTemperatureAlertHighAble = isChecked && !mTemperatureInverseView.isChecked();
                mWoDevice.isTemperatureBetweenAble = isChecked && mTemperatureInverseView.isChecked();
            }
        });
        mHumidityAlertView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                mHumiditySeekBar.setEnabled(isChecked);
                mHumidityInverseView.setEnabled(isChecked);
                mWoDevice.isHumidityAlertLowAble = isChecked && !mHumidityInverseView.isChecked();
                mWoDevice.isHumidityAlertHighAble = isChecked && !mHumidityInverseView.isChecked();
                mWoDevice.isHumidityBetweenAble = isChecked && mHumidityInverseView.isChecked();
            }
        });
        updateHumidityAlert();
        updateTemperature();
        return dialog;
    }

    /**
     * May be called before or after the dialog exists. Both update methods skip their work until
     * the views are bound, and onCreateDialog repeats them once binding is done.
     */
    public void updateData(WoDevice woDevice) {
        mWoDevice = woDevice;
        updateHumidityAlert();
        updateTemperature();
    }

    /**
     * Pushes the device's humidity flags and limits into the views. It uses setBtCheckNoEvent so
     * the switch listeners don't fire and rewrite the flags being displayed.
     */
    private void updateHumidityAlert() {
        if (mHumidityAlertView != null && mWoDevice != null) {
            Logger.i(TAG, "updateHumidityAlert");
            mHumidityInverseView.setEnabled(mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble);
            mHumidityAlertView.setBtCheckNoEvent(mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble);
            mHumiditySeekBar.setEnabled(mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble);
            // keep the humidity limits inside 1..99 %
            if (mWoDevice.humidityAlertHigh > 99) {
                mWoDevice.humidityAlertHigh = 99;
            }
            if (mWoDevice.humidityAlertLow < 1) {
                mWoDevice.humidityAlertLow = 1;
            }
            // Outside a between alert, an end whose alert flag is off is shown at the bar's
            // extreme. Stored percents are turned into fractions, so 45 becomes 0.45.
            mHumiditySeekBar.setValue((mWoDevice.isHumidityAlertLowAble || mWoDevice.isHumidityBetweenAble) ? ((float) mWoDevice.humidityAlertLow / 100) : mHumiditySeekBar.getMinProgress(), (mWoDevice.isHumidityAlertHighAble || mWoDevice.isHumidityBetweenAble) ? ((float) mWoDevice.humidityAlertHigh / 100) : mHumiditySeekBar.getMaxProgress());
            mHumidityInverseView.setBtCheckNoEvent(mWoDevice.isHumidityBetweenAble);
            mHumiditySeekBar.setInverseState(mWoDevice.isHumidityBetweenAble);
            Logger.i(TAG, "isHumidityAlertLowAble:" + mWoDevice.isHumidityAlertLowAble + ";isHumidityAlertHighAble;" + mWoDevice.isHumidityAlertHighAble);
            Logger.i(TAG, "humidityAlertLow:" + mWoDevice.humidityAlertLow + ";humidityAlertHigh;" + mWoDevice.humidityAlertHigh);
        } else {
            Logger.i(TAG, "mHumidityAlertView == null || mWoDevice == null:" + (mHumidityAlertView == null));
        }
    }

    /**
     * Temperature counterpart of updateHumidityAlert. Limits are clamped to -20..60 °C, written
     * back into the device, and only then converted for display.
     */
    private void updateTemperature() {
        if (mTemperatureAlertView != null && mWoDevice != null) {
            mTemperatureSeekBar.setEnabled(mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureBetweenAble);
            // The main switch, the bar and the inverse switch reflect the low, high and between
            // flags alike.
            mTemperatureAlertView.setBtCheckNoEvent(mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureBetweenAble);
            mTemperatureInverseView.setBtCheckNoEvent(mWoDevice.isTemperatureBetweenAble);
            mTemperatureInverseView.setEnabled(mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureBetweenAble);
            mTemperatureSeekBar.setInverseState(mWoDevice.isTemperatureBetweenAble);

            float rightValue, leftValue;
            int unit = (int) SPUtils.get(getContext(), "unit_temperature", 0);
            if (mWoDevice.temperatureAlertLow < -20) {
                mWoDevice.temperatureAlertLow = -20f;
            }
            if (mWoDevice.temperatureAlertHigh > 60) {
                mWoDevice.temperatureAlertHigh = 60f;
            }
            if (unit == 0) {
                rightValue = mWoDevice.temperatureAlertHigh;
                leftValue = mWoDevice.temperatureAlertLow;
            } else {
                // Display conversion only; the device keeps Celsius. For example, 25 °C is shown
                // as 77 °F.
                rightValue = (float) Utils.celsiusToFahrenheit(mWoDevice.temperatureAlertHigh);
                leftValue = (float) Utils.celsiusToFahrenheit(mWoDevice.temperatureAlertLow);
            }

            mTemperatureSeekBar.setValue((mWoDevice.isTemperatureAlertLowAble || mWoDevice.isTemperatureBetweenAble) ? leftValue : mTemperatureSeekBar.getMinProgress(), (mWoDevice.isTemperatureAlertHighAble || mWoDevice.isTemperatureBetweenAble) ? rightValue : mTemperatureSeekBar.getMaxProgress());
            Logger.i(TAG, "temperatureAlertLow:" + leftValue + ";temperatureAlertHigh;" + rightValue);
            Logger.i(TAG, "isTemperatureAlertHighAble:" + mWoDevice.isTemperatureAlertHighAble + ";isTemperatureAlertLowAble;" + mWoDevice.isTemperatureAlertLowAble);
        } else {
            Logger.i(TAG, "mTemperatureAlertView == null || mWoDevice == null:" + (mTemperatureAlertView == null));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateDialog.
        unbinder.unbind();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    Toast mToast;

    /**
     * Reuses one Toast, so a new message replaces the text of the one already showing. Failures,
     * such as a missing activity, are only printed.
     */
    public void showMessage(int message) {
        try {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), getText(message), Toast.LENGTH_LONG);
            }
            mToast.setText(getText(message));
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int show(androidx.fragment.app.FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 0;
    }
}
