package com.valvodor.switchbot.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvodor.switchbot.UI.BaseListViewHolder;
import com.valvodor.switchbot.UI.GroupTitleViewHolder;
import com.valvodor.switchbot.UI.LinkerViewHolder;
import com.valvodor.switchbot.UI.PlugViewHolder;
import com.valvodor.switchbot.UI.WoHandViewHolder;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.LocalData;

import java.util.List;

/**
 * Picks one of four holder kinds per row from the device type string of each list entry.
 */
public class ListRvAdapter extends BaseRvAdapter<WoDevice ,BaseListViewHolder> {
    private static final String TAG = "ListRvAdapter";
    private static final int WOLINK_TYPE = 0; //Bot wifi+ble
    private static final int WOHAND_TYPE = 1; //Bot BLE
    private static final int WOPLUG_TYPE = 3; //plug wifi+ble
    /**
     * Title rows use 2, the value also mapped from the lower-cased type names below.
     */
    private static final int SETCTION_TYPE = 2; //title
    private static final int TYPE_MAX_COUNT = 2;


    private LocalData localData;

    public ListRvAdapter(List<WoDevice> bulbs, OnListItemInteractionListener<WoDevice> listener) {
        super(bulbs, listener);
    }

    @Override
    protected BaseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @Nullable OnListItemInteractionListener<WoDevice> listener, int viewType) {
        if (viewType == WOLINK_TYPE) {
            return new LinkerViewHolder(parent, listener);
        } else if (viewType == WOPLUG_TYPE) {
            return new PlugViewHolder(parent, listener);
        } else if (viewType == SETCTION_TYPE) {
            return new GroupTitleViewHolder(parent, listener);
        } else {
            return new WoHandViewHolder(parent, listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        WoDevice device = getList().get(position);
        // Title rows are matched case-sensitively before the lower-cased switch; mDeviceType must
        // not be null or toLowerCase throws.
        if("Title".equals(device.mDeviceType)){
            return SETCTION_TYPE;
        }
        int switchBotTypeInt = -1;
        // Two device names share WOLINK_TYPE: "wolink" and "wolinkplus" both get the linker
        // holder.
        switch (device.mDeviceType.toLowerCase()){
            case "wolink":
                switchBotTypeInt = 0;
                break;
            case "wohand":
                switchBotTypeInt = 1;
                break;
            case "wolinkplus":
                switchBotTypeInt = 2;
                break;
            case "woplug":
                switchBotTypeInt = 3;
                break;
        }
        switch (switchBotTypeInt){
            case 0:
            case 2:
                return WOLINK_TYPE;
            case 1:
                return WOHAND_TYPE;
            case 3:
                return WOPLUG_TYPE;
        }
        // Unknown types return -1, which onCreateViewHolder turns into a WoHandViewHolder.
        return -1;
    }
}
