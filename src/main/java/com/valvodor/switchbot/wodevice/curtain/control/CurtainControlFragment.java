package com.valvodor.switchbot.wodevice.curtain.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.countdownview.CountdownView;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.eventbus_event.CurtainSliderEvent;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.curtain.setting.CurtainSettingActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurtainControlFragment extends SettingBasicFragment {

	private static final String TAG = "CurtainControlFragment";
	private static final int ANIMATOR_START = 1;
	private static final int ANIMATOR_PAUSE = 0;
	@BindView(R.id.top_coordinatorlayout)
	CoordinatorLayout top_coordinatorlayout;
	@BindView(R.id.slider_control_part)
	ConstraintLayout slider_control_part;
	@BindView(R.id.slider_control_part_tv)
	TextViewSettingItemView slider_control_part_tv;
	@BindView(R.id.progress_value)
	AppCompatTextView mProgressValue;
	@BindView(R.id.progress_value_right)
	AppCompatTextView progress_value_right;
	@BindView(R.id.left_tv)
	AppCompatTextView left_tv;
	@BindView(R.id.left_seekbar)
	AppCompatSeekBar mLeftSeekbar;
	@BindView(R.id.close_tv)
	AppCompatTextView mCloseTv;
	@BindView(R.id.right_tv)
	AppCompatTextView right_tv;
	@BindView(R.id.right_seekbar)
	AppCompatSeekBar mRightSeekbar;
	@BindView(R.id.open_tv)
	AppCompatTextView mOpenTv;
	@BindView(R.id.rlCurtainTwo)
	RelativeLayout rlCurtainTwo;
	@BindView(R.id.delay_line_tv)
	TextViewSettingItemView mDelayLineTv;
	@BindView(R.id.delay_ll)
	LinearLayout mDelayLl;
	@BindView(R.id.delay_cv)
	CountdownView mDelayCv;
	@BindView(R.id.delay_line_cl)
	ConstraintLayout mDelayLineCl;
	@BindView(R.id.delay_icon)
	AppCompatImageView mDelayIcon;
	@BindView(R.id.lottie_view)
	LottieAnimationView mLottieView;
	@BindView(R.id.lottie_view_l)
	LottieAnimationView lottie_view_l;
	@BindView(R.id.lottie_view_r)
	LottieAnimationView lottie_view_r;
	@BindView(R.id.pause_tv)
	AppCompatTextView mPauseTv;
	@BindView(R.id.schedule_line_tv)
	TextViewSettingItemView mScheduleLineTv;
	@BindView(R.id.mode_line_tv)
	TextViewSettingItemView mModeLineTv;
	@BindView(R.id.mode_line_cl)
	ConstraintLayout mModeLineCl;
	@BindView(R.id.current_mode)
	AppCompatTextView mCurrentMode;
	@BindView(R.id.current_mode_iv)
	AppCompatImageView mCurrentModeIv;
	@BindView(R.id.light_line_tv)
	TextViewSettingItemView mLightLineTv;
	@BindView(R.id.left_battery_icon)
	AppCompatImageView mLeftBatteryIc;
	@BindView(R.id.left_battery_tv)
	AppCompatTextView mLeftBatteryTv;
	@BindView(R.id.right_battery_icon)
	AppCompatImageView mRightBatteryIc;
	@BindView(R.id.right_battery_tv)
	AppCompatTextView mRightBatteryTv;
	@BindView(R.id.solar_energy_tv)
	AppCompatTextView mSolarEnergyTv;
	@BindView(R.id.solar_not_connect_iv)
	AppCompatImageView mSolarNotConnectIv;
	@BindView(R.id.open_two_side_seekbar_cl)
	ConstraintLayout mOpenTwoSideSeekbarCl;
	@BindView(R.id.single_seekbar)
	AppCompatSeekBar mSingleSeekbar;
	@BindView(R.id.single_seekbar_cl)
	ConstraintLayout mSingleSeekbarCl;
	@BindView(R.id.slider_control_name)
	AppCompatTextView slider_control_name;
	private CurtainControlActivity baseAcivity;
	
	private Unbinder unbinder;
	private long delayTime;
	private int lottieProgress = 0;
	private WoCurtainDevice woCurtainDevice;
	private int deviceIndex = 1;
	private int leftLottieProgress = 0;
	private int rightLottieProgress = 0;
	
	public static CurtainControlFragment newInstance(WoDevice param1) {
		CurtainControlFragment fragment = new CurtainControlFragment();
		Bundle args = new Bundle();
		args.putParcelable("param1", param1);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored state is only logged; the device always comes from the arguments.
		if (savedInstanceState != null) {
			
			Logger.t(TAG).d("restore save ");
			
		}
		Logger.d(TAG, "onCreate: ");
		if (getArguments() != null) {
			WoDevice woDevice = getArguments().getParcelable("param1");
			Logger.d(TAG, "getArguments: ");
			if (woDevice != null) {
				try {
					woCurtainDevice = new WoCurtainDevice(woDevice);
				} catch (Exception e) {
					WoUtils.logInstalBugAndFirebase("强转失败");
				}
			}
		}
		// If the device is missing or cannot be wrapped, the fragment leaves via back.
		// onCreateView still runs afterwards.
		if (woCurtainDevice == null) {
			if (getActivity() != null) {
				getActivity().onBackPressed();
			}
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_curtain_control, container, false);
		unbinder = ButterKnife.bind(this, view);
		// baseAcivity stays null under any other host. Callbacks check it before touching the
		// activity or the database.
		if (getActivity() instanceof CurtainControlActivity) {
			
			baseAcivity = (CurtainControlActivity) getActivity();
			
		}
		lottie_view_l.setImageAssetsFolder("images_l/");
		lottie_view_l.setAnimation(R.raw.curtain_motion_l);
		lottie_view_r.setImageAssetsFolder("images_r/");
		lottie_view_r.setAnimation(R.raw.curtain_motion_r);
		if (woCurtainDevice == null) {
			return view;
		}
		initView();
		initData();
		return view;
	}
	
	private void initData() {
		// Operation 43 refreshes the device state. The view and listeners are rebuilt only after
		// success, on the UI thread, and any failure leaves the screen.
		mActivity.onFragmentInteraction(43, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
			@Override
			public void success(String str, WoDevice wodevice) {
				if (baseAcivity != null) {
					baseAcivity.runOnUiThread(() -> {
						if (woCurtainDevice.getDelay() == null) {
							delayTime = 0;
						} else {
							delayTime = woCurtainDevice.getDelay().getTimeStamp();
						}
						// deviceIndex selects the target in every command string: 3 addresses the
						// group, 1 a single curtain.
						if (woCurtainDevice.isInGroup()) {
							deviceIndex = 3;
						} else {
							deviceIndex = 1;
						}
						// initView has already run once in onCreateView with default delayTime and
						// index; this second call applies the refreshed values.
						initView();
						// Listeners are attached here rather than in onCreateView, so controls
						// stay inert until the first refresh succeeds. Each refresh replaces them.
						initListener();
					});
					
				}
			}
			
			@Override
			public void fail(int operationWhat, int errorCode) {
				if (baseAcivity != null) {
					baseAcivity.onBackPressed();
					
				}
			}
		});
	}
	
	/**
	 * Wires the open, close, stop and settings controls. Open sends percent 0 and close sends 100,
	 * so the percent counts toward closed.
	 */
	private void initListener() {
		mOpenTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = "";
				String statusStr = "";
				if (woCurtainDevice.isInGroup()) {
					str = generateParam(0, 0);
					statusStr = "0%,0%";
				} else {
					str = generateParam(0);
					statusStr = "0%";
				}
				// The local model is set to 0 before the device answers; fail does not restore it.
				woCurtainDevice.setPercent(0);
				String finalStatusStr = statusStr;
				mActivity.onFragmentInteraction(60, str, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
					@Override
					public void success(String str, WoDevice wodevice) {
						if (woCurtainDevice.isInGroup()) {
							WoCurtainDevice[] curtainGroup = ((WoCurtainDevice) wodevice).getCurtainGroup();
							if (curtainGroup.length >= 2) {
								// Only the first two group members drive the two animations; with
								// fewer than two members nothing is updated and lastStatus is
								// still written below.
								leftLottieProgress = 100 - curtainGroup[0].getPercent();
								rightLottieProgress = 100 - curtainGroup[1].getPercent();
								lottie_view_l.setProgress((float) leftLottieProgress / 100f);
								lottie_view_r.setProgress((float) rightLottieProgress / 100f);
								
								// updateTwoProgressStatus compares against
								// left/rightLottieProgress, which were just set to the reported
								// values, so the played range starts from the device state, not
								// from the pre-click frame.
								updateTwoProgressStatus(0, 0);
								updateTwoProgressStatus(0, 1);
							}
						} else {
							lottieProgress = ((WoCurtainDevice) wodevice).getPercent();
							
							// Lottie progress runs opposite to the open percent: a device
							// reporting 30 gives lottieProgress 70 and a frame position of 0.70.
							// The assignment just above is overwritten here.
							lottieProgress = 100 - ((WoCurtainDevice) wodevice).getPercent();
							mLottieView.setProgress((float) lottieProgress / 100f);
							
							updateProgressStatus(0);
						}
						woCurtainDevice.lastStatus = finalStatusStr;
						if (baseAcivity != null) {
							
							RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(baseAcivity).useWoDeviceDataDao().updateItems(woCurtainDevice);
						}
					}
					
					@Override
					public void fail(int operationWhat, int errorCode) {
						if (woCurtainDevice.isInGroup()) {
							// Restores the frames from the stored progress, but inverted again (1
							// minus value), so a stored 70 puts the animation at 0.30. Pausing
							// keeps it from continuing the range set by an earlier play.
							lottie_view_l.setProgress(1 - (float) leftLottieProgress / 100f);
							lottie_view_r.setProgress(1 - (float) rightLottieProgress / 100f);
							lottie_view_l.pauseAnimation();
							lottie_view_r.pauseAnimation();
						} else {
							
							mLottieView.setProgress(1 - (float) lottieProgress / 100f);
							mLottieView.pauseAnimation();
						}
					}
				});
				
			}
		});
		
		mCloseTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String str = "";
				String statusStr = "";
				if (woCurtainDevice.isInGroup()) {
					str = generateParam(100, 100);
					statusStr = "100%,100%";
				} else {
					str = generateParam(100);
					statusStr = "100%";
				}
				// Stores the command with every separator removed, so "1" plus separator plus
				// "100" becomes "1100"; the success path below overwrites it with "100%" or
				// "100%,100%".
				woCurtainDevice.lastStatus = str.replace("bf1FKlcN3;PdBx", "");
				woCurtainDevice.setPercent(100);
				String finalStatusStr = statusStr;
				mActivity.onFragmentInteraction(60, str, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
					@Override
					public void success(String str, WoDevice wodevice) {
						if (woCurtainDevice.isInGroup()) {
							WoCurtainDevice[] curtainGroup = ((WoCurtainDevice) wodevice).getCurtainGroup();
							if (curtainGroup.length >= 2) {
								leftLottieProgress = 100 - curtainGroup[0].getPercent();
								rightLottieProgress = 100 - curtainGroup[1].getPercent();
								lottie_view_l.setProgress((float) leftLottieProgress / 100f);
								lottie_view_r.setProgress((float) rightLottieProgress / 100f);
								
								updateTwoProgressStatus(100, 0);
								updateTwoProgressStatus(100, 1);
							}
						} else {
							lottieProgress = 100 - ((WoCurtainDevice) wodevice).getPercent();
							mLottieView.setProgress((float) lottieProgress / 100f);
							updateProgressStatus(100);
						}
						woCurtainDevice.lastStatus = finalStatusStr;
						if (baseAcivity != null) {
							
							RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(baseAcivity).useWoDeviceDataDao().updateItems(woCurtainDevice);
						}
					}
					
					@Override
					public void fail(int operationWhat, int errorCode) {
						if (woCurtainDevice.isInGroup()) {
							lottie_view_l.setProgress(1 - (float) leftLottieProgress / 100f);
							lottie_view_l.pauseAnimation();
							
							lottie_view_r.setProgress(1 - (float) rightLottieProgress / 100f);
							lottie_view_r.pauseAnimation();
						} else {
							mLottieView.setProgress(1 - (float) lottieProgress / 100f);
							mLottieView.pauseAnimation();
						}
					}
				});
			}
		});
		
		mPauseTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stop command: the parameter is only the device index, "1" for a single curtain
				// and "3" for a group, as set in initData.
				mActivity.onFragmentInteraction(61, String.format(Locale.getDefault(), "%d", deviceIndex), woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
					@Override
					public void success(String str, WoDevice wodevice) {
						WoCurtainDevice woCurtainDevice1 = (WoCurtainDevice) wodevice;
						String realStatus = "";
						if (woCurtainDevice.isInGroup()) {
							
							// A group reply with fewer than two members leaves realStatus empty,
							// so lastStatus becomes "" and that is what gets persisted.
							if (woCurtainDevice1.getCurtainGroup() != null && woCurtainDevice1.getCurtainGroup().length >= 2) {
								// Set without the listener so restoring the reported positions
								// does not feed back into the mirroring logic or issue commands.
								setProgressNoListener(mLeftSeekbar, woCurtainDevice1.getCurtainGroup()[0].getPercent(), seekbarListener);
								setProgressNoListener(mRightSeekbar, woCurtainDevice1.getCurtainGroup()[1].getPercent(), seekbarListener);
								mProgressValue.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_open_to_percent), mLeftSeekbar.getProgress()));
								progress_value_right.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_open_to_percent), mRightSeekbar.getProgress()));
								realStatus = woCurtainDevice1.getCurtainGroup()[0].getPercent() + "%,"
										+ woCurtainDevice1.getCurtainGroup()[1].getPercent() + "%";
							}
							woCurtainDevice.lastStatus = realStatus.replace("bf1FKlcN3;PdBx", "");
						} else {
							// Single curtain: frame = 1 - percent/100, so 40% open shows frame
							// 0.60. Its seekbar is set with the listener still attached, so
							// onProgressChanged mirrors the value to the other bars.
							mLottieView.setProgress(1 - woCurtainDevice1.getPercent() / 100f);
							mLeftSeekbar.setProgress(woCurtainDevice1.getPercent());
							realStatus = woCurtainDevice1.getPercent() + "%";
							woCurtainDevice.lastStatus = realStatus.replace("bf1FKlcN3;PdBx", "");
							mLottieView.pauseAnimation();
							
						}
						if (baseAcivity != null) {
							
							RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(baseAcivity).useWoDeviceDataDao().updateItems(woCurtainDevice);
						}
					}
					
					@Override
					public void fail(int operationWhat, int errorCode) {
					}
				});
				
			}
		});
		
		mDelayLineTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.onFragmentInteraction(52, null, woCurtainDevice, null);
			}
		});
		
		mScheduleLineTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.onFragmentInteraction(1, null, woCurtainDevice, null);
			}
		});
		
		mCurrentModeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showModeDialog();
			}
		});
		
		mModeLineTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
			@Override
			public void onClick(View v) {
				showModeDialog();
			}
		});
		
		mCurrentMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showModeDialog();
			}
		});
		
		mLightLineTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.onFragmentInteraction(44, null, woCurtainDevice, null);
			}
		});
		
		mSolarNotConnectIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MaterialDialog.Builder(getContext())
						.content(R.string.text_alert_curtain_solar_not_connect)
						.positiveText(R.string.dialog_yes)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
							}
						}).build().show();
			}
		});
		slider_control_part_tv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
			@Override
			public void onClick(View v) {
				showSliderModeDialog();
			}
		});
	}
	
	private void showSliderModeDialog() {
		// Captured before the dialog runs so a failed server update can restore the previous
		// linkage flag.
		boolean init_linkage = woCurtainDevice.isLinkage();
		mActivity.onFragmentInteraction(1154, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
			@Override
			public void success(String str, WoDevice wodevice) {
				WoCurtainDevice mWoCurtainDevice = (WoCurtainDevice) wodevice;
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray();
					for (WoCurtainDevice device : mWoCurtainDevice.getCurtainGroup()) {
						JSONObject obj = new JSONObject();
						// MACs are sent without colons, e.g. "AA:BB:CC:DD:EE:FF" becomes
						// "AABBCCDDEEFF".
						obj.put("device_mac", device.mDeviceMac.replace(":", ""));
						obj.put("isLinkage", device.isLinkage());
						jsonArray.put(obj);
					}
					if (baseAcivity != null) {
						
						baseAcivity.showLoadingDialog(R.string.text_loading);
					}
					updateCurtainDevice(jsonArray.toString(), new HttpCallBack<Integer>() {
						@Override
						public void start() {
						
						
						}
						
						@Override
						public void success(Integer integer) {
							if (mWoCurtainDevice.isLinkage()) {
								slider_control_name.setText(getResources().getString(R.string.curtain_slide_linkage));
								progress_value_right.setVisibility(View.GONE);
								
							} else {
								slider_control_name.setText(getResources().getString(R.string.curtain_slide_single));
								progress_value_right.setVisibility(View.VISIBLE);
								
							}
							if (baseAcivity != null) {
								baseAcivity.dismissDialog();
								// The local database and other screens (via CurtainSliderEvent)
								// are updated only when the activity is still attached.
								RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(baseAcivity).useWoDeviceDataDao().updateIsLinkage(mWoCurtainDevice.mDeviceMac, mWoCurtainDevice.isLinkage());
								EventBus.getDefault().post(new CurtainSliderEvent(mWoCurtainDevice.mDeviceMac, mWoCurtainDevice.isLinkage()));
							}
						}
						
						@Override
						public void fail(int statusCode, String msg, Throwable throwable) {
							// Only the flag on woCurtainDevice is rolled back; the instance the
							// dialog returned may differ.
							woCurtainDevice.setIsLinkage(init_linkage);
							if (init_linkage) {
								slider_control_name.setText(getResources().getString(R.string.curtain_slide_linkage));
								progress_value_right.setVisibility(View.GONE);
								
							} else {
								slider_control_name.setText(getResources().getString(R.string.curtain_slide_single));
								progress_value_right.setVisibility(View.VISIBLE);
								
							}
							if (baseAcivity != null) {
								Toast.makeText(baseAcivity, R.string.text_set_parid_fail, Toast.LENGTH_SHORT).show();
								baseAcivity.dismissDialog();
							}
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					
				}
			}
			
			@Override
			public void fail(int operationWhat, int errorCode) {
			
			}
		});
	}
	
	private void showModeDialog() {
		// Captured so a failed mode command can restore both the model and the label.
		int init_mode = woCurtainDevice.getMode();
		mActivity.onFragmentInteraction(1153, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
			@Override
			public void success(String str, WoDevice wodevice) {
				WoCurtainDevice woCurtainDevice1 = (WoCurtainDevice) wodevice;
				String realStatus = "";
				if (!woCurtainDevice1.isInGroup()) {
					// Mode command is index, separator, mode: one mode for a single curtain, or
					// index 3 with the mode repeated for both group members.
					realStatus = String.format(Locale.getDefault(), "%d%s%d",
							1, "bf1FKlcN3;PdBx", woCurtainDevice1.getMode());
				} else {
					realStatus = String.format(Locale.getDefault(), "%d%s%d%s%d",
							3, "bf1FKlcN3;PdBx", woCurtainDevice1.getMode(), "bf1FKlcN3;PdBx", woCurtainDevice1.getMode());
					
				}
				mActivity.onFragmentInteraction(62, realStatus, wodevice, new OnSettingFragmentListener.ResultCallback() {
					@Override
					public void success(String str, WoDevice wodevice) {
						// Mode 1 is shown as silent; every other value falls back to performance.
						if (((WoCurtainDevice) wodevice).getMode() == 1) {
							mCurrentMode.setText(getString(R.string.string_silent_mode));
							mCurrentModeIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
						} else {
							mCurrentMode.setText(getString(R.string.string_performance_mode));
							mCurrentModeIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
						}
					}
					
					@Override
					public void fail(int operationWhat, int errorCode) {
						woCurtainDevice.setMode(init_mode);
						if (woCurtainDevice.getMode() == 1) {
							mCurrentMode.setText(getString(R.string.string_silent_mode));
							mCurrentModeIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
						} else {
							mCurrentMode.setText(getString(R.string.string_performance_mode));
							mCurrentModeIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
						}
					}
				});
				
			}
			
			@Override
			public void fail(int operationWhat, int errorCode) {
			
			}
			
		});
		
	}
	
	private void updateCurtainDevice(String param, HttpCallBack httpCallBack) {
		HttpUtils.updateDeviceV3(param, httpCallBack);
		
	}
	
	/**
	 * Shared by all three seekbars. setProgressNoListener detaches it while setting values, so
	 * mirroring one bar onto another does not recurse.
	 */
	SeekBar.OnSeekBarChangeListener seekbarListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onProgressChanged(SeekBar bar, int pro, boolean fromUser) {
			
			// Unlinked group: each bar moves its own curtain and only updates its own label.
			if (woCurtainDevice != null && woCurtainDevice.isInGroup()
					&& !woCurtainDevice.isLinkage()) {
				if (bar == mLeftSeekbar) {
					if (baseAcivity != null) {
						mProgressValue.setText(String.format(Locale.getDefault(), baseAcivity.getString(R.string.text_curtain_open_to_percent), pro));
					}
					
				} else if (bar == mRightSeekbar) {
					if (baseAcivity != null) {
						progress_value_right.setText(String.format(Locale.getDefault(), baseAcivity.getString(R.string.text_curtain_open_to_percent), pro));
					}
					
				}
				
			} else {
				// Linked group or single curtain: all bars show one position, so the moved bar's
				// value is copied to the other two.
				if (bar == mLeftSeekbar) {
					setProgressNoListener(mRightSeekbar, pro, this);
					setProgressNoListener(mSingleSeekbar, pro, this);
				} else if (bar == mRightSeekbar) {
					setProgressNoListener(mLeftSeekbar, pro, this);
					setProgressNoListener(mSingleSeekbar, pro, this);
				} else {
					setProgressNoListener(mLeftSeekbar, pro, this);
					setProgressNoListener(mRightSeekbar, pro, this);
				}
				
				if (baseAcivity != null) {
					mProgressValue.setText(String.format(Locale.getDefault(), baseAcivity.getString(R.string.text_curtain_open_to_percent), pro));
					
				}
				
			}
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar bar) {
		}
		
		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			
			String str = "";
			
			// A group drag sends both positions, with the untouched bar's current value filling
			// the other slot. A drag on the single bar in group mode matches neither branch and
			// sends an empty string.
			if (woCurtainDevice.isInGroup()) {
				if (bar == mLeftSeekbar) {
					str = generateParam(bar.getProgress(), mRightSeekbar.getProgress());
				} else if (bar == mRightSeekbar) {
					str = generateParam(mLeftSeekbar.getProgress(), bar.getProgress());
				}
			} else {
				// The model is updated before sending; fail does not roll it back.
				woCurtainDevice.setPercent(bar.getProgress());
				
				str = generateParam(bar.getProgress());
			}
			mActivity.onFragmentInteraction(60, str, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
				@Override
				public void success(String str, WoDevice wodevice) {
					String lastStatus = "";
					if (woCurtainDevice.isInGroup()) {
						WoCurtainDevice woCurtainDevice1 = (WoCurtainDevice) wodevice;
						if (woCurtainDevice1.getCurtainGroup() != null && woCurtainDevice1.getCurtainGroup().length >= 2) {
							// Unlike the open/close handlers, these hold open percents, not
							// inverted ones, which is why the frame is computed as 1 minus value
							// here.
							leftLottieProgress = woCurtainDevice1.getCurtainGroup()[0].getPercent();
							rightLottieProgress = woCurtainDevice1.getCurtainGroup()[1].getPercent();
							lottie_view_l.setProgress(1 - (float) leftLottieProgress / 100f);
							lottie_view_r.setProgress(1 - (float) rightLottieProgress / 100f);
						}
						lastStatus = leftLottieProgress + "%," + rightLottieProgress + "%";
					} else {
						lottieProgress = ((WoCurtainDevice) wodevice).getPercent();
						mLottieView.setProgress(1 - (float) lottieProgress / 100f);
						
						lastStatus = lottieProgress + "%";
					}
					woCurtainDevice.lastStatus = lastStatus;
					if (baseAcivity != null) {
						
						RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(baseAcivity).useWoDeviceDataDao().updateItems(woCurtainDevice);
					}
					
				}
				
				@Override
				public void fail(int operationWhat, int errorCode) {
					if (woCurtainDevice.isInGroup()) {
						lottie_view_l.pauseAnimation();
						lottie_view_r.pauseAnimation();
						lottie_view_l.setProgress(1 - (float) leftLottieProgress / 100f);
						lottie_view_r.setProgress(1 - (float) rightLottieProgress / 100f);
					} else {
						mLottieView.pauseAnimation();
						mLottieView.setProgress(1 - (float) lottieProgress / 100f);
					}
					
				}
			});
			
			// The animations start right after the command is sent, without waiting for success;
			// fail then snaps them back.
			if (woCurtainDevice.isInGroup()) {
				if (!woCurtainDevice.isLinkage()) {
					if (bar == mLeftSeekbar) {
						
						updateTwoProgressStatus(bar.getProgress(), 0);
					} else if (bar == mRightSeekbar) {
						
						updateTwoProgressStatus(bar.getProgress(), 1);
					}
				} else {
					// Linked: both halves follow the dragged bar.
					updateTwoProgressStatus(bar.getProgress(), 0);
					updateTwoProgressStatus(bar.getProgress(), 1);
					
				}
			} else {
				updateProgressStatus(bar.getProgress());
				
			}
		}
	};
	
	/**
	 * Detach, set, reattach: setProgress would otherwise call onProgressChanged and mirror the
	 * value again.
	 */
	private void setProgressNoListener(SeekBar bar, int progress, SeekBar.OnSeekBarChangeListener
			listener) {
		bar.setOnSeekBarChangeListener(null);
		bar.setProgress(progress);
		bar.setOnSeekBarChangeListener(listener);
		
	}
	
	// Device index followed by each percent, joined with the command separator
	private String generateParam(int... progress) {
		String sb = String.format(Locale.getDefault(), "%d", deviceIndex);
		for (int i : progress) {
			sb += String.format(Locale.getDefault(), "%s%d", "bf1FKlcN3;PdBx", i);
			
		}
		return sb;
	}
	
	/**
	 * Takes the open percent and stores it inverted. For example, 30 becomes 70; from a previous
	 * 40 it plays the range 0.40 to 0.70 forward. Play direction follows sign, since min/max are
	 * always ordered.
	 */
	private void updateProgressStatus(int uiProgress) {
		mLeftSeekbar.setProgress(uiProgress);
		uiProgress = 100 - uiProgress;
		mLottieView.setMinAndMaxProgress((float) (uiProgress > lottieProgress ? lottieProgress : uiProgress) / 100f,
				(float) (uiProgress > lottieProgress ? uiProgress : lottieProgress) / 100f);
		// An equal value gives speed 1 over an empty range, so the frame stays put.
		mLottieView.setSpeed(uiProgress < lottieProgress ? -1f : 1f);
		mLottieView.playAnimation();
		
		lottieProgress = uiProgress;
		
	}
	
	/**
	 * Same as updateProgressStatus per side: index 0 is left, 1 is right, any other index does
	 * nothing. Both seekbars are set with the listener attached.
	 */
	private void updateTwoProgressStatus(int uiProgress, int index) {
		if (index == 0) {
			mLeftSeekbar.setProgress(uiProgress);
			uiProgress = 100 - uiProgress;
			lottie_view_l.setMinAndMaxProgress((float) (uiProgress > leftLottieProgress ? leftLottieProgress : uiProgress) / 100f,
					(float) (uiProgress > leftLottieProgress ? uiProgress : leftLottieProgress) / 100f);
			lottie_view_l.setSpeed(uiProgress >= leftLottieProgress ? 1f : -1f);
			lottie_view_l.playAnimation();
			
			leftLottieProgress = uiProgress;
		} else if (index == 1) {
			mRightSeekbar.setProgress(uiProgress);
			uiProgress = 100 - uiProgress;
			lottie_view_r.setMinAndMaxProgress((float) (uiProgress > rightLottieProgress ? rightLottieProgress : uiProgress) / 100f,
					(float) (uiProgress > rightLottieProgress ? uiProgress : rightLottieProgress) / 100f);
			lottie_view_r.setSpeed(uiProgress >= rightLottieProgress ? 1f : -1f);
			lottie_view_r.playAnimation();
			rightLottieProgress = uiProgress;
		}
	}
	
	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.activity_setting_menu, menu);
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT
					| MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		
		if (item.getItemId() == R.id.toolbar_ic) {
			Intent intent = new Intent(getActivity(), CurtainSettingActivity.class);
			intent.putExtra("INTENT.SETTING_ADDRESS", woCurtainDevice.mDeviceMac);
			intent.putExtra("item", woCurtainDevice);
			startActivityForResult(intent, 19);
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initView() {
		// delayTime is in seconds and the countdown in milliseconds. A past or zero delay stops
		// the countdown. When it ends, the state refreshes.
		if (delayTime < System.currentTimeMillis() / 1000) {
			mDelayCv.setOnCountdownEndListener(null);
			mDelayCv.stop();
		} else {
			// For example, a delay at now+60 s starts a 60000 ms countdown.
			mDelayCv.start(delayTime * 1000 - System.currentTimeMillis());
			mDelayCv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
				@Override
				public void onEnd(CountdownView cv) {
					
					initData();
				}
			});
		}
		if (woCurtainDevice.isInGroup()) {
			
			mLottieView.setVisibility(View.INVISIBLE);
			rlCurtainTwo.setVisibility(View.VISIBLE);
			top_coordinatorlayout.setBackgroundColor(getResources().getColor(R.color.white));
			if (woCurtainDevice.isLinkage()) {
				slider_control_name.setText(getResources().getString(R.string.curtain_slide_linkage));
				progress_value_right.setVisibility(View.GONE);
				
			} else {
				slider_control_name.setText(getResources().getString(R.string.curtain_slide_single));
				progress_value_right.setVisibility(View.VISIBLE);
				
			}
			
		} else {
			if (woCurtainDevice.getOpenMode() == 0) {
				mLottieView.setAnimation(R.raw.curtain_control_left3);
				
			} else {
				mLottieView.setAnimation(R.raw.curtain_control_right3);
				
			}
			rlCurtainTwo.setVisibility(View.INVISIBLE);
		}
		
		if (woCurtainDevice.isInGroup()) {
			String powerString = "";
			String lightString = "";
			// The loop rewrites the left labels on each pass; any member past index 1 overwrites
			// the right label. The solar flag for the right icon is always taken from member 1.
			for (int i = 0; i < woCurtainDevice.getCurtainGroup().length; i++) {
				if (i < 1) {
					powerString = powerString + String.format(Locale.getDefault(), "%s%%", woCurtainDevice.getCurtainGroup()[i].getBattery());
					lightString = lightString + String.format(Locale.getDefault(), "%s%%", woCurtainDevice.getCurtainGroup()[i].getChargeStatus());
					mLeftBatteryTv.setText(String.format(Locale.getDefault(), "%s%%", woCurtainDevice.getCurtainGroup()[0].getBattery()));
					mLeftBatteryIc.setImageResource(getStatus(woCurtainDevice.getCurtainGroup()[0].getChargeStatus(), woCurtainDevice.getCurtainGroup()[0].getBattery(), woCurtainDevice.getCurtainGroup()[0].isHasSolar()));
				} else {
					powerString = powerString + String.format(Locale.getDefault(), ",%s%%", woCurtainDevice.getCurtainGroup()[i].getBattery());
					lightString = lightString + String.format(Locale.getDefault(), "%s%%", woCurtainDevice.getCurtainGroup()[i].getChargeStatus());
					mLeftBatteryTv.setText(String.format(Locale.getDefault(), "%s%%", woCurtainDevice.getCurtainGroup()[0].getBattery()));
					mRightBatteryTv.setText(String.format(Locale.getDefault(), "%s%%", woCurtainDevice.getCurtainGroup()[i].getBattery()));
					mLeftBatteryIc.setImageResource(getStatus(woCurtainDevice.getCurtainGroup()[0].getChargeStatus(), woCurtainDevice.getCurtainGroup()[0].getBattery(), woCurtainDevice.getCurtainGroup()[0].isHasSolar()));
					mRightBatteryIc.setImageResource(getStatus(woCurtainDevice.getCurtainGroup()[i].getChargeStatus(), woCurtainDevice.getCurtainGroup()[i].getBattery(), woCurtainDevice.getCurtainGroup()[1].isHasSolar()));
				}
			}
		} else {
			String powerString = String.format(Locale.getDefault(), "%s%%", woCurtainDevice.getBattery());
			String lightString = String.format(Locale.getDefault(), "%s%%", woCurtainDevice.getChargeStatus());
			mLeftBatteryTv.setText(powerString);
			mLeftBatteryIc.setImageResource(getStatus(woCurtainDevice.getChargeStatus(), woCurtainDevice.getBattery(), woCurtainDevice.isHasSolar()));
			right_tv.setVisibility(View.GONE);
			left_tv.setVisibility(View.GONE);
			mRightBatteryTv.setVisibility(View.GONE);
			mRightBatteryIc.setVisibility(View.GONE);
			
		}
		mSolarEnergyTv.setText(getString(woCurtainDevice.isHasSolar() ? R.string.string_connected : R.string.string_curtain_solar_disconnect));
		mSolarNotConnectIv.setVisibility(woCurtainDevice.isHasSolar() ? View.GONE : View.VISIBLE);
		// Clamps out-of-range percent, for example 120, to 100 before the bars show it.
		if (woCurtainDevice.getPercent() > 100) {
			woCurtainDevice.setPercent(100);
			setProgressNoListener(mLeftSeekbar, woCurtainDevice.getPercent(), seekbarListener);
			
		}
		// Reads the inGroup field directly, unlike isInGroup() elsewhere. With fewer than two
		// members it falls back to the single-curtain setup.
		if (woCurtainDevice.inGroup && woCurtainDevice.getCurtainGroup() != null && woCurtainDevice.getCurtainGroup().length > 1) {
			setProgressNoListener(mLeftSeekbar, woCurtainDevice.getCurtainGroup()[0].getPercent(), seekbarListener);
			setProgressNoListener(mRightSeekbar, woCurtainDevice.getCurtainGroup()[1].getPercent(), seekbarListener);
			lottie_view_l.setProgress((float) (100 - woCurtainDevice.getCurtainGroup()[0].getPercent()) / 100f);
			lottie_view_r.setProgress((float) (100 - woCurtainDevice.getCurtainGroup()[1].getPercent()) / 100f);
		} else {
			setProgressNoListener(mRightSeekbar, woCurtainDevice.getPercent(), seekbarListener);
			setProgressNoListener(mSingleSeekbar, woCurtainDevice.getPercent(), seekbarListener);
			mLottieView.setProgress((float) (100 - woCurtainDevice.getPercent()) / 100f);
			
		}
		mScheduleLineTv.setmRightTextView(woCurtainDevice.mTimerNumber > 0 ? (woCurtainDevice.mTimerNumber + "") : "");
		mScheduleLineTv.setmRightTextViewVisiblity(View.VISIBLE);
		if (woCurtainDevice.isInGroup()) {
			if (woCurtainDevice.getCurtainGroup() != null && woCurtainDevice.getCurtainGroup().length >= 2) {
				mProgressValue.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_open_to_percent), woCurtainDevice.getCurtainGroup()[0].getPercent()));
				progress_value_right.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_open_to_percent), woCurtainDevice.getCurtainGroup()[1].getPercent()));
				
			}
			
		} else {
			mProgressValue.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_open_to_percent), woCurtainDevice.getPercent()));
			
		}
		
		if (!woCurtainDevice.isInGroup()) {
			mOpenTwoSideSeekbarCl.setVisibility(View.GONE);
			mSingleSeekbarCl.setVisibility(View.VISIBLE);
			slider_control_part.setVisibility(View.GONE);
		} else {
			mOpenTwoSideSeekbarCl.setVisibility(View.VISIBLE);
			mSingleSeekbarCl.setVisibility(View.GONE);
			slider_control_part.setVisibility(View.VISIBLE);
			
		}
		if (woCurtainDevice.getMode() == 1) {
			mCurrentMode.setText(getString(R.string.string_silent_mode));
			mCurrentModeIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
		} else {
			mCurrentMode.setText(getString(R.string.string_performance_mode));
			mCurrentModeIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
			
		}
		
		// The delay row is shown only while the stored timestamp is still in the future.
		if (woCurtainDevice.isHasDelay() && delayTime > System.currentTimeMillis() / 1000) {
			mDelayLl.setVisibility(View.GONE);
			mDelayCv.setVisibility(View.VISIBLE);
			try {
				byte[] bytes = woCurtainDevice.getDelay().getDelayMotionPercent();
				// The first byte is the target percent; a null array counts as 0. Below 1 means
				// fully open, above 99 fully closed, and anything in between shows the number.
				byte percent = bytes == null ? 0 : bytes[0];
				if (percent < 1) {
					
					mDelayCv.setFormatString(getString(R.string.text_curtain_full_open_after));
				} else if (percent > 99) {
					mDelayCv.setFormatString(getString(R.string.text_curtain_full_close_after));
					
				} else {
					mDelayCv.setFormatString(String.format(Locale.getDefault(), getString(R.string.text_curtain_move_to_percent_after), (int) percent));
				}
				
			} catch (WoBleRespondException e) {
				e.printStackTrace();
				if (baseAcivity != null) {
					
					baseAcivity.onBackPressed();
				}
			}
			
		} else {
			mDelayLl.setVisibility(View.GONE);
			mDelayCv.setVisibility(View.GONE);
		}
		
		// Repeats the schedule-count setup above, but hides the text when the count is zero.
		if (woCurtainDevice.mTimerNumber > 0) {
			mScheduleLineTv.setmRightTextView(woCurtainDevice.mTimerNumber + "");
			mScheduleLineTv.setmRightTextViewVisiblity(View.VISIBLE);
		} else {
			mScheduleLineTv.setmRightTextViewVisiblity(View.GONE);
		}
		
	}
	
	@Override
	public void onResume() {
		
		// Runs before super.onResume; any cast or lookup failure is only logged.
		try {
			((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(woCurtainDevice.mDeviceName);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			try {
				((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(woCurtainDevice.mDeviceName);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each time the fragment becomes visible, the device state is re-queried and the UI
			// rebuilt.
			initData();
		}
	}
	
	// Maps charge status, battery level and solar presence to the battery icon
	private int getStatus(int chargingStatus, int battery, boolean solar) {
		
		switch (chargingStatus) {
			case 1:
				if (solar) {
					return R.drawable.ic_curtain_solar_charge;
				}
				return R.drawable.ic_curtain_adapter_charge;
			case 2:
				return R.drawable.ic_curtain_solar_charge;
			case 0:
				if (battery <= 10) {
					if (solar) {
						return R.drawable.ic_curtain_solar_low_power;
						
					}
					return R.drawable.ic_curtain_low_power;
				} else {
					if (solar) {
						return R.drawable.ic_curtain_solar_full_charge;
						
					}
					return R.drawable.ic_curtain_solar_no_charge;
				}
			case 5:
				if (battery <= 10) {
					return R.drawable.ic_curtain_solar_low_power;
				} else {
					return R.drawable.ic_curtain_solar_no_charge;
					
				}
			case 3:
				return R.drawable.ic_curtain_adapter_full_charge;
			case 4:
				return R.drawable.ic_curtain_solar_full_charge;
			default:
				return R.drawable.no_charge;
		}
		
	}
	
}
