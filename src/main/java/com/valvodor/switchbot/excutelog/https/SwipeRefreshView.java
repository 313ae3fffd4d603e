package com.valvodor.switchbot.excutelog.https;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout that also reports "load more": a pull upward on a list that is already at
 * its end, while items are shown and no load is running, calls the listener once; setLoading(false)
 * allows the next one.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mDownY;
    private boolean isLoading;
    private int mItemCount;
    private OnLoadMoreListener mListener;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A pull must travel past the system touch slop. With an 8 dp slop on a density-3 screen
        // that is 24 px.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start of the gesture. Every later MOVE measures its distance from here.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (canLoadMore(ev.getY())) {
                    // Set before the call, so the remaining MOVE and UP events of the same gesture
                    // do not fire again. Only setLoading(false) re-arms it.
                    isLoading = true;
                    mListener.onLoadMore();
                }
                break;
            default:
                break;
        }
        // Every event still reaches SwipeRefreshLayout, so pull-to-refresh and list scrolling keep
        // working.
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoadMore(float y) {
        // mDownY - y is the upward travel: a touch down at 800 now at 770 gives 30, which passes a
        // 24 px slop.
        if (mListener == null || isLoading || isRefreshing() || mItemCount <= 0 || mDownY - y < mTouchSlop) {
            return false;
        }
        View list = findList(this);
        // canScrollVertically(1) is false once the list shows its end.
        return list != null && !list.canScrollVertically(1);
    }

    /**
     * Depth-first search; the first list or RecyclerView found is the one used.
     */
    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView || child instanceof RecyclerView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Zero or less blocks load more, so an empty list never asks for another page.
     */
    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
