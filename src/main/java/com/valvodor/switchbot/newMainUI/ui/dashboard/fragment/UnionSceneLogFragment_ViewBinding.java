package com.valvodor.switchbot.newMainUI.ui.dashboard.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.excutelog.https.SwipeRefreshView;

/**
 * Binds the log fragment's list, refresh layout and no-data picture; onCreateView later reassigns
 * the first two from the same ids.
 */
public class UnionSceneLogFragment_ViewBinding implements Unbinder {
  private UnionSceneLogFragment target;

  public UnionSceneLogFragment_ViewBinding(UnionSceneLogFragment target, View source) {
    this.target = target;

    // Throws if any of these ids is missing or has another type in the layout.
    target.expand_listview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'expand_listview'", ExpandableListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshView.class);
    target.mNoDataPic = Utils.findRequiredViewAsType(source, R.id.no_data_pic, "field 'mNoDataPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    UnionSceneLogFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand_listview = null;
    target.mSwipeRefreshLayout = null;
    target.mNoDataPic = null;
  }
}
