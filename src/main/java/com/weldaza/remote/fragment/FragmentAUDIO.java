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
 * Audio remote page; every button funnels into the shared viewClickEvent of the base class.
 */
public class FragmentAUDIO extends BaseRemoteFragment {

    @BindView(R.id.text_audio_mute)
    AppCompatImageView mTextAudioMute;
    @BindView(R.id.text_audio_power)
    AppCompatImageView mTextAudioPower;
    @BindView(R.id.text_audio_vol_add)
    AppCompatImageView mTextAudioVolAdd;
    @BindView(R.id.text_audio_vol_sub)
    AppCompatImageView mTextAudioVolSub;
    @BindView(R.id.text_audio_fast_back)
    AppCompatImageView mTextAudioFastBack;
    @BindView(R.id.text_audio_play_or_pause)
    AppCompatImageView mTextAudioPlayOrPause;
    @BindView(R.id.text_audio_fast_forward)
    AppCompatImageView mTextAudioFastForward;
    @BindView(R.id.play_tv)
    AppCompatTextView mPlayTv;
    @BindView(R.id.text_audio_up_song)
    AppCompatImageView mTextAudioUpSong;
    @BindView(R.id.text_audio_down_song)
    AppCompatImageView mTextAudioDownSong;
    private AppCompatImageView mPlay_or_pause;
    private AppCompatTextView play_tv;
    @BindView(R.id.pause_cmd_iv)
    AppCompatImageView mPauseCmdIv;


    /**
     * Nothing in this class reads or writes this flag.
     */
    private boolean isPause = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onBindView(inflater, container, R.layout.fragment_audio_customize);

    }


    /**
     * Views added here form the list the base class works over; mPlayTv is bound but left out, so
     * it is not in that list.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(mTextAudioMute);
        mViewList.add(mTextAudioPower);

        mViewList.add(mTextAudioVolAdd);
        mViewList.add(mTextAudioVolSub);

        mViewList.add(mTextAudioFastBack);
        mViewList.add(mTextAudioPlayOrPause);
        mViewList.add(mTextAudioFastForward);

        mViewList.add(mTextAudioUpSong);
        mViewList.add(mTextAudioDownSong);
        mViewList.add(mPauseCmdIv);
    }

    /**
     * The id list must match the listeners set in the generated binding; an id dropped from here
     * loses its tap handling.
     */
    @OnClick({R.id.text_audio_mute, R.id.text_audio_power, R.id.pause_cmd_iv,
            R.id.text_audio_vol_add, R.id.text_audio_vol_sub, R.id.text_audio_fast_back,
            R.id.text_audio_play_or_pause, R.id.text_audio_fast_forward, R.id.text_audio_up_song,
            R.id.text_audio_down_song})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
