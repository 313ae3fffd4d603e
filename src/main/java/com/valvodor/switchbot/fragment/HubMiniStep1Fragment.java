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

/**
 * First step of adding a Hub Mini: how to put it into pairing mode. The button reports code 1
 * (next page) to the host.
 */
public class HubMiniStep1Fragment extends Fragment {
    @BindView(R.id.step1_iv)
    AppCompatImageView mStep1Iv;
    @BindView(R.id.button_layout)
    ConstraintLayout mButtonLayout;
    private Unbinder unbinder;
    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hub_mini_step1, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Code 1 asks the host for the next page. The empty string carries no data.
        mButtonLayout.setOnClickListener(v -> mListener.onFragmentInteraction(1, ""));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; otherwise this cast
        // throws ClassCastException.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views back to null, so the fragment holds none after its view
        // is gone.
        unbinder.unbind();
    }
}
