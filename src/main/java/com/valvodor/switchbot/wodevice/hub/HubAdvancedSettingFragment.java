package com.valvodor.switchbot.wodevice.hub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Advanced settings screen for a hub: shows network state and the current SSID, and lets the user
 * send a new SSID and password through the host activity.
 */
public class HubAdvancedSettingFragment extends SettingBasicFragment {


    private static final String TAG = "BotAdvancedSettingFra";
    /**
     * Bundle key for the WoDevice passed by newInstance and read back in onCreate.
     */
    protected static final String ARG_PARAM1 = "param1";


    @BindView(R.id.net_state_view)
    TextViewSettingItemView mNetStateView;
    @BindView(R.id.ssid_view)
    TextViewSettingItemView mSsidView;
    @BindView(R.id.edit_tv)
    AppCompatCheckedTextView mEditTv;
    @BindView(R.id.advanced_cardView)
    CardView mAdvancedCardView;
    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    Unbinder unbinder;


    public HubAdvancedSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param woDevice Parameter 1.
     * @return A new instance of this fragment.
     */

    public static HubAdvancedSettingFragment newInstance(WoDevice woDevice) {
        // Passing the device through arguments rather than the constructor lets the framework
        // recreate the fragment with the same device after a configuration change.
        HubAdvancedSettingFragment fragment = new HubAdvancedSettingFragment();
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

        // Arguments are absent only when the fragment was built without newInstance; mWoDevice
        // then keeps whatever the base class holds.
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
        Logger.i(TAG,"onCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hub_advanced_setting, container, false);
        // Binding must happen before initView and initListener, which read the bound fields; the
        // Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        initView();
        initListener();

        // The cast and getSupportActionBar can yield null when the host has no support action bar;
        // the title is then skipped instead of crashing.
        try {
            //noinspection ConstantConditions
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_advance_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Logger.i(TAG,"onCreateView");
        // Code 6 tells the host this screen is open, passing the current device with an empty
        // value.
        mActivity.onFragmentInteraction(6, "" ,  mWoDevice,null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host toolbar may lack a toolbar_title view, so any failure here is logged and
        // ignored.
        try {
            AppCompatTextView tv = getActivity().findViewById(R.id.toolbar_title);
            tv.setText(R.string.text_advance_setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void updateFragment(int code, String value, WoDevice device) {
        super.updateFragment(code, value, device);
        // Updates that arrive while the view is hidden are dropped, including the device, so the
        // bound views are touched only while shown.
        if (!isVisible()) return;
        mWoDevice = device;

        // The incoming value is shown as the network state; the SSID comes from the device itself.
        mNetStateView.setValue(value);
        mSsidView.setValue(device.currentSSid);
    }



    private void initView() {


    }

    private void initListener() {

        mEditTv.setOnClickListener((y)->{
            editSSidDialog();
        });
    }

    private void editSSidDialog() {

        // autoDismiss is off so a failed check can return and leave the dialog open for
        // correction; the positive handler dismisses it itself.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .autoDismiss(false)
                .title(R.string.text_wifi_ssid)
                .customView(R.layout.dialog_edit_ssid, true)
                .positiveText(R.string.str_ok)
                .onPositive((dia, which) -> {
                    View customView = dia.getCustomView();
                    TextInputEditText mNickNameEt = customView.findViewById(R.id.ssid_et);
                    TextInputEditText mPasswordEt = customView.findViewById(R.id.password_et);
                    String name = mNickNameEt.getText().toString();
                    // An empty SSID is rejected with a toast and the dialog stays open.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(getActivity(), getString(R.string.ssid_blank), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Devices whose wifiVersion is 7 or lower cannot take an SSID containing a
                    // space.
                    if (name.contains(" ") && mWoDevice.wifiVersion <= 7) {
                        showMessage(getString(R.string.ssid_with_space_not_support));
                        return;
                    }

                    String password = mPasswordEt.getText().toString();
                    // The dialog closes only after both checks pass.
                    dia.dismiss();
                    // Code 19 sends the SSID and password as one string, joined in that order by
                    // the fixed separator literal between them; the receiver must split on the
                    // same literal.
                    mActivity.onFragmentInteraction(19, name + ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"+password, mWoDevice, null);
                })
                .onNegative((dialog1, which) -> dialog1.dismiss())
                .negativeText(R.string.str_cancel)
                .show();
        // The custom view exists only after show(), so the field is prefilled with the currently
        // displayed SSID afterwards.
        View customView = dialog.getCustomView();
        TextInputEditText mNickNameEt = customView.findViewById(R.id.ssid_et);
        mNickNameEt.setText(mSsidView.getValue());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; calling unbind twice throws, so this must run once per
        // onCreateView.
        unbinder.unbind();
        Logger.i(TAG,"onDestroyView");

    }

}
