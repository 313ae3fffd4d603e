package com.valvodor.switchbot.wodevice.bot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

public class BotAdvancedSettingFragmentV2 extends SettingBasicFragment {

    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    private static final String TAG = "BotAdvancedSettingFraV2";
    @BindView(R.id.mode_right_text)
    AppCompatTextView mModeRightText;
    @BindView(R.id.press_hold_time_right_text)
    AppCompatTextView mPressHoldTimeRightText;
    @BindView(R.id.inverse_switch)
    Switch mInverseSwitch;
    @BindView(R.id.action_on_constrain_layout)
    ConstraintLayout mActionOnConstrainLayout;
    @BindView(R.id.action_off_constrain_layout)
    ConstraintLayout mActionOffConstrainLayout;
    @BindView(R.id.clear_action_constrain_layout)
    ConstraintLayout mClearActionConstrainLayout;
    @BindView(R.id.mode_view_constrain_layout)
    ConstraintLayout mModeViewConstrainLayout;
    @BindView(R.id.press_hold_time_constrainlayout)
    ConstraintLayout mPressHoldTimeConstrainlayout;
    @BindView(R.id.inverse_direction_constrain_layout)
    ConstraintLayout mInverseDirectionConstrainLayout;
    @BindView(R.id.password_constrain_layout)
    ConstraintLayout mPasswordConstrainLayout;
    @BindView(R.id.seperate_hold_time_and_inverse)
    View mSeperateHoldTimeAndInverse;
    @BindView(R.id.seperate_bottom_note_view)
    View mSeperateBottomNoteView;
    @BindView(R.id.note_battery_customize_tv)
    AppCompatTextView mNoteBatteryCustomizeTv;
    Unbinder unbinder;

    @BindView(R.id.text_map_action_on)
    AppCompatTextView mTextMapActionOn;
    @BindView(R.id.text_map_action_off)
    AppCompatTextView mTextMapActionOff;
    @BindView(R.id.bot_customize_action_des_iv)
    AppCompatImageView mBotCustomizeActionDesIv;
    @BindView(R.id.switch_and_press_mode_detail)
    LinearLayout mSwitchAndPressModeDetail;
    @BindView(R.id.bot_customize_detail)
    LinearLayout mBotCustomizeDetail;

    private int holdTime = 0;
    private boolean inverse = false;
    private int mode = 0;//0 按下 1 开关，2 自定义
    private boolean canCustomize = false;

    /**
     * The device is passed as a Parcelable argument so that it survives the fragment being
     * re-created.
     */
    public static BotAdvancedSettingFragmentV2 newInstance(WoDevice woDevice) {
        BotAdvancedSettingFragmentV2 fragment = new BotAdvancedSettingFragmentV2();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        Logger.i(TAG, "newInstance");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state is only logged; the device is always reloaded from the arguments.
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
        Logger.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bot_advanced_setting_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        // A missing support action bar, or an activity without one, is only logged so that the
        // view still loads.
        try {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle(R.string.text_advance_setting);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
        Logger.i(TAG, "onCreateView");
        // Code 6 is sent on every view creation, after the views are bound and set up.
        mActivity.onFragmentInteraction(6, "", mWoDevice, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The title is set again on resume because other fragments in the same activity may
            // change the toolbar text.
            AppCompatTextView toolbar_title = Objects.requireNonNull(getActivity()).findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.text_advance_setting);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void updateFragment(int code, String msg, WoDevice woDevice) {
        super.updateFragment(code, msg, woDevice);
        // These read mWoDevice rather than the woDevice argument, so they depend on
        // super.updateFragment storing the new device first.
        inverse = mWoDevice.inverseDirection;
        holdTime = mWoDevice.longPressTime;
        // Firmware at bleVersion 0x3c or above gets the third, customize mode and reads mode from
        // deviceMode; below that, mode comes only from isDualStateMode.
        if (woDevice.bleVersion >= 0x3c) {
            enterCustomizeView();
        } else {
            enterNoCustomizeView();
        }
        // Listeners and views are set up again because mode and canCustomize may have changed;
        // initView must run after mode is set.
        initListener();
        initView();
    }

    private void enterNoCustomizeView() {
        canCustomize = false;
        mode = mWoDevice.isDualStateMode ? 1 : 0;
    }

    private void enterCustomizeView() {
        canCustomize = true;
        mode = mWoDevice.deviceMode;
    }


    private void initListener() {
        mPasswordConstrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(BotAdvancedSettingFragmentV2.this.getActivity())
                        .title(R.string.attention_text)
                        .content(R.string.text_confirm_change_password).autoDismiss(false)
                        .cancelable(false)
                        .onPositive((dialog, which) -> {
                            changePassword();
                            dialog.dismiss();
                        }).negativeText(R.string.str_cancel)
                        .onNegative((dialog, which) -> dialog.dismiss()).positiveText(R.string.str_ok)
                        .show();
            }
        });

        mModeViewConstrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index of each item is the mode value: 0 press, 1 switch, 2 customize. Only
                // devices that can customize get the third entry.
                String[] items = canCustomize ? new String[]{getString(R.string.text_press_mode)
                        , getString(R.string.text_switch_mode), getString(R.string.text_customize_mode)} :
                        new String[]{getString(R.string.text_press_mode), getString(R.string.text_switch_mode)};

                showBottomDialog(getString(R.string.str_other_mode),
                        true, items, mode, false, null,
                        0, null, null, new WoBottomSheetCallback() {
                            @Override
                            public void success(int p1, int p2) {
                                // The mode change needs two confirmations: this notice and then
                                // the one in changeDualMode.
                                new MaterialDialog.Builder(BotAdvancedSettingFragmentV2.this.getActivity())
                                        .title(R.string.attention_text).autoDismiss(false)
                                        .cancelable(false)
                                        .content(R.string.text_alert_mode_msg)
                                        .onPositive((dialog, which) -> {
                                            dialog.dismiss();
                                            changeDualMode(p1);
                                        }).negativeText(R.string.str_cancel)
                                        .onNegative((dialog, which) -> dialog.dismiss())
                                        .positiveText(R.string.str_ok)
                                        .show();
                            }

                            @Override
                            public void fail() {

                            }
                        });
            }
        });


        //按住时间
        mPressHoldTimeConstrainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 61 entries give hold times from 0 to 60 seconds, and the picker index is the
                // number of seconds.
                final String[] items = new String[61];
                for (int i = 0; i < 61; i++) {
                    items[i] = String.valueOf(i) + " " + getString(R.string.str_second_text);
                }
                showBottomDialog(getString(R.string.text_hold_time), true,
                        items, holdTime, false, null, 0,
                        null, null, new WoBottomSheetCallback() {
                            @Override
                            public void success(int p1, int p2) {
                                holdTime = p1;
                                // holdTime is the index into items, so it always stays within 0 to
                                // 60.
                                mPressHoldTimeRightText.setText(items[holdTime]);
                                changePressHoldTime(p1);
                            }

                            @Override
                            public void fail() {

                            }
                        });
            }
        });
        mClearActionConstrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBotCustomizeAction();
            }
        });
        mActionOnConstrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterCustomizeFragment(0);
            }
        });
        mActionOffConstrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterCustomizeFragment(1);
            }
        });

        // The listener is detached while the stored value is applied, so restoring state does not
        // open the inverse-direction dialog as if the user had toggled it.
        mInverseSwitch.setOnCheckedChangeListener(null);
        mInverseSwitch.setChecked(inverse);
        mInverseSwitch.setOnCheckedChangeListener(inverseListener);
    }

    private void changePassword() {
        addPassWordDialog();
    }

    private void addPassWordDialog() {
        new MaterialDialog.Builder(getActivity())
                .autoDismiss(false)
                .title(R.string.password)
                .customView(R.layout.dialog_password, true)
                .positiveText(R.string.str_ok)
                .onPositive((dialog, which) -> {
                    View v = dialog.getCustomView();
                    TextInputEditText password_et = v.findViewById(R.id.password_et);
                    TextInputEditText repeat_password_et = v.findViewById(R.id.repeat_password_et);
                    Logger.t(TAG).d("first:" + WoUtils.isAsciiPrintable(password_et.getText().toString()));
                    // The printable check runs on the trimmed text, but the length and equality
                    // checks below use the untrimmed text.
                    if (WoUtils.isAsciiPrintable(password_et.getText().toString().trim())) {
                        // Both fields empty removes the password and clears the encrypted flag.
                        // Only one field filled is reported as incomplete.
                        if (TextUtils.isEmpty(password_et.getText().toString()) && TextUtils.isEmpty(repeat_password_et.getText().toString())) {
                            mWoDevice.isAddEncryptedFlag = false;
                            mActivity.onFragmentInteraction(7, "", mWoDevice, null);
                            dialog.dismiss();
                        } else if (!(TextUtils.isEmpty(password_et.getText().toString())) && !(TextUtils.isEmpty(repeat_password_et.getText().toString()))) {
                            String password = password_et.getText().toString();
                            String repeat_password = repeat_password_et.getText().toString();
                            // A password must have at least 4 characters in both fields and both
                            // fields must match; on any error the dialog stays open because
                            // autoDismiss is off.
                            if (password.length() < 4 || repeat_password.length() < 4) {
                                showMessage(getString(R.string.password_too_short));
                                return;
                            } else if (!password.equals(repeat_password)) {
                                showMessage(getString(R.string.password_unmatch));
                                return;
                            } else {
                                dialog.dismiss();
                                mWoDevice.isAddEncryptedFlag = true;
                                mActivity.onFragmentInteraction(8, password, mWoDevice, null);
                            }
                        } else {
                            showMessage(getString(R.string.password_incomplete));
                            return;
                        }
                    } else {
                        showMessage(getString(R.string.password_only_asc));
                    }
                }).onNegative((dialog, which) -> dialog.dismiss()).negativeText(R.string.str_cancel).show();
    }

    private void changePressHoldTime(int which) {
        // The hold time is stored on the device model before the request is sent, because the
        // request reads it from there.
        mWoDevice.longPressTime = which;
        mActivity.onFragmentInteraction(10, "", mWoDevice, null);
    }


    CompoundButton.OnCheckedChangeListener inverseListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            inverseSwitch(isChecked);
        }
    };


    private void inverseSwitch(boolean isChecked) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.text_change_mode).content(R.string.text_alert_mode_msg)
                .positiveText(R.string.str_ok).cancelable(false).autoDismiss(false)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // The model is updated before the request is sent, because the request reads
                    // its value from mWoDevice.
                    mWoDevice.inverseDirection = isChecked;
                    mActivity.onFragmentInteraction(9, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String msg, WoDevice device) {
                            inverse = isChecked;
                        }

                        @Override
                        public void fail(int err_code, int extra_code) {
                            // The device did not accept the new direction, so the switch and
                            // mWoDevice.inverseDirection return to their previous state.
                            mWoDevice.inverseDirection = !isChecked;
                            setSwitchCheckedNoEvent(mInverseSwitch, !isChecked, inverseListener);
                        }
                    });
                }).onNegative((dialog, which) -> {
            dialog.dismiss();
            // Cancel puts the switch back to its previous state, since it has already moved by the
            // time this dialog shows.
            setSwitchCheckedNoEvent(mInverseSwitch, !isChecked, inverseListener);
        }).show();
    }

    /**
     * Sets the switch without firing its listener, then reattaches lis. Used to roll the switch
     * back after a cancel or failure so the rollback does not prompt again.
     */
    final void setSwitchCheckedNoEvent(Switch switchView, boolean isChecked, CompoundButton.OnCheckedChangeListener lis) {
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(isChecked);
        switchView.setOnCheckedChangeListener(lis);
    }


    private void clearCurrentAction() {
        mActivity.onFragmentInteraction(46, null, mWoDevice,
                new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String msg, WoDevice device) {
                        showMessage(R.string.text_clear_action);
                    }

                    @Override
                    public void fail(int err_code, int extra_code) {
                        showMessage(R.string.error_try_again);
                    }
                });
    }

    /**
     * 停止蓝牙动作指令
     */
    private void stopBotCustomizeAction() {
        mActivity.onFragmentInteraction(50, null, mWoDevice,
                new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String msg, WoDevice device) {
                        showMessage(R.string.text_clear_action);
                    }

                    @Override
                    public void fail(int err_code, int extra_code) {
                    }
                });
    }


    /**
     * which is sent as a string: "0" for the on action and "1" for the off action.
     */
    private void enterCustomizeFragment(int which) {
        mActivity.onFragmentInteraction(45, which + "", mWoDevice);
    }

    private void initView() {
        enterMode(mode);
        // A hold time of 0 shows an empty label instead of "0" seconds.
        if (holdTime > 0) {
            mPressHoldTimeRightText.setText(holdTime + " " + getString(R.string.str_second_text));
        } else {
            mPressHoldTimeRightText.setText("");
        }
        mInverseSwitch.setOnCheckedChangeListener(null);
        mInverseSwitch.setChecked(inverse);
        mInverseSwitch.setOnCheckedChangeListener(inverseListener);
    }

    /**
     * 检查设备是否已上传
     */
    private boolean checkIsUpload() {
        return LocalData.getInstance(getContext()).isDeviceUpLoad(mWoDevice.mDeviceMac);
    }


    /**
     * Any mode other than 0 or 1 is shown as customize mode. Mode 0 hides inverse direction, and
     * mode 1 shows it and sets the switch without firing its listener.
     */
    private void enterMode(int mode) {
        switch (mode) {
            case 0: {
                mSwitchAndPressModeDetail.setVisibility(View.VISIBLE);
                mPressHoldTimeConstrainlayout.setVisibility(View.VISIBLE);
                mBotCustomizeDetail.setVisibility(View.GONE);
                mInverseDirectionConstrainLayout.setVisibility(View.GONE);
                mSeperateHoldTimeAndInverse.setVisibility(View.GONE);
                mSeperateBottomNoteView.setVisibility(View.GONE);
                mNoteBatteryCustomizeTv.setVisibility(View.GONE);
                mModeRightText.setText(getString(R.string.text_press_mode));
                mBotCustomizeActionDesIv.setImageResource(R.drawable.bot_customize_press_image);
            }
            break;
            case 1: {
                mSwitchAndPressModeDetail.setVisibility(View.VISIBLE);
                mPressHoldTimeConstrainlayout.setVisibility(View.VISIBLE);
                mBotCustomizeDetail.setVisibility(View.GONE);
                mInverseDirectionConstrainLayout.setVisibility(View.VISIBLE);
                mSeperateHoldTimeAndInverse.setVisibility(View.VISIBLE);
                mModeRightText.setText(getString(R.string.text_switch_mode));
                mInverseSwitch.setOnCheckedChangeListener(null);
                mInverseSwitch.setChecked(inverse);
                mSeperateBottomNoteView.setVisibility(View.GONE);
                mNoteBatteryCustomizeTv.setVisibility(View.GONE);
                mInverseSwitch.setOnCheckedChangeListener(inverseListener);
                mBotCustomizeActionDesIv.setImageResource(R.drawable.bot_customize_lightswitch_image);
            }
            break;
            // In customize mode the press and switch rows are hidden as a group, so the hold-time
            // and inverse row visibility left from an earlier mode does not matter.
            default: {
                mSwitchAndPressModeDetail.setVisibility(View.GONE);
                mBotCustomizeDetail.setVisibility(View.VISIBLE);
                mModeRightText.setText(getString(R.string.text_customize_mode));
                mSeperateBottomNoteView.setVisibility(View.VISIBLE);
                mNoteBatteryCustomizeTv.setVisibility(View.VISIBLE);
                mBotCustomizeActionDesIv.setImageResource(R.drawable.bot_customize_customize_image);
            }
            break;
        }
    }



    private void changeDualMode(int mode) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.text_change_mode).content(R.string.text_confirm_change_mode)
                .positiveText(R.string.str_ok).cancelable(false).autoDismiss(false)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // Mode 0 (press) clears the dual-state flag; modes 1 and 2 set it. deviceMode
                    // is written only for firmware that supports customize, so older devices keep
                    // only the boolean.
                    final boolean oldDualStateMode = mWoDevice.isDualStateMode;
                    final int oldDeviceMode = mWoDevice.deviceMode;
                    mWoDevice.isDualStateMode = mode == 0 ? false : true;
                    if (canCustomize) {
                        mWoDevice.deviceMode = mode;
                    }
                    mActivity.onFragmentInteraction(9, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String msg, WoDevice device) {
                            // On success the whole fragment is rebuilt from mWoDevice so that
                            // mode, hold time and visible rows agree with the applied settings.
                            updateFragment(9, null, mWoDevice);
                        }

                        @Override
                        public void fail(int err_code, int extra_code) {
                            // The error codes are appended to the message, for example "…;3;0" for
                            // err_code 3 and extra_code 0.
                            mWoDevice.isDualStateMode = oldDualStateMode;
                            mWoDevice.deviceMode = oldDeviceMode;
                            String msg = getString(R.string.error_try_again) + ";" + err_code + ";" + extra_code;
                            showMessage(msg);
                        }
                    });
                }).onNegative((dialog, which) -> dialog.dismiss()).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound here; the listeners and callbacks above touch bound views and must
        // not run after this point.
        unbinder.unbind();
        Logger.i(TAG, "onDestroyView");
    }



    /**
     * Shows a bottom sheet with up to two number pickers. Confirm reports both picker values to
     * the callback even when a picker is hidden; the close icon reports fail. Either path
     * dismisses the sheet.
     */
    private void showBottomDialog(final String title,
                                  final boolean isShowNumberPickerOne,
                                  final String[] items,
                                  final int one_select_index,
                                  final boolean isShowNumberPickerTwo,
                                  final String[] items_two,
                                  final int two_select_index,
                                  final NumberPicker.OnValueChangeListener
                                          oneChangeListener,
                                  final NumberPicker.OnValueChangeListener
                                          twoListener,
                                  final WoBottomSheetCallback callback) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_bot_advance_setting_picker_bottom, null);
        AppCompatTextView dialog_title_tv = view.findViewById(R.id.dialog_title);
        AppCompatImageView cancel_iv = view.findViewById(R.id.cancel_iv);
        RelativeLayout button_confirm_rv = view.findViewById(R.id.dialog_button);
        NumberPicker numberPicker1 = view.findViewById(R.id.number_picker_1);
        NumberPicker numberPicker2 = view.findViewById(R.id.number_picker_2);
        if (title != null) {
            dialog_title_tv.setText(title);
        }
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.fail();
                }
                bottomSheetDialog.dismiss();
            }
        });
        button_confirm_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.success(numberPicker1.getValue(), numberPicker2.getValue());
                }
                bottomSheetDialog.dismiss();
            }
        });
        if (!isShowNumberPickerOne) {
            numberPicker1.setVisibility(View.GONE);
        }
        if (!isShowNumberPickerTwo) {
            numberPicker2.setVisibility(View.GONE);
        }
        // Null item arrays are treated as empty so the length checks below need no null guard.
        String[] one_items = items == null ? new String[]{} : items;
        String[] two_items = items_two == null ? new String[]{} : items_two;
        numberPicker1.setMinValue(0);
        // An empty or null item list still gets max 0, so the picker never has a max below its
        // min; the confirm callback then reports 0 for a hidden picker.
        numberPicker1.setMaxValue(one_items.length > 0 ? one_items.length - 1 : 0);
        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(two_items.length > 0 ? two_items.length - 1 : 0);
        numberPicker1.setOnValueChangedListener(oneChangeListener);
        numberPicker2.setOnValueChangedListener(twoListener);
        // setDisplayedValues is called only after the max is set, since the array must hold at
        // least max - min + 1 entries; the items length matches that range exactly.
        if (one_items.length > 0) {
            numberPicker1.setDisplayedValues(one_items);
        }
        if (two_items.length > 0) {
            // A stored index of 0 is not passed on because the picker already starts at its
            // minimum of 0; out-of-range indexes are dropped rather than letting setValue clamp
            // them.
            numberPicker2.setDisplayedValues(two_items);
        }
        if (one_select_index > 0 && one_select_index < one_items.length) {
            numberPicker1.setValue(one_select_index);
        }
        if (two_select_index > 0 && two_select_index < two_items.length) {
            numberPicker2.setValue(two_select_index);
        }
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    interface WoBottomSheetCallback {
        void success(int p1, int p2);

        void fail();
    }
}
