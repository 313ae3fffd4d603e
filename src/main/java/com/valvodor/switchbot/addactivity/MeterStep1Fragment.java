package com.valvodor.switchbot.addactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;

/**
 * Scan step of adding a BLE device: how to wake it, and a button that reports code 1 (start the
 * BLE scan) to the host; the progress bar runs while the host scans.
 */
public class MeterStep1Fragment extends Fragment {
    private View mButtonLayout;
    private View mProgressBar;
    private OnFragmentInteractionListener mListener;

    public static MeterStep1Fragment newInstance(String param1, String param2) {
        return new MeterStep1Fragment();
    }

    /**
     * Subclasses swap the layout. Any layout used here must contain button_layout and
     * progress_bar, or onCreateView fails on the null views.
     */
    protected int getLayoutId() {
        return R.layout.fragment_meter_step1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mButtonLayout = view.findViewById(R.id.button_layout);
        mProgressBar = view.findViewById(R.id.progress_bar);
        // The progress bar stays hidden until the host reports a scan through updateScanState.
        mProgressBar.setVisibility(View.GONE);
        mButtonLayout.setOnClickListener(v -> mListener.onFragmentInteraction(1, ""));
        return view;
    }

    /** May come before the view exists or after it is gone; then there is nothing to show. */
    public void updateScanState(boolean scanning) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setVisibility(scanning ? View.VISIBLE : View.GONE);
        mButtonLayout.setEnabled(!scanning);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws
        // ClassCastException.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These are cleared so that a late updateScanState returns instead of touching views that
        // are gone.
        mButtonLayout = null;
        mProgressBar = null;
    }
}
