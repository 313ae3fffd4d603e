package com.valvodor.remote.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

public class BaseRemoteFragment_ViewBinding implements Unbinder {
    private BaseRemoteFragment target;

    public BaseRemoteFragment_ViewBinding(BaseRemoteFragment target, View source) {
        // Binding happens once at construction; study_des_tv must exist in source or binding
        // throws.
        this.target = target;

        target.mStudyDesTv = Utils.findRequiredViewAsType(source, R.id.study_des_tv, "field 'mStudyDesTv'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        BaseRemoteFragment target = this.target;
        // A second unbind throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStudyDesTv = null;
    }
}
