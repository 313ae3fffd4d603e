package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the two command buttons. findRequiredViewAsType throws if either id is missing from the
 * layout.
 */
public class UnionScenePlugActionActivity_ViewBinding implements Unbinder {
  private UnionScenePlugActionActivity target;

  public UnionScenePlugActionActivity_ViewBinding(UnionScenePlugActionActivity target) {
    // With no source view given, it binds against the activity's decor view, which must already
    // hold the content view.
    this(target, target.getWindow().getDecorView());
  }

  public UnionScenePlugActionActivity_ViewBinding(UnionScenePlugActionActivity target,
      View source) {
    this.target = target;

    target.mTurnOnIconIv = Utils.findRequiredViewAsType(source, R.id.turn_on_icon_iv, "field 'mTurnOnIconIv'", Button.class);
    target.mTurnOffIconIv = Utils.findRequiredViewAsType(source, R.id.turn_off_icon_iv, "field 'mTurnOffIconIv'", Button.class);
  }

  @Override
  public void unbind() {
    UnionScenePlugActionActivity target = this.target;
    // A second unbind is an error, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTurnOnIconIv = null;
    target.mTurnOffIconIv = null;
  }
}
