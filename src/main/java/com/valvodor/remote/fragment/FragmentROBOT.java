package com.valvodor.remote.fragment;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.switchbot.R;

/**
 * Robot remote screen. Like the other remotes, it funnels all clicks into the base class's
 * viewClickEvent.
 */
public class FragmentROBOT extends BaseRemoteFragment {

    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.on_tv)
    AppCompatTextView mOnTv;
    @BindView(R.id.off_tv)
    AppCompatTextView mOffTv;
    @BindView(R.id.text_robot_up)
    AppCompatImageView mTextRobotUp;
    @BindView(R.id.text_robot_down)
    AppCompatImageView mTextRobotDown;
    @BindView(R.id.text_robot_right)
    AppCompatImageView mTextRobotRight;
    @BindView(R.id.text_robot_left)
    AppCompatImageView mTextRobotLeft;
    @BindView(R.id.text_robot_hc)
    AppCompatTextView mTextRobotHc;
    @BindView(R.id.text_robot_yy)
    AppCompatTextView mTextRobotYy;

    private boolean isPowerOn = false;

    /**
     * Adds the nine bound views to mViewList, with power first, then direction, the two text
     * buttons, and on/off. This runs only after binding has filled the fields.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(mPowerIv);
        mViewList.add(mTextRobotUp);
        mViewList.add(mTextRobotDown);
        mViewList.add(mTextRobotRight);
        mViewList.add(mTextRobotLeft);
        mViewList.add(mTextRobotHc);
        mViewList.add(mTextRobotYy);
        mViewList.add(mOnTv);
        mViewList.add(mOffTv);
    }

    /**
     * The fragment_robot_customize layout must contain all nine ids bound below. A missing one
     * throws during binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onBindView(inflater, container, R.layout.fragment_robot_customize);
    }

    /**
     * One handler covers every robot button. Keep this id set, the fields and addAllViewToList in
     * step.
     */
    @OnClick({R.id.power_iv, R.id.text_robot_up,
            R.id.text_robot_yy, R.id.on_tv,
            R.id.text_robot_down, R.id.text_robot_right,
            R.id.text_robot_left, R.id.text_robot_hc,
            R.id.off_tv})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
