package com.valvodor.switchbot.mainUI;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.valvodor.switchbot.R;

/**
 * Binds the two greeting text views of MainTitleViewHolder after the base views.
 */
public class MainTitleViewHolder_ViewBinding extends BaseMainListViewHolder_ViewBinding {
    private MainTitleViewHolder target;

    public MainTitleViewHolder_ViewBinding(MainTitleViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the title layout lacks either id or the view is not an AppCompatTextView.
        target.mTextHelloTv = Utils.findRequiredViewAsType(source, R.id.text_hello_tv, "field 'mTextHelloTv'", AppCompatTextView.class);
        target.mTextWelcomeTv = Utils.findRequiredViewAsType(source, R.id.text_welcome_tv, "field 'mTextWelcomeTv'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        MainTitleViewHolder target = this.target;
        if (target == null) {
            // Guards against a second unbind, since target is nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextHelloTv = null;
        target.mTextWelcomeTv = null;

        super.unbind();
    }
}
