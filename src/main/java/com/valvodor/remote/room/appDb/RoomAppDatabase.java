package com.valvodor.remote.room.appDb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valvodor.remote.SettingsConstants;
import com.valvodor.remote.room.BLOBPrimitiveArrayConverter;
import com.valvodor.remote.room.DbInfoTable;
import com.valvodor.remote.room.KeyMapConvert;
import com.valvodor.remote.room.KeyNameDao;
import com.valvodor.remote.room.KeyNameTable;
import com.valvodor.remote.room.LightTable;
import com.valvodor.remote.room.remoteDao.RawRoomDao;

/**
 * Only these three entities belong to this database, and the schema version comes from
 * SettingsConstants.DB_VERSION.
 */
@Database(entities = {LightTable.class, DbInfoTable.class, KeyNameTable.class},
        version = SettingsConstants.DB_VERSION
)
@TypeConverters({KeyMapConvert.class, BLOBPrimitiveArrayConverter.class
})
public abstract class RoomAppDatabase extends RoomDatabase {

    private static final String TAG = "RoomAppDatabase";
    public static final String ROOM_APP_DB_NAME = "IRLibaray.db";
    private static RoomAppDatabase INSTANCE;

    // Lazily builds one shared instance; the null check is not synchronized, so concurrent first
    // calls can each build a database.
    public static RoomAppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // Main-thread queries are allowed, so callers may block the UI thread on disk reads.
            INSTANCE = Room.databaseBuilder(context,
                    RoomAppDatabase.class, ROOM_APP_DB_NAME)
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_6_7
                            , MIGRATION_7_8
                            , MIGRATION_8_9
                            , MIGRATION_11_12
                    )
                    .build();
        }
        return INSTANCE;
    }

    // The next getAppDatabase call builds a new instance; the old one is not closed here.
    public static void destroyInstance() {
        INSTANCE = null;
    }

    // The schema did not change from 6 to 7, but Room still needs a path between the versions.
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //do nothing
        }
    };
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // IF NOT EXISTS lets this step run on files that already have the table.
            database.execSQL("CREATE TABLE IF NOT EXISTS DB_INFO_TABLE "
                    + "(`ID` INTEGER NOT NULL, "
                    + "`TITLE` TEXT, "
                    + "`VERSION` TEXT, "
                    + "PRIMARY KEY(`ID`))");

        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Columns must match LightTable exactly or Room's schema check fails after migrating.
            database.execSQL("CREATE TABLE IF NOT EXISTS Light_TABLE "
                    + "(`ID` INTEGER NOT NULL, "
                    + "`SERIAL` INTEGER NOT NULL, "
                    + "`BRAND_CN` TEXT, "
                    + "`BRAND_EN` TEXT, "
                    + "`MODEL` TEXT, "
                    + "`PINYIN` TEXT, "
                    + "`CODE` BLOB, "
                    + "PRIMARY KEY(`ID`))");

        }
    };


    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Quoted column names must match the KeyNameTable entity for Room's schema validation
            // to pass.
            database.execSQL("CREATE TABLE IF NOT EXISTS KeyMap_TABLE"
                    + "(`ID` INTEGER NOT NULL, "
                    + "'KEY_INDEX' INTEGER NOT NULL, "
                    + "'KEY_NAME' TEXT, "
                    + "'KEY_TAG' TEXT NOT NULL, "
                    + "`KEY_TYPE` INTEGER NOT NULL,"
                    + "PRIMARY KEY(`ID`))");

        }
    };


    // Access to raw queries built from the BasicSqlQuery subclasses.
    public abstract RawRoomDao useRawDao();

    public abstract KeyNameDao useKeyNameDao();


}
