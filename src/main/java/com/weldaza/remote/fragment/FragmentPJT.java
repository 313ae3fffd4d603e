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
 * Projector remote screen. Every button it binds is routed through the shared viewClickEvent, so
 * this class only declares which views exist and in what order they are registered.
 */
public class FragmentPJT extends BaseRemoteFragment {
    @BindView(R.id.text_pjt_play_or_pause)
    AppCompatImageView mTextPjtPlayOrPause;
    @BindView(R.id.text_pjt_up)
    AppCompatImageView mTextPjtUp;
    @BindView(R.id.text_pjt_down)
    AppCompatImageView mTextPjtDown;
    @BindView(R.id.text_pjt_right)
    AppCompatImageView mTextPjtRight;
    @BindView(R.id.text_pjt_left)
    AppCompatImageView mTextPjtLeft;
    @BindView(R.id.text_pjt_vol_add)
    AppCompatImageView mTextPjtVolAdd;
    @BindView(R.id.text_pjt_vol_sub)
    AppCompatImageView mTextPjtVolSub;
    @BindView(R.id.text_pjt_picture_in)
    AppCompatImageView mTextPjtPictureIn;
    @BindView(R.id.text_pjt_picture_out)
    AppCompatImageView mTextPjtPictureOut;
    @BindView(R.id.on_tv)
    AppCompatTextView mOnTv;
    @BindView(R.id.off_tv)
    AppCompatTextView mOffTv;
    @BindView(R.id.text_pjt_pause)
    AppCompatImageView mTextPjtPause;
    @BindView(R.id.text_pjt_play)
    AppCompatImageView mTextPjtPlay;

    private boolean isPower = false;
    private boolean isPause = true;

    /**
     * Registers each bound button in mViewList. It runs after binding, because a field still null
     * here would put a null entry in the list.
     */
    @Override
    protected void addAllViewToList() {
        // The order of these adds sets the order of mViewList. Keep it stable if the base class
        // relies on list positions.
        mViewList.add(mTextPjtPlayOrPause);
        mViewList.add(mTextPjtUp);
        mViewList.add(mTextPjtDown);
        mViewList.add(mTextPjtRight);
        mViewList.add(mTextPjtLeft);
        mViewList.add(mTextPjtVolAdd);
        mViewList.add(mTextPjtVolSub);
        mViewList.add(mTextPjtPictureIn);
        mViewList.add(mTextPjtPictureOut);
        mViewList.add(mOnTv);
        mViewList.add(mOffTv);
        mViewList.add(mTextPjtPause);
        mViewList.add(mTextPjtPlay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onBindView(inflater, container, R.layout.fragment_pjt_customize);
    }

    /**
     * All thirteen ids share one handler. Adding a button means adding its id here, a field above
     * and an entry in addAllViewToList.
     */
    @OnClick({R.id.text_pjt_play_or_pause, R.id.text_pjt_up, R.id.on_tv,
            R.id.off_tv, R.id.text_pjt_pause, R.id.text_pjt_play,
            R.id.text_pjt_down, R.id.text_pjt_right, R.id.text_pjt_left,
            R.id.text_pjt_vol_add, R.id.text_pjt_vol_sub,
            R.id.text_pjt_picture_in, R.id.text_pjt_picture_out})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
