package com.valvodor.switchbot.timerFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Timer screen for a water heater remote: a tap on a key (or a learnt key in the grid) opens
 * TimerDelayActivity with that key's command; keys are named by their tag.
 */
public class FragmentTimerHW extends BaseRemoteTimerFragment {
    Unbinder unbinder;
    AppCompatImageView mPowerIv;
    AppCompatImageView mTextHwUp;
    AppCompatTextView mTextHwHc;
    AppCompatTextView mTextHwOk;
    AppCompatTextView mCenterTv;
    AppCompatImageView mTextHwDown;
    AppCompatTextView mTextHwTime;
    AppCompatTextView mTextHwSaveTemp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hw, container, false);
        // Binds the fields before addAllViewToList can read them. The unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The grid starts empty. Its key taps call the same onViewClicked as the fixed keys.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), this::onViewClicked, null);
        mRecyclerView.setAdapter(adapter);
        // Learnt keys are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    @Override
    protected void addAllViewToList() {
        mViewList.add(mPowerIv);
        mViewList.add(mTextHwUp);
        mViewList.add(mTextHwHc);
        mViewList.add(mTextHwOk);
        mViewList.add(mTextHwDown);
        mViewList.add(mTextHwTime);
        mViewList.add(mTextHwSaveTemp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, so this must stay the only unbind call.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        // The power key is matched by id. Every other key needs a String tag naming its key, or
        // the cast fails.
        String name = view.getId() == R.id.power_iv ? "Power" : getKeyNameByKey(mType, (String) view.getTag());
        viewClick(view, name);
    }
}
