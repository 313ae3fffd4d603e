package com.valvodor.switchbot.wodevice.curtain.guide;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the annotated view fields of CurtainUserGuidePictureActivity to views from the given root.
 */
public class CurtainUserGuidePictureActivity_ViewBinding implements Unbinder {
    private CurtainUserGuidePictureActivity target;

    public CurtainUserGuidePictureActivity_ViewBinding(CurtainUserGuidePictureActivity target) {
        // Uses the window's decor view as the root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public CurtainUserGuidePictureActivity_ViewBinding(CurtainUserGuidePictureActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is missing or the view has the wrong type.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
        target.mTopImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'mTopImage'", AppCompatImageView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", AppCompatTextView.class);
        target.mConfirmKaiHeBtn = Utils.findRequiredViewAsType(source, R.id.confirm_kaihe_btn, "field 'mConfirmKaiHeBtn'", TextView.class);
        target.toolbar_skip = Utils.findRequiredViewAsType(source, R.id.toolbar_skip, "field 'toolbar_skip'", AppCompatTextView.class);
    }

    /**
     * Clears the bound fields. Calling it a second time throws IllegalStateException.
     */
    @Override
    public void unbind() {
        CurtainUserGuidePictureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbarTitle = null;
        target.mTopImage = null;
        target.mContentTv = null;
        target.mConfirmKaiHeBtn = null;
        target.toolbar_skip = null;
    }
}
