package com.valvodor.switchbot.wodevice.curtain.initial;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.Locale;

/**
 * Guides calibration of a two-curtain group over eight pages: pages 0-3 cover the left-side
 * curtain, 4-7 the right-side one. Each curtain gets an open phase and a close phase, and each
 * phase is two pages. Once the page index reaches GROUP_PAGERS while in CONFIRM_ENTER mode, the
 * flow hands off to the test view.
 */
public class CurtainInitializeGroupFragment extends SettingBasicFragment implements IOnBackPressed {

    public static final int CURTAIN_OPEN_LEFT_MODE = 0;
    public static final int CURTAIN_OPEN_RIGHT_MODE = 1;
    public static final int CURTAIN_OPEN_FULL_MODE = 2;
    public static final int CONFIRM_ENTER = 0;
    public static final int CONFIRM_BACK = 1;
    private static final String TAG = "CurtainInitializeGroupFragment";
    private static final int DEFAULT_CALIBRATION_STEP = 1;
    private static final int GROUP_PAGERS = 8;

    @BindView(R.id.curtain_adjust_cl)
    ConstraintLayout mCurtainAdjustCl;
    @BindView(R.id.open_right_tv)
    AppCompatTextView mOpenRightTv;
    @BindView(R.id.open_left_tv)
    AppCompatTextView mOpenLeftTv;
    @BindView(R.id.move_curtain_guide_title)
    AppCompatTextView mMoveCurtainGuideTitle;
    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;
    @BindView(R.id.pause_tv)
    AppCompatTextView mPauseTv;
    @BindView(R.id.confirm_btn)
    AppCompatTextView mConfirmBtn;
    @BindView(R.id.move_curtain_to_full_tv)
    AppCompatTextView mMoveCurtainToFullTv;
    @BindView(R.id.curtain_radio_1)
    RadioButton mCurtainRadio1;
    @BindView(R.id.curtain_radio_2)
    RadioButton mCurtainRadio2;
    @BindView(R.id.curtain_radio_group)
    RadioGroup mCurtainRadioGroup;
    @BindView(R.id.select_curtain_title)
    AppCompatTextView mSelectCurtainTitle;

    private int mMode;
    private int mPage;
    private int mConfirm;
    private int calibrateSource;

    private Unbinder unbinder;
    private boolean isOpenCurtain = true;
    private boolean confirmBack = false;
    private WoCurtainDevice woCurtainDevice;
    private WoCurtainDevice extraDevice;
    private int mainDeviceDir = 0; // 0 / 1
    private int deviceIndex = 0; // 0 / 1
    private int leftDirection;
    private int rightDirection;
    private ValueAnimator mCurtainAnimator;

    public static CurtainInitializeGroupFragment newInstance(WoDevice woDevice, WoDevice extraItem, int page,
                                                             int confirm, int mainDeviceDir, int calibrateSource) {
        CurtainInitializeGroupFragment fragment = new CurtainInitializeGroupFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", woDevice);
        args.putInt("param2", CURTAIN_OPEN_FULL_MODE);
        args.putInt("param3", page);
        args.putInt("param4", confirm);
        args.putInt("mainDeviceDir", mainDeviceDir);
        args.putParcelable("extraItem", extraItem);
        args.putInt("calibrateSource", calibrateSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        Bundle bundle = getArguments();
        // Without arguments there is no device to calibrate. confirmBack is set first so that
        // onBackPressed returns false and the fragment leaves without showing the cancel dialog.
        if (bundle == null) {
            confirmBack = true;
            getActivity().onBackPressed();
            return;
        }
        try {
            woCurtainDevice = bundle.getParcelable("param1");
            extraDevice = bundle.getParcelable("extraItem");
            mMode = bundle.getInt("param2", CURTAIN_OPEN_LEFT_MODE);
            mPage = bundle.getInt("param3", 0);
            mConfirm = bundle.getInt("param4", 0);
            // If "mainDeviceDir" is missing, it falls back to the mode. newInstance always writes
            // both keys, though, and always stores CURTAIN_OPEN_FULL_MODE as the mode.
            mainDeviceDir = bundle.getInt("mainDeviceDir", mMode);
            calibrateSource = bundle.getInt("calibrateSource", 0);
        } catch (AssertionError e) {
            confirmBack = true;
            getActivity().onBackPressed();
            e.printStackTrace();
        }
        // This runs even when reading the arguments failed, so the direction fields always start
        // from the defaults deviceIndex 0 and mainDeviceDir 0.
        updateLeftRightDirection();
    }

    private void setCurtainCalibrationMode(int deviceIndex, int mode, OnSettingFragmentListener.ResultCallback callback) {
        String data = String.format(Locale.getDefault(), "%d%s%d",
                deviceIndex, "bf1FKlcN3;PdBx", mode);
        mActivity.onFragmentInteraction(6, data, woCurtainDevice, callback);
    }

    private void updateLeftRightDirection() {
        // When the main device sits on the opposite side (mainDeviceDir 1), the direction codes
        // swap. Device index 0 then moves "left" with code 2 instead of 1, and index 1 moves left
        // with code 1 instead of 2.
        if (deviceIndex == 0 && mainDeviceDir == 1) {
            leftDirection = 2;
        } else if (deviceIndex == 0) {
            leftDirection = 1;
        } else if (mainDeviceDir == 1) {
            leftDirection = 1;
        } else {
            leftDirection = 2;
        }
        // The left and right directions are always the complementary pair 1 and 2, because their
        // sum is fixed at 3.
        rightDirection = 3 - leftDirection;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain_initialize, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            //noinspection ConstantConditions
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // On entry, the device is first put into calibration through a combined command whose
        // content depends on which side the main device is on. The view is only built after that
        // succeeds. On the back-confirm path the view is built straight away.
        if (mConfirm == CONFIRM_ENTER) {
            String data = String.format(Locale.getDefault(), "%d%s",
                    3, "bf1FKlcN3;PdBx");
            if (mainDeviceDir == 1) {
                data += String.format(Locale.getDefault(), "%d%s%d%s%d%s%d%s%d",
                        1, "bf1FKlcN3;PdBx", 0, "y4utOEhJf6FWza",
                        3, "bf1FKlcN3;PdBx", 0, "bf1FKlcN3;PdBx", 1);
            } else {
                data += String.format(Locale.getDefault(), "%d%s%d%s%d%s%d%s%d",
                        0, "bf1FKlcN3;PdBx", 1, "y4utOEhJf6FWza",
                        3, "bf1FKlcN3;PdBx", 1, "bf1FKlcN3;PdBx", 0);
            }
            mActivity.onFragmentInteraction(0, data, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                @Override
                public void success(String sweetspotData, WoDevice woDevice) {
                    // initData runs only after the enter command succeeds, so listeners and the
                    // view are never set up for a device that refused calibration.
                    initData();
                }

                @Override
                public void fail(int code, int subtype) {
                    confirmBack = true;
                    getActivity().onBackPressed();
                }
            });
        } else {
            initListener();
            initView();
        }


        return view;
    }

    private int getDeviceIndexByDeviceDir(boolean leftDevice) {
        // The device index returned here is 1 or 2, unlike the deviceIndex field, which is 0 or 1.
        // With mainDeviceDir 0 the left device is 1 and the right device is 2. With mainDeviceDir
        // 1 these are reversed: left is 2 and right is 1.
        int deviceIndex = mainDeviceDir == 0 ? 1 : 2;
        return leftDevice ? deviceIndex : (3 - deviceIndex);
    }

    private void initData() {
        initListener();
        // Calibration starts on the left device with the step mode (1). initView is posted to the
        // UI thread because this callback is not assumed to arrive there.
        int deviceIndex = getDeviceIndexByDeviceDir(true);
        setCurtainCalibrationMode(deviceIndex, DEFAULT_CALIBRATION_STEP, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String sweetspotData, WoDevice woDevice) {
                getActivity().runOnUiThread(() -> initView());
            }

            @Override
            public void fail(int code, int subtype) {
                confirmBack = true;
                getActivity().onBackPressed();
            }
        });
    }

    private void initView() {
        initCalibrationView(mMode);
        enterCalibrationView(mPage);

        if (extraDevice != null) {
            // The side named by mainDeviceDir decides which device's name appears on the first
            // radio button. When mainDeviceDir is 1, the extra device is shown first.
            String deviceDisplayName = (mainDeviceDir == 0 ? woCurtainDevice : extraDevice).mDeviceName;
            String extraDeviceDisplayName = (mainDeviceDir == 1 ? woCurtainDevice : extraDevice).mDeviceName;
            mCurtainRadio1.setText(deviceDisplayName);
            mCurtainRadio2.setText(extraDeviceDisplayName);
        }
    }

    private void initListener() {
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page advances before the device call returns. Both callbacks read the new
                // mPage, and the failure path rolls it back.
                mPage = nextPage(mPage);
                if (mConfirm == CONFIRM_ENTER) {
                    if (mPage >= GROUP_PAGERS) {
                        enterTestView();
                    } else {
                        if (isOpenCurtain) {
                            // Pages below 4 belong to the left curtain, so the calibration mode is
                            // sent to the left device's index. From page 4 on, it goes to the
                            // right device.
                            boolean leftDevice = mPage < 4;
                            int deviceIndex = getDeviceIndexByDeviceDir(leftDevice);
                            // On the open phase, the device is switched to the full-open mode (2)
                            // before the page is shown. If that fails, the page is stepped back,
                            // so the next press retries the same transition.
                            setCurtainCalibrationMode(deviceIndex, CURTAIN_OPEN_FULL_MODE,
                                    new OnSettingFragmentListener.ResultCallback() {
                                @Override
                                public void success(String sweetspotData, WoDevice woDevice) {
                                    enterCalibrationView(mPage);
                                }

                                @Override
                                public void fail(int code, int subtype) {
                                    final FragmentActivity activity = getActivity();
                                    if (activity != null) {
                                        showMessage(activity.getString(R.string.error_try_again));
                                    }
                                    // This undoes the advance made at the start of onClick, so
                                    // mPage keeps pointing at the page still on screen.
                                    mPage = prePage(mPage);
                                }
                            });
                        } else {
                            boolean leftDevice = mPage < 4;
                            int deviceIndex = getDeviceIndexByDeviceDir(leftDevice);
                            setCurtainCalibrationMode(deviceIndex, DEFAULT_CALIBRATION_STEP,
                                    new OnSettingFragmentListener.ResultCallback() {
                                @Override
                                public void success(String sweetspotData, WoDevice woDevice) {
                                    enterCalibrationView(mPage);
                                }

                                @Override
                                public void fail(int code, int subtype) {
                                    final FragmentActivity activity = getActivity();
                                    if (activity != null) {
                                        showMessage(activity.getString(R.string.error_try_again));
                                    }
                                    mPage = prePage(mPage);
                                }
                            });
                        }
                    }
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        mOpenLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String moveDirection = String.format(Locale.getDefault(), "%d%s%d",
                        deviceIndex, "bf1FKlcN3;PdBx", leftDirection);
                mActivity.onFragmentInteraction(5, moveDirection, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String sweetspotData, WoDevice woDevice) {
                        // While the curtain is moving, every control except pause is disabled, so
                        // only a stop can follow a move.
                        mOpenRightTv.setEnabled(false);
                        mOpenLeftTv.setEnabled(false);
                        mConfirmBtn.setEnabled(false);
                        mPauseTv.setEnabled(true);
                    }

                    @Override
                    public void fail(int code, int subtype) {
                        showMessage(getString(R.string.error_try_again));
                    }
                });
            }
        });
        mOpenRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String moveDirection = String.format(Locale.getDefault(), "%d%s%d",
                        deviceIndex, "bf1FKlcN3;PdBx", rightDirection);
                mActivity.onFragmentInteraction(5, moveDirection, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String sweetspotData, WoDevice woDevice) {
                        mOpenRightTv.setEnabled(false);
                        mOpenLeftTv.setEnabled(false);
                        mConfirmBtn.setEnabled(false);
                        mPauseTv.setEnabled(true);
                    }

                    @Override
                    public void fail(int code, int subtype) {
                        // The callback may arrive after the fragment is detached. getString would
                        // throw in that case, so the message is skipped.
                        if (isAdded()) {
                            showMessage(getString(R.string.error_try_again));
                        }
                    }
                });
            }
        });
        mPauseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(1,
                        String.format(Locale.getDefault(), "%d", deviceIndex),
                        woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {

                            @Override
                            public void success(String sweetspotData, WoDevice woDevice) {
                                // After a stop the move buttons and the confirm button return, and
                                // pause is disabled until the next move.
                                mOpenLeftTv.setEnabled(true);
                                mOpenRightTv.setEnabled(true);
                                mConfirmBtn.setEnabled(true);
                                mPauseTv.setEnabled(false);
                            }

                            @Override
                            public void fail(int code, int subtype) {
                                showMessage(getString(R.string.error_try_again));
                            }
                        });

            }
        });
        mCurtainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For a single device there is nothing to switch between, so deviceIndex and the
                // directions stay at their initial values.
                if (extraDevice == null) {
                    return;
                }
                if (mCurtainRadio2.getId() == checkedId) {
                    // The checked radio button maps to a 0/1 device index that depends on
                    // mainDeviceDir. This matches the way initView assigned the names to the
                    // buttons.
                    deviceIndex = mainDeviceDir == 0 ? 1 : 0;
                } else {
                    deviceIndex = mainDeviceDir == 0 ? 0 : 1;
                }
                updateLeftRightDirection();
            }
        });
        // The radio buttons only show which device is active. The page, not the user, decides the
        // selection.
        mCurtainRadio1.setEnabled(false);
        mCurtainRadio2.setEnabled(false);
    }


    private void enterTestView() {
        mActivity.onFragmentInteraction(7, null, woCurtainDevice, null);
    }

    private void enterCalibrationView(int mPage) {
        // This dereferences extraDevice whatever mainDeviceDir is (for the first name unless it is
        // 0, for the second unless it is 1), so the group flow expects extraDevice to be present.
        String deviceDisplayName = (mainDeviceDir == 0 ? woCurtainDevice : extraDevice).mDeviceName;
        String extraDeviceDisplayName = (mainDeviceDir == 1 ? woCurtainDevice : extraDevice).mDeviceName;
        // The first radio button is checked before the switch. Pages 4-7 then move the check to
        // the second button, and that triggers the listener that recomputes deviceIndex and the
        // directions.
        mCurtainRadioGroup.check(mCurtainRadio1.getId());
        switch (mPage) {
            case 0:
                isOpenCurtain = true;
                mLottieView.setAnimation(R.raw.curtain_initialize_group_left);
                mMoveCurtainGuideTitle.setText(String.format(Locale.getDefault(),
                        getString(R.string.text_curtain_calibration_guide_group_open_left), deviceDisplayName));
                mCurtainRadioGroup.check(mCurtainRadio1.getId());
                mConfirmBtn.setText(getString(R.string.text_next));
                // Even pages open with the confirm button disabled. It is only re-enabled after
                // the user moves the curtain and presses pause.
                mConfirmBtn.setEnabled(false);
                break;
            case 1:
                isOpenCurtain = true;
                mLottieView.setAnimation(R.raw.curtain_initialize_group_left);
                mMoveCurtainGuideTitle.setText(String.format(Locale.getDefault(),
                        getString(R.string.text_curtain_calibration_guide_group_open_left), deviceDisplayName));
                mCurtainRadioGroup.check(mCurtainRadio1.getId());
                mConfirmBtn.setText(getString(R.string.text_next));
                mConfirmBtn.setEnabled(true);
                break;
            case 2:
                isOpenCurtain = false;
                mLottieView.setAnimation(R.raw.curtain_initialize_group_left);
                mMoveCurtainGuideTitle.setText(String.format(Locale.getDefault(),
                        getString(R.string.text_curtain_calibration_guide_group_full_close_left), deviceDisplayName));
                mCurtainRadioGroup.check(mCurtainRadio1.getId());
                mConfirmBtn.setText(getString(R.string.text_next));
                mConfirmBtn.setEnabled(false);
                break;
            case 3:
                isOpenCurtain = false;
                mLottieView.setAnimation(R.raw.curtain_initialize_group_left);
                mMoveCurtainGuideTitle.setText(String.format(Locale.getDefault(),
                        getString(R.string.text_curtain_calibration_guide_group_full_close_left), deviceDisplayName));
                mCurtainRadioGroup.check(mCurtainRadio1.getId());
                mConfirmBtn.setText(getString(R.string.text_next));
                mConfirmBtn.setEnabled(true);
                break;
            case 4:
                isOpenCurtain = true;
                mLottieView.setAnimation(R.raw.curtain_initialize_group_right);
                mMoveCurtainGuideTitle.setText(String.format(Locale.getDefault(),
                        getString(R.string.text_curtain_calibration_guide_group_open_right), extraDeviceDisplayName));
                mCurtainRadioGroup.check(mCurtainRadio2.getId());
                mConfirmBtn.setText(getString(R.string.text_next));
                mConfirmBtn.setEnabled(false);
                break;
            case 5:
                isOpenCurtain = true;
                mLottieView.setAnimation(R.raw.curtain_initialize_group_right);
                mMoveCurtainGuideTitle.setText(String.format(Locale.getDefault(),
                        getString(R.string.text_curtain_calibration_guide_group_open_right), extraDeviceDisplayName));
                mCurtainRadioGroup.check(mCurtainRadio2.getId());
                mConfirmBtn.setText(getString(R.string.text_next));
                mConfirmBtn.setEnabled(true);
                break;
            case 6:
                isOpenCurtain = false;
                mLottieView.setAnimation(R.raw.curtain_initialize_group_right);
                mMoveCurtainGuideTitle.setText(String.format(Locale.getDefault(),
                        getString(R.string.text_curtain_calibration_guide_group_full_close_right), extraDeviceDisplayName));
                mCurtainRadioGroup.check(mCurtainRadio2.getId());
                mConfirmBtn.setText(getString(R.string.text_next));
                mConfirmBtn.setEnabled(false);
                break;
            case 7:
                isOpenCurtain = false;
                mLottieView.setAnimation(R.raw.curtain_initialize_group_right);
                mMoveCurtainGuideTitle.setText(String.format(Locale.getDefault(),
                        getString(R.string.text_curtain_calibration_guide_group_full_close_right), extraDeviceDisplayName));
                mCurtainRadioGroup.check(mCurtainRadio2.getId());
                mConfirmBtn.setText(getString(R.string.text_next));
                mConfirmBtn.setEnabled(true);
                break;
        }
        setCurtainImageOpen(isOpenCurtain);
    }

    private void initCalibrationView(int mode) {
        mSelectCurtainTitle.setVisibility(View.GONE);
        mCurtainRadioGroup.setVisibility(View.GONE);
        // This loads a placeholder animation. Each page then replaces it in enterCalibrationView,
        // which runs right after this.
        mLottieView.setAnimation(R.raw.curtain_control_group3);
        mLottieView.playAnimation();
    }

    private int nextPage(int page) {
        // Pages always advance by two, so a press on the confirm button skips the odd page of each
        // pair. Starting from 0, the confirm button visits 2, 4 and 6, and then 8, which ends the
        // flow.
        return page + 2;
    }

    private int prePage(int page) {
        if (page > 7) {
            // Clamps a page past the end back into range before stepping back. For example, 8
            // becomes 8 - ((8-6)/2)*2 = 6, and then 6 - 2 = 4. Odd pages also land on even values:
            // 9 becomes 9 - 2 = 7, and then 7 - 2 = 5.
            page = page - ((page - 6) / 2) * 2;
        }
        return page - 2;
    }

    private void setCurtainImageOpen(boolean isOpen) {
        isOpenCurtain = isOpen;
        // The Lottie progress is driven by hand over 10 seconds in a loop. It runs from 1 to 0
        // while opening and from 0 to 1 while closing. A new animator is started on every page
        // change, and the previous one is cancelled first.
        if (mCurtainAnimator != null) {
            mCurtainAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(isOpen ? 1.0f : 0.0f, isOpen ? 0.0f : 1.0f)
                .setDuration(10000);
        mCurtainAnimator = animator;
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> mLottieView.setProgress((Float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    public void onDestroyView() {
        if (mCurtainAnimator != null) {
            mCurtainAnimator.cancel();
            mCurtainAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        Logger.d(TAG, "onBackPressed: confirmBack: " + confirmBack + " mConfirm: " + mConfirm + " mPage: " + mPage);
        // Returning false lets the normal back handling proceed. This happens once the user has
        // chosen to leave, or when the fragment was opened only to confirm.
        if (confirmBack || mConfirm != CONFIRM_ENTER) {
            return false;
        }
        // While calibration is in progress, back asks for confirmation. The dialog cannot be
        // dismissed, so the user has to choose either to cancel or to continue.
        new MaterialDialog.Builder(getContext())
                .positiveText(R.string.text_curtain_calibration_cancel)
                .negativeText(R.string.text_curtain_calibration_continue)
                .content(R.string.text_alert_device_is_in_calibration_mode)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // confirmBack is set before the navigation, so any back event that follows
                        // passes straight through without showing the dialog again.
                        confirmBack = true;
                        mActivity.onFragmentInteraction(-1, "back_to_home");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .build().show();
        return true;
    }
}
