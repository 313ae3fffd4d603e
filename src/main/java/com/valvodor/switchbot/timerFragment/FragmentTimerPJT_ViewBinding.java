package com.valvodor.switchbot.timerFragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Wires each PJT control to its field and to onViewClicked, and undoes all of it in unbind.
 */
public class FragmentTimerPJT_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the bindings as already cleared.
   */
  private FragmentTimerPJT target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the fields on the target are
   * nulled separately.
   */
  private View playOrPauseClickView;
  private View upClickView;
  private View downClickView;
  private View rightClickView;
  private View leftClickView;
  private View volAddClickView;
  private View volSubClickView;
  private View pictureInClickView;
  private View pictureOutClickView;
  private View onTvClickView;
  private View offTvClickView;
  private View pauseClickView;
  private View playClickView;

  public FragmentTimerPJT_ViewBinding(final FragmentTimerPJT target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every
    // listed id must exist in fragment_pjt.
    view = Utils.findRequiredView(source, R.id.text_pjt_play_or_pause, "field 'mTextPjtPlayOrPause' and method 'onViewClicked'");
    // castView checks the view is an AppCompatImageView; a layout change to another type fails
    // here on binding.
    target.mTextPjtPlayOrPause = Utils.castView(view, R.id.text_pjt_play_or_pause, "field 'mTextPjtPlayOrPause'", AppCompatImageView.class);
    playOrPauseClickView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one already handled, so
    // quick double taps send one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_up, "field 'mTextPjtUp' and method 'onViewClicked'");
    target.mTextPjtUp = Utils.castView(view, R.id.text_pjt_up, "field 'mTextPjtUp'", AppCompatImageView.class);
    upClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_down, "field 'mTextPjtDown' and method 'onViewClicked'");
    target.mTextPjtDown = Utils.castView(view, R.id.text_pjt_down, "field 'mTextPjtDown'", AppCompatImageView.class);
    downClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_right, "field 'mTextPjtRight' and method 'onViewClicked'");
    target.mTextPjtRight = Utils.castView(view, R.id.text_pjt_right, "field 'mTextPjtRight'", AppCompatImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_left, "field 'mTextPjtLeft' and method 'onViewClicked'");
    target.mTextPjtLeft = Utils.castView(view, R.id.text_pjt_left, "field 'mTextPjtLeft'", AppCompatImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The volume label is bound as a field only; it has no click listener and no entry among the
    // click views.
    target.mVolumePjt = Utils.findRequiredViewAsType(source, R.id.volume_pjt, "field 'mVolumePjt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.text_pjt_vol_add, "field 'mTextPjtVolAdd' and method 'onViewClicked'");
    target.mTextPjtVolAdd = Utils.castView(view, R.id.text_pjt_vol_add, "field 'mTextPjtVolAdd'", AppCompatImageView.class);
    volAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_vol_sub, "field 'mTextPjtVolSub' and method 'onViewClicked'");
    target.mTextPjtVolSub = Utils.castView(view, R.id.text_pjt_vol_sub, "field 'mTextPjtVolSub'", AppCompatImageView.class);
    volSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_picture_in, "field 'mTextPjtPictureIn' and method 'onViewClicked'");
    target.mTextPjtPictureIn = Utils.castView(view, R.id.text_pjt_picture_in, "field 'mTextPjtPictureIn'", AppCompatImageView.class);
    pictureInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_picture_out, "field 'mTextPjtPictureOut' and method 'onViewClicked'");
    target.mTextPjtPictureOut = Utils.castView(view, R.id.text_pjt_picture_out, "field 'mTextPjtPictureOut'", AppCompatImageView.class);
    pictureOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // on_tv and off_tv are text views, so they are cast to AppCompatTextView rather than the image
    // type.
    view = Utils.findRequiredView(source, R.id.on_tv, "field 'mOnTv' and method 'onViewClicked'");
    target.mOnTv = Utils.castView(view, R.id.on_tv, "field 'mOnTv'", AppCompatTextView.class);
    onTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_tv, "field 'mOffTv' and method 'onViewClicked'");
    target.mOffTv = Utils.castView(view, R.id.off_tv, "field 'mOffTv'", AppCompatTextView.class);
    offTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_pause, "field 'mTextPjtPause' and method 'onViewClicked'");
    target.mTextPjtPause = Utils.castView(view, R.id.text_pjt_pause, "field 'mTextPjtPause'", AppCompatImageView.class);
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pjt_play, "field 'mTextPjtPlay' and method 'onViewClicked'");
    target.mTextPjtPlay = Utils.castView(view, R.id.text_pjt_play, "field 'mTextPjtPlay'", AppCompatImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentTimerPJT target = this.target;
    // A second unbind throws instead of silently passing, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this binding's reference to the fragment.
    this.target = null;

    target.mTextPjtPlayOrPause = null;
    target.mTextPjtUp = null;
    target.mTextPjtDown = null;
    target.mTextPjtRight = null;
    target.mTextPjtLeft = null;
    target.mVolumePjt = null;
    target.mTextPjtVolAdd = null;
    target.mTextPjtVolSub = null;
    target.mTextPjtPictureIn = null;
    target.mTextPjtPictureOut = null;
    target.mOnTv = null;
    target.mOffTv = null;
    target.mTextPjtPause = null;
    target.mTextPjtPlay = null;

    // Removing listeners stops late clicks from calling onViewClicked on a fragment whose fields
    // are already null.
    playOrPauseClickView.setOnClickListener(null);
    playOrPauseClickView = null;
    upClickView.setOnClickListener(null);
    upClickView = null;
    downClickView.setOnClickListener(null);
    downClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    volAddClickView.setOnClickListener(null);
    volAddClickView = null;
    volSubClickView.setOnClickListener(null);
    volSubClickView = null;
    pictureInClickView.setOnClickListener(null);
    pictureInClickView = null;
    pictureOutClickView.setOnClickListener(null);
    pictureOutClickView = null;
    onTvClickView.setOnClickListener(null);
    onTvClickView = null;
    offTvClickView.setOnClickListener(null);
    offTvClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
  }
}
