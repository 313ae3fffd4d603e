package com.valvodor.switchbot.wodevice.curtain.initial;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.Locale;

/**
 * 窗帘校准
 *
 */

public class CurtainInitializeFragment extends SettingBasicFragment implements IOnBackPressed {
	
	public static final int CURTAIN_OPEN_LEFT_MODE = 0;
	public static final int CURTAIN_OPEN_RIGHT_MODE = 1;
	public static final int CURTAIN_OPEN_FULL_MODE = 2;
	private static final int SINGLE_PAGERS = 4;
	private static final int DEFAULT_CALIBRATION_STEP = 1;
	private static final String TAG = "CurtainInitializeFragment";

	@BindView(R.id.select_curtain_title)
	AppCompatTextView mSelectCurtainTitle;
	@BindView(R.id.curtain_radio_1)
	RadioButton mCurtainRadio1;
	@BindView(R.id.curtain_radio_2)
	RadioButton mCurtainRadio2;
	@BindView(R.id.curtain_radio_group)
	RadioGroup mCurtainRadioGroup;
	@BindView(R.id.move_curtain_guide_title)
	AppCompatTextView mMoveCurtainGuideTitle;
	@BindView(R.id.move_curtain_to_full_tv)
	AppCompatTextView mMoveCurtainToFullTv;
	@BindView(R.id.open_left_tv)
	AppCompatTextView mOpenLeftTv;
	@BindView(R.id.open_right_tv)
	AppCompatTextView mOpenRightTv;
	@BindView(R.id.curtain_adjust_cl)
	ConstraintLayout mCurtainAdjustCl;
	@BindView(R.id.confirm_btn)
	AppCompatTextView mConfirmBtn;
	@BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;
	@BindView(R.id.pause_tv)
	AppCompatTextView mPauseTv;

	private WoCurtainDevice woCurtainDevice;
	// 双轨的另一个窗帘
	private WoCurtainDevice extraDevice;
	private int mMode;
	private int mPage;

	private boolean isOpenCurtain = false;

	private ValueAnimator mCurtainAnimator;

	private Unbinder unbinder;

	// 双轨同时初始化该值才有效
	private int mainDeviceDir = 0;
	// 当前选中的轨道
	private int deviceIndex = 0;

	private int leftDirection;
	private int rightDirection;

	public static final int CONFIRM_ENTER = 0;
	public static final int CONFIRM_BACK = 1;
	private int mConfirm;
	private boolean confirmBack = false;
	private int calibrateSource;

	/**
	 * Packs device, mode, starting page, confirm flag and calibration source into arguments;
	 * "extraItem" and "mainDeviceDir" are not set here, so without them extraDevice is null and
	 * mainDeviceDir falls back to mMode.
	 */
	public static CurtainInitializeFragment newInstance(WoDevice woDevice, int mode, int page, int confirm, int calibrateSource) {
		CurtainInitializeFragment fragment = new CurtainInitializeFragment();
		Bundle args = new Bundle();
		args.putParcelable("param1", woDevice);
		args.putInt("param2", mode);
		args.putInt("param3", page);
		args.putInt("param4", confirm);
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

		final Bundle args = getArguments();
		if (args == null) {
			mActivity.onFragmentInteraction(-1);
		}

		try {
			// Copies the passed device so later changes do not touch the caller's instance; if
			// args is null this line throws, since only AssertionError is caught below.
			woCurtainDevice = new WoCurtainDevice((WoCurtainDevice) args.getParcelable("param1"));
			extraDevice = args.getParcelable("extraItem");
			mMode = args.getInt("param2", 0);
			mPage = args.getInt("param3", 0);
			// Dual-track pages are numbered after the single-track ones: full mode shifts the page
			// by SINGLE_PAGERS, so page 1 becomes 5.
			if (mMode == CURTAIN_OPEN_FULL_MODE) {
				mPage += SINGLE_PAGERS;
			}
			mConfirm = args.getInt("param4", 0);
			mainDeviceDir = args.getInt("mainDeviceDir", mMode);
			calibrateSource = args.getInt("calibrateSource", 0);
		} catch (AssertionError ex) {
			mActivity.onFragmentInteraction(-1);
			ex.printStackTrace();
		}

		// Must run after mMode and mainDeviceDir are read, because both directions are derived
		// from them.
		updateLeftRightDirection();
	}

	private void setCurtainCalibrationMode(int confirmPage, OnSettingFragmentListener.ResultCallback callback) {
		String command;
		if (mMode == CURTAIN_OPEN_FULL_MODE) {
			// Full mode sends prefix 3 and repeats the step for both tracks; single mode sends
			// prefix 1 and one step.
			command = String.format(Locale.getDefault(), "%d%s%d%s%d", 3, "bf1FKlcN3;PdBx", confirmPage, "bf1FKlcN3;PdBx", confirmPage);
		} else {
			command = String.format(Locale.getDefault(), "%d%s%d", 1, "bf1FKlcN3;PdBx", confirmPage);
		}
		mActivity.onFragmentInteraction(6, command, woCurtainDevice, callback);
	}

	/**
	 * 获取窗帘左右轨道的方向
	 *
	 * 单轨道：向左模式为 1，向右模式为 2；
	 * 双轨道：由当前选中的轨道和主设备方向决定；
	 * 另一方向为 3 减去该方向。
	 */
	private void updateLeftRightDirection() {
		// Directions are 1 or 2 and always paired. Example: full mode, deviceIndex 1,
		// mainDeviceDir 0 gives left 2, right 1. An mMode outside 0 to 2 leaves leftDirection
		// unchanged.
		switch (mMode) {
			case CurtainInitializeFragment.CURTAIN_OPEN_LEFT_MODE:
				leftDirection = 1;
				break;
			case CurtainInitializeFragment.CURTAIN_OPEN_RIGHT_MODE:
				leftDirection = 2;
				break;
			case CurtainInitializeFragment.CURTAIN_OPEN_FULL_MODE:
				if (deviceIndex == 0 && mainDeviceDir == 1) {
					leftDirection = 2;
				} else if (deviceIndex == 0) {
					leftDirection = 1;
				} else if (mainDeviceDir == 1) {
					leftDirection = 1;
				} else {
					leftDirection = 2;
				}
				break;
		}
		rightDirection = 3 - leftDirection;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_curtain_initialize, container, false);
		// Binding must precede any listener or view setup, which reads the bound fields.
		unbinder = ButterKnife.bind(this, view);
		try {
			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.text_setting);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// 进入窗帘进度的初始化，设置为初始化模式
		if (mConfirm == CONFIRM_ENTER) {
			String command;
			if (mMode == CURTAIN_OPEN_LEFT_MODE) {
				command = String.format(Locale.getDefault(), "%d%s%d%s%d%s%d", 1, "bf1FKlcN3;PdBx", 0, "y4utOEhJf6FWza",
						1, "bf1FKlcN3;PdBx", 1);
			} else if (mMode == CURTAIN_OPEN_RIGHT_MODE) {
				command = String.format(Locale.getDefault(), "%d%s%d%s%d%s%d", 1, "bf1FKlcN3;PdBx", 1, "y4utOEhJf6FWza",
						1, "bf1FKlcN3;PdBx", 0);
			} else {
				final String commandFirst = String.format(Locale.getDefault(), "%d%s", 3, "bf1FKlcN3;PdBx");
				// The dual-track command orders its fields by which side the main device sits on;
				// the two branches mirror each other.
				command = mainDeviceDir == CURTAIN_OPEN_RIGHT_MODE ?
						commandFirst + String.format(Locale.getDefault(), "%d%s%d%s%d%s%d%s%d", 1, "bf1FKlcN3;PdBx", 0, "y4utOEhJf6FWza",
						3, "bf1FKlcN3;PdBx", 0, "bf1FKlcN3;PdBx", 1) :
						commandFirst + String.format(Locale.getDefault(), "%d%s%d%s%d%s%d%s%d", 0, "bf1FKlcN3;PdBx", 1, "y4utOEhJf6FWza",
						3, "bf1FKlcN3;PdBx", 1, "bf1FKlcN3;PdBx", 0);
			}
			mActivity.onFragmentInteraction(0, command, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
				@Override
				public void success(String commandRequest, WoDevice woCurtainDevice) {
					initData();
				}

				@Override
				public void fail(int errorCode, int errorDetail) {
					mActivity.onFragmentInteraction(-1);
				}
			});
		} else {
			initListener();
			initView();
		}
		return view;
	}

	private void initData() {
		// Listeners are attached before the step-1 command so the buttons already work when the
		// view is drawn.
		initListener();

		setCurtainCalibrationMode(DEFAULT_CALIBRATION_STEP, new OnSettingFragmentListener.ResultCallback() {
			@Override
			public void success(String commandRequest, WoDevice woCurtainDevice) {
				// The callback may arrive off the UI thread, so view updates are posted to it.
				getActivity().runOnUiThread(() -> initView());
			}

			@Override
			public void fail(int errorCode, int errorDetail) {
				mActivity.onFragmentInteraction(-1);
			}
		});
	}

	private void initView() {
		initCalibrationView(mMode);
		enterCalibrationView(mPage);

		// Radio labels are ordered by side: radio 1 is the left track and radio 2 the right,
		// regardless of which is the main device.
		if (null != extraDevice) {
			final String leftName = (mainDeviceDir == CURTAIN_OPEN_LEFT_MODE ? woCurtainDevice : extraDevice).mDeviceName;
			final String rightName = (mainDeviceDir == CURTAIN_OPEN_RIGHT_MODE ? woCurtainDevice : extraDevice).mDeviceName;
			mCurtainRadio1.setText(leftName);
			mCurtainRadio2.setText(rightName);
		}
	}

	private void initListener() {
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mConfirm == CONFIRM_ENTER) {
					// Pages advance by two, so each confirm skips from an odd "ready" page to the
					// next disabled-confirm page; reaching SINGLE_PAGERS or more ends calibration.
					mPage = nextPage(mPage);

					// 本次校正需要进入初始化和校正流程
					if (mPage >= SINGLE_PAGERS) {
						// 如果已经是完全关闭状态就进入测试页面
						enterTestView();
					} else {
						// 开始本次校正流程
						setCurtainCalibrationMode(2, new OnSettingFragmentListener.ResultCallback() {
							@Override
							public void success(String commandRequest, WoDevice woCurtainDevice) {
								enterCalibrationView(mPage);
							}

							@Override
							public void fail(int errorCode, int errorDetail) {
								showMessage(woGetString(R.string.error_try_again));
								// Rolls back the advance made before sending, keeping mPage in
								// step with the device.
								mPage = prePage(mPage);
							}
						});
					}
				} else {
					mActivity.onFragmentInteraction(-1);
				}
			}
		});

		mOpenLeftTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Command is track index plus direction; on success only pause stays enabled until
				// motion is paused.
				mActivity.onFragmentInteraction(5, String.format(Locale.getDefault(), "%d%s%d", deviceIndex,
						"bf1FKlcN3;PdBx", leftDirection), woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {

					@Override
					public void success(String commandRequest, WoDevice woCurtainDevice) {
						mOpenRightTv.setEnabled(false);
						mOpenLeftTv.setEnabled(false);
						mConfirmBtn.setEnabled(false);
						mPauseTv.setEnabled(true);
					}

					@Override
					public void fail(int errorCode, int errorDetail) {
						showMessage(woGetString(R.string.error_try_again));
					}
				});
			}
		});

		mOpenRightTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mActivity.onFragmentInteraction(5, String.format(Locale.getDefault(), "%d%s%d", deviceIndex,
						"bf1FKlcN3;PdBx", rightDirection), woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {

					@Override
					public void success(String commandRequest, WoDevice woCurtainDevice) {
						mOpenRightTv.setEnabled(false);
						mOpenLeftTv.setEnabled(false);
						mConfirmBtn.setEnabled(false);
						mPauseTv.setEnabled(true);
					}

					@Override
					public void fail(int errorCode, int errorDetail) {
						showMessage(woGetString(R.string.error_try_again));
					}
				});
			}
		});

		mPauseTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pausing re-enables the move and confirm buttons that a move disabled.
				mActivity.onFragmentInteraction(1, String.format(Locale.getDefault(), "%d", deviceIndex),
						woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {

							@Override
							public void success(String commandRequest, WoDevice woCurtainDevice) {
								mOpenLeftTv.setEnabled(true);
								mOpenRightTv.setEnabled(true);
								mConfirmBtn.setEnabled(true);
								mPauseTv.setEnabled(false);
							}

							@Override
							public void fail(int errorCode, int errorDetail) {
								showMessage(woGetString(R.string.error_try_again));
							}
						});
			}
		});

		mCurtainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (null == extraDevice) {
					return;
				}

				// Maps the chosen radio to a track index, relative to the main device's side, then
				// recomputes directions for that track.
				if (mCurtainRadio2.getId() == checkedId) {
					deviceIndex = mainDeviceDir == CURTAIN_OPEN_LEFT_MODE ? 1 : 0;
				} else {
					deviceIndex = mainDeviceDir == CURTAIN_OPEN_LEFT_MODE ? 0 : 1;
				}
				updateLeftRightDirection();
			}
		});
		// Track selection starts disabled; nothing shown here enables it.
		mCurtainRadio1.setEnabled(false);
		mCurtainRadio2.setEnabled(false);
	}

	private void enterTestView() {
		mActivity.onFragmentInteraction(7, null, woCurtainDevice, null);
	}

	private void enterCalibrationView(int currentPager) {
		// Pages 0 and 1 show the opening animation, pages 2 and up the closing one.
		setCurtainImageOpen(currentPager > 1);
		final String radio1Text = mCurtainRadio1.getText().toString();
		final String radio2Text = mCurtainRadio2.getText().toString();
		if (currentPager > 3) {
			final String leftName = (mainDeviceDir == CURTAIN_OPEN_LEFT_MODE ? woCurtainDevice : extraDevice).mDeviceName;
			final String rightName = (mainDeviceDir == CURTAIN_OPEN_RIGHT_MODE ? woCurtainDevice : extraDevice).mDeviceName;
			mCurtainRadioGroup.check(mCurtainRadio1.getId());
		} else {
			mCurtainRadioGroup.check(mCurtainRadio1.getId());
		}
		// Even pages keep confirm disabled until the curtain has been moved; pages above 3 match
		// no case and leave the texts unchanged.
		switch (currentPager) {
			case 0:
				mMoveCurtainGuideTitle.setText(woGetString(R.string.text_move_curtain_to_full_open));
				mConfirmBtn.setText(woGetString(R.string.text_curtain_confirm_full_open));
				mConfirmBtn.setEnabled(false);
				break;
			case 1:
				mMoveCurtainGuideTitle.setText(woGetString(R.string.text_move_curtain_to_full_open));
				mConfirmBtn.setText(woGetString(R.string.text_curtain_confirm_full_open));
				mConfirmBtn.setEnabled(true);
				break;
			case 2:
				mMoveCurtainGuideTitle.setText(woGetString(R.string.text_move_curtain_to_full_close));
				mConfirmBtn.setText(woGetString(R.string.text_curtain_confirm_full_close));
				mConfirmBtn.setEnabled(false);
				break;
			case 3:
				mMoveCurtainGuideTitle.setText(woGetString(R.string.text_move_curtain_to_full_close));
				mConfirmBtn.setText(woGetString(R.string.text_curtain_confirm_full_close));
				mConfirmBtn.setEnabled(true);
				break;
		}
	}

	private void initCalibrationView(int mode) {
		// The track chooser is always hidden here; full mode sets no animation, so the layout's
		// own is played.
		mSelectCurtainTitle.setVisibility(View.GONE);
		mCurtainRadioGroup.setVisibility(View.GONE);
		switch (mode) {
			case CURTAIN_OPEN_LEFT_MODE:
				mLottieView.setAnimation(R.raw.curtain_control_left3);
				break;
			case CURTAIN_OPEN_RIGHT_MODE:
				mLottieView.setAnimation(R.raw.curtain_control_right3);
				break;
		}
		mLottieView.playAnimation();
	}

	private void setCurtainImageOpen(boolean isOpen) {
		isOpenCurtain = isOpen;

		// Runs forever over 10 seconds, reversing direction for closing; each call stops the
		// previous animator before starting a new one.
		if (mCurtainAnimator != null) {
			mCurtainAnimator.cancel();
		}
		ValueAnimator animator = ValueAnimator.ofFloat(isOpen ? 1.0f : 0.0f, isOpen ? 0.0f : 1.0f).setDuration(10000);
		mCurtainAnimator = animator;
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setRepeatCount(ValueAnimator.INFINITE);

		animator.addUpdateListener(animation -> mLottieView.setProgress((Float) animation.getAnimatedValue()));
		animator.start();
	}

	private int prePage(int page) {
		if (page > 3) {
			// Folds a dual-track page back onto the single-track range before stepping back.
			// Example: page 6 gives (6-2)/2 = 2, then 6-4 = 2, then 0.
			int extraDevicePager = (page - 2) / 2; 	// 双轨的其中一条轨道的界面
			page = page - 2 * extraDevicePager; 	// 转换为单轨的界面
		}
		page = page - 2;	// 上一页的单轨界面
		return page;
	}

	private int nextPage(int page) {
		return page + 2;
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
		Logger.d(TAG, "onBackPressed: confirmBack: " + confirmBack + " mConfirm: " + mConfirm
						+ " mPage: " + mPage);
		// While calibrating, back asks for confirmation; confirmBack lets the second back press
		// pass through once the user agrees to leave.
		if (!confirmBack && mConfirm == CONFIRM_ENTER) {
			new MaterialDialog.Builder(getContext()).positiveText(R.string.text_curtain_calibration_cancel)
					.negativeText(R.string.text_curtain_calibration_continue)
					.content(R.string.text_alert_device_is_in_calibration_mode)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							confirmBack = true;
							mActivity.onFragmentInteraction(-1, "back_to_home");
						}
					}).onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							dialog.dismiss();
						}
					}).cancelable(false).build().show();
			// Consume this event to stop popping backstack.
			return true;
		}
		return false;
	}

	String woGetString(int resId){
		// Uses the application context so strings resolve even if the fragment is detached.
		return BaseApplication.getContext().getString(resId);
	}
}
