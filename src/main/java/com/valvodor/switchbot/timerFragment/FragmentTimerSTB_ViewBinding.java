package com.valvodor.switchbot.timerFragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the set-top box key views to FragmentTimerSTB and routes their clicks to onViewClicked;
 * mute gets a listener but no field.
 */
public class FragmentTimerSTB_ViewBinding implements Unbinder {
  private FragmentTimerSTB target;

  private View powerView;

  private View volAddView;

  private View volSubView;

  private View backView;

  private View menuView;

  private View chAddView;

  private View upView;

  private View okView;

  private View downView;

  private View rightView;

  private View leftView;

  private View chSubView;

  /**
   * Mute has no matching field on the fragment, so this reference is the only one unbind() can use
   * to detach its listener.
   */
  private View muteView;

  /**
   * Every id is required; any one missing from the inflated layout makes construction throw.
   */
  public FragmentTimerSTB_ViewBinding(final FragmentTimerSTB target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_stb_power, "field 'mTextStbPower' and method 'onViewClicked'");
    target.mTextStbPower = Utils.castView(view, R.id.text_stb_power, "field 'mTextStbPower'", AppCompatImageView.class);
    powerView = view;
    // Debouncing means a second tap arriving before the first is handled is dropped rather than
    // sent again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_vol_add, "field 'mTextStbVolAdd' and method 'onViewClicked'");
    target.mTextStbVolAdd = Utils.castView(view, R.id.text_stb_vol_add, "field 'mTextStbVolAdd'", AppCompatImageView.class);
    volAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_vol_sub, "field 'mTextStbVolSub' and method 'onViewClicked'");
    target.mTextStbVolSub = Utils.castView(view, R.id.text_stb_vol_sub, "field 'mTextStbVolSub'", AppCompatImageView.class);
    volSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_back, "field 'mTextStbBack' and method 'onViewClicked'");
    target.mTextStbBack = Utils.castView(view, R.id.text_stb_back, "field 'mTextStbBack'", AppCompatTextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_menu, "field 'mTextStbMenu' and method 'onViewClicked'");
    target.mTextStbMenu = Utils.castView(view, R.id.text_stb_menu, "field 'mTextStbMenu'", AppCompatTextView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_ch_add, "field 'mTextStbChAdd' and method 'onViewClicked'");
    target.mTextStbChAdd = Utils.castView(view, R.id.text_stb_ch_add, "field 'mTextStbChAdd'", AppCompatImageView.class);
    chAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_up, "field 'mTextStbUp' and method 'onViewClicked'");
    target.mTextStbUp = Utils.castView(view, R.id.text_stb_up, "field 'mTextStbUp'", AppCompatImageView.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_ok, "field 'mTextStbOk' and method 'onViewClicked'");
    target.mTextStbOk = Utils.castView(view, R.id.text_stb_ok, "field 'mTextStbOk'", AppCompatTextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_down, "field 'mTextStbDown' and method 'onViewClicked'");
    target.mTextStbDown = Utils.castView(view, R.id.text_stb_down, "field 'mTextStbDown'", AppCompatImageView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_right, "field 'mTextStbRight' and method 'onViewClicked'");
    target.mTextStbRight = Utils.castView(view, R.id.text_stb_right, "field 'mTextStbRight'", AppCompatImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_left, "field 'mTextStbLeft' and method 'onViewClicked'");
    target.mTextStbLeft = Utils.castView(view, R.id.text_stb_left, "field 'mTextStbLeft'", AppCompatImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_ch_sub, "field 'mTextStbChSub' and method 'onViewClicked'");
    target.mTextStbChSub = Utils.castView(view, R.id.text_stb_ch_sub, "field 'mTextStbChSub'", AppCompatImageView.class);
    chSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number key is bound without a click handler here; the fragment wires its click to the
    // number pad sheet.
    target.mTextStbNumber = Utils.findRequiredViewAsType(source, R.id.text_stb_number, "field 'mTextStbNumber'", AppCompatTextView.class);
    // Bound for its click only, so the message names no field.
    view = Utils.findRequiredView(source, R.id.text_stb_mute, "method 'onViewClicked'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called exactly once; a second call throws.
   */
  @Override
  public void unbind() {
    FragmentTimerSTB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work so the binding counts as released even if a later step fails.
    this.target = null;

    target.mTextStbPower = null;
    target.mTextStbVolAdd = null;
    target.mTextStbVolSub = null;
    target.mTextStbBack = null;
    target.mTextStbMenu = null;
    target.mTextStbChAdd = null;
    target.mTextStbUp = null;
    target.mTextStbOk = null;
    target.mTextStbDown = null;
    target.mTextStbRight = null;
    target.mTextStbLeft = null;
    target.mTextStbChSub = null;
    // The number key's listener was set by the fragment, so only its field is cleared here and its
    // listener stays.
    target.mTextStbNumber = null;

    // Removing the listeners releases the anonymous classes' hold on the fragment once the views
    // are gone.
    powerView.setOnClickListener(null);
    powerView = null;
    volAddView.setOnClickListener(null);
    volAddView = null;
    volSubView.setOnClickListener(null);
    volSubView = null;
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    chAddView.setOnClickListener(null);
    chAddView = null;
    upView.setOnClickListener(null);
    upView = null;
    okView.setOnClickListener(null);
    okView = null;
    downView.setOnClickListener(null);
    downView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    chSubView.setOnClickListener(null);
    chSubView = null;
    muteView.setOnClickListener(null);
    muteView = null;
  }
}
