package com.weldaza.remote.customizefragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldaza.remote.R;
import com.weldaza.remote.bean.AIR;
import com.weldaza.remote.bean.ETIR;
import com.weldaza.remote.deviceroom.RemoteAirItem;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.face.IR;
import com.weldaza.remote.fragment.BaseRemoteFragment;
import com.weldaza.remote.utils.SPUtils;

/**
 * Screen for teaching an air-conditioner remote one key per state. The AIR state lives in mIR, and
 * every handler refreshes the labels from that state instead of keeping its own copy.
 */
public class FragmentAIRCustomize extends BaseRemoteFragment{
    private static final String TAG = "FragmentAIR";
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    @BindView(R.id.power_on_tv)
    AppCompatTextView mPowerOnTv;
    @BindView(R.id.power_off_tv)
    AppCompatTextView mPowerOffTv;
    @BindView(R.id.state_auto_tv)
    AppCompatTextView mStateAutoTv;
    @BindView(R.id.state_cool_tv)
    AppCompatTextView mStateCoolTv;
    @BindView(R.id.state_dry_tv)
    AppCompatTextView mStateDryTv;
    @BindView(R.id.state_wind_tv)
    AppCompatTextView mStateWindTv;
    @BindView(R.id.state_hot_tv)
    AppCompatTextView mStateHotTv;
    @BindView(R.id.mode_group)
    LinearLayout mModeGroup;
    @BindView(R.id.mode_click_tv)
    AppCompatTextView mModeClickTv;
    @BindView(R.id.wind_up_down_tv)
    AppCompatTextView mWindUpDownTv;
    @BindView(R.id.wind_left_rihgt_tv)
    AppCompatTextView mWindLeftRihgtTv;
    @BindView(R.id.wind_auto_tv)
    AppCompatTextView mWindAutoTv;
    @BindView(R.id.wind_group)
    LinearLayout mWindGroup;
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
    @BindView(R.id.rate_click_tv)
    AppCompatTextView mRateClickTv;
    @BindView(R.id.wind_click_tv)
    AppCompatTextView mWindClickTv;
    @BindView(R.id.left_right_tv)
    AppCompatImageView mLeftRightTv;
    @BindView(R.id.up_down_tv)
    AppCompatImageView mUpDownTv;
    @BindView(R.id.text_air_down)
    AppCompatImageView mTextAirDown;
    @BindView(R.id.center_tv)
    AppCompatTextView mCenterTv;
    @BindView(R.id.text_air_up)
    AppCompatImageView mTextAirUp;
    @BindView(R.id.study_on_tv)
    AppCompatTextView mStudyOnTv;
    @BindView(R.id.study_off_tv)
    AppCompatTextView mStudyOffTv;
    /**
     * Only ever incremented, on tag 7 in onViewClicked. Nothing shown reads it.
     */
    private int mWindDirection = 1;
    private RemoteAirItem remoteAirItem;
    private IR mIR;
    /**
     * Index of the temperature unit, read from preferences once per view creation. It is passed to
     * showTempByTemperatrue, so a change to the setting shows up only after the view is recreated.
     */
    private int mIndexOfUnit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        View view = onBindView(inflater, container, R.layout.fragment_air_customize);
        // Defaults to 0 when "unit_temperature" was never stored. The cast to int assumes the
        // stored value is an Integer.
        mIndexOfUnit = (int) SPUtils.get(getActivity(), "unit_temperature",0);

        // mIR must come from this builder, because every method below casts it to AIR. A builder
        // that returns another IR type would throw ClassCastException on the first refresh.
        mIR = ETIR.Builder(15);
        // Marks the power, mode, rate and temperature controls as activated, so they show their
        // active look before any click.
        mPowerOffTv.setActivated(true);
        mPowerOnTv.setActivated(true);
        mModeClickTv.setActivated(true);
        mRateClickTv.setActivated(true);
        mTextAirDown.setActivated(true);
        mTextAirUp.setActivated(true);
        // These refreshes must run after mIR is built and after the views are bound by onBindView,
        // since all of them read mIR and write bound views. updateStem runs last because when
        // power is off it greys everything the earlier three highlighted.
        setModeState();
        setWindDirectionState();
        setWindRateState();
        updateStem();

        // The guide dialog can be closed only through its OK button, since it is neither
        // cancelable nor auto-dismissed.
        new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_customize_air_guide, false)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.str_ok)
                .onPositive((dialog, which) -> dialog.dismiss()).show();

        return view;
    }

    /**
     * Greys all five mode labels, then highlights the one matching GetMode: 1 Auto, 2 Cool, 3 Dry,
     * 4 Wind, 5 Hot. Any other value leaves all five grey.
     */
    private void setModeState() {
        byte GetCurrentMode = ((AIR) mIR).GetMode();
        mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if (GetCurrentMode == 1)
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        if (GetCurrentMode == 2)
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

        if (GetCurrentMode == 3) {
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (GetCurrentMode == 4) {
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }

        if (GetCurrentMode == 5) {
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
    }

    /**
     * When automatic direction is on, only the auto label is highlighted and the manual direction
     * is ignored. GetWindDir values 1 and 3 both highlight the up/down label, 2 highlights
     * left/right, and any other value leaves all grey.
     */
    private void setWindDirectionState() {
        mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if (((AIR) mIR).GetAutoWindDir() == 1) {
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

        } else {
            switch (((AIR) mIR).GetWindDir()) {
                case 1: {
                    mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                }
                break;

                case 2: {
                    mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                }
                break;

                case 3: {
                    mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                }
                break;
                default:
                break;
            }

        }
    }

    /**
     * Maps GetWindRate to a label: 1 auto, 2 small, 3 middle, 4 large. Note that 2 means the
     * smallest rate, not the largest. Any other value leaves all four grey.
     */
    private void setWindRateState() {
        mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        switch (((AIR) mIR).GetWindRate()) {
            case 1: {
                mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
            }
            break;

            case 2: {
                mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
            }
            break;

            case 3: {
                mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
            }
            break;

            case 4: {
                mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
            }
            break;
            default:
                break;
        }

    }

    /**
     * Shows the temperature only when power is on and the mode is Auto (1), Cool (2) or Hot (5).
     * Dry and Wind modes show an empty field. When power is off, all rate, direction and mode
     * labels are greyed out, overriding whatever the three set*State methods just highlighted.
     */
    private void updateStem() {
        final byte GetPower = ((AIR) mIR).GetPower();
        if (GetPower == 1) {
            byte Mode = ((AIR) mIR).GetMode();
            if (Mode == 1 || Mode == 2 || Mode == 5)
                mTempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(),mIndexOfUnit));
            else
                mTempTv.setText("");
        } else {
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
        super.onStop();
    }

    @OnClick({R.id.power_on_tv, R.id.power_off_tv, R.id.mode_click_tv, R.id.rate_click_tv, R.id.wind_click_tv, R.id.left_right_tv, R.id.up_down_tv, R.id.text_air_down, R.id.text_air_up})
    public void onViewClicked(View view) {
        // Each clickable view's tag must be a String that Integer.decode accepts. A null or
        // non-numeric tag throws here, outside the try block below. Because decode is used, hex
        // ("0x…") and octal (leading 0) tags are also read as numbers.
        int changeNum = Integer.decode((String) view.getTag());
        // Power on/off tags set the power first, then apply state change 1
        switch (changeNum) {
            // Tags 100 and 200 mean power on and power off. Each one sets power directly, then is
            // rewritten to 1 so changeState still receives a value in its own range.
            case 100:
                changeNum = 1;
                ((AIR) mIR).setPowerOn();
                break;

            case 200:
                changeNum = 1;
                ((AIR) mIR).setPowerOff();

                break;

            case 7:
                mWindDirection++;
                break;
            default:
                break;
        }
        // An exception from changeState is only printed, and the label refresh is skipped. The
        // screen can then fall out of step with mIR until the next successful click.
        try {
            ((AIR) mIR).changeState(changeNum);
            // All four refreshes run after every change, because a single changeState call can
            // affect mode, rate, direction and power together.
            setModeState();
            setWindRateState();
            setWindDirectionState();
            updateStem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view's tag holds the key name this button was last learnt under. After a key is sent,
     * the tag is replaced with the current state string, so the next click compares against that
     * new name.
     */
    @OnClick(R.id.study_on_tv)
    public void onMStudyOnTvClicked(View view) {
        String KeyName = (String) view.getTag();
        String id = formatKey();
        // Learning is refused when the current state is already stored under another key name.
        // Re-learning the key that already carries this name is still allowed.
        if( checkSame(id, KeyName) ){
            showMessage("The state has learnt,please change first!");
            return;
        }
        view.setTag(id);
        resetKeyAndSend(view, KeyName);
    }

    @OnClick(R.id.study_off_tv)
    public void onMStudyOffTvClicked(View view) {
        String keyName = (String) view.getTag();
        String id = formatKey();
        if( checkSame(id, keyName) ){
            showMessage("The state has learnt,please change first!");
            return;
        }

        view.setTag(id);
        resetKeyAndSend(view, keyName);
    }

    /**
     * Builds a key name such as "On Cool 24", made of the power word, the mode word and the
     * temperature as an int. When power is off the name is just "Off", so every off state maps to
     * one key. An unknown mode leaves out the mode word, giving e.g. "On 24".
     */
    private String formatKey() {
        String id;
        if (((AIR) mIR).GetPower() == 1) {
            id = "On";
        } else {
            return "Off";
        }
        byte GetCurrentMode = ((AIR) mIR).GetMode();
        if (GetCurrentMode == 1) {
            // Besides building the name, this line also highlights the Auto label.
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
            id = id + " " + "Auto";
        }
        if (GetCurrentMode == 2)
            id = id + " " + "Cool";

        if (GetCurrentMode == 3) {
            id = id + " " + "Dry";
        }
        if (GetCurrentMode == 4) {
            id = id + " " + "Wind";
        }

        if (GetCurrentMode == 5) {
            id = id + " " + "Hot";
        }

        return id + " " + (int) ((AIR) mIR).GetTemp();
    }

    /**
     * True only when id differs from keyName and some entry in mKeyMapList already uses id as its
     * name. An empty list always gives false.
     */
    private boolean checkSame(String id, String keyName) {

        if( !id.equals(keyName) ) {
            for (RemoteDeviceItem.KeyDetail item : mKeyMapList) {
                if (item.keyName.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
