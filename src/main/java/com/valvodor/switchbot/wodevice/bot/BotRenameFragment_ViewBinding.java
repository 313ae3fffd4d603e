package com.valvodor.switchbot.wodevice.bot;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodor.switchbot.R;

/**
 * Fills the fragment's bound fields from the inflated view and clears them again on unbind.
 */
public class BotRenameFragment_ViewBinding implements Unbinder {
    private BotRenameFragment target;

    public BotRenameFragment_ViewBinding(BotRenameFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so the layout and the fields must agree.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", AppCompatEditText.class);
        target.mRoomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'mRoomTv'", AppCompatTextView.class);
        target.mRoomFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.room_flex_box_layout, "field 'mRoomFlexBoxLayout'", FlexboxLayout.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", AppCompatTextView.class);
        target.mTypeFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.type_flex_box_layout, "field 'mTypeFlexBoxLayout'", FlexboxLayout.class);
        target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'mIndexTv'", AppCompatTextView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", AppCompatTextView.class);
        target.mIndexFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.index_flex_box_layout, "field 'mIndexFlexBoxLayout'", FlexboxLayout.class);
        target.mNameErrorTv = Utils.findRequiredViewAsType(source, R.id.name_error_tv, "field 'mNameErrorTv'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        BotRenameFragment target = this.target;
        // A second unbind throws; the target is cleared first so the guard catches repeated calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEt = null;
        target.mRoomTv = null;
        target.mRoomFlexBoxLayout = null;
        target.mTypeTv = null;
        target.mTypeFlexBoxLayout = null;
        target.mIndexTv = null;
        target.nextBtn = null;
        target.mIndexFlexBoxLayout = null;
        target.mNameErrorTv = null;
    }
}
