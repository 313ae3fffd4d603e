package com.weldaza.remote.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.weldaza.remote.room.dao.RawRoomDao;

/**
 * Raising version needs a matching Migration added below; only steps 6 to 9 are registered.
 */
@Database(entities = {AdoMatchTable.class, AdoTable.class,
        ApLibraryMatchTable.class, ApMatchTable.class, ApTable.class,
        ArcMatchTable.class, ArcLibraryMatchTable.class, ArcTable.class,
        DvdMatchTable.class, DvdTable.class,
        FanLibraryMatchTable.class, FanMatchTable.class, FanTable.class,
        IptvLibraryMatchTable.class, IptvMatchTable.class, IptvTable.class,
        PjtLibraryMatchTable.class, PjtMatchTable.class, PjtTable.class,
        SlrLibraryMatchTable.class, SlrMatchTable.class, SlrTable.class,
        SweeperLibraryMatchTable.class, SweeperMatchTable.class, SweeperTable.class,
        TvBoxMatchTable.class, TvBoxTable.class,
        TvMatchTable.class, TvTable.class,
        WaterLibraryMatchTable.class, WaterMatchTable.class, WaterTable.class,
        LightTable.class, DbInfoItem.class
}, version = 10)

public abstract class RoomAppDatabase extends RoomDatabase {
    private static final String TAG = "RoomAppDatabase";
    public static final String ROOM_APP_DB_NAME = "IRLibaray.db";

    // 6 -> 7 没有表结构变化
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };


    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Column definitions must match DbInfoItem exactly, or Room's schema check fails when
            // it opens.
            database.execSQL("CREATE TABLE IF NOT EXISTS DB_INFO_TABLE (`ID` INTEGER NOT NULL, `TITLE` TEXT, `VERSION` TEXT, PRIMARY KEY(`ID`))");
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates only the original light columns; the table must still match LightTable's
            // schema for Room to open it.
            database.execSQL("CREATE TABLE IF NOT EXISTS Light_TABLE (`ID` INTEGER NOT NULL, `SERIAL` INTEGER NOT NULL, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        }
    };

    // Lazily built single instance; creation is unsynchronised, so concurrent first calls can each
    // build one.
    private static RoomAppDatabase INSTANCE;

    // Queries are allowed on the main thread, so callers may block the UI.
    public static RoomAppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context, RoomAppDatabase.class, ROOM_APP_DB_NAME)
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                            .build();
        }
        return INSTANCE;
    }

    // Only drops the reference; the database is not closed here.
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public abstract RawRoomDao useRawDao();
}
