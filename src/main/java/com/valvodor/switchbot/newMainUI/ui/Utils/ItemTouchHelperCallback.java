package com.valvodor.switchbot.newMainUI.ui.Utils;

import android.graphics.Canvas;
import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.newMainUI.ui.adapter.MultiTypeAdapter;

/**
 * Drag-to-reorder for MultiTypeAdapter; only items the adapter reports through isUpload can be
 * dragged or dropped on, and swiping is off.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback{

    /**
     * Keys used only by checkCannotMove to pick which direction to test.
     */
    private static final int DIRECTION_LEFT = 0;
    private static final int DIRECTION_RIGHT = 1;
    private static final int DIRECTION_UP = 2;
    private static final int DIRECTION_DOWN = 3;

    private static final String TAG = "ItemTouchHelperCallback";

    private MultiTypeAdapter mAdapter;

    public ItemTouchHelperCallback(MultiTypeAdapter adapter){
        mAdapter = adapter;
    }

    /**
     * 决定元素的定向切换事件
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true; // 允许元素 定向切换 滑动切换事件
    }

    /**
     * 决定元素的长按拖拽事件
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true; // 允许元素 长按 拖拽事件
    }

    /**
     * 设置元素所需要 拖拽 以及 侧滑事件的范围
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // A negative position means the holder is no longer bound, so it gets no movement at all.
        if (adapterPosition < 0){
            return makeMovementFlags(0,0);
        }
        Log.d(TAG, "getMovementFlags: " + adapterPosition + mAdapter.isUpload(adapterPosition));
        if (!mAdapter.isUpload(adapterPosition)){
            return makeMovementFlags(0,0);
        }
        int dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe stays 0, so onSwiped is never reached even though isItemViewSwipeEnabled returns
        // true.
        int swipeFlag = 0;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    /**
     * 侧滑事件不做处理
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 拖拽元素，根据 滑动时 起始点，结束点的坐标变换来切换 position 位置，同时向 adapter 进行实时更新。
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // An unbound holder must not reorder anything, so the move is refused.
        if (viewHolder.getAdapterPosition() < 0){
            return false;
        }
        int startPosition = viewHolder.getAdapterPosition();
        int endPosition = target.getAdapterPosition();
        Log.d(TAG, "onMove startPosition: " + startPosition + mAdapter.isUpload(startPosition));
        Log.d(TAG, "onMove endPosition: " + endPosition  + mAdapter.isUpload(endPosition));
        // Both ends must pass isUpload; returning false leaves the list as it is.
        if (!mAdapter.isUpload(startPosition) || !mAdapter.isUpload(endPosition)){
            return false;
        }
        mAdapter.onItemChange(startPosition,endPosition);
        return true;
    }

    /**
     * 拖动过程中限制部分位置元素的位移
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        final int adapterPosition = viewHolder.getAdapterPosition();

        // Copies so the clamps below can tighten dX and dY before they go to super.
        float mdX = dX;   // 用于修正坐标位置计算出的中间变量
        float mdY = dY;   // 用于修正坐标位置计算出的中间变量

        // DOWN and RIGHT checks always return false, so those two clamps never take effect.
        mdY = checkCannotMove(viewHolder, mdX, mdY, adapterPosition, DIRECTION_DOWN)?Math.min(mdY,
                viewHolder.itemView.getHeight() / 2.0F):mdY;
        // Positions 0 and 1 may not move up more than half the item height; for a 200 px item dY
        // stays at or above -100.
        mdY = checkCannotMove(viewHolder, mdX, mdY, adapterPosition, DIRECTION_UP)?Math.max(mdY,
                -viewHolder.itemView.getHeight()/2.0F):mdY;
        // Even positions may not move left more than half the item width; for a 300 px item dX
        // stays at or above -150.
        mdX = checkCannotMove(viewHolder, mdX, mdY, adapterPosition, DIRECTION_LEFT)?Math.max(mdX,
                -viewHolder.itemView.getWidth()/2.0F):mdX;
        mdX = checkCannotMove(viewHolder, mdX, mdY, adapterPosition, DIRECTION_RIGHT)?Math.min(mdX,
                viewHolder.itemView.getWidth()/2.0F):mdX;

        super.onChildDraw(c, recyclerView, viewHolder, mdX, mdY, actionState, isCurrentlyActive);
    }

    private boolean checkCannotMove(RecyclerView.ViewHolder viewHolder, float mdX, float mdY, int adapterPosition, int syntax) {
        if(syntax == DIRECTION_LEFT){
            // 偶数位置限制向左的位移
            return adapterPosition % 2 == 0;
        } else if(syntax == DIRECTION_RIGHT){
            // 不做限制
            return false;
        }else if(syntax == DIRECTION_UP){
            // 前两个位置限制向上的位移
            return adapterPosition < 2;
        }else if(syntax == DIRECTION_DOWN){
            // 不做限制
            return false;
        }
        return false;
    }

    /**
     * 拖拽元素长按时，改变背景状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            if (viewHolder != null) {
                viewHolder.itemView.animate()
                        .alpha(1f) // 当元素被拖拽时 设置 透明度为1
                        .scaleX(1.1f) // 当元素被拖拽时 设置 元素 横向 放大倍数
                        .scaleY(1.1f) // 当元素被拖拽时 设置 元素 纵向 放大倍数
                        .start(); // 开始动画

                // Refreshes the dragged item at its current adapter position.
                mAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
            }
            // Runs only in non-idle states; the idle callback is handled by clearView instead.
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    /**
     * 拖拽结束后恢复元素大小并刷新
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder != null) {
            viewHolder.itemView.animate()
                    .setDuration(200) // 持续200毫秒
                    .scaleX(1f) // 当元素放手时 设置 元素 横向 放大倍数 为1
                    .scaleY(1f) // 当元素放手时 设置 元素 纵向 放大倍数 为1
                    .start(); // 开始动画
        }
        // Rebinds the whole list after every drag so all rows show the final order.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置不同元素是否可以接受其他 元素 拖动，这里都允许
     */
    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {

        return true;
    }
}
