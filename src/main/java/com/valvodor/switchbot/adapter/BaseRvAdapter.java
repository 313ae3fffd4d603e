package com.valvodor.switchbot.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.UI.BaseViewHolder;
import com.valvodor.switchbot.alarm.base.ObjectWithId;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;

import java.util.List;

/**
 * Adapter over a list whose items carry ids; those ids back stable ids, so they must be unique
 * within the list.
 */
public abstract class BaseRvAdapter<T extends ObjectWithId, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private static final String TAG = "BaseCursorAdapter";

    private List<T> mCursor;
    private final OnListItemInteractionListener<T> mListener;

    public BaseRvAdapter(List<T> cursor, OnListItemInteractionListener<T> listener) {
        mCursor = cursor;
        mListener = listener;
        // Must be set before an observer is registered; getItemId below supplies the ids.
        setHasStableIds(true);
    }

    public List<T> getList() {
        return mCursor;
    }

    protected abstract VH onCreateViewHolder(@NonNull ViewGroup parent, @Nullable OnListItemInteractionListener<T> listener, int viewType);

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, mListener, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // Positions past the list end are skipped instead of throwing when the list shrinks before
        // a rebind.
        if (mCursor.size() <= position){
            return;
        }
        holder.onBind(mCursor.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as empty.
        return mCursor == null ? 0 : mCursor.size();
    }

    @Override
    public final long getItemId(int position) {
        if (mCursor != null && mCursor.size() > position) {
            return mCursor.get(position).getId();
        }
        // Out of range or null list falls back to the default id.
        return super.getItemId(position);
    }
}
