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
 * Last step of adding a device: it was added; the button reports code 5 (done) to the host.
 */
public class MeterStep2Fragment extends Fragment {
    private OnFragmentInteractionListener mListener;

    public static MeterStep2Fragment newInstance(String param1, String param2) {
        return new MeterStep2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meter_step2, container, false);
        // Code 5 tells the host that the add flow is finished.
        view.findViewById(R.id.button_layout).setOnClickListener(v -> mListener.onFragmentInteraction(5, ""));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws
        // ClassCastException.
        mListener = (OnFragmentInteractionListener) context;
    }
}
