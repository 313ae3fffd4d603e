package com.valvodor.switchbot.wodevice.curtain.initial;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.interfaces.ResultCallback;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Calibration test step: fully open, then fully close, then adjust either end or confirm. In mode
 * 2 it drives a pair of curtains.
 */
public class CurtainInitializeTestFragment extends SettingBasicFragment implements IOnBackPressed {


    private static final String TAG = "CurtainInitTestFragment";
    private Unbinder unbinder;
    @BindView(R.id.test_curtain_position_title)
    AppCompatTextView mTestCurtainPositionTitle;
    @BindView(R.id.adjust_open_position_tv)
    AppCompatTextView mAdjustOpenPositionTv;
    @BindView(R.id.move_to_full_open_tv)
    AppCompatTextView mMoveToFullOpenTv;
    @BindView(R.id.adjust_close_position_tv)
    AppCompatTextView mAdjustClosePositionTv;
    @BindView(R.id.move_to_full_close_tv)
    AppCompatTextView mMoveToFullCloseTv;
    @BindView(R.id.test_curtain_cl)
    ConstraintLayout mTestCurtainCl;
    @BindView(R.id.confirm_btn)
    AppCompatTextView mConfirmBtn;
    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;

    private WoCurtainDevice woCurtainDevice;
    private int mMode;
    private boolean isOpenCurtain = false;
    private boolean confirmBack = false;
    private ValueAnimator mCurtainAnimator;


    public CurtainInitializeTestFragment() {
        // Required empty public constructor
    }


    /**
     * The device goes in under "param1" and the mode under "param2"; onCreate reads the same keys.
     */
    public static CurtainInitializeTestFragment newInstance(WoDevice woDevice, int mode) {
        CurtainInitializeTestFragment fragment = new CurtainInitializeTestFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", woDevice);
        args.putInt("param2", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state is only logged; the device and mode are always taken from the arguments.
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        Bundle bundle = getArguments();
        // Going back here does not stop execution, so a null bundle falls through to the catch
        // below.
        if (bundle == null) {
            getActivity().onBackPressed();
        }
        // With a null bundle the reads throw, which is caught and triggers a second back press.
        try {
            woCurtainDevice = bundle.getParcelable("param1");
            mMode = bundle.getInt("param2");
        } catch (NullPointerException e) {
            getActivity().onBackPressed();
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_curtain_initialize_test, container, false);
        // Views must be bound before initListener and initView, which use the bound fields
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        initListener();
        initView();
        // A host that is not an AppCompatActivity or has no action bar is tolerated; only a null
        // pointer is caught, so a wrong activity type still throws a cast exception.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mCurtainAnimator != null) {
            mCurtainAnimator.cancel();
            mCurtainAnimator = null;
        }
        super.onDestroyView();
    }

    private void initListener() {
        // Fully open succeeds: open-end adjust and fully close become available, and fully open
        // and close-end adjust are disabled.
        mMoveToFullOpenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onFragmentInteraction(3, "1", woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String data, WoDevice woDevice) {
                        mAdjustOpenPositionTv.setEnabled(true);
                        mMoveToFullCloseTv.setEnabled(true);
                        mMoveToFullOpenTv.setEnabled(false);
                        mAdjustClosePositionTv.setEnabled(false);
                        setCurtainImageOpen(true);
                    }
                    @Override
                    public void fail(int errorCode, int errorStatus) {
                        showMessage(getString(R.string.error_try_again));
                    }
                });
            }
        });
        // Fully close succeeds: confirm is enabled for the first time, and fully open becomes
        // available again.
        mMoveToFullCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onFragmentInteraction(3, "2", woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String data, WoDevice woDevice) {
                        mAdjustClosePositionTv.setEnabled(true);
                        mConfirmBtn.setEnabled(true);
                        mAdjustOpenPositionTv.setEnabled(false);
                        mMoveToFullCloseTv.setEnabled(false);
                        mMoveToFullOpenTv.setEnabled(true);
                        setCurtainImageOpen(false);
                    }
                    @Override
                    public void fail(int errorCode, int errorStatus) {
                        showMessage(getString(R.string.error_try_again));
                    }
                });
            }
        });
        mAdjustOpenPositionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 2 the user first picks which curtain of the pair; row 0 and any other
                // row lead to different second arguments for action 8.
                if (mMode == 2) {
                    showButtonDialog(new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String value) {
                            // The calibration command is sent before the adjust screen is opened;
                            // if it fails, the screen is not opened.
                            setCurtainCalibrationMode(1, new OnSettingFragmentListener.ResultCallback() {
                                @Override
                                public void success(String data, WoDevice woDevice) {
                                    if (code == 0) {
                                        mActivity.onFragmentInteraction(8, "1", woCurtainDevice, null);
                                    } else {
                                        mActivity.onFragmentInteraction(8, "5", woCurtainDevice, null);
                                    }
                                }
                                @Override
                                public void fail(int errorCode, int errorStatus) {
                                    showMessage(getString(R.string.error_try_again));
                                }
                            });
                        }

                        // Dialog failures are ignored, so nothing happens unless a row is picked.
                        @Override
                        public void onFail(int code, String value) {

                        }
                    });
                } else {
                    setCurtainCalibrationMode(1, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String data, WoDevice woDevice) {
                            mActivity.onFragmentInteraction(8, "1", woCurtainDevice, null);
                        }
                        @Override
                        public void fail(int errorCode, int errorStatus) {
                            showMessage(getString(R.string.error_try_again));
                        }
                    });
                }

            }
        });
        mAdjustClosePositionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the open-end adjust, but with calibration value 2 and different
                // action-8 arguments.
                if (mMode == 2) {
                    showButtonDialog(new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String value) {
                            setCurtainCalibrationMode(2, new OnSettingFragmentListener.ResultCallback() {
                                @Override
                                public void success(String data, WoDevice woDevice) {
                                    if (code == 0) {
                                        mActivity.onFragmentInteraction(8, "3", woCurtainDevice, null);
                                    } else {
                                        mActivity.onFragmentInteraction(8, "7", woCurtainDevice, null);
                                    }
                                }

                                @Override
                                public void fail(int errorCode, int errorStatus) {
                                    showMessage(getString(R.string.error_try_again));
                                }
                            });
                        }

                        @Override
                        public void onFail(int code, String value) {

                        }
                    });
                } else {
                    setCurtainCalibrationMode(2, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String data, WoDevice woDevice) {
                            mActivity.onFragmentInteraction(8, "3", woCurtainDevice, null);
                        }
                        @Override
                        public void fail(int errorCode, int errorStatus) {
                            showMessage(getString(R.string.error_try_again));
                        }
                    });
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful confirm does nothing here; the host handles what follows.
                mActivity.onFragmentInteraction(2, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String data, WoDevice woDevice) {
                    }
                    @Override
                    public void fail(int errorCode, int errorStatus) {
                        showMessage(getString(R.string.error_try_again));
                    }
                });
            }
        });
    }

    // Group mode sends the calibration value for both curtains
    private void setCurtainCalibrationMode(int mode, OnSettingFragmentListener.ResultCallback callback) {
        // Mode 2 joins three parts with the separator, and the value appears twice, once per
        // curtain. Other modes join two parts. For example, mode 1 gives "3", separator, "1",
        // separator, "1".
        String command ;
        if (mMode == 2) {
            // The locale-default format could change how the digits are written in some locales.
            command = String.format(Locale.getDefault(), "%d%s%d%s%d", 3, "bf1FKlcN3;PdBx", mode, "bf1FKlcN3;PdBx", mode);
        } else {
            command = String.format(Locale.getDefault(), "%d%s%d", 1, "bf1FKlcN3;PdBx", mode);
        }
        mActivity.onFragmentInteraction(6, command, woCurtainDevice, callback);
    }


    private void initView() {
        // Start state: only fully open is enabled, so the steps run in order: open, then close.
        mMoveToFullCloseTv.setEnabled(false);
        mMoveToFullOpenTv.setEnabled(true);
        mAdjustClosePositionTv.setEnabled(false);
        mAdjustOpenPositionTv.setEnabled(false);
        setCurtainImageOpen(false);
        initCalibrationView(mMode);
    }

    /**
     * The open flag is recorded, and any running loop is cancelled so two animators never drive
     * the same Lottie view.
     */
    private void setCurtainImageOpen(boolean open) {
        isOpenCurtain = open;
        if (mCurtainAnimator != null) {
            mCurtainAnimator.cancel();
        }
        // Open plays progress from 1 to 0 and close plays from 0 to 1. Each pass lasts 10 s and
        // repeats from the start without end.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(open ? 1f : 0f, open ? 0f : 1f)
                .setDuration(10000);
        valueAnimator.addUpdateListener((valueAnimator1) -> {
            // The animator is cancelled when the view is destroyed, so this listener stops with it.
            mLottieView.setProgress((Float) valueAnimator1.getAnimatedValue());
        });
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
        mCurtainAnimator = valueAnimator;
    }

    private void initCalibrationView(int mode) {
        // Mode 0 and 1 pick a single-side animation; every other value, including 2, uses the
        // group one.
        switch (mode) {
            case 0:
                //数位左
                mLottieView.setAnimation(R.raw.curtain_control_left3);
                break;
            case 1:
                //数位右
                mLottieView.setAnimation(R.raw.curtain_control_right3);
                break;
            default:
                //双路
                mLottieView.setAnimation(R.raw.curtain_control_group3);
                break;
        }
        // playAnimation starts the file's own playback, which the progress animator set earlier
        // then overrides.
        mLottieView.playAnimation();
    }


    // 两区测试步骤中切换分区用这个
    private void showButtonDialog(ResultCallback callback) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_curtain_control_bottom, null);
        AppCompatTextView titleTv = dialogView.findViewById(R.id.title_tv);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        titleTv.setText(getString(R.string.text_curtain_select_group_device));
        List<String> list = new ArrayList<>();
        // The list stays empty unless the group has at least two members, and an empty dialog can
        // only be dismissed.
        WoCurtainDevice[] groupArray = woCurtainDevice.getCurtainGroup();
        if (groupArray != null) {
            // 这个控制显示顺序，数字左为先
            if (groupArray.length > 1) {
                for (WoCurtainDevice device : groupArray) {
                    // openMode 0 entries are put at the front, others at the end. Row 0 is
                    // therefore an openMode-0 device only if one exists, and with several such
                    // devices the last one seen ends up first.
                    if (device.openMode == 0) {
                        list.add(0, device.mDeviceName);
                    } else {
                        list.add(list.size(), device.mDeviceName);
                    }
                }
            }
        }
        CurtainGroupBottomDialogRecyclerAdapter adapter = new CurtainGroupBottomDialogRecyclerAdapter(list, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String data, WoDevice woDevice) {
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
                // The adapter reports the row index as a string: row 0 maps to code 0 and any
                // other row to code 1.
                if (data.equals("0")) {
                    callback.onSuccess(0, data);
                } else {
                    callback.onSuccess(1, data);
                }
            }

            @Override
            public void fail(int errorCode, int errorStatus) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    @Override
    public boolean onBackPressed() {
        // The first back press shows a dialog and consumes the event. The host does not handle
        // back itself until cancel is chosen.
        if (!confirmBack) {
            new MaterialDialog.Builder(getContext())
                    .positiveText(R.string.text_curtain_calibration_cancel)
                    .negativeText(R.string.text_curtain_calibration_continue)
                    .content(R.string.text_alert_device_is_in_calibration_mode)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The flag is set before navigating, so a later back press is passed
                            // through to the host.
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
                    .build()
                    .show();
            return true;
        }
        return false;
    }

    /**
     * Lists the curtain names and reports the tapped row's position to the callback.
     */
    private class CurtainGroupBottomDialogRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<String> list;
        OnSettingFragmentListener.ResultCallback callback;
        public CurtainGroupBottomDialogRecyclerAdapter(List<String> list, OnSettingFragmentListener.ResultCallback callback) {
            this.list = list;
            this.callback = callback;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            viewHolder.titleTv.setText(list.get(position));
            viewHolder.selectIv.setVisibility(View.GONE);
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The captured position is the bind-time value; the list never changes
                        // after creation, so it stays valid.
                        callback.success(position + "", null);
                    }
                }
            });
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_item_dialog_curtain_control_bottom, viewGroup, false);
            return new ViewHolder(view);
        }
        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return list == null ? 0 : list.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleTv;
        AppCompatImageView selectIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            selectIv = itemView.findViewById(R.id.select_iv);
        }
    }

}
