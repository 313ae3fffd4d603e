package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds each annotated field to the view with the matching id. Each lookup is required, so a
 * layout without one of these ids fails when binding.
 */
public class UnionEventSettingActivity_ViewBinding implements Unbinder {
  private UnionEventSettingActivity target;

  @UiThread
  public UnionEventSettingActivity_ViewBinding(UnionEventSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionEventSettingActivity_ViewBinding(UnionEventSettingActivity target, View source) {
    this.target = target;

    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.mUnionGeneralConditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.union_general_condition_recycler_view, "field 'mUnionGeneralConditionRecyclerView'", RecyclerView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
    target.mUnionDeviceConditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.union_device_condition_recycler_view, "field 'mUnionDeviceConditionRecyclerView'", RecyclerView.class);
    target.mUnionGeneralCardView = Utils.findRequiredViewAsType(source, R.id.union_general_card_view, "field 'mUnionGeneralCardView'", CardView.class);
    target.mUnionDeviceCardView = Utils.findRequiredViewAsType(source, R.id.union_device_card_view, "field 'mUnionDeviceCardView'", CardView.class);
    target.mEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'mEmptyLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionEventSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a failure part way through still counts as
    // unbound.
    this.target = null;

    target.mTextView2 = null;
    target.mView3 = null;
    target.mUnionGeneralConditionRecyclerView = null;
    target.mTextView4 = null;
    target.mView5 = null;
    target.mUnionDeviceConditionRecyclerView = null;
    target.mUnionGeneralCardView = null;
    target.mUnionDeviceCardView = null;
    target.mEmptyLinearLayout = null;
  }
}
