package com.weldaza.remote.customizefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class FragmentFansCustomize extends BaseRemoteFragment {
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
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

    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans_customize, container, false);
        // The Unbinder is kept so onDestroyView can clear the view fields; calling bind again
        // without unbinding would replace it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind after the superclass has torn down the view; a second call throws because the
        // binding clears its target.
        unbinder.unbind();
    }

    @OnClick({R.id.power_iv, R.id.text_fans_shake_head, R.id.rate_low_tv, R.id.rate_middle_tv,
            R.id.rate_high_tv, R.id.text_fans_timer})
    public void onViewClicked(View view) {
        // The tag is read and cast to String but not used; a non-String tag would throw
        // ClassCastException here before the key is sent.
        String tag = (String) view.getTag();
        getKeyAndSend(view);
    }
}
