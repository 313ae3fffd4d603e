package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Screen for a fan remote. The six fixed keys and the extra keys in the grid all end up in
 * viewClickEvent.
 */
public class FragmentFans extends BaseRemoteFragment {
    
    @BindView(R.id.text_fans_shake_head)
    AppCompatTextView mTextFansShakeHead;
    @BindView(R.id.text_fans_timer)
    AppCompatTextView mTextFansTimer;
    @BindView(R.id.rate_low_tv)
    AppCompatTextView mRateLowTv;
    @BindView(R.id.rate_middle_tv)
    AppCompatTextView mRateMiddleTv;
    @BindView(R.id.rate_high_tv)
    AppCompatTextView mRateHighTv;
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    private int mFansRate = 0;
    private int[] FANS_RATE_KEY = new int[]{39,41,43};
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onBindView inflates the layout, so any view lookups must come after this call.
        View view = onBindView(inflater, container, R.layout.fragment_fans_customize);
        mRecyclerView = view.findViewById(R.id.recycler_view);
    
        // The adapter starts with two empty lists. The first listener sends grid key taps through
        // the same path as the fixed keys. The second listener starts learning a new key.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
                new View.OnClickListener() {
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
        // The grid has three columns, so a row fills after every third added key.
        GridLayoutManager m = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(m);
        return view;
    }
    
    @Override
    protected void addAllViewToList() {
        mViewList.clear();
        mViewList.add(mPowerIv);
        mViewList.add(mTextFansShakeHead);
        mViewList.add(mTextFansTimer);
        mViewList.add(mRateLowTv);
        mViewList.add(mRateMiddleTv);
        mViewList.add(mRateHighTv);
    
    }
    
    
    /**
     * This is the one entry point for the six fixed keys, and the adapter's first listener also
     * calls it. Any ID added here must also be bound in the view binding.
     */
    @OnClick({R.id.power_iv, R.id.text_fans_shake_head, R.id.text_fans_timer, R.id.rate_low_tv, R.id.rate_middle_tv, R.id.rate_high_tv})
    public void onViewClicked(View view) {
    viewClickEvent(view);
    }
    
}
