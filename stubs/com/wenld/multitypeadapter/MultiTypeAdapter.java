// Stand-in for the multitypeadapter library (com.wenld.multitypeadapter): a RecyclerView adapter that
// maps each item's class to a registered MultiItemView and, for a parent view with children, to the
// first child whose isForViewType accepts the item; each resulting row kind is one view type.
package com.wenld.multitypeadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Map<Class<?>, MultiItemView<?>> mRegistry = new LinkedHashMap<>();
    private final List<MultiItemView<?>> mViewTypes = new ArrayList<>();
    protected List<?> mItems = new ArrayList<>();

    public <T> void register(Class<? extends T> clazz, MultiItemView<T> itemView) {
        mRegistry.put(clazz, itemView);
    }

    public void setItems(List<?> items) {
        mItems = items;
    }

    public List<?> getItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        MultiItemView view = findView(item.getClass());
        if (view == null) {
            throw new IllegalStateException("no item view registered for " + item.getClass());
        }
        if (view.haveChild()) {
            for (Object child : view.getChildList()) {
                if (((MultiItemView) child).isForViewType(item, position)) {
                    view = (MultiItemView) child;
                    break;
                }
            }
        }
        int type = mViewTypes.indexOf(view);
        if (type < 0) {
            mViewTypes.add(view);
            type = mViewTypes.size() - 1;
        }
        return type;
    }

    private MultiItemView<?> findView(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            MultiItemView<?> view = mRegistry.get(c);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mViewTypes.get(viewType).getLayoutId(), parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((MultiItemView) mViewTypes.get(holder.getItemViewType())).onBindViewHolder(holder, mItems.get(position), position);
    }
}
