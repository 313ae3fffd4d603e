package com.valvodor.switchbot.alarm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.adapter.AlarmsCursorAdapter;
import com.valvodor.switchbot.alarm.adapter.BaseAlarmViewHolder;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;
import com.valvodor.switchbot.alarm.base.ScrollHandler;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Base of the timer pages of the device settings: a list of timers (the adapter from
 * onCreateAdapter), an add button (mFab), a button that writes the timers to the device
 * (mSetTimeBt), one that syncs the device clock (mSyncClockTv) and an empty view. Row events come
 * back through OnListItemInteractionListener.
 */
public abstract class RecyclerViewFragment<T, VH extends BaseAlarmViewHolder, A extends AlarmsCursorAdapter>
        extends SettingBasicFragment implements OnListItemInteractionListener<T>, ScrollHandler {

    protected RecyclerView mRecyclerView;
    protected View mFab;
    protected View mSetTimeBt;
    protected View mSyncClockTv;
    private TextView mEmptyView;
    private A mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_list, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mFab = view.findViewById(R.id.add_bt);
        mSetTimeBt = view.findViewById(R.id.set_time_bt);
        mSyncClockTv = view.findViewById(R.id.sync_clock_tv);
        mEmptyView = view.findViewById(R.id.empty_view);
        // Label and icon come from the subclass; the icon is drawn above the text, as the top
        // compound drawable.
        mEmptyView.setText(emptyMessage());
        mEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, emptyIcon(), 0, 0);
        mAdapter = onCreateAdapter();
        // Full changes, inserts and removes all re-check the row count, so the empty view follows
        // the list. Item changes and moves are not observed because they leave the count as it
        // was.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkIfEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                checkIfEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                checkIfEmpty();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Sets the first visibility, since the observer only fires on later changes.
        checkIfEmpty();
        setListener();
        return view;
    }

    /**
     * Shows the page title in the host's title bar.
     */
    public void initToolbar(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * The empty view shows only while the adapter has no rows. The null check covers calls made
     * before onCreateView has found the view.
     */
    private void checkIfEmpty() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Subclasses that override this should call super to keep the add button wired.
     */
    protected void setListener() {
        mFab.setOnClickListener(v -> onFabClick());
    }

    /**
     * Called when the host's back key reaches this page.
     */
    protected void backListener() {
    }

    public A getAdapter() {
        return mAdapter;
    }

    protected abstract int emptyIcon();

    protected abstract int emptyMessage();

    protected abstract A onCreateAdapter();

    public abstract void onFabClick();

    protected abstract void onScrolledToStableId(long stableId, int position);

    /**
     * Linear search by stable id; only the first match scrolls and is reported. When no row has
     * the id, nothing scrolls and onScrolledToStableId is not called.
     */
    @Override
    public void setScrollToStableId(long stableId) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItemId(i) == stableId) {
                scrollToPosition(i);
                onScrolledToStableId(stableId, i);
                return;
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Animates to the row rather than jumping.
        mRecyclerView.smoothScrollToPosition(position);
    }
}
