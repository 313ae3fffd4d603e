package com.weldaza.remote.deviceroom;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The version must be raised whenever an entity's columns change, and a migration from the
 * previous version added below; otherwise Room fails when it opens an existing file.
 */
@Database(entities = {RemoteDeviceItem.class, RemoteKeyItem.class, RemoteAirItem.class, WoTimerItem.class},
        version = 10)
public abstract class RemoteDeviceRoomDatabase extends RoomDatabase {
    private static final String TAG = "RemoteDeviceDatabase";
    private static RemoteDeviceRoomDatabase INSTANCE;

    public abstract RemoteDeviceDao useRemoteDeviceDao();

    public abstract RemoteAirDao useRemoteAirDao();

    public abstract TimerDao useTimerDao();

    // Lazily creates one shared instance. The null check is not synchronized, so two threads
    // arriving at once can each build one. allowMainThreadQueries lets DAO calls run on the UI
    // thread.
    public static RemoteDeviceRoomDatabase getRemoteDeviceDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context,
                    RemoteDeviceRoomDatabase.class, "remote_device.db").allowMainThreadQueries().
                    addMigrations(MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10).build();
        }
        return INSTANCE;
    }

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String buffer1 = "CREATE TABLE IF NOT EXISTS Remote_Air_TABLE" +
                    " (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + " `parentID` INTEGER NOT NULL," +
                    " `createTime` TEXT," +
                    " `temperature` INTEGER NOT NULL," +
                    " `rate` INTEGER NOT NULL," +
                    " `diretion` INTEGER NOT NULL," +
                    " `diretionAuto` INTEGER NOT NULL," +
                    " `mode` INTEGER NOT NULL," +
                    " `power` INTEGER NOT NULL)";

            database.execSQL(buffer1);
        }
    };
    // Drops and recreates all three tables, so every stored device, key and air record is lost on
    // this upgrade. parentID changes from INTEGER to TEXT in the air table.
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            final String dropDeviceTable = "DROP TABLE Remote_Device_TABLE";
            String insertDeviceTable = "CREATE TABLE IF NOT EXISTS Remote_Device_TABLE" +
                    " (`SERIAL` INTEGER NOT NULL," +
                    " `remoteID` TEXT NOT NULL," +
                    " `BRAND_CN` TEXT," +
                    " `BRAND_EN` TEXT," +
                    " `MODEL` TEXT," +
                    " `PINYIN` TEXT," +
                    " `CODE` BLOB," +
                    " `parentHubMac` TEXT," +
                    " `userName` TEXT," +
                    " `createTime` TEXT," +
                    " `matchMethod` INTEGER NOT NULL," +
                    " `deviceType` INTEGER NOT NULL," +
                    " `deviceName` TEXT," +
                    " PRIMARY KEY(`remoteID`))";

            final String DropAirTable = "DROP TABLE Remote_Air_TABLE";
            String insertAirTable = "CREATE TABLE IF NOT EXISTS Remote_Air_TABLE" +
                    " (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + " `parentID` TEXT," +
                    " `createTime` TEXT," +
                    " `temperature` INTEGER NOT NULL," +
                    " `rate` INTEGER NOT NULL," +
                    " `diretion` INTEGER NOT NULL," +
                    " `diretionAuto` INTEGER NOT NULL," +
                    " `mode` INTEGER NOT NULL," +
                    " `power` INTEGER NOT NULL)";

            final String DropKeyTable = "DROP TABLE Remote_Key_TABLE";
            String insertKeyTable = "CREATE TABLE IF NOT EXISTS Remote_Key_TABLE" +
                    " (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " `CODE` BLOB," +
                    " `parentID` TEXT," +
                    " `createTime` TEXT," +
                    " `keyName` TEXT," +
                    " `keyX` INTEGER NOT NULL," +
                    " `keyY` INTEGER NOT NULL," +
                    " `resID` INTEGER NOT NULL)";

            // The drops run before the creates so that CREATE TABLE IF NOT EXISTS builds the new
            // layout instead of keeping the old table.
            database.execSQL(dropDeviceTable);
            database.execSQL(DropAirTable);
            database.execSQL(DropKeyTable);

            database.execSQL(insertDeviceTable);
            database.execSQL(insertKeyTable);
            database.execSQL(insertAirTable);
        }
    };

    // Column types and NOT NULL flags must match what Room expects for WoTimerItem exactly, or its
    // schema check rejects the table on open.
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String createTable = " CREATE TABLE IF NOT EXISTS WeldaZa_Timer_TABLE(" +
                    "`userName`TEXT, " + "`timerID`TEXT NOT NULL, " + "`fixedDate`TEXT,"
                    + "`createTime`TEXT, " + "`hubMac`TEXT, " + "`sn`TEXT, "
                    + "`utcTime`INTEGER NOT NULL, " + "`able`INTEGER NOT NULL, " + "`timerDetailList`TEXT, " +
                    "`repeatDay`TEXT," + " PRIMARY KEY(`timerID`))";
            database.execSQL(createTable);
        }
    };

    // Added TEXT columns are null in rows that already exist, not the "0" and "1" defaults the
    // entity fields start with.
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String sql_1 = "ALTER TABLE Remote_Device_TABLE ADD COLUMN HXD_INDEX TEXT";
            String sql_2 = "ALTER TABLE Remote_Device_TABLE ADD COLUMN AC_TYPE TEXT";
            String sql_3 = "ALTER TABLE Remote_Device_TABLE ADD COLUMN CODE_TYPE TEXT";
            String sql_4 = "ALTER TABLE Remote_Device_TABLE ADD COLUMN KEY_MAP TEXT";
            String sql_5 = "ALTER TABLE Remote_Device_TABLE ADD COLUMN PRIORITY TEXT";
            database.execSQL(sql_1);
            database.execSQL(sql_2);
            database.execSQL(sql_3);
            database.execSQL(sql_4);
            database.execSQL(sql_5);
        }
    };


    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String sql = "ALTER TABLE Remote_Device_TABLE ADD COLUMN keyDetail TEXT";
            database.execSQL(sql);
        }
    };


    // NOT NULL with default 12 fills existing rows with 12, matching the entity's field
    // initializer; SQLite allows adding a NOT NULL column only when a default is given.
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String sql = "ALTER TABLE Remote_Device_TABLE ADD COLUMN dbVersion INTEGER NOT NULL default 12";
            database.execSQL(sql);
        }
    };

    // Only clears the reference without closing the database, so the next getRemoteDeviceDatabase
    // call builds a new instance.
    public static void destroyInstance() {
        INSTANCE = null;
    }
}
