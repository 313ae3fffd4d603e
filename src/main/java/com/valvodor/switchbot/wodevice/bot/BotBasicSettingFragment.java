package com.valvodor.switchbot.wodevice.bot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * First page of the Bot settings: name (rename, 14), advanced settings (0), timers (1), cloud
 * service (2), pairing an IR remote (3), version (5), the run log (160), adding the Bot to the
 * account (1001, shown while it is not uploaded) and deleting it from the cloud (1003). Each row
 * only asks BotSettingActivity through onFragmentInteraction.
 */
public class BotBasicSettingFragment extends SettingBasicFragment implements IOnBackPressed {

    private AppCompatTextView mNameTv;

    public static SettingBasicFragment newInstance(WoDevice woDevice) {
        BotBasicSettingFragment fragment = new BotBasicSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bot_basic_setting, container, false);
        mNameTv = view.findViewById(R.id.name_tv);
        // The toolbar title is set in onResume; the device name only shows here.
        mNameTv.setText(mWoDevice.mDeviceName);
        AppCompatImageView nameEditIv = view.findViewById(R.id.name_edit_iv);
        nameEditIv.setOnClickListener(v -> rename());

        TextViewSettingItemView advanced = view.findViewById(R.id.bot_advance_setting);
        TextViewSettingItemView timer = view.findViewById(R.id.timer_setting_view);
        TextViewSettingItemView version = view.findViewById(R.id.version_view);
        // These talk to the Bot over Bluetooth, so they need it in range.
        advanced.setEnabled(mWoDevice.mIsBleScanned);
        timer.setEnabled(mWoDevice.mIsBleScanned);
        version.setEnabled(mWoDevice.mIsBleScanned);
        // Codes go to the host: 0 advanced settings, 1 timers, 5 version, 2 cloud service, 3 IR
        // remote, 160 run log.
        advanced.setOnSettingItemListener(v -> mActivity.onFragmentInteraction(0, "", mWoDevice, null));
        timer.setOnSettingItemListener(v -> mActivity.onFragmentInteraction(1, "", mWoDevice, null));
        version.setOnSettingItemListener(v -> mActivity.onFragmentInteraction(5, "", mWoDevice, null));
        ((TextViewSettingItemView) view.findViewById(R.id.setting_pair_hub_view))
                .setOnSettingItemListener(v -> mActivity.onFragmentInteraction(2, "", mWoDevice, null));
        ((TextViewSettingItemView) view.findViewById(R.id.remote_setting_tv))
                .setOnSettingItemListener(v -> mActivity.onFragmentInteraction(3, null, mWoDevice, null));
        ((TextViewSettingItemView) view.findViewById(R.id.excute_log))
                .setOnSettingItemListener(v -> mActivity.onFragmentInteraction(160, null, mWoDevice, null));

        // Upload state comes from LocalData, not from mWoDevice.isUploaded. Exactly one of "add to
        // account" and "delete" is visible.
        boolean uploaded = LocalData.getInstance(getActivity()).isDeviceUpLoad(mWoDevice.mDeviceMac);
        TextViewSettingItemView addCloud = view.findViewById(R.id.add_cloud_view);
        addCloud.setVisibility(uploaded ? View.GONE : View.VISIBLE);
        addCloud.setOnSettingItemListener(v -> mActivity.onFragmentInteraction(BotSettingActivity.ON_FRAG_CALL_UPLOAD_DEVICE, "", mWoDevice, null));
        TextViewSettingItemView delete = view.findViewById(R.id.setting_delete_view);
        delete.setVisibility(uploaded ? View.VISIBLE : View.GONE);
        delete.setOnSettingItemListener(v -> confirmDelete());
        return view;
    }

    private void rename() {
        RenameDialogFragment dialog = RenameDialogFragment.newInstance(mWoDevice.mDeviceName, new String[]{"Bot"});
        // The callback is set after show; confirm can only come from a later user tap.
        dialog.show(getActivity().getSupportFragmentManager().beginTransaction(), "fragment_edit_name");
        dialog.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String deviceName) {
                // 14 carries the new name with no device. The dialog stays open until the host
                // reports success, so the user can retry after a failure.
                mActivity.onFragmentInteraction(14, deviceName, null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String cmd, WoDevice result) {
                        dialog.dismiss();
                        // The name is trimmed before it is stored, in both the database and the
                        // in-memory device.
                        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity()).useWoDeviceDataDao().updateName(mWoDevice.mDeviceMac, deviceName.trim());
                        mWoDevice.mDeviceName = deviceName.trim();
                        mNameTv.setText(mWoDevice.mDeviceName);
                    }

                    @Override
                    public void fail(int cmd, int errCode) {
                        // 120 marks a name already in use, the same code the add flow reports as
                        // text_name_existed. Other codes leave the dialog open with no message.
                        if (errCode == 120) {
                            dialog.showNameErrorTv();
                        }
                    }
                });
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void confirmDelete() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_alert)
                .content(R.string.text_confirm_delete)
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> mActivity.onFragmentInteraction(BotSettingActivity.ON_FRAG_CALL_DELETE_DEVICE, "", mWoDevice,
                        new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                            @Override
                            public void success(String cmd, WoDevice device) {
                                // Uses the application context, so the cleanup works even if this
                                // fragment has left its activity. The database row, upload mark
                                // and alias are all removed by the returned device's MAC.
                                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().deleteItem(device);
                                LocalData.getInstance(BaseApplication.getContext()).deleteDeviceUpLoad(device.mDeviceMac);
                                LocalData.getInstance(BaseApplication.getContext()).deleteAlias(device.mDeviceMac);
                            }

                            @Override
                            public void fail(int cmd, int errCode) {
                            }
                        }))
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the host's menu (the info item).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onBackPressed() {
        // false: this page does not consume Back.
        return false;
    }
}
