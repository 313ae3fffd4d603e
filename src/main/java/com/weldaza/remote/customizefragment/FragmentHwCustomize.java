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
 * Remote screen bound to fragment_hw_customize: nine controls, each sending its key through
 * getKeyAndSend when clicked.
 */
public class FragmentHwCustomize extends BaseRemoteFragment {
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    /**
     * The up and down controls are image views while the rest are text views; the binding casts to
     * these exact types and throws on a mismatch.
     */
    @BindView(R.id.text_hw_up)
    AppCompatImageView mTextHwUp;
    @BindView(R.id.text_hw_hc)
    AppCompatTextView mTextHwHc;
    @BindView(R.id.text_hw_ok)
    AppCompatTextView mTextHwOk;
    @BindView(R.id.center_tv)
    AppCompatTextView mCenterTv;
    @BindView(R.id.text_hw_down)
    AppCompatImageView mTextHwDown;
    @BindView(R.id.text_hw_time)
    AppCompatTextView mTextHwTime;
    @BindView(R.id.text_hw_save_temp)
    AppCompatTextView mTextHwSaveTemp;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hw_customize, container, false);
        // Keep the Unbinder so the view references can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.power_iv, R.id.temp_tv, R.id.text_hw_up, R.id.text_hw_hc, R.id.text_hw_ok,
            R.id.center_tv, R.id.text_hw_down, R.id.text_hw_time, R.id.text_hw_save_temp})
    public void onViewClicked(View view) {
        // No per-id branching: the base class works out the key from the clicked view itself.
        getKeyAndSend(view);
    }
}
