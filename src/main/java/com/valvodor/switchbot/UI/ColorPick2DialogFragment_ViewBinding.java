package com.valvodor.switchbot.UI;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.valvodor.switchbot.R;

/**
 * Binds the brightness slider and color picker views of the fragment; unbind() clears them again
 * and may be called only once.
 */
public class ColorPick2DialogFragment_ViewBinding implements Unbinder {
  private ColorPick2DialogFragment target;

  public ColorPick2DialogFragment_ViewBinding(ColorPick2DialogFragment target, View source) {
    this.target = target;

    target.mBrightnessSliderBar = Utils.findRequiredViewAsType(source, R.id.brightness_slider_bar, "field 'mBrightnessSliderBar'", BrightnessSlideBar.class);
    target.mColorPickView = Utils.findRequiredViewAsType(source, R.id.color_pick_view, "field 'mColorPickView'", ColorPickerView.class);
  }

  @Override
  public void unbind() {
    ColorPick2DialogFragment target = this.target;
    // A second unbind() fails loudly instead of silently clearing fields that may already belong
    // to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrightnessSliderBar = null;
    target.mColorPickView = null;
  }
}
