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
 * DVD remote page; every button goes through the base class click handling.
 */
public class FragmentDVD extends BaseRemoteFragment {
    @BindView(R.id.text_dvd_mute)
    AppCompatImageView mTextDvdMute;
    @BindView(R.id.text_dvd_power)
    AppCompatImageView mTextDvdPower;
    @BindView(R.id.text_dvd_pause)
    AppCompatImageView mTextDvdPause;
    @BindView(R.id.text_dvd_vol_add)
    AppCompatImageView mTextDvdVolAdd;
    @BindView(R.id.text_dvd_fast_back)
    AppCompatImageView mTextDvdFastBack;
    @BindView(R.id.text_dvd_play_or_pause)
    AppCompatImageView mTextDvdPlayOrPause;
    @BindView(R.id.text_dvd_fast_forward)
    AppCompatImageView mTextDvdFastForward;
    @BindView(R.id.play_tv)
    AppCompatTextView mPlayTv;
    @BindView(R.id.text_dvd_up_song)
    AppCompatImageView mTextDvdUpSong;
    @BindView(R.id.text_dvd_down_song)
    AppCompatImageView mTextDvdDownSong;
    @BindView(R.id.text_dvd_oc)
    AppCompatTextView mTextDvdOc;

    /**
     * Nothing in this class reads or writes this flag.
     */
    private boolean isPause = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onBindView(inflater, container, R.layout.fragment_dvd_customize);
    }

    /**
     * Volume up and the play label are bound but left out of this list, so the base class does not
     * work over them.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(mTextDvdMute);
        mViewList.add(mTextDvdPower);
        mViewList.add(mTextDvdFastBack);
        mViewList.add(mTextDvdPlayOrPause);
        mViewList.add(mTextDvdFastForward);
        mViewList.add(mTextDvdUpSong);
        mViewList.add(mTextDvdDownSong);
        mViewList.add(mTextDvdOc);
        mViewList.add(mTextDvdPause);
    }

    /**
     * Volume up is still clickable even though it is absent from the view list.
     */
    @OnClick({R.id.text_dvd_mute, R.id.text_dvd_power, R.id.text_dvd_pause,
            R.id.text_dvd_vol_add, R.id.text_dvd_fast_back, R.id.text_dvd_play_or_pause,
            R.id.text_dvd_fast_forward, R.id.text_dvd_up_song, R.id.text_dvd_down_song,
            R.id.text_dvd_oc})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
