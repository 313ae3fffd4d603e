package com.valvodor.switchbot.wodevice.curtain.control;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvodor.remote.ui.RecyclerViewEmptySupport;
import com.valvodor.switchbot.R;

public class CurtainScheduleListFragment_ViewBinding implements Unbinder {
    private CurtainScheduleListFragment target;

    /**
     * Each view is looked up by id and cast to the field's type; the call throws if the layout
     * lacks that id.
     */
    public CurtainScheduleListFragment_ViewBinding(CurtainScheduleListFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fast_scroller_recycler, "field 'mRecycler'", RecyclerViewEmptySupport.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", AppCompatTextView.class);
        target.mAddBt = Utils.findRequiredViewAsType(source, R.id.add_bt, "field 'mAddBt'", FloatingActionButton.class);
        target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CurtainScheduleListFragment target = this.target;
        // Unbinding twice is an error; after the first call the target is null, and the view
        // fields are nulled so the fragment does not hold destroyed views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mEmptyView = null;
        target.mAddBt = null;
        target.mDeleteTv = null;
    }
}
