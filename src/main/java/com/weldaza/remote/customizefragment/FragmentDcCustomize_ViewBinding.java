package com.weldaza.remote.customizefragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaza.remote.R;
import com.weldaza.remote.fragment.BaseRemoteFragment_ViewBinding;

/**
 * Binds the photo text view and sends its debounced clicks to onViewClicked with no arguments.
 */
public class FragmentDcCustomize_ViewBinding extends BaseRemoteFragment_ViewBinding {
  private FragmentDcCustomize target;

  private View view2131493163;

  @UiThread
  public FragmentDcCustomize_ViewBinding(final FragmentDcCustomize target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_dc_photo, "field 'mTextDcPhoto' and method 'onViewClicked'");
    target.mTextDcPhoto = Utils.castView(view, R.id.text_dc_photo, "field 'mTextDcPhoto'", AppCompatTextView.class);
    view2131493163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * A second unbind throws, because target has been cleared to null by the first.
   */
  @Override
  public void unbind() {
    FragmentDcCustomize target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDcPhoto = null;

    // The listener is cleared so the view no longer keeps a reference to the fragment after the
    // bindings are released.
    view2131493163.setOnClickListener(null);
    view2131493163 = null;

    super.unbind();
  }
}
