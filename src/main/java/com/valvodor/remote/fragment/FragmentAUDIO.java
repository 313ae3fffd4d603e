package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Audio remote screen. The same pattern is used: fixed keys plus a three-column grid of extra
 * keys.
 */
public class FragmentAUDIO extends BaseRemoteFragment {
    private AppCompatTextView play_tv;
    private AppCompatImageView mPlay_or_pause;
    /**
     * play_tv, mPlay_or_pause and isPause are never read or written in this class.
     */
    private boolean isPause = false;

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
    @BindView(R.id.text_audio_up_song)
    AppCompatImageView mTextAudioUpSong;
    @BindView(R.id.text_audio_down_song)
    AppCompatImageView mTextAudioDownSong;
    /**
     * mPlayTv is bound but never added to mViewList and is not in the click list, so it only
     * displays.
     */
    @BindView(R.id.play_tv)
    AppCompatTextView mPlayTv;
    @BindView(R.id.pause_cmd_iv)
    AppCompatImageView mPauseCmdIv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = onBindView(inflater, container, R.layout.fragment_audio_customize);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // The second callback sends a study key with empty first and second arguments and "text"
        // as the third, the same as on the purifier screen.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStudyKey("", "", "text");
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        return rootView;
    }

    /**
     * The list is cleared first so rebinding never adds a view twice. Its order is the order of
     * the declared fixed keys, with mPauseCmdIv at the end.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.clear();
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
     * The last entry is a raw resource number rather than a named R.id. It is bound to the same
     * handler as the named keys.
     */
    @OnClick({R.id.text_audio_mute, R.id.text_audio_power, R.id.text_audio_vol_add, R.id.text_audio_vol_sub, R.id.text_audio_fast_back, R.id.text_audio_play_or_pause, R.id.text_audio_fast_forward, R.id.text_audio_up_song, R.id.text_audio_down_song, 2131363213})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
