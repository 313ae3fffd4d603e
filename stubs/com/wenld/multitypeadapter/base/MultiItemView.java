// Stand-in for the multitypeadapter library (com.wenld.multitypeadapter): one kind of row. A row kind
// says which items it shows (isForViewType), which layout it inflates (getLayoutId) and how it binds
// (onBindViewHolder). A parent kind may hold child kinds; the adapter then asks the children.
package com.wenld.multitypeadapter.base;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemView<T> {
    private final List<MultiItemView<T>> mChildren = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder, T item, int position);

    public boolean isForViewType(T item, int position) {
        return true;
    }

    public MultiItemView<T> addChildeItemView(MultiItemView<T> child) {
        mChildren.add(child);
        return this;
    }

    public boolean haveChild() {
        return !mChildren.isEmpty();
    }

    public List<MultiItemView<T>> getChildList() {
        return mChildren;
    }
}
