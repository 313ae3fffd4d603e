package com.valvodor.switchbot.newMainUI.ui.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds each annotated field of the fragment to its view in the inflated layout and clears them
 * again in unbind.
 */
public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, naming
    // the field in the message.
    target.version_name = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version_name'", TextView.class);
    target.perfrence_setting = Utils.findRequiredViewAsType(source, R.id.perfrence_setting, "field 'perfrence_setting'", TextViewSettingItemView.class);
    target.faq_setting = Utils.findRequiredViewAsType(source, R.id.faq_setting, "field 'faq_setting'", TextViewSettingItemView.class);
    target.feedback_setting = Utils.findRequiredViewAsType(source, R.id.feedback_setting, "field 'feedback_setting'", TextViewSettingItemView.class);
    target.legal_info_setting = Utils.findRequiredViewAsType(source, R.id.legal_info_setting, "field 'legal_info_setting'", TextViewSettingItemView.class);
    target.cvMine3 = Utils.findRequiredViewAsType(source, R.id.cvMine3, "field 'cvMine3'", CardView.class);
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.ivHeadView, "field 'ivHeadView'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.cvMine1 = Utils.findRequiredViewAsType(source, R.id.cvMine1, "field 'cvMine1'", CardView.class);
    target.head_arrow_iv = Utils.findRequiredViewAsType(source, R.id.head_arrow_iv, "field 'head_arrow_iv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind call throws instead of silently passing, so callers must unbind exactly once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means later calls hit the check above even if clearing the fields
    // below fails.
    this.target = null;

    target.version_name = null;
    target.perfrence_setting = null;
    target.faq_setting = null;
    target.feedback_setting = null;
    target.legal_info_setting = null;
    target.cvMine3 = null;
    target.ivHeadView = null;
    target.tvUsername = null;
    target.tvSign = null;
    target.cvMine1 = null;
    target.head_arrow_iv = null;
  }
}
