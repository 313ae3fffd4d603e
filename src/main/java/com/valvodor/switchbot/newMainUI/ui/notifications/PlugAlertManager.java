package com.valvodor.switchbot.newMainUI.ui.notifications;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.ui.Bean.PlugAlertMessage;
import com.valvodor.switchbot.newMainUI.ui.Bean.PlugUpdateMessage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

/**
 * Process-wide singleton that shows one reusable dialog for plug overload, plug update and push
 * messages.
 */
public class PlugAlertManager {
    private static final String TAG = "PlugAlertManager";
    /**
     * The first caller's context is kept for the dialog, so later calls with another context still
     * use that one.
     */
    private static PlugAlertManager INSTANCE;
    private AlertDialog plugAlertDialog;
    private final Context mContext;

    /**
     * Static and keyed by device MAC; it outlives the instance and is only emptied by
     * cleanPlugAlertDeviceInfo.
     */
    private static HashMap<String, PlugAlertMessage> plugAlertDeviceinfo = new HashMap<>();

    private PlugAlertManager(Context context) {
        this.mContext = context;
        plugAlertDialog = new AlertDialog(mContext).builder();
    }

    public static synchronized PlugAlertManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PlugAlertManager(context);
        }
        return INSTANCE;
    }

    public void showPlugAlertDialog(PlugAlertMessage bean) {
        if (bean == null) {
            return;
        }

        // 设备是否存在集合中
        if (plugAlertDeviceinfo.containsKey(bean.mDeviceMac)) {
            // A repeat alert with the same overload time is dropped, so each overload event shows
            // at most once per device.
            if (plugAlertDeviceinfo.get(bean.mDeviceMac).
                    mOverLoadTime.equals(bean.mOverLoadTime)) {
                // 设备过载时间一致，无需处理
                return;
            } else {
                // 更新设备过载时间
                // 以载入mac地址来判断并更新过载时间
                plugAlertDeviceinfo.get(bean.mDeviceMac)
                        .setmOverLoadTime(bean.mOverLoadTime);
                // 设置为未确定
                plugAlertDeviceinfo.get(bean.mDeviceMac).setIsCheck(0);
            }
        } else {
            // 添加至集合中
            plugAlertDeviceinfo.put(bean.mDeviceMac, bean);
            // 设置为未确定
            plugAlertDeviceinfo.get(bean.mDeviceMac).setIsCheck(0);
        }

        // If the dialog is already open it is reused and only its text and button are replaced
        // rather than showing a second one.
        if (plugAlertDialog != null && !plugAlertDialog.isShowing()) {
            String msgContent = String.format(Locale.getDefault(),
                    BaseApplication.getContext().getString(R.string.plug_alert_tip), bean.mDeviceName, bean.mDeviceName);
            String title = BaseApplication.getContext().getString(R.string.plug_alert_title);
            plugAlertDialog.setGone().setTitle(title).setMsg(msgContent).setCancelable(false).
                    setPositiveButton(BaseApplication.getContext().getString(R.string.Confirm),
                            R.color.tab_indicator, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming marks just this device as acknowledged, looked up
                                    // again by MAC in the shared map.
                                    plugAlertDeviceinfo.get(bean.mDeviceMac).setIsCheck(1);
                                }
                            }).show();

        } else if (plugAlertDialog != null && plugAlertDialog.isShowing()) {
            // The count includes devices already acknowledged, since entries are never removed on
            // confirm; with 3 entries the message reads as several devices.
            int deviceSize = plugAlertDeviceinfo.size();
            String msgContent;
            if (deviceSize == 1) {
                msgContent = String.format(Locale.getDefault(),
                        BaseApplication.getContext().getString(R.string.plug_alert_tip),
                            bean.mDeviceName, bean.mDeviceName);
            } else {
                msgContent = String.format(Locale.getDefault(),
                        BaseApplication.getContext().getString(R.string.plug_alert_more_title),
                        deviceSize);
            }

            plugAlertDialog.setMsg(msgContent).setPositiveButton(BaseApplication.getContext().getString(R.string.Confirm),
                            R.color.tab_indicator, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming the combined message marks every device in the
                                    // map as acknowledged at once.
                                    Collection<PlugAlertMessage> values = plugAlertDeviceinfo.values();
                                    for (PlugAlertMessage plugAlertMessage : values) {
                                        plugAlertMessage.setIsCheck(1);
                                    }
                                }
                            });
        }
    }

    public void showPlugUpdateDialog(PlugUpdateMessage bean) {
        if (bean == null) {
            return;
        }

        if ( plugAlertDialog != null && !plugAlertDialog.isShowing()) {
            String msgContent = String.format(Locale.getDefault(),
                    BaseApplication.getContext().getString(R.string.plug_update_tip), bean.mDeviceName);
            String title = BaseApplication.getContext().getString(R.string.plug_update_notice);
            plugAlertDialog.setGone().setTitle(title).setMsg(msgContent).setCancelable(false).
                    setPositiveButton(BaseApplication.getContext().getString(R.string.str_ok),
                            R.color.tab_indicator, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming stores 2 in the plug tip flag for this MAC
                                    // through the remote device database.
                                    RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao()
                                            .updateIsPlugtip(bean.mDeviceMac, 2);

                                }
                            }).show();

        } else if (plugAlertDialog != null && plugAlertDialog.isShowing()) {
            String msgContent;
                // An update notice arriving while a dialog is open replaces that dialog's message
                // and button action.
                msgContent = String.format(Locale.getDefault(),
                        BaseApplication.getContext().getString(R.string.plug_update_tip),
                        bean.mDeviceName);

            plugAlertDialog.setMsg(msgContent).setPositiveButton(BaseApplication.getContext().getString(R.string.str_ok),
                            R.color.tab_indicator, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao()
                                            .updateIsPlugtip(bean.mDeviceMac, 2);

                                }
                            });
        }
    }

    public void showFireBaseMessageDialog(String Message) {
        if (TextUtils.isEmpty(Message)) {
            return;
        }

        // Unlike the plug alerts, a push message is dropped when the dialog is already showing.
        if ( plugAlertDialog != null && !plugAlertDialog.isShowing()) {
            plugAlertDialog.setGone().setTitle("").setMsg(Message).setCancelable(false).
                    setPositiveButton(BaseApplication.getContext().getString(R.string.Confirm),
                            R.color.tab_indicator, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 不做处理
                                }
                            }).show();

        }
    }

    public void cleanPlugAlertDeviceInfo() {
        plugAlertDeviceinfo.clear();
    }

}
