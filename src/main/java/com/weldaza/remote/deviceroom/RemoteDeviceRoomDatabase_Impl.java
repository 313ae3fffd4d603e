package com.weldaza.remote.deviceroom;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database implementation over four tables: remote devices, remote keys, air-conditioner
 * states and timers. Each DAO is created lazily and then reused.
 */
public class RemoteDeviceRoomDatabase_Impl extends RemoteDeviceRoomDatabase {
  /**
   * The DAO fields are volatile so the unsynchronized null check in the use*Dao methods sees a
   * fully constructed instance published by another thread.
   */
  private volatile RemoteDeviceDao _remoteDeviceDao;

  private volatile RemoteAirDao _remoteAirDao;

  private volatile TimerDao _timerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 10. The two hashes passed at the end identify this schema and the legacy one,
    // and an opened file whose stored hash matches neither fails to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // remoteID is the primary key, so a device inserted with REPLACE overwrites the existing
        // row with the same remoteID rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Device_TABLE` (`SERIAL` INTEGER NOT NULL, `remoteID` TEXT NOT NULL, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `parentHubMac` TEXT, `userName` TEXT, `createTime` TEXT, `matchMethod` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `deviceName` TEXT, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `dbVersion` INTEGER NOT NULL, `keyDetail` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`remoteID`))");
        // Key rows get their ID from AUTOINCREMENT. parentID carries no foreign key, so deleting a
        // device leaves its keys in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Key_TABLE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CODE` BLOB, `parentID` TEXT, `createTime` TEXT, `keyName` TEXT, `keyX` INTEGER NOT NULL, `keyY` INTEGER NOT NULL, `resID` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Air_TABLE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentID` TEXT, `createTime` TEXT, `temperature` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `diretion` INTEGER NOT NULL, `diretionAuto` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `power` INTEGER NOT NULL)");
        // timerID is the text primary key, so the REPLACE inserts in TimerDao overwrite a timer
        // that has the same timerID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeldaZa_Timer_TABLE` (`userName` TEXT, `timerID` TEXT NOT NULL, `fixedDate` TEXT, `createTime` TEXT, `hubMac` TEXT, `sn` TEXT, `utcTime` INTEGER NOT NULL, `able` INTEGER NOT NULL, `timerDetailList` TEXT, `repeatDay` TEXT, PRIMARY KEY(`timerID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in row 42 so later opens can check that the file was built for
        // this schema. It must stay equal to the first hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dab1d0c9c232294868e130b33452142a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Device_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Key_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Air_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `WeldaZa_Timer_TABLE`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase has to be set before the invalidation tracker is initialized and before user
        // callbacks run, since both may issue queries through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRemoteDeviceTABLE = new HashMap<String, TableInfo.Column>(20);
        // In Column, the boolean is NOT NULL and the last number is the column's position in the
        // primary key, where 0 means it is not part of the key.
        _columnsRemoteDeviceTABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", true, 0));
        _columnsRemoteDeviceTABLE.put("remoteID", new TableInfo.Column("remoteID", "TEXT", true, 1));
        _columnsRemoteDeviceTABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        _columnsRemoteDeviceTABLE.put("parentHubMac", new TableInfo.Column("parentHubMac", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("matchMethod", new TableInfo.Column("matchMethod", "INTEGER", true, 0));
        _columnsRemoteDeviceTABLE.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0));
        _columnsRemoteDeviceTABLE.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("dbVersion", new TableInfo.Column("dbVersion", "INTEGER", true, 0));
        _columnsRemoteDeviceTABLE.put("keyDetail", new TableInfo.Column("keyDetail", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteDeviceTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteDeviceTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteDeviceTABLE = new TableInfo("Remote_Device_TABLE", _columnsRemoteDeviceTABLE, _foreignKeysRemoteDeviceTABLE, _indicesRemoteDeviceTABLE);
        // read gets the live schema from the database, and equals must match it exactly, so a
        // column added or renamed by hand without updating the entity fails here.
        final TableInfo _existingRemoteDeviceTABLE = TableInfo.read(_db, "Remote_Device_TABLE");
        if (! _infoRemoteDeviceTABLE.equals(_existingRemoteDeviceTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Remote_Device_TABLE(com.weldaza.remote.deviceroom.RemoteDeviceItem).\n"
                  + " Expected:\n" + _infoRemoteDeviceTABLE + "\n"
                  + " Found:\n" + _existingRemoteDeviceTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteKeyTABLE = new HashMap<String, TableInfo.Column>(8);
        _columnsRemoteKeyTABLE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsRemoteKeyTABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0));
        _columnsRemoteKeyTABLE.put("parentID", new TableInfo.Column("parentID", "TEXT", false, 0));
        _columnsRemoteKeyTABLE.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsRemoteKeyTABLE.put("keyName", new TableInfo.Column("keyName", "TEXT", false, 0));
        _columnsRemoteKeyTABLE.put("keyX", new TableInfo.Column("keyX", "INTEGER", true, 0));
        _columnsRemoteKeyTABLE.put("keyY", new TableInfo.Column("keyY", "INTEGER", true, 0));
        _columnsRemoteKeyTABLE.put("resID", new TableInfo.Column("resID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKeyTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteKeyTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeyTABLE = new TableInfo("Remote_Key_TABLE", _columnsRemoteKeyTABLE, _foreignKeysRemoteKeyTABLE, _indicesRemoteKeyTABLE);
        final TableInfo _existingRemoteKeyTABLE = TableInfo.read(_db, "Remote_Key_TABLE");
        if (! _infoRemoteKeyTABLE.equals(_existingRemoteKeyTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Remote_Key_TABLE(com.weldaza.remote.deviceroom.RemoteKeyItem).\n"
                  + " Expected:\n" + _infoRemoteKeyTABLE + "\n"
                  + " Found:\n" + _existingRemoteKeyTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteAirTABLE = new HashMap<String, TableInfo.Column>(9);
        _columnsRemoteAirTABLE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsRemoteAirTABLE.put("parentID", new TableInfo.Column("parentID", "TEXT", false, 0));
        _columnsRemoteAirTABLE.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsRemoteAirTABLE.put("temperature", new TableInfo.Column("temperature", "INTEGER", true, 0));
        _columnsRemoteAirTABLE.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0));
        _columnsRemoteAirTABLE.put("diretion", new TableInfo.Column("diretion", "INTEGER", true, 0));
        _columnsRemoteAirTABLE.put("diretionAuto", new TableInfo.Column("diretionAuto", "INTEGER", true, 0));
        _columnsRemoteAirTABLE.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0));
        _columnsRemoteAirTABLE.put("power", new TableInfo.Column("power", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteAirTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteAirTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteAirTABLE = new TableInfo("Remote_Air_TABLE", _columnsRemoteAirTABLE, _foreignKeysRemoteAirTABLE, _indicesRemoteAirTABLE);
        final TableInfo _existingRemoteAirTABLE = TableInfo.read(_db, "Remote_Air_TABLE");
        if (! _infoRemoteAirTABLE.equals(_existingRemoteAirTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Remote_Air_TABLE(com.weldaza.remote.deviceroom.RemoteAirItem).\n"
                  + " Expected:\n" + _infoRemoteAirTABLE + "\n"
                  + " Found:\n" + _existingRemoteAirTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsWeldaZaTimerTABLE = new HashMap<String, TableInfo.Column>(10);
        _columnsWeldaZaTimerTABLE.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsWeldaZaTimerTABLE.put("timerID", new TableInfo.Column("timerID", "TEXT", true, 1));
        _columnsWeldaZaTimerTABLE.put("fixedDate", new TableInfo.Column("fixedDate", "TEXT", false, 0));
        _columnsWeldaZaTimerTABLE.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsWeldaZaTimerTABLE.put("hubMac", new TableInfo.Column("hubMac", "TEXT", false, 0));
        _columnsWeldaZaTimerTABLE.put("sn", new TableInfo.Column("sn", "TEXT", false, 0));
        _columnsWeldaZaTimerTABLE.put("utcTime", new TableInfo.Column("utcTime", "INTEGER", true, 0));
        _columnsWeldaZaTimerTABLE.put("able", new TableInfo.Column("able", "INTEGER", true, 0));
        _columnsWeldaZaTimerTABLE.put("timerDetailList", new TableInfo.Column("timerDetailList", "TEXT", false, 0));
        _columnsWeldaZaTimerTABLE.put("repeatDay", new TableInfo.Column("repeatDay", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeldaZaTimerTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeldaZaTimerTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeldaZaTimerTABLE = new TableInfo("WeldaZa_Timer_TABLE", _columnsWeldaZaTimerTABLE, _foreignKeysWeldaZaTimerTABLE, _indicesWeldaZaTimerTABLE);
        final TableInfo _existingWeldaZaTimerTABLE = TableInfo.read(_db, "WeldaZa_Timer_TABLE");
        if (! _infoWeldaZaTimerTABLE.equals(_existingWeldaZaTimerTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle WeldaZa_Timer_TABLE(com.weldaza.remote.deviceroom.WoTimerItem).\n"
                  + " Expected:\n" + _infoWeldaZaTimerTABLE + "\n"
                  + " Found:\n" + _existingWeldaZaTimerTABLE);
        }
      }
    }, "dab1d0c9c232294868e130b33452142a", "2f7ca23bd2254d6a3593494a1a14d9ed");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these tables are observed. Writes to them notify Flowable queries such as rawRxQuery
    // that declare the matching entity.
    return new InvalidationTracker(this, "Remote_Device_TABLE","Remote_Key_TABLE","Remote_Air_TABLE","WeldaZa_Timer_TABLE");
  }

  @Override
  public void clearAllTables() {
    // Clearing on the main thread throws. This method does blocking deletes followed by a VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure partway rolls back every table and
      // none is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Remote_Device_TABLE`");
      _db.execSQL("DELETE FROM `Remote_Key_TABLE`");
      _db.execSQL("DELETE FROM `Remote_Air_TABLE`");
      _db.execSQL("DELETE FROM `WeldaZa_Timer_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, so freed pages are written back
      // and the file shrinks. VACUUM cannot run inside a transaction, which is why the
      // inTransaction check guards it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RemoteDeviceDao useRemoteDeviceDao() {
    if (_remoteDeviceDao != null) {
      return _remoteDeviceDao;
    } else {
      // Double-checked locking: the lock is taken only while the DAO is still null, and the check
      // is repeated inside it so exactly one instance is kept.
      synchronized(this) {
        if(_remoteDeviceDao == null) {
          _remoteDeviceDao = new RemoteDeviceDao_Impl(this);
        }
        return _remoteDeviceDao;
      }
    }
  }

  @Override
  public RemoteAirDao useRemoteAirDao() {
    if (_remoteAirDao != null) {
      return _remoteAirDao;
    } else {
      synchronized(this) {
        if(_remoteAirDao == null) {
          _remoteAirDao = new RemoteAirDao_Impl(this);
        }
        return _remoteAirDao;
      }
    }
  }

  @Override
  public TimerDao useTimerDao() {
    if (_timerDao != null) {
      return _timerDao;
    } else {
      synchronized(this) {
        if(_timerDao == null) {
          _timerDao = new TimerDao_Impl(this);
        }
        return _timerDao;
      }
    }
  }
}
