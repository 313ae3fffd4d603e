package com.valvodor.switchbot.newMainUI.ui.dashboard.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.excutelog.https.SwipeRefreshView;

/**
 * Binds the list fragment's view fields to views in its inflated layout; unbind clears them so the
 * fragment does not hold views after its view is gone.
 */
public class UnionSceneListFragment_ViewBinding implements Unbinder {
  private UnionSceneListFragment target;

  public UnionSceneListFragment_ViewBinding(UnionSceneListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, so the layout
    // must contain all nine ids.
    target.mEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'mEmptyLinearLayout'", RelativeLayout.class);
    target.mRecyclerViewManual = Utils.findRequiredViewAsType(source, R.id.recycler_view_manual, "field 'mRecyclerViewManual'", RecyclerView.class);
    target.mRecyclerViewAuto = Utils.findRequiredViewAsType(source, R.id.recycler_view_auto, "field 'mRecyclerViewAuto'", RecyclerView.class);
    target.mAddSceneBtn = Utils.findRequiredViewAsType(source, R.id.cv_add_scene_btn, "field 'mAddSceneBtn'", CardView.class);
    target.mManualTextView = Utils.findRequiredViewAsType(source, R.id.manual_text_view, "field 'mManualTextView'", AppCompatTextView.class);
    target.mAutoTextView = Utils.findRequiredViewAsType(source, R.id.auto_text_view, "field 'mAutoTextView'", AppCompatTextView.class);
    target.mNoNetworkDeviceText = Utils.findRequiredViewAsType(source, R.id.no_network_device_text, "field 'mNoNetworkDeviceText'", TextView.class);
    target.no_account = Utils.findRequiredViewAsType(source, R.id.no_account, "field 'no_account'", RelativeLayout.class);
    target.list_info = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'list_info'", SwipeRefreshView.class);
  }

  @Override
  public void unbind() {
    UnionSceneListFragment target = this.target;
    // Unbinding twice is an error: the first call nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after the target reference is dropped, so later access to these views from
    // the fragment sees null.
    target.mEmptyLinearLayout = null;
    target.mRecyclerViewManual = null;
    target.mRecyclerViewAuto = null;
    target.mAddSceneBtn = null;
    target.mManualTextView = null;
    target.mAutoTextView = null;
    target.mNoNetworkDeviceText = null;
    target.no_account = null;
    target.list_info = null;
  }
}
