package com.valvodor.switchbot.newMainUI.ui.view;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.controldialog.OnWoDeviceListener;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * Parent item view that registers one child holder per device kind; the adapter picks a row by
 * asking the children.
 */
public class  MainViewHolder extends MultiItemView<Device> {
    private static final String TAG = "MainDividerViewHolder";

    public MainViewHolder(OnWoDeviceListener<WoDevice> listener) {
        // The listener is passed only to the plug and hand holders, the ones that report action
        // clicks.
        addChildeItemView(new MainPlugViewHolder(listener));
        addChildeItemView(new MainWoButtonViewHolder());
        addChildeItemView(new MainWoCurtainViewHolder());
        addChildeItemView(new MainWoFanViewHolder());
        addChildeItemView(new MainWoHandViewHolder(listener));
        addChildeItemView(new MainWoHubPlusMiniViewHolder());
        addChildeItemView(new MainWoHubPlusViewHolder());
        addChildeItemView(new MainWoHubViewHolder());
        addChildeItemView(new MainWoHumidifierViewHolder());
        addChildeItemView(new MainWoSensorViewHolder());
        addChildeItemView(new MainRemoteViewHolder());
    }

    @Override
    public int getLayoutId() {
        // Layout id 0 means this parent never inflates a row itself; the children supply the
        // layouts.
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final Device data, int position) {
        holder.setText(R.id.tvNoAddDevice, R.string.not_added_device);
    }
}
