package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Projector remote screen; like the other remotes, every fixed key goes through viewClickEvent.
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
    @BindView(R.id.off_tv)
    AppCompatTextView mOffTv;
    @BindView(R.id.on_tv)
    AppCompatTextView mOnTv;
    @BindView(R.id.text_pjt_pause)
    AppCompatImageView mTextPjtPause;
    @BindView(R.id.text_pjt_play)
    AppCompatImageView mTextPjtPlay;
    /**
     * Both flags are only set here, so they keep these start values.
     */
    private boolean isPower = false;
    private boolean isPause = true;


    @Override
    protected void addAllViewToList() {
        // Clearing first prevents duplicates when the list is rebuilt for a new view.
        mViewList.clear();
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
        View v = onBindView(inflater, container, R.layout.fragment_pjt_customize);
        mRecyclerView = v.findViewById(R.id.recycler_view);

        // Extra-key clicks share onViewClicked with the fixed keys; the second listener starts key
        // learning.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(),new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStudyKey("","","text");
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Extra keys show three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return v;
    }

    /**
     * Each id must have a matching bound field; play, pause and play-or-pause are separate keys.
     */
    @OnClick({R.id.text_pjt_play_or_pause, R.id.text_pjt_up,
            R.id.text_pjt_down, R.id.text_pjt_right,
            R.id.text_pjt_left, R.id.text_pjt_vol_add,
            R.id.text_pjt_vol_sub, R.id.text_pjt_picture_in, R.id.text_pjt_picture_out, R.id.on_tv, R.id.off_tv, R.id.text_pjt_pause, R.id.text_pjt_play})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }

}
