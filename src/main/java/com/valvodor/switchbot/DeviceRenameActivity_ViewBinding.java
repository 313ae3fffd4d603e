package com.valvodor.switchbot;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds the activity's annotated view fields to views in its layout and clears them again on
 * unbind.
 */
public class DeviceRenameActivity_ViewBinding implements Unbinder {
  private DeviceRenameActivity target;

  public DeviceRenameActivity_ViewBinding(DeviceRenameActivity target) {
    // Without an explicit root, views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceRenameActivity_ViewBinding(DeviceRenameActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the field
    // in the error.
    target.mToolbarTitleTv =
        Utils.findRequiredViewAsType(source, R.id.about_toolbar_title, "field 'mToolbarTitleTv'",
            AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_Hublist, "field 'mToolbar'",
        Toolbar.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'",
        AppCompatEditText.class);
    target.mRoomTv =
        Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'mRoomTv'", AppCompatTextView.class);
    target.mRoomFlexBoxLayout =
        Utils.findRequiredViewAsType(source, R.id.room_flex_box_layout, "field 'mRoomFlexBoxLayout'",
            FlexboxLayout.class);
    target.mTypeTv =
        Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", AppCompatTextView.class);
    target.mTypeFlexBoxLayout =
        Utils.findRequiredViewAsType(source, R.id.type_flex_box_layout, "field 'mTypeFlexBoxLayout'",
            FlexboxLayout.class);
    target.mIndexTv =
        Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'mIndexTv'", AppCompatTextView.class);
    target.mIndexFlexBoxLayout =
        Utils.findRequiredViewAsType(source, R.id.index_flex_box_layout, "field 'mIndexFlexBoxLayout'",
            FlexboxLayout.class);
    target.mDesTv =
        Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", AppCompatTextView.class);
  }

  @Override public void unbind() {
    DeviceRenameActivity target = this.target;
    // Unbinding is allowed once; a second call throws because the target reference is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mToolbarTitleTv = null;
    target.mToolbar = null;
    target.mNameEt = null;
    target.mRoomTv = null;
    target.mRoomFlexBoxLayout = null;
    target.mTypeTv = null;
    target.mTypeFlexBoxLayout = null;
    target.mIndexTv = null;
    target.mIndexFlexBoxLayout = null;
    target.mDesTv = null;
  }
}
