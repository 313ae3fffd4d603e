package com.valvodor.switchbot.wodevice.fan;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.countdownview.CountdownView;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Settings and control screen for a fan device. The fields below keep the last state confirmed by
 * the device. Each handler writes the requested value into mWoDevice first and restores it from
 * these fields if the device call fails, so they must not be updated before the result arrives.
 */
public class FanBasicControlFragment extends SettingBasicFragment implements IOnBackPressed {
    @BindView(R.id.power_on_off_tv)
    AppCompatTextView mPowerOnOffTextView;
    @BindView(R.id.fan_control_seekbar_level_iv)
    AppCompatTextView mFanSeekBarLevelIv;
    @BindView(R.id.fan_wind_speed_text)
    TextView mFanWindSpeedText;
    @BindView(R.id.fan_control_seekbar)
    SeekBar mSeekBar;
    Unbinder unbinder;
    @BindView(R.id.fan_device_name_tv)
    AppCompatTextView fanDeviceNameTv;
    @BindView(R.id.fan_status_tv)
    AppCompatTextView fanStatusTv;
    @BindView(R.id.top_cclayout)
    ConstraintLayout mTopCclayout;
    @BindView(R.id.appCompatImageView2)
    AppCompatImageView mAppCompatImageView2;
    @BindView(R.id.top_coordinatorlayout)
    CoordinatorLayout topCoordinatorlayout;
    @BindView(R.id.appCompatImageView3)
    AppCompatImageView mAppCompatImageView3;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.root_card_view)
    CardView mRootCardView;
    @BindView(R.id.wind_mode_straight)
    AppCompatTextView mWindModeStraight;
    @BindView(R.id.wind_mode_nature)
    AppCompatTextView mWindModeNature;
    @BindView(R.id.fan_wind_direction_text)
    TextView mFanWindDirectionText;
    @BindView(R.id.fan_wind_angle_text)
    TextView mFanWindAngleText;
    @BindView(R.id.fan_control_right_rotate)
    Button fanControlRightRotate;
    @BindView(R.id.fan_control_left_rotate)
    Button fanControlLeftRotate;
    @BindView(R.id.fan_control_angle_120)
    Button fanControlAngle120;
    @BindView(R.id.fan_control_angle_90)
    Button fanControlAngle90;
    @BindView(R.id.fan_control_angle_60)
    Button fanControlAngle60;
    @BindView(R.id.fan_control_angle_30)
    Button fanControlAngle30;
    @BindView(R.id.fan_control_angle_off)
    Button fanControlAngleOff;
    @BindView(R.id.fan_control_angle_constraintlayout)
    ConstraintLayout mFanControlAngleConstraintlayout;
    @BindView(R.id.change_wind_level_lc)
    ConstraintLayout mChangeWindLevelLc;
    @BindView(R.id.delay_timer_cv)
    CountdownView mDelayTimerCv;
    @BindView(R.id.countdown_view_subtext)
    AppCompatTextView mCountdownViewSubtext;
    @BindView(R.id.countdown_view_pretext)
    AppCompatTextView mCountdownViewPretext;
    @BindView(R.id.fan_delay_cv)
    CountdownView mFanDelayCv;
    @BindView(R.id.fan_timer_setting)
    TextViewSettingItemView settingTimerView;
    @BindView(R.id.fan_delay_setting)
    TextViewSettingItemView mFanDelaySetting;
    @BindView(R.id.fan_lighter_setting)
    TextViewSettingItemView mFanLighterSetting;
    @BindView(R.id.fan_return_setting)
    CheckSettingItemView mFanReturnSetting;
    @BindView(R.id.fan_voice_setting)
    CheckSettingItemView mFanVoiceSetting;
    @BindView(R.id.fan_lock_setting)
    CheckSettingItemView mFanLockSetting;
    @BindView(R.id.setting_list_cardView)
    CardView settingListCardView;
    @BindView(R.id.root_ll)
    ConstraintLayout mRootLl;

    @BindView(R.id.content_cl)
    LinearLayoutCompat mContentCl;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    private static final String TAG = "FanBasicControlFragment";

    public static final int FAN_WIND_SPEED_MAX_LEVEL = 4;
    /**
     * This is static, so every instance of this fragment shares one power flag. The most recent
     * initViewDatas call decides it for all of them.
     */
    private static boolean IS_FAN_POWER_OFF = true;
    static boolean IS_DELAY = false;
    boolean IS_TIMER = false;
    boolean IS_CHILD_LOCK = false;
    private boolean isFanPowerOffReturn;
    boolean IS_RING_ON = false;

    private int fanWindMode;
    int ringPercent = 0;
    private int fanWindSpeedLevel = 0;
    private int mFanWindSpeed = 0;
    private boolean isShakeOn = false;
    private int fanShakeRange = 0;
    private int fanShakePowerOffAngle = 0;
    int fanLightBrightness = 0;
    long fanDelayTimeStamp = 0;

    /**
     * The device travels under the "param1" key, and onCreate reads it back under the same key.
     */
    public static FanBasicControlFragment newInstance(WoDevice woDevice) {
        FanBasicControlFragment fragment = new FanBasicControlFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", woDevice);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable("param1");

        }
        // Asks for the current device state as soon as the fragment is created. On success the
        // device is marked available and the screen is rebuilt. On failure it is marked
        // unavailable, so refreshWidgetState disables the setting rows.
        mActivity.onFragmentInteraction(43, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String successString, WoDevice device) {
                mWoDevice.mFanAvailable = true;
                initViewDatas();
            }

            @Override
            public void fail(int errorCode, int textMsg) {
                mWoDevice.mFanAvailable = false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_fan_control, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The views must be bound before initViewDatas runs, because initView touches every bound
        // view.
        initViewDatas();
        try {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Copies device state into the fields and rebuilds the listeners and widgets. It does nothing
     * when no device was passed in or when the views are not bound. The fan counts as off when it
     * reports off and also when it is unavailable.
     */
    public void initViewDatas() {
        if (mWoDevice == null || mSwipeRefreshLayout == null) {
            return;
        }
        IS_FAN_POWER_OFF = mWoDevice.mIsStatusOff || !mWoDevice.mFanAvailable;
        fanWindMode = mWoDevice.mWindMode;
        mFanWindSpeed = mWoDevice.mWindSpeed;
        // This runs before initView, so the seek bar listener may not be attached yet on the first
        // call.
        seekBarProgressChange(mFanWindSpeed);
        fanShakeRange = mWoDevice.mShakeRange;
        isShakeOn = mWoDevice.mIsShakeOn;
        fanShakePowerOffAngle = mWoDevice.mShakePowerOffAngle;
        isFanPowerOffReturn = mWoDevice.isPowerOffReturn;
        fanLightBrightness = mWoDevice.mLightBrightness;
        IS_CHILD_LOCK = mWoDevice.mChildLockOn;
        fanDelayTimeStamp = mWoDevice.mDelayTimeStamp;
        IS_RING_ON = mWoDevice.mRingOn;
        ringPercent = mWoDevice.mRingPercent;
        // Any positive timer count shows the timer indicator.
        IS_TIMER = mWoDevice.mTimerNumber > 0;
        initView();
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mActivity.onFragmentInteraction(43, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        mWoDevice.mFanAvailable = true;
                        initViewDatas();
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mFanAvailable = false;
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is never used. A drag down to 0 is shown and sent as 1, the lowest
                // point of level 1.
                progress = progress < 1 ? 1 : progress;
                seekBarProgressChange(progress);
                refreshWidgetState();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar at the speed the device already has sends nothing.
                if (seekBar.getProgress() == mFanWindSpeed) {
                    Logger.i(TAG, "Fan Wind Speed not change : " + mFanWindSpeed);
                    return;
                }
                mWoDevice.mWindSpeed = seekBar.getProgress();
                // The new speed is sent to the device. If the device call fails, the old speed is
                // restored and the screen is rebuilt.
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        // power-off return, wind mode, wind speed, shake range
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                        initViewDatas();

                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mWindSpeed = mFanWindSpeed;
                        initViewDatas();
                    }
                });
            }
        });
        mPowerOnOffTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current power state. For example, a fan shown as
                // off gets mIsStatusOff = false, which is a power-on request.
                mWoDevice.mIsStatusOff = !IS_FAN_POWER_OFF;
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        // The device state has already been applied here, so the server is told
                        // which way the power went.
                        if (mWoDevice.mIsStatusOff) {
                            putDatatoSevers(100, "turnOff", null);
                        } else {
                            putDatatoSevers(100, "turnOn", null);

                        }
                        initViewDatas();
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mIsStatusOff = IS_FAN_POWER_OFF;
                        initViewDatas();
                    }
                });
                // This runs right after the request is sent, not after the result arrives, so the
                // widgets reflect the state held at the moment of the tap.
                refreshWidgetState();
            }
        });
        mWindModeStraight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the mode that is already active sends nothing. The same rule applies to
                // mode 2 below.
                if (fanWindMode == 1) {
                    return;
                }
                mWoDevice.mWindMode = 1;
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                        initViewDatas();
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mWindMode = fanWindMode;
                        initViewDatas();
                    }
                });
            }
        });

        mWindModeNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fanWindMode == 2) {
                    return;
                }
                mWoDevice.mWindMode = 2;
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        // The screen is rebuilt before the string is built here. The string reads
                        // mWoDevice, not the fields, so the order of these two steps does not
                        // change what is sent.
                        initViewDatas();
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);

                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mWindMode = fanWindMode;
                        initViewDatas();
                    }
                });

            }
        });

        fanControlAngleOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Range 0 together with shake off is the "off" choice. refreshWidgetState lights
                // the off button for this pair.
                mWoDevice.mShakeRange = 0;
                mWoDevice.mIsShakeOn = false;
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        initViewDatas();
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        // Range and shake flag are restored together, so the device object never
                        // keeps half of a failed change.
                        mWoDevice.mShakeRange = fanShakeRange;
                        mWoDevice.mIsShakeOn = isShakeOn;
                        initViewDatas();
                    }
                });
            }
        });

        fanControlAngle30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four angle buttons differ only in the range they send: 30, 60, 90 or 120.
                // Each one also turns shake on.
                mWoDevice.mShakeRange = 30;
                mWoDevice.mIsShakeOn = true;
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        initViewDatas();
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mShakeRange = fanShakeRange;
                        mWoDevice.mIsShakeOn = isShakeOn;
                        initViewDatas();
                    }
                });
            }
        });

        fanControlAngle60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWoDevice.mShakeRange = 60;
                mWoDevice.mIsShakeOn = true;
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        initViewDatas();
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mShakeRange = fanShakeRange;
                        mWoDevice.mIsShakeOn = isShakeOn;
                        initViewDatas();
                    }
                });
            }
        });

        fanControlAngle90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWoDevice.mShakeRange = 90;
                mWoDevice.mIsShakeOn = true;
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        initViewDatas();
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mShakeRange = fanShakeRange;
                        mWoDevice.mIsShakeOn = isShakeOn;
                        initViewDatas();
                    }
                });
            }
        });

        fanControlAngle120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWoDevice.mShakeRange = 120;
                mWoDevice.mIsShakeOn = true;
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        initViewDatas();
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mShakeRange = fanShakeRange;
                        mWoDevice.mIsShakeOn = isShakeOn;
                        initViewDatas();
                    }
                });
            }
        });

        mFanSeekBarLevelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cycle through levels 1..4
                mWoDevice.mWindSpeed = windSpeedLevel2SeekBarProgress((fanWindSpeedLevel % FAN_WIND_SPEED_MAX_LEVEL) + 1);
                mActivity.onFragmentInteraction(45, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                        initViewDatas();
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mWindSpeed = mFanWindSpeed;
                        initViewDatas();
                    }
                });
            }
        });

        fanControlLeftRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation sends "left" as an argument and does not change mWoDevice. On failure
                // nothing needs to be rolled back. These buttons are only enabled when shake is
                // off and the range is 0.
                mActivity.onFragmentInteraction(50, "left", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {

                    }
                });
            }
        });

        fanControlRightRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onFragmentInteraction(50, "right", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        final String statusString = mWoDevice.isPowerOffReturn + "," + mWoDevice.mWindMode + ","
                                + mWoDevice.mWindSpeed + "," + mWoDevice.mShakeRange;
                        putDatatoSevers(100, "setAllStatus", statusString);
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {

                    }
                });
            }
        });

        settingTimerView.setOnSettingItemListener(v ->
                mActivity.onFragmentInteraction(1, null, mWoDevice));

        // The delay setting only gets a listener while the fan is on. initView runs again on every
        // initViewDatas, so the listener follows the current power state.
        if (!IS_FAN_POWER_OFF) {

            mFanDelaySetting.setOnSettingItemListener(v ->
                    mActivity.onFragmentInteraction(47, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String successString, WoDevice device) {
                            initViewDatas();
                        }

                        @Override
                        public void fail(int errorCode, int textMsg) {
                            // On failure the delay timestamp falls back to the last confirmed
                            // value, which is kept in seconds.
                            mWoDevice.mDelayTimeStamp = fanDelayTimeStamp;
                            initViewDatas();
                        }
                    })
            );
        }else {
            mFanDelaySetting.setOnSettingItemListener(null);
        }
        mFanLighterSetting.setOnSettingItemListener(v ->
                mActivity.onFragmentInteraction(44, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String successString, WoDevice device) {
                        initViewDatas();
                    }

                    @Override
                    public void fail(int errorCode, int textMsg) {
                        mWoDevice.mLightBrightness = fanLightBrightness;
                        initViewDatas();
                    }
                })
        );

        mFanReturnSetting.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                // only user presses change the setting; programmatic updates keep the current state
                if (!buttonView.isPressed()) {
                    isChecked = isFanPowerOffReturn;
                }
                // The XOR is true only when the requested value differs from the confirmed one.
                // Repeated or programmatic callbacks with the same value send nothing.
                if (isFanPowerOffReturn ^ isChecked) {
                    mWoDevice.isPowerOffReturn = isChecked;
                    mActivity.onFragmentInteraction(51, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String successString, WoDevice device) {
                            initViewDatas();
                        }

                        @Override
                        public void fail(int errorCode, int textMsg) {
                            mWoDevice.isPowerOffReturn = isFanPowerOffReturn;
                            initViewDatas();
                        }
                    });
                } else {
                    Logger.i(TAG, "Init Return CheckBox : ", isFanPowerOffReturn);
                }
            }
        });
        mFanVoiceSetting.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                // The same rule applies here: only a user press can change the value. A
                // programmatic check keeps IS_RING_ON.
                if (!buttonView.isPressed()) {
                    isChecked = IS_RING_ON;
                }
                if (IS_RING_ON ^ isChecked) {
                    mWoDevice.mRingOn = isChecked;
                    // Ring is treated as all or nothing. Turning it on sets the percent to 100,
                    // and turning it off sets it to 0.
                    mWoDevice.mRingPercent = isChecked ? 100 : 0;
                    mActivity.onFragmentInteraction(49, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String successString, WoDevice device) {
                            initViewDatas();
                        }

                        @Override
                        public void fail(int errorCode, int textMsg) {
                            mWoDevice.mRingOn = IS_RING_ON;
                            mWoDevice.mRingPercent = IS_RING_ON ? 100 : 0;
                            initViewDatas();
                        }
                    });
                } else {
                    Logger.i(TAG, "Init Ring CheckBox : ", fanShakePowerOffAngle);
                }
            }
        });
        mFanLockSetting.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                // Only a user press can change the child lock. Other check events keep
                // IS_CHILD_LOCK.
                if (!buttonView.isPressed()) {
                    isChecked = IS_CHILD_LOCK;
                }
                if (IS_CHILD_LOCK ^ isChecked) {
                    mWoDevice.mChildLockOn = isChecked;
                    mActivity.onFragmentInteraction(46, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String successString, WoDevice device) {
                            initViewDatas();
                        }

                        @Override
                        public void fail(int errorCode, int textMsg) {
                            mWoDevice.mChildLockOn = IS_CHILD_LOCK;
                            initViewDatas();
                        }
                    });
                } else {
                    Logger.i(TAG, "Init ChildLock : " + IS_CHILD_LOCK);
                }
            }
        });
        refreshWidgetState();
    }

    /**
     * Builds the control request for this device and posts it to the server. This runs after the
     * device has already accepted the change, and its result is only logged. Backslashes are
     * removed from the JSON text before it is posted.
     */
    public void putDatatoSevers(final int type, final String key, String value) {
        String msgb = GetQuestJson.RequestControlFanString(mWoDevice.mDeviceName,
                mWoDevice.mDeviceType, mWoDevice.mDeviceMac, key,
                type, value);
        String jsonstr = msgb.replace("\\", "");
        Logger.d(TAG, "putDatatoSevers: " + jsonstr);
        HttpClient.postDataToServer(jsonstr, "LOG_TYPE", new BaseLoadListener() {
            @Override
            public void loadSuccess(String sessonid, String meessage, String code) {
                Logger.d(TAG, "loadSuccess: ");
            }

            @Override
            public void loadFailed(String code, String message, long flag) {
                Logger.d(TAG, "loadFailed: ");

            }
        });
    }


    /**
     * Picks the gear icon from the fanWindSpeedLevel field. Level 4 uses the gear4 icon through
     * the default branch, the same icon as case 0.
     */
    void changeFanWindSpeedLevel(int level) {
        Drawable drawable;
        switch (fanWindSpeedLevel) {
            default:
            case 0: {
                drawable = getResources().getDrawable(R.drawable.fan_gear4_selector);
                break;
            }
            case 1: {
                drawable = getResources().getDrawable(R.drawable.fan_gear1_selector);
                break;
            }
            case 2: {
                drawable = getResources().getDrawable(R.drawable.fan_gear2_selector);
                break;
            }
            case 3: {
                drawable = getResources().getDrawable(R.drawable.fan_gear3_selector);
                break;
            }
        }
        mFanSeekBarLevelIv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }


    /**
     * Redraws every widget from the fields. It needs the views to be bound and mWoDevice to be
     * set.
     */
    public void refreshWidgetState() {
        changeFanWindSpeedLevel(fanWindSpeedLevel);


        // fanDelayTimeStamp is in seconds, so it is compared against the current time divided by
        // 1000. A timestamp in the past, or a fan that is off, means no active delay.
        if (fanDelayTimeStamp < System.currentTimeMillis() / 1000 || IS_FAN_POWER_OFF) {
            IS_DELAY = false;
            mDelayTimerCv.stop();
            mDelayTimerCv.setOnCountdownEndListener(null);
            mFanDelayCv.setOnCountdownEndListener(null);
            mFanDelayCv.stop();

        } else {
            IS_DELAY = true;
            // The remaining time is given in milliseconds. For example, a timestamp 90 s ahead
            // gives 90 * 1000 = 90000 ms.
            mDelayTimerCv.start(fanDelayTimeStamp * 1000 - System.currentTimeMillis());
            mFanDelayCv.start(fanDelayTimeStamp * 1000 - System.currentTimeMillis());
            mDelayTimerCv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // When either countdown ends, the delay is cleared and the screen is rebuilt.
                    // That rebuild takes the no-delay branch above.
                    mWoDevice.mDelayTimeStamp = 0;
                    initViewDatas();
                }
            });

            mFanDelayCv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mWoDevice.mDelayTimeStamp = 0;
                    initViewDatas();
                }
            });
        }
        fanDeviceNameTv.setText(mWoDevice.mDeviceName == null ? "No Name" : mWoDevice.mDeviceName);
        if (!IS_FAN_POWER_OFF) {
            String fanModeStr;
            switch (fanWindMode) {
                // Modes other than 1 and 2 show the nature label but leave the activated state of
                // both mode buttons unchanged.
                default: {
                    fanModeStr = getResources().getString(R.string.text_fan_mode_nature);
                    break;
                }
                case 2: {
                    mWindModeNature.setActivated(true);
                    mWindModeStraight.setActivated(false);
                    fanModeStr = getResources().getString(R.string.text_fan_mode_nature);
                    break;
                }
                case 1: {
                    mWindModeStraight.setActivated(true);
                    mWindModeNature.setActivated(false);
                    fanModeStr = getResources().getString(R.string.text_fan_mode_straight);
                    break;
                }

            }
            String status = String.format(WoUtils.generateFormatStringByStringArray(getResources().getStringArray(R.array.text_fan_basic_control_frag_wind_speed)), fanWindSpeedLevel);
            // Only the speed part, from index 0 to speedIlen, is made bold and larger. The mode
            // and angle text appended after it stays plain.
            int speedIlen = status.length();
            status = status + String.format(" %s %s", fanModeStr, fanShakeRange + "°");
            SpannableString spannableString = new SpannableString(status);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    0, speedIlen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, speedIlen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            fanStatusTv.setText(spannableString);
        } else {
            SpannableString spannableStringPowerOff;
            spannableStringPowerOff = new SpannableString("- - - - - -");

            spannableStringPowerOff.setSpan(new RelativeSizeSpan(1.3f), 0, spannableStringPowerOff.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringPowerOff.setSpan(new StyleSpan(Typeface.BOLD),
                    0, spannableStringPowerOff.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            fanStatusTv.setText(spannableStringPowerOff);
        }
        // The button text shows the action it will perform: power on while off, power off while
        // on.
        mPowerOnOffTextView.setText(IS_FAN_POWER_OFF ? R.string.str_fan_power_on : R.string.str_fan_power_off);
        mFanDelayCv.setVisibility(IS_DELAY&&!IS_FAN_POWER_OFF?View.VISIBLE:View.GONE);
        // mFanDelayCv is removed from the layout when hidden, while the other countdown views keep
        // their space.
        mDelayTimerCv.setVisibility(IS_DELAY&&!IS_FAN_POWER_OFF ? View.VISIBLE : View.INVISIBLE);
        mCountdownViewSubtext.setVisibility(IS_DELAY&&!IS_FAN_POWER_OFF ? View.VISIBLE : View.INVISIBLE);
        mCountdownViewPretext.setVisibility(IS_DELAY&&!IS_FAN_POWER_OFF ? View.VISIBLE : View.INVISIBLE);

        mPowerOnOffTextView.setActivated(IS_FAN_POWER_OFF);
        mPowerOnOffTextView.setEnabled(mWoDevice.mFanAvailable);

        mSeekBar.setEnabled(!IS_FAN_POWER_OFF);
        mFanSeekBarLevelIv.setEnabled(!IS_FAN_POWER_OFF);
        mWindModeNature.setEnabled(!IS_FAN_POWER_OFF);
        mWindModeStraight.setEnabled(!IS_FAN_POWER_OFF);
        fanControlAngle30.setEnabled(!IS_FAN_POWER_OFF);
        fanControlAngle60.setEnabled(!IS_FAN_POWER_OFF);
        fanControlAngle90.setEnabled(!IS_FAN_POWER_OFF);
        fanControlAngle120.setEnabled(!IS_FAN_POWER_OFF);
        fanControlAngleOff.setEnabled(!IS_FAN_POWER_OFF);
        fanControlAngleOff.setActivated(false);
        fanControlAngle30.setActivated(false);
        fanControlAngle60.setActivated(false);
        fanControlAngle90.setActivated(false);
        fanControlAngle120.setActivated(false);
        // Exactly one angle button is lit. An unknown range, or shake turned off, lights the off
        // button.
        if (isShakeOn) {
            switch (fanShakeRange) {
                case 0: {
                    fanControlAngleOff.setActivated(true);
                    break;
                }
                case 30: {
                    fanControlAngle30.setActivated(true);
                    break;
                }
                case 60: {
                    fanControlAngle60.setActivated(true);
                    break;
                }
                case 90: {
                    fanControlAngle90.setActivated(true);
                    break;
                }
                case 120: {
                    fanControlAngle120.setActivated(true);
                    break;
                }
                default: {
                    fanControlAngleOff.setActivated(true);
                    break;
                }
            }
        } else {
            fanControlAngleOff.setActivated(true);
        }

        fanControlLeftRotate.setEnabled(!IS_FAN_POWER_OFF && fanShakeRange == 0 && !isShakeOn);
        fanControlRightRotate.setEnabled(!IS_FAN_POWER_OFF && fanShakeRange == 0 && !isShakeOn);
        mFanDelaySetting.setEnabled(mWoDevice.mFanAvailable&&!IS_FAN_POWER_OFF);
        mFanLighterSetting.setEnabled(mWoDevice.mFanAvailable);
        mFanLockSetting.setEnabled(mWoDevice.mFanAvailable);
        mFanReturnSetting.setEnabled(mWoDevice.mFanAvailable);
        mFanVoiceSetting.setEnabled(mWoDevice.mFanAvailable);
        settingTimerView.setEnabled(mWoDevice.mFanAvailable);
        final String offString = getResources().getString(R.string.text_fan_light_off);
        final String brightString = getResources().getString(R.string.text_fan_light_bright);
        final String lowString = getResources().getString(R.string.text_fan_light_mid);
        // Brightness 0 shows "off" and 100 shows "bright". Any other value shows the mid label.
        mFanLighterSetting.setmRightTextView(fanLightBrightness == 0 ? offString : (fanLightBrightness == 100 ? brightString : lowString));
        mFanLighterSetting.setmRightTextViewVisiblity(mWoDevice.mFanAvailable?View.VISIBLE:View.INVISIBLE);
        mAppCompatImageView2.setVisibility(IS_TIMER ? View.VISIBLE : View.INVISIBLE);
        mFanReturnSetting.setBtCheck(isFanPowerOffReturn);
        mFanVoiceSetting.setBtCheck(IS_RING_ON);
        mFanLockSetting.setBtCheck(IS_CHILD_LOCK);
    }

    void seekBarProgressChange(int progress) {
        fanWindSpeedLevel = seekBarProgress2WindSpeedLevel(progress);
        String stepText = getResources().getString(R.string.fan_unlimited_speed_change);
        // The text shows the raw progress value, not the level. For example, progress 34 shows as
        // level 2 on the icon and as 34 in the text.
        mFanWindSpeedText.setText(stepText + " " + progress);
        // Setting the progress here can call onProgressChanged again. Setting the same value twice
        // leaves the bar unchanged.
        mSeekBar.setProgress(progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads the widgets from mWoDevice whenever the screen becomes visible again.
        initViewDatas();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The views are released here. Device callbacks that arrive later still call
        // initViewDatas, which returns early while the views are not bound.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Maps bar progress to levels: 0 to 30 is level 1, 31 to 60 is level 2, 61 to 80 is level 3,
     * and 81 and above is level 4. For example, 72 gives level 3.
     */
    int seekBarProgress2WindSpeedLevel(int progress) {
        if (progress < 31) {
            return 1;
        } else if (progress < 61) {
            return 2;
        } else if (progress < 81) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Gives a progress value that maps back to the same level: 1 gives level 1, 34 gives level 2,
     * 72 gives level 3 and 100 gives level 4. Level 0 and unknown levels give 35, which is level
     * 2.
     */
    int windSpeedLevel2SeekBarProgress(int level) {
        switch (level) {
            default:
            case 0: {
                return 35;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 34;
            }
            case 3: {
                return 72;
            }
            case 4: {
                return 100;
            }
        }
    }
}
