package com.valvodor.switchbot.wodevice.curtain.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class CurtainUserGuideRomanSelectActivity_ViewBinding implements Unbinder {
  private CurtainUserGuideRomanSelectActivity target;

  @UiThread
  public CurtainUserGuideRomanSelectActivity_ViewBinding(
      CurtainUserGuideRomanSelectActivity target) {
    // With no source given, views are looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainUserGuideRomanSelectActivity_ViewBinding(
      CurtainUserGuideRomanSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of the wrong class, so the
    // layout must have both views.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainUserGuideRomanSelectActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
