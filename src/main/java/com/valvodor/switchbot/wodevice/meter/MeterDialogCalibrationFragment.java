package com.valvodor.switchbot.wodevice.meter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SPUtils;

import java.util.Locale;

/**
 * Dialog that lets the user nudge temperature and humidity offsets; edits apply straight to the
 * shared WoDevice and are rolled back only by the cancel button.
 */
@Deprecated
public class MeterDialogCalibrationFragment extends DialogFragment {

    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.cancel_iv)
    AppCompatImageView mCancelIv;
    @BindView(R.id.calibration_title_tv)
    AppCompatTextView mCalibrationTitleTv;
    @BindView(R.id.calibration_temperature_tv)
    AppCompatTextView mCalibrationTemperatureTv;
    @BindView(R.id.offset_temperature_tv)
    AppCompatTextView mOffsetTemperatureTv;
    @BindView(R.id.temp_add_iv)
    AppCompatImageView mTempAddIv;
    @BindView(R.id.temp_sub_iv)
    AppCompatImageView mTempSubIv;
    @BindView(R.id.humidity_temperature_tv)
    AppCompatTextView mHumidityTemperatureTv;
    @BindView(R.id.offset_humidity_tv)
    AppCompatTextView mOffsetHumidityTv;
    @BindView(R.id.humidity_add_iv)
    AppCompatImageView mHumidityAddIv;
    @BindView(R.id.humidity_sub_iv)
    AppCompatImageView mHumiditySubIv;
    @BindView(R.id.cancel_button)
    AppCompatButton mCancelButton;
    @BindView(R.id.confirm_button)
    AppCompatButton mConfirmButton;
    @BindView(R.id.guideline3)
    Guideline mGuideline3;
    private DialogCallBack mDialogCallBack;
    private static final String TAG = "MeterDialogCalibration";
    private Toast       mToast;
    float calibrationTemp;
    double temperature;
    int humidity;
    /**
     * Snapshots taken when the dialog is built, used to restore the device if the user cancels.
     */
    int calibrationHumidity;

    WoDevice mWoDevice;

    /**
     * The color argument is read back but not used; isRainbowShow defaults to true when absent.
     */
    public static MeterDialogCalibrationFragment newInstance(int color,
                                                             boolean isRainbowShow) {
        MeterDialogCalibrationFragment meterDialogFragment = new MeterDialogCalibrationFragment();
        Bundle args = new Bundle();
        args.putInt("color", color);
        args.putBoolean("isRainbowShow", isRainbowShow);
        meterDialogFragment.setArguments(args);
        return meterDialogFragment;
    }

    /**
     * updateData must run before this, since mWoDevice is read without a null check.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int color = getArguments().getInt("color");
        calibrationTemp = mWoDevice.calibrationTemp;
        temperature = mWoDevice.temperature;
        humidity = mWoDevice.humidity;
        calibrationHumidity = mWoDevice.calibrationHumidity;
        boolean isRainbowShow = getArguments().getBoolean("isRainbowShow", true);
        View view = ((LayoutInflater) (getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.dialog_meter_calibration, null);
        unbinder = ButterKnife.bind(this, view);
        // autoDismiss(false) and cancelable(false) mean the dialog closes only through the
        // listeners below, so back or outside taps cannot skip the restore on cancel.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(view, false)
                .autoDismiss(false)
                .cancelable(false)
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .build();

        // The close icon tells the callback but keeps the edited values on the device; only the
        // cancel button restores them.
        mCancelIv.setOnClickListener(view1 -> {
            if (mDialogCallBack != null) {
                mDialogCallBack.cancel();
            }
            dialog.dismiss();
        });

        // The callback gets the same mutated WoDevice, with both temperature and humidity offsets,
        // through the temperature method only.
        mConfirmButton.setOnClickListener(view12 -> {
            dialog.dismiss();
            if (mDialogCallBack != null) {
                mDialogCallBack.setTemperatureCalibration(mWoDevice);
            }
        });

        // Puts back all four values saved at creation, undoing any steps taken.
        mCancelButton.setOnClickListener(view13 -> {
            mWoDevice.temperature = temperature;
            mWoDevice.humidity = humidity;
            mWoDevice.calibrationHumidity = calibrationHumidity;
            mWoDevice.calibrationTemp = calibrationTemp;
            dialog.dismiss();
        });

        // Offset and reading move together in 0.1 float steps, so repeated taps can accumulate
        // rounding error, e.g. ten steps may not give exactly 1.0.
        mTempAddIv.setOnClickListener(view14 -> {

            Logger.i(TAG, "mWoDevice.calibrationTemp:" + mWoDevice.calibrationTemp);
            // Rejects a step that would push the shown reading above 60; the offset itself has no
            // separate limit.
            if (mWoDevice.temperature+ 0.1f > 60) {
                showMessage("Value too high >60");
            } else {
                mWoDevice.calibrationTemp += 0.1f;
                mWoDevice.temperature += 0.1f;
                Logger.i(TAG, "mWoDevice.calibrationTemp:" + mWoDevice.calibrationTemp);
                updateAlert();
            }
        });

        mTempSubIv.setOnClickListener(view15 -> {
            // Lower bound on the reading is -20.
            if (mWoDevice.temperature - 0.1f < -20) {
                showMessage("Value too low < -20");
            } else {
                mWoDevice.calibrationTemp -= 0.1f;
                mWoDevice.temperature -= 0.1f;
                updateAlert();
            }
        });
        mHumidityAddIv.setOnClickListener(view16 -> {
            Logger.i(TAG, "mWoDevice.calibrationHumidity:" + mWoDevice.calibrationHumidity);
            // Humidity is kept within 1..99 by rejecting steps that would leave it.
            if (mWoDevice.humidity + 1 > 99) {
                showMessage("Value too high >99");
            } else {
                mWoDevice.calibrationHumidity += 1;
                mWoDevice.humidity += 1;
                Logger.i(TAG, "mWoDevice.calibrationHumidity:" + mWoDevice.calibrationHumidity);
                updateAlert();
            }
        });
        mHumiditySubIv.setOnClickListener(view17 -> {
            if (mWoDevice.humidity - 1 < 1) {
                showMessage("Value too low <1");
            } else {
                mWoDevice.calibrationHumidity -= 1;
                mWoDevice.humidity -= 1;
                updateAlert();
            }
        });
        // Fills the labels once at creation; later changes come from the button handlers or
        // updateData.
        updateAlert();
        return dialog;
    }

    /**
     * Replaces the device being edited; the snapshot for cancel is not refreshed, so it still
     * holds values from onCreateDialog.
     */
    public void updateData(WoDevice woDevice){
        mWoDevice = woDevice;
        updateAlert();
    }

    private void updateAlert(){
        // Returns early before the views are bound or after unbind, so updateData is safe to call
        // at any point.
        if (mOffsetTemperatureTv==null || mOffsetHumidityTv == null){
            return;
        }

        if (mWoDevice == null){
            return;
        }
        Logger.i(TAG, "mWoDevice.humidity:" + mWoDevice.humidity);
        Logger.i(TAG, "mWoDevice.temperature:" + mWoDevice.temperature);
        Logger.i(TAG, "mWoDevice.calibrationTemp:" + mWoDevice.calibrationTemp);
        Logger.i(TAG, "mWoDevice.calibrationHumidity:" + mWoDevice.calibrationHumidity);

        // Humidity is shown with no decimals, e.g. 45 becomes "45%".
        mHumidityTemperatureTv.setText(String.format(Locale.CHINA, "%.0f%%", mWoDevice.humidity * 1.0f));

        mOffsetHumidityTv.setText(String.format(Locale.CHINA, "%.0f%%", mWoDevice.calibrationHumidity * 1.0));

        // Unit preference 0 means Celsius; any other value shows Fahrenheit.
        int temperatureUnit = (int) SPUtils.get(getContext(), "unit_temperature", 0);
        if (temperatureUnit == 0) {
            mCalibrationTemperatureTv.setText(String.format(Locale.CHINA, "%.1f\u00b0C", mWoDevice.temperature * 1.0f));
            mOffsetTemperatureTv.setText(String.format(Locale.CHINA, "%.1f", mWoDevice.calibrationTemp * 1.0f));

        } else {
            // Only the reading is converted; the offset stays in the Celsius steps it is stored
            // in.
            double celsius = com.valvodor.remote.utils.Utils.celsiusToFahrenheit(mWoDevice.temperature);
            // Uses the default locale, unlike the Celsius branch, so the decimal separator may
            // differ, e.g. "71,6°F".
            String fahrenheitString = String.format(Locale.getDefault(), "%1$.1f\u00b0F", celsius);

            mCalibrationTemperatureTv.setText(fahrenheitString);
            mOffsetTemperatureTv.setText(String.format(Locale.CHINA, "%.1f", mWoDevice.calibrationTemp * 1.0f));

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws if the binding was already cleared; onDestroyView must run once per bind.
        unbinder.unbind();
    }


    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    /**
     * When we call this function it displays the toast message that is sent to
     * it. If the toast message is already visible, it changes the message
     *
     * @param message
     *            message to display in toast pop up
     */
    private void showMessage(final String message) {
        try {
            // Throws on first use while mToast is null, which the catch turns into creating the
            // toast.
            if (mToast.getView().isShown()) {    // true if visible
                mToast.setText(message);
                return;
            }
            // not visible: reuse the toast with the new text
            mToast.setText(message);
        } catch (Exception e) {    // invisible if exception
            mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    public interface DialogCallBack {
        void setTemperatureCalibration(WoDevice woDevice);
        void setHumidityCalibration(WoDevice woDevice);
        void cancel();
    }
}
