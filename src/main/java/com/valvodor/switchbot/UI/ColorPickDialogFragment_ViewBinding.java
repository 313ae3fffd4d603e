package com.valvodor.switchbot.UI;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.weldaza.wohand.commonlibray.view.ColorSeekBar;

/**
 * Binds the five views of the color pick layout; every id is required, so a missing view fails at
 * bind time.
 */
public class ColorPickDialogFragment_ViewBinding implements Unbinder {
  private ColorPickDialogFragment target;

  public ColorPickDialogFragment_ViewBinding(ColorPickDialogFragment target, View source) {
    this.target = target;

    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'mCancelIv'", AppCompatImageView.class);
    target.mColorSpace = Utils.findRequiredViewAsType(source, R.id.color_space, "field 'mColorSpace'", AppCompatTextView.class);
    target.mColorSlider = Utils.findRequiredViewAsType(source, R.id.colorSlider, "field 'mColorSlider'", ColorSeekBar.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'mSaveTv'", AppCompatTextView.class);
    target.mRainbowTv = Utils.findRequiredViewAsType(source, R.id.rainbow_tv, "field 'mRainbowTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ColorPickDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelIv = null;
    target.mColorSpace = null;
    target.mColorSlider = null;
    target.mSaveTv = null;
    target.mRainbowTv = null;
  }
}
