package com.valvodor.switchbot.alarm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.ui.TempCheckableImageButton;

/**
 * Binds the expanded alarm row's views and click handlers onto the holder's fields. The parent
 * binding handles the inherited views, so its constructor runs first and its unbind runs last.
 */
public class ExpandedAlarmViewHolder_ViewBinding extends BaseAlarmViewHolder_ViewBinding {
  private ExpandedAlarmViewHolder target;
  /**
   * Each listener-bearing view is held here so unbind can detach its listener after the holder's
   * fields have been cleared.
   */
  private View view7f0a0560;
  private View view7f0a0623;
  private View view7f0a08ed;
  private View view7f0a0605;
  private View view7f0a0409;
  private View view7f0a0406;
  private View view7f0a01ad;
  private View view7f0a01ae;
  private View view7f0a01af;
  private View view7f0a01b0;
  private View view7f0a01b1;
  private View view7f0a01b2;
  private View view7f0a01b3;
  private View view7f0a05cd;
  private View view7f0a05cc;
  private View view7f0a05ce;

  public ExpandedAlarmViewHolder_ViewBinding(final ExpandedAlarmViewHolder target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every id below must exist
    // in the inflated item view.
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'save'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", Button.class);
    view7f0a0560 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, which keeps a
    // double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", AppCompatImageButton.class);
    view = Utils.findRequiredView(source, R.id.ringtone, "field 'mRingtone' and method 'showRingtonePickerDialog'");
    target.mRingtone = Utils.castView(view, R.id.ringtone, "field 'mRingtone'", Button.class);
    view7f0a0623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRingtonePickerDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.vibrate, "field 'mVibrate' and method 'onVibrateToggled'");
    target.mVibrate = Utils.castView(view, R.id.vibrate, "field 'mVibrate'", TempCheckableImageButton.class);
    view7f0a08ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVibrateToggled();
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_cb, "field 'mRepeatCb' and method 'onCheckRepeat'");
    target.mRepeatCb = Utils.castView(view, R.id.repeat_cb, "field 'mRepeatCb'", AppCompatCheckBox.class);
    view7f0a0605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is an AppCompatCheckBox before passing it to
        // onCheckRepeat, and fails with the method name if it is not.
        target.onCheckRepeat(Utils.<AppCompatCheckBox>castParam(p0, "doClick", 0, "onCheckRepeat", 0, AppCompatCheckBox.class));
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", LinearLayout.class);
    target.mIntervalTimeValueTv = Utils.findRequiredViewAsType(source, R.id.interval_time_value_tv, "field 'mIntervalTimeValueTv'", AppCompatTextView.class);
    target.mIntervalModeValueTv = Utils.findRequiredViewAsType(source, R.id.interval_mode_value_tv, "field 'mIntervalModeValueTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.interval_time_cardView, "field 'mIntervalTimeCardView' and method 'setIntervalTime'");
    target.mIntervalTimeCardView = Utils.castView(view, R.id.interval_time_cardView, "field 'mIntervalTimeCardView'", CardView.class);
    view7f0a0409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIntervalTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.interval_mode_cardView, "field 'mIntervalModeCardView' and method 'setIntervalMode'");
    target.mIntervalModeCardView = Utils.castView(view, R.id.interval_mode_cardView, "field 'mIntervalModeCardView'", CardView.class);
    view7f0a0406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIntervalMode();
      }
    });
    target.mRepeatLayout = Utils.findRequiredViewAsType(source, R.id.repeat_layout, "field 'mRepeatLayout'", LinearLayout.class);
    target.mActionTitleTv = Utils.findRequiredViewAsType(source, R.id.action_title_tv, "field 'mActionTitleTv'", AppCompatTextView.class);
    // All seven day buttons share onDayToggled. The handler receives the clicked ToggleButton, so
    // it has to tell the days apart by that view.
    view = Utils.findRequiredView(source, R.id.day0, "method 'onDayToggled'");
    view7f0a01ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayToggled(Utils.<ToggleButton>castParam(p0, "doClick", 0, "onDayToggled", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.day1, "method 'onDayToggled'");
    view7f0a01ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayToggled(Utils.<ToggleButton>castParam(p0, "doClick", 0, "onDayToggled", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.day2, "method 'onDayToggled'");
    view7f0a01af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayToggled(Utils.<ToggleButton>castParam(p0, "doClick", 0, "onDayToggled", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.day3, "method 'onDayToggled'");
    view7f0a01b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayToggled(Utils.<ToggleButton>castParam(p0, "doClick", 0, "onDayToggled", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.day4, "method 'onDayToggled'");
    view7f0a01b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayToggled(Utils.<ToggleButton>castParam(p0, "doClick", 0, "onDayToggled", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.day5, "method 'onDayToggled'");
    view7f0a01b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayToggled(Utils.<ToggleButton>castParam(p0, "doClick", 0, "onDayToggled", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.day6, "method 'onDayToggled'");
    view7f0a01b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayToggled(Utils.<ToggleButton>castParam(p0, "doClick", 0, "onDayToggled", 0, ToggleButton.class));
      }
    });
    // The three action toggles share onViewClicked, which is passed the raw view, so it has to
    // branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.radio_down, "method 'onViewClicked'");
    view7f0a05cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_click, "method 'onViewClicked'");
    view7f0a05cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_up, "method 'onViewClicked'");
    view7f0a05ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array order day0 through day6 fixes each day's index in mDays. Reordering these
    // arguments changes which index maps to which day. The views are found again here because the
    // listener loop above did not keep them typed.
    target.mDays = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.day0, "field 'mDays'", ToggleButton.class), Utils.findRequiredViewAsType(source, R.id.day1, "field 'mDays'", ToggleButton.class), Utils.findRequiredViewAsType(source, R.id.day2, "field 'mDays'", ToggleButton.class), Utils.findRequiredViewAsType(source, R.id.day3, "field 'mDays'", ToggleButton.class), Utils.findRequiredViewAsType(source, R.id.day4, "field 'mDays'", ToggleButton.class), Utils.findRequiredViewAsType(source, R.id.day5, "field 'mDays'", ToggleButton.class), Utils.findRequiredViewAsType(source, R.id.day6, "field 'mDays'", ToggleButton.class));
    // mActionRadio is indexed down, click, up, in that order.
    target.mActionRadio = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.radio_down, "field 'mActionRadio'", ToggleButton.class), Utils.findRequiredViewAsType(source, R.id.radio_click, "field 'mActionRadio'", ToggleButton.class), Utils.findRequiredViewAsType(source, R.id.radio_up, "field 'mActionRadio'", ToggleButton.class));
  }

  @Override
  public void unbind() {
    ExpandedAlarmViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing, so every bind must be matched by
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any further unbind call fails at the check
    // above.
    this.target = null;

    target.mOk = null;
    target.mDelete = null;
    target.mRingtone = null;
    target.mVibrate = null;
    target.mRepeatCb = null;
    target.mRadioGroup = null;
    target.mIntervalTimeValueTv = null;
    target.mIntervalModeValueTv = null;
    target.mIntervalTimeCardView = null;
    target.mIntervalModeCardView = null;
    target.mRepeatLayout = null;
    target.mActionTitleTv = null;
    target.mDays = null;
    target.mActionRadio = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the holder alive.
    view7f0a0560.setOnClickListener(null);
    view7f0a0560 = null;
    view7f0a0623.setOnClickListener(null);
    view7f0a0623 = null;
    view7f0a08ed.setOnClickListener(null);
    view7f0a08ed = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
    view7f0a0409.setOnClickListener(null);
    view7f0a0409 = null;
    view7f0a0406.setOnClickListener(null);
    view7f0a0406 = null;
    view7f0a01ad.setOnClickListener(null);
    view7f0a01ad = null;
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a01af.setOnClickListener(null);
    view7f0a01af = null;
    view7f0a01b0.setOnClickListener(null);
    view7f0a01b0 = null;
    view7f0a01b1.setOnClickListener(null);
    view7f0a01b1 = null;
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
    view7f0a01b3.setOnClickListener(null);
    view7f0a01b3 = null;
    view7f0a05cd.setOnClickListener(null);
    view7f0a05cd = null;
    view7f0a05cc.setOnClickListener(null);
    view7f0a05cc = null;
    view7f0a05ce.setOnClickListener(null);
    view7f0a05ce = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
