package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaza.remote.R;

/**
 * Remote page for a fan; layout inflation, command sending and view handling are in
 * BaseRemoteFragment.
 */
public class FragmentFans extends BaseRemoteFragment {

    @BindView(R.id.power_iv) AppCompatImageView mPowerIv;
    @BindView(R.id.text_fans_shake_head) AppCompatTextView mTextFansShakeHead;
    @BindView(R.id.text_fans_timer) AppCompatTextView mTextFansTimer;
    @BindView(R.id.rate_low_tv) AppCompatTextView mRateLowTv;
    @BindView(R.id.rate_middle_tv) AppCompatTextView mRateMiddleTv;
    @BindView(R.id.rate_high_tv) AppCompatTextView mRateHighTv;

    /**
     * Starts at 0, which used as an index selects the first entry of FANS_RATE_KEY.
     */
    private int mFansRate = 0;

    /**
     * Three entries, matching the low, middle and high rate buttons; any index used with it must
     * stay within 0 to 2.
     */
    private int[] FANS_RATE_KEY = {0x27, 0x29, 0x2b};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onBindView(inflater,container,R.layout.fragment_fans_customize);
    }

    /**
     * Order matters if the base class pairs list positions with keys; a new button must be added
     * here and in the OnClick ids.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(mPowerIv);
        mViewList.add(mTextFansShakeHead);
        mViewList.add(mTextFansTimer);
        mViewList.add(mRateLowTv);
        mViewList.add(mRateMiddleTv);
        mViewList.add(mRateHighTv);
    }

    /**
     * Every id here needs a matching binding in FragmentFans_ViewBinding; all clicks go to the
     * shared viewClickEvent.
     */
    @OnClick({R.id.power_iv, R.id.text_fans_shake_head, R.id.rate_low_tv, R.id.rate_middle_tv, R.id.rate_high_tv, R.id.text_fans_timer})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
