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
 * Screen for a remote of the type named HW. Seven fixed keys and a grid of extra keys all go
 * through viewClickEvent.
 */
public class FragmentHW extends BaseRemoteFragment {
    
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.text_hw_up)
    AppCompatImageView mTextHwUp;
    @BindView(R.id.text_hw_hc)
    AppCompatTextView mTextHwHc;
    @BindView(R.id.text_hw_ok)
    AppCompatTextView mTextHwOk;
    @BindView(R.id.text_hw_down)
    AppCompatImageView mTextHwDown;
    @BindView(R.id.text_hw_time)
    AppCompatTextView mTextHwTime;
    @BindView(R.id.text_hw_save_temp)
    AppCompatTextView mTextHwSaveTemp;
    
    /**
     * The temperature and center text views are only shown, not clicked. They are missing from the
     * click list and from mViewList.
     */
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    @BindView(R.id.center_tv)
    AppCompatTextView mCenterTv;
    
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before mRecyclerView can be looked up in it.
        View view = onBindView(inflater, container, R.layout.fragment_hw_customize);
        mRecyclerView = view.findViewById(R.id.recycler_view);
    
        // The first listener sends grid key taps through the same handler as the fixed keys. The
        // second listener starts learning a new key. Both lists start empty.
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
        // Lays out the grid keys in three columns.
        GridLayoutManager m = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(m);
        return view;
    }
    
    @Override
    protected void addAllViewToList() {
        mViewList.clear();
        mViewList.add(mPowerIv);
        mViewList.add(mTextHwUp);
        mViewList.add(mTextHwHc);
        mViewList.add(mTextHwOk);
        mViewList.add(mTextHwDown);
        mViewList.add(mTextHwTime);
        mViewList.add(mTextHwSaveTemp);

    }
    
    
    /**
     * Every ID here must have a matching findRequiredView plus listener in FragmentHW_ViewBinding,
     * or taps on it will never arrive.
     */
    @OnClick({R.id.power_iv, R.id.text_hw_up, R.id.text_hw_hc, R.id.text_hw_ok, R.id.text_hw_down, R.id.text_hw_time, R.id.text_hw_save_temp})
    public void onViewClicked(View view) {
    viewClickEvent(view);
    }
}
