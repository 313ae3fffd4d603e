package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Air-purifier remote screen. It has fixed keys bound by ButterKnife plus a three-column grid of
 * extra keys.
 */
public class FragmentAP extends BaseRemoteFragment {
    @BindView(R.id.text_ap_mute)
    AppCompatImageView mTextApMute;
    @BindView(R.id.text_ap_power)
    AppCompatImageView mTextApPower;
    @BindView(R.id.text_ap_speed)
    AppCompatTextView mTextApSpeed;
    @BindView(R.id.text_ap_mode)
    AppCompatTextView mTextApMode;
    @BindView(R.id.text_ap_auto)
    AppCompatTextView mTextApAuto;
    @BindView(R.id.text_ap_ion)
    AppCompatTextView mTextApIon;
    @BindView(R.id.text_ap_schedule)
    AppCompatTextView mTextApSchedule;
    @BindView(R.id.text_ap_comfort)
    AppCompatTextView mTextApComfort;
    @BindView(R.id.guideline)
    Guideline mGuideline;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onBindView inflates the layout and binds the fields, so the recycler view is looked up
        // after it returns.
        View rootView = onBindView(inflater, container, R.layout.fragment_ap_customize);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Starts with two empty lists. Grid key taps go to the same onViewClicked as the fixed
        // keys, and the other callback sends a study key with empty first and second arguments.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            onViewClicked(v);
        }}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            sendStudyKey("", "", "text");
        }});
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return rootView;
    }


    /**
     * Rebuilds the list of fixed keys from scratch so that repeated calls never add a view twice.
     * mGuideline is left out because it is layout only, not a key.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.clear();
        mViewList.add(mTextApMute);
        mViewList.add(mTextApPower);
        mViewList.add(mTextApSpeed);
        mViewList.add(mTextApMode);
        mViewList.add(mTextApAuto);
        mViewList.add(mTextApIon);
        mViewList.add(mTextApSchedule);
        mViewList.add(mTextApComfort);
    }

    /**
     * Every fixed key and every grid key goes through viewClickEvent, so key handling stays in one
     * place.
     */
    @OnClick({R.id.text_ap_mute, R.id.text_ap_power, R.id.text_ap_speed, R.id.text_ap_mode, R.id.text_ap_auto,
            R.id.text_ap_ion, R.id.text_ap_schedule, R.id.text_ap_comfort})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
