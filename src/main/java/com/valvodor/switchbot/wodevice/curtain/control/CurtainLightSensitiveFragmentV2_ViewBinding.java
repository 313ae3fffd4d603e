package com.valvodor.switchbot.wodevice.curtain.control;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.utils.RotateTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvodor.switchbot.R;

/**
 * Binds the views of the newer light-sensitive list screen into its fragment; every id is
 * required, so a layout without one fails at bind time.
 */
public class CurtainLightSensitiveFragmentV2_ViewBinding implements Unbinder {
  private CurtainLightSensitiveFragmentV2 target;

  public CurtainLightSensitiveFragmentV2_ViewBinding(CurtainLightSensitiveFragmentV2 target,
      View source) {
    this.target = target;

    target.mLightSensitiveSourceTitle = Utils.findRequiredViewAsType(source, R.id.light_sensitive_source_title, "field 'mLightSensitiveSourceTitle'", AppCompatTextView.class);
    target.mLightSensitiveSourceIv = Utils.findRequiredViewAsType(source, R.id.light_sensitive_source_iv, "field 'mLightSensitiveSourceIv'", AppCompatImageView.class);
    target.mLightSensitiveSourceTv = Utils.findRequiredViewAsType(source, R.id.light_sensitive_source_tv, "field 'mLightSensitiveSourceTv'", AppCompatTextView.class);
    target.mLightSensitiveSource = Utils.findRequiredViewAsType(source, R.id.light_sensitive_source, "field 'mLightSensitiveSource'", ConstraintLayout.class);
    target.mCandleStickChart = Utils.findRequiredViewAsType(source, R.id.candle_stick_chart, "field 'mCandleStickChart'", CandleStickChart.class);
    // The group and its three radio buttons (hour, 3 day, 7 day) are bound separately, so the
    // fragment can read the checked id and also refer to each button.
    target.curtain_time_radio_group = Utils.findRequiredViewAsType(source, R.id.curtain_time_radio_group, "field 'curtain_time_radio_group'", RadioGroup.class);
    target.curtain_hour_radio = Utils.findRequiredViewAsType(source, R.id.curtain_hour_radio, "field 'curtain_hour_radio'", RadioButton.class);
    target.curtain_3_day_radio = Utils.findRequiredViewAsType(source, R.id.curtain_3_day_radio, "field 'curtain_3_day_radio'", RadioButton.class);
    target.curtain_7_day_radio = Utils.findRequiredViewAsType(source, R.id.curtain_7_day_radio, "field 'curtain_7_day_radio'", RadioButton.class);
    target.light_level_x_title = Utils.findRequiredViewAsType(source, R.id.light_level_x_title, "field 'light_level_x_title'", RotateTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAddBt = Utils.findRequiredViewAsType(source, R.id.add_bt, "field 'mAddBt'", FloatingActionButton.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", AppCompatTextView.class);
  }

  /**
   * A second call throws, because target is nulled before the fields are cleared.
   */
  @Override
  public void unbind() {
    CurtainLightSensitiveFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared in the same order they were bound, so a field added above also needs a line here, or
    // it will keep its view alive.
    target.mLightSensitiveSourceTitle = null;
    target.mLightSensitiveSourceIv = null;
    target.mLightSensitiveSourceTv = null;
    target.mLightSensitiveSource = null;
    target.mCandleStickChart = null;
    target.curtain_time_radio_group = null;
    target.curtain_hour_radio = null;
    target.curtain_3_day_radio = null;
    target.curtain_7_day_radio = null;
    target.light_level_x_title = null;
    target.mRecyclerView = null;
    target.mAddBt = null;
    target.mDeleteTv = null;
  }
}
