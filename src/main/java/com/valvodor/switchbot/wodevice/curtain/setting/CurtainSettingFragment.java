package com.valvodor.switchbot.wodevice.curtain.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.deviceroom.WoBasicDeviceDao;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.Locale;
import java.util.Objects;

/**
 * Use the {@link CurtainSettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CurtainSettingFragment extends SettingBasicFragment {
    private static final String TAG = "CurtainSettingFragment";

    @BindView(R.id.bot_icon_iv)
    AppCompatImageView mBotIconIv;
    @BindView(R.id.name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.name_edit_iv)
    AppCompatImageView mNameEditIv;
    @BindView(R.id.setting_pair_hub_view)
    TextViewSettingItemView mSettingPairHubView;
    @BindView(R.id.advance_setting)
    TextViewSettingItemView mAdvanceSetting;
    @BindView(R.id.setting_delete_view)
    TextViewSettingItemView mSettingDeleteView;
    @BindView(R.id.setting_release_view)
    TextViewSettingItemView mSettingReleaseView;
    @BindView(R.id.calibration_setting)
    TextViewSettingItemView mCalibrationSetting;
    @BindView(R.id.remote_setting_tv)
    TextViewSettingItemView mRemoteSettingTv;
    @BindView(R.id.user_guide_view)
    TextViewSettingItemView mUserGuideView;
    @BindView(R.id.version_view)
    TextViewSettingItemView mVersionView;
    @BindView(R.id.excute_log)
    TextViewSettingItemView mExcuteLog;

    private Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    WoCurtainDevice woCurtainDevice;
    /**
     * True when the stored record disagrees with the passed device on main-device or group state;
     * most actions are then disabled.
     */
    private boolean isWoDeviceChange = false;
    private boolean isInGroup = false;
    private boolean cloudServiceAble = false;

    public CurtainSettingFragment() {

    }


    public static CurtainSettingFragment newInstance(WoDevice woDevice) {
        CurtainSettingFragment fragment = new CurtainSettingFragment();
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

        Bundle bundle = getArguments();
        // As in onCreate below, a missing Bundle leads to a NullPointerException caught further
        // down, so back may be pressed twice.
        if (bundle == null) getActivity().onBackPressed();
        try {
            WoDevice woDevice;
            woDevice = bundle.getParcelable(ARG_PARAM1);
            // Any device that is not a WoCurtainDevice, including null, leaves woCurtainDevice
            // null and closes the page.
            if (woDevice instanceof WoCurtainDevice) {
                this.woCurtainDevice = (WoCurtainDevice) woDevice;
            } else {
                getActivity().onBackPressed();
            }
        } catch (NullPointerException e) {
            getActivity().onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_curtain_setting
                , container, false);

        unbinder = ButterKnife.bind(this, view);

        //初始化fragment
        if (woCurtainDevice != null) {
            initData();
        }

        try {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(
                    R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initData(){
        WoBasicDevice woBasicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(woCurtainDevice.mDeviceMac);
        // With no stored record the device is taken as unchanged; the group flag then comes from
        // the device itself.
        isWoDeviceChange = woBasicDevice != null && (woBasicDevice.isMainDevice != woCurtainDevice.isMainDevice || woBasicDevice.inGroup !=  woCurtainDevice.isInGroup());
        isInGroup = woBasicDevice == null ? woCurtainDevice.inGroup :woBasicDevice.inGroup;
        if (isInGroup) {
            mBotIconIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_setting_group_img));
        }else {
            mBotIconIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_setting_img));
        }
        // initListener reads isInGroup to show or hide the release item, so these flags must be
        // set first.
        initListener();
        initView();
    }

    private void initListener() {
        mAdvanceSetting.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View mView) {
                CurtainSettingFragment.this.mActivity.onFragmentInteraction(0, null,
                        woCurtainDevice, null);
            }
        });
        mCalibrationSetting.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View mView) {
                CurtainSettingFragment.this.mActivity.onFragmentInteraction(1001, null,
                        woCurtainDevice, null);
            }
        });
        mRemoteSettingTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View mView) {
                CurtainSettingFragment.this.mActivity.onFragmentInteraction(3, null,
                        woCurtainDevice, null);
            }
        });
        mSettingPairHubView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View mView) {
                // Hub pairing is refused with a message when the record is stale or the device has
                // no IoT connection, matching its disabled look in initView.
                if (isWoDeviceChange || !(woCurtainDevice.isIotConnect)) {
                    showMessage(String.format(Locale.getDefault(),getString(R.string.curtain_not_hub_found), getString(R.string.string_smart_curtain)));
                } else {
                    CurtainSettingFragment.this.mActivity.onFragmentInteraction(2, null,
                            woCurtainDevice, null);
                }
            }
        });


        mVersionView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View mView) {
                CurtainSettingFragment.this.mActivity.onFragmentInteraction(5, null,
                        woCurtainDevice, null);
            }
        });
        mUserGuideView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View mView) {
                CurtainSettingFragment.this.mActivity.onFragmentInteraction(10, null,
                        woCurtainDevice, null);
            }
        });
        mSettingReleaseView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View mView) {
                // Releasing a group needs at least two members, since element 1 names the partner
                // in the dialog.
                if (woCurtainDevice.getCurtainGroup() == null || woCurtainDevice.getCurtainGroup().length < 2) {
                    WoUtils.logInstalBugAndFirebase("解散组时getCurtainGroup为空,返回");
                    return;
                }
                new MaterialDialog.Builder(getActivity())
                        .content(String.format(Locale.getDefault(), getString(R.string.text_curtain_group_unpair_content), woCurtainDevice.mDeviceName, woCurtainDevice.getCurtainGroup()[1].mDeviceName))
                        .positiveText(R.string.str_ok)
                        .negativeText(R.string.str_cancel)
                        .onPositive((dialog, which) -> {
                            CurtainSettingFragment.this.mActivity.onFragmentInteraction(1011,
                                    null,
                                    woCurtainDevice, null);
                        }).show();

            }
        });
        // The release item is only shown for grouped curtains.
        mSettingReleaseView.setVisibility(this.isInGroup ? View.VISIBLE : View.GONE);
        //解绑操作

        mSettingDeleteView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View mView) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.title(R.string.title_alert)
                        .content(R.string.text_confirm_delete)
                        .positiveText(R.string.str_ok)
                        .negativeText(R.string.str_cancel)
                        .onPositive((dialog, which) -> {
                            CurtainSettingFragment.this.mActivity.onFragmentInteraction(16, null,
                                    woCurtainDevice, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                                        @Override
                                        public void success(String message, WoDevice woDevice) {
                                            WoBasicDeviceDao woBasicDeviceDao =
                                                    RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity()).useWoDeviceDataDao();
                                            WoCurtainDevice woCurtainDevice = (WoCurtainDevice) woDevice;
                                            // Removes every group member's record; the local
                                            // per-MAC data below is cleared only if the database
                                            // reports a deletion.
                                            int deleteItemResponse = woBasicDeviceDao.deleteItem(woCurtainDevice.getCurtainGroup());
                                            if (deleteItemResponse > 0) {
                                                Logger.i(TAG, "delete response is : " + deleteItemResponse);
                                                for (WoCurtainDevice saveCurtainDevice : woCurtainDevice.getCurtainGroup()) {
                                                    LocalData.getInstance(BaseApplication.getContext()).deleteDeviceUpLoad(saveCurtainDevice.mDeviceMac);
                                                    LocalData.getInstance(BaseApplication.getContext()).deleteAlias(saveCurtainDevice.mDeviceMac);
                                                }
                                            }
                                        }

                                        @Override
                                        public void fail(int code, int num) {
                                        }
                                    });
                        }).show();
            }
        });
        mExcuteLog.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other items this passes mWoDevice, not woCurtainDevice.
                mActivity.onFragmentInteraction(160, null,
                        mWoDevice, null);
            }
        });
    }

    /**
     * 通过智能设备的信息初始化view
     */
    private void initView() {
        //蓝牙设备状态
        mNameTv.setText(woCurtainDevice.mDeviceName);
        cloudServiceAble = LocalData.getInstance(getActivity()).isMeterCloudService(woCurtainDevice.mDeviceMac);
        // Pairing is enabled only with an IoT connection and an up-to-date record.
        mSettingPairHubView.setEnabled((!isWoDeviceChange && woCurtainDevice.isIotConnect), true);
        mSettingPairHubView.setmRightTextView(getString(this.cloudServiceAble ? R.string.cloud_service_enable : R.string.cloud_service_disable));

        // Version, calibration and advanced settings also require the device to have been seen in
        // a BLE scan.
        mVersionView.setEnabled((!isWoDeviceChange && woCurtainDevice.mIsBleScanned));//蓝牙广播不可用时，不能操作
        mCalibrationSetting.setEnabled((!isWoDeviceChange && woCurtainDevice.mIsBleScanned));
        mAdvanceSetting.setEnabled((!isWoDeviceChange && woCurtainDevice.mIsBleScanned));
        mSettingReleaseView.setEnabled(!isWoDeviceChange);
        mRemoteSettingTv.setEnabled(!isWoDeviceChange);
    }

    @Override
    public void onResume() {
        // Sets the title before super.onResume; a missing or mistyped toolbar view is logged and
        // ignored.
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(getString(R.string.text_setting));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }


    @OnClick({R.id.settings_name_setting_item_view, R.id.name_edit_iv})
    public void onViewClicked(View view) {
        // The curtain type names are passed to the rename dialog with the current name.
        String[] deviceTypeArray = getResources().getStringArray(R.array.curtain_device_type);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(woCurtainDevice.mDeviceName, deviceTypeArray);
        renameDialogFragment.show(ft, "fragment_edit_name");

        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String deviceName) {
                CurtainSettingFragment.this.mActivity.onFragmentInteraction(14, deviceName,
                        woCurtainDevice, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                            @Override
                            public void success(String message, WoDevice woDevice) {
                                if (renameDialogFragment != null) {
                                    renameDialogFragment.dismiss();
                                }
                                // The trimmed name is applied to the device, local alias, database
                                // and label, in that order, only after the host reports success.
                                woDevice.mDeviceName = deviceName.trim();
                                LocalData.getInstance(getActivity()).saveAlias(woDevice.mDeviceMac, deviceName.trim());
                                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().updateName(woDevice.mDeviceMac, woDevice.mDeviceName);
                                mNameTv.setText(woDevice.mDeviceName);
                            }

                            @Override
                            public void fail(int code, int errorCode) {
                                if (renameDialogFragment != null) {
                                    // Error code 120 shows the dialog's name error; other failures
                                    // leave the dialog open without feedback.
                                    if (errorCode == 120) {
                                        renameDialogFragment.showNameErrorTv();
                                    }
                                }
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Left empty so this fragment adds no menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }
}
