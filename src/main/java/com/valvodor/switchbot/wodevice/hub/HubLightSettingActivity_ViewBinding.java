package com.valvodor.switchbot.wodevice.hub;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.ColorPickItemView;

/**
 * Binds the activity's view fields; every id is required, so a layout missing any of them throws
 * while binding.
 */
public class HubLightSettingActivity_ViewBinding implements Unbinder {
  private HubLightSettingActivity target;

  public HubLightSettingActivity_ViewBinding(HubLightSettingActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HubLightSettingActivity_ViewBinding(HubLightSettingActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mColorPickView = Utils.findRequiredViewAsType(source, R.id.color_pick_view, "field 'mColorPickView'", ColorPickerView.class);
    target.mBrightnessSliderBar = Utils.findRequiredViewAsType(source, R.id.brightness_slider_bar, "field 'mBrightnessSliderBar'", BrightnessSlideBar.class);
    target.mCurrentColorItem = Utils.findRequiredViewAsType(source, R.id.current_color_item, "field 'mCurrentColorItem'", ColorPickItemView.class);
    target.mSaveColorItem = Utils.findRequiredViewAsType(source, R.id.save_color_item, "field 'mSaveColorItem'", ColorPickItemView.class);
    target.mSavedColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.saved_color_recycler_view, "field 'mSavedColorRecyclerView'", RecyclerView.class);
    target.mParentScrollView = Utils.findRequiredViewAsType(source, R.id.parent_scroll_view, "field 'mParentScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HubLightSettingActivity target = this.target;
    // Bindings can be cleared only once; a second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views, so the activity no longer holds its
    // view tree after unbinding.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mColorPickView = null;
    target.mBrightnessSliderBar = null;
    target.mCurrentColorItem = null;
    target.mSaveColorItem = null;
    target.mSavedColorRecyclerView = null;
    target.mParentScrollView = null;
  }
}
