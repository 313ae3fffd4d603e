package com.valvodor.switchbot.UI;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the single name view of the group title row.
 */
public class GroupTitleViewHolder_ViewBinding implements Unbinder {
  private GroupTitleViewHolder target;

  public GroupTitleViewHolder_ViewBinding(GroupTitleViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", AppCompatCheckedTextView.class);
  }

  @Override
  public void unbind() {
    GroupTitleViewHolder target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
  }
}
