package com.valvodor.switchbot.fragment;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.LocalData;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HubStep3Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HubStep3Fragment extends Fragment {
    private static final String TAG = "HubStep3Fragment";

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;


    AppCompatTextView mNetStateTv;
    private AppCompatTextView mNetConfirmTv;
    AppCompatButton mConfirmBt;


    private AppCompatTextView namewifimactv;
    AppCompatTextView mValueBleMacTv;
    AppCompatTextView mValueWifiMacTv;
    private AppCompatTextView nameblemactv;
    AppCompatEditText mSsidPasswordTv;
    private AppCompatTextView ssidpasswordtitletv;
    AppCompatImageView mShowSsidIv;
    AppCompatEditText mSsidNameTv;
    private AppCompatTextView ssidnametitletv;
    AppCompatEditText mHubNameTv;
    private AppCompatTextView hubnametitletv;
    private AppCompatTextView titletv;
    private AppCompatTextView mNameErrorTv;
    AppCompatTextView mTitleTv, mHubNameTitleTv, mSsidNameTitleTv, mSsidPasswordTitleTv;


    private ArrayList<String> wifiNameList = new ArrayList<>();

    /**
     * Fragments are recreated through this empty constructor, so state comes only from arguments.
     */
    public HubStep3Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HubStep3Fragment.
     */
    public static HubStep3Fragment newInstance(String param1, String param2) {
        HubStep3Fragment fragment = new HubStep3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_hub_step3, container, false);


        mNetStateTv = (AppCompatTextView) view.findViewById(R.id.net_state_tv);

        mConfirmBt = (AppCompatButton) view.findViewById(R.id.confirm_bt);

        namewifimactv = (AppCompatTextView) view.findViewById(R.id.name_wifi_mac_tv);


        mValueBleMacTv = (AppCompatTextView) view.findViewById(R.id.value_ble_mac_tv);

        nameblemactv = (AppCompatTextView) view.findViewById(R.id.name_ble_mac_tv);

        mSsidPasswordTv = (AppCompatEditText) view.findViewById(R.id.ssid_password_tv);


        ssidpasswordtitletv = (AppCompatTextView) view.findViewById(R.id.ssid_password_title_tv);


        mShowSsidIv = (AppCompatImageView) view.findViewById(R.id.show_ssid_iv);

        mSsidNameTv = (AppCompatEditText) view.findViewById(R.id.ssid_name_tv);

        ssidnametitletv = (AppCompatTextView) view.findViewById(R.id.ssid_name_title_tv);

        mHubNameTv = (AppCompatEditText) view.findViewById(R.id.hub_name_tv);

        hubnametitletv = (AppCompatTextView) view.findViewById(R.id.hub_name_title_tv);


        titletv = (AppCompatTextView) view.findViewById(R.id.title_tv);

        mNameErrorTv = (AppCompatTextView) view.findViewById(R.id.name_error_tv);

        mNetConfirmTv = (AppCompatTextView) view.findViewById(R.id.net_confirm_tv);


        // Grey means the form is incomplete; the watchers below switch to the red selector once
        // SSID and password are filled.
        mConfirmBt.setBackgroundColor(0xff908d8d);

        // Hub name, SSID and password are joined with a fixed separator before being handed on
        mConfirmBt.setOnClickListener(clickedView -> {
                    // Only a truly empty name is rejected; unlike the SSID check, a name of spaces
                    // passes.
                    if (checkEditEmpyt(mHubNameTv)) {
                        Toast.makeText(getActivity(), "Please input an nickName", Toast.LENGTH_SHORT).show();
                        return;
                    }if (TextUtils.isEmpty(mSsidNameTv.getText().toString().trim())) {
                        Toast.makeText(getActivity(), getString(R.string.ssid_blank), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // With an empty password the literal "test" takes its place in the third
                    // field, so the receiver always gets three parts.
                    if (TextUtils.isEmpty(mSsidPasswordTv.getText().toString())) {
                        // Code 3 hands over name, SSID and password in one string; a field
                        // containing the separator would split wrongly on the other side.
                        mListener.onFragmentInteraction(3, mHubNameTv.getText().toString()
                                + ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"
                                + mSsidNameTv.getText().toString()
                                + ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"
                                +"test"
                        );
                    } else {
                        mListener.onFragmentInteraction(3, mHubNameTv.getText().toString()
                                + ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"
                                + mSsidNameTv.getText().toString()
                                + ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"
                                + mSsidPasswordTv.getText().toString()
                        );
                    }
                }
        );

        mNetStateTv.setOnClickListener(clickedView -> {
            // Code 4 passes only the current hub name.
            mListener.onFragmentInteraction(4, mHubNameTv.getText().toString());
        });

        mShowSsidIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewShowSsidClicked();
            }
        });

        mHubNameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The null check guards the case where the error view was never found in this
                // layout.
                if (mNameErrorTv == null) {
                    return;
                }
                mNameErrorTv.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mSsidNameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both SSID and password are trimmed here, so whitespace-only input leaves the
                // button grey even though a click still submits an untrimmed password.
                if (TextUtils.isEmpty(mSsidNameTv.getText().toString().trim())
                        || TextUtils.isEmpty(mSsidPasswordTv.getText().toString().trim())) {
                    mConfirmBt.setBackgroundColor(0xff908d8d);
                } else {
                    // getActivity() is assumed non-null while text changes, so the fragment must
                    // be attached.
                    mConfirmBt.setBackground(getActivity().getDrawable(R.drawable.button_red_white_bg_selector));

                }

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same rule runs before and after each change, so the colour follows the final
                // text.
                if (TextUtils.isEmpty(mSsidNameTv.getText().toString().trim())
                        || TextUtils.isEmpty(mSsidPasswordTv.getText().toString().trim())) {
                    mConfirmBt.setBackgroundColor(0xff908d8d);
                } else {
                    mConfirmBt.setBackground(getActivity().getDrawable(R.drawable.button_red_white_bg_selector));

                }

            }
        });

        mSsidPasswordTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(mSsidNameTv.getText().toString().trim())
                        || TextUtils.isEmpty(mSsidPasswordTv.getText().toString().trim())) {
                    mConfirmBt.setBackgroundColor(0xff908d8d);
                } else {
                    mConfirmBt.setBackground(getActivity().getDrawable(R.drawable.button_red_white_bg_selector));

                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(mSsidNameTv.getText().toString().trim())
                        || TextUtils.isEmpty(mSsidPasswordTv.getText().toString().trim())) {
                    mConfirmBt.setBackgroundColor(0xff908d8d);
                } else {
                    mConfirmBt.setBackground(getActivity().getDrawable(R.drawable.button_red_white_bg_selector));

                }

            }
        });
        return view;
    }

    private void setSSID() {
        WifiManager wiFiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wiFiInfo = wiFiManager.getConnectionInfo();
        // Only a fully associated connection fills the SSID; otherwise the field is left as typed.
        if (wiFiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
            String ssid = wiFiInfo.getSSID();
            // The platform returns the SSID in double quotes, which are stripped before display.
            ssid = ssid.replace("\"", "");
            if (null != ssid) {
                mSsidNameTv.setText(ssid);
            }
        }
    }

    private boolean checkEditEmpyt(AppCompatEditText editText) {
        // Any empty or null text counts as empty; whitespace does not.
        return TextUtils.isEmpty(editText.getText()) ? true : false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener or attach fails at once, since clicks call
        // mListener without a null check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    // 更新扫描的Mac地址
    public void setState(String macAddress, String wifiMac, boolean enable) {
        // 更行Alias
        if (mHubNameTv != null) {
            if (mHubNameTv.getText() == null || mHubNameTv.getText().toString().equals("")) {
                String name = LocalData.getInstance(BaseApplication.getContext()).retAliasAddNumber(macAddress, wifiMac);
                mHubNameTv.setText(name);
            }
        }
        if (mNetStateTv != null) {
            // The net state and confirm views are both shown or hidden by the same flag.
            mNetStateTv.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
        if (mNetConfirmTv != null) {
            mNetConfirmTv.setVisibility(enable ? View.VISIBLE : View.GONE);
        }

        // The Wi-Fi MAC shown comes from local storage by BLE address, not from the wifiMac
        // argument.
        String macStorage = LocalData.getInstance(getActivity()).retWifiMac(macAddress);
        setMac(macAddress, macStorage);
    }

    public void setMac(String ble, String wifi) {
        // Does nothing until the view exists, so calls before onCreateView or after onDestroyView
        // are dropped.
        View layout = getView();
        if (layout == null) {
            return;
        }

        mValueBleMacTv = (AppCompatTextView) layout.findViewById(R.id.value_ble_mac_tv);
        mValueWifiMacTv = (AppCompatTextView) layout.findViewById(R.id.value_wifi_mac_tv);
        mValueWifiMacTv.setText(wifi);
        mValueBleMacTv.setText(ble);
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

    void onViewClicked() {
        onViewShowSsidClicked();
    }

    // 获取Wi-Fi列表
    public void onViewShowSsidClicked() {
        // 选择列表
        new MaterialDialog.Builder(getActivity())
                .items(wifiNameList)
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    // -1 means nothing is selected; returning false keeps the dialog from
                    // accepting it.
                    if (which == -1) {
                        return false;
                    }

                    // which indexes wifiNameList, so the list must not change while the dialog is
                    // open.
                    String wifiName = wifiNameList.get(which);
                    mSsidNameTv.setText(wifiName);
                    isSameName = false;
                    return true;
                })
                .negativeText(R.string.str_cancel)
                .positiveText(R.string.str_ok)
                .show();
    }

    private boolean isSameName = false;

    public void setSsIdList(List<String> ssIdList) {
        View layout = getView();
        if (layout == null) {
            return;
        }
        mShowSsidIv = (AppCompatImageView) layout.findViewById(R.id.show_ssid_iv);

        // An empty list hides the picker icon but keeps the previous names in wifiNameList.
        if (!ssIdList.isEmpty()) {
            mShowSsidIv.setVisibility(View.VISIBLE);

            // The list is replaced, not appended, so repeated scans leave no duplicates.
            wifiNameList.clear();
            wifiNameList.addAll(ssIdList);
        } else {
            mShowSsidIv.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the duplicate-name error; the hub name watcher hides it again on the next edit.
     */
    public void showNameExistTextView() {
        View layout = getView();
        if (layout == null) {
            return;
        }
        // 重名检测
        mNameErrorTv = (AppCompatTextView) layout.findViewById(R.id.name_error_tv);
        if (mNameErrorTv != null) {
            mNameErrorTv.setVisibility(View.VISIBLE);
        }
    }

}
