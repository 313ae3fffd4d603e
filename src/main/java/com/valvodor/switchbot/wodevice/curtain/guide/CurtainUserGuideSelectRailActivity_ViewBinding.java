package com.valvodor.switchbot.wodevice.curtain.guide;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the toolbar title and recycler view for the rail list, and clears them on unbind.
 */
public class CurtainUserGuideSelectRailActivity_ViewBinding implements Unbinder {
  private CurtainUserGuideSelectRailActivity target;

  public CurtainUserGuideSelectRailActivity_ViewBinding(CurtainUserGuideSelectRailActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CurtainUserGuideSelectRailActivity_ViewBinding(CurtainUserGuideSelectRailActivity target,
      View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurtainUserGuideSelectRailActivity target = this.target;
    // Calling unbind again on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
