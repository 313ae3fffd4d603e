package com.weldaza.remote.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;

/**
 * Binds the single photo button of FragmentDC and keeps it so its listener can be removed.
 */
public class FragmentDC_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentDC target;

  private View mTextDcPhotoView;

  @UiThread
  public FragmentDC_ViewBinding(final FragmentDC target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This throws if text_dc_photo is missing from the layout or is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.text_dc_photo, "field 'mTextDcPhoto' and method 'onViewClicked'");
    target.mTextDcPhoto = Utils.castView(view, R.id.text_dc_photo, "field 'mTextDcPhoto'", AppCompatTextView.class);
    mTextDcPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDC target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDcPhoto = null;

    // The listener is detached so the view stops referencing the fragment through the anonymous
    // listener.
    mTextDcPhotoView.setOnClickListener(null);
    mTextDcPhotoView = null;

    super.unbind();
  }
}
