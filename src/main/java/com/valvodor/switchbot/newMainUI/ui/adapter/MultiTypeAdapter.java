package com.valvodor.switchbot.newMainUI.ui.adapter;

import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.home.ItemTouchHelperInter;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.List;

/**
 * Home list adapter over the rows of Device: rows are drawn by the registered item views, can be
 * moved or removed by position (drag sort), and report long clicks and attaches to the listener.
 * Rows in the selected list are drawn dimmed.
 */
public class MultiTypeAdapter extends com.wenld.multitypeadapter.MultiTypeAdapter implements ItemTouchHelperInter {

    private final List<Device> mList;
    private final ICoustomAdapter mListener;
    private List<Device> mSelectedList;

    public MultiTypeAdapter(List<Device> list, ICoustomAdapter listener) {
        mList = list;
        mListener = listener;
        setItems(list);
    }

    public void setSelectedList(List<Device> selectedList) {
        mSelectedList = selectedList;
    }

    /**
     * Only rows of added (uploaded) devices take part in the sort order.
     */
    public boolean isUpload(int position) {
        // Out-of-range positions count as not uploaded.
        return position >= 0 && position < mList.size() && mList.get(position).getUpload();
    }

    @Override
    public void onItemChange(int fromPosition, int toPosition) {
        // Remove then insert moves one row, e.g. from 0 to 2 turns A,B,C into B,C,A.
        mList.add(toPosition, mList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDelete(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Device device = mList.get(position);
        // Alpha is set on every bind because recycled views keep the last value.
        holder.itemView.setAlpha(mSelectedList != null && mSelectedList.contains(device) ? 0.5f : 1f);
        holder.itemView.setOnLongClickListener(v -> {
            // The position is read at click time because the bound position goes stale after
            // moves. NO_POSITION (-1) and out-of-range positions give false.
            int p = holder.getAdapterPosition();
            return mListener != null && p >= 0 && p < mList.size() && mListener.onListItemLongClick(mList.get(p), p, false);
        });
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (mListener != null) {
            mListener.onViewAttachedToWindow(holder, holder.getAdapterPosition());
        }
    }
}
