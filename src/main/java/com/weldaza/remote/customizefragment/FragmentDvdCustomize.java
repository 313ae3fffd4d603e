package com.weldaza.remote.customizefragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weldaza.remote.R;
import com.weldaza.remote.fragment.BaseRemoteFragment;

/**
 * DVD remote layout; every button tap goes through getKeyAndSend, so each bound view needs a
 * numeric tag in fragment_dvd_customize.
 */
public class FragmentDvdCustomize extends BaseRemoteFragment {
    Unbinder unbinder;
    @BindView(R.id.text_dvd_mute)
    AppCompatImageView mTextDvdMute;
    @BindView(R.id.text_dvd_power)
    AppCompatImageView mTextDvdPower;
    @BindView(R.id.volume_dvd)
    AppCompatTextView mVolumeDvd;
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
    @BindView(R.id.text_dvd_pause)
    AppCompatImageView mPauseTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dvd_customize, container, false);
        // The Unbinder is kept so onDestroyView can release the view references and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here keeps the fragment from holding views after its view is destroyed;
        // calling it twice throws.
        unbinder.unbind();
    }


    /**
     * All twelve ids share one handler; the tapped view tells which key is meant, not which id
     * fired.
     */
    @OnClick({R.id.text_dvd_mute, R.id.text_dvd_power, R.id.volume_dvd, R.id.text_dvd_pause,
            R.id.text_dvd_vol_add, R.id.text_dvd_fast_back, R.id.text_dvd_play_or_pause,
            R.id.text_dvd_fast_forward, R.id.play_tv, R.id.text_dvd_up_song,
            R.id.text_dvd_down_song, R.id.text_dvd_oc})
    public void onViewClicked(View view) {
        getKeyAndSend(view);
    }


}
