package com.valvodor.switchbot.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.DeviceInforActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.MaterialNumberPicker;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.Utils;
import com.valvodor.remote.ui.RenameDialogFragment;

import org.apache.commons.lang3.StringUtils;

/**
 * Settings screen for one device. When the device is already paired (the upload flag), the info
 * card only shows a notice and the name, mode, inverse and password controls are disabled.
 */
public class WoHandInfoFragment extends Fragment {

    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    @BindView(R.id.content_fl)
    LinearLayout mContentFl;
    @BindView(R.id.device_name_view)
    public TextViewSettingItemView mDeviceNameView;
    @BindView(R.id.switch_addon_view)
    CheckSettingItemView mSwitchAddonView;
    @BindView(R.id.inverse_direction_view)
    CheckSettingItemView mInverseDirectionView;
    @BindView(R.id.pin_control_view)
    CheckSettingItemView mPinControlView;
    @BindView(R.id.long_press_view)
    public TextViewSettingItemView mLongPressView;
    @BindView(R.id.timer_view)
    public TextViewSettingItemView mTimerView;
    @BindView(R.id.password_view)
    public CheckSettingItemView mPasswordView;
    @BindView(R.id.batter_view)
    TextViewSettingItemView mBatterView;
    @BindView(R.id.firmware_version_view)
    TextViewSettingItemView mFirmwareVersionView;
    @BindView(R.id.infor_cardview)
    CardView mInforCardview;
    @BindView(R.id.paired_card_view)
    CardView mPairedView;
    @BindView(R.id.alert_paired_device_tv)
    AppCompatTextView mAlertPairedDeviceTv;
    @BindView(R.id.key_name_tv)
    AppCompatTextView mKeyNameTv;
    @BindView(R.id.appCompatImageView)
    AppCompatImageView mAppCompatImageView;
    Toast mToast;
    @BindView(R.id.mac_view)
    TextViewSettingItemView mMacView;
    protected String mDeviceName;
    protected String mDeviceMac;
    private boolean mIsUpload;
    public DeviceInforActivity mActivity;

    private static final String TAG = "AlarmsFragment";



    public WoHandInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param deviceName The name of the device.
     * @param mac        The MAC address of the device.
     * @param upLoad     Whether the device is already paired.
     * @return A new instance of fragment WoHandInfoFragment.
     */
    public static WoHandInfoFragment newInstance(String deviceName, String mac, boolean upLoad) {
        // The arguments are read back in onCreate, so they survive the fragment being recreated.
        WoHandInfoFragment fragment = new WoHandInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, deviceName);
        args.putString(ARG_PARAM2, mac);
        args.putBoolean(ARG_PARAM3, upLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState!=null)
        {
            Logger.t(TAG).d("restore save ");
        }

        // Without arguments, the name and MAC stay null and the paired flag stays false.
        if (getArguments() != null) {
            mDeviceName = getArguments().getString(ARG_PARAM1);
            mDeviceMac = getArguments().getString(ARG_PARAM2);
            mIsUpload = getArguments().getBoolean(ARG_PARAM3, false);
        }
        Log.d(TAG, "onCreate:" + (mActivity == null));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a DeviceInforActivity. Any other host throws ClassCastException
        // here.
        mActivity = (DeviceInforActivity) context;
        Log.d(TAG, "onAttach:" + (mActivity == null));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //兼容6.0以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity instanceof DeviceInforActivity) {
                mActivity = (DeviceInforActivity) activity;
            } else {
                throw new RuntimeException(activity.toString()
                        + " must implement ABC_Listener");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wohand_info, container, false);
        ButterKnife.bind(this, v);
        initView();
        initListener();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String deviceName = data.getStringExtra("deviceName");
            // The alias is saved, trimmed, only when the name changed. The label is refreshed
            // either way, and it gets the untrimmed name. If the result has no "deviceName" extra,
            // this equals call returns false and the following trim throws.
            if (!mDeviceName.equals(deviceName)) {
                BaseApplication.Instance().getLocalData().saveAlias(mDeviceMac, deviceName.trim());
                mDeviceName = deviceName;
                showMessage(getResources().getString(R.string.alias_updated));
            }

            setDeviceNameV(deviceName);
        }
    }

    private void initListener() {
        mDeviceNameView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = getResources();
                String[] types = res.getStringArray(R.array.switchbot_device_type);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                RenameDialogFragment newFragment = RenameDialogFragment.newInstance(mDeviceName, types);
                newFragment.show(ft, "fragment_edit_name");
                newFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
                    @Override
                    public void confirm(String newName) {
                        // Same rule as onActivityResult: the alias is saved trimmed, but
                        // mDeviceName and the label keep the raw text.
                        if (!mDeviceName.equals(newName)) {
                            BaseApplication.Instance().getLocalData().saveAlias(mDeviceMac, newName.trim());
                            mDeviceName = newName;
                            showMessage(getResources().getString(R.string.alias_updated));

                        }
                        setDeviceNameV(newName);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        mSwitchAddonView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                // The inverse row follows the switch at once, before the dialog is answered. If
                // the dialog is cancelled, checkModeDia puts the row back.
                checkModeDia(isChecked);
                changeInverseView(isChecked);
            }
        });
        mLongPressView.setOnSettingItemListener(view -> {
            changeLongPress();
        });
        mTimerView.setOnSettingItemListener(view -> {
            mActivity.changeFragment(1);
        });
        mPasswordView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row that is already on opens the password dialog directly, with no
                // confirmation.
                if (mPasswordView.isChecked()) {
                    addPassWordDialog();
                }
            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.password)
                            .content(R.string.text_confirm_change_password)
                            .onPositive((dialog, which) -> {
                                addPassWordDialog();
                            })
                            .negativeText(R.string.cancel)
                            .onNegative((dialog, which) -> {
                                // A cancelled dialog puts the switch back to the activity's stored
                                // encryption flag, using the no-event setter so that this listener
                                // does not run again.
                                mPasswordView.setBtCheckNoEvent(mActivity.mDevInfoItem.isEncrypted);
                            }).positiveText(R.string.ok)
                            .show();
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.password)
                            .content(R.string.text_confirm_remove_device_password)
                            .onPositive((dialog, which) -> {
                                // The flag is cleared before removePassword is called, so the
                                // activity sees the device as unencrypted when that call runs.
                                mActivity.mDevInfoItem.isEncrypted = false;
                                mActivity.removePassword();
                            })
                            .negativeText(R.string.cancel)
                            .onNegative((dialog, which) -> {
                                mPasswordView.setBtCheckNoEvent(mActivity.mDevInfoItem.isEncrypted);
                            }).positiveText(R.string.ok)
                            .show();
                }

            }
        });
        mPairedView.setOnClickListener(view1 -> {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.pair_remote)
                    .content(R.string.text_confirm_pair_button_device)
                    .positiveText(R.string.ok)
                    .onPositive((dialog, which) -> {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("address", mDeviceMac);
                        // The pairing result sends the current switch states back to the caller
                        // and then closes the activity.
                        mIntent.putExtra("isDualStateMode", mSwitchAddonView.isChecked());
                        mIntent.putExtra("isEncrypted", mPasswordView.isChecked());
                        mIntent.putExtra("addButtonFlag", true);
                        mActivity.setResult(Activity.RESULT_OK, mIntent);
                        mActivity.finish();
                    })
                    .negativeText(R.string.cancel)
                    .show();
        });
        mPinControlView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                // Keep the locally stored bonded device list in sync
                if (isChecked) {
                    // Checking the box adds the MAC to the bonded list that initView reads back
                    // through isWohandBonded. Unchecking removes the MAC and its saved service
                    // data.
                    BaseApplication.Instance().getLocalData().wohandBondListAdd(mDeviceMac);
                    byte[] tmp = mActivity.mDevInfoItem.serviceData;
                    // The service data is saved only when one of its first two bytes is non-zero.
                    // An array shorter than two bytes throws here.
                    if (tmp[0] != 0 || tmp[1] != 0) {
                        BaseApplication.Instance().getLocalData().saveServiceData(mDeviceMac, tmp);
                    }
                } else {
                    BaseApplication.Instance().getLocalData().wohandBondListDelete(mDeviceMac);
                    BaseApplication.Instance().getLocalData().removeServiceData(mDeviceMac);
                }
            }
        });
        mInverseDirectionView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                mActivity.inverseDirection = isChecked;
                mActivity.isSettingModified = true;
                mActivity.refreshTimerSettingGUI();
                mActivity.settingChangeCallback();
            }
        });
    }

    private void changeLongPress() {
        // The label is stored as seconds with an "s" suffix, for example "12s" becomes 12.
        // Anything non-numeric after the "s" is stripped, such as an empty label, starts the
        // picker at 0.
        String pressTime = mLongPressView.getValue().replace("s", "");
        if (!StringUtils.isNumeric(pressTime)) {
            pressTime = "0";
        }
        int longPress = Integer.parseInt(pressTime);
        // The picker range is 0 to 60 seconds and the selector wheel wraps. A stored value outside
        // this range is passed to the picker as its default as it stands.
        MaterialNumberPicker mPicker = new MaterialNumberPicker.Builder(getActivity())
                .minValue(0)
                .maxValue(60)
                .defaultValue(longPress)
                .backgroundColor(Color.WHITE)
                .separatorColor(Color.TRANSPARENT)
                .textColor(Color.BLACK)
                .textSize(20)
                .enableFocusability(false)
                .wrapSelectorWheel(true)
                .build();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.long_press_seconds)
                .customView(mPicker, true)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> {
                    MaterialNumberPicker view = (MaterialNumberPicker) dialog.getCustomView();
                    int press = view.getValue();
                    mActivity.longPress = press;
                    mLongPressView.setValue(press + "s");
                    mActivity.longPressCallback();
                    Logger.t(TAG).d("select:" + press);
                }).negativeText(R.string.cancel).show();
    }

    final void addPassWordDialog() {
        new MaterialDialog.Builder(getActivity())
                .autoDismiss(false)
                .title(R.string.password)
                .customView(R.layout.dialog_password, true)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> {
                    View v = dialog.getCustomView();
                    TextInputEditText password = (TextInputEditText) v.findViewById(R.id.password_et);
                    TextInputEditText confirmPassword = (TextInputEditText) v.findViewById(R.id.repeat_password_et);
                    Logger.t(TAG).d("first:" + Utils.isAsciiPrintable(password.getText().toString()));
                    // The printable-ASCII check uses the trimmed text, but the length and match
                    // checks below use the raw text. For example, "ab  " passes as four
                    // characters.
                    if (!Utils.isAsciiPrintable(password.getText().toString().trim())) {
                        showMessage(getString(R.string.password_only_asc));
                    } else {
                        if (TextUtils.isEmpty(password.getText().toString()) || TextUtils.isEmpty(confirmPassword.getText().toString())) {
                            showMessage(getString(R.string.password_incomplete));
                        } else {
                            String email = password.getText().toString();
                            String confirmEmail = confirmPassword.getText().toString();
                            // Both entries must be at least 4 characters before they are compared.
                            // "abc"/"abc" is rejected as too short, not as a mismatch.
                            if (email.length() < 4 || confirmEmail.length() < 4) {
                                showMessage(getString(R.string.password_too_short));
                            } else if (!email.equals(confirmEmail)) {
                                showMessage(getString(R.string.password_unmatch));
                            } else {
                                dialog.dismiss();
                                // Set only for a valid password, so a cancel after an error puts
                                // the switch back to the device's state.
                                mActivity.mDevInfoItem.isEncrypted = true;
                                mActivity.addPassword(email);
                            }
                        }
                    }
                })
                .onNegative((dialog, which) -> {
                    mPasswordView.setBtCheckNoEvent(mActivity.mDevInfoItem.isEncrypted);
                    dialog.dismiss();
                })
                .negativeText(R.string.cancel).show();
    }

    private void checkModeDia(boolean isChecked) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.text_change_mode)
                .content(R.string.text_confirm_change_mode)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    Logger.t(TAG).d("mActivity:" + (mActivity == null));


                    Logger.t(TAG).d("mActivity.isDualMode:" + mActivity.isDualMode);

                    // Dual mode is written to the activity only on confirm. The switch has already
                    // moved visually before the dialog opens.
                    mActivity.isDualMode = isChecked;
                    mActivity.isSettingModified = true;
                    mActivity.refreshTimerSettingGUI();
                    mActivity.settingChangeCallback();
                })
                .onNegative((dialog, which) -> {
                    // On cancel the switch is put back to its old state without firing the
                    // listener again. The inverse row is re-shown when the switch returns to on
                    // and hidden when it returns to off.
                    mSwitchAddonView.setBtCheckNoEvent(!isChecked);

                    if (!isChecked)
                        mInverseDirectionView.setVisibility(View.VISIBLE);
                    else
                        mInverseDirectionView.setVisibility(View.GONE);
                }).show();
    }

    private void initView() {
        setDeviceNameV(mDeviceName);
        setDeviceMac(mDeviceMac);

        // The inverse row is shown only while dual mode is on.
        changeInverseView(mSwitchAddonView.isChecked());

        // For a paired device the card only explains that settings cannot change. The individual
        // controls are disabled.
        if (mIsUpload) {
            mInforCardview.setEnabled(true);//卡片可以点击.
            mInforCardview.setClickable(true);//卡片可以点击.
            mInforCardview.setOnClickListener(view -> {

                new MaterialDialog.Builder(getActivity())
                        .content(R.string.text_dialog_paired_device_cannot_change)
                        .positiveText(R.string.ok)
                        .show();
            });

            mDeviceNameView.setEnabled(false);
            mSwitchAddonView.setEnabled(false);
            mInverseDirectionView.setEnabled(false);
            mPasswordView.setEnabled(false);
            mAlertPairedDeviceTv.setVisibility(View.VISIBLE);
        } else {
            mAlertPairedDeviceTv.setVisibility(View.GONE);
        }

        // The pin-control switch is set through the event-firing setter. Depending on
        // CheckSettingItemView, that may rerun the bond-list update for the stored state.
        mPinControlView.setBtCheck(BaseApplication.Instance().getLocalData().isWohandBonded(mDeviceMac));
    }


    private void changeInverseView(boolean isChecked) {
        if (isChecked) {
            mInverseDirectionView.setVisibility(View.VISIBLE);
        } else {
            mInverseDirectionView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void setDeviceNameV(String deviceName) {
        mDeviceNameView.setValue(deviceName);
    }

    public void setVersion(String version) {
        mFirmwareVersionView.setValue(version);
    }

    public void setDeviceMac(String deviceMac) {
        mMacView.setValue(deviceMac);
    }

    public void setBatter(String batter) {
        mBatterView.setValue(batter);
    }

    public void setLongPress(String time) {
        mLongPressView.setValue(time);
    }

    public void setDualModeStaus(boolean isCheck) {
        mSwitchAddonView.setBtCheckNoEvent(isCheck);
        if (isCheck)
            mInverseDirectionView.setVisibility(View.VISIBLE);
        else
            mInverseDirectionView.setVisibility(View.GONE);
    }

    public void setDualModeAble(boolean isEnable) {
        mSwitchAddonView.setEnabled(isEnable);
        // Unlike setDualModeStaus, this ties the inverse row to the enabled state, not the checked
        // state.
        if (isEnable)
            mInverseDirectionView.setVisibility(View.VISIBLE);
        else
            mInverseDirectionView.setVisibility(View.GONE);
    }

    public void setInverseDirectionStatus(boolean isCheck) {
        mInverseDirectionView.setBtCheckNoEvent(isCheck);
    }

    public void setPassWordStaus(boolean isCheck) {
        mPasswordView.setBtCheckNoEvent(isCheck);
    }

    public void setPairChecked(boolean isChecked) {
    }

    public void showMessage(String message) {
        // One Toast is reused so that a new message replaces the current one instead of queueing
        // behind it.
        if (mToast == null) {
            mToast = Toast.makeText(this.getActivity(), message, Toast.LENGTH_LONG);
        }
        mToast.setText(message);
        mToast.show();
    }


}
