package com.valvodor.switchbot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;

/**
 * Scan step of adding a hub: the button reports code 2 (start the BLE scan) to the host, which
 * shows the scan through updateScanState.
 */
public class HubStep2Fragment extends Fragment {
    @BindView(R.id.step2_iv)
    AppCompatImageView mStep2Iv;
    @BindView(R.id.scan_2_bt)
    AppCompatButton mScan2Bt;
    private Unbinder unbinder;
    private OnFragmentInteractionListener mListener;
    private CharSequence mScanText;

    /**
     * Both parameters are ignored.
     */
    public static HubStep2Fragment newInstance(String param1, String param2) {
        return new HubStep2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hub_step2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Keeps the button's text from the layout so it can be restored after a scan.
        mScanText = mScan2Bt.getText();
        mScan2Bt.setOnClickListener(v -> mListener.onFragmentInteraction(2, ""));
        return view;
    }

    /** May come before the view exists or after it is gone; then there is nothing to show. */
    public void updateScanState(boolean scanning) {
        // After unbind, or before onCreateView, mScan2Bt is null.
        if (mScan2Bt == null) {
            return;
        }
        // Disabled while scanning, so a tap cannot start a second scan.
        mScan2Bt.setEnabled(!scanning);
        mScan2Bt.setText(scanning ? getString(R.string.scanning) : mScanText);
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
        unbinder.unbind();
    }
}
