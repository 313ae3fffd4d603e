package com.valvodor.switchbot.mainUI;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;

/**
 * Divider row for the main list, showing the "not added device" text.
 */
public class MainDividerViewHolder extends BaseMainListViewHolder {
    private static final String TAG = "MainDividerViewHolder";

    /**
     * These fields shadow those of BaseMainListViewHolder; both sets are filled by the binding
     * classes.
     */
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

    @BindView(R.id.tvNoAddDevice)TextView tvNoAddDevice;

    public MainDividerViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> woListener) {
        super(parent, R.layout.recycler_main_divider_element, woListener);
    }

    @Override
    public void onBind(WoMainSortedElement woDevice) {
        super.onBind(woDevice);
        // Only WoDevice elements get the divider text; other element types keep the layout's
        // default.
        if (woDevice instanceof WoDevice) {
            onBindView((WoDevice) woDevice);
        }
    }

    private void onBindView(WoDevice woDevice) {
        tvNoAddDevice.setText(R.string.not_added_device);
    }
}
