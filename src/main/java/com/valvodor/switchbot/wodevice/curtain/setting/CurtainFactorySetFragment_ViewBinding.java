package com.valvodor.switchbot.wodevice.curtain.setting;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * 功能 恢复出厂设置fragment的view绑定
 */

public class CurtainFactorySetFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CurtainFactorySetFragment target;

    public CurtainFactorySetFragment_ViewBinding(CurtainFactorySetFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view has another type, so layout and field must
        // stay in step.
        target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", AppCompatImageView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", AppCompatTextView.class);
    }


    @Override
    public void unbind() {
        CurtainFactorySetFragment target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment holding views after its layout is gone.
        target.mGuideIv = null;
        target.mContentTv = null;
    }
}
