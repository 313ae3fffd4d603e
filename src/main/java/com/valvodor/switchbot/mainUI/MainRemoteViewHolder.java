package com.valvodor.switchbot.mainUI;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;

/**
 * Main-list row for a remote device, drawn with the curtain row layout; the icon reflects both the
 * hub's upload state and the device's own cloud connection.
 */
public class MainRemoteViewHolder extends BaseMainListViewHolder {

    private static final String TAG = "MainWoFanViewHolder";

    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.device_icon_iv)
    ProgressDesView mDeviceIconIv;

    public MainRemoteViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> listener) {
        super(parent, R.layout.recycler_main_curtain_element, listener);
    }

    @Override
    public void onBind(WoMainSortedElement element) {
        super.onBind(element);
        // Elements of any other type only get the base binding; none of this holder's views are
        // updated for them.
        if (element instanceof RemoteDeviceItem) {
            onBindView((RemoteDeviceItem) element);
        }
    }

    private void onBindView(RemoteDeviceItem device) {
        WoBasicDevice basicDevice = null;
        if (device != null) {
            // Looks up the hub by the device's parent hub MAC, so the icon depends on the hub
            // record, not on the device itself.
            basicDevice = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                    .useWoDeviceDataDao().getWoBasicDevice(device.getParentHubMac());
        }

        // Icon choice from the hub record is provisional: the iotConnected branch below always
        // overwrites it with another setSrc call.
        if (basicDevice != null && basicDevice.isUploaded) {
            mDeviceIconIv.setSrc(getRemoteIconRes(device.getMainElementType()));
        } else {
            // Reached when device is null too, so getMainElementType would throw here; callers
            // pass non-null because onBind checks the type first.
            mDeviceIconIv.setSrc(getRemoteIconOfflineRes(device.getMainElementType()));
        }
        mOnLineStatusName.setVisibility(View.INVISIBLE);
        mSignalIv.setVisibility(View.VISIBLE);
        // Cloud connection decides the final icon and the signal image; any earlier setSrc result
        // is replaced.
        if (device.iotConnected) {
            mDeviceIconIv.setSrc(getRemoteIconRes(device.getMainElementType()));
            mSignalIv.setImageResource(R.drawable.main_online_icon);
        } else {
            mDeviceIconIv.setSrc(getRemoteIconOfflineRes(device.getMainElementType()));
            mSignalIv.setImageResource(R.drawable.main_offline_icon);
        }
    }

    /**
     * 获取 offline 时 device ICON
     *
     * @param type 类型
     * @return resId
     */
    private int getRemoteIconOfflineRes(int type) {
        // Maps the main element type to an offline icon; codes 2001 to 2013 each have their own
        // icon and anything else falls back to the generic one.
        switch (type) {
            case 2001:
                return R.drawable.main_device_offline_air;
            case 2002:
                return R.drawable.main_device_offline_tv;
            case 2003:
                return R.drawable.main_device_offline_light;
            case 2004:
                return R.drawable.main_device_offline_iptv;
            case 2005:
                return R.drawable.main_device_offline_stb;
            case 2006:
                return R.drawable.main_device_offline_dvd;
            case 2007:
                return R.drawable.main_device_offline_fans;
            case 2008:
                return R.drawable.main_device_offline_projector;
            case 2009:
                return R.drawable.main_device_offline_camera;
            case 2010:
                return R.drawable.main_device_offline_ap;
            case 2011:
                return R.drawable.main_device_offline_speaker;
            case 2012:
                return R.drawable.main_device_offline_water_heater;
            case 2013:
                return R.drawable.main_device_offline_robot;
            default:
                return R.drawable.main_device_offline_diy;
        }
    }

    /**
     * 获取 device ICON
     */
    private int getRemoteIconRes(int type) {
        // Online counterpart of getRemoteIconOfflineRes; keep both switches with the same set of
        // codes so each type has a matching pair.
        switch (type) {
            case 2001:
                return R.drawable.main_device_air;
            case 2002:
                return R.drawable.main_device_tv;
            case 2003:
                return R.drawable.main_device_lighter;
            case 2004:
                return R.drawable.main_device_iptv;
            case 2005:
                return R.drawable.main_device_stb;
            case 2006:
                return R.drawable.main_device_dvd;
            case 2007:
                return R.drawable.main_device_fans;
            case 2008:
                return R.drawable.main_device_projector;
            case 2009:
                return R.drawable.main_device_camera;
            case 2010:
                return R.drawable.main_device_ap;
            case 2011:
                return R.drawable.main_device_speaker;
            case 2012:
                return R.drawable.main_device_water_heater;
            case 2013:
                return R.drawable.main_device_robot;
            default:
                return R.drawable.main_device_diy;
        }
    }
}
