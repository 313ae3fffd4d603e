package com.valvodor.remote.deviceroom;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceGroupBean;
import com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceGroupBeanDao;
import com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceRoomBeanDao;
import com.valvodor.remote.deviceroom.DeviceGroupBean.RoomBean;
import com.valvodor.remote.deviceroom.messageCenterBean.MessageCenterBean;
import com.valvodor.remote.deviceroom.messageCenterBean.MessageCenterBeanDao;
import com.valvodor.remote.deviceroom.messageCenterBean.NotificaitionBean;
import com.valvodor.remote.deviceroom.messageCenterBean.NotificaitionBeanDao;
import com.valvodor.remote.deviceroom.meterDb.MeterDataDao;
import com.valvodor.remote.deviceroom.meterDb.MeterDataItem;
import com.valvodor.switchbot.logger.Logger;

/**
 * Room checks that the stored schema matches these entities at version 26. Any entity change needs
 * a version bump and a matching Migration added to the builder, or opening an existing database
 * fails.
 */
@Database(entities = {RemoteDeviceItem.class, RemoteKeyItem.class,RemoteAirItem.class,
        WoTimerItem.class, WoBasicDeviceItem.class,ExecuteRecordBean.class,RecordActionBean.class,
        DeviceGroupBean.class,RoomBean.class, MeterDataItem.class, NotificaitionBean.class,
        MessageCenterBean.class},version = 26,exportSchema = false)
public abstract class RemoteDeviceRoomDatabase extends RoomDatabase {
    // This is a single shared instance per process, built lazily on first call. It is not volatile
    // and not guarded by a lock, so two threads racing on first access can each build one.
    private static RemoteDeviceRoomDatabase INSTANCE;
    private static final String TAG = "RemoteDeviceRoomDatabase";

    public abstract RemoteDeviceDao useRemoteDeviceDao();
    public abstract RemoteAirDao useRemoteAirDao();
    public abstract TimerDao useTimerDao();
    public abstract WoBasicDeviceDao useWoDeviceDataDao();
    public abstract ExecuteRecordDao useExecRecordDao ();
    public abstract RecordActionDao useRecordActionDao();
    public abstract DeviceGroupBeanDao useDeviceGroupBeanDao();
    public abstract DeviceRoomBeanDao useDeviceRoomBeanDao();
    public abstract MeterDataDao useMeterDataDao();
    public abstract MessageCenterBeanDao useMessageCenterBeanDao();
    public abstract NotificaitionBeanDao useNotificaitionBeanDao();

    // Returns the shared database, building it on the first call only. Later calls ignore the
    // passed context.
    public static RemoteDeviceRoomDatabase getRemoteDeviceDatabase (Context context){
        if (INSTANCE == null) {
            // An install older than version 4 has no migration path here, so Room throws on open
            // because no fallback is set. Every step from 4 up to 26 must be listed, and a missing
            // link breaks that upgrade.
            INSTANCE =
                    Room.databaseBuilder(context,  RemoteDeviceRoomDatabase.class, "remote_device.db")
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8,
                            MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
                            MIGRATION_12_13,MIGRATION_13_14,MIGRATION_14_15,MIGRATION_15_16,
                            MIGRATION_16_17, MIGRATION_17_18,MIGRATION_18_19,MIGRATION_19_20,
                            MIGRATION_20_21,MIGRATION_21_22,MIGRATION_22_23,MIGRATION_23_24,
                            MIGRATION_24_25,MIGRATION_25_26)
                            .build();
        }
        return INSTANCE;
    }

    // Only the static reference is cleared here. The open database is not closed, so a caller that
    // needs it closed must call close() first.
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public Cursor query(String query, Object[] args) {
        return super.query(query, args);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return super.query(query);
    }

    // 数据库升级（每次版本升级都需要新增）

    //从version 4 -> version 5
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS Remote_Air_TABLE (" +
                    "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`parentID` INTEGER NOT NULL, " +
                    "`createTime` TEXT, " +                     // 创建时间
                    "`temperature` INTEGER NOT NULL, " +        // 温度
                    "`rate` INTEGER NOT NULL, " +               // 风速
                    "`diretion` INTEGER NOT NULL, " +           // 风向
                    "`diretionAuto` INTEGER NOT NULL, " +       // 扫风
                    "`mode` INTEGER NOT NULL, " +               // 模式
                    "`power` INTEGER NOT NULL)"                 // 开关
            );}
    };
    //从version 5 -> version 6
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This step drops all three remote tables outright, so any stored remotes, keys and
            // air settings from version 5 are lost. The drops run without IF EXISTS, so a missing
            // table aborts the migration.
            database.execSQL("DROP TABLE Remote_Device_TABLE");
            database.execSQL("DROP TABLE Remote_Air_TABLE");
            database.execSQL("DROP TABLE Remote_Key_TABLE");

            database.execSQL("CREATE TABLE IF NOT EXISTS Remote_Device_TABLE ("
                    +"`SERIAL` INTEGER NOT NULL, "
                    +"`remoteID` TEXT NOT NULL, "      //红外遥控设备的唯一id
                    +"`BRAND_CN` TEXT, "               //品牌中文
                    +"`BRAND_EN` TEXT, "               //品牌英文
                    +"`MODEL` TEXT, "
                    +"`PINYIN` TEXT, "
                    +"`CODE` BLOB, "                   //保存的红外码数据
                    +"`parentHubMac` TEXT, "           //hub mac地址
                    +"`userName` TEXT, "
                    +"`createTime` TEXT, "             //创建时间
                    +"`matchMethod` INTEGER NOT NULL, "
                    +"`deviceType` INTEGER NOT NULL, " //设备类型
                    +"`deviceName` TEXT, "             //自定义昵称
                    +"PRIMARY KEY(`remoteID`))"

            );

            database.execSQL("CREATE TABLE IF NOT EXISTS Remote_Key_TABLE ("
                    +"`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    +"`CODE` BLOB, "
                    +"`parentID` TEXT, "
                    +"`createTime` TEXT, "
                    +"`keyName` TEXT, "
                    +"`keyX` INTEGER NOT NULL, "
                    +"`keyY` INTEGER NOT NULL, "
                    +"`resID` INTEGER NOT NULL)"
            );

            // parentID changes here from INTEGER NOT NULL, as set in version 5, to nullable TEXT.
            // The new type matches Remote_Device_TABLE.remoteID, which is TEXT.
            database.execSQL("CREATE TABLE IF NOT EXISTS Remote_Air_TABLE (" +
                    "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`parentID` TEXT, " +
                    "`createTime` TEXT, " +                     // 创建时间
                    "`temperature` INTEGER NOT NULL, " +        // 温度
                    "`rate` INTEGER NOT NULL, " +               // 风速
                    "`diretion` INTEGER NOT NULL, " +           // 风向
                    "`diretionAuto` INTEGER NOT NULL, " +       // 扫风
                    "`mode` INTEGER NOT NULL, " +               // 模式
                    "`power` INTEGER NOT NULL)"                 // 开关
            );
        }
    };
    //从version 6 -> version 7
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The column names are written with no space before the type, for example
            // `userName`TEXT. SQLite accepts this form.
            database.execSQL(
                    " CREATE TABLE IF NOT EXISTS WeldaZa_Timer_TABLE(" +
                    "`userName`TEXT, " +
                    "`timerID`TEXT NOT NULL, " +
                    "`fixedDate`TEXT," +
                    "`createTime`TEXT, " +     // 创建时间
                    "`hubMac`TEXT, " +         // hubmac地址
                    "`sn`TEXT, " +             // 设备sn码
                    "`utcTime`INTEGER NOT NULL, " + // utc 执行时间
                    "`able`INTEGER NOT NULL, " +    // 是否开启，【depart】
                    "`timerDetailList`TEXT, " +     // json string --->object TimerItem.TimerDetailBean
                    "`repeatDay`TEXT, " +           // json string --->object
                    "PRIMARY KEY(`timerID`))"

            );}
    };
    //从version 7 -> version 8
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                    "ALTER TABLE Remote_Device_TABLE " +
                     "ADD COLUMN HXD_INDEX TEXT");
            database.execSQL(
                    "ALTER TABLE Remote_Device_TABLE " +
                            "ADD COLUMN AC_TYPE TEXT");
            database.execSQL(
                    "ALTER TABLE Remote_Device_TABLE " +
                            "ADD COLUMN CODE_TYPE TEXT");
            database.execSQL(
                    "ALTER TABLE Remote_Device_TABLE " +
                            "ADD COLUMN KEY_MAP TEXT");
            database.execSQL(
                    "ALTER TABLE Remote_Device_TABLE " +
                            "ADD COLUMN PRIORITY TEXT");
        }
    };
    //从version 8 -> version 9
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Remote_Device_TABLE ADD COLUMN keyDetail TEXT");
        }
    };
    //从version 9 -> version 10
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //添加设备类型键库json升级字段dbVersion
            database.execSQL(
                    "ALTER TABLE Remote_Device_TABLE " +
                            "ADD COLUMN dbVersion INTEGER NOT NULL default 12");
        }
    };
    //从version 10 -> version 11
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS WoMeterDataTb ("
                    + "`deviceMac` TEXT NOT NULL, "
                    + "`timeStamp` INTEGER NOT NULL, "
                    + "`humidity` INTEGER NOT NULL, "
                    + "`temperature` REAL NOT NULL, "
                    + "PRIMARY KEY("
                    + "`deviceMac`, `timeStamp`))");
        }
    };
    //从version 11 -> version 12
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        // SQLite here cannot add the new column to the primary key in place, so the table is
        // rebuilt. The steps are create the temp table, copy, drop the old table, rename. Copied
        // rows get dataType 0 from the column default.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //1.create tp table
            database.execSQL("CREATE TABLE IF NOT EXISTS WoMeterDataTbTemp ("
                    + "`deviceMac` TEXT NOT NULL, "
                    + "`timeStamp` INTEGER NOT NULL, "
                    + "`humidity` INTEGER NOT NULL,"
                    + "`dataType` INTEGER NOT NULL DEFAULT 0, "
                    + "`temperature` REAL NOT NULL, "
                    + "PRIMARY KEY("
                    + "`deviceMac`, `timeStamp`))");

            //2.Copy the data
            database.execSQL(
                    "INSERT INTO WoMeterDataTbTemp (deviceMac, timeStamp, humidity,temperature) SELECT deviceMac, timeStamp, humidity,temperature FROM WoMeterDataTb");

            //3.Remove the old table
            database.execSQL("DROP TABLE WoMeterDataTb");

            //4.Change the table name to the correct one
            database.execSQL("ALTER TABLE WoMeterDataTbTemp RENAME TO WoMeterDataTb");
        }
    };
    // Creates the main device table keyed by deviceMac. Every NOT NULL column added to it later
    // must carry a DEFAULT, or upgrading devices that already have rows fails.
    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS WeldaZa_Device_Info_TABLE ("
                            + "`useName` TEXT, "
                            + "`useID` TEXT, "
                            + "`deviceMac` TEXT NOT NULL, "
                            + "`wifiMac` TEXT, "
                            + "`deviceType` TEXT, "
                            + "`isDualStateMode` INTEGER NOT NULL, "
                            + "`deviceName` TEXT, "
                            + "`parentMac` TEXT, "
                            + "`isEncryptedState` INTEGER NOT NULL, "
                            + "`subTopic` TEXT, "
                            + "`pubTopic` TEXT, "
                            + "`isPin` INTEGER NOT NULL, "
                            + "`isUpload` INTEGER NOT NULL, "
                            + "`password` BLOB, "
                            + "`platforms` TEXT, "
                            + "`targetBleVersion` INTEGER NOT NULL, "
                            + "`targetWifiVersion` INTEGER NOT NULL, "
                            + "`bleVersion` INTEGER NOT NULL, "
                            + "`wifiVersion` INTEGER NOT NULL, "
                            + "`hardWareVersion` INTEGER NOT NULL, "
                            + "`netAddress` TEXT, "
                            + "`model` TEXT, "
                            + "`index` INTEGER NOT NULL, "
                            + "PRIMARY KEY(`deviceMac`))");
        }
    };
    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // "TAG" here is the literal string, not the TAG constant.
            database.execSQL("ALTER TABLE WeldaZa_Device_Info_TABLE ADD COLUMN cloudServiceAble INTEGER NOT NULL default 0");
            Logger.iAndInstal("TAG","Room upgrade to v14");
        }
    };
    // This rebuilds the table again to widen the primary key to (deviceMac, timeStamp, dataType).
    // Readings of different dataType at the same time and MAC can then coexist. All rows are
    // copied across, and none collide, because the old key was narrower.
    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS WoMeterDataTbTemp ("
                    + "`deviceMac` TEXT NOT NULL, "
                    + "`timeStamp` INTEGER NOT NULL, "
                    + "`humidity` INTEGER NOT NULL, "
                    + "`dataType` INTEGER NOT NULL DEFAULT 0, "
                    + "`temperature` REAL NOT NULL, "
                    + "PRIMARY KEY("
                    + "`deviceMac`, `timeStamp`, `dataType`))");

            //Copy the data
            database.execSQL(
                    "INSERT INTO WoMeterDataTbTemp (deviceMac, timeStamp, humidity,temperature,dataType) SELECT deviceMac, timeStamp, humidity,temperature,dataType FROM WoMeterDataTb");

            //Remove the old table
            database.execSQL("DROP TABLE WoMeterDataTb");

            //Change the table name to the correct one
            database.execSQL("ALTER TABLE WoMeterDataTbTemp RENAME TO WoMeterDataTb");
            Logger.iAndInstal("TAG","Room upgrade to v15");
        }
    };
    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `isGroup` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `isMaster` INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `isCalibrate` INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `openDirection` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `deviceLinks` TEXT");
            Logger.iAndInstal("TAG","Room upgrade to v16");
        }
    };
    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Older remotes get the placeholder sn 'no_sn', since NOT NULL requires a default.
            database.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `sn` TEXT NOT NULL DEFAULT 'no_sn'");

        }
    };
    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS "+
                    "Execute_Record_TABLE ("                +
                    "`userID` TEXT NOT NULL, "              +
                    "`itemID` TEXT NOT NULL, "              +//UUID
                    "`timeStamp` INTEGER NOT NULL, "        +//时间戳
                    "`deviceID` TEXT, "                     +//设备ID
                    "`deviceName` TEXT,"                    +//设备名称
                    "`deviceMode` INTEGER NOT NULL DEFAULT 0, " +//执行设备的方式：0-app,1-蓝牙；2-语音；4-服务器定时；5-场景
                    "`platform` TEXT, "                     +//场景平台，以及语音的平台
                    "`statusCode` INTEGER NOT NULL DEFAULT 0," +//场景执行时的状态码，0-执行成功，其他错误
                    //红外遥控才会走下面这4个参数
                    "`parentID` TEXT, "                     +//parentID（红外遥控用）
                    "`parentDevice` TEXT, "                 +//parentDev(红外遥控用)
                    "`cmdType` TEXT,"                       +//cmdType(红外遥控用)   customize（学习键）、command（场景和APP发的红外命令）
                    "`deviceCmd` TEXT, "                     +//commandID(红外遥控用)
                    "`parameter` TEXT, "                    +//开关 按压（on、off、press）
                    //注意：timer场景也会用到sceneID+ sceneType+ sceneName做场景执行记录
                    //timer和场景联动的执行记录设备的参数判断
                    "`sceneID` TEXT, "                      +//场景或者timer ID
                    "`conditions` TEXT,"                    +//条件（如果是定时器，则是数组）
                    "`sceneType` TEXT, "                    +//场景类型（timer或者场景）
                    "`sceneName` TEXT, "                    +//场景或者timer 的名称（如果是定时器，则字符串）
                    "`conditionRelation` TEXT,"             +//条件之间的关系 and or not
                    "`deviceType` TEXT, "                   +//设备类型
                    "PRIMARY KEY(`itemID`) )"
            );
        }
    };
    // android需要的一些执行日志标记（界面展示用到的字段）
    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `Execute_Record_TABLE` ADD COLUMN `IsTitle` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `Execute_Record_TABLE` ADD COLUMN `IsScene` INTEGER NOT NULL DEFAULT 0");
            //log 类型（led、setup、upgrade、其他事件类型）
            database.execSQL("ALTER TABLE `Execute_Record_TABLE` ADD COLUMN `mLogType` TEXT");
            Logger.iAndInstal("TAG","Room upgrade to v19");
        }
    };
    //增加一个配网属性字段【netConfigAble】
    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `netConfigAble` INTEGER NOT NULL DEFAULT 1");
        }
    };
    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS "+
                    "Record_Action_TABLE ("                +
                    "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "`requestData` TEXT, " +//request data object to json string
                    "`uploadType` TEXT)"
            );
        }
    };
    // 给wonderlabs设备表增加是否联动状态字段【isLinkage】
    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE WeldaZa_Device_Info_TABLE ADD COLUMN isLinkage INTEGER NOT NULL default 1");
            //增加了新字段remoteLastStatus
            database.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `remoteLastStatus` TEXT");
            //增加了新字段lastStatus
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `lastStatus` TEXT");

            // This log text says v16 although this step upgrades to version 22.
            Logger.iAndInstal("TAG","Room upgrade to v16");
        }
    };
    //给wonderlabs设备表增加是否插座提醒【isPlugtip】
    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE WeldaZa_Device_Info_TABLE ADD COLUMN isPlugtip INTEGER NOT NULL default 0");
        }
    };
    //给wonderlabs添加已连接的hub数组
    private static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `hubInfo` TEXT");
            Logger.iAndInstal("TAG","WeldaZa_Device_Info_TABLE db upgrade to v24");

        }
    };

    //红外遥控设备数据库中，remote_device表新增自定义键库是否可学习的字段unLearnKeyEnable(默认都为1)
    //设备表中添加分组id、房间id、组名和房间名字段
    //新建deviceGroup表--设备分组，存放组名，组的各种信息
    //新建deviceRoom表--存放房间的各种信息，房间id、房间名称、时间戳、设备列表、所属用户id
    private static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Every existing remote starts with unLearnKeyEnable set to 1.
            database.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `unLearnKeyEnable` INTEGER NOT NULL default 1");

            database.execSQL("CREATE TABLE IF NOT EXISTS " +
                    "`Device_Group_TABLE` ("              +
                    "`location` TEXT , " +
                    "`groupUseID` TEXT , " +
                    "`groupUserName` TEXT, " +
                    "`identity` TEXT, " +
                    "`groupID` TEXT NOT NULL," +          //组id,每个组id都不一样
                    "`groupName` TEXT , " +               //每个group中都会存放自己的组名
                    "`groupCreateTime` INTEGER NOT NULL default 0," +  //组的创建时间戳
                    "`roomIdListString` TEXT, " +         //每个组内的房间id是array，直接存字符串
                    "PRIMARY KEY(`groupID`) )"
            );

            database.execSQL("CREATE TABLE IF NOT EXISTS " +
                    "`Device_Room_TABLE` ("           +
                    "`groupID` TEXT , " +
                    "`roomID` TEXT NOT NULL, " +        //房间id
                    "`roomName` TEXT, " +               //房间名称
                    "`timeStamp` INTEGER NOT NULL default 0, " +   //创建新房间的时间戳
                    "`sortArraydata` TEXT , " +         //房间内的设备mac是array，直接存字符串
                    "`groupUseID` TEXT,"                 //房间所属的用户id
                    + "PRIMARY KEY(`roomID`))"
            );

            // Group and room membership is stored denormalised, with names copied onto each device
            // row as well as in the group and room tables. Renaming a group or room means updating
            // the device rows too.
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `deviceGroupID` TEXT");
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `deviceRoomID` TEXT");
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `groupName` TEXT");
            database.execSQL("ALTER TABLE `WeldaZa_Device_Info_TABLE` ADD COLUMN `roomName` TEXT");

            database.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `remoteGroupID` TEXT");
            database.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `remoteRoomID` TEXT");
            database.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `groupName` TEXT");
            database.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `roomName` TEXT");
        }
    };

    // 创建消息中心的消息表和通知表
    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // itemID is the key, so inserting a message with an existing itemID conflicts unless
            // the DAO handles it. hasRead is NOT NULL with no default, so every insert must supply
            // it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Message_Center_TABLE` (" +
                    "`userID` TEXT , " +
                    "`itemID` TEXT NOT NULL, " +
                    // 用户名
                    "`userName` TEXT, " +
                    // 内容
                    "`content` TEXT,  " +
                    // 时间 时间戳
                    "`timeStamp` INTEGER NOT NULL default 0," +
                    // 消息类型 message_list messageType
                    "`messageType` TEXT , " +
                    // 事件类型
                    "`eventType` INTEGER NOT NULL default 0," +
                    // device inner message list 中的level
                    "`level` INTEGER NOT NULL default 0," +
                    // device inner message list 中的title
                    "`title` TEXT," +
                    // deviceID
                    "`deviceID` TEXT," +
                    // deviceName
                    "`deviceName` TEXT," +
                    // deviceType
                    "`deviceType` TEXT ," +
                    // 是否已读 0 1
                    "`hasRead` INTEGER NOT NULL," +
                    "PRIMARY KEY(`itemID`) )");
            // This table has the same itemID key rule as the message table, and hasRead again has
            // no default.
            database.execSQL("CREATE TABLE IF NOT EXISTS " +
                    "`Message_Center_Notification_TABLE` (" +
                    // 事件类型
                    "`eventType` INTEGER NOT NULL default 0, " +
                    // deviceID
                    "`deviceID` TEXT , " +
                    // 消息id
                    "`itemID` TEXT NOT NULL, " +
                    // 消息标题
                    "`title` TEXT,  " +
                    // 消息创建时间
                    "`timeStamp` INTEGER NOT NULL default 0," +
                    // 是否已读 0/1
                    "`hasRead` INTEGER NOT NULL," +
                    // 消息内容
                    "`content` TEXT," +
                    // 消息类型 deviceNotificationList alertNotificationList isTimeoutMessage
                    "`messageType` TEXT, " +
                    "PRIMARY KEY(`itemID`) )");
        }
    };
}
