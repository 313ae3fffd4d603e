package com.valvodor.switchbot.wodevice.curtain.control;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the mode radio group, its two buttons and the level list; every id is required, so a
 * layout without one throws at bind time.
 */
public class CurtainLightSensitiveIfFragment_ViewBinding implements Unbinder {
  private CurtainLightSensitiveIfFragment target;

  public CurtainLightSensitiveIfFragment_ViewBinding(CurtainLightSensitiveIfFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mHigherThanRadioButton = Utils.findRequiredViewAsType(source, R.id.higher_than_radio_button, "field 'mHigherThanRadioButton'", RadioButton.class);
    target.mLowerThanRadioButton = Utils.findRequiredViewAsType(source, R.id.lower_than_radio_button, "field 'mLowerThanRadioButton'", RadioButton.class);
    target.mIfModeRadioGroup = Utils.findRequiredViewAsType(source, R.id.if_mode_radio_group, "field 'mIfModeRadioGroup'", RadioGroup.class);
  }

  /**
   * A second call throws, since target is nulled before the fields are cleared.
   */
  @Override
  public void unbind() {
    CurtainLightSensitiveIfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be collected; the fragment must not read them after
    // this.
    target.mRecyclerView2 = null;
    target.mHigherThanRadioButton = null;
    target.mLowerThanRadioButton = null;
    target.mIfModeRadioGroup = null;
  }
}
