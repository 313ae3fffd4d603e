package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaza.remote.R;

/**
 * Camera remote page with a single photo button.
 */
public class FragmentDC extends BaseRemoteFragment {
    @BindView(R.id.text_dc_photo)
    AppCompatTextView mTextDcPhoto;

    public FragmentDC() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onBindView(inflater, container, R.layout.fragment_dc_customize);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void addAllViewToList() {
        // The photo button is the only view handed to the base class list.
        mViewList.add(mTextDcPhoto);
    }

    /**
     * Tap handling is passed to the base class like every other remote page.
     */
    @OnClick(R.id.text_dc_photo)
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
