package com.valvodor.switchbot.newMainUI.ui.view;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.mainUI.ProgressDesView;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * Row for the divider that heads the list; it always shows the "not added device" text whatever
 * Device it is given.
 */
public class MainDividerViewHolder extends MultiItemView<Device> {

    private static final String TAG = "MainDividerViewHolder";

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

    @BindView(R.id.tvNoAddDevice) TextView tvNoAddDevice;


    @Override
    public int getLayoutId() {
        return R.layout.recycler_main_divider_element;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Device data, int position) {
        // The text is set by id through the holder, so the bound fields above are not used here.
        holder.setText(R.id.tvNoAddDevice,R.string.not_added_device);
    }
}
