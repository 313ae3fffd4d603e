package com.valvodor.switchbot.union.union_device_activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.remote.ui.RecyclerViewEmptySupport;
import com.valvodor.switchbot.R;

/**
 * Binds the recycler for UnionSceneDiyActionActivity. unbind clears the binding and may be called
 * only once.
 */
public class UnionSceneDiyActionActivity_ViewBinding implements Unbinder {
    private UnionSceneDiyActionActivity target;

    public UnionSceneDiyActionActivity_ViewBinding(UnionSceneDiyActionActivity target) {
        // With no source view given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UnionSceneDiyActionActivity_ViewBinding(UnionSceneDiyActionActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewEmptySupport.class);
    }

    @Override
    public void unbind() {
        UnionSceneDiyActionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
