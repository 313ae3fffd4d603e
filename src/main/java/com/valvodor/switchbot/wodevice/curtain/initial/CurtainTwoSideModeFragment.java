package com.valvodor.switchbot.wodevice.curtain.initial;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CurtainTwoSideModeFragment extends SettingBasicFragment {

    private static final String TAG = "CurtainTwoSideModeFragment";
    private static final String COMPAT_7 = "bf1FKlcN3;PdBx";
    @BindView(R.id.open_two_side_ll)
    NestedScrollView mOpenTwoSideLl;
    @BindView(R.id.have_curtain_ll)
    LinearLayoutCompat mHaveCurtainLl;
    @BindView(R.id.have_curtain_title_tv)
    AppCompatTextView mHaveCurtainTitleTv;
    @BindView(R.id.select_curtain_cl)
    ConstraintLayout mSelectCurtainCl;
    @BindView(R.id.have_no_curtain_ll)
    ConstraintLayout mHaveNoCurtainLl;
    @BindView(R.id.have_select_curtain_iv)
    AppCompatImageView mHaveSelectCurtainIv;

    @BindView(R.id.add_curtain_group_tv)
    AppCompatTextView mAddCurtainTitleTv;
    @BindView(R.id.add_curtain_iv)
    AppCompatImageView mAddCurtainIv;
    @BindView(R.id.device_name_tv)
    AppCompatTextView mDeviceNameTv;
    @BindView(R.id.arrow_iv)
    AppCompatImageView mArrowIv;
    @BindView(R.id.device_name1_tv)
    AppCompatTextView mDeviceName1Tv;
    @BindView(R.id.device_name2_tv)
    AppCompatTextView mDeviceName2Tv;
    @BindView(R.id.button_layout)
    ConstraintLayout mButtonLayout;
    @BindView(R.id.group_title)
    AppCompatTextView mGroupTitle;
    @BindView(R.id.position_radio_group)
    RadioGroup mPositionRadioGroup;
    @BindView(R.id.left_radio)
    RadioButton mLeftRadio;
    @BindView(R.id.right_radio)
    RadioButton mRightRadio;
    @BindView(R.id.switch_direction_iv)
    AppCompatImageView mSwitchDirectionIv;
    @BindView(R.id.device_name_cl)
    ConstraintLayout mDeviceNameCl;
    @BindView(R.id.check_curtain_position_title)
    AppCompatTextView mCheckCurtainPositionTitle;
    @BindView(R.id.check_curtain_position_content)
    AppCompatTextView mCheckCurtainPositionContent;
    @BindView(R.id.tool_man_1)
    AppCompatImageView mHaveSelectCurtainIv2;

    private Unbinder unbinder;
    private ArrayList<WoCurtainDevice> curtainList = new ArrayList<>();
    WoCurtainDevice woCurtainDevice;

    private int selectDevice = -1;
    private ValueAnimator rightAnimator;
    private ValueAnimator leftAnimator;
    private String addCurtainMac = null;

    public static CurtainTwoSideModeFragment newInstance(WoDevice woDevice) {
        CurtainTwoSideModeFragment fragment = new CurtainTwoSideModeFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", woDevice);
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
        if (bundle == null) getActivity().onBackPressed();
        try {
            woCurtainDevice = bundle.getParcelable("item");
        } catch (AssertionError assertionError) {
            getActivity().onBackPressed();
            assertionError.printStackTrace();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain_open_two_mode, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(R.string.text_curtain_open_two_side_title);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        initData();
        return view;
    }

    private void initData() {
        // Each load starts from no selection and an empty list, so repeated calls (from
        // setDefaultAddCurtain) never keep stale entries or an index into an older list.
        selectDevice = -1;
        curtainList.clear();
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao()
                .getWoBasicDeviceByTypeAndIsUpload("WoCurtain", true)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            // Only ungrouped main curtains other than this one are offered as the
                            // partner. The device whose MAC equals addCurtainMac becomes the
                            // selection, using its index in the filtered list.
                            for (WoBasicDevice woDevice : response) {
                                boolean isEngouth = WoCurtainDevice.checkIsInGroupByModel(woDevice);
                                if (!isEngouth) {
                                    if (!WoCurtainDevice.checkIsMainDeviceByModel(woDevice)) {
                                        continue;
                                    }
                                    if (woDevice.mDeviceMac.equals(woCurtainDevice.mDeviceMac)) {
                                        continue;
                                    }
                                    WoDevice woDevice1 = new WoDevice(woDevice);
                                    WoCurtainDevice woCurtainDevice = new WoCurtainDevice(woDevice1);
                                    curtainList.add(woCurtainDevice);
                                    if (addCurtainMac != null && addCurtainMac.equals(woDevice.mDeviceMac)) {
                                        selectDevice = curtainList.size() - 1;
                                    }

                                }
                            }
                            // The query runs on the io scheduler, so view updates are posted back
                            // to the UI thread once the whole list is built.
                            getActivity().runOnUiThread(() -> initView());
                        },
                        error -> {
                            Logger.i(TAG, error.toString());
                            WoUtils.logInstalBugAndFirebase(error.toString());
                        },
                        () -> Logger.i(TAG, "finish")
                );

    }

    private void initView() {
        //簾子少於2個時，要進入另外的畫面
        if (curtainList.size() < 1) {
            enterNoDeviceMode();
        } else {
            enterDevicesPage();
        }
        // The right radio is the default. If a checked-change listener is already registered from
        // an earlier load and the checked button changes, the listener relabels the two name
        // fields.
        mPositionRadioGroup.check(mRightRadio.getId());
        mAddCurtainTitleTv.setText(String.format(Locale.getDefault(),
                getString(R.string.text_add_curtain_group_guide_1), woCurtainDevice.mDeviceName, woCurtainDevice.mDeviceName));
        initListener();

    }

    private void initListener() {
        // Keyframes in pixels for a horizontal shake that ends back at 0. The 800 ms are split
        // evenly across the seven segments, about 114 ms each.
        rightAnimator = ValueAnimator.ofInt(0, 250, 0, -200, 80, 0, -40, 0);
        rightAnimator.setDuration(800);
        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                mHaveSelectCurtainIv.setTranslationX(curValue);
            }
        });
        // Same shake as the first icon, applied to the second icon.
        leftAnimator = ValueAnimator.ofInt(0, 250, 0, -200, 80, 0, -40, 0);
        leftAnimator.setDuration(800);
        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                mHaveSelectCurtainIv2.setTranslationX(curValue);
            }
        });
        mSelectCurtainCl.setOnClickListener(view -> showButtonDialog());
        // Action code 1000 is passed up to the hosting activity together with this fragment's own
        // curtain.
        mAddCurtainIv.setOnClickListener(v -> mActivity.onFragmentInteraction(1000, null, woCurtainDevice, null));
        mPositionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // This local shadows the field; it is the chosen partner. With no candidates there is
            // no partner to show; otherwise selectDevice already points into curtainList.
            if (curtainList.isEmpty()) return;
            WoCurtainDevice woCurtainDevice = curtainList.get(selectDevice);
            // Left checked puts the partner first and this curtain second; right checked puts this
            // curtain first.
            if (checkedId == mLeftRadio.getId()) {
                mDeviceName1Tv.setText(woCurtainDevice.mDeviceName);
                mDeviceName2Tv.setText(CurtainTwoSideModeFragment.this.woCurtainDevice.mDeviceName);
            } else {
                mDeviceName1Tv.setText(CurtainTwoSideModeFragment.this.woCurtainDevice.mDeviceName);
                mDeviceName2Tv.setText(woCurtainDevice.mDeviceName);
            }
        });
        mButtonLayout.setOnClickListener(v -> {
            // This reads the field, i.e. this fragment's curtain. If it is already calibrated, the
            // user must confirm before recalibrating.
            if (woCurtainDevice.isCalibration) {
                MaterialDialog materialDialog = new MaterialDialog.Builder(Objects.requireNonNull(getActivity()))
                        .content(R.string.already_calibrate_text)
                        .positiveText(R.string.dialog_yes)
                        .negativeText(R.string.dialog_cancel)
                        .onPositive((dialog, which) -> {
                            dialog.dismiss();
                            enterCalibration();
                        })
                        .onNegative((dialog, which) -> dialog.dismiss())
                        .build();
                materialDialog.show();
            } else {
                enterCalibration();
            }
        });
        mSwitchDirectionIv.setOnClickListener(view -> {
            mPositionRadioGroup.check(mPositionRadioGroup.getCheckedRadioButtonId() == mLeftRadio.getId() ? mRightRadio.getId() : mLeftRadio.getId());
        });
        // For the first icon, left checked means this curtain sits first. Otherwise the partner is
        // first, unless the list is empty, in which case it is always this curtain.
        mHaveSelectCurtainIv.setOnClickListener(view -> {
            WoDevice woDevice;
            if (curtainList.size() >= 1) {
                if (mPositionRadioGroup.getCheckedRadioButtonId() == mLeftRadio.getId()) {
                    woDevice = woCurtainDevice;
                } else {
                    woDevice = curtainList.get(selectDevice);
                }
            } else {
                woDevice = woCurtainDevice;
            }
            // Only devices with bleVersion 27 or higher get the shake command (code 1004 with
            // "right"). Older ones only show a message.
            if (woDevice.bleVersion >= 27) {
                rightAnimator.start();
                mActivity.onFragmentInteraction(1004, "right", woDevice, null);
            } else {
                getActivity().runOnUiThread(() -> showMessage(getString(R.string.version_low)));
            }
        });
        // The second icon mirrors the first. Right checked means this curtain sits second,
        // otherwise the partner does. There is no empty-list branch here, because the icon is gone
        // in no-device mode.
        mHaveSelectCurtainIv2.setOnClickListener(view -> {
            WoDevice woDevice;
            if (mPositionRadioGroup.getCheckedRadioButtonId() == mRightRadio.getId()) {
                woDevice = woCurtainDevice;
            } else {
                woDevice = curtainList.get(selectDevice);
            }
            if (woDevice.bleVersion >= 27) {
                leftAnimator.start();
                mActivity.onFragmentInteraction(1004, "left", woDevice, null);
            } else {
                getActivity().runOnUiThread(() -> showMessage(getString(R.string.version_low)));
            }
        });

    }

    private void enterCalibration() {
        // Left checked maps to 1, right checked to 0.
        int calibrationPosition = mPositionRadioGroup.getCheckedRadioButtonId() == mLeftRadio.getId() ? 1 : 0;
        // The payload starts with 3 and the COMPAT_7 separator. The digit order after it depends
        // on position. Left gives 1,0 … 3,0,1; right gives 0,1 … 3,1,0. So the two layouts are
        // mirror images.
        String tag_cmd_7 = String.format(Locale.getDefault(), "%d%s", 3, COMPAT_7);
        if (calibrationPosition == 1) {
            tag_cmd_7 += String.format(Locale.getDefault(), "%d%s%d%s%d%s%d%s%d", 1, COMPAT_7, 0,
                    "y4utOEhJf6FWza", 3, COMPAT_7, 0, COMPAT_7, 1);
        } else {
            tag_cmd_7 += String.format(Locale.getDefault(), "%d%s%d%s%d%s%d%s%d", 0, COMPAT_7, 1,
                    "y4utOEhJf6FWza", 3, COMPAT_7, 1, COMPAT_7, 0);
        }
        // The final argument is the partner's MAC, then the fixed separator, then the payload,
        // sent with action code 1003. It reads curtainList at selectDevice, so a partner must be
        // selected.
        mActivity.onFragmentInteraction(1003, String.format(Locale.getDefault(), "%s%s%s", curtainList.get(selectDevice).mDeviceMac,
                "y4utOEhJf6FWza", tag_cmd_7), woCurtainDevice, null);
    }

    /**
     * 打开、关闭交换按钮与图标
     *
     * @param open         true为打开，false为关闭
     * @param isSelectItem2 关闭时，true则第二个图标变暗，false则第一个图标变暗
     */
    public void lockOrUnlockSwitchAndIv(boolean open, boolean isSelectItem2) {
        // When opening, both icons get the shake image. When closing, only one icon is dimmed,
        // chosen by isSelectItem2.
        if (open) {//打开开关与图标
            mSwitchDirectionIv.setImageResource(R.drawable.curtain_pair_switch_selector);
            mHaveSelectCurtainIv.setImageResource(R.drawable.curtain_pair_shake);
            mHaveSelectCurtainIv2.setImageResource(R.drawable.curtain_pair_shake);
        } else {
            mSwitchDirectionIv.setImageResource(R.drawable.curtain_pair_switch_unable);
            if (!isSelectItem2){
                mHaveSelectCurtainIv.setImageResource(R.drawable.curtain_pair_shadow);
            }else {
                mHaveSelectCurtainIv2.setImageResource(R.drawable.curtain_pair_shadow);
            }
        }
        // Clickability follows open in both branches, so a closed state also blocks the swap
        // button and both icons.
        mHaveSelectCurtainIv.setClickable(open);
        mHaveSelectCurtainIv2.setClickable(open);
        mSwitchDirectionIv.setClickable(open);
    }

    private void enterDevicesPage() {
        mHaveCurtainLl.setVisibility(View.GONE);
        mOpenTwoSideLl.setVisibility(View.VISIBLE);
        mHaveSelectCurtainIv.setActivated(true);
        mDeviceNameCl.setVisibility(View.GONE);
        mCheckCurtainPositionTitle.setVisibility(View.VISIBLE);
        mCheckCurtainPositionContent.setVisibility(View.VISIBLE);
        // With no preset or picked device, the first candidate is used.
        if (selectDevice < 0) selectDevice = 0;
        WoCurtainDevice woCurtainDevice = curtainList.get(selectDevice);
        mDeviceNameTv.setText(woCurtainDevice.mDeviceName);
        mHaveCurtainTitleTv.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_is_relative_to_aother),
                woCurtainDevice.mDeviceName, this.woCurtainDevice.mDeviceName));
        //初始化
        mHaveCurtainLl.setVisibility(View.VISIBLE);
        mHaveSelectCurtainIv.setActivated(false);
        mHaveSelectCurtainIv2.setVisibility(View.VISIBLE);
        mDeviceNameCl.setVisibility(View.VISIBLE);
        mButtonLayout.setEnabled(true);
        mSwitchDirectionIv.setVisibility(View.VISIBLE);
        // The names follow whichever radio is currently checked, using the same order as the radio
        // listener.
        if (mPositionRadioGroup.getCheckedRadioButtonId() == mLeftRadio.getId()) {
            mDeviceName1Tv.setText(woCurtainDevice.mDeviceName);
            mDeviceName2Tv.setText(this.woCurtainDevice.mDeviceName);
        } else {
            mDeviceName1Tv.setText(this.woCurtainDevice.mDeviceName);
            mDeviceName2Tv.setText(woCurtainDevice.mDeviceName);
        }

        // The picker row and its arrow are active only when there is more than one candidate to
        // choose from.
        if (curtainList.size() < 2) {
            mSelectCurtainCl.setEnabled(false);
            mArrowIv.setVisibility(View.INVISIBLE);
        } else {
            mSelectCurtainCl.setEnabled(true);
            mArrowIv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * No partner exists here, so calibration, swapping and the second icon are all disabled or
     * hidden.
     */
    private void enterNoDeviceMode() {
        mSelectCurtainCl.setEnabled(false);
        mDeviceNameTv.setText(getString(R.string.text_no_other_curtain));
        mHaveCurtainLl.setVisibility(View.GONE);
        mOpenTwoSideLl.setVisibility(View.VISIBLE);
        mHaveSelectCurtainIv.setActivated(true);
        mDeviceNameCl.setVisibility(View.GONE);
        mButtonLayout.setEnabled(false);
        mArrowIv.setVisibility(View.GONE);
        mHaveSelectCurtainIv2.setVisibility(View.GONE);
        mSwitchDirectionIv.setVisibility(View.GONE);
        mCheckCurtainPositionTitle.setVisibility(View.GONE);
        mCheckCurtainPositionContent.setVisibility(View.GONE);
        mSwitchDirectionIv.setVisibility(View.GONE);
    }

    /**
     * This adapter lists the candidate curtains and marks the index given as select. Tapping a row
     * writes that row's index into the fragment's selectDevice.
     */
    private class CurtainGroupBottomDialogRecyclerAdapter extends RecyclerView.Adapter<CurtainTwoSideModeFragment.ViewHolder> {

        List<WoCurtainDevice> list;
        int select;
        OnSettingFragmentListener.ResultCallback callback;

        public CurtainGroupBottomDialogRecyclerAdapter(List<WoCurtainDevice> list, int select, OnSettingFragmentListener.ResultCallback callback) {
            this.list = list;
            this.select = select;
            this.callback = callback;
        }


        @Override
        public void onBindViewHolder(@NonNull CurtainTwoSideModeFragment.ViewHolder holder, int position) {
            holder.titleTv.setText(list.get(position).mDeviceName);
            holder.selectIv.setVisibility(select == position ? View.VISIBLE : View.GONE);
            // The tag carries the bound position, so the click handler reads the row it was bound
            // to.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored before the callback runs, so the initView triggered
                    // by the callback already sees the new partner.
                    selectDevice = (int) v.getTag();
                    if (callback != null) {
                        callback.success(null, null);
                    }
                }
            });
        }


        @NonNull
        @Override
        public CurtainTwoSideModeFragment.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_item_dialog_curtain_control_bottom, parent, false);
            return new CurtainTwoSideModeFragment.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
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

    /**
     * This bottom sheet picks the partner curtain.
     */
    private void showButtonDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_curtain_control_bottom, null);
        AppCompatTextView titleTv = view.findViewById(R.id.title_tv);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        titleTv.setText(getString(R.string.selected_another_curtain));
        // The adapter shares curtainList itself rather than a copy of it.
        CurtainGroupBottomDialogRecyclerAdapter adapter = new CurtainGroupBottomDialogRecyclerAdapter(curtainList, selectDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String str, WoDevice woDevice) {
                // The view is refreshed only while the sheet is still showing; it is dismissed
                // first.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    getActivity().runOnUiThread(() -> initView());
                }
            }

            @Override
            public void fail(int cmd, int errCode) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The MAC is stored before reloading, so initData can preselect that device once it appears in
     * the list.
     */
    public void setDefaultAddCurtain(String mac) {
        addCurtainMac = mac;
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(R.string.text_curtain_open_two_side_title);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
