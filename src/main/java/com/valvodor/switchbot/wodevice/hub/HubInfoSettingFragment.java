package com.valvodor.switchbot.wodevice.hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.Objects;

/**
 * Settings screen that shows the hub's BLE MAC and the Wi-Fi MAC stored locally for that BLE
 * address.
 */
public class HubInfoSettingFragment extends SettingBasicFragment {

    private static final String TAG = "AlarmsFragment";
    protected static final String ARG_PARAM1 = "param1";
    Unbinder unbinder;
    @BindView(R.id.ble_mac_view)
    TextViewSettingItemView mBleMacView;
    @BindView(R.id.wifi_mac_view)
    TextViewSettingItemView mWifiMacView;
    @BindView(R.id.advanced_cardView)
    CardView mAdvancedCardView;
    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;

    public HubInfoSettingFragment() {
    }

    /**
     * Builds the fragment with the device stored as a parcelable argument so it survives
     * recreation; onCreate reads it back into mWoDevice.
     */
    public static HubInfoSettingFragment newInstance(WoDevice woDevice) {
        HubInfoSettingFragment fragment = new HubInfoSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        // With no arguments mWoDevice stays as inherited, and onCreateView then dereferences it,
        // so callers should use newInstance.
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hub_info_setting, container, false);
        // Binding must come before the setValue calls below, which use the bound item views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        // The cast and getSupportActionBar may fail when the host is not an AppCompatActivity or
        // has no action bar; the NPE is caught so the screen still shows.
        try {
            ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().setTitle(R.string.text_info);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mBleMacView.setValue(mWoDevice.mDeviceMac);
        // The Wi-Fi MAC is looked up locally by the BLE MAC as key, not read from the device
        // object.
        mWifiMacView.setValue(LocalData.getInstance(getActivity()).retWifiMac(mWoDevice.mDeviceMac));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the host's custom toolbar title on every resume, because another fragment may have
        // changed it; any failure is only logged.
        try {
            AppCompatTextView mToolbarTitle =
                    Objects.requireNonNull(getActivity()).findViewById(R.id.toolbar_title);
            mToolbarTitle.setText(R.string.text_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateFragment(int type, String addr, WoDevice mDevice) {
        super.updateFragment(type, addr, mDevice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; calling unbind twice throws.
        unbinder.unbind();
    }

    private void initView() {

    }

    private void initListener() {

    }
}
