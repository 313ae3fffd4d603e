package com.valvodor.switchbot.timerFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.TimerDelayActivity;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;

/**
 * Timer screen for a customized air conditioner remote that offers only learned ON and OFF keys.
 * It shows the temperature, mode and rate stored in the first ON key.
 */
public class FragmentTimerAIRCustomize extends BaseRemoteTimerFragment {

    private static final String TAG = "FragmentAIR";
    Unbinder unbinder;
    @BindView(R.id.study_on_tv)
    AppCompatTextView mStudyOnTv;
    @BindView(R.id.study_off_tv)
    AppCompatTextView mStudyOffTv;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    @BindView(R.id.tem_des_tv)
    AppCompatTextView mTemDesTv;
    @BindView(R.id.mode_des_tv)
    AppCompatTextView mModeDesTv;
    @BindView(R.id.rate_des_tv)
    AppCompatTextView mRateDesTv;
    @BindView(R.id.des_iv)
    AppCompatImageView mDesIv;

    private int mIndexOfUnit;
    @BindView(R.id.study_alert_tv)
    AppCompatTextView mStudyAlertTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The temperature unit index is read once at creation and defaults to 0 when nothing is
        // stored.
        mIndexOfUnit = (int) SPUtils.get(getActivity(), "unit_temperature", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutID = R.layout.fragment_air_customize;
        View view = inflater.inflate(layoutID, container, false);
        unbinder = ButterKnife.bind(this, view);
        mStudyAlertTv.setVisibility(View.INVISIBLE);
        mStudyDesTv.setVisibility(View.INVISIBLE);
        mDesIv.setVisibility(View.INVISIBLE);
        // only the first key whose name contains "ON" is inspected
        for (RemoteDeviceItem.KeyDetail item : mRemoteItem.keyDetail) {
            String itemStr = item.keyName;
            if (!itemStr.contains("ON")) {
                continue;
            }
            String[] strings = itemStr.split(",");
            Log.i(TAG, "keyName:" + itemStr);
            // Only names with at least four comma fields are parsed, for example "ON,26,1,2" gives
            // temperature 26, mode 1 and rate 2. Fields that are not numbers make parseInt throw,
            // and mode or rate values beyond the string arrays throw on indexing.
            if (strings.length >= 4) {
                ((AIR) mIR).mTemperature = Integer.parseInt(strings[1]);
                ((AIR) mIR).mMode = Integer.parseInt(strings[2]);
                ((AIR) mIR).SetWindRate((byte) Integer.parseInt(strings[3]));

                //show mTemDesTv
                mTemDesTv.setVisibility(View.VISIBLE);
                mTemDesTv.setText(getString(R.string.str_other_temp) + ": " + ((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
                //show mModeDesTv
                String[] modes = getActivity().getResources().getStringArray(R.array.air_mode_type);
                mModeDesTv.setVisibility(View.VISIBLE);
                mModeDesTv.setText(getString(R.string.str_other_mode) + ": " + modes[((AIR) mIR).mMode]);
                //show mRateDesTv
                String[] rates = getActivity().getResources().getStringArray(R.array.air_rate_type);
                mRateDesTv.setVisibility(View.VISIBLE);
                // The rate line reuses the mode label string as its prefix.
                mRateDesTv.setText(getString(R.string.str_other_mode) + ": " + rates[((AIR) mIR).mWindRate]);
            }
            // The loop stops at the first ON key even when its name is too short to parse.
            break;
        }
        return view;
    }

    @Override
    protected void addAllViewToList() {
        mViewList.add(mStudyOnTv);
        mViewList.add(mStudyOffTv);
    }

    @OnClick(R.id.study_on_tv)
    public void onMStudyOnTvClicked(View view) {
        formatAndEnter("ON", "ON");
    }

    @OnClick(R.id.study_off_tv)
    public void onMStudyOffTvClicked(View view) {
        formatAndEnter("OFF", "OFF");
    }

    /**
     * Builds the payload for the chosen key and opens the delay screen, which returns with request
     * code 100.
     */
    protected void formatAndEnter(String keyName, String keyDes) {
        byte[] mBytes = null;
        int keyIndex = 0;
        if (mType == 15) {
            for (RemoteDeviceItem.KeyDetail item : mRemoteItem.keyDetail) {
                // With type 15, each match overwrites the previous one, so the last matching key
                // supplies both the bytes and the description. For other types mBytes stays null
                // when it reaches formatPayload.
                if (checkCustomizeAirKey(keyName, item.keyName)) {
                    mBytes = item.getByteCode();
                    keyDes = item.keyName;
                }
            }
        }
        if (keyName.equalsIgnoreCase("ON")) {
            // ON and OFF map to fixed key indexes 119 and 136; any other name leaves the index at
            // 0.
            keyIndex = 119;
        }
        if (keyName.equalsIgnoreCase("OFF")) {
            keyIndex = 136;
        }
        int retryTime = 10;
        // The two random strings give each built command fresh values, so repeated commands
        // differ.
        String fh = SimpleUtils.getRandomBase62Bytes();
        String sh = SimpleUtils.getRandomBase62Bytes();
        String msg = WoUtils.formatPayload(mBytes, fh, retryTime, mType, sh);
        Log.i("msg", "msg:" + msg);
        Intent intent = new Intent(getActivity(), TimerDelayActivity.class);
        intent.putExtra("command", msg);
        intent.putExtra("remoteType", mType);
        intent.putExtra("remoteID", mRemoteID);
        intent.putExtra("keyDes", keyDes);
        intent.putExtra("keyIndex", keyIndex);
        startActivityForResult(intent,100);
    }
}
