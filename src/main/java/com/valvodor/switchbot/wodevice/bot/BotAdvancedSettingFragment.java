package com.valvodor.switchbot.wodevice.bot;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.MaterialNumberPicker;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

@Deprecated
public class BotAdvancedSettingFragment extends SettingBasicFragment {
    private static final String TAG = "BotAdvancedSettingFra";

    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";

    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    @BindView(R.id.add_on_view)
    CheckSettingItemView mAddOnView;
    @BindView(R.id.add_on_cardView)
    CardView mAddOnCardView;
    @BindView(R.id.password_view)
    CheckSettingItemView mPasswordView;
    @BindView(R.id.password_cardView)
    CardView mPasswordCardView;
    @BindView(R.id.hold_time_view)
    TextViewSettingItemView mHoldTimeView;

    @BindView(R.id.advanced_cardView)
    CardView mAdvancedCardView;

    @BindView(R.id.inverse_direction_view)
    CheckSettingItemView mInverseDirectionView;

    @BindView(R.id.inverse_direction_cardView)
    CardView mInverseDirectionCardView;

    @BindView(R.id.stop_action_tv)
    TextViewSettingItemView mStopActionTv;

    @BindView(R.id.stop_action_view)
    CardView mStopActionView;


    Unbinder unbinder;


    public BotAdvancedSettingFragment() {

    }

    public static BotAdvancedSettingFragment newInstance(WoDevice device) {
        BotAdvancedSettingFragment fragment = new BotAdvancedSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, device);
        fragment.setArguments(args);
        Logger.i(TAG, "newInstance");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        // Without arguments mWoDevice stays unset until updateFragment supplies it.
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
        Logger.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bot_advanced_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        // The action-bar title is best effort. A missing activity or action bar throws a
        // NullPointerException, which is caught and only printed.
        try {
            //noinspection ConstantConditions
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_advance_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Logger.i(TAG, "onCreateView");
        // Code 6 is sent every time the view is created, also when it is created again from the
        // back stack. updateFragment is expected to fill in the fields later.
        mActivity.onFragmentInteraction(6, "", mWoDevice, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any failure while setting the toolbar title is caught, for example a missing
        // toolbar_title view or an activity that is not attached.
        try {
            ((androidx.appcompat.widget.AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_advance_setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFragment(int code, String text, WoDevice woDevice) {
        super.updateFragment(code, text, woDevice);
        mWoDevice = woDevice;
        // mWoDevice is always stored, even when the fragment is not visible, so later dialogs act
        // on the newest device state. The bound views are only touched while the fragment is
        // shown.
        if (!isVisible()) {
            return;
        }
        // The no-event setters sync the switches without starting their confirmation dialogs.
        mPasswordView.setBtCheckNoEvent(mWoDevice.isEncrypted);
        mAddOnView.setBtCheckNoEvent(mWoDevice.isDualStateMode);

        //单双模式，翻转方向
        if (mWoDevice.isDualStateMode) {
            mInverseDirectionCardView.setVisibility(View.VISIBLE);
        } else {
            mInverseDirectionCardView.setVisibility(View.GONE);
        }
        mHoldTimeView.setValue(mWoDevice.longPressTime + getString(R.string.str_second_text));
        //上云用户，不让设置密码和模式
        mPasswordView.setSelect(checkIsUpload());
        mAddOnView.setSelect(checkIsUpload());

        //翻转
        mInverseDirectionView.setBtCheckNoEvent(mWoDevice.inverseDirection);
        //增加停止的手势
        if (mWoDevice.bleVersion >= 60 && mWoDevice.isDualStateMode) {
            mStopActionView.setVisibility(View.VISIBLE);
        } else {
            mStopActionView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否是上云账号
     */
    private boolean checkIsUpload() {
        return LocalData.getInstance(getContext()).isDeviceUpLoad(mWoDevice.mDeviceMac);
    }

    private void initListener() {
        mPasswordView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG, "onClick");
                if (mPasswordView.isSelected()) {
                    showMessage(R.string.text_alert_upload_bot_ban_modify_password);
                }
            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.attention_text)
                            .content(R.string.text_confirm_change_password)
                            .autoDismiss(false)
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                addPassWordDialog();
                                dialog.dismiss();
                            })
                            .negativeText(R.string.str_cancel)
                            .onNegative((dialog, which) -> {
                                // The switch goes back to the device's stored isEncrypted value
                                // and not to !isChecked, so it matches the device even if the
                                // listener fired while the switch and the device already
                                // disagreed.
                                mPasswordView.setBtCheckNoEvent(mWoDevice.isEncrypted);
                                dialog.dismiss();
                            })
                            .positiveText(R.string.str_ok)
                            .show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.attention_text)
                            .autoDismiss(false)
                            .cancelable(false)
                            .content(R.string.text_confirm_remove_device_password)
                            .onPositive((dialog, which) -> {
                                // The flag is cleared before code 7 is sent, so the receiver sees
                                // a removal and not an addition.
                                mWoDevice.isAddEncryptedFlag = false;
                                dialog.dismiss();
                                mActivity.onFragmentInteraction(7, "", mWoDevice, null);
                            })
                            .negativeText(R.string.str_cancel)
                            .onNegative((dialog, which) -> {
                                mPasswordView.setBtCheckNoEvent(mWoDevice.isEncrypted);
                                dialog.dismiss();
                            })
                            .positiveText(R.string.str_ok)
                            .show();
                }
            }
        });
        mAddOnView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddOnView.isSelected()) {
                    showMessage(R.string.text_alert_upload_bot_ban_modify_password);
                }
            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.attention_text)
                        .autoDismiss(false)
                        .cancelable(false)
                        .content(R.string.text_alert_mode_msg)
                        .onPositive((dialog, which) -> {
                            // Changing the mode takes two confirmations. This first dialog only
                            // opens the second one in checkModeDia, and nothing on the device
                            // changes until that second one is accepted.
                            dialog.dismiss();
                            checkModeDia(isChecked);
                        })
                        .negativeText(R.string.str_cancel)
                        .onNegative((dialog, which) -> {
                            mAddOnView.setBtCheckNoEvent(!isChecked);
                            dialog.dismiss();
                        })
                        .positiveText(R.string.str_ok)
                        .show();
            }
        });
        mHoldTimeView.setOnSettingItemListener(v -> changeLongPress());
        mInverseDirectionView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.text_change_mode)
                        .content(R.string.text_alert_mode_msg)
                        .positiveText(R.string.str_ok)
                        .cancelable(false)
                        .autoDismiss(false)
                        .negativeText(R.string.str_cancel)
                        .onPositive((dialog, which) -> {
                            dialog.dismiss();
                            // inverseDirection is set before code 9 is sent. deviceMode is filled
                            // in again from the current mode, so the same code-9 request carries
                            // both the mode and the direction.
                            mWoDevice.inverseDirection = isChecked;
                            mWoDevice.deviceMode = mWoDevice.isDualStateMode ? 1 : 0;
                            mActivity.onFragmentInteraction(9, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                                @Override
                                public void success(String msg, WoDevice woDevice) {

                                }

                                @Override
                                public void fail(int errorCode, int errorCodeDetail) {
                                    // On failure the switch and mWoDevice.inverseDirection go back.
                                    mWoDevice.inverseDirection = !isChecked;
                                    if (mInverseDirectionView != null) {
                                        mInverseDirectionView.setBtCheckNoEvent(!isChecked);
                                    }
                                }
                            });
                        })
                        .onNegative((dialog, which) -> {
                            dialog.dismiss();
                            mInverseDirectionView.setBtCheckNoEvent(!isChecked);
                        })
                        .show();

            }
        });

        //停止当前的行为
        mStopActionTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(50, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String msg, WoDevice woDevice) {
                        showMessage(getString(R.string.text_stop_step_action));
                    }

                    @Override
                    public void fail(int errorCode, int errorCodeDetail) {
                        showMessage(getString(R.string.error_try_again));
                    }
                });
            }
        });
    }


    /**
     * 修改按住的时间
     */
    private void changeLongPress() {
        // The hold time can be picked from 0 to 60 seconds, and the wheel wraps around. If
        // longPressTime is outside this range when the dialog opens, it is used unchanged as the
        // default.
        MaterialNumberPicker materialNumberPicker = new MaterialNumberPicker.Builder(getActivity())
                .minValue(0)
                .maxValue(60)
                .defaultValue(mWoDevice.longPressTime)
                .backgroundColor(Color.WHITE)
                .separatorColor(Color.TRANSPARENT)
                .textColor(Color.BLACK)
                .textSize(20)
                .enableFocusability(false)
                .wrapSelectorWheel(true)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + " s";
                    }
                })
                .build();

        new MaterialDialog.Builder(getActivity())
                .title(R.string.long_press_seconds)
                .customView(materialNumberPicker, true)
                .positiveText(R.string.str_ok)
                .onPositive((dialog, which) -> {
                    // The custom view is the number picker passed to customView above, so the cast
                    // always holds.
                    MaterialNumberPicker numberPicker = (MaterialNumberPicker) dialog.getCustomView();
                    int chooseTime = numberPicker.getValue();
                    mWoDevice.longPressTime = chooseTime;
                    mHoldTimeView.setValue(chooseTime + getString(R.string.str_second_text));
                    // longPressTime and the label are updated before code 10 is sent, and no
                    // callback is passed. If the write fails, the new value stays shown.
                    mActivity.onFragmentInteraction(10, "", mWoDevice, null);
                })
                .negativeText(R.string.str_cancel)
                .show();
    }


    /**
     * 是否确定切换模式
     * 确认后模式变更和翻转显示隐藏
     *
     * @param isChecked 模式
     */
    private void checkModeDia(boolean isChecked) {

        new MaterialDialog.Builder(getActivity())
                .title(R.string.text_change_mode)
                .content(R.string.text_confirm_change_mode)
                .positiveText(R.string.str_ok)
                .cancelable(false)
                .autoDismiss(false)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // The device object is changed before code 9 is sent, because the listener
                    // reads the new mode from mWoDevice. deviceMode is 1 in dual-state mode and 0
                    // otherwise.
                    mWoDevice.isDualStateMode = isChecked;
                    mWoDevice.deviceMode = mWoDevice.isDualStateMode ? 1 : 0;
                    mActivity.onFragmentInteraction(9, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String msg, WoDevice woDevice) {
                            // The inverse-direction card is only shown in dual-state mode, so its
                            // visibility follows the mode that code 9 has just confirmed.
                            changeInverseView(isChecked);
                        }

                        @Override
                        public void fail(int errorCode, int errorCodeDetail) {
                            // On failure both the mode switch and the card go back to the previous
                            // mode. mWoDevice.isDualStateMode and deviceMode go back as well.
                            mWoDevice.isDualStateMode = !isChecked;
                            mWoDevice.deviceMode = mWoDevice.isDualStateMode ? 1 : 0;
                            if (mAddOnView != null) {
                                mAddOnView.setBtCheckNoEvent(!isChecked);
                            }
                            changeInverseView(!isChecked);
                        }
                    });


                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    mAddOnView.setBtCheckNoEvent(!isChecked);
                    changeInverseView(!isChecked);
                })
                .show();
    }


    /**
     * 翻转方向选项的显示隐藏
     *
     * @param show 显示
     */
    final void changeInverseView(boolean show) {
        // Code 9 can report its result after the user has left the screen. Touching the card view
        // then would act on a view that ButterKnife has already unbound, so this returns early
        // when the activity or the fragment is gone, hidden or being removed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached() || isHidden() || isRemoving()) {
            return;
        }
        if (show) {
            mInverseDirectionCardView.setVisibility(View.VISIBLE);
        } else {
            mInverseDirectionCardView.setVisibility(View.GONE);
        }
    }

    /**
     * 添加设置密码
     */
    private void addPassWordDialog() {
        // autoDismiss is off, so the dialog stays open after a failed check and the user can
        // correct the input. Every path that ends the dialog dismisses it itself.
        new MaterialDialog.Builder(getActivity())
                .autoDismiss(false)
                .title(R.string.password)
                .customView(R.layout.dialog_password, true)
                .positiveText(R.string.str_ok)
                .onPositive((dialog, which) -> {
                    View view = dialog.getCustomView();
                    TextInputEditText mPasswordEt = view.findViewById(R.id.password_et);
                    TextInputEditText mRepeatPasswordEt = view.findViewById(R.id.repeat_password_et);
                    Logger.t(TAG).d("first:" + WoUtils.isAsciiPrintable(mPasswordEt.getText().toString()));
                    // The printable-ASCII check runs on the trimmed text, but the later checks and
                    // the value that is sent use the text without trimming.
                    if (!WoUtils.isAsciiPrintable(mPasswordEt.getText().toString().trim())) {
                        showMessage(getString(R.string.password_only_asc));
                        return;
                    }
                    if (TextUtils.isEmpty(mPasswordEt.getText().toString())
                            || TextUtils.isEmpty(mRepeatPasswordEt.getText().toString())) {
                        showMessage(getString(R.string.password_incomplete));
                        return;
                    }
                    String first = mPasswordEt.getText().toString();
                    String second = mRepeatPasswordEt.getText().toString();
                    // Both entries must be at least 4 characters long. The length is checked
                    // before the match, so "abc" and "abd" get the too-short message, not the
                    // mismatch message.
                    if (first.length() < 4 || second.length() < 4) {
                        showMessage(getString(R.string.password_too_short));
                        return;
                    }
                    if (!first.equals(second)) {
                        showMessage(getString(R.string.password_unmatch));
                        return;
                    }
                    dialog.dismiss();
                    // The flag is set before code 8 so the receiver treats this as adding a
                    // password. The password goes out as the text argument.
                    mWoDevice.isAddEncryptedFlag = true;
                    mActivity.onFragmentInteraction(8, first, mWoDevice, null);
                })
                .onNegative((dialog, which) -> {
                    // Cancelling puts the switch back to the stored encryption state without
                    // firing its listener again.
                    mPasswordView.setBtCheckNoEvent(mWoDevice.isEncrypted);
                    dialog.dismiss();
                })
                .negativeText(R.string.str_cancel)
                .show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound here, so callbacks that arrive after this must not touch bound
        // fields without a guard like the one in changeInverseView.
        unbinder.unbind();
        Logger.i(TAG, "onDestroyView");
    }

    private void initView() {

    }
}
