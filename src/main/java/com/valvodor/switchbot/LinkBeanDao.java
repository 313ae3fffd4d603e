package com.valvodor.switchbot;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.deviceroom.WoBasicDeviceDao;
import com.valvodor.switchbot.bean.WoDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Bots that are linked to a hub ("link bots") from the stored device table.
 */
public class LinkBeanDao {

    /**
     * The user's Bots that have a parent hub, each with its hub set as parent.
     */
    public static List<WoDevice> returnCurrentLinkBots(String userName) {
        WoBasicDeviceDao dao = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                .useWoDeviceDataDao();
        List<WoBasicDevice> rows = dao.rawQuery(new SimpleSQLiteQuery(
                "SELECT * FROM WeldaZa_Device_Info_TABLE WHERE useName = ? AND deviceType = ? AND parentMac <> ''",
                new Object[]{userName, WoDevice.WOHAND_TYPE}));
        List<WoDevice> bots = new ArrayList<>();
        for (WoBasicDevice row : rows) {
            WoDevice bot = new WoDevice(row);
            WoBasicDevice hub = dao.getWoBasicDevice(row.mParentMac);
            bot.setParent(hub != null ? new WoDevice(hub) : new WoDevice(WoDevice.WOLINK_TYPE, row.mParentMac, true));
            bots.add(bot);
        }
        return bots;
    }
}
