package com.valvodor.remote.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodor.switchbot.R;

/**
 * Fills the fragment's annotated view fields from the inflated layout and clears them on unbind.
 */
public class RenameDialogFragment_ViewBinding implements Unbinder {
  private RenameDialogFragment target;

  @UiThread
  public RenameDialogFragment_ViewBinding(RenameDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", AppCompatEditText.class);
    target.mRoomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'mRoomTv'", AppCompatTextView.class);
    target.mRoomFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.room_flex_box_layout, "field 'mRoomFlexBoxLayout'", FlexboxLayout.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", AppCompatTextView.class);
    target.mTypeFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.type_flex_box_layout, "field 'mTypeFlexBoxLayout'", FlexboxLayout.class);
    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'mIndexTv'", AppCompatTextView.class);
    target.mIndexFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.index_flex_box_layout, "field 'mIndexFlexBoxLayout'", FlexboxLayout.class);
    target.mNameErrorTv = Utils.findRequiredViewAsType(source, R.id.name_error_tv, "field 'mNameErrorTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameDialogFragment target = this.target;
    // Unbinding twice is treated as an error so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops view references after the view is destroyed; code that runs later
    // must null-check them.
    target.mNameEt = null;
    target.mRoomTv = null;
    target.mRoomFlexBoxLayout = null;
    target.mTypeTv = null;
    target.mTypeFlexBoxLayout = null;
    target.mIndexTv = null;
    target.mIndexFlexBoxLayout = null;
    target.mNameErrorTv = null;
  }
}
