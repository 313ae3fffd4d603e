package com.valvodor.switchbot.wodevice.curtain.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.Locale;

/**
 * Settings screen for a curtain's mode, reverse direction, touch-and-go, light and voice options.
 * Each switch sends its change through the host activity and rolls the switch back if the host
 * reports failure.
 */
public class CurtainAdvanceSettingFragment extends SettingBasicFragment {
    private static final String TAG = "CurtainAdvanceFragment";

    @BindView(R.id.curtain_mode_tv)
    TextViewSettingItemView mCurtainModeTv;
    @BindView(R.id.curtain_reverse_tv)
    TextViewSettingItemView mCurtainReverseTv;
    @BindView(R.id.curtain_touch_and_go_tv)
    TextViewSettingItemView mCurtainTouchAndGoTv;
    @BindView(R.id.curtain_light_setting_tv)
    TextViewSettingItemView mCurtainLightSettingTv;
    @BindView(R.id.curtain_voice_setting_tv)
    TextViewSettingItemView mCurtainVoiceSettingTv;
    @BindView(R.id.curtain_reverse_switch)
    SwitchCompat mCurtainReverseSwitch;
    @BindView(R.id.curtain_touch_and_go_switch)
    SwitchCompat mCurtainTouchAndGoSwitch;
    @BindView(R.id.curtain_light_switch)
    SwitchCompat mCurtainLightSwitch;
    @BindView(R.id.curtain_voice_switch)
    SwitchCompat mCurtainVoiceSwitch;

    /**
     * Leading number of every parameter string: 3 when the device is in a group, 1 otherwise.
     * initData() sets it again each time the host answers.
     */
    private int deviceIndex = 1;
    private Unbinder unbinder;
    private WoCurtainDevice woCurtainDevice;

    public static CurtainAdvanceSettingFragment newInstance(WoDevice woDevice) {
        CurtainAdvanceSettingFragment fragment = new CurtainAdvanceSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    public CurtainAdvanceSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        // The device comes only from the arguments written by newInstance() under "param1".
        Bundle bundle = getArguments();
        if (bundle == null) {
            getActivity().onBackPressed();
        }
        try {
            woCurtainDevice = bundle.getParcelable("param1");
        } catch (NullPointerException e) {
            getActivity().onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_curtain_advance, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // initData() waits for the host callback before wiring listeners and filling the views, so
        // the switches stay inert until the device state is known.
        initData();
        return view;
    }

    private void initData() {
        // Action 6 asks the host for the current device. Success fixes deviceIndex and only then
        // installs the listeners and shows the state; failure leaves the screen.
        mActivity.onFragmentInteraction(6, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String result, WoDevice device) {
                if (((WoCurtainDevice) device).isInGroup()) {
                    deviceIndex = 3;
                } else {
                    deviceIndex = 1;
                }
                // Listeners are installed before initView(), but initView() sets every switch with
                // its listener detached, so this first fill sends nothing to the device.
                initListener();
                initView();
            }

            @Override
            public void fail(int actionType, int failType) {
                getActivity().onBackPressed();
            }
        });

    }

    private void initListener() {
        mCurtainModeTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(1010, null, woCurtainDevice, null);
            }
        });
        mCurtainReverseSwitch.setOnCheckedChangeListener(reverseListener);
        mCurtainTouchAndGoSwitch.setOnCheckedChangeListener(touchAndGoListener);
        mCurtainLightSwitch.setOnCheckedChangeListener(lightSwitchListener);
        mCurtainVoiceSwitch.setOnCheckedChangeListener(voiceSwitchListener);
    }

    private CompoundButton.OnCheckedChangeListener reverseListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String param;
            // A grouped curtain gets the value twice, one per device, and a single curtain gets it
            // once; the same rule applies to the other three switches.
            if (woCurtainDevice.isInGroup()) {
                param = generateParam(isChecked ? 1 : 0, isChecked ? 1 : 0);
            } else {
                param = generateParam(isChecked ? 1 : 0);
            }
            // The local device object is changed before the host answers. Only the switch is
            // rolled back on failure; on success the host's device replaces this object.
            woCurtainDevice.setDirection(isChecked ? 1 : 0);
            // The listener is kept so the failure rollback can re-attach this same listener after
            // flipping the switch back.
            CompoundButton.OnCheckedChangeListener tempListener = this;
            mActivity.onFragmentInteraction(1002, param, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                @Override
                public void success(String result, WoDevice device) {
                    woCurtainDevice = (WoCurtainDevice) device;
                    initView();
                }

                @Override
                public void fail(int actionType, int failType) {
                    // Flips the switch back without firing this listener again, which would
                    // otherwise send the opposite value to the device.
                    setCheckChangeNoEvent(mCurtainReverseSwitch, tempListener, !isChecked);
                }
            });
        }
    };

    private CompoundButton.OnCheckedChangeListener touchAndGoListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String param;
            if (woCurtainDevice.isInGroup()) {
                param = generateParam(isChecked ? 1 : 0, isChecked ? 1 : 0);
            } else {
                param = generateParam(isChecked ? 1 : 0);
            }
            woCurtainDevice.setTouchAndGo(isChecked);
            CompoundButton.OnCheckedChangeListener tempListener = this;
            mActivity.onFragmentInteraction(1003, param, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                @Override
                public void success(String result, WoDevice device) {
                    woCurtainDevice = (WoCurtainDevice) device;
                    initView();
                }

                @Override
                public void fail(int actionType, int failType) {
                    setCheckChangeNoEvent(mCurtainTouchAndGoSwitch, tempListener, !isChecked);
                }
            });
        }
    };

    private CompoundButton.OnCheckedChangeListener lightSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String param;
            if (woCurtainDevice.isInGroup()) {
                param = generateParam(isChecked ? 1 : 0, isChecked ? 1 : 0);
            } else {
                param = generateParam(isChecked ? 1 : 0);
            }

            woCurtainDevice.setOpenLight(isChecked);
            CompoundButton.OnCheckedChangeListener tempListener = this;
            mActivity.onFragmentInteraction(1004, param, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                @Override
                public void success(String result, WoDevice device) {
                    woCurtainDevice = (WoCurtainDevice) device;
                    initView();
                }

                @Override
                public void fail(int actionType, int failType) {
                    setCheckChangeNoEvent(mCurtainLightSwitch, tempListener, !isChecked);
                }
            });

        }
    };

    private CompoundButton.OnCheckedChangeListener voiceSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String param;
            if (woCurtainDevice.isInGroup()) {
                param = generateParam(isChecked ? 1 : 0, isChecked ? 1 : 0);
            } else {
                param = generateParam(isChecked ? 1 : 0);
            }
            woCurtainDevice.setVoice(isChecked);
            CompoundButton.OnCheckedChangeListener tempListener = this;
            mActivity.onFragmentInteraction(1005, param, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                @Override
                public void success(String result, WoDevice device) {
                    woCurtainDevice = (WoCurtainDevice) device;
                    initView();
                }

                @Override
                public void fail(int actionType, int failType) {
                    setCheckChangeNoEvent(mCurtainVoiceSwitch, tempListener, !isChecked);
                }
            });
        }
    };

    /**
     * Sets the checked state with the listener detached, so changes made by code are not sent to
     * the device as user input. The given listener is always re-attached afterwards, replacing
     * whatever was there.
     */
    private void setCheckChangeNoEvent(CompoundButton compoundButton, CompoundButton.OnCheckedChangeListener listener, boolean isChecked) {
        compoundButton.setOnCheckedChangeListener(null);
        compoundButton.setChecked(isChecked);
        compoundButton.setOnCheckedChangeListener(listener);
    }

    private void initView() {
        // Open mode 0 shows the left-to-open text; any other value shows the left-to-close text.
        mCurtainModeTv.setmRightTextView(getString(woCurtainDevice.getOpenMode() == 0 ? R.string.text_curtain_move_left_to_open : R.string.text_curtain_move_left_to_close));
        mCurtainModeTv.setmRightTextViewVisiblity(View.VISIBLE);
        // The mode entry can only be used while the device has been seen in a BLE scan.
        mCurtainModeTv.setEnabled(woCurtainDevice.mIsBleScanned);
        // group not set work mode
        mCurtainModeTv.setVisibility(woCurtainDevice.isInGroup() ? View.GONE : View.VISIBLE);
        // The reverse switch is on only when direction is exactly 1, matching the 1/0 value
        // written by reverseListener.
        setCheckChangeNoEvent(mCurtainReverseSwitch, reverseListener, woCurtainDevice.getDirection() == 1);
        setCheckChangeNoEvent(mCurtainTouchAndGoSwitch, touchAndGoListener, woCurtainDevice.isTouchAndGo());
        setCheckChangeNoEvent(mCurtainLightSwitch, lightSwitchListener, woCurtainDevice.isOpenLight());
        setCheckChangeNoEvent(mCurtainVoiceSwitch, voiceSwitchListener, woCurtainDevice.isVoice());
    }

    /**
     * Builds the command string: deviceIndex, then each value preceded by the fixed separator
     * literal. For example, deviceIndex 3 with values (1, 1) gives "3", the separator, "1", the
     * separator, "1". With no values the result is just the index.
     */
    private String generateParam(int... params) {
        // Uses the default locale, so the digits follow the device's locale settings.
        String tempParam = String.format(Locale.getDefault(), "%d", deviceIndex);
        for (int tempNumber : params) {
            tempParam += String.format(Locale.getDefault(), "%s%d", "bf1FKlcN3;PdBx", tempNumber);
        }
        return tempParam;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 如果是可见即重走多机判断
        if (!hidden) {
            initData();
        }
    }
}
