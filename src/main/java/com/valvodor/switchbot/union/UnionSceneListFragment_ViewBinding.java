package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Connects the seven bound fields of the fragment to views in the inflated layout. A view that is
 * missing or of the wrong type makes binding fail, with the field named in the message.
 */
public class UnionSceneListFragment_ViewBinding implements Unbinder {
  private UnionSceneListFragment target;

  public UnionSceneListFragment_ViewBinding(UnionSceneListFragment target, View source) {
    this.target = target;

    target.mEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'mEmptyLinearLayout'", RelativeLayout.class);
    target.mRecyclerViewManual = Utils.findRequiredViewAsType(source, R.id.recycler_view_manual, "field 'mRecyclerViewManual'", RecyclerView.class);
    target.mRecyclerViewAuto = Utils.findRequiredViewAsType(source, R.id.recycler_view_auto, "field 'mRecyclerViewAuto'", RecyclerView.class);
    target.mAddSceneBtn = Utils.findRequiredViewAsType(source, R.id.cv_add_scene_btn, "field 'mAddSceneBtn'", CardView.class);
    target.mManualTextView = Utils.findRequiredViewAsType(source, R.id.manual_text_view, "field 'mManualTextView'", AppCompatTextView.class);
    target.mAutoTextView = Utils.findRequiredViewAsType(source, R.id.auto_text_view, "field 'mAutoTextView'", AppCompatTextView.class);
    target.mNoNetworkDeviceText = Utils.findRequiredViewAsType(source, R.id.no_network_device_text, "field 'mNoNetworkDeviceText'", TextView.class);
  }

  @Override
  public void unbind() {
    UnionSceneListFragment target = this.target;
    // Unbinding twice throws an exception. The target is cleared first, so a second call always
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the view fields are null, so callbacks that arrive later must not use them.
    target.mEmptyLinearLayout = null;
    target.mRecyclerViewManual = null;
    target.mRecyclerViewAuto = null;
    target.mAddSceneBtn = null;
    target.mManualTextView = null;
    target.mAutoTextView = null;
    target.mNoNetworkDeviceText = null;
  }
}
