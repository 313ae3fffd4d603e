package com.valvodor.switchbot.remote;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.UI.TextViewWithArrowAndRightText;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.Objects;

/**
 * 遥控器设置主页面
 */
public class MainRemoteSettingFragment extends SettingBasicFragment {

    /**
     * Settings page for one remote: icon, name with rename, parent hub, execution log, Alexa and
     * Google Home setup links, and delete.
     */
    private static final String TAG = "MainRemoteSettingFragment";
    @BindView(R.id.bot_icon_iv)
    AppCompatImageView mBotIconIv;
    @BindView(R.id.name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.name_edit_iv)
    AppCompatImageView mNameEditIv;
    @BindView(R.id.parent_device_tv)
    TextViewWithArrowAndRightText mParentDeviceTv;
    @BindView(R.id.excute_log)
    TextViewSettingItemView mExcuteLog;
    @BindView(R.id.setting_integrate_alexa_view)
    TextViewSettingItemView mSettingIntegrateAlexaView;
    @BindView(R.id.setting_integrate_google_view)
    TextViewSettingItemView mSettingIntegrateGoogleView;
    @BindView(R.id.setting_delete_view)
    TextViewSettingItemView mSettingDeleteView;
    Unbinder unbinder;

    private RemoteDeviceItem remoteDeviceItem;
    private WoDevice parentHub;

    /**
     * The item travels as a Parcelable under "param1", so it survives fragment recreation through
     * the arguments.
     */
    public static MainRemoteSettingFragment newInstance(RemoteDeviceItem remoteDeviceItem) {
        MainRemoteSettingFragment fragment = new MainRemoteSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param1",remoteDeviceItem);
        fragment.setArguments(bundle);
        return fragment;
    }
    public MainRemoteSettingFragment() {
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState!=null)Logger.t(TAG).d("restore save ");

        Bundle bundle = getArguments();
        // Missing arguments ask the activity to go back instead of showing an empty page.
        if(bundle == null){
            mActivity.onFragmentInteraction(-1);
            return ;
        }
        try{
            remoteDeviceItem =(RemoteDeviceItem) bundle.getParcelable("param1") ;
        }catch (NullPointerException e){
            mActivity.onFragmentInteraction(-1);
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // initData runs after binding because initView writes to the bound views.
        View view = inflater.inflate(R.layout.fragment_main_remote_setting, container, false);

        unbinder = ButterKnife.bind(this, view);
        initData();

        try{
            ActionBar actionBar =((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(Objects.requireNonNull(actionBar)).setTitle(R.string.text_setting);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return view;
    }


    private void initData() {
        RemoteDeviceRoomDatabase deviceRoomDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext());
        // The parent hub is looked up by the remote's parent hub MAC; a missing row means the hub
        // was deleted, and parentHub stays null.
        WoBasicDevice woBasicDevice = deviceRoomDatabase.useWoDeviceDataDao().getWoBasicDevice(remoteDeviceItem.getParentHubMac());
        if (woBasicDevice == null){
            parentHub = null;
        }else {
            parentHub = new WoDevice(woBasicDevice);
        }
        initListener();
        initView();
    }
    private void initListener() {

        //执行记录
        mExcuteLog.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Index 160 makes the activity show the execution log for this remote.
                mActivity.onFragmentInteraction(160, null, mWoDevice, null);
            }
        });
        mSettingIntegrateAlexaView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                String alexa_domain_path;
                // A parent hub of type "WoLinkMini" gets its own help path; a deleted hub falls
                // back to the general path.
                if(parentHub !=null&& parentHub.mDeviceType.equals("WoLinkMini")){
                    alexa_domain_path = getString(R.string.alexa_domain_hub_mini_path);}
                else {
                    alexa_domain_path = getString(R.string.alexa_domain_path);
                }
                // The path string is added pre-encoded, so any escaping must already be in the
                // resource.
                Uri uri = new Uri.Builder()
                        .scheme("https")
                        .authority(getString(R.string.text_support_domain))
                        .appendEncodedPath(alexa_domain_path).build();
                CustomTabsIntent builder = new CustomTabsIntent.Builder().build();
                // WebviewFallback is used when no browser supports custom tabs.
                CustomTabActivityHelper.openCustomTab(getActivity(), builder,uri, new WebviewFallback());
            }
        });

        mSettingIntegrateGoogleView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                String google_home_domain_path;
                if(parentHub !=null&& parentHub.mDeviceType.equals("WoLinkMini")){
                    google_home_domain_path = getString(R.string.google_home_domain_hub_mini_path);}
                else {
                    google_home_domain_path=getString(R.string.google_home_domain_path);
                }
                Uri uri = new Uri.Builder()
                        .scheme("https")
                        .authority(getString(R.string.text_support_domain))
                        .appendEncodedPath(google_home_domain_path).build();
                CustomTabsIntent builder = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(getActivity(), builder,uri, new WebviewFallback());
            }
        });
    }

    private void initView() {

        mBotIconIv.setImageResource(getImageSrc(remoteDeviceItem.getDeviceType()));
        mNameTv.setText(remoteDeviceItem.getDeviceName());

        // A deleted hub shows a notice text in place of its name.
        mParentDeviceTv.setRightText(parentHub == null ?  getString(R.string.text_parent_hub_deleted):
                parentHub.mDeviceName);
        mParentDeviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (parentHub == null){
                    //父设备已被删除
                    MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                            .content(R.string.text_parent_hub_delete_content)
                            .positiveText(R.string.ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).cancelable(true)
                            .build();
                    dialog.show();
                }
            }
        });
        // The red arrow appears only when the hub is gone, and tapping the row opens an
        // explanation dialog only in that case.
        mParentDeviceTv.setArrowIvVisibility(parentHub == null ? View.VISIBLE : View.INVISIBLE);
        mParentDeviceTv.setArrowIvDrawable(getResources().getDrawable(R.drawable.annotation_red));

        //删除按钮
        mSettingDeleteView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.title_alert)
                        .content(R.string.text_confirm_delete)
                        .positiveText(R.string.str_ok)
                        .negativeText(R.string.str_cancel)
                        .onPositive((dialog, which) -> mActivity.onFragmentInteraction(16))
                        .show();
            }
        });

    }


    @Override
    public void onResume() {
        try{
            // The toolbar title is reset on every resume, since the log screen sets its own title;
            // failures to find the view are only logged.
            AppCompatTextView textView = getActivity().findViewById(R.id.toolbar_title);
            textView.setText(getString(R.string.text_setting));
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onResume();
    }

    @OnClick({R.id.name_tv, R.id.name_edit_iv})
    public void onViewClicked(View view) {


        // The dialog takes an array of names; here it holds one entry, the remote's type name.
        String[] timerTypes = new String[1];
        timerTypes[0] = RemoteUtils.getRemoteTypeName(getContext(), remoteDeviceItem.getDeviceType());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(remoteDeviceItem.getDeviceName(), timerTypes);
        renameDialogFragment.show(fragmentTransaction, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String deviceName) {

                // An unchanged name sends no request, and the dialog stays open.
                if (remoteDeviceItem.getDeviceName().equals(deviceName)) {
                    return;
                }

                // Index 14 makes the activity post the new name; the local row is changed only
                // after the server accepts it.
                mActivity.onFragmentInteraction(14, deviceName, null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String payLoad, WoDevice dataEntry) {
                        if (renameDialogFragment != null) {
                            renameDialogFragment.dismiss();
                        }
                        //本地更新名称
                        remoteDeviceItem.setDeviceName(deviceName.trim());
                        RemoteDeviceRoomDatabase deviceRoomDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext());
                        deviceRoomDatabase.useRemoteDeviceDao().updateRemoteDevice(remoteDeviceItem);
                        mNameTv.setText(remoteDeviceItem.getDeviceName());
                    }

                    @Override
                    public void fail(int errorCode, int error) {
                        // Error 120, a name already in use, keeps the dialog open with an inline
                        // error; other errors only show the activity's message.
                        if (renameDialogFragment!=null&& error == 120){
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

    /**
     * Types appear in pairs, such as 1 and 15 for air conditioners, that share one icon; 9, 0 and
     * any unlisted value get the DIY icon.
     */
    private int getImageSrc(int deviceType) {
        int iconSrc;
        switch (deviceType) {
            case 2:
            case 16:
                iconSrc = R.drawable.remote_setting_tv;
                break;
            case 1:
            case 15:
                //空调
                iconSrc = R.drawable.remote_setting_air;
                break;
            case 3:
            case 17:
                iconSrc = R.drawable.remote_setting_iptv;
                break;
            case 4:
            case 18:
                iconSrc = R.drawable.remote_setting_stb;
                break;
            case 5:
            case 19:
                iconSrc = R.drawable.remote_setting_dvd;
                break;
            case 6:
            case 20:
                iconSrc = R.drawable.remote_setting_fans;
                break;

            case 7:
            case 21:
                iconSrc = R.drawable.remote_setting_projector;
                break;
            case 8:
            case 22:
                iconSrc = R.drawable.remote_setting_camera;
                break;
            case 10:
            case 23:
                iconSrc = R.drawable.remote_setting_ap;
                break;
            case 11:
            case 24:
                iconSrc = R.drawable.remote_setting_speaker;
                break;
            case 12:
            case 25:
                iconSrc = R.drawable.remote_setting_water_heater;
                break;
            case 13:
            case 26:
                iconSrc = R.drawable.remote_setting_robot;
                break;
            case 14:
            case 27:
                iconSrc = R.drawable.remote_setting_light;
                break;
            default:
                iconSrc = R.drawable.remote_setting_diy;
                break;
        }
        return iconSrc;
    }
}
