package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the minute and second pickers from the decor view; unbind may run only once.
 */
public class UnionSceneDelayActionActivity_ViewBinding implements Unbinder {
  private UnionSceneDelayActionActivity target;

  @UiThread
  public UnionSceneDelayActionActivity_ViewBinding(UnionSceneDelayActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionSceneDelayActionActivity_ViewBinding(UnionSceneDelayActionActivity target,
      View source) {
    this.target = target;

    // Throws if either picker id is missing from the layout or is not a NumberPicker.
    target.mPickerTimerMinute = Utils.findRequiredViewAsType(source, R.id.picker_timer_minute, "field 'mPickerTimerMinute'", NumberPicker.class);
    target.mPickerTimerSecond = Utils.findRequiredViewAsType(source, R.id.picker_timer_second, "field 'mPickerTimerSecond'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionSceneDelayActionActivity target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the pickers releases the view references held by the activity.
    target.mPickerTimerMinute = null;
    target.mPickerTimerSecond = null;
  }
}
