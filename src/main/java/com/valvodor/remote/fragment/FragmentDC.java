package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Remote screen for a DC device type; its only fixed button is mTextDcPhoto, and extra keys are
 * shown in a three-column grid.
 */
public class FragmentDC extends BaseRemoteFragment {

  @BindView(R.id.text_dc_photo)
  AppCompatTextView mTextDcPhoto;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = onBindView(inflater, container, R.layout.fragment_dc_customize);
    mRecyclerView = view.findViewById(R.id.recycler_view);
    // The adapter starts with empty lists; its first listener handles key taps like fixed buttons,
    // the second starts learning a new key with empty arguments.
    adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onViewClicked(v);
      }
    }, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendStudyKey("","", "text");
      }
    });
    mRecyclerView.setAdapter(adapter);
    // Three columns per row in the extra-key grid.
    mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  protected void addAllViewToList() {
    // Clearing first keeps repeated calls from adding duplicate entries.
    mViewList.clear();
    mViewList.add(mTextDcPhoto);
  }

  @OnClick(R.id.text_dc_photo)
  public void onViewClicked(View view) {
        viewClickEvent(view);
  }
}
