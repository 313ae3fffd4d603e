package com.valvodor.remote.fragment;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds FragmentPJT's views and click handlers on top of the base fragment's bindings. One
 * instance serves one fragment view, and it can be unbound once.
 */
public class FragmentPJT_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentPJT target;

  private View view2131493217;
  private View view2131493220;
  private View view2131493040;
  private View view2131493039;
  private View view2131493213;
  private View view2131493216;
  private View view2131493211;
  private View view2131493219;
  private View view2131493212;
  private View view2131493221;
  private View view2131493222;
  private View view2131493214;
  private View view2131493215;

  /**
   * The base bindings are set up first, then each view in turn. A missing id or a view of the
   * wrong class throws here, naming the field, so the layout and the declared field types must
   * agree.
   */
  @UiThread
  public FragmentPJT_ViewBinding(final FragmentPJT target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id. A view that is only present in some
    // layouts would need optional lookup instead.
    view = Utils.findRequiredView(source, R.id.text_pjt_play_or_pause, "field 'mTextPjtPlayOrPause' and method 'onViewClicked'");
    // castView checks the type. Declaring the field as AppCompatTextView while the layout holds an
    // image view would throw at bind time.
    target.mTextPjtPlayOrPause = Utils.castView(view, R.id.text_pjt_play_or_pause, "field 'mTextPjtPlayOrPause'", AppCompatImageView.class);
    // The view reference is kept so unbind can detach this exact listener later.
    view2131493217 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a rapid double tap does not send the command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_up, "field 'mTextPjtUp' and method 'onViewClicked'");
    target.mTextPjtUp = Utils.castView(view, R.id.text_pjt_up, "field 'mTextPjtUp'", AppCompatImageView.class);
    view2131493220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_down, "field 'mTextPjtDown' and method 'onViewClicked'");
    target.mTextPjtDown = Utils.castView(view, R.id.text_pjt_down, "field 'mTextPjtDown'", AppCompatImageView.class);
    view2131493211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_right, "field 'mTextPjtRight' and method 'onViewClicked'");
    target.mTextPjtRight = Utils.castView(view, R.id.text_pjt_right, "field 'mTextPjtRight'", AppCompatImageView.class);
    view2131493219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_left, "field 'mTextPjtLeft' and method 'onViewClicked'");
    target.mTextPjtLeft = Utils.castView(view, R.id.text_pjt_left, "field 'mTextPjtLeft'", AppCompatImageView.class);
    view2131493212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_vol_add, "field 'mTextPjtVolAdd' and method 'onViewClicked'");
    target.mTextPjtVolAdd = Utils.castView(view, R.id.text_pjt_vol_add, "field 'mTextPjtVolAdd'", AppCompatImageView.class);
    view2131493221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_vol_sub, "field 'mTextPjtVolSub' and method 'onViewClicked'");
    target.mTextPjtVolSub = Utils.castView(view, R.id.text_pjt_vol_sub, "field 'mTextPjtVolSub'", AppCompatImageView.class);
    view2131493222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_picture_in, "field 'mTextPjtPictureIn' and method 'onViewClicked'");
    target.mTextPjtPictureIn = Utils.castView(view, R.id.text_pjt_picture_in, "field 'mTextPjtPictureIn'", AppCompatImageView.class);
    view2131493214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_picture_out, "field 'mTextPjtPictureOut' and method 'onViewClicked'");
    target.mTextPjtPictureOut = Utils.castView(view, R.id.text_pjt_picture_out, "field 'mTextPjtPictureOut'", AppCompatImageView.class);
    view2131493215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // on_tv and off_tv are text views, unlike the image-view buttons above. Their cast type
    // differs for that reason.
    view = Utils.findRequiredView(source, R.id.on_tv, "field 'mOnTv' and method 'onViewClicked'");
    target.mOnTv = Utils.castView(view, R.id.on_tv, "field 'mOnTv'", AppCompatTextView.class);
    view2131493040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_tv, "field 'mOffTv' and method 'onViewClicked'");
    target.mOffTv = Utils.castView(view, R.id.off_tv, "field 'mOffTv'", AppCompatTextView.class);
    view2131493039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_pause, "field 'mTextPjtPause' and method 'onViewClicked'");
    target.mTextPjtPause = Utils.castView(view, R.id.text_pjt_pause, "field 'mTextPjtPause'", AppCompatImageView.class);
    view2131493213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_play, "field 'mTextPjtPlay' and method 'onViewClicked'");
    target.mTextPjtPlay = Utils.castView(view, R.id.text_pjt_play, "field 'mTextPjtPlay'", AppCompatImageView.class);
    view2131493216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws. Clearing target first makes any later call fail fast
   * instead of nulling fields of a fragment that may be reused.
   */
  @Override
  public void unbind() {
    FragmentPJT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no reference to a destroyed view hierarchy. Any code
    // that touches them after unbind sees null.
    target.mTextPjtPlayOrPause = null;
    target.mTextPjtUp = null;
    target.mTextPjtDown = null;
    target.mTextPjtRight = null;
    target.mTextPjtLeft = null;
    target.mTextPjtVolAdd = null;
    target.mTextPjtVolSub = null;
    target.mTextPjtPictureIn = null;
    target.mTextPjtPictureOut = null;
    target.mOnTv = null;
    target.mOffTv = null;
    target.mTextPjtPause = null;
    target.mTextPjtPlay = null;

    // Listeners are removed because each one captures target. Leaving them would keep the fragment
    // reachable from the old views.
    view2131493217.setOnClickListener(null);
    view2131493217 = null;
    view2131493220.setOnClickListener(null);
    view2131493220 = null;
    view2131493211.setOnClickListener(null);
    view2131493211 = null;
    view2131493219.setOnClickListener(null);
    view2131493219 = null;
    view2131493212.setOnClickListener(null);
    view2131493212 = null;
    view2131493221.setOnClickListener(null);
    view2131493221 = null;
    view2131493222.setOnClickListener(null);
    view2131493222 = null;
    view2131493214.setOnClickListener(null);
    view2131493214 = null;
    view2131493215.setOnClickListener(null);
    view2131493215 = null;
    view2131493040.setOnClickListener(null);
    view2131493040 = null;
    view2131493039.setOnClickListener(null);
    view2131493039 = null;
    view2131493213.setOnClickListener(null);
    view2131493213 = null;
    view2131493216.setOnClickListener(null);
    view2131493216 = null;

    // The base bindings are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
