package com.valvodor.switchbot.alarm.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.TimerItem;
import com.valvodor.switchbot.alarm.ui.RecyclerViewFragment;

import java.util.List;

/**
 * Rows of a timer list, at most one of them expanded for editing. Row events go to the fragment
 * (OnListItemInteractionListener); actionTypeArray names the actions by action type (0 when the
 * list has none).
 */
public class AlarmsCursorAdapter extends RecyclerView.Adapter<BaseAlarmViewHolder> {

    private final List<TimerItem> mList;
    final RecyclerViewFragment<TimerItem, ?, ?> mFragment;
    /**
     * This is a string-array resource id; 0 means the list has no action names.
     */
    final int mActionTypeArray;
    private int mExpandedPosition = RecyclerView.NO_POSITION;

    public AlarmsCursorAdapter(List<TimerItem> list, RecyclerViewFragment<TimerItem, ?, ?> fragment, int actionTypeArray) {
        mList = list;
        mFragment = fragment;
        mActionTypeArray = actionTypeArray;
    }

    public AlarmsCursorAdapter(List<TimerItem> list, RecyclerViewFragment<TimerItem, ?, ?> fragment) {
        this(list, fragment, 0);
    }

    @NonNull
    @Override
    public BaseAlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the expanded holder. A collapsed row only hides its expanded layout.
        return new ExpandedAlarmViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expanded_alarm, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAlarmViewHolder holder, int position) {
        // Expansion follows the position, not the timer, so it stays on whichever row sits at that
        // position.
        holder.onBind(mList.get(position), position == mExpandedPosition);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids only matter when stable ids are on; then each timer's id must be unique.
        return mList.get(position).getId();
    }

    public List<TimerItem> getList() {
        return mList;
    }

    public int getExpandedPosition() {
        return mExpandedPosition;
    }

    /**
     * Expands the row (collapsing the one open before); false when it is already expanded.
     */
    public boolean expand(int position) {
        if (position == mExpandedPosition) {
            return false;
        }
        // The old row is rebound so it collapses, then the new row so it expands. Skipping the old
        // one would leave two rows open.
        int old = mExpandedPosition;
        mExpandedPosition = position;
        if (old != RecyclerView.NO_POSITION) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
        return true;
    }

    /**
     * This does nothing unless position is the expanded row.
     */
    public void collapse(int position) {
        if (position == mExpandedPosition) {
            mExpandedPosition = RecyclerView.NO_POSITION;
            notifyItemChanged(position);
        }
    }
}
