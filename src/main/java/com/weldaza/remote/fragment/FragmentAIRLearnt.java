package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaza.remote.R;
import com.weldaza.remote.bean.AIR;
import com.weldaza.remote.bean.ETIR;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.face.IR;
import com.weldaza.remote.utils.SPUtils;

import java.util.List;

/**
 * Screen for a learnt air-conditioner remote. The standard controls are shown but disabled, and
 * only the one or two learnt keys send codes, each replaying its stored bytes unchanged.
 */
public class FragmentAIRLearnt extends BaseRemoteFragment {
    /**
     * This tag string is the same one used by FragmentAIR.
     */
    private static final String TAG = "FragmentAIR";
    @BindView(R.id.power_on_tv)
    AppCompatTextView mPowerOnTv;
    @BindView(R.id.power_off_tv)
    AppCompatTextView mPowerOffTv;
    @BindView(R.id.mode_click_tv)
    AppCompatTextView mModeClickTv;
    @BindView(R.id.rate_click_tv)
    AppCompatTextView mRateClickTv;
    @BindView(R.id.text_air_down)
    AppCompatImageView mTextAirDown;
    @BindView(R.id.text_air_up)
    AppCompatImageView mTextAirUp;
    @BindView(R.id.right_left_tv)
    AppCompatImageView mLeftRightTv;
    @BindView(R.id.up_down_tv)

    AppCompatImageView mUpDownTv;
    @BindView(R.id.state_wind_tv)
    AppCompatTextView mStateWindTv;
    @BindView(R.id.state_auto_tv)
    AppCompatTextView mStateAutoTv;
    @BindView(R.id.state_dry_tv)
    AppCompatTextView mStateDryTv;
    @BindView(R.id.state_hot_tv)
    AppCompatTextView mStateHotTv;
    @BindView(R.id.state_cool_tv)
    AppCompatTextView mStateCoolTv;
    @BindView(R.id.mode_group)
    LinearLayout mModeGroup;
    @BindView(R.id.rate_auto_tv)
    AppCompatTextView mRateAutoTv;
    @BindView(R.id.rate_large)
    AppCompatTextView mRateLarge;
    @BindView(R.id.rate_middle)
    AppCompatTextView mRateMiddle;
    @BindView(R.id.rate_small)
    AppCompatTextView mRateSmall;
    @BindView(R.id.rate_group)
    LinearLayout mRateGroup;
    @BindView(R.id.wind_left_rihgt_tv)
    AppCompatTextView mWindLeftRihgtTv;
    @BindView(R.id.wind_up_down_tv)
    AppCompatTextView mWindUpDownTv;
    @BindView(R.id.wind_auto_tv)
    AppCompatTextView mWindAutoTv;
    @BindView(R.id.wind_click_tv)
    AppCompatTextView mWindClickTv;
    @BindView(R.id.wind_group)
    LinearLayout mWindGroup;
    @BindView(R.id.wind_rate)
    AppCompatTextView mCenterTv;
    @BindView(R.id.power_on_off_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.temp)
    AppCompatTextView mTempTv;
    @BindView(R.id.study_on_tv)
    AppCompatTextView mStudyOnTv;
    @BindView(R.id.study_off_tv)
    AppCompatTextView mStudyOffTv;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    private int mWindDirection = 1;
    /**
     * This is a local model that is rebuilt in onCreateView and never persisted; it only feeds the
     * greyed-out display. It shadows any mIR inherited from the base class.
     */
    private IR mIR;
    private int mIndexOfUnit;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Defaults to unit index 0 when the preference is absent.
        mIndexOfUnit = (Integer) SPUtils.get(getActivity(), "unit_temperature", 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onBindView(inflater, container, R.layout.fragment_air_customize);
        // A fresh model is built each time the view is created, so the displayed state restarts
        // from the builder's defaults. This must happen before the painters below, which cast it
        // to AIR.
        mIR = ETIR.Builder(15);
        mStudyDesTv.setVisibility(View.GONE);
        setModeState();
        setWindDirectionState();
        setWindRateState();
        update();
        // The standard controls are disabled, so their click handler should not fire from these
        // buttons while they stay disabled.
        mPowerOffTv.setEnabled(false);
        mPowerOnTv.setEnabled(false);
        mModeClickTv.setEnabled(false);
        mRateClickTv.setEnabled(false);
        mTextAirDown.setEnabled(false);
        mTextAirUp.setEnabled(false);
        // The second learnt key is hidden unless exactly two key details exist.
        mStudyOffTv.setVisibility(View.GONE);
        List<RemoteDeviceItem.KeyDetail> keyDetailList = mRemoteItem.keyDetail;
        // Assumes the remote has at least one learnt key. An empty list throws here and the view
        // is never returned.
        RemoteDeviceItem.KeyDetail keyDetail1 = keyDetailList.get(0);

        mStudyOnTv.setText(keyDetail1.keyName);
        // The tag holds the key name, not a number, so this view must never be routed to
        // onViewClicked, where Integer.decode would fail.
        mStudyOnTv.setTag(keyDetail1.keyName);
        // Only a list of size exactly 2 shows the second key. With three or more entries, only the
        // first one is offered.
        if(keyDetailList.size() == 2){
            keyDetail1 = keyDetailList.get(1);
            mStudyOffTv.setVisibility(View.VISIBLE);
            mStudyOffTv.setText(keyDetail1.keyName);
            mStudyOffTv.setText(keyDetail1.keyName);
            mStudyOffTv.setActivated(true);
        }

        mStudyOnTv.setActivated(true);
        return view;
    }


    @Override
    protected void addAllViewToList() {

    }

    /**
     * Uses the same mode codes as the main screen: 1 auto, 2 cool, 3 dry, 4 wind, 5 hot. All
     * labels are greyed first, then at most one is lit.
     */
    private void setModeState() {

        byte mode =((AIR) mIR).GetMode();


        mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if (mode == 1) {
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 2) {
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if(mode == 3){
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 4) {
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 5) {
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
    }

    /**
     * Auto swing set to 1 wins over the fixed direction. Codes 1 and 3 both light up-down, and 2
     * lights left-right.
     */
    private void setWindDirectionState() {

        mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        if (((AIR) mIR).GetAutoWindDir() == 1) {
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            switch (((AIR) mIR).GetWindDir()) {
                case 1:
                    mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
                case 2:
                    mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;

                case 3:
                    mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
            }
        }

    }

    /**
     * Codes 1 to 4 map to auto, small, middle and large. Other values light nothing.
     */
    private void setWindRateState() {

        mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        switch (((AIR)mIR).GetWindRate()) {
            case 1:
                mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 2:
                mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 3:
                mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 4:
                mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
        }

    }
    /**
     * Must run after the three painters. When power is off, it blanks the temperature and greys
     * every label they lit.
     */
    private void update() {
        if (((AIR)mIR).GetPower() == 1){
            // Temperature is only shown in auto, cool and hot modes
            if (((AIR)mIR).GetMode()!=1&&((AIR)mIR).GetMode()!=2&&((AIR)mIR).GetMode()!=5){
                mTempTv.setText("");
            }else {
                mTempTv.setText(((AIR)mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
            }
        }else {
            mTempTv.setText("");
            mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        }
    }
    @Override
    public void onStop() {
        // Nothing is saved here, unlike the main air screen, so changes made through onViewClicked
        // are lost when the view is rebuilt.
        super.onStop();
    }

    @OnClick({R.id.power_on_tv, R.id.power_off_tv, R.id.mode_click_tv, R.id.rate_click_tv, R.id.wind_click_tv
            , R.id.right_left_tv, R.id.up_down_tv, R.id.text_air_down, R.id.text_air_up})
    public void onViewClicked(View view) {
        // Expects a numeric tag string; a non-numeric tag throws before the try block.
        int value = Integer.decode((String) view.getTag());
        // Power on and power off both apply key 1; every other tag is applied as is
        int key = 1;
        switch (value) {
            case 2:
                ((AIR) mIR).setPowerOn();
                break;
            case 4:
                ((AIR) mIR).setPowerOff();
                break;
            case 7:
                mWindDirection++;
                key = value;
                break;
            default:
                key = value;
                break;
        }

        try {
            ((AIR) mIR).changeState(key);
            setModeState();
            setWindRateState();
            setWindDirectionState();
            update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the first learnt key's stored bytes directly, with no state tracking.
     */
    @OnClick(R.id.study_on_tv)
    public void onMStudyOnTvClicked(View view) {
        List<RemoteDeviceItem.KeyDetail> keyDetailList = mRemoteItem.keyDetail;
        RemoteDeviceItem.KeyDetail keyDetail1 = keyDetailList.get(0);
        mCallback.messageFromFragment(keyDetail1.getByteCode(), this, 1, 10, null);

    }
    @OnClick(R.id.study_off_tv)
    public void onMStudyOffTvClicked(View view) {
        List<RemoteDeviceItem.KeyDetail> keyDetailList = mRemoteItem.keyDetail;
        // Index 1 exists only when the list has a second entry. The button is made visible only in
        // that case.
        RemoteDeviceItem.KeyDetail keyDetail1 = keyDetailList.get(1);
        mCallback.messageFromFragment(keyDetail1.getByteCode(), this, 1, 10, null);
    }
    /**
     * Builds a short description such as "On Cool 24" from the model. When the unit is off, it
     * returns just "Off" and skips the mode and temperature.
     */
    private String formatKey(){
        String keyDes = "";
        if (((AIR)mIR).GetPower() == 1){
            keyDes +="On";
        }else {
            keyDes +="Off";
            return keyDes;
        }

        byte i = ((AIR)mIR).GetMode();
        if (i==1){
            // Apart from building the string, this also highlights the auto label when the mode is
            // 1.
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

            keyDes +=" Auto";
        }
        if (i==2){
            keyDes +=" Cool";
        }
        if (i==3){
            keyDes +=" Dry";
        }
        if (i==4){
            keyDes +=" Wind";
        }
        if (i==5){
            keyDes +=" Hot";
        }
        // The temperature is cast to int and appended as is, with no conversion to the chosen
        // unit.
        keyDes+=" "+(int)((AIR)mIR).GetTemp();

        return keyDes;
    }
}
