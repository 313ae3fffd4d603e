package com.valvodor.switchbot.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodor.switchbot.R;

public class RenameFragment_ViewBinding implements Unbinder {
    private RenameFragment target;

    public RenameFragment_ViewBinding(RenameFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent from the layout or has a different
        // view type, so the layout and these field types must stay in step.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", AppCompatEditText.class);
        target.mRoomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'mRoomTv'", AppCompatTextView.class);
        target.mRoomFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.room_flex_box_layout, "field 'mRoomFlexBoxLayout'", FlexboxLayout.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", AppCompatTextView.class);
        target.mTypeFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.type_flex_box_layout, "field 'mTypeFlexBoxLayout'", FlexboxLayout.class);
        target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'mIndexTv'", AppCompatTextView.class);
        target.mIndexFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.index_flex_box_layout, "field 'mIndexFlexBoxLayout'", FlexboxLayout.class);
        target.mNameErrorTv = Utils.findRequiredViewAsType(source, R.id.name_error_tv, "field 'mNameErrorTv'", AppCompatTextView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RenameFragment target = this.target;
        // Unbinding twice is a bug and fails loudly instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.mNameEt = null;
        target.mRoomTv = null;
        target.mRoomFlexBoxLayout = null;
        target.mTypeTv = null;
        target.mTypeFlexBoxLayout = null;
        target.mIndexTv = null;
        target.mIndexFlexBoxLayout = null;
        target.mNameErrorTv = null;
        target.nextBtn = null;
    }
}
