package com.valvodor.remote.fragment;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class FragmentSTB_ViewBinding extends BaseRemoteFragment_ViewBinding {
  /**
   * This holds the target reference until unbind. Once it is null, the bindings have been cleared.
   */
  private FragmentSTB target;

  /**
   * References to the views that received click listeners, kept so unbind can detach the listeners
   * again.
   */
  private View mTextStbMuteView;
  private View mTextStbPowerView;
  private View mTextStbVolAddView;
  private View mTextStbVolSubView;
  private View mTextStbBackView;
  private View mTextStbMenuView;
  private View mTextStbChAddView;
  private View mTextStbUpView;
  private View mTextStbOkView;
  private View mTextStbDownView;
  private View mTextStbRightView;
  private View mTextStbLeftView;
  private View mTextStbChSubView;

  @UiThread
  public FragmentSTB_ViewBinding(final FragmentSTB target, View source) {
    // The base class is bound first, so its fields are already set before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout. The
    // message names the field and the method, so the failure points to what needs it.
    view = Utils.findRequiredView(source, R.id.text_stb_mute, "method 'onViewClicked'");
    mTextStbMuteView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_power, "field 'mTextStbPower' and method 'onViewClicked'");
    target.mTextStbPower = Utils.castView(view, R.id.text_stb_power, "field 'mTextStbPower'", AppCompatImageView.class);
    mTextStbPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_vol_add, "field 'mTextStbVolAdd' and method 'onViewClicked'");
    target.mTextStbVolAdd = Utils.castView(view, R.id.text_stb_vol_add, "field 'mTextStbVolAdd'", AppCompatImageView.class);
    mTextStbVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_vol_sub, "field 'mTextStbVolSub' and method 'onViewClicked'");
    target.mTextStbVolSub = Utils.castView(view, R.id.text_stb_vol_sub, "field 'mTextStbVolSub'", AppCompatImageView.class);
    mTextStbVolSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_back, "field 'mTextStbBack' and method 'onViewClicked'");
    target.mTextStbBack = Utils.castView(view, R.id.text_stb_back, "field 'mTextStbBack'", AppCompatTextView.class);
    mTextStbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_menu, "field 'mTextStbMenu' and method 'onViewClicked'");
    target.mTextStbMenu = Utils.castView(view, R.id.text_stb_menu, "field 'mTextStbMenu'", AppCompatTextView.class);
    mTextStbMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number key is bound as a field only and gets no click listener here. Its listener is set
    // in FragmentSTB.onCreateView.
    target.mTextStbNumber = Utils.findRequiredViewAsType(source, R.id.text_stb_number, "field 'mTextStbNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_stb_ch_add, "field 'mTextStbChAdd' and method 'onViewClicked'");
    target.mTextStbChAdd = Utils.castView(view, R.id.text_stb_ch_add, "field 'mTextStbChAdd'", AppCompatImageView.class);
    mTextStbChAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_up, "field 'mTextStbUp' and method 'onViewClicked'");
    target.mTextStbUp = Utils.castView(view, R.id.text_stb_up, "field 'mTextStbUp'", AppCompatImageView.class);
    mTextStbUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_ok, "field 'mTextStbOk' and method 'onViewClicked'");
    target.mTextStbOk = Utils.castView(view, R.id.text_stb_ok, "field 'mTextStbOk'", AppCompatTextView.class);
    mTextStbOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_down, "field 'mTextStbDown' and method 'onViewClicked'");
    target.mTextStbDown = Utils.castView(view, R.id.text_stb_down, "field 'mTextStbDown'", AppCompatImageView.class);
    mTextStbDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_right, "field 'mTextStbRight' and method 'onViewClicked'");
    target.mTextStbRight = Utils.castView(view, R.id.text_stb_right, "field 'mTextStbRight'", AppCompatImageView.class);
    mTextStbRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_left, "field 'mTextStbLeft' and method 'onViewClicked'");
    target.mTextStbLeft = Utils.castView(view, R.id.text_stb_left, "field 'mTextStbLeft'", AppCompatImageView.class);
    mTextStbLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stb_ch_sub, "field 'mTextStbChSub' and method 'onViewClicked'");
    target.mTextStbChSub = Utils.castView(view, R.id.text_stb_ch_sub, "field 'mTextStbChSub'", AppCompatImageView.class);
    mTextStbChSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbinding twice throws, because target is nulled on the first call.
   */
  @Override
  public void unbind() {
    FragmentSTB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a re-entrant call hits the check above.
    this.target = null;

    // The fragment's view fields are nulled so they do not hold the old view hierarchy after it is
    // torn down.
    target.mTextStbPower = null;
    target.mTextStbVolAdd = null;
    target.mTextStbVolSub = null;
    target.mTextStbBack = null;
    target.mTextStbMenu = null;
    target.mTextStbNumber = null;
    target.mTextStbChAdd = null;
    target.mTextStbUp = null;
    target.mTextStbOk = null;
    target.mTextStbDown = null;
    target.mTextStbRight = null;
    target.mTextStbLeft = null;
    target.mTextStbChSub = null;

    // Each listener is detached and its stored view reference dropped. mTextStbNumber has no entry
    // here because this binding never gave it a listener.
    mTextStbMuteView.setOnClickListener(null);
    mTextStbMuteView = null;
    mTextStbPowerView.setOnClickListener(null);
    mTextStbPowerView = null;
    mTextStbVolAddView.setOnClickListener(null);
    mTextStbVolAddView = null;
    mTextStbVolSubView.setOnClickListener(null);
    mTextStbVolSubView = null;
    mTextStbBackView.setOnClickListener(null);
    mTextStbBackView = null;
    mTextStbMenuView.setOnClickListener(null);
    mTextStbMenuView = null;
    mTextStbChAddView.setOnClickListener(null);
    mTextStbChAddView = null;
    mTextStbUpView.setOnClickListener(null);
    mTextStbUpView = null;
    mTextStbOkView.setOnClickListener(null);
    mTextStbOkView = null;
    mTextStbDownView.setOnClickListener(null);
    mTextStbDownView = null;
    mTextStbRightView.setOnClickListener(null);
    mTextStbRightView = null;
    mTextStbLeftView.setOnClickListener(null);
    mTextStbLeftView = null;
    mTextStbChSubView.setOnClickListener(null);
    mTextStbChSubView = null;

    // The base class is unbound last, mirroring the order the constructor used to bind.
    super.unbind();
  }
}
