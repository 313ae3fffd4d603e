package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.excutelog.https.SwipeRefreshView;

public class UnionSceneLogFragment_ViewBinding implements Unbinder {
  private UnionSceneLogFragment target;

  public UnionSceneLogFragment_ViewBinding(UnionSceneLogFragment target, View source) {
    this.target = target;

    target.expand_listview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'expand_listview'", ExpandableListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshView.class);
    target.mNoDataPic = Utils.findRequiredViewAsType(source, R.id.no_data_pic, "field 'mNoDataPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    UnionSceneLogFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand_listview = null;
    target.mSwipeRefreshLayout = null;
    target.mNoDataPic = null;
  }
}
