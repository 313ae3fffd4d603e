package com.valvodor.switchbot.wodevice.curtain.guide;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGAGuideLinkageLayout;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.MyBGABanner;

/**
 * Binds the annotated view fields of CurtainUserGuideRomanActivity to views from the given root.
 */
public class CurtainUserGuideRomanActivity_ViewBinding implements Unbinder {
    private CurtainUserGuideRomanActivity target;

    public CurtainUserGuideRomanActivity_ViewBinding(CurtainUserGuideRomanActivity target) {
        // Uses the window's decor view as the root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public CurtainUserGuideRomanActivity_ViewBinding(CurtainUserGuideRomanActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view's type does not match the field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
        target.mBgaBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'mBgaBanner'", MyBGABanner.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
        target.mBgaLl = Utils.findRequiredViewAsType(source, R.id.bga_ll, "field 'mBgaLl'", BGAGuideLinkageLayout.class);
        target.toolbar_roman_skip = Utils.findRequiredViewAsType(source, R.id.toolbar_roman_skip, "field 'toolbar_roman_skip'", AppCompatTextView.class);
    }

    /**
     * Releases the bound view fields. A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        CurtainUserGuideRomanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbarTitle = null;
        target.mBgaBanner = null;
        target.mConfirmBtn = null;
        target.mBgaLl = null;
        target.toolbar_roman_skip = null;
    }
}
