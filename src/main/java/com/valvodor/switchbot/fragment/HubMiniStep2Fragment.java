package com.valvodor.switchbot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Scan step of adding a Hub Mini: the button reports code 2 (start the BLE scan) to the host; the
 * progress bar runs while the host scans.
 */
public class HubMiniStep2Fragment extends Fragment {
    @BindView(R.id.step1_iv)
    AppCompatImageView mStep1Iv;
    @BindView(R.id.button_layout)
    ConstraintLayout mButtonLayout;
    @BindView(R.id.progress_bar)
    MaterialProgressBar mProgressBar;
    private Unbinder unbinder;
    private OnFragmentInteractionListener mListener;

    /**
     * Both parameters are ignored.
     */
    public static HubMiniStep2Fragment newInstance(String param1, String param2) {
        return new HubMiniStep2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hub_mini_step2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hidden until the host reports a scan through updateScanState.
        mProgressBar.setVisibility(View.GONE);
        mButtonLayout.setOnClickListener(v -> mListener.onFragmentInteraction(2, ""));
        return view;
    }

    /** May come before the view exists or after it is gone; then there is nothing to show. */
    public void updateScanState(boolean scanning) {
        // After unbind, or before onCreateView, the bound views are null.
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setVisibility(scanning ? View.VISIBLE : View.GONE);
        // The button is disabled while scanning, so a tap cannot start a second scan.
        mButtonLayout.setEnabled(!scanning);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or this cast throws
        // ClassCastException.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, which is what the check in updateScanState relies on.
        unbinder.unbind();
    }
}
