package com.valvodor.switchbot.wodevice.bot;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the views of BotCustomizeActionFragment to its fields; unbind clears them once.
 */
public class BotCustomizeActionFragment_ViewBinding implements Unbinder {
  private BotCustomizeActionFragment target;

  /**
   * Each view must exist with the stated type. Otherwise findRequiredViewAsType throws and names
   * the field.
   */
  public BotCustomizeActionFragment_ViewBinding(final BotCustomizeActionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mNewStepBtn = Utils.findRequiredViewAsType(source, R.id.new_step_btn, "field 'mNewStepBtn'", LinearLayout.class);
    target.mTestBtn = Utils.findRequiredViewAsType(source, R.id.test_btn, "field 'mTestBtn'", AppCompatButton.class);
    target.mStopTestBtn = Utils.findRequiredViewAsType(source, R.id.stop_test_btn, "field 'mStopTestBtn'", AppCompatButton.class);
    target.mAnnotationIv = Utils.findRequiredViewAsType(source, R.id.annotation_iv, "field 'mAnnotationIv'", AppCompatImageView.class);
    target.mDescIv = Utils.findRequiredViewAsType(source, R.id.desc_iv, "field 'mDescIv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BotCustomizeActionFragment target = this.target;
    // Unbind works once. target is cleared before the fields, so a second call throws without
    // touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment lets go of its views once its view is destroyed.
    target.mRecyclerView = null;
    target.mNestedScrollView = null;
    target.mNewStepBtn = null;
    target.mTestBtn = null;
    target.mStopTestBtn = null;
    target.mAnnotationIv = null;
    target.mDescIv = null;
  }
}
