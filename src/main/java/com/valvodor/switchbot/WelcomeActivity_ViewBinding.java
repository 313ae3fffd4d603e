package com.valvodor.switchbot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGAGuideLinkageLayout;

import com.valvodor.switchbot.UI.MyBGABanner;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Views are looked up from the decor view, so setContentView must run before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws here, naming the field in the error
    // message.
    target.mBgaBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'mBgaBanner'", MyBGABanner.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", AppCompatTextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mBgaLl = Utils.findRequiredViewAsType(source, R.id.bga_ll, "field 'mBgaLl'", BGAGuideLinkageLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // unbind may run only once; a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a partial unbind counts as done.
    this.target = null;

    target.mBgaBanner = null;
    target.mContentTv = null;
    target.mConfirmBtn = null;
    target.mBgaLl = null;
  }
}
