package com.valvodor.switchbot.wodevice.hub;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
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
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Basic settings screen for a hub: name, advanced settings, FAQ, execution log, firmware version
 * and deletion. Back presses are not consumed.
 */
public class HubBasicSettingFragment extends SettingBasicFragment implements IOnBackPressed {

    private static final String TAG = "AlarmsFragment";
    protected static final String ARG_PARAM1 = "param1";


    @BindView(R.id.bot_icon_iv)
    AppCompatImageView mBotIconIv;
    @BindView(R.id.name_cardView)
    CardView mNameCardView;
    @BindView(R.id.name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.name_edit_iv)
    AppCompatImageView mNameEditIv;


    @BindView(R.id.setting_advance_view)
    TextViewSettingItemView mSettingAdvanceView;
    @BindView(R.id.hub_faq)
    TextViewSettingItemView hub_faq;
    @BindView(R.id.setting_list_cardView)
    CardView mSettingListCardView;
    @BindView(R.id.version_view)
    TextViewSettingItemView mVersionView;
    @BindView(R.id.setting_delete_view)
    TextViewSettingItemView mSettingDeleteView;
    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    /**
     * One toast is reused so new messages replace the text on screen rather than stacking.
     */
    Toast mToast;
    @BindView(R.id.excute_log)
    TextViewSettingItemView mExcuteLog;

    Unbinder unbinder;

    public HubBasicSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param woDevice Parameter 1.
     * @return A new instance of this fragment.
     */

    public static HubBasicSettingFragment newInstance(WoDevice woDevice) {
        HubBasicSettingFragment fragment = new HubBasicSettingFragment();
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

        if (getArguments() != null) {
            // May stay null if no arguments were given; initView and initListener guard against
            // that, but the rename handler does not.
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hub_basic_setting, container, false);
        // Views must be bound before initView and initListener use them.
        unbinder = ButterKnife.bind(this, view);

        initView();
        initListener();

        try {
            //noinspection ConstantConditions
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppCompatTextView tv = getActivity().findViewById(R.id.toolbar_title);
            tv.setText(R.string.text_setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initListener() {
        // Advanced settings open only for a device found by Bluetooth scan; otherwise a dialog
        // tells the user the setting is unavailable.
        if (mWoDevice != null && mWoDevice.mIsBleScanned) {
            mSettingAdvanceView.setOnSettingItemListener(view -> {
                // Code 0 asks the host to open advanced settings; both callbacks are left empty
                // because the result is not shown here.
                mActivity.onFragmentInteraction(0, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String value, WoDevice woDevice) {
                    }

                    @Override
                    public void fail(int code, int errorCode) {

                    }
                });
            });
        } else {
            mSettingAdvanceView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(getContext())
                            .cancelable(false)
                            .customView(R.layout.dialog_bt_setting_unavailble, false)
                            .positiveText("OK")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            })
                            .show();
                }
            });
        }

        hub_faq.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                HubFAQDialog hubFAQDialog = new HubFAQDialog(getActivity());
                hubFAQDialog.setResultEditListener(new HubFAQDialog.ResultEditListener() {
                    @Override
                    public void click() {
                        // The FAQ address comes from a string resource that holds host and path
                        // without a scheme; "https://" is put before it.
                        Uri uri = Uri.parse("https://" + getActivity().getResources().getString(R.string.switchbot_setting_hub_faq));
                        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                        // WebviewFallback opens the page when no Custom Tabs provider is
                        // available.
                        CustomTabActivityHelper.openCustomTab(getActivity(), intent, uri, new WebviewFallback());
                    }
                });
                hubFAQDialog.show();
            }
        });
        mExcuteLog.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Code 160 asks the host to open the execution log for this device.
                mActivity.onFragmentInteraction(160, null, mWoDevice, null);
            }
        });

        mVersionView.setOnSettingItemListener(view -> {
            // Code 5 asks the host to open the firmware version screen.
            mActivity.onFragmentInteraction(5);
        });

        mSettingDeleteView.setOnSettingItemListener(view -> {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.title_alert)
                    .content(R.string.text_confirm_delete)
                    .positiveText(R.string.str_ok)
                    .negativeText(R.string.str_cancel)
                    .onPositive((dialog, which) -> {
                        // Code 16 requests deletion; local data is removed only after the host
                        // reports success, so a failed delete leaves the database and stored alias
                        // intact.
                        mActivity.onFragmentInteraction(16, new OnSettingFragmentListener.ResultCallback() {
                            @Override
                            public void success(String value, WoDevice woDevice) {
                                // Removes the device row, then its alias and upload record, all
                                // keyed by the MAC address.
                                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().deleteItem(mWoDevice);
                                LocalData.getInstance(BaseApplication.getContext()).deleteAlias(mWoDevice.mDeviceMac);
                                LocalData.getInstance(BaseApplication.getContext()).deleteDeviceUpLoad(mWoDevice.mDeviceMac);
                            }

                            @Override
                            public void fail(int code, int errorCode) {

                            }
                        });
                    }).show();
        });
    }


    private void initView() {
        // Without a device nothing is filled in and the layout defaults remain.
        if (mWoDevice == null) {
            return;
        }

        // Hub Mini has its own icon; other types keep the layout's icon.
        if (mWoDevice.mDeviceType.equals("WoLinkMini")) {
            mBotIconIv.setImageDrawable(getResources().getDrawable(R.drawable.minisetting));
        }

        mNameTv.setText(mWoDevice.mDeviceName);


        // Non-Mini types pass an extra true to setEnabled; Mini uses the single-argument form.
        if (!mWoDevice.mDeviceType.equals("WoLinkMini")) {
            mSettingAdvanceView.setEnabled(mWoDevice.mIsBleScanned, true);
        } else {
            mSettingAdvanceView.setEnabled(mWoDevice.mIsBleScanned);
        }

        mVersionView.setEnabled(mWoDevice.mIsBleScanned);
        // The version row reads "firmware upgrade" only when an upgrade is available, and is blank
        // otherwise.
        if (mWoDevice.canDeviceUpgrade()) {
            mVersionView.setValue(getString(R.string.text_firmware_upgrade));
        } else {
            mVersionView.setValue("");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the activity handle back as usual.
        return false;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        // Created lazily on first use and then reused, with the text replaced each time.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        }
        mToast.setText(message);
        mToast.show();
    }


    @OnClick(R.id.name_edit_iv)
    public void onMNameEditIvClicked() {
        // Maps the internal type name, ignoring case, to the name offered as a rename suggestion;
        // unknown types fall back to "Hub".
        String deviceType = "Hub";
        if (mWoDevice.mDeviceType.equalsIgnoreCase("WoLinkPlus")) {
            deviceType = "Hub Plus";
        } else if (mWoDevice.mDeviceType.equalsIgnoreCase("WoLink")) {
            deviceType = "Hub";
        } else if (mWoDevice.mDeviceType.equalsIgnoreCase("WoLinkMini")) {
            deviceType = "Hub Mini";
        }

        String[] array = new String[]{deviceType};
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(mWoDevice.mDeviceName, array);
        renameDialogFragment.show(ft, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String name) {
                // Code 14 submits the new name; the dialog closes only on success, so a failed
                // rename keeps it open for another try.
                mActivity.onFragmentInteraction(14, name, null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String value, WoDevice woDevice) {
                        if (renameDialogFragment != null) {
                            renameDialogFragment.dismiss();
                        }
                        // Storage is touched only when the name differs; the comparison uses the
                        // untrimmed name while the stored value is trimmed, so a name differing
                        // only in surrounding spaces is still rewritten.
                        if (!mWoDevice.mDeviceName.equals(name)) {
                            // The alias, the in-memory device, the database row and the label are
                            // updated together so they show the same name.
                            LocalData.getInstance(getActivity()).saveAlias(mWoDevice.mDeviceMac, name.trim());
                            mWoDevice.mDeviceName = name.trim();
                            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().updateName(mWoDevice.mDeviceMac, mWoDevice.mDeviceName);
                            mNameTv.setText(mWoDevice.mDeviceName);
                        }
                    }

                    @Override
                    public void fail(int code, int errorCode) {
                        if (renameDialogFragment != null) {
                            // Error code 120 shows the name error in the dialog; other failures
                            // leave it open with no message.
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

    @OnClick(R.id.name_tv)
    public void onMNameTvClicked() {
    }

}
