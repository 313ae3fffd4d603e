package com.valvodor.switchbot.timerFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.deviceroom.RemoteAirItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.SPUtils;

public class FragmentTimerAIR extends BaseRemoteTimerFragment {

    private static final String TAG = "FragmentAIR";
    @BindView(R.id.power_on_tv)
    AppCompatTextView mPowerOnTv;
    @BindView(R.id.power_off_tv)
    AppCompatTextView mPowerOffTv;
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.mode_click_tv)
    AppCompatTextView mModeClickTv;
    @BindView(R.id.text_air_up)
    AppCompatImageView mTextAirUp;
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    @BindView(R.id.text_air_down)
    AppCompatImageView mTextAirDown;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    Unbinder unbinder;
    @BindView(R.id.state_wind_tv)
    AppCompatTextView mStateWindTv;
    @BindView(R.id.state_cool_tv)
    AppCompatTextView mStateCoolTv;
    @BindView(R.id.state_auto_tv)
    AppCompatTextView mStateAutoTv;
    @BindView(R.id.state_hot_tv)
    AppCompatTextView mStateHotTv;
    @BindView(R.id.state_dry_tv)
    AppCompatTextView mStateDryTv;
    @BindView(R.id.mode_group)
    LinearLayout mModeGroup;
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
    @BindView(R.id.rate_auto_tv)
    AppCompatTextView mRateAutoTv;
    @BindView(R.id.rate_large)
    AppCompatTextView mRateLarge;
    @BindView(R.id.rate_middle)
    AppCompatTextView mRateMiddle;
    @BindView(R.id.rate_small)
    AppCompatTextView mRateSmall;
    @BindView(R.id.center_tv)
    AppCompatTextView mCenterTv;
    @BindView(R.id.rate_click_tv)
    AppCompatTextView mRateClickTv;
    @BindView(R.id.rate_group)
    LinearLayout mRateGroup;
    @BindView(R.id.up_down_tv)
    AppCompatImageView mUpDownTv;
    @BindView(R.id.left_right_tv)
    AppCompatImageView mLeftRightTv;
    private int mWindDirection = 1;
    private RemoteAirItem remoteAirItem;
    private int mIndexOfUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Loads the saved AC state for this remote. With no saved row a blank item is made and the
        // AIR model keeps its defaults; otherwise the model is seeded from the row, so the screen
        // opens on the last state.
        remoteAirItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteAirDao().getSingleItemByParentId(mRemoteItem.getRemoteID());
        if (remoteAirItem == null) {
            remoteAirItem = new RemoteAirItem();
        } else {
            ((AIR) mIR).setStatus(remoteAirItem);
        }
        // Temperature unit index from shared preferences, 0 when never set. It is passed to
        // showTempByTemperatrue both on screen and in the confirmed state string.
        mIndexOfUnit = (int) SPUtils.get(getActivity(), "unit_temperature", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_air, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        // These controls exist in the shared layout but are not used in timer mode, so they are
        // hidden.
        mUpDownTv.setVisibility(View.GONE);
        mLeftRightTv.setVisibility(View.GONE);
        mWindClickTv.setVisibility(View.GONE);
        mStudyDesTv.setVisibility(View.GONE);
        mTempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
        setModeState();
        setWindDirectionState();
        setWindRateState();
        updateStem();
        return rootView;
    }

    /**
     * Resets all mode labels to the plain color, then highlights the one for the current mode:
     * 0x01 auto, 0x02 cool, 0x03 dry, 0x04 wind, 0x05 hot. Any other value leaves none
     * highlighted.
     */
    private void setModeState() {
        byte mode = ((AIR) mIR).GetMode();
        mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if (mode == 0x01) {
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 0x02) {
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 0x03) {
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 0x04) {
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 0x05) {
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
    }

    private void setWindDirectionState() {
        byte windDirection;
        mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        // The auto-direction flag takes priority, and the fixed direction is read only when it is
        // off. Codes 1 and 3 both highlight the up-down label, and code 2 highlights left-right.
        if (((AIR) mIR).GetAutoWindDir() == 0x01) {
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            //不是自动风向
            windDirection = ((AIR) mIR).GetWindDir();
            switch (windDirection) {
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

    //风速
    private void setWindRateState() {
        byte mWindRate = ((AIR) mIR).GetWindRate();

        mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        // Rate codes are 1 auto, 2 small, 3 middle, 4 large. Other values leave every rate label
        // plain.
        switch (mWindRate) {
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
     * Shows the temperature only when power is on and the mode is 0x01, 0x02 or 0x05, the same
     * codes setModeState shows as auto, cool and hot. Dry, wind and power-off clear it. With power
     * off, every mode, wind and rate label is also reset to the plain color.
     */
    private void updateStem() {
        if (((AIR) mIR).GetPower() == 0x01) {

            if (((AIR) mIR).GetMode() == 0x01 || ((AIR) mIR).GetMode() == 0x02 || ((AIR) mIR).GetMode() == 0x05) {
                mTempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
            } else {
                mTempTv.setText("");
            }
        } else {
            mTempTv.setText("");
            //风速部分
            mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            //风向部分
            mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            //模式部分
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override

    protected void addAllViewToList() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the current AIR state on every stop, including after a fresh blank item, so the
        // next onCreate finds a row for this remote id.
        remoteAirItem.setData(((AIR) mIR), mRemoteItem.getRemoteID());
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteAirDao().insertRemoteAir(remoteAirItem);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so the confirm menu replaces any items the host added. Every
        // item is forced to show as an action with its text.
        menu.clear();
        inflater.inflate(R.menu.activity_timer_delay_setting_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // On confirm, the state string is built as "off", or as "on/<mode>/<temperature text>".
        // For example, cool gives "on/cool/" followed by the temperature shown for mIndexOfUnit.
        if (menuItem.getItemId() == com.valvodor.switchbot.R.id.menu_confirm) {
            // Confirm always passes -1 as the click code to formatAndEnter.
            int click = -1;
            Log.i("test", "click:" + click);
            String state;
            if (((AIR) mIR).GetPower() == 0x01) {
                String state_mode;
                if (((AIR) mIR).GetMode() == 0x01) {
                    state_mode = "on/auto";
                } else if (((AIR) mIR).GetMode() == 0x02) {
                    state_mode = "on/cool";
                } else if (((AIR) mIR).GetMode() == 0x03) {
                    state_mode = "on/dry";
                } else if (((AIR) mIR).GetMode() == 0x04) {
                    state_mode = "on/wind";
                } else {
                    state_mode = "on/hot";
                }
                state = state_mode + "/" + ((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit);
            } else {
                state = "off";
            }
            formatAndEnter(click, state);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the views are not used after the view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.power_on_tv, R.id.rate_click_tv, R.id.wind_click_tv, R.id.center_tv, R.id.mode_click_tv, R.id.power_off_tv, R.id.text_air_up, R.id.text_air_down})
    public void onViewClicked(View view) {
        // Each clickable view carries its command code as a string tag; Integer.decode accepts
        // decimal, "0x" hex or leading-zero octal. A view without a tag yields null and the decode
        // throws, so every id in the @OnClick list needs one.
        int click = Integer.decode((String) view.getTag());
        switch (click) {
            case 2:
                ((AIR) mIR).setPowerOn();
                // Power on (tag 2) and power off (tag 4) first change the power state on the AIR
                // model, then go on as click 1, so getFormatData sees one power code for both.
                click = 1;
                break;
            case 4:
                ((AIR) mIR).setPowerOff();
                click = 1;
                break;
            case 7:
                // This counter only goes up, with no wrap and no bound, and nothing in this class
                // reads it back.
                mWindDirection++;
                break;
        }
        // The model is changed before the views are repainted, so the four refresh calls below
        // read the new state. updateStem runs last because with power off it greys out what the
        // other three just highlighted.
        mIR.getFormatData(mRemoteItem, click);
        setModeState();
        setWindRateState();
        setWindDirectionState();
        updateStem();
    }
}
