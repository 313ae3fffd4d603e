package com.valvodor.switchbot.wodevice.bot;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds the step-one fragment's views by id and clears them again; every lookup is required, so a
 * layout missing one of these ids fails at bind time instead of leaving a null field.
 */
public class AddBotStep1Fragment_ViewBinding implements Unbinder {
    private AddBotStep1Fragment target;

    public AddBotStep1Fragment_ViewBinding(AddBotStep1Fragment target, View source) {
        this.target = target;

        target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", ConstraintLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", MaterialProgressBar.class);
        target.mStep1Iv = Utils.findRequiredViewAsType(source, R.id.step1_iv, "field 'mStep1Iv'", AppCompatImageView.class);
        target.mText2TitleTv = Utils.findRequiredViewAsType(source, R.id.text2_title_tv, "field 'mText2TitleTv'", AppCompatTextView.class);
        target.mText2Tv = Utils.findRequiredViewAsType(source, R.id.text2_tv, "field 'mText2Tv'", AppCompatTextView.class);
        target.mNext2Bt = Utils.findRequiredViewAsType(source, R.id.next_2_bt, "field 'mNext2Bt'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AddBotStep1Fragment target = this.target;
        // Unbinding twice is treated as a lifecycle error rather than ignored, so each binding
        // must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so a second call always
        // hits the check above.
        this.target = null;

        target.mButtonLayout = null;
        target.mProgressBar = null;
        target.mStep1Iv = null;
        target.mText2TitleTv = null;
        target.mText2Tv = null;
        target.mNext2Bt = null;
    }
}
