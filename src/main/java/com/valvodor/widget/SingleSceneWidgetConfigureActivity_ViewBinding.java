package com.valvodor.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class SingleSceneWidgetConfigureActivity_ViewBinding implements Unbinder {
  private SingleSceneWidgetConfigureActivity target;

  @UiThread
  public SingleSceneWidgetConfigureActivity_ViewBinding(
      SingleSceneWidgetConfigureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSceneWidgetConfigureActivity_ViewBinding(SingleSceneWidgetConfigureActivity target,
      View source) {
    this.target = target;

    // Throws if a required view is missing or has the wrong type, so the layout must contain all
    // three ids.
    target.mWidgetSceneRecyclerView = Utils.findRequiredViewAsType(source, R.id.widget_scene_recycler_view, "field 'mWidgetSceneRecyclerView'", RecyclerView.class);
    target.mEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'mEmptyLinearLayout'", LinearLayout.class);
    target.mSceneCardView = Utils.findRequiredViewAsType(source, R.id.scene_card_view, "field 'mSceneCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSceneWidgetConfigureActivity target = this.target;
    // unbind may run only once; a second call is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWidgetSceneRecyclerView = null;
    target.mEmptyLinearLayout = null;
    target.mSceneCardView = null;
  }
}
