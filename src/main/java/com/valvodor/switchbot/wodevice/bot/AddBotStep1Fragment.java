package com.valvodor.switchbot.wodevice.bot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;

/**
 * First page of an add flow: a picture and a hint of what to do with the device while the host
 * scans. The progress bar shows while scanning; when a scan ends without a result the button
 * scans again (9002 to the host).
 */
public class AddBotStep1Fragment extends Fragment {

    ConstraintLayout mButtonLayout;
    MaterialProgressBar mProgressBar;
    AppCompatImageView mStep1Iv;
    AppCompatTextView mText2TitleTv;
    AppCompatTextView mText2Tv;
    AppCompatTextView mNext2Bt;
    private Unbinder unbinder;
    private OnFragmentInteractionListener mListener;
    private boolean mScanning;

    /**
     * textRes and imageRes are resource IDs for the hint text and the picture.
     */
    public static AddBotStep1Fragment newInstance(int textRes, int imageRes) {
        AddBotStep1Fragment fragment = new AddBotStep1Fragment();
        Bundle args = new Bundle();
        args.putInt("text", textRes);
        args.putInt("image", imageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_bot_step1, container, false);
        unbinder = ButterKnife.bind(this, view);
        mText2Tv.setText(getArguments().getInt("text"));
        mStep1Iv.setImageResource(getArguments().getInt("image"));
        // 9002 asks the host to scan again. The button only shows while no scan runs.
        mNext2Bt.setOnClickListener(v -> mListener.onFragmentInteraction(9002, ""));
        // Applies any scan state the host set before this view existed.
        updateScanState(mScanning);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws
        // ClassCastException.
        mListener = (OnFragmentInteractionListener) context;
    }

    /**
     * The host may call this at any time. The state is always stored, but it is drawn only while
     * the views are bound; onCreateView applies it later.
     */
    public void updateScanState(boolean scanning) {
        mScanning = scanning;
        if (mProgressBar == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps each view's space, so the page does not shift between
        // states.
        mProgressBar.setVisibility(scanning ? View.VISIBLE : View.INVISIBLE);
        mButtonLayout.setVisibility(scanning ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
