package com.valvodor.switchbot.wodevice.curtain.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.MaterialNumberPicker;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.CurtainDelay;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Settings screen for a curtain's delayed action: the user picks a delay in hours and minutes, a
 * target open percent and a motion mode. Confirm saves it to the device, and cancel clears it.
 */
public class CurtainDelayFragment extends SettingBasicFragment {

    private static final String TAG = "CurtainDelayFragment";
    @BindView(R.id.picker_timer_hour)
    MaterialNumberPicker mPickerTimerHour;
    @BindView(R.id.picker_timer_minute)
    MaterialNumberPicker mPickerTimerMinute;
    @BindView(R.id.progress_value)
    AppCompatTextView mProgressValue;
    @BindView(R.id.left_seekbar)
    SeekBar mLeftSeekbar;
    @BindView(R.id.right_seekbar)
    SeekBar mRightSeekbar;
    @BindView(R.id.mode_line_right_tv)
    AppCompatTextView mModeLineRightTv;
    @BindView(R.id.mode_line_right_iv)
    AppCompatImageView mModeLineRightIv;
    @BindView(R.id.mode_line_tv)
    ConstraintLayout mModeLineTv;
    @BindView(R.id.cancel_btn)
    AppCompatTextView mCancelBtn;
    @BindView(R.id.confirm_btn)
    AppCompatTextView mConfirmBtn;
    @BindView(R.id.single_seekbar)
    AppCompatSeekBar mSingleSeekbar;
    @BindView(R.id.single_seekbar_cl)
    ConstraintLayout mSingleSeekbarCl;
    @BindView(R.id.open_two_side_seekbar_cl)
    ConstraintLayout mOpenTwoSideSeekbarCl;
    private int mode = 0;
    private CurtainDelay curtainDelay;
    private int hour;
    private int minute;
    private long timeStamp;
    private WoCurtainDevice woCurtainDevice;
    private int percent;
    private boolean isChange = false;
    private Unbinder unbinder;

    /**
     * The device travels as a Parcelable under "param1", which is the same key onCreate reads it
     * back from.
     */
    public static CurtainDelayFragment newInstance(WoDevice woDevice) {
        CurtainDelayFragment fragment = new CurtainDelayFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", woDevice);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }

        // A missing bundle only triggers a back press, and execution goes on. The next line then
        // throws NullPointerException, which the catch handles.
        Bundle bundle = getArguments();
        if (bundle == null) {
            getActivity().onBackPressed();
        }

        try {
            woCurtainDevice = bundle.getParcelable("param1");
        } catch (NullPointerException e) {
            getActivity().onBackPressed();
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_curtain_delay, container, false);
        // Views are only usable after this bind. The returned Unbinder is kept so the bindings can
        // be cleared later.
        unbinder = ButterKnife.bind(this,view);
        try {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity()))
                    .getSupportActionBar()).setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The screen is populated only when this request succeeds. On failure the screen is left
        // with a back press, so initData never runs against device data that was not fetched.
        mActivity.onFragmentInteraction(53, null,
                woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String mac, WoDevice woDevice) {
                        if (getActivity() != null) {
                            initData();
                        }
                    }

                    @Override
                    public void fail(int error, int subCode) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
        return view;
    }

    private void initData() {
        // A grouped curtain shows the two-sided slider panel, and a single curtain shows the
        // single slider.
        if (!woCurtainDevice.isInGroup()) {
            mOpenTwoSideSeekbarCl.setVisibility(View.GONE);
            mSingleSeekbarCl.setVisibility(View.VISIBLE);
        } else {
            mOpenTwoSideSeekbarCl.setVisibility(View.VISIBLE);
            mSingleSeekbarCl.setVisibility(View.GONE);
        }
        curtainDelay = woCurtainDevice.getDelay();
        final Calendar calendar;
        if (null != curtainDelay && curtainDelay.getTimeStamp() >= 1L) {

            // The stored value is an absolute time in seconds, so this gives the seconds
            // remaining. For example, a stored value of 1000300 with the clock at 1000000 leaves
            // 300, which is 0 h 5 min.
            timeStamp = curtainDelay.getTimeStamp() - System.currentTimeMillis() / 1000L;
            // If the delay has already expired, the pickers fall back to the default of 300
            // seconds (5 minutes).
            if (timeStamp < 1L) {
                timeStamp = 300L;
            }
            try {
                byte[] value = curtainDelay.getDelayMotionPercent();
                if(null == value){
                    percent = 0;
                }else {
                    // Only the first byte is used as the percent. A Java byte is signed, so raw
                    // values above 127 come out negative.
                    percent = value[0];
                }
            } catch (WoBleRespondException e) {
                // If the stored motion bytes cannot be read, the curtain's current position is
                // used instead.
                percent = woCurtainDevice.getPercent();
            }
            mode = curtainDelay.getMode();
        } else {

            // This Calendar is set but never read afterwards. The defaults below are what take
            // effect.
            calendar = Calendar.getInstance();
            final Date date = new Date(System.currentTimeMillis());
            calendar.setTime(date);
            mode = 0;
            timeStamp = 300L;
            percent = 0;
        }

        // Seconds are split into pickers. For example, 5430 s gives hour 1 and minute (5430 -
        // 3600) / 60 = 30, and any leftover seconds are dropped. The cast binds before the
        // division, so a value above the int range would wrap.
        hour = (int) timeStamp / 3600;
        minute = (int) (timeStamp - hour * 3600) / 60;
        initView();
    }

    private void showModeDialog() {
        WoCurtainDevice device = new WoCurtainDevice();
        device.setMode(mode);
        // The dialog is seeded with a throwaway device that carries only the current mode. The
        // result replaces `mode` but is not sent to the curtain until confirm.
        mActivity.onFragmentInteraction(1153, null
                , device, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String mac, WoDevice woDevice) {
                        mode = ((WoCurtainDevice) woDevice).getMode();
                        // Here mode 1 is labelled silent. The first branch in initView labels mode
                        // 0 as silent, but the block at the end of initView overrides it with the
                        // same mapping as here.
                        if (mode == 1) {
                            mModeLineRightTv.setText(getString(R.string.string_silent_mode));
                            mModeLineRightIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
                        } else {
                            mModeLineRightTv.setText(getString(R.string.string_performance_mode));
                            mModeLineRightIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
                        }
                    }

                    @Override
                    public void fail(int error, int subCode) {

                    }
                });
    }

    private void initView() {

        mModeLineRightIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(@androidx.annotation.NonNull android.view.View v) {
                showModeDialog();
            }
        });

        mModeLineTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(@androidx.annotation.NonNull android.view.View v) {
                showModeDialog();
            }
        });

        mModeLineRightTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(@androidx.annotation.NonNull android.view.View v) {
                showModeDialog();
            }
        });
        // Hour range 0–23 and minute range 0–59 cap the delay at 23 h 59 min.
        mPickerTimerHour.setMaxValue(23);
        mPickerTimerHour.setMinValue(0);
        mPickerTimerMinute.setMaxValue(59);
        mPickerTimerMinute.setMinValue(0);

        mPickerTimerHour.setFormatter(new NumberPicker.Formatter() {
            @NonNull
            @Override
            public String format(int value) {
                // Values are zero-padded to two digits, so 5 shows as "05".
                return String.format(Locale.getDefault(), "%02d", value);
            }
        });
        mPickerTimerMinute.setFormatter(new NumberPicker.Formatter() {
            @NonNull
            @Override
            public String format(int value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        });

        final NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // This flag records a picker edit, but nothing in this class reads it.
                isChange = true;
            }
        };
        mPickerTimerHour.setOnValueChangedListener(listener);
        mPickerTimerMinute.setOnValueChangedListener(listener);
        // Blocking descendant focus stops the picker's inner text field from taking focus and
        // opening the keyboard.
        mPickerTimerHour.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mPickerTimerMinute.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        mPickerTimerHour.setValue(hour);
        mPickerTimerMinute.setValue(minute);

        // This label is overwritten by the mode block at the end of this method, so that later
        // block decides what is shown.
        if (mode == 0) {
            mModeLineRightTv.setText(getString(R.string.string_silent_mode));
            mModeLineRightIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
        } else {
            mModeLineRightTv.setText(getString(R.string.string_performance_mode));
            mModeLineRightIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
        }
        mProgressValue.setText(String.format(Locale.getDefault(),getString(R.string.text_curtain_light_sensitive_open_to_percent), percent));

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delay of 00:00 is rejected. Since neither value can be negative, a zero sum
                // means both are zero.
                if (mPickerTimerHour.getValue() + mPickerTimerMinute.getValue() < 1) {
                    Toast.makeText(getContext(),getString(R.string.not_allow_humi_delay_0),Toast.LENGTH_SHORT).show();
                    return ;
                }
                // This converts the picked delay back to an absolute time in seconds. For example,
                // 1 h 30 min at clock 1000000 gives 1005400.
                long tempTimestamp = mPickerTimerHour.getValue() * 3600 + mPickerTimerMinute.getValue() * 60 + System.currentTimeMillis() / 1000L;
                // Only the left slider is read. The slider listener keeps all three in sync, so it
                // also reflects the single slider.
                percent = mLeftSeekbar.getProgress();
                final CurtainDelay curtainDelay = new CurtainDelay();
                curtainDelay.setTimeStamp(tempTimestamp);
                curtainDelay.setMode(mode);
                curtainDelay.setAction(curtainDelay.toCommandArray(percent));
                // The new delay is set on the shared device object before sending, so it stays set
                // there even if the send fails.
                woCurtainDevice.setDelay(curtainDelay);
                mActivity.onFragmentInteraction(47, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String mac, WoDevice woDevice) {
                        // The screen may have been left (and this fragment detached) before the
                        // device answered; getActivity() is then null.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void fail(int error, int subCode) {
                        // The failure callback may come off the UI thread, so the message is
                        // posted to it.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> showMessage(getString(R.string.error_try_again)));
                        }
                    }
                });
            }
        });
        mCancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(@androidx.annotation.NonNull android.view.View v) {
                // Cancel sends a separate request for this device, and leaves the screen only when
                // that request succeeds.
                mActivity.onFragmentInteraction(84, null,
                        woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                            @Override
                            public void success(String mac, WoDevice woDevice) {
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }

                            @Override
                            public void fail(int error, int subCode) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> showMessage(getString(R.string.error_try_again)));
                                }
                            }
                        });
            }
        });

        // The initial values are set with listeners detached, so startup does not trigger the sync
        // logic.
        setProgressNoListener(mLeftSeekbar, percent, seekbarListener);
        setProgressNoListener(mRightSeekbar, percent, seekbarListener);
        setProgressNoListener(mSingleSeekbar, percent, seekbarListener);
        if (mode == 1) {
            mModeLineRightTv.setText(getString(R.string.string_silent_mode));
            mModeLineRightIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
        } else {
            mModeLineRightTv.setText(getString(R.string.string_performance_mode));
            mModeLineRightIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
        }
    }

    /**
     * This keeps the three sliders showing the same percent and updates the label. Any change not
     * from the left or right slider is treated as coming from the single slider.
     */
    private SeekBar.OnSeekBarChangeListener seekbarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar == mLeftSeekbar){
                setProgressNoListener(mRightSeekbar, progress, this);
                setProgressNoListener(mSingleSeekbar, progress, this);
            } else if (seekBar == mRightSeekbar){
                setProgressNoListener(mLeftSeekbar, progress, this);
                setProgressNoListener(mSingleSeekbar, progress, this);
            } else {
                setProgressNoListener(mLeftSeekbar, progress, this);
                setProgressNoListener(mRightSeekbar, progress, this);
            }
            mProgressValue.setText(String.format(Locale.getDefault(),getString(R.string.text_curtain_light_sensitive_open_to_percent), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * The listener is detached while setting progress, so syncing one slider does not call back
     * into the listener and loop between sliders.
     */
    private void setProgressNoListener(SeekBar seekBar, int value, SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(listener);
    }

    @Override
    public void onResume() {
        // The toolbar title is looked up through the activity. A missing activity or view is
        // caught and only logged.
        try {
            ((AppCompatTextView) Objects.requireNonNull(getActivity()).findViewById(R.id.toolbar_title)).setText(getString(R.string.string_delay));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
