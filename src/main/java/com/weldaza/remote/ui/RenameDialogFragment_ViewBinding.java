package com.weldaza.remote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.weldaza.remote.R;

/**
 * Fills the fragment's bound fields from the inflated view and clears them on unbind.
 */
public class RenameDialogFragment_ViewBinding implements Unbinder {
  private RenameDialogFragment target;

  @UiThread
  public RenameDialogFragment_ViewBinding(RenameDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or has a different type. Layout ids
    // and field types must match.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", AppCompatEditText.class);
    target.mRoomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'mRoomTv'", AppCompatTextView.class);
    target.mRoomFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.room_flex_box_layout, "field 'mRoomFlexBoxLayout'", FlexboxLayout.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", AppCompatTextView.class);
    target.mTypeFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.type_flex_box_layout, "field 'mTypeFlexBoxLayout'", FlexboxLayout.class);
    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'mIndexTv'", AppCompatTextView.class);
    target.mIndexFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.index_flex_box_layout, "field 'mIndexFlexBoxLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameDialogFragment target = this.target;
    // unbind is one-shot: target is set to null first, so a second call fails here instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mRoomTv = null;
    target.mRoomFlexBoxLayout = null;
    target.mTypeTv = null;
    target.mTypeFlexBoxLayout = null;
    target.mIndexTv = null;
    target.mIndexFlexBoxLayout = null;
  }
}
