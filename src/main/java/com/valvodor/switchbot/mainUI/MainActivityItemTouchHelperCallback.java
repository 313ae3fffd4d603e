package com.valvodor.switchbot.mainUI;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for the main list laid out two per row: even positions are the left column, odd
 * the right, and only elements whose canMainElementSorted() is true may move or be moved onto.
 */
public class MainActivityItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private WoMainListRvAdapter mWoAdapter;
    private static final int DIRECTION_LEFT = 0;       // 左
    private static final int DIRECTION_RIGHT = 1;      // 右
    private static final int DIRECTION_UP = 2;         // 上
    private static final int DIRECTION_DOWN = 3;       // 下


    public MainActivityItemTouchHelperCallback(WoMainListRvAdapter woAdapter) {
        this.mWoAdapter = woAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        final int position = viewHolder.getAdapterPosition();
        // A negative position means the holder is no longer bound to an adapter position, so no
        // drag is allowed.
        if (position < 0) {
            dragFlags = makeMovementFlags(0, 0);
            return dragFlags;
        }

        if (!mWoAdapter.getDevices().get(position).canMainElementSorted()) {
            dragFlags = makeMovementFlags(0, 0);
        } else {
            // Swipe flags are 0, so onSwiped is never called.
            dragFlags = makeMovementFlags(ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return dragFlags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int fromPosition = viewHolder.getAdapterPosition();
        if (fromPosition < 0) {
            return false;
        }

        final int fromMainPosition = viewHolder.getAdapterPosition();
        final int toMainPosition = target.getAdapterPosition();

        // Both ends must be sortable; returning false leaves the adapter order unchanged.
        if (!mWoAdapter.getDevices().get(fromMainPosition).canMainElementSorted() || !mWoAdapter.getDevices().get(toMainPosition).canMainElementSorted()) {
            return false;
        } else {
            mWoAdapter.swapItem(fromMainPosition, toMainPosition);
            return true;
        }
    }


    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 当长按选中item的时候（拖拽开始的时候）被回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder != null) {
                viewHolder.itemView.animate().alpha(1).scaleX(1.1f).scaleY(1.1f).start();
                // actionState is passed where notifyItemChanged expects a position.
                mWoAdapter.notifyItemChanged(actionState);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder != null) {
            viewHolder.itemView.animate().setDuration(200).scaleX(1).scaleY(1).start();
        }
        // A full refresh after the drop rebinds every row to the reordered data.
        mWoAdapter.notifyDataSetChanged();
    }

    // Limits the drag offset to half the item size in directions the item cannot move to
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int adapterPosition = viewHolder.getAdapterPosition();
        if (checkCannotMove(viewHolder, dX, dY, adapterPosition, DIRECTION_DOWN)) {
            dY = Math.min(dY, viewHolder.itemView.getHeight() / 2F);
        }
        if (checkCannotMove(viewHolder, dX, dY, adapterPosition, DIRECTION_UP)) {
            dY = Math.max(dY, -viewHolder.itemView.getHeight() / 2F);
        }
        if (checkCannotMove(viewHolder, dX, dY, adapterPosition, DIRECTION_LEFT)) {
            dX = Math.max(dX, -viewHolder.itemView.getWidth() / 2F);
        }
        if (checkCannotMove(viewHolder, dX, dY, adapterPosition, DIRECTION_RIGHT)) {
            dX = Math.min(dX, viewHolder.itemView.getWidth() / 2F);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Returns true when the item may not go further in the given direction. With two columns, UP
     * is blocked in the first row (positions 0 and 1), and LEFT is blocked in the even left
     * column.
     */
    private boolean checkCannotMove(RecyclerView.ViewHolder viewHolder, float dX, float dY, int position, int direction) {
        if (direction == DIRECTION_LEFT) {
            return position % 2 == 0;
        } else if (DIRECTION_RIGHT == direction) {
            // RIGHT needs an even position with a sortable neighbour at position + 1, and position
            // + 3 must exist and be sortable unless dY is no more than half the item height.
            return !((position % 2 == 0)
                    && (position + 1 < mWoAdapter.getDevices().size() && mWoAdapter.getDevices().get(position + 1).canMainElementSorted())
                    && (position + 3 < mWoAdapter.getDevices().size() && (mWoAdapter.getDevices().get(position + 3).canMainElementSorted() || !(dY > viewHolder.itemView.getHeight() / 2F))));
        } else if (DIRECTION_UP == direction) {
            return position < 2;
        } else {
            //DIRECTION_DOWN == direction
            return !((position + 2 < mWoAdapter.getDevices().size() && mWoAdapter.getDevices().get(position + 2).canMainElementSorted())
                    && (position + 3 < mWoAdapter.getDevices().size() && (mWoAdapter.getDevices().get(position + 3).canMainElementSorted() || !(dX > viewHolder.itemView.getWidth() / 2F))));
        }
    }
}
