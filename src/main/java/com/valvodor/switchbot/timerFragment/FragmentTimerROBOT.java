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
 * Timer screen for a ROBOT remote; fixed buttons map to named commands and grid keys are named by
 * tag lookup.
 */
public class FragmentTimerROBOT extends BaseRemoteTimerFragment {
    Unbinder unbinder;
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.text_robot_up)
    AppCompatImageView mTextRobotUp;
    @BindView(R.id.text_robot_down)
    AppCompatImageView mTextRobotDown;
    @BindView(R.id.text_robot_right)
    AppCompatImageView mTextRobotRight;
    @BindView(R.id.text_robot_left)
    AppCompatImageView mTextRobotLeft;
    @BindView(R.id.text_robot_hc)
    AppCompatTextView mTextRobotHc;
    @BindView(R.id.text_robot_yy)
    AppCompatTextView mTextRobotYy;
    @BindView(R.id.on_tv)
    AppCompatTextView mOnTv;
    @BindView(R.id.off_tv)
    AppCompatTextView mOffTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_robot, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // The key grid is not a ButterKnife field, so it is found by hand after binding.
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        // Grid key clicks reuse onViewClicked and reach the default branch, so their names come
        // from their tags.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        },null);
        mRecyclerView.setAdapter(adapter);
        // Three columns per row for the extra keys.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return inflate;
    }

    @Override
    protected void addAllViewToList() {
        // All nine bound controls go into the base class's view list, power first.
        mViewList.add(mPowerIv);
        mViewList.add(mTextRobotUp);
        mViewList.add(mTextRobotDown);
        mViewList.add(mTextRobotRight);
        mViewList.add(mTextRobotLeft);
        mViewList.add(mTextRobotHc);
        mViewList.add(mTextRobotYy);
        mViewList.add(mOnTv);
        mViewList.add(mOffTv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow super.onDestroyView; the bound fields are null afterwards.
        unbinder.unbind();
    }

    @OnClick({R.id.power_iv, R.id.text_robot_up, R.id.text_robot_down, R.id.text_robot_right, R.id.text_robot_left, R.id.text_robot_hc, R.id.text_robot_yy, R.id.on_tv, R.id.off_tv})
    public void onViewClicked(View view) {
        // A non-String tag throws ClassCastException here; a null tag only matters in the default
        // branch.
        String key = (String) view.getTag();
        // Power, on and off keep this default, so all three send the same name.
        String name = "Power";
        switch (view.getId()) {
            case R.id.text_robot_up:
                name ="Up";
                break;
            case R.id.text_robot_down:
                name ="Down";
                break;
            case R.id.text_robot_right:
                name ="Right";
                break;
            case R.id.text_robot_left:
                name ="Left";
                break;
            case R.id.text_robot_hc:
                name ="Recharge";
                break;
            case R.id.text_robot_yy:
                name ="Schedule";
                break;
            case R.id.power_iv:
            case R.id.on_tv:
            case R.id.off_tv:
                break;
            // Only views outside the @OnClick ids, such as grid keys, reach this lookup.
            default:
                name = getKeyNameByKey(mType, key);
        }
        viewClick(view,name);
    }
}
