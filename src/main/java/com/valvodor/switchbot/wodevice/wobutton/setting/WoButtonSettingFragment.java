package com.valvodor.switchbot.wodevice.wobutton.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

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
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonDevice;

/**
 * Settings screen for a WoButtonDevice; the device arrives as a Parcelable under "param1" and
 * every action is forwarded to the host through mActivity.onFragmentInteraction with a numeric
 * action code.
 */
public class WoButtonSettingFragment extends SettingBasicFragment {
    /**
     * The tag reads "CurtainSettingFragment", so log lines from this screen appear under that
     * name.
     */
    private static final String TAG = "CurtainSettingFragment";
    private Unbinder unbinder;
    @BindView(R.id.name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.advance_setting)
    TextViewSettingItemView mAdvanceSetting;
    @BindView(R.id.version_view)
    TextViewSettingItemView mVersionView;
    @BindView(R.id.setting_delete_view)
    TextViewSettingItemView mSettingDeleteView;
    @BindView(R.id.user_guide_view)
    TextViewSettingItemView mUserGuideView;
    WoButtonDevice woButtonDevice;

    public static WoButtonSettingFragment newInstance(WoDevice woDevice) {
        WoButtonSettingFragment fragment = new WoButtonSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        Bundle args = getArguments();
        // onBackPressed does not stop this method, so with null arguments execution goes on and
        // args.getParcelable throws, which the catch below handles.
        if (args == null) {
            getActivity().onBackPressed();
        }
        try {
            // Any WoDevice that is not a WoButtonDevice leaves woButtonDevice null and pops the
            // screen; initView would then throw if the view were still created.
            WoDevice woDevice = args.getParcelable("param1");
            if (woDevice instanceof WoButtonDevice) {
                woButtonDevice = (WoButtonDevice) woDevice;
            }else{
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
        View view = inflater.inflate(R.layout.fragment_wobutton_setting, container, false);
        // Binding must happen before initData, because initView and initListener dereference the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        initData();

        try {
            // The cast and getSupportActionBar can both yield null; the catch keeps a missing
            // action bar from crashing view creation.
            Objects.requireNonNull((AppCompatActivity) getActivity())
                    .getSupportActionBar().setTitle(R.string.text_setting);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initData() {
        initView();
        initListener();
    }

    private void initListener() {
        mAdvanceSetting.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // advanced settings
                mActivity.onFragmentInteraction(0, null, woButtonDevice, null);
            }
        });
        mUserGuideView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // user guide
                mActivity.onFragmentInteraction(1000, null, woButtonDevice, null);
            }
        });
        mVersionView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // firmware version
                mActivity.onFragmentInteraction(5, null, woButtonDevice, null);
            }
        });
        mSettingDeleteView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion needs confirmation; action code 16 is sent only from the positive
                // button.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.title_alert)
                        .content(R.string.text_confirm_delete)
                        .positiveText(R.string.str_ok)
                        .negativeText(R.string.str_cancel)
                        .onPositive((dialog, which) -> mActivity.onFragmentInteraction(16,
                                null, woButtonDevice, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                                    @Override
                                    public void success(String action, WoDevice woDevice) {
                                        // The local row is removed only after the host reports
                                        // success; a fail result leaves the database untouched.
                                        int ret = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity()).
                                                useWoDeviceDataDao().deleteItem(woDevice);
                                        // Only a positive row count is logged; zero deleted rows
                                        // passes silently.
                                        if (ret > 0) {
                                            Logger.i(TAG, "delete response is : " + ret);
                                        }
                                    }

                                    @Override
                                    public void fail(int action, int result) {

                                    }
                                })).show();
            }
        });
    }

    private void initView() {
        mNameTv.setText(woButtonDevice.mDeviceName);
        // The firmware entry is clickable only when the device was seen in a BLE scan.
        mVersionView.setEnabled(woButtonDevice.mIsBleScanned);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView)(Objects.requireNonNull(getActivity())).findViewById(R.id.toolbar_title)).
                    setText(getString(R.string.text_setting));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            ((AppCompatTextView)(Objects.requireNonNull(getActivity())).findViewById(R.id.toolbar_title)).
                    setText(getString(R.string.text_setting));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @OnClick({R.id.name_tv, R.id.name_edit_iv})
    public void onViewClicked(View view) {
        // The device-type name list is handed to the rename dialog, apparently as choices for the
        // name.
        String[] devicesArray = getResources().getStringArray(R.array.wobutton_device_type);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        RenameDialogFragment renameDialogFragment;
        renameDialogFragment = RenameDialogFragment.newInstance(woButtonDevice.mDeviceName, devicesArray);
        renameDialogFragment.show(ft, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String name) {
                // rename
                mActivity.onFragmentInteraction(14, name, woButtonDevice, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String action, WoDevice woDevice) {
                        if (renameDialogFragment != null) {
                            renameDialogFragment.dismiss();
                        }
                        // The trimmed name is written to the device, the alias store keyed by MAC,
                        // and the Room row, so all three agree.
                        woDevice.mDeviceName = name.trim();
                        LocalData.getInstance(getActivity()).saveAlias(woDevice.mDeviceMac, name.trim());//更新别名到sp
                        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).
                                useWoDeviceDataDao().updateName(woDevice.mDeviceMac, woDevice.mDeviceName);
                        mNameTv.setText(woDevice.mDeviceName);
                    }

                    @Override
                    public void fail(int action, int result) {
                        if (renameDialogFragment != null) {
                            // Only result 120 shows the dialog's name error; other failures leave
                            // the dialog open with no message.
                            if (result == 120) {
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
     * Empty override, so this fragment adds no menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }


}
