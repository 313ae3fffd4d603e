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
 * First step of adding a hub: how to put it into pairing mode. Next reports code 1 to the host.
 */
public class HubStep1Fragment extends Fragment {
    @BindView(R.id.step1_iv)
    AppCompatImageView mStep1Iv;
    @BindView(R.id.next_2_bt)
    AppCompatButton mNext2Bt;
    private Unbinder unbinder;
    private OnFragmentInteractionListener mListener;

    /**
     * Both parameters are ignored.
     */
    public static HubStep1Fragment newInstance(String param1, String param2) {
        return new HubStep1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hub_step1, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Code 1 asks the host for the next page. The empty string carries no data.
        mNext2Bt.setOnClickListener(v -> mListener.onFragmentInteraction(1, ""));
        return view;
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
        // Unbinding sets the bound views back to null once the view is gone.
        unbinder.unbind();
    }
}
