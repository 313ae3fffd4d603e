package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaza.remote.R;
import com.weldaza.remote.bean.AIR;
import com.weldaza.remote.deviceroom.RemoteAirItem;
import com.weldaza.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.weldaza.remote.utils.SPUtils;

/**
 * Air-conditioner remote screen. The state in mIR is restored from the database in onCreate,
 * changed by each button press, sent as formatted IR data through mCallback, and stored again in
 * onStop.
 */
public class FragmentAIR extends BaseRemoteFragment {
    private static final String TAG = "FragmentAIR";


    private RemoteAirItem remoteAirItem;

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


    private int mWindDirection = 1;


    private int mIndexOfUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Looks up the saved air-conditioner state by this remote's ID. The view labels are not
        // set here because onCreateView has not yet bound them.
        remoteAirItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).
                useRemoteAirDao().getSingleItemByParentId(mRemoteItem.getRemoteID());
        // With no saved row, a blank item is kept so that onStop always has an object to fill and
        // insert. In that case mIR keeps whatever state it already held.
        if (remoteAirItem == null) {
            remoteAirItem = new RemoteAirItem();
        } else {
            ((AIR)mIR).setStatus(remoteAirItem);
        }

        // The stored temperature unit index defaults to 0 when the preference was never written.
        // It is read once, so a change made elsewhere takes effect only when the fragment is
        // created again.
        mIndexOfUnit = (Integer) SPUtils.get(getActivity(), "unit_temperature", 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be bound before any label below is touched; every annotated field is null
        // until then.
        View view = onBindView(inflater, container, R.layout.fragment_air);
        // This temperature text can be cleared again by updateStem when the unit is off or the
        // mode has no set point.
        mTempTv.setText(((AIR)mIR).showTempByTemperatrue(getActivity(),mIndexOfUnit));

        // The three state painters run before updateStem because, when power is off, updateStem
        // greys out everything they highlighted.
        setModeState();
        setWindDirectionState();
        setWindRateState();
        updateStem();
        // The six main control buttons are always marked activated, whatever the power state.
        mPowerOffTv.setActivated(true);
        mPowerOnTv.setActivated(true);
        mModeClickTv.setActivated(true);
        mRateClickTv.setActivated(true);
        mTextAirDown.setActivated(true);
        mTextAirUp.setActivated(true);
        return view;
    }


    @Override
    protected void addAllViewToList() {

    }

    /**
     * Highlights exactly one mode label: 1 auto, 2 cool, 3 dry, 4 wind, 5 hot. Any other value
     * leaves all five grey.
     */
    private void setModeState() {
        byte mode = ((AIR) mIR).GetMode();

        // Every label is reset to grey first, so the previous highlight never lingers after the
        // mode changes.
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
        if (mode == 3) {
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
     * Auto swing takes precedence. When it is set to 1, the fixed direction is ignored.
     */
    private void setWindDirectionState() {

        mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        if (((AIR) mIR).GetAutoWindDir() == 1) {
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            // Direction 1 and direction 3 both light the up-down label, and 2 lights left-right.
            // Other values leave all three grey.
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
     * Rate 1 is auto, 2 small, 3 middle and 4 large. Any other value highlights nothing.
     */
    private void setWindRateState() {

        mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        switch (((AIR) mIR).GetWindRate()) {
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
     * Applies the power state last. When the unit is off, the temperature is blanked and all mode,
     * rate and direction labels are forced grey, overriding the painters called before it.
     */
    private void updateStem() {
        if (((AIR) mIR).GetPower() == 1) {

            // Temperature is only shown in auto, cool and hot modes
            if (((AIR) mIR).GetMode() != 1
                    &&((AIR) mIR).GetMode() != 2
                    &&((AIR) mIR).GetMode() != 5){
                mTempTv.setText("");
            }else{
                mTempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(),mIndexOfUnit));
            }
        } else {

            // The off state shows no temperature at all, not even the stored set point.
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
        // State is persisted on every stop, including the first one with a freshly created item.
        // It is keyed by remote ID, so the next onCreate finds it.
        remoteAirItem.setData((AIR) mIR, mRemoteItem.getRemoteID());
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).
                useRemoteAirDao().insertRemoteAir(remoteAirItem);
    }

    @OnClick({R.id.power_on_tv, R.id.power_off_tv, R.id.mode_click_tv, R.id.rate_click_tv, R.id.wind_click_tv
            , R.id.right_left_tv, R.id.up_down_tv, R.id.text_air_down, R.id.text_air_up})
    public void onViewClicked(View view) {
        // Each clickable view's tag must be a numeric string; Integer.decode also accepts hex such
        // as "0x7". A missing or non-numeric tag throws here, outside the try block below.
        int value = Integer.decode((String) view.getTag());
        // Power on and power off both send key 1; every other tag is sent as is
        int key = 1;
        // Tags 2 and 4 change only the local power flag before the shared key 1 is formatted. This
        // way the formatted frame carries the new power state.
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
        // Reached only when a view's tag decodes to 0. Such a view sends nothing and repaints
        // nothing.
        if (key == 0) {
            return;
        }
        try {
            // The encoded frame depends on both the remote item and the key. A null result means
            // this remote has no code for the key.
            byte[] data = mIR.getFormatData(mRemoteItem,key);
            if (data == null) {
                Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
                return;
            }
            // The labels are repainted only after the frame is handed to the callback. A failed
            // format or send leaves the screen showing the previous state.
            mCallback.messageFromFragment(data, this, 1, 10, null);
            setModeState();
            setWindRateState();
            setWindDirectionState();
            updateStem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
