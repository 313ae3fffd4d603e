package com.valvodor.switchbot.wodevice.fan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
 * Settings screen for a fan device, covering rename, version, factory reset, delete, hub pairing,
 * remote settings, the run log and advanced settings.
 */
public class FanBasicSettingFragment extends SettingBasicFragment implements IOnBackPressed {
    /**
     * Only ARG_PARAM1 is written by newInstance; the other keys are never set in this class.
     */
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    protected static final String ARG_PARAM4 = "param4";
    protected static final String ARG_PARAM5 = "param5";
    private static final String TAG = "FanBasicSettingFra";

    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    Unbinder unbinder;
    @BindView(R.id.bot_icon_iv)
    AppCompatImageView mBotIconIv;
    @BindView(R.id.name_edit_iv)
    AppCompatImageView mNameEditIv;
    @BindView(R.id.name_tv)
    AppCompatTextView mNameTv;

    @BindView(R.id.name_cardView)
    CardView mNameCardView;
    @BindView(R.id.version_view)
    TextViewSettingItemView mVersionView;

    @BindView(R.id.return_factory_view)
    TextViewSettingItemView mReturnFactoryView;

    @BindView(R.id.setting_version_cardView)
    CardView mSettingVersionCardView;

    @BindView(R.id.setting_delete_view)
    TextViewSettingItemView mSettingDeleteView;
    @BindView(R.id.setting_list_cardView)
    CardView mSettingListCardView;

    @BindView(R.id.setting_pair_hub_view)
    TextViewSettingItemView mSettingPairHubView;
    @BindView(R.id.remote_setting_tv)
    TextViewSettingItemView mRemoteSettingTv;

    @BindView(R.id.excute_log)
    TextViewSettingItemView mExcuteLog;
    @BindView(R.id.fan_advance_setting)
    TextViewSettingItemView mFanAdvanceSetting;


    /**
     * Create a new instance of fragment FanBasicSettingFragment using the provided parameters.
     *
     * @return A new instance of fragment FanBasicSettingFragment.
     */
    public static FanBasicSettingFragment newInstance(WoDevice woDevice) {
        FanBasicSettingFragment fragment = new FanBasicSettingFragment();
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
        // If the fragment is created without newInstance, mWoDevice stays unset and initView will
        // fail on its first use.
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fan_basic_setting, container, false);
        // Views are bound before initListener and initView run, because both read the bound fields
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        initListener();
        initView();
        // Catches the null action bar, or null activity, while the fragment is not attached to an
        // activity that has one.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The toolbar title is set again on resume so that it reads "settings" when the user
            // comes back from another screen that changed it.
            AppCompatTextView mTitle = getActivity().findViewById(R.id.toolbar_title);
            mTitle.setText(R.string.text_setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; it has to stay after super and must only run once for each
        // onCreateView.
        unbinder.unbind();
    }


    @OnClick(R.id.name_tv)
    public void onMNameTvClicked() {
    }

    @OnClick(R.id.name_edit_iv)
    public void onMNameEditIvClicked() {
        // The fan type names are passed to the rename dialog as the list of other device types.
        final String[] otherDeviceType = getResources().getStringArray(R.array.fan_device_type);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(mWoDevice.mDeviceName, otherDeviceType);
        renameDialogFragment.show(transaction, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String deviceName) {
                // Action 14 sends the new name to the device handler; the local name and database
                // only change once it reports success.
                mActivity.onFragmentInteraction(14, deviceName, null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String cmd, WoDevice result) {
                        if (null != renameDialogFragment) {
                            renameDialogFragment.dismiss();
                        }
                        // The stored name is only updated when it differs; the comparison uses the
                        // untrimmed input while the stored name is trimmed.
                        if (!mWoDevice.mDeviceName.equals(deviceName)) {
                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity()).useWoDeviceDataDao().updateName(result.mDeviceMac, deviceName);
                            mWoDevice.mDeviceName = deviceName.trim();
                            mNameTv.setText(mWoDevice.mDeviceName);
                        }
                    }

                    @Override
                    public void fail(int cmd, int errCode) {
                        // Only error code 120 shows the name error in the dialog; any other
                        // failure leaves the dialog open and shows nothing.
                        if (null != renameDialogFragment && errCode == 120) {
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

    private void initListener() {
        // Each number given to onFragmentInteraction selects an action that the host activity
        // carries out.
        mVersionView.setOnSettingItemListener(view -> mActivity.onFragmentInteraction(5, null, null));
        mReturnFactoryView.setOnSettingItemListener(view -> {
            mActivity.onFragmentInteraction(43, null, null);
        });
        mSettingDeleteView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.title_alert)
                        .content(R.string.text_confirm_delete)
                        .positiveText(R.string.str_ok)
                        .negativeText(R.string.str_cancel)
                        .onPositive((dialog1, which) -> {
                            mActivity.onFragmentInteraction(16, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                                @Override
                                public void success(String cmd, WoDevice device) {
                                    // Local cleanup of the database row and the preference entries
                                    // only happens when the delete call succeeds and the room
                                    // delete removes at least one row.
                                    int response = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity()).useWoDeviceDataDao().deleteItem(device);
                                    if (response > 0) {
                                        Logger.i(TAG, "delete response is : " + response);
                                        /**偏好设置删除设备信息*/
                                        LocalData.getInstance(BaseApplication.getContext()).deleteDeviceUpLoad(mWoDevice.mDeviceMac);
                                        LocalData.getInstance(BaseApplication.getContext()).deleteAlias(mWoDevice.mDeviceMac);

                                    }
                                }

                                @Override
                                public void fail(int cmd, int errCode) {

                                }
                            });
                        })
                        .show();
            }
        });

        /**高级配置*/
        mFanAdvanceSetting.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(42, "", null);
            }
        });

        mSettingPairHubView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(2, null, null);
            }
        });
        mRemoteSettingTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(3,null,mWoDevice,null);
            }
        });

        mExcuteLog.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(160,null,mWoDevice,null);
            }
        });
    }


    private void initView() {
        mNameTv.setText(mWoDevice.mDeviceName);
        // The factory reset item carries an alert text that is only visible while the device is in
        // dual state mode; INVISIBLE keeps its space in the layout.
        mReturnFactoryView.setmRightTextView(getResources().getString(R.string.fan_error_alert));
        mReturnFactoryView.setmRightTextViewTextColor(getResources().getColor(R.color.alert));
        mReturnFactoryView.setmRightTextViewVisiblity(mWoDevice.isDualStateMode ? View.VISIBLE : View.INVISIBLE);
        // Version and advanced settings can only be used while the device has been found by BLE
        // scanning; the flag is read only once, when the view is created.
        mVersionView.setEnabled(mWoDevice.mIsBleScanned);
        mFanAdvanceSetting.setEnabled(mWoDevice.mIsBleScanned);
    }
}
