package com.valvodor.switchbot.timerFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Audio remote page. Fixed transport and volume buttons are bound by id, and learned keys are
 * shown in a three-column grid. All of them are dispatched through onViewClicked.
 */
public class FragmentTimerAUDIO extends BaseRemoteTimerFragment {

    Unbinder unbinder;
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
    @BindView(R.id.pause_cmd_iv)
    AppCompatImageView mPauseCmdIv;
    @BindView(R.id.play_tv)
    AppCompatTextView mPlayTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        // Must precede addAllViewToList and any access to the bound views.
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Adapter item taps reuse onViewClicked. Their ids match no case, so their names come from
        // the tag lookup.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                }, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    /**
     * play_tv is clickable but not added to this list, and it is the only bound view left out.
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

    @Override
    public void onDestroyView() {
        // After unbind every @BindView field is null. Nothing may use them past this point.
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.text_audio_mute, R.id.text_audio_power, R.id.text_audio_vol_add, R.id.text_audio_vol_sub
            , R.id.text_audio_fast_back, R.id.text_audio_play_or_pause, R.id.text_audio_fast_forward
            , R.id.text_audio_up_song, R.id.text_audio_down_song, R.id.pause_cmd_iv, R.id.play_tv})
    public void onViewClicked(View view) {
        // Read before the switch because only the default branch needs it. The cast requires the
        // tag to be a String or null.
        String tag = (String) view.getTag();
        String buttonName;
        switch (view.getId()) {
            case R.id.text_audio_mute:
                buttonName = "Mute";
                break;
            case R.id.text_audio_power:
                buttonName = "Power";
                break;
            // play_tv and play_or_pause are different views that send "Play" and "Pause".
            case R.id.play_tv:
                buttonName = "Play";
                break;
            case R.id.text_audio_vol_add:
                buttonName = "Volume add";
                break;
            case R.id.text_audio_vol_sub:
                buttonName = "Volume sub";
                break;
            case R.id.text_audio_fast_back:
                buttonName = "Fast back";
                break;
            case R.id.text_audio_play_or_pause:
                buttonName = "Pause";
                break;
            case R.id.text_audio_fast_forward:
                buttonName = "Fast forward";
                break;
            case R.id.text_audio_up_song:
                buttonName = "Up song";
                break;
            case R.id.text_audio_down_song:
                buttonName = "Down song";
                break;
            // pause_cmd_iv has no case here, so its name also comes from the tag lookup under
            // mType, the same as adapter keys.
            default:
                buttonName = getKeyNameByKey(mType, tag);
                break;
        }
        viewClick(view, buttonName);
    }
}
