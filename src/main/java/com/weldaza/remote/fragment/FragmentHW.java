package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaza.remote.R;

/**
 * Remote page for the device behind the hw layout; shares the click handling in
 * BaseRemoteFragment.
 */
public class FragmentHW extends BaseRemoteFragment {

    @BindView(R.id.power_iv) AppCompatImageView mPowerIv;
    @BindView(R.id.temp_tv) AppCompatTextView mTempTv;
    @BindView(R.id.text_hw_up) AppCompatImageView mTextHwUp;
    @BindView(R.id.text_hw_hc) AppCompatTextView mTextHwHc;
    @BindView(R.id.text_hw_ok) AppCompatTextView mTextHwOk;
    /**
     * mTempTv and mCenterTv are display-only: they are left out of mViewList and of the OnClick
     * ids.
     */
    @BindView(R.id.center_tv) AppCompatTextView mCenterTv;
    @BindView(R.id.text_hw_down) AppCompatImageView mTextHwDown;
    @BindView(R.id.text_hw_time) AppCompatTextView mTextHwTime;
    @BindView(R.id.text_hw_save_temp) AppCompatTextView mTextHwSaveTemp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onBindView(inflater,container,R.layout.fragment_hw_customize);
    }

    /**
     * Only clickable controls are listed, seven in all; mTempTv and mCenterTv are skipped on
     * purpose to match the OnClick set.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(mPowerIv);
        mViewList.add(mTextHwUp);
        mViewList.add(mTextHwHc);
        mViewList.add(mTextHwOk);
        mViewList.add(mTextHwDown);
        mViewList.add(mTextHwTime);
        mViewList.add(mTextHwSaveTemp);
    }

    /**
     * These seven ids must match the listeners set in FragmentHW_ViewBinding.
     */
    @OnClick({R.id.power_iv, R.id.text_hw_up, R.id.text_hw_hc, R.id.text_hw_ok, R.id.text_hw_down, R.id.text_hw_time, R.id.text_hw_save_temp})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
