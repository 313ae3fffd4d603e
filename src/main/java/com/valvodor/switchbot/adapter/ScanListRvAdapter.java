package com.valvodor.switchbot.adapter;

import android.view.ViewGroup;

import com.valvodor.switchbot.UI.ScanListViewHolder;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;
import com.valvodor.switchbot.bean.WoDevice;

import java.util.List;

/**
 * Every view type gets the same ScanListViewHolder; the type only keeps WoLink and other devices
 * in separate recycling pools.
 */
public class ScanListRvAdapter extends BaseRvAdapter<WoDevice, ScanListViewHolder> {
    private static final int WOLIN_TYPE = 0;
    private static final int WOHAND_TYPE = 1;

    /**
     * -1 means no row is expanded.
     */
    private int mExpandedPosition = -1;
    private long mExpandedId = -1;

    public ScanListRvAdapter(List<WoDevice> dataList, OnListItemInteractionListener<WoDevice> onListener) {
        super(dataList, onListener);
    }

    @Override
    protected ScanListViewHolder onCreateViewHolder(ViewGroup parent, OnListItemInteractionListener<WoDevice> onListener, int viewType) {
        return new ScanListViewHolder(parent, onListener);
    }

    @Override
    public int getItemViewType(int position) {
        if("WoLink".equals(getList().get(position).mDeviceType)) {
            return WOLIN_TYPE;
        } else {
            return WOHAND_TYPE;
        }
    }
}
