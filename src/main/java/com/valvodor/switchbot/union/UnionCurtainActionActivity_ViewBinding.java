package com.valvodor.switchbot.union;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Copies each bound view from the layout into the activity's fields, and clears them again on
 * unbind.
 */
public class UnionCurtainActionActivity_ViewBinding implements Unbinder {
  private UnionCurtainActionActivity target;

  public UnionCurtainActionActivity_ViewBinding(UnionCurtainActionActivity target) {
    // An activity binds against its window's decor view, so every ID is looked up in the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public UnionCurtainActionActivity_ViewBinding(UnionCurtainActionActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of the wrong class throws at bind time
    // instead of leaving a null field.
    target.mSingleSeekbar = Utils.findRequiredViewAsType(source, R.id.single_seekbar, "field 'mSingleSeekbar'", AppCompatSeekBar.class);
    target.mLeftSeekbar = Utils.findRequiredViewAsType(source, R.id.left_seekbar, "field 'mLeftSeekbar'", AppCompatSeekBar.class);
    target.mRightSeekbar = Utils.findRequiredViewAsType(source, R.id.right_seekbar, "field 'mRightSeekbar'", AppCompatSeekBar.class);
    target.mCurrentMode = Utils.findRequiredViewAsType(source, R.id.current_mode, "field 'mCurrentMode'", AppCompatTextView.class);
    target.mCurrentModeIv = Utils.findRequiredViewAsType(source, R.id.current_mode_iv, "field 'mCurrentModeIv'", AppCompatImageView.class);
    target.mModeLineCl = Utils.findRequiredViewAsType(source, R.id.mode_line_cl, "field 'mModeLineCl'", ConstraintLayout.class);
    target.mProgressValue = Utils.findRequiredViewAsType(source, R.id.progress_value, "field 'mProgressValue'", AppCompatTextView.class);
    target.mSingleSeekbarCl = Utils.findRequiredViewAsType(source, R.id.single_seekbar_cl, "field 'mSingleSeekbarCl'", ConstraintLayout.class);
    target.mOpenTwoSideSeekbarCl = Utils.findRequiredViewAsType(source, R.id.open_two_side_seekbar_cl, "field 'mOpenTwoSideSeekbarCl'", ConstraintLayout.class);
    target.mModeLineTv = Utils.findRequiredViewAsType(source, R.id.mode_line_tv, "field 'mModeLineTv'", TextViewSettingItemView.class);
  }

  @Override
  public void unbind() {
    UnionCurtainActionActivity target = this.target;
    // A second unbind fails on purpose, because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mSingleSeekbar = null;
    target.mLeftSeekbar = null;
    target.mRightSeekbar = null;
    target.mCurrentMode = null;
    target.mCurrentModeIv = null;
    target.mModeLineCl = null;
    target.mProgressValue = null;
    target.mSingleSeekbarCl = null;
    target.mOpenTwoSideSeekbarCl = null;
    target.mModeLineTv = null;
  }
}
