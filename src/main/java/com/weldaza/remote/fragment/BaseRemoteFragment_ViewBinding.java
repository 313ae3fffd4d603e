package com.weldaza.remote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaza.remote.R;

/**
 * Binds mStudyDesTv from the inflated view. The binding fails if the layout has no study_des_tv.
 */
public class BaseRemoteFragment_ViewBinding implements Unbinder {
  private BaseRemoteFragment target;

  @UiThread
  public BaseRemoteFragment_ViewBinding(BaseRemoteFragment target, View source) {
    this.target = target;

    target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRemoteFragment target = this.target;
    // unbind may run only once; a second call throws, which is why onDestroyView guards and calls
    // it a single time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudyDesTv = null;
  }
}
