package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaza.remote.R;

/**
 * Remote fragment built from fragment_ap_customize; all eight buttons send their clicks to the
 * base class's shared handler.
 */
public class FragmentAP extends BaseRemoteFragment {

    /**
     * Bound, but not added to mViewList and not clickable.
     */
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.text_ap_auto)
    AppCompatTextView mTextApAuto;
    @BindView(R.id.text_ap_comfort)
    AppCompatTextView mTextApComfort;
    @BindView(R.id.text_ap_ion)
    AppCompatTextView mTextApIon;
    @BindView(R.id.text_ap_mode)
    AppCompatTextView mTextApMode;
    @BindView(R.id.text_ap_mute)
    AppCompatImageView mTextApMute;
    @BindView(R.id.text_ap_power)
    AppCompatImageView mTextApPower;
    @BindView(R.id.text_ap_schedule)
    AppCompatTextView mTextApSchedule;
    @BindView(R.id.text_ap_speed)
    AppCompatTextView mTextApSpeed;

    /**
     * The base class inflates the layout and binds the fields, so the fields are set before
     * addAllViewToList is used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onBindView(inflater, container, R.layout.fragment_ap_customize);
    }

    /**
     * The order of this list must match any index-based use of mViewList in the base class.
     */
    @Override
    protected void addAllViewToList() {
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
     * Every id here also appears in mViewList, so any clickable view is also listed.
     */
    @OnClick({R.id.text_ap_mute, R.id.text_ap_power, R.id.text_ap_speed, R.id.text_ap_mode,
            R.id.text_ap_auto, R.id.text_ap_ion, R.id.text_ap_schedule, R.id.text_ap_comfort})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
