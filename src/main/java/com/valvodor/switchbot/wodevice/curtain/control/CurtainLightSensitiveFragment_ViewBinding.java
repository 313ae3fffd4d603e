package com.valvodor.switchbot.wodevice.curtain.control;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.valvodor.switchbot.R;

/**
 * Binds the older light-sensitive screen; every id is required and a mismatch throws when the
 * binding is built.
 */
public class CurtainLightSensitiveFragment_ViewBinding implements Unbinder {
  private CurtainLightSensitiveFragment target;

  public CurtainLightSensitiveFragment_ViewBinding(CurtainLightSensitiveFragment target,
      View source) {
    this.target = target;

    target.mCandleStickChart = Utils.findRequiredViewAsType(source, R.id.candle_stick_chart, "field 'mCandleStickChart'", CandleStickChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLightSensitiveSourceTv = Utils.findRequiredViewAsType(source, R.id.light_sensitive_source_tv, "field 'mLightSensitiveSourceTv'", AppCompatTextView.class);
    target.mLightSensitiveSource = Utils.findRequiredViewAsType(source, R.id.light_sensitive_source, "field 'mLightSensitiveSource'", ConstraintLayout.class);
    target.mTimeStartTv = Utils.findRequiredViewAsType(source, R.id.time_start_tv, "field 'mTimeStartTv'", AppCompatTextView.class);
    target.mTimeEndTv = Utils.findRequiredViewAsType(source, R.id.time_end_tv, "field 'mTimeEndTv'", AppCompatTextView.class);
    target.mLightLevelTv = Utils.findRequiredViewAsType(source, R.id.light_level_tv, "field 'mLightLevelTv'", AppCompatTextView.class);
    target.mLightLevelCl = Utils.findRequiredViewAsType(source, R.id.light_level_cl, "field 'mLightLevelCl'", ConstraintLayout.class);
  }

  /**
   * Only one call is allowed: target is nulled first, so the next call throws.
   */
  @Override
  public void unbind() {
    CurtainLightSensitiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null and must not be touched until it is bound
    // again.
    target.mCandleStickChart = null;
    target.mRecyclerView = null;
    target.mLightSensitiveSourceTv = null;
    target.mLightSensitiveSource = null;
    target.mTimeStartTv = null;
    target.mTimeEndTv = null;
    target.mLightLevelTv = null;
    target.mLightLevelCl = null;
  }
}
