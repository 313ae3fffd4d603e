package com.valvodor.switchbot.newMainUI.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.newMainUI.ui.Bean.Device;

public interface ICoustomAdapter {

    /**
     * Returning true consumes the long click; the meaning of type is left to the implementer.
     */
    boolean onListItemLongClick(Device device,int position,boolean type);

    void onViewAttachedToWindow(RecyclerView.ViewHolder holder, int position);

}
