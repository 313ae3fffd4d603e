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
 * Remote screen for a DVD device: fixed transport, volume and power buttons, plus learned keys in
 * a three-column grid.
 */
public class FragmentDVD extends BaseRemoteFragment {
  private boolean isPause = false;
  @BindView(R.id.text_dvd_mute)
  AppCompatImageView mTextDvdMute;
  @BindView(R.id.text_dvd_power)
  AppCompatImageView mTextDvdPower;
  @BindView(R.id.text_dvd_vol_add)
  AppCompatImageView mTextDvdVolAdd;
  @BindView(R.id.text_dvd_fast_back)
  AppCompatImageView mTextDvdFastBack;
  @BindView(R.id.text_dvd_play_or_pause)
  AppCompatImageView mTextDvdPlayOrPause;
  @BindView(R.id.text_dvd_fast_forward)
  AppCompatImageView mTextDvdFastForward;
  @BindView(R.id.text_dvd_up_song)
  AppCompatImageView mTextDvdUpSong;
  @BindView(R.id.text_dvd_down_song)
  AppCompatImageView mTextDvdDownSong;
  @BindView(R.id.text_dvd_oc)
  AppCompatTextView mTextDvdOc;
  @BindView(R.id.play_tv)
  AppCompatTextView mPlayTv;
  @BindView(R.id.text_dvd_pause)
  AppCompatImageView mTextDvdPause;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = onBindView(inflater, container, R.layout.fragment_dvd_customize);
    mRecyclerView = view.findViewById(R.id.recycler_view);
    // Both adapter lists start empty; grid taps go through onViewClicked like the fixed buttons,
    // and the add action calls sendStudyKey with empty values.
    adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onViewClicked(v);
        }
      }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          sendStudyKey("","", "text");
        }
      });
      mRecyclerView.setAdapter(adapter);
      // Three columns per row in the extra-key grid.
      mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
    return view;
  }

  @Override
  protected void addAllViewToList() {
    // Cleared before filling so repeated calls do not duplicate entries.
    mViewList.clear();
    // mTextDvdVolAdd and mPlayTv are not added, so whatever the base class does with mViewList
    // skips them.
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
   * Each id listed here gets a click listener in FragmentDVD_ViewBinding; mPlayTv is not listed
   * and gets none.
   */
  @OnClick({R.id.text_dvd_mute, R.id.text_dvd_power, R.id.text_dvd_fast_back, R.id.text_dvd_down_song,
          R.id.text_dvd_pause, R.id.text_dvd_play_or_pause, R.id.text_dvd_vol_add, R.id.text_dvd_fast_forward,
          R.id.text_dvd_oc, R.id.text_dvd_up_song})
  public void onViewClicked(View view) {
      viewClickEvent(view);
  }
}
