package com.valvodor.remote.room.appDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valvodor.remote.room.KeyNameDao;
import com.valvodor.remote.room.KeyNameDao_Impl;
import com.valvodor.remote.room.remoteDao.RawRoomDao;
import com.valvodor.remote.room.remoteDao.RawRoomDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class RoomAppDatabase_Impl extends RoomAppDatabase {
  /**
   * The DAO fields are volatile so the unsynchronised null check in the accessors sees a fully
   * constructed DAO published by another thread.
   */
  private volatile RawRoomDao _rawRoomDao;

  private volatile KeyNameDao _keyNameDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 12 is the schema version. Opening a file stored at a lower version runs migrations from
    // that version up to 12; without a matching migration path, the open fails or falls back to
    // whatever the configuration allows. The two trailing hash strings are the current identity
    // and the legacy one, both checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The 33 device tables from here to Light_TABLE share one 12-column layout. Each one is
        // checked separately in validateMigration, so adding a column means editing all 33 CREATE
        // statements and all 33 checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ADO_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ADO_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AIR_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AIR_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AIR_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ARC_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ARC_LIBRARY_TABLE_NAME` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ARC_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVD_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVD_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAN_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAN_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAN_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IPTV_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IPTV_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IPTV_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PJT_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PJT_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PJT_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SLR_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SLR_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SLR_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sweeper_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sweeper_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sweeper_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TVBOX_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TVBOX_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TV_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TV_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WATER_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WATER_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WATER_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Light_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `CODE` BLOB, PRIMARY KEY(`ID`))");
        // DB_INFO_TABLE and KeyMap_TABLE have their own layouts. They differ from the shared
        // 12-column shape above.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DB_INFO_TABLE` (`ID` INTEGER, `TITLE` TEXT, `VERSION` TEXT, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KeyMap_TABLE` (`ID` INTEGER, `KEY_NAME` TEXT, `KEY_TAG` TEXT, `KEY_TYPE` INTEGER NOT NULL, `KEY_INDEX` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // IF NOT EXISTS lets createAllTables run against a file that already holds some tables
        // without failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below. On open, the stored
        // value is compared with it, so changing one without the other makes every existing
        // database fail the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8809ad4103779fb0f5671c4fc8784a35\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here, so the identity row written by createAllTables
        // survives a drop followed by a recreate.
        _db.execSQL("DROP TABLE IF EXISTS `ADO_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `ADO_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AIR_LIBRARY_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AIR_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AIR_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `ARC_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `ARC_LIBRARY_TABLE_NAME`");
        _db.execSQL("DROP TABLE IF EXISTS `ARC_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `DVD_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `DVD_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `FAN_LIBRARY_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `FAN_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `FAN_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `IPTV_LIBRARY_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `IPTV_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `IPTV_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `PJT_LIBRARY_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `PJT_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `PJT_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `SLR_LIBRARY_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `SLR_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `SLR_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Sweeper_LIBRARY_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Sweeper_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Sweeper_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `TVBOX_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `TVBOX_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `TV_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `TV_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `WATER_LIBRARY_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `WATER_MATCH_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `WATER_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Light_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `DB_INFO_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `KeyMap_TABLE`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered, so the loop is guarded.
        // Callbacks run in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised and before user
        // callbacks run, because both may use the open database through this instance.
        mDatabase = _db;
        // This sets up the tracking used to notify observers of writes to the 35 tables listed in
        // createInvalidationTracker. It must run on every open, not only on create.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are dropped before migrations run so a migration cannot fire them. No
        // FTS tables are declared here, so on this schema the call should find none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // This runs after migrations. Each table's expected shape is compared with what
      // TableInfo.read finds in the file, and the first mismatch throws IllegalStateException
      // naming that table. Any change to a CREATE statement in createAllTables must be mirrored
      // here, or migrated databases will be rejected.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAdoMatchTable = new HashMap<String, TableInfo.Column>(12);
        // The last argument is the 1-based primary-key position: 1 for ID, 0 for columns outside
        // the key. notNull is false, matching the bare "ID INTEGER" with no NOT NULL in the CREATE
        // statement.
        _columnsAdoMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsAdoMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsAdoMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsAdoMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsAdoMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsAdoMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsAdoMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsAdoMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsAdoMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsAdoMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsAdoMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsAdoMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdoMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdoMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdoMatchTable = new TableInfo("ADO_MATCH_TABLE", _columnsAdoMatchTable, _foreignKeysAdoMatchTable, _indicesAdoMatchTable);
        final TableInfo _existingAdoMatchTable = TableInfo.read(_db, "ADO_MATCH_TABLE");
        if (! _infoAdoMatchTable.equals(_existingAdoMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle ADO_MATCH_TABLE(com.valvodor.remote.room.AdoMatchTable).\n"
                  + " Expected:\n" + _infoAdoMatchTable + "\n"
                  + " Found:\n" + _existingAdoMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAdoTable = new HashMap<String, TableInfo.Column>(12);
        _columnsAdoTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsAdoTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsAdoTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsAdoTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsAdoTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsAdoTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsAdoTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsAdoTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsAdoTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsAdoTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsAdoTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsAdoTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdoTable = new TableInfo("ADO_TABLE", _columnsAdoTable, _foreignKeysAdoTable, _indicesAdoTable);
        final TableInfo _existingAdoTable = TableInfo.read(_db, "ADO_TABLE");
        if (! _infoAdoTable.equals(_existingAdoTable)) {
          throw new IllegalStateException("Migration didn't properly handle ADO_TABLE(com.valvodor.remote.room.AdoTable).\n"
                  + " Expected:\n" + _infoAdoTable + "\n"
                  + " Found:\n" + _existingAdoTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAirLibraryMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsAirLibraryMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsAirLibraryMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsAirLibraryMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsAirLibraryMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirLibraryMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirLibraryMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirLibraryMatchTable = new TableInfo("AIR_LIBRARY_MATCH_TABLE", _columnsAirLibraryMatchTable, _foreignKeysAirLibraryMatchTable, _indicesAirLibraryMatchTable);
        final TableInfo _existingAirLibraryMatchTable = TableInfo.read(_db, "AIR_LIBRARY_MATCH_TABLE");
        if (! _infoAirLibraryMatchTable.equals(_existingAirLibraryMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle AIR_LIBRARY_MATCH_TABLE(com.valvodor.remote.room.ApLibraryMatchTable).\n"
                  + " Expected:\n" + _infoAirLibraryMatchTable + "\n"
                  + " Found:\n" + _existingAirLibraryMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAirMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsAirMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsAirMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsAirMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsAirMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsAirMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsAirMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsAirMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsAirMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsAirMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsAirMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsAirMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsAirMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirMatchTable = new TableInfo("AIR_MATCH_TABLE", _columnsAirMatchTable, _foreignKeysAirMatchTable, _indicesAirMatchTable);
        final TableInfo _existingAirMatchTable = TableInfo.read(_db, "AIR_MATCH_TABLE");
        if (! _infoAirMatchTable.equals(_existingAirMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle AIR_MATCH_TABLE(com.valvodor.remote.room.ApMatchTable).\n"
                  + " Expected:\n" + _infoAirMatchTable + "\n"
                  + " Found:\n" + _existingAirMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAirTable = new HashMap<String, TableInfo.Column>(12);
        _columnsAirTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsAirTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsAirTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsAirTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsAirTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsAirTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsAirTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsAirTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsAirTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsAirTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsAirTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsAirTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirTable = new TableInfo("AIR_TABLE", _columnsAirTable, _foreignKeysAirTable, _indicesAirTable);
        final TableInfo _existingAirTable = TableInfo.read(_db, "AIR_TABLE");
        if (! _infoAirTable.equals(_existingAirTable)) {
          throw new IllegalStateException("Migration didn't properly handle AIR_TABLE(com.valvodor.remote.room.ApTable).\n"
                  + " Expected:\n" + _infoAirTable + "\n"
                  + " Found:\n" + _existingAirTable);
        }
        final HashMap<String, TableInfo.Column> _columnsArcMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsArcMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsArcMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsArcMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsArcMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsArcMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsArcMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsArcMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsArcMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsArcMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsArcMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsArcMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsArcMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArcMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArcMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArcMatchTable = new TableInfo("ARC_MATCH_TABLE", _columnsArcMatchTable, _foreignKeysArcMatchTable, _indicesArcMatchTable);
        final TableInfo _existingArcMatchTable = TableInfo.read(_db, "ARC_MATCH_TABLE");
        if (! _infoArcMatchTable.equals(_existingArcMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle ARC_MATCH_TABLE(com.valvodor.remote.room.ArcMatchTable).\n"
                  + " Expected:\n" + _infoArcMatchTable + "\n"
                  + " Found:\n" + _existingArcMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsArcLibraryTableName = new HashMap<String, TableInfo.Column>(12);
        _columnsArcLibraryTableName.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsArcLibraryTableName.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsArcLibraryTableName.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsArcLibraryTableName.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArcLibraryTableName = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArcLibraryTableName = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArcLibraryTableName = new TableInfo("ARC_LIBRARY_TABLE_NAME", _columnsArcLibraryTableName, _foreignKeysArcLibraryTableName, _indicesArcLibraryTableName);
        final TableInfo _existingArcLibraryTableName = TableInfo.read(_db, "ARC_LIBRARY_TABLE_NAME");
        if (! _infoArcLibraryTableName.equals(_existingArcLibraryTableName)) {
          throw new IllegalStateException("Migration didn't properly handle ARC_LIBRARY_TABLE_NAME(com.valvodor.remote.room.ArcLibraryMatchTable).\n"
                  + " Expected:\n" + _infoArcLibraryTableName + "\n"
                  + " Found:\n" + _existingArcLibraryTableName);
        }
        final HashMap<String, TableInfo.Column> _columnsArcTable = new HashMap<String, TableInfo.Column>(12);
        _columnsArcTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsArcTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsArcTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsArcTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsArcTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsArcTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsArcTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsArcTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsArcTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsArcTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsArcTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsArcTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArcTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArcTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArcTable = new TableInfo("ARC_TABLE", _columnsArcTable, _foreignKeysArcTable, _indicesArcTable);
        final TableInfo _existingArcTable = TableInfo.read(_db, "ARC_TABLE");
        if (! _infoArcTable.equals(_existingArcTable)) {
          throw new IllegalStateException("Migration didn't properly handle ARC_TABLE(com.valvodor.remote.room.ArcTable).\n"
                  + " Expected:\n" + _infoArcTable + "\n"
                  + " Found:\n" + _existingArcTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDvdMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsDvdMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsDvdMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsDvdMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsDvdMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsDvdMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsDvdMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsDvdMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsDvdMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsDvdMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsDvdMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsDvdMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsDvdMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDvdMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDvdMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDvdMatchTable = new TableInfo("DVD_MATCH_TABLE", _columnsDvdMatchTable, _foreignKeysDvdMatchTable, _indicesDvdMatchTable);
        final TableInfo _existingDvdMatchTable = TableInfo.read(_db, "DVD_MATCH_TABLE");
        if (! _infoDvdMatchTable.equals(_existingDvdMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle DVD_MATCH_TABLE(com.valvodor.remote.room.DvdMatchTable).\n"
                  + " Expected:\n" + _infoDvdMatchTable + "\n"
                  + " Found:\n" + _existingDvdMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDvdTable = new HashMap<String, TableInfo.Column>(12);
        _columnsDvdTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsDvdTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsDvdTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsDvdTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsDvdTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsDvdTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsDvdTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsDvdTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsDvdTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsDvdTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsDvdTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsDvdTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDvdTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDvdTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDvdTable = new TableInfo("DVD_TABLE", _columnsDvdTable, _foreignKeysDvdTable, _indicesDvdTable);
        final TableInfo _existingDvdTable = TableInfo.read(_db, "DVD_TABLE");
        if (! _infoDvdTable.equals(_existingDvdTable)) {
          throw new IllegalStateException("Migration didn't properly handle DVD_TABLE(com.valvodor.remote.room.DvdTable).\n"
                  + " Expected:\n" + _infoDvdTable + "\n"
                  + " Found:\n" + _existingDvdTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFanLibraryMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsFanLibraryMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsFanLibraryMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsFanLibraryMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsFanLibraryMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFanLibraryMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFanLibraryMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFanLibraryMatchTable = new TableInfo("FAN_LIBRARY_MATCH_TABLE", _columnsFanLibraryMatchTable, _foreignKeysFanLibraryMatchTable, _indicesFanLibraryMatchTable);
        final TableInfo _existingFanLibraryMatchTable = TableInfo.read(_db, "FAN_LIBRARY_MATCH_TABLE");
        if (! _infoFanLibraryMatchTable.equals(_existingFanLibraryMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle FAN_LIBRARY_MATCH_TABLE(com.valvodor.remote.room.FanLibraryMatchTable).\n"
                  + " Expected:\n" + _infoFanLibraryMatchTable + "\n"
                  + " Found:\n" + _existingFanLibraryMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFanMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsFanMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsFanMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsFanMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsFanMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsFanMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsFanMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsFanMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsFanMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsFanMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsFanMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsFanMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsFanMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFanMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFanMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFanMatchTable = new TableInfo("FAN_MATCH_TABLE", _columnsFanMatchTable, _foreignKeysFanMatchTable, _indicesFanMatchTable);
        final TableInfo _existingFanMatchTable = TableInfo.read(_db, "FAN_MATCH_TABLE");
        if (! _infoFanMatchTable.equals(_existingFanMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle FAN_MATCH_TABLE(com.valvodor.remote.room.FanMatchTable).\n"
                  + " Expected:\n" + _infoFanMatchTable + "\n"
                  + " Found:\n" + _existingFanMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFanTable = new HashMap<String, TableInfo.Column>(12);
        _columnsFanTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsFanTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsFanTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsFanTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsFanTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsFanTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsFanTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsFanTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsFanTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsFanTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsFanTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsFanTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFanTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFanTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFanTable = new TableInfo("FAN_TABLE", _columnsFanTable, _foreignKeysFanTable, _indicesFanTable);
        final TableInfo _existingFanTable = TableInfo.read(_db, "FAN_TABLE");
        if (! _infoFanTable.equals(_existingFanTable)) {
          throw new IllegalStateException("Migration didn't properly handle FAN_TABLE(com.valvodor.remote.room.FanTable).\n"
                  + " Expected:\n" + _infoFanTable + "\n"
                  + " Found:\n" + _existingFanTable);
        }
        final HashMap<String, TableInfo.Column> _columnsIptvLibraryMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsIptvLibraryMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsIptvLibraryMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsIptvLibraryMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsIptvLibraryMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIptvLibraryMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIptvLibraryMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIptvLibraryMatchTable = new TableInfo("IPTV_LIBRARY_MATCH_TABLE", _columnsIptvLibraryMatchTable, _foreignKeysIptvLibraryMatchTable, _indicesIptvLibraryMatchTable);
        final TableInfo _existingIptvLibraryMatchTable = TableInfo.read(_db, "IPTV_LIBRARY_MATCH_TABLE");
        if (! _infoIptvLibraryMatchTable.equals(_existingIptvLibraryMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle IPTV_LIBRARY_MATCH_TABLE(com.valvodor.remote.room.IptvLibraryMatchTable).\n"
                  + " Expected:\n" + _infoIptvLibraryMatchTable + "\n"
                  + " Found:\n" + _existingIptvLibraryMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsIptvMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsIptvMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsIptvMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsIptvMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsIptvMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsIptvMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsIptvMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsIptvMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsIptvMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsIptvMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsIptvMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsIptvMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsIptvMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIptvMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIptvMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIptvMatchTable = new TableInfo("IPTV_MATCH_TABLE", _columnsIptvMatchTable, _foreignKeysIptvMatchTable, _indicesIptvMatchTable);
        final TableInfo _existingIptvMatchTable = TableInfo.read(_db, "IPTV_MATCH_TABLE");
        if (! _infoIptvMatchTable.equals(_existingIptvMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle IPTV_MATCH_TABLE(com.valvodor.remote.room.IptvMatchTable).\n"
                  + " Expected:\n" + _infoIptvMatchTable + "\n"
                  + " Found:\n" + _existingIptvMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsIptvTable = new HashMap<String, TableInfo.Column>(12);
        _columnsIptvTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsIptvTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsIptvTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsIptvTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsIptvTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsIptvTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsIptvTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsIptvTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsIptvTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsIptvTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsIptvTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsIptvTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIptvTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIptvTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIptvTable = new TableInfo("IPTV_TABLE", _columnsIptvTable, _foreignKeysIptvTable, _indicesIptvTable);
        final TableInfo _existingIptvTable = TableInfo.read(_db, "IPTV_TABLE");
        if (! _infoIptvTable.equals(_existingIptvTable)) {
          throw new IllegalStateException("Migration didn't properly handle IPTV_TABLE(com.valvodor.remote.room.IptvTable).\n"
                  + " Expected:\n" + _infoIptvTable + "\n"
                  + " Found:\n" + _existingIptvTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPjtLibraryMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsPjtLibraryMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsPjtLibraryMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsPjtLibraryMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsPjtLibraryMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPjtLibraryMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPjtLibraryMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPjtLibraryMatchTable = new TableInfo("PJT_LIBRARY_MATCH_TABLE", _columnsPjtLibraryMatchTable, _foreignKeysPjtLibraryMatchTable, _indicesPjtLibraryMatchTable);
        final TableInfo _existingPjtLibraryMatchTable = TableInfo.read(_db, "PJT_LIBRARY_MATCH_TABLE");
        if (! _infoPjtLibraryMatchTable.equals(_existingPjtLibraryMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle PJT_LIBRARY_MATCH_TABLE(com.valvodor.remote.room.PjtLibraryMatchTable).\n"
                  + " Expected:\n" + _infoPjtLibraryMatchTable + "\n"
                  + " Found:\n" + _existingPjtLibraryMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPjtMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsPjtMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsPjtMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsPjtMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsPjtMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsPjtMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsPjtMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsPjtMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsPjtMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsPjtMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsPjtMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsPjtMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsPjtMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPjtMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPjtMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPjtMatchTable = new TableInfo("PJT_MATCH_TABLE", _columnsPjtMatchTable, _foreignKeysPjtMatchTable, _indicesPjtMatchTable);
        final TableInfo _existingPjtMatchTable = TableInfo.read(_db, "PJT_MATCH_TABLE");
        if (! _infoPjtMatchTable.equals(_existingPjtMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle PJT_MATCH_TABLE(com.valvodor.remote.room.PjtMatchTable).\n"
                  + " Expected:\n" + _infoPjtMatchTable + "\n"
                  + " Found:\n" + _existingPjtMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPjtTable = new HashMap<String, TableInfo.Column>(12);
        _columnsPjtTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsPjtTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsPjtTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsPjtTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsPjtTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsPjtTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsPjtTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsPjtTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsPjtTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsPjtTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsPjtTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsPjtTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPjtTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPjtTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPjtTable = new TableInfo("PJT_TABLE", _columnsPjtTable, _foreignKeysPjtTable, _indicesPjtTable);
        final TableInfo _existingPjtTable = TableInfo.read(_db, "PJT_TABLE");
        if (! _infoPjtTable.equals(_existingPjtTable)) {
          throw new IllegalStateException("Migration didn't properly handle PJT_TABLE(com.valvodor.remote.room.PjtTable).\n"
                  + " Expected:\n" + _infoPjtTable + "\n"
                  + " Found:\n" + _existingPjtTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSlrLibraryMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsSlrLibraryMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsSlrLibraryMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsSlrLibraryMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsSlrLibraryMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlrLibraryMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlrLibraryMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlrLibraryMatchTable = new TableInfo("SLR_LIBRARY_MATCH_TABLE", _columnsSlrLibraryMatchTable, _foreignKeysSlrLibraryMatchTable, _indicesSlrLibraryMatchTable);
        final TableInfo _existingSlrLibraryMatchTable = TableInfo.read(_db, "SLR_LIBRARY_MATCH_TABLE");
        if (! _infoSlrLibraryMatchTable.equals(_existingSlrLibraryMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle SLR_LIBRARY_MATCH_TABLE(com.valvodor.remote.room.SlrLibraryMatchTable).\n"
                  + " Expected:\n" + _infoSlrLibraryMatchTable + "\n"
                  + " Found:\n" + _existingSlrLibraryMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSlrMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsSlrMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsSlrMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsSlrMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsSlrMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsSlrMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsSlrMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsSlrMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsSlrMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsSlrMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsSlrMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsSlrMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsSlrMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlrMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlrMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlrMatchTable = new TableInfo("SLR_MATCH_TABLE", _columnsSlrMatchTable, _foreignKeysSlrMatchTable, _indicesSlrMatchTable);
        final TableInfo _existingSlrMatchTable = TableInfo.read(_db, "SLR_MATCH_TABLE");
        if (! _infoSlrMatchTable.equals(_existingSlrMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle SLR_MATCH_TABLE(com.valvodor.remote.room.SlrMatchTable).\n"
                  + " Expected:\n" + _infoSlrMatchTable + "\n"
                  + " Found:\n" + _existingSlrMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSlrTable = new HashMap<String, TableInfo.Column>(12);
        _columnsSlrTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsSlrTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsSlrTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsSlrTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsSlrTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsSlrTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsSlrTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsSlrTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsSlrTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsSlrTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsSlrTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsSlrTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlrTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlrTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlrTable = new TableInfo("SLR_TABLE", _columnsSlrTable, _foreignKeysSlrTable, _indicesSlrTable);
        final TableInfo _existingSlrTable = TableInfo.read(_db, "SLR_TABLE");
        if (! _infoSlrTable.equals(_existingSlrTable)) {
          throw new IllegalStateException("Migration didn't properly handle SLR_TABLE(com.valvodor.remote.room.SlrTable).\n"
                  + " Expected:\n" + _infoSlrTable + "\n"
                  + " Found:\n" + _existingSlrTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSweeperLibraryMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsSweeperLibraryMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsSweeperLibraryMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsSweeperLibraryMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsSweeperLibraryMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSweeperLibraryMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSweeperLibraryMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSweeperLibraryMatchTable = new TableInfo("Sweeper_LIBRARY_MATCH_TABLE", _columnsSweeperLibraryMatchTable, _foreignKeysSweeperLibraryMatchTable, _indicesSweeperLibraryMatchTable);
        final TableInfo _existingSweeperLibraryMatchTable = TableInfo.read(_db, "Sweeper_LIBRARY_MATCH_TABLE");
        if (! _infoSweeperLibraryMatchTable.equals(_existingSweeperLibraryMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle Sweeper_LIBRARY_MATCH_TABLE(com.valvodor.remote.room.SweeperLibraryMatchTable).\n"
                  + " Expected:\n" + _infoSweeperLibraryMatchTable + "\n"
                  + " Found:\n" + _existingSweeperLibraryMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSweeperMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsSweeperMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsSweeperMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsSweeperMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsSweeperMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSweeperMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSweeperMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSweeperMatchTable = new TableInfo("Sweeper_MATCH_TABLE", _columnsSweeperMatchTable, _foreignKeysSweeperMatchTable, _indicesSweeperMatchTable);
        final TableInfo _existingSweeperMatchTable = TableInfo.read(_db, "Sweeper_MATCH_TABLE");
        if (! _infoSweeperMatchTable.equals(_existingSweeperMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle Sweeper_MATCH_TABLE(com.valvodor.remote.room.SweeperMatchTable).\n"
                  + " Expected:\n" + _infoSweeperMatchTable + "\n"
                  + " Found:\n" + _existingSweeperMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSweeperTable = new HashMap<String, TableInfo.Column>(12);
        _columnsSweeperTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsSweeperTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsSweeperTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsSweeperTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsSweeperTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsSweeperTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsSweeperTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsSweeperTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsSweeperTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsSweeperTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsSweeperTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsSweeperTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSweeperTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSweeperTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSweeperTable = new TableInfo("Sweeper_TABLE", _columnsSweeperTable, _foreignKeysSweeperTable, _indicesSweeperTable);
        final TableInfo _existingSweeperTable = TableInfo.read(_db, "Sweeper_TABLE");
        if (! _infoSweeperTable.equals(_existingSweeperTable)) {
          throw new IllegalStateException("Migration didn't properly handle Sweeper_TABLE(com.valvodor.remote.room.SweeperTable).\n"
                  + " Expected:\n" + _infoSweeperTable + "\n"
                  + " Found:\n" + _existingSweeperTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTvboxMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsTvboxMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsTvboxMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsTvboxMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsTvboxMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvboxMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvboxMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvboxMatchTable = new TableInfo("TVBOX_MATCH_TABLE", _columnsTvboxMatchTable, _foreignKeysTvboxMatchTable, _indicesTvboxMatchTable);
        final TableInfo _existingTvboxMatchTable = TableInfo.read(_db, "TVBOX_MATCH_TABLE");
        if (! _infoTvboxMatchTable.equals(_existingTvboxMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle TVBOX_MATCH_TABLE(com.valvodor.remote.room.TvBoxMatchTable).\n"
                  + " Expected:\n" + _infoTvboxMatchTable + "\n"
                  + " Found:\n" + _existingTvboxMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTvboxTable = new HashMap<String, TableInfo.Column>(12);
        _columnsTvboxTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsTvboxTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsTvboxTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsTvboxTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsTvboxTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsTvboxTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsTvboxTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsTvboxTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsTvboxTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsTvboxTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsTvboxTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsTvboxTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvboxTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvboxTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvboxTable = new TableInfo("TVBOX_TABLE", _columnsTvboxTable, _foreignKeysTvboxTable, _indicesTvboxTable);
        final TableInfo _existingTvboxTable = TableInfo.read(_db, "TVBOX_TABLE");
        if (! _infoTvboxTable.equals(_existingTvboxTable)) {
          throw new IllegalStateException("Migration didn't properly handle TVBOX_TABLE(com.valvodor.remote.room.TvBoxTable).\n"
                  + " Expected:\n" + _infoTvboxTable + "\n"
                  + " Found:\n" + _existingTvboxTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTvMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsTvMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsTvMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsTvMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsTvMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsTvMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsTvMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsTvMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsTvMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsTvMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsTvMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsTvMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsTvMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvMatchTable = new TableInfo("TV_MATCH_TABLE", _columnsTvMatchTable, _foreignKeysTvMatchTable, _indicesTvMatchTable);
        final TableInfo _existingTvMatchTable = TableInfo.read(_db, "TV_MATCH_TABLE");
        if (! _infoTvMatchTable.equals(_existingTvMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle TV_MATCH_TABLE(com.valvodor.remote.room.TvMatchTable).\n"
                  + " Expected:\n" + _infoTvMatchTable + "\n"
                  + " Found:\n" + _existingTvMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTvTable = new HashMap<String, TableInfo.Column>(12);
        _columnsTvTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsTvTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsTvTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsTvTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsTvTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsTvTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsTvTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsTvTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsTvTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsTvTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsTvTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsTvTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvTable = new TableInfo("TV_TABLE", _columnsTvTable, _foreignKeysTvTable, _indicesTvTable);
        final TableInfo _existingTvTable = TableInfo.read(_db, "TV_TABLE");
        if (! _infoTvTable.equals(_existingTvTable)) {
          throw new IllegalStateException("Migration didn't properly handle TV_TABLE(com.valvodor.remote.room.TvTable).\n"
                  + " Expected:\n" + _infoTvTable + "\n"
                  + " Found:\n" + _existingTvTable);
        }
        final HashMap<String, TableInfo.Column> _columnsWaterLibraryMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsWaterLibraryMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsWaterLibraryMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsWaterLibraryMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsWaterLibraryMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterLibraryMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaterLibraryMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaterLibraryMatchTable = new TableInfo("WATER_LIBRARY_MATCH_TABLE", _columnsWaterLibraryMatchTable, _foreignKeysWaterLibraryMatchTable, _indicesWaterLibraryMatchTable);
        final TableInfo _existingWaterLibraryMatchTable = TableInfo.read(_db, "WATER_LIBRARY_MATCH_TABLE");
        if (! _infoWaterLibraryMatchTable.equals(_existingWaterLibraryMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle WATER_LIBRARY_MATCH_TABLE(com.valvodor.remote.room.WaterLibraryMatchTable).\n"
                  + " Expected:\n" + _infoWaterLibraryMatchTable + "\n"
                  + " Found:\n" + _existingWaterLibraryMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsWaterMatchTable = new HashMap<String, TableInfo.Column>(12);
        _columnsWaterMatchTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsWaterMatchTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsWaterMatchTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsWaterMatchTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsWaterMatchTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsWaterMatchTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsWaterMatchTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsWaterMatchTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsWaterMatchTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsWaterMatchTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsWaterMatchTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsWaterMatchTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaterMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaterMatchTable = new TableInfo("WATER_MATCH_TABLE", _columnsWaterMatchTable, _foreignKeysWaterMatchTable, _indicesWaterMatchTable);
        final TableInfo _existingWaterMatchTable = TableInfo.read(_db, "WATER_MATCH_TABLE");
        if (! _infoWaterMatchTable.equals(_existingWaterMatchTable)) {
          throw new IllegalStateException("Migration didn't properly handle WATER_MATCH_TABLE(com.valvodor.remote.room.WaterMatchTable).\n"
                  + " Expected:\n" + _infoWaterMatchTable + "\n"
                  + " Found:\n" + _existingWaterMatchTable);
        }
        final HashMap<String, TableInfo.Column> _columnsWaterTable = new HashMap<String, TableInfo.Column>(12);
        _columnsWaterTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsWaterTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsWaterTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsWaterTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsWaterTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsWaterTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsWaterTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsWaterTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsWaterTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsWaterTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsWaterTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsWaterTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaterTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaterTable = new TableInfo("WATER_TABLE", _columnsWaterTable, _foreignKeysWaterTable, _indicesWaterTable);
        final TableInfo _existingWaterTable = TableInfo.read(_db, "WATER_TABLE");
        if (! _infoWaterTable.equals(_existingWaterTable)) {
          throw new IllegalStateException("Migration didn't properly handle WATER_TABLE(com.valvodor.remote.room.WaterTable).\n"
                  + " Expected:\n" + _infoWaterTable + "\n"
                  + " Found:\n" + _existingWaterTable);
        }
        final HashMap<String, TableInfo.Column> _columnsLightTable = new HashMap<String, TableInfo.Column>(12);
        _columnsLightTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsLightTable.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0));
        _columnsLightTable.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsLightTable.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsLightTable.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsLightTable.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsLightTable.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsLightTable.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsLightTable.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsLightTable.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsLightTable.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsLightTable.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLightTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLightTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLightTable = new TableInfo("Light_TABLE", _columnsLightTable, _foreignKeysLightTable, _indicesLightTable);
        final TableInfo _existingLightTable = TableInfo.read(_db, "Light_TABLE");
        if (! _infoLightTable.equals(_existingLightTable)) {
          throw new IllegalStateException("Migration didn't properly handle Light_TABLE(com.valvodor.remote.room.LightTable).\n"
                  + " Expected:\n" + _infoLightTable + "\n"
                  + " Found:\n" + _existingLightTable);
        }
        // This table has 3 columns rather than the 12 shared by the device tables, so the map is
        // sized to 3.
        final HashMap<String, TableInfo.Column> _columnsDbInfoTable = new HashMap<String, TableInfo.Column>(3);
        _columnsDbInfoTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsDbInfoTable.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0));
        _columnsDbInfoTable.put("VERSION", new TableInfo.Column("VERSION", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbInfoTable = new TableInfo("DB_INFO_TABLE", _columnsDbInfoTable, _foreignKeysDbInfoTable, _indicesDbInfoTable);
        final TableInfo _existingDbInfoTable = TableInfo.read(_db, "DB_INFO_TABLE");
        if (! _infoDbInfoTable.equals(_existingDbInfoTable)) {
          throw new IllegalStateException("Migration didn't properly handle DB_INFO_TABLE(com.valvodor.remote.room.DbInfoItem).\n"
                  + " Expected:\n" + _infoDbInfoTable + "\n"
                  + " Found:\n" + _existingDbInfoTable);
        }
        // This table has 5 columns, sized to match the KeyMap_TABLE CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsKeyMapTable = new HashMap<String, TableInfo.Column>(5);
        _columnsKeyMapTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsKeyMapTable.put("KEY_NAME", new TableInfo.Column("KEY_NAME", "TEXT", false, 0));
        _columnsKeyMapTable.put("KEY_TAG", new TableInfo.Column("KEY_TAG", "TEXT", false, 0));
        // KEY_TYPE and KEY_INDEX are the only NOT NULL columns in the schema. Their true flag must
        // stay in step with "INTEGER NOT NULL" in the KeyMap_TABLE CREATE, or validation fails.
        _columnsKeyMapTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "INTEGER", true, 0));
        _columnsKeyMapTable.put("KEY_INDEX", new TableInfo.Column("KEY_INDEX", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyMapTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyMapTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyMapTable = new TableInfo("KeyMap_TABLE", _columnsKeyMapTable, _foreignKeysKeyMapTable, _indicesKeyMapTable);
        final TableInfo _existingKeyMapTable = TableInfo.read(_db, "KeyMap_TABLE");
        if (! _infoKeyMapTable.equals(_existingKeyMapTable)) {
          throw new IllegalStateException("Migration didn't properly handle KeyMap_TABLE(com.valvodor.remote.room.KeyNameItem).\n"
                  + " Expected:\n" + _infoKeyMapTable + "\n"
                  + " Found:\n" + _existingKeyMapTable);
        }
      }
    }, "8809ad4103779fb0f5671c4fc8784a35", "91b571ecc10076a3eb8715ad8e83caad");
    // The file name comes from the configuration. A null name is passed through unchanged to the
    // open helper factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names listed here are the only ones whose writes notify observers. A table added
    // to the schema but left out of this list will not trigger observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ADO_MATCH_TABLE","ADO_TABLE","AIR_LIBRARY_MATCH_TABLE","AIR_MATCH_TABLE","AIR_TABLE","ARC_MATCH_TABLE","ARC_LIBRARY_TABLE_NAME","ARC_TABLE","DVD_MATCH_TABLE","DVD_TABLE","FAN_LIBRARY_MATCH_TABLE","FAN_MATCH_TABLE","FAN_TABLE","IPTV_LIBRARY_MATCH_TABLE","IPTV_MATCH_TABLE","IPTV_TABLE","PJT_LIBRARY_MATCH_TABLE","PJT_MATCH_TABLE","PJT_TABLE","SLR_LIBRARY_MATCH_TABLE","SLR_MATCH_TABLE","SLR_TABLE","Sweeper_LIBRARY_MATCH_TABLE","Sweeper_MATCH_TABLE","Sweeper_TABLE","TVBOX_MATCH_TABLE","TVBOX_TABLE","TV_MATCH_TABLE","TV_TABLE","WATER_LIBRARY_MATCH_TABLE","WATER_MATCH_TABLE","WATER_TABLE","Light_TABLE","DB_INFO_TABLE","KeyMap_TABLE");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking work, so calls on the main thread are rejected here before
    // the database is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 35 deletes share one transaction, so either every table is emptied or none is. If any
      // DELETE throws, setTransactionSuccessful is never reached and endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ADO_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `ADO_TABLE`");
      _db.execSQL("DELETE FROM `AIR_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `AIR_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `AIR_TABLE`");
      _db.execSQL("DELETE FROM `ARC_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `ARC_LIBRARY_TABLE_NAME`");
      _db.execSQL("DELETE FROM `ARC_TABLE`");
      _db.execSQL("DELETE FROM `DVD_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `DVD_TABLE`");
      _db.execSQL("DELETE FROM `FAN_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `FAN_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `FAN_TABLE`");
      _db.execSQL("DELETE FROM `IPTV_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `IPTV_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `IPTV_TABLE`");
      _db.execSQL("DELETE FROM `PJT_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `PJT_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `PJT_TABLE`");
      _db.execSQL("DELETE FROM `SLR_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `SLR_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `SLR_TABLE`");
      _db.execSQL("DELETE FROM `Sweeper_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `Sweeper_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `Sweeper_TABLE`");
      _db.execSQL("DELETE FROM `TVBOX_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `TVBOX_TABLE`");
      _db.execSQL("DELETE FROM `TV_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `TV_TABLE`");
      _db.execSQL("DELETE FROM `WATER_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `WATER_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `WATER_TABLE`");
      _db.execSQL("DELETE FROM `Light_TABLE`");
      _db.execSQL("DELETE FROM `DB_INFO_TABLE`");
      _db.execSQL("DELETE FROM `KeyMap_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction so that the WAL contents, including the
      // deletions, are folded into the main file before VACUUM. It runs whether the transaction
      // committed or not, because it sits in the finally block.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If a caller already holds an outer transaction,
      // the nested endTransaction leaves it open, so the shrink step is skipped instead of
      // throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RawRoomDao useRawDao() {
    // This is double-checked lazy creation. The fast path skips locking once the DAO exists, and
    // the second check inside the lock stops two threads from both creating one. Each database
    // instance yields at most one RawRoomDao_Impl.
    if (_rawRoomDao != null) {
      return _rawRoomDao;
    } else {
      synchronized(this) {
        if(_rawRoomDao == null) {
          _rawRoomDao = new RawRoomDao_Impl(this);
        }
        return _rawRoomDao;
      }
    }
  }

  @Override
  public KeyNameDao useKeyNameDao() {
    // This uses the same double-checked pattern as useRawDao and locks on the same monitor (this),
    // so creating one DAO briefly blocks creation of the other.
    if (_keyNameDao != null) {
      return _keyNameDao;
    } else {
      synchronized(this) {
        if(_keyNameDao == null) {
          _keyNameDao = new KeyNameDao_Impl(this);
        }
        return _keyNameDao;
      }
    }
  }
}
