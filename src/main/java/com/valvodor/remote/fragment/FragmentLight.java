package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Light remote screen with fixed keys and a grid of extra keys; all key clicks go through the
 * shared viewClickEvent.
 */
public class FragmentLight extends BaseRemoteFragment {

    @BindView(R.id.mode_tv)
    AppCompatTextView mModeTv;
    @BindView(R.id.light_on_tv)
    AppCompatTextView mLightOnTv;
    @BindView(R.id.light_off_tv)
    AppCompatTextView mLightOffTv;
    @BindView(R.id.setting_tv)
    AppCompatTextView mSettingTv;
    @BindView(R.id.brightness_sub_iv)
    AppCompatImageView mBrightnessSubIv;
    @BindView(R.id.brightness_add_iv)
    AppCompatImageView mBrightnessAddIv;
    @BindView(R.id.color_temperature_sub_iv)
    AppCompatImageView mColorTemperatureSubIv;
    @BindView(R.id.color_temperature_add_iv)
    AppCompatImageView mColorTemperatureAddIv;
    @BindView(R.id.timer_sub_iv)
    AppCompatImageView mTimerSubIv;
    @BindView(R.id.timer_add_iv)
    AppCompatImageView mTimerAddIv;

    @Override
    protected void addAllViewToList() {
        // Clearing first keeps the list from holding duplicates when this runs again for a new
        // view.
        mViewList.clear();
        mViewList.add(mLightOnTv);
        mViewList.add(mLightOffTv);
        mViewList.add(mModeTv);
        mViewList.add(mSettingTv);
        mViewList.add(mBrightnessSubIv);
        mViewList.add(mBrightnessAddIv);
        mViewList.add(mColorTemperatureSubIv);
        mViewList.add(mColorTemperatureAddIv);
        mViewList.add(mTimerSubIv);
        mViewList.add(mTimerAddIv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onBindView inflates the layout and binds the annotated fields, so they are set before
        // the adapter below is built.
        View v = onBindView(inflater, container, R.layout.fragment_light_customize);
        mRecyclerView = v.findViewById(R.id.recycler_view);

        // The adapter starts with two empty lists; its first listener sends extra-key clicks down
        // the same path as the fixed keys.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(),new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The learn-key callback passes two empty strings and "text" to sendStudyKey.
                sendStudyKey("","","text");
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Extra keys are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return v;
    }

    /**
     * Every id here must also be bound above, and each one reaches the same handler.
     */
    @OnClick({R.id.light_on_tv, R.id.light_off_tv,
            R.id.mode_tv, R.id.setting_tv, R.id.brightness_sub_iv,
            R.id.brightness_add_iv, R.id.color_temperature_sub_iv,
            R.id.color_temperature_add_iv, R.id.timer_sub_iv,
            R.id.timer_add_iv})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
