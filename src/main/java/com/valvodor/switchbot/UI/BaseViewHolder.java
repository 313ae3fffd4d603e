package com.valvodor.switchbot.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

    static {
        // Runs once per class load, before any holder inflates a layout, so vector drawables
        // referenced from resources can be loaded on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public BaseViewHolder(final ViewGroup parent, int itemLayoutId, OnListItemInteractionListener<T> listener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutId, parent, false));
        // Binding must follow inflation, since ButterKnife looks up views inside itemView.
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        mListener = listener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }
    private final Context mContext;
    private final OnListItemInteractionListener<T> mListener;
    /** Current data item */
    private T mItem;


    /**
     * Called when data should be shown
     * @param item Current data item
     */
    public void onBind(final T item) {
        mItem = item;
    }

    /** Return context associated with this view holder */
    public final Context getContext() {
        return mContext;
    }

    /** Return current item */
    public final T getItem() {
        return mItem;
    }

    /**
     * Called when list item get clicked
     * Note: do *not* override!
     * @param v clicked view
     */
    @Override
    public final void onClick(final View v) {
        if (null != mListener) {
            // Position comes from the adapter at click time, so it can be NO_POSITION if the item
            // was removed before the click arrived; mItem is null until onBind runs.
            mListener.onListItemClick(mItem, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != mListener) {
            mListener.onListItemLongClick(mItem, getAdapterPosition());
        }
        // Always consumes the long press, even with no listener, so a normal click never follows
        // it.
        return true;
    }

}
