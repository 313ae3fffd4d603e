package com.valvodor.switchbot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.db.dao.DeviceInfo;

import java.util.List;

/**
 * ListView adapter that declares two row types, but only WoLink rows get their text filled in.
 */
public class DeviceListAdapter extends BaseAdapter {
    private static final int WOLIN_TYPE = 0;
    private static final int WOHAND_TYPE = 1;
    /**
     * Must be one more than the highest type value, because ListView keeps a separate recycling
     * pool for each type in 0..count-1.
     */
    private static final int TYPE_MAX_COUNT = WOHAND_TYPE + 1;

    Context context;
    LayoutInflater inflater;
    List<DeviceInfo> deviceList;

    public DeviceListAdapter(Context context, List<DeviceInfo> deviceList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.deviceList = deviceList;
    }

    @Override
    public int getItemViewType(int position) {
        if("WoLink".equals(deviceList.get(position).getType())) {
            return WOLIN_TYPE;
        } else {
            return WOHAND_TYPE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int i) {
        return deviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids do not follow an item when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewGroup layout;
        int type = getItemViewType(i);
        // A recycled view comes from the same type pool, so casting it back to the inflated layout
        // holds.
        if (view != null) {
            layout = (ViewGroup) view;
        } else {
            layout = (ViewGroup) inflater.inflate(R.layout.hub_element, null);
        }
        if(type == WOLIN_TYPE) {
            // The device name is used as the lookup key for the alias and Wi-Fi MAC.
            String bleAddr = deviceList.get(i).getDeviceName();
            TextView bleView = (TextView) layout.findViewById(R.id.ble_address);
            TextView nameV = (TextView) layout.findViewById(R.id.name);
            TextView wifiView = (TextView) layout.findViewById(R.id.wifi_address);
            String nameStr = BaseApplication.Instance().getLocalData().retAlias(bleAddr,"WoLink");
            String wifiAddr = BaseApplication.Instance().getLocalData().retWifiMac(bleAddr);

            // With no stored Wi-Fi MAC, the key itself is shown in its place.
            if(wifiAddr == null) {
                wifiAddr = bleAddr;
            }
            nameV.setText(i + ". " + nameStr);
            bleView.setText(bleAddr);
            wifiView.setText(wifiAddr);
        }
        return layout;
    }
}
