package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Screen for a TV remote. Number keys live in a bottom sheet, and extra keys are shown in a
 * three-column grid.
 */
public class FragmentTV extends BaseRemoteFragment {
    @BindView(R.id.text_tv_mute)
    AppCompatImageView mTextTvMute;
    @BindView(R.id.text_tv_power)
    AppCompatImageView mTextTvPower;
    @BindView(R.id.text_tv_vol_add)
    AppCompatImageView mTextTvVolAdd;
    @BindView(R.id.text_tv_vol_sub)
    AppCompatImageView mTextTvVolSub;
    @BindView(R.id.text_tv_back)
    AppCompatTextView mTextTvBack;
    @BindView(R.id.text_tv_menu)
    AppCompatTextView mTextTvMenu;
    @BindView(R.id.text_tv_number)
    AppCompatTextView mTextTvNumber;
    @BindView(R.id.text_tv_ch_add)
    AppCompatImageView mTextTvChAdd;
    @BindView(R.id.text_tv_ch_sub)
    AppCompatImageView mTextTvChSub;
    @BindView(R.id.text_tv_up)
    AppCompatImageView mTextTvUp;
    @BindView(R.id.text_tv_ok)
    AppCompatTextView mTextTvOk;
    @BindView(R.id.text_tv_down)
    AppCompatImageView mTextTvDown;
    @BindView(R.id.text_tv_right)
    AppCompatImageView mTextTvRight;
    @BindView(R.id.text_tv_left)
    AppCompatImageView mTextTvLeft;
    @BindView(R.id.text_tv_input_tv)
    AppCompatTextView mTextTvInputTv;

    @Override
    protected void addAllViewToList() {
        // Cleared first, so a repeated call does not list any view twice.
        mViewList.clear();
        mViewList.add(mTextTvMute);
        mViewList.add(mTextTvPower);
        mViewList.add(mTextTvVolAdd);
        mViewList.add(mTextTvVolSub);
        mViewList.add(mTextTvBack);
        mViewList.add(mTextTvMenu);
        mViewList.add(mTextTvChAdd);
        mViewList.add(mTextTvChSub);
        mViewList.add(mTextTvUp);
        mViewList.add(mTextTvOk);
        mViewList.add(mTextTvDown);
        mViewList.add(mTextTvRight);
        mViewList.add(mTextTvLeft);
        mViewList.add(mTextTvInputTv);

        // The number pad is its own layout shown in a bottom sheet, so its keys are found here and
        // wired by hand instead of through @OnClick.
        View numberKeyView = LayoutInflater.from(getActivity()).inflate(R.layout.tv_number_keyboard_layout, null);
        // A new sheet is made on every call, and the number key shows the newest one.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(numberKeyView);
        // All thirteen ids must exist in the number keyboard layout. A missing one makes
        // findViewById return null, and setOnClickListener then throws.
        int[] numberIds = {R.id.text_tv_0, R.id.text_tv_1, R.id.text_tv_2, R.id.text_tv_3, R.id.text_tv_4,
                R.id.text_tv_5, R.id.text_tv_6, R.id.text_tv_7, R.id.text_tv_8, R.id.text_tv_9,
                R.id.text_tv_10, R.id.text_tv_11, R.id.text_tv_12};
        for (int id : numberIds) {
            AppCompatTextView number = numberKeyView.findViewById(id);
            mViewList.add(number);
            // Goes straight to viewClickEvent, the same path onViewClicked takes for the panel
            // keys.
            number.setOnClickListener(this::viewClickEvent);
        }

        // The number key only opens the sheet; it sends no code of its own.
        mTextTvNumber.setOnClickListener(view -> bottomSheetDialog.show());
        // The number key stays out of mViewList, so it is set activated here directly.
        mTextTvNumber.setActivated(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onBindView(inflater, container, R.layout.fragment_tv_customize);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Grid key taps go through onViewClicked. The second listener starts learning a new key.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
                this::onViewClicked, v -> sendStudyKey("", "", "text"));
        mRecyclerView.setAdapter(adapter);
        // Three columns, so extra keys fill rows of three.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    /**
     * Keep this list in step with addAllViewToList. text_tv_number is absent because it has its
     * own listener, and the number pad keys live in the sheet's layout, not here.
     */
    @OnClick({R.id.text_tv_mute, R.id.text_tv_power, R.id.text_tv_vol_add, R.id.text_tv_vol_sub,
            R.id.text_tv_back, R.id.text_tv_menu, R.id.text_tv_ch_add, R.id.text_tv_ch_sub, R.id.text_tv_up,
            R.id.text_tv_ok, R.id.text_tv_down, R.id.text_tv_right, R.id.text_tv_left, R.id.text_tv_input_tv})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
