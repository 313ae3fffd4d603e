package com.valvodor.switchbot.wodevice.meter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.Objects;

@Deprecated
public class MeterPairHubSettingFragment extends SettingBasicFragment {

    private static final String TAG = "AlarmsFragment";
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    Unbinder unbinder;
    @BindView(R.id.hold_time_view)
    TextViewSettingItemView mHoldTimeView;
    @BindView(R.id.line_view)
    View mLineView;
    @BindView(R.id.name_cus_view)
    TextViewSettingItemView mNameCusView;
    @BindView(R.id.title_hub_id_tv)
    AppCompatTextView mTitleHubIdTv;
    @BindView(R.id.hub_id_tv)
    AppCompatTextView mHubIdTv;
    @BindView(R.id.enable_tv)
    AppCompatTextView mEnableTv;
    @BindView(R.id.disable_tv)
    AppCompatTextView mDisableTv;
    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    @BindView(R.id.text_third_service_tv)
    AppCompatTextView mTextThirdServiceTv;
    @BindView(R.id.google_home_iv)
    AppCompatImageView mGoogleHomeIv;
    @BindView(R.id.alexa_iv)
    AppCompatImageView mAlexaIv;
    @BindView(R.id.ifttt_iv)
    AppCompatImageView mIftttIv;
    @BindView(R.id.container_platform)
    LinearLayoutCompat mContainerPlatform;
    @BindView(R.id.des_tv)
    AppCompatTextView mDesTv;

    public MeterPairHubSettingFragment() {
        super();
        // Required empty public constructor
    }

    /**
     * The device is passed as a Parcelable argument so it survives fragment recreation; ARG_PARAM2
     * and ARG_PARAM3 are never filled here.
     */
    public static MeterPairHubSettingFragment newInstance(WoDevice woDevice) {
        MeterPairHubSettingFragment fragment = new MeterPairHubSettingFragment();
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
        // mWoDevice stays unset when there are no arguments, and initView then dereferences it, so
        // instances should come from newInstance.
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_meter_pair_hub_setting, container, false);
        // Binding must come before initView and initListener, which read the bound fields; the
        // Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        // The toolbar title is set on a best-effort basis: a missing activity or a null support
        // action bar throws NullPointerException, which is logged and ignored rather than failing
        // view creation.
        try {
            ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().setTitle(
                    R.string.text_cloud_service);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The custom toolbar title view may be absent or of another type, so any exception is
        // swallowed and the title is simply left unchanged.
        try {
            ((AppCompatTextView) Objects.requireNonNull(this.getActivity()).findViewById(
                    R.id.toolbar_title)).setText(R.string.text_cloud_service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        // Action code 38 with "false" asks the host to turn cloud service off. The buttons and
        // text only swap on success, so on failure the screen still shows the old state.
        mDisableTv.setOnClickListener(v -> mActivity.onFragmentInteraction(38,
                "false", null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String msg, WoDevice woDevice) {
                        mDisableTv.setVisibility(View.GONE);
                        mEnableTv.setVisibility(View.VISIBLE);
                        mDesTv.setText(R.string.text_meter_cloud_disable_des);
                    }

                    @Override
                    public void fail(int errCode, int uuid) {

                    }
                }));
        // Same action code as disable, with "true"; the UI flips to the enabled state only after
        // the host reports success.
        mEnableTv.setOnClickListener(v -> mActivity.onFragmentInteraction(38,
                "true", null, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String msg, WoDevice woDevice) {
                        mEnableTv.setVisibility(View.GONE);
                        mDisableTv.setVisibility(View.VISIBLE);
                        mDesTv.setText(R.string.text_meter_cloud_able_des);
                    }

                    @Override
                    public void fail(int errCode, int uuid) {

                    }
                }));
    }

    private void initView() {
        // The hub name is looked up only when the device has a parent MAC; otherwise the hub id
        // text and the name item keep their layout defaults.
        if (!TextUtils.isEmpty(mWoDevice.mParentMac)) {
            // The alias lookup is keyed by the parent MAC but uses the meter's own device type,
            // read from its device MAC.
            String deviceType = LocalData.getInstance(getActivity()).retDeviceType(mWoDevice.mDeviceMac);
            String name = LocalData.getInstance(getActivity()).retAlias(mWoDevice.mParentMac, deviceType);
            mHubIdTv.setText(name);
            mNameCusView.setTitle(name);
        }
        // Exactly one of the enable and disable buttons is visible, and the description matches
        // the current cloud state; the click callbacks keep the same pairing.
        if (LocalData.getInstance(getActivity()).isMeterCloudService(mWoDevice.mDeviceMac)) {
            mDisableTv.setVisibility(View.VISIBLE);
            mEnableTv.setVisibility(View.GONE);
            mDesTv.setText(R.string.text_meter_cloud_able_des);
        } else {
            mEnableTv.setVisibility(View.VISIBLE);
            mDisableTv.setVisibility(View.GONE);
            mDesTv.setText(R.string.text_meter_cloud_disable_des);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling this twice throws, so it must run exactly once per
        // onCreateView.
        unbinder.unbind();
    }
}
