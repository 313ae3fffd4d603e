package com.valvodor.switchbot.mainUI;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.BaseViewHolder;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;

/**
 * Row holder for the main device list; binds name, icon, settings button and selection state, and
 * routes clicks, long presses and touch timing to the shared listener.
 */
public class BaseMainListViewHolder extends BaseViewHolder<WoMainSortedElement> {
    private static final String TAG = "BaseMainListViewHolder";

    @BindView(R.id.device_name)
    AppCompatTextView mDeviceName;
    @BindView(R.id.device_icon_iv)
    ProgressDesView mDeviceIconIv;
    @BindView(R.id.device_setting_iv)
    AppCompatImageView mDeviceSettingIv;
    @BindView(R.id.item_cl)
    ConstraintLayout mItemCl;

    @BindView(R.id.checked_background_cl)
    ConstraintLayout mCheckedBackgroundCl;


    OnWoDeviceListener<WoMainSortedElement> mWoListener;


    /**
     * The null passed to the superclass means the base holder gets no listener of its own; all
     * callbacks go through mWoListener, which must be non-null.
     */
    BaseMainListViewHolder(ViewGroup parent, int layoutId, OnWoDeviceListener<WoMainSortedElement> woListener) {
        super(parent, layoutId , null);
        mWoListener = woListener;
    }

    @Override
    public void onBind(WoMainSortedElement woDevice) {
        super.onBind(woDevice);
        mDeviceName.setText(woDevice.getMainElementName());
        // getAdapterPosition() is read when the click happens, not at bind time, so a row moved by
        // dragging reports its current position.
        mDeviceSettingIv.setOnClickListener(view ->  mWoListener.onSettingClick(woDevice, getAdapterPosition()));
        mDeviceIconIv.setOnSettingItemListener(new ProgressDesView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Icon taps are sent as an action click with the fixed action index 0.
                mWoListener.onActionClick(woDevice, getAdapterPosition(), 0);
            }

            @Override
            public void animatorUpdate(int animatedValue) {

            }

            @Override
            public void animatorEnd() {

            }
        });
        // Status 1 means selected; any other value clears the highlight.
        mCheckedBackgroundCl.setSelected(woDevice.getMainElementStatus() == 1);

        mItemCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight is refreshed only when the listener returns true, meaning it
                // changed the element's status.
                if(mWoListener.onListItemClick(mItemCl, woDevice, getAdapterPosition())){
                    mCheckedBackgroundCl.setSelected(woDevice.getMainElementStatus() == 1);
                }
            }
        });

        mItemCl.setOnLongClickListener(new View.OnLongClickListener() {
                                           @Override
                                           public boolean onLongClick(View view) {
                                               if(  mWoListener.onListItemLongClick(woDevice, getAdapterPosition(), false)){
                                                   mCheckedBackgroundCl.setSelected(woDevice.getMainElementStatus() == 1);
                                               }
                                               return true;
                                           }
                                       }
        );
        // Returning true from this listener consumes every event, so the click and long-click
        // listeners set above never receive the gesture; tap and long press are decided here by
        // elapsed time instead.
        mItemCl.setOnTouchListener(new View.OnTouchListener() {

            private int mDownX;
            private int mDownY;

            private int touchX;
            private int touchY;

            private long nowTime;

            private long currentTime;

            private long pressTime;
            private long upTime;

            private boolean mShortPressFired;
            private boolean mLongPressFired;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    //点击时间
                    case MotionEvent.ACTION_DOWN:
                        // touchX and touchY are never assigned, so both down coordinates stay 0.
                        mDownX = touchX;
                        mDownY = touchY;
                        currentTime = System.currentTimeMillis();
                        nowTime = currentTime;
                        mShortPressFired = false;
                        mLongPressFired = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentTime = System.currentTimeMillis();
                        // Time since ACTION_DOWN; with 250 ms the first branch fires, with 700 ms
                        // the second, and between 400 and 600 ms neither does.
                        pressTime = currentTime - nowTime;

                        if (100 < pressTime && pressTime < 400 && !mShortPressFired) {
                             // Move events keep arriving, so each long-click callback is sent
                             // only once per press.
                             mShortPressFired = true;
                             mWoListener.onListItemLongClick(woDevice, getAdapterPosition(), true);
                            break;
                        }
                        if (pressTime > 600 && !mLongPressFired) {
                             mLongPressFired = true;
                             mWoListener.onListItemLongClick(woDevice, getAdapterPosition(), false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        currentTime = System.currentTimeMillis();
                        upTime = currentTime - nowTime;
                         // upTime is measured from this gesture's ACTION_DOWN, so a tap with no
                         // move events is timed correctly.
                         if (upTime < 100){
                             if(mWoListener.onListItemClick(mItemCl, woDevice, getAdapterPosition())){
                                 mCheckedBackgroundCl.setSelected(woDevice.getMainElementStatus() == 1);
                             }
                         }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    protected final void setVisibility(View view, boolean haveDevice) {
        view.setVisibility(haveDevice?View.VISIBLE:View.GONE);
    }
}
