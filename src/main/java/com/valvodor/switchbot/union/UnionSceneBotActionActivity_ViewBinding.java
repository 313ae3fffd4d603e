package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds both command buttons from the decor view; unbind may run only once.
 */
public class UnionSceneBotActionActivity_ViewBinding implements Unbinder {
  private UnionSceneBotActionActivity target;

  @UiThread
  public UnionSceneBotActionActivity_ViewBinding(UnionSceneBotActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionSceneBotActionActivity_ViewBinding(UnionSceneBotActionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not a Button.
    target.mTurnOnIconIv = Utils.findRequiredViewAsType(source, R.id.turn_on_icon_iv, "field 'mTurnOnIconIv'", Button.class);
    target.mTurnOffIconIv = Utils.findRequiredViewAsType(source, R.id.turn_off_icon_iv, "field 'mTurnOffIconIv'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionSceneBotActionActivity target = this.target;
    // Clearing twice is an error, because target is set to null on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity does not hold them after unbinding.
    target.mTurnOnIconIv = null;
    target.mTurnOffIconIv = null;
  }
}
