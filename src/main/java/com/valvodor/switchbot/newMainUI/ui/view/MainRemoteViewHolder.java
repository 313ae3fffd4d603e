package com.valvodor.switchbot.newMainUI.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * Row for Device items of type 2, whose data is a RemoteDeviceItem; the stored copy is fetched by
 * remoteID to read the last status.
 */
public class MainRemoteViewHolder extends MultiItemView<Device> {

    public static final String TAG = "MainWoFanViewHolder";

    @Override
    public boolean isForViewType(Device data, int position) {
        if (data.getType() == 2) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_main_remote_element;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Device data, int position) {
        RemoteDeviceItem item = (RemoteDeviceItem)data.getData();
        RemoteDeviceItem singleItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getSingleItemByID(item.remoteID);
        ImageView deviceIconIv = (ImageView) holder.itemView.findViewById(R.id.device_icon_iv);
        AppCompatImageView onLineStatusIc = (AppCompatImageView) holder.itemView.findViewById(R.id.signal_iv);
        AppCompatTextView onLineStatusTv = (AppCompatTextView) holder.itemView.findViewById(R.id.on_line_status_name);
        final AppCompatTextView deviceName = (AppCompatTextView) holder.itemView.findViewById(R.id.device_name);
        TextView remoteStatus = holder.itemView.findViewById(R.id.remote_status);
        ImageView upgradeImage = holder.itemView.findViewById(R.id.upgrade_image);
        ImageView remoteStatusIc = holder.itemView.findViewById(R.id.remote_status_ic);
        View remoteViewLine = holder.itemView.findViewById(R.id.remote_view_line);
        deviceName.setText(item.getDeviceName());
        // Offline rows show greyed icons; type 2001 shows "_°C" in place of the offline text.
        if (!item.iotConnected) {
            onLineStatusIc.setVisibility(View.INVISIBLE);
            deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.off_line_color));
            // 2001 is the air conditioner type
            if(item.getMainElementType()==2001){
                remoteStatus.setText("_°C");
                remoteStatusIc.setVisibility(View.GONE);
                remoteViewLine.setVisibility(View.GONE);
                onLineStatusIc.setVisibility(View.INVISIBLE);
            }else {
                remoteStatusIc.setVisibility(View.GONE);
                remoteViewLine.setVisibility(View.GONE);
                remoteStatus.setText(R.string.text_off_line);
                onLineStatusIc.setVisibility(View.INVISIBLE);

            }
            deviceIconIv.setImageResource(getRemoteIconOfflineRes(item.getMainElementType()));
        } else {
            deviceName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color));
            remoteStatus.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.meter_color));
            // Because && binds tighter than ||, this reads (item != null && type 1) || type 15, so
            // the null check does not cover the second test.
            if (item != null && item.getDeviceType() == 1 || item.getDeviceType() == 15) {
                remoteStatusIc.setVisibility(View.VISIBLE);
                remoteViewLine.setVisibility(View.VISIBLE);
                if (singleItem != null && singleItem.remoteLastStatus != null) {
                    // remoteLastStatus is split on commas: index 0 is the temperature text and
                    // index 1 the mode, and at least three parts are required; for example
                    // "26°C,2,x" shows "26°C" with the cool icon.
                    String[] split = singleItem.remoteLastStatus.split(",");
                    if (split.length > 2) {
                        String settingTem = split[0];
                        // A non-numeric mode throws here; nothing in this method catches it.
                        int mode = Integer.parseInt(split[1]);
                        // Modes outside 1 to 5 leave the text and icon unchanged from the previous
                        // bind of this recycled row.
                        switch (mode) {
                            case 1:
                                remoteStatus.setText(settingTem);
                                remoteStatusIc.setImageResource(R.drawable.icon_2020_ac_mode_auto);
                                break;
                            case 2:
                                remoteStatus.setText(settingTem);
                                remoteStatusIc.setImageResource(R.drawable.icon_2424_ac_mode_cool);
                                break;
                            case 3:
                                remoteStatus.setText(settingTem);
                                remoteStatusIc.setImageResource(R.drawable.icon_2424_ac_mode_dry);
                                break;
                            case 4:
                                remoteStatus.setText(settingTem);
                                remoteStatusIc.setImageResource(R.drawable.icon_2424_ac_mode_wind);
                                break;
                            case 5:
                                remoteStatus.setText(settingTem);
                                remoteStatusIc.setImageResource(R.drawable.icon_2424_ac_mode_heat);
                                break;
                        }
                    } else {
                        // With too few parts or no stored status the row falls back to 25°C in
                        // cool mode.
                        remoteStatus.setText("25°C");
                        remoteStatusIc.setImageResource(R.drawable.icon_2424_ac_mode_cool);
                    }
                } else {
                    remoteStatus.setText("25°C");
                    remoteStatusIc.setImageResource(R.drawable.icon_2424_ac_mode_cool);
                }

            } else {
                remoteViewLine.setVisibility(View.GONE);
                remoteStatusIc.setVisibility(View.GONE);
                remoteStatus.setText(R.string.text_on_line);
            }

            onLineStatusIc.setVisibility(View.VISIBLE);
            onLineStatusIc.setImageResource(R.drawable.icon_3232_cloud);
            deviceIconIv.setImageResource(getRemoteIconRes(item.getMainElementType()));
        }
    }

    /**
     * Maps the main element type to its online icon; unknown types get the generic icon.
     */
    private int getRemoteIconRes(int mainElementType) {
        switch (mainElementType) {
            case 2001:
                return R.drawable.switchimg_7272_aircondition;
            case 2002:
                return R.drawable.switchimg_7272_tv;
            case 2003:
                return R.drawable.switchimg_7272_light;
            case 2004:
                return R.drawable.switchimg_7272_iptv;
            case 2005:
                return R.drawable.switchimg_7272_settopbox;
            case 2006:
                return R.drawable.switchimg_7272_dvd;
            case 2007:
                return R.drawable.switchimg_7272_fan;
            case 2008:
                return R.drawable.switchimg_7272_projector;
            case 2009:
                return R.drawable.switchimg_7272_camera;
            case 2010:
                return R.drawable.switchimg_7272_airpurifier;
            case 2011:
                return R.drawable.switchimg_7272_audio;
            case 2012:
                return R.drawable.switchimg_7272_waterheater;
            case 2013:
                return R.drawable.switchimg_7272_sweepingrobot;
            default:
                return R.drawable.switchimg_7272_others;
        }
    }

    /**
     * Grey counterpart of the online icon map; it must keep the same set of cases so that each
     * type has both icons.
     */
    private int getRemoteIconOfflineRes(int mainElementType) {
        switch (mainElementType) {
            case 2001:
                return R.drawable.switchimg_7272_aircondition_grey;
            case 2002:
                return R.drawable.switchimg_7272_tv_grey;
            case 2003:
                return R.drawable.switchimg_7272_light_grey;
            case 2004:
                return R.drawable.switchimg_7272_iptv_grey;
            case 2005:
                return R.drawable.switchimg_7272_settopbox_grey;
            case 2006:
                return R.drawable.switchimg_7272_dvd_grey;
            case 2007:
                return R.drawable.switchimg_7272_fan_grey;
            case 2008:
                return R.drawable.switchimg_7272_projector_grey;
            case 2009:
                return R.drawable.switchimg_7272_camera_grey;
            case 2010:
                return R.drawable.switchimg_7272_airpurifier_grey;
            case 2011:
                return R.drawable.switchimg_7272_audio_grey;
            case 2012:
                return R.drawable.main_device_offline_water_heater;
            case 2013:
                return R.drawable.switchimg_7272_sweepingrobot_grey;
            default:
                return R.drawable.switchimg_7272_others_grey;
        }
    }

}
