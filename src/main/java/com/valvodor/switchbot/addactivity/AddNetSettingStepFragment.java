package com.valvodor.switchbot.addactivity;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.LocalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Step fragment that collects a device nickname plus Wi-Fi SSID and password, and hands them to
 * the host activity through OnFragmentInteractionListener.
 */
public class AddNetSettingStepFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.title_tv)
    AppCompatTextView mTitleTv;
    @BindView(R.id.device_name_tv)
    AppCompatEditText mDeviceNameTv;
    @BindView(R.id.ssid_name_tv)
    AppCompatEditText mSsidNameTv;
    @BindView(R.id.show_ssid_iv)
    AppCompatImageView mShowSsidIv;
    @BindView(R.id.ssid_password_tv)
    AppCompatEditText mSsidPasswordTv;
    @BindView(R.id.name_ble_mac_tv)
    AppCompatTextView mNameBleMacTv;
    @BindView(R.id.value_ble_mac_tv)
    AppCompatTextView mValueBleMacTv;
    @BindView(R.id.name_wifi_mac_tv)
    AppCompatTextView mNameWifiMacTv;
    @BindView(R.id.value_wifi_mac_tv)
    AppCompatTextView mValueWifiMacTv;
    @BindView(R.id.net_state_tv)
    AppCompatTextView mNetStateTv;
    @BindView(R.id.confirm_bt)
    AppCompatButton mConfirmBt;
    @BindView(R.id.name_error_tv)
    AppCompatTextView mNameErrorTv;
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Backs the SSID picker dialog. It is refilled only by setSsIdList with a non-empty list.
     */
    private ArrayList<String> wifiNameList = new ArrayList<>();

    public AddNetSettingStepFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddNetSettingStepFragment.
     */
    public static AddNetSettingStepFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so the system can restore them when it recreates the
        // fragment.
        AddNetSettingStepFragment fragment = new AddNetSettingStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_add_net_setting_step, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Checks run in order: nickname, then SSID, then password. Only the first failing check
        // shows a toast.
        mConfirmBt.setOnClickListener(e -> {
            if (checkEditEmpyt(mDeviceNameTv)) {
                Toast.makeText(getActivity(),"Please input an nickName",Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(mSsidNameTv.getText().toString())) {
                Toast.makeText(getActivity(), getString(R.string.ssid_blank), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mSsidPasswordTv.getText().toString())) {
                // An empty password still submits. The payload is nickname + fixed literal + SSID
                // + the same literal, and the trailing copy carries extra characters in place of a
                // password.
                String pwN=".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"
                        +mSsidNameTv.getText().toString()
                        +".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vRtest";
                // Code 2 is the submit action. The nickname is prepended to pwN, so it is the
                // leading part of the payload.
                mListener.onFragmentInteraction(2,mDeviceNameTv.getText().toString()+pwN );
            } else {
                // Payload layout is nickname + literal + SSID + literal + password. Changing the
                // literal or this order changes what the listener receives.
                String pwN=".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"+mSsidNameTv.getText().toString()
                        +".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"
                        +mSsidPasswordTv.getText().toString();
                mListener.onFragmentInteraction(2, mDeviceNameTv.getText().toString()+pwN);
            }
        });
        mNetStateTv.setOnClickListener(e -> {
            // Code 3 passes only the current nickname text, even if it is empty.
            mListener.onFragmentInteraction(3, mDeviceNameTv.getText().toString());
        });

        mShowSsidIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewShowSsidClicked();
            }
        });


        return inflate;
    }

    /**
     * Counts null or zero-length text as empty. Whitespace-only text is not empty.
     */
    private boolean checkEditEmpyt(AppCompatEditText editText) {
        return (TextUtils.isEmpty(editText.getText()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Otherwise attaching fails at once rather
        // than on the first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    /**
     * Safe to call before the view exists: each view use is null-checked or returns early in
     * setMac.
     */
    public void setState(String bleMac, String deviceType, boolean showNetState){
        String s = LocalData.getInstance(getActivity()).retAliasAddNumber(bleMac,deviceType);
        // Fills the default alias only when the field is empty, so text the user typed is kept.
        if (mDeviceNameTv != null && (mDeviceNameTv.getText() == null || mDeviceNameTv.getText().toString().equals(""))) {
            mDeviceNameTv.setText(s);
        }
        if(mNetStateTv!=null){
            mNetStateTv.setVisibility(showNetState?View.VISIBLE: View.GONE);
        }
        String retWifiMac = LocalData.getInstance(getActivity()).retWifiMac(bleMac);
        setMac(bleMac,retWifiMac);
    }

    /**
     * Does nothing until the view is created. The views are looked up again from getView() rather
     * than taken from the bound fields.
     */
    public void setMac(String bleMac,String wifiMac) {
        View view =    getView();
        if(view==null){
            return;
        }
        mValueBleMacTv= view.findViewById(R.id.value_ble_mac_tv);
        mValueWifiMacTv= view.findViewById(R.id.value_wifi_mac_tv);
        mValueWifiMacTv.setText(wifiMac);
        mValueBleMacTv.setText(bleMac);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A preselected index of -1 means nothing is checked. Returning false rejects a choice with no
     * index, and the SSID field is only set for a real row.
     */
    public void onViewShowSsidClicked() {
        new MaterialDialog.Builder(getActivity())
                .items(wifiNameList)
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    if (which == -1) {
                        return false;
                    }
                    String ssidName = wifiNameList.get(which);
                    mSsidNameTv.setText(ssidName);
                    return true;
                })
                .negativeText(R.string.str_cancel)
                .positiveText(R.string.str_ok)
                .show();
    }

    /**
     * Does nothing before the view is created. An empty list hides the picker icon and keeps the
     * previous wifiNameList.
     */
    public void setSsIdList(List<String> ssIdList) {
        View inflate = getView();
        if(inflate==null){
            return;
        }
        List<String> ssIds = new ArrayList<>(ssIdList);
        // The views and wifiNameList are only touched on the UI thread, so this method can be
        // called from a background callback.
        getActivity().runOnUiThread(() -> {
            mShowSsidIv= inflate.findViewById(R.id.show_ssid_iv);
            if (!ssIds.isEmpty()) {
                mShowSsidIv.setVisibility(View.VISIBLE);
                wifiNameList.clear();
                wifiNameList.addAll(ssIds);
                if (wifiNameList != null) {
                    if (wifiNameList.size() > 0) {

                        mSsidNameTv.setText(wifiNameList.get(0));
                    }

                }

            } else {
                mShowSsidIv.setVisibility(View.GONE);
            }
        });
    }

    private void setSSID() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 当前状态
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info.getSupplicantState() == SupplicantState.COMPLETED) {
            String ssId = info.getSSID().replace("\"", "");
            if (ssId != null) {
                mSsidNameTv.setText(ssId);
            }
        }
    }

    public void showNameExistTextView() {
        if (mNameErrorTv != null) {
            mNameErrorTv.setVisibility(View.VISIBLE);
        }
    }
}
