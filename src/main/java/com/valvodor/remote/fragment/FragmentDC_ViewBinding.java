package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * ButterKnife binding for FragmentDC: binds the one photo button and forwards its clicks to
 * onViewClicked.
 */
public class FragmentDC_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentDC target;

  private View textDcPhotoView;

  public FragmentDC_ViewBinding(final FragmentDC target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_dc_photo, "field 'mTextDcPhoto' and method 'onViewClicked'");
    target.mTextDcPhoto = Utils.castView(view, R.id.text_dc_photo, "field 'mTextDcPhoto'", AppCompatTextView.class);
    textDcPhotoView = view;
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
    // Unbinding twice throws instead of dereferencing a nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDcPhoto = null;

    // Removing the listener drops the fragment reference held by the anonymous listener.
    textDcPhotoView.setOnClickListener(null);
    textDcPhotoView = null;

    super.unbind();
  }
}
