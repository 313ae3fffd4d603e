package com.valvodor.remote.deviceroom;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceGroupBeanDao;
import com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceGroupBeanDao_Impl;
import com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceRoomBeanDao;
import com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceRoomBeanDao_Impl;
import com.valvodor.remote.deviceroom.messageCenterBean.MessageCenterBeanDao;
import com.valvodor.remote.deviceroom.messageCenterBean.MessageCenterBeanDao_Impl;
import com.valvodor.remote.deviceroom.messageCenterBean.NotificaitionBeanDao;
import com.valvodor.remote.deviceroom.messageCenterBean.NotificaitionBeanDao_Impl;
import com.valvodor.remote.deviceroom.meterDb.MeterDataDao;
import com.valvodor.remote.deviceroom.meterDb.MeterDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database for the remote, device, timer, meter, record, group, room and message tables. It
 * owns the open helper, the invalidation tracker and one lazily created DAO per entity family. Any
 * schema change has to be made consistently in createAllTables, dropAllTables, validateMigration,
 * the tracker's table list, clearAllTables and the identity hash, or opening the database fails.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteDeviceRoomDatabase_Impl extends RemoteDeviceRoomDatabase {
  private volatile RemoteDeviceDao _remoteDeviceDao;

  private volatile MeterDataDao _meterDataDao;

  private volatile WoBasicDeviceDao _woBasicDeviceDao;

  private volatile RemoteAirDao _remoteAirDao;

  private volatile TimerDao _timerDao;

  private volatile ExecuteRecordDao _executeRecordDao;

  private volatile RecordActionDao _recordActionDao;

  private volatile DeviceGroupBeanDao _deviceGroupBeanDao;

  private volatile DeviceRoomBeanDao _deviceRoomBeanDao;

  private volatile MessageCenterBeanDao _messageCenterBeanDao;

  private volatile NotificaitionBeanDao _notificaitionBeanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 26. RoomOpenHelper compares this number and the identity hash stored in
    // room_master_table against the file on disk. If the stored hash differs at the same version,
    // opening throws. A higher version runs the configured migrations and then validateMigration
    // below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // remoteID alone is the primary key. SERIAL is NOT NULL but is not unique, so two rows may
        // share a SERIAL value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Device_TABLE` (`SERIAL` INTEGER NOT NULL, `remoteID` TEXT NOT NULL, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `parentHubMac` TEXT, `userName` TEXT, `createTime` TEXT, `matchMethod` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `deviceName` TEXT, `sn` TEXT NOT NULL, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `dbVersion` INTEGER NOT NULL, `keyDetail` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `remoteLastStatus` TEXT, `unLearnKeyEnable` INTEGER NOT NULL, `remoteGroupID` TEXT, `remoteRoomID` TEXT, `groupName` TEXT, `roomName` TEXT, PRIMARY KEY(`remoteID`))");
        // AUTOINCREMENT means SQLite never reuses an ID. Even after rows are deleted, new IDs keep
        // rising from the highest value ever handed out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Key_TABLE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CODE` BLOB, `parentID` TEXT, `createTime` TEXT, `keyName` TEXT, `keyX` INTEGER NOT NULL, `keyY` INTEGER NOT NULL, `resID` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Air_TABLE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentID` TEXT, `createTime` TEXT, `temperature` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `diretion` INTEGER NOT NULL, `diretionAuto` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `power` INTEGER NOT NULL)");
        // timerID is the only key. sn and hubMac are nullable here, unlike sn in
        // Remote_Device_TABLE, which is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeldaZa_Timer_TABLE` (`userName` TEXT, `timerID` TEXT NOT NULL, `fixedDate` TEXT, `createTime` TEXT, `hubMac` TEXT, `sn` TEXT, `utcTime` INTEGER NOT NULL, `able` INTEGER NOT NULL, `timerDetailList` TEXT, `repeatDay` TEXT, PRIMARY KEY(`timerID`))");
        // Composite key whose order is deviceMac, timeStamp, dataType. Two readings with the same
        // three values collide, so one device can hold different dataType rows for the same
        // timeStamp. validateMigration checks this same key order through positions 1, 2 and 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WoMeterDataTb` (`deviceMac` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `humidity` INTEGER NOT NULL, `temperature` REAL NOT NULL, `dataType` INTEGER NOT NULL, PRIMARY KEY(`deviceMac`, `timeStamp`, `dataType`))");
        // The column named index is an SQL keyword. It only works here because every identifier is
        // quoted with backticks, so any hand-written SQL against this table must quote it too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeldaZa_Device_Info_TABLE` (`useName` TEXT, `useID` TEXT, `deviceMac` TEXT NOT NULL, `wifiMac` TEXT, `deviceType` TEXT, `isDualStateMode` INTEGER NOT NULL, `deviceName` TEXT, `parentMac` TEXT, `subTopic` TEXT, `pubTopic` TEXT, `isPin` INTEGER NOT NULL, `isEncryptedState` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `password` BLOB, `platforms` TEXT, `targetBleVersion` INTEGER NOT NULL, `targetWifiVersion` INTEGER NOT NULL, `bleVersion` INTEGER NOT NULL, `wifiVersion` INTEGER NOT NULL, `hardWareVersion` INTEGER NOT NULL, `netAddress` TEXT, `model` TEXT, `index` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `isMaster` INTEGER NOT NULL, `isCalibrate` INTEGER NOT NULL, `openDirection` INTEGER NOT NULL, `deviceLinks` TEXT, `netConfigAble` INTEGER NOT NULL, `cloudServiceAble` INTEGER NOT NULL, `isLinkage` INTEGER NOT NULL, `lastStatus` TEXT, `isPlugtip` INTEGER NOT NULL, `hubInfo` TEXT, `deviceGroupID` TEXT, `deviceRoomID` TEXT, `groupName` TEXT, `roomName` TEXT, PRIMARY KEY(`deviceMac`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Execute_Record_TABLE` (`userID` TEXT NOT NULL, `itemID` TEXT NOT NULL, `deviceID` TEXT, `deviceName` TEXT, `deviceType` TEXT, `deviceMode` INTEGER NOT NULL, `platform` TEXT, `statusCode` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `parentID` TEXT, `parentDevice` TEXT, `cmdType` TEXT, `deviceCmd` TEXT, `parameter` TEXT, `sceneID` TEXT, `sceneType` TEXT, `sceneName` TEXT, `conditionRelation` TEXT, `conditions` TEXT, `mLogType` TEXT, `IsTitle` INTEGER NOT NULL, `IsScene` INTEGER NOT NULL, PRIMARY KEY(`itemID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Record_Action_TABLE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestData` TEXT, `uploadType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Device_Group_TABLE` (`location` TEXT, `groupUseID` TEXT, `groupUserName` TEXT, `identity` TEXT, `groupID` TEXT NOT NULL, `groupName` TEXT, `groupCreateTime` INTEGER NOT NULL, `roomIdListString` TEXT, PRIMARY KEY(`groupID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Device_Room_TABLE` (`groupID` TEXT, `roomID` TEXT NOT NULL, `roomName` TEXT, `timeStamp` INTEGER NOT NULL, `sortArraydata` TEXT, `groupUseID` TEXT, PRIMARY KEY(`roomID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message_Center_TABLE` (`userID` TEXT, `itemID` TEXT NOT NULL, `userName` TEXT, `content` TEXT, `timeStamp` INTEGER NOT NULL, `messageType` TEXT, `eventType` INTEGER NOT NULL, `level` INTEGER NOT NULL, `title` TEXT, `deviceID` TEXT, `deviceName` TEXT, `deviceType` TEXT, `hasRead` INTEGER NOT NULL, PRIMARY KEY(`itemID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message_Center_Notification_TABLE` (`eventType` INTEGER NOT NULL, `deviceID` TEXT, `itemID` TEXT NOT NULL, `title` TEXT, `timeStamp` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, `content` TEXT, `messageType` TEXT, PRIMARY KEY(`itemID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 stores the identity hash. It must be the same string as the first
        // hash passed to RoomOpenHelper after the delegate, or every later open reports a schema
        // mismatch. INSERT OR REPLACE keeps exactly one such row even when this runs on a file
        // that already has one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"40ae649fda86e6614e75cf1b4faef38c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here. After a destructive recreate, createAllTables
        // overwrites its single row with INSERT OR REPLACE, so the stored hash still ends up
        // current.
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Device_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Key_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Air_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `WeldaZa_Timer_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `WoMeterDataTb`");
        _db.execSQL("DROP TABLE IF EXISTS `WeldaZa_Device_Info_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Execute_Record_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Record_Action_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Device_Group_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Device_Room_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Message_Center_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Message_Center_Notification_TABLE`");
      }

      // The tables already exist when this runs, because createAllTables is invoked first on a
      // fresh file. This method only forwards the event to any registered callbacks, in
      // registration order. A null callback list simply means nothing is notified.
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
        // mDatabase must be assigned before the invalidation tracker is initialised and before
        // callbacks run. Both of those use the open database, and callbacks may start queries
        // through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Sync triggers are removed before migrations run so that they cannot fire against
        // half-migrated tables. The tracker list below registers no shadow tables, so there may be
        // nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations and checks every table against the schema this version expects. Each
      // TableInfo.Column is (name, type, notNull, primaryKeyPosition). Position 0 means the column
      // is not in the key. Otherwise the position is the column's 1-based place in the key, for
      // example deviceMac 1, timeStamp 2, dataType 3 for WoMeterDataTb. The first mismatch throws
      // IllegalStateException, which aborts opening the database. A migration therefore has to
      // reproduce column names, affinities, nullability and key order exactly.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity 27 is the column count of Remote_Device_TABLE. It only pre-sizes the map,
        // but the map must list every column of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRemoteDeviceTABLE = new HashMap<String, TableInfo.Column>(27);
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
        _columnsRemoteDeviceTABLE.put("sn", new TableInfo.Column("sn", "TEXT", true, 0));
        _columnsRemoteDeviceTABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("dbVersion", new TableInfo.Column("dbVersion", "INTEGER", true, 0));
        _columnsRemoteDeviceTABLE.put("keyDetail", new TableInfo.Column("keyDetail", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("remoteLastStatus", new TableInfo.Column("remoteLastStatus", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("unLearnKeyEnable", new TableInfo.Column("unLearnKeyEnable", "INTEGER", true, 0));
        _columnsRemoteDeviceTABLE.put("remoteGroupID", new TableInfo.Column("remoteGroupID", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("remoteRoomID", new TableInfo.Column("remoteRoomID", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsRemoteDeviceTABLE.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0));
        // The empty sets are still compared. The table on disk must have no foreign keys and no
        // indices, so an index added only by a migration would fail this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteDeviceTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteDeviceTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteDeviceTABLE = new TableInfo("Remote_Device_TABLE", _columnsRemoteDeviceTABLE, _foreignKeysRemoteDeviceTABLE, _indicesRemoteDeviceTABLE);
        final TableInfo _existingRemoteDeviceTABLE = TableInfo.read(_db, "Remote_Device_TABLE");
        // equals compares name, columns, foreign keys and indices. The exception message prints
        // the expected and the found layout, so the differing column can be read straight from the
        // log.
        if (! _infoRemoteDeviceTABLE.equals(_existingRemoteDeviceTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Remote_Device_TABLE(com.valvodor.remote.deviceroom.RemoteDeviceItem).\n"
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
          throw new IllegalStateException("Migration didn't properly handle Remote_Key_TABLE(com.valvodor.remote.deviceroom.RemoteKeyItem).\n"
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
          throw new IllegalStateException("Migration didn't properly handle Remote_Air_TABLE(com.valvodor.remote.deviceroom.RemoteAirItem).\n"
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
          throw new IllegalStateException("Migration didn't properly handle WeldaZa_Timer_TABLE(com.valvodor.remote.deviceroom.WoTimerItem).\n"
                  + " Expected:\n" + _infoWeldaZaTimerTABLE + "\n"
                  + " Found:\n" + _existingWeldaZaTimerTABLE);
        }
        // This is the only table with a multi-column key. Its positions must follow the PRIMARY
        // KEY clause order in createAllTables, not the order in which the columns are declared.
        final HashMap<String, TableInfo.Column> _columnsWoMeterDataTb = new HashMap<String, TableInfo.Column>(5);
        _columnsWoMeterDataTb.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 1));
        _columnsWoMeterDataTb.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 2));
        _columnsWoMeterDataTb.put("humidity", new TableInfo.Column("humidity", "INTEGER", true, 0));
        // temperature is REAL here, while Remote_Air_TABLE stores temperature as INTEGER. A
        // migration must not copy one table's column type to the other.
        _columnsWoMeterDataTb.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0));
        _columnsWoMeterDataTb.put("dataType", new TableInfo.Column("dataType", "INTEGER", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWoMeterDataTb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWoMeterDataTb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWoMeterDataTb = new TableInfo("WoMeterDataTb", _columnsWoMeterDataTb, _foreignKeysWoMeterDataTb, _indicesWoMeterDataTb);
        final TableInfo _existingWoMeterDataTb = TableInfo.read(_db, "WoMeterDataTb");
        if (! _infoWoMeterDataTb.equals(_existingWoMeterDataTb)) {
          throw new IllegalStateException("Migration didn't properly handle WoMeterDataTb(com.valvodor.remote.deviceroom.meterDb.MeterDataBean).\n"
                  + " Expected:\n" + _infoWoMeterDataTb + "\n"
                  + " Found:\n" + _existingWoMeterDataTb);
        }
        // The map is sized for 38 entries and must match the 38 columns declared in the CREATE
        // statement for this table.
        final HashMap<String, TableInfo.Column> _columnsWeldaZaDeviceInfoTABLE = new HashMap<String, TableInfo.Column>(38);
        _columnsWeldaZaDeviceInfoTABLE.put("useName", new TableInfo.Column("useName", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("useID", new TableInfo.Column("useID", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 1));
        _columnsWeldaZaDeviceInfoTABLE.put("wifiMac", new TableInfo.Column("wifiMac", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isDualStateMode", new TableInfo.Column("isDualStateMode", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("parentMac", new TableInfo.Column("parentMac", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("subTopic", new TableInfo.Column("subTopic", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("pubTopic", new TableInfo.Column("pubTopic", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isPin", new TableInfo.Column("isPin", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isEncryptedState", new TableInfo.Column("isEncryptedState", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("password", new TableInfo.Column("password", "BLOB", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("platforms", new TableInfo.Column("platforms", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("targetBleVersion", new TableInfo.Column("targetBleVersion", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("targetWifiVersion", new TableInfo.Column("targetWifiVersion", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("bleVersion", new TableInfo.Column("bleVersion", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("wifiVersion", new TableInfo.Column("wifiVersion", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("hardWareVersion", new TableInfo.Column("hardWareVersion", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("netAddress", new TableInfo.Column("netAddress", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("model", new TableInfo.Column("model", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isMaster", new TableInfo.Column("isMaster", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isCalibrate", new TableInfo.Column("isCalibrate", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("openDirection", new TableInfo.Column("openDirection", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("deviceLinks", new TableInfo.Column("deviceLinks", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("netConfigAble", new TableInfo.Column("netConfigAble", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("cloudServiceAble", new TableInfo.Column("cloudServiceAble", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isLinkage", new TableInfo.Column("isLinkage", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("lastStatus", new TableInfo.Column("lastStatus", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("isPlugtip", new TableInfo.Column("isPlugtip", "INTEGER", true, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("hubInfo", new TableInfo.Column("hubInfo", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("deviceGroupID", new TableInfo.Column("deviceGroupID", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("deviceRoomID", new TableInfo.Column("deviceRoomID", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsWeldaZaDeviceInfoTABLE.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeldaZaDeviceInfoTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeldaZaDeviceInfoTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeldaZaDeviceInfoTABLE = new TableInfo("WeldaZa_Device_Info_TABLE", _columnsWeldaZaDeviceInfoTABLE, _foreignKeysWeldaZaDeviceInfoTABLE, _indicesWeldaZaDeviceInfoTABLE);
        final TableInfo _existingWeldaZaDeviceInfoTABLE = TableInfo.read(_db, "WeldaZa_Device_Info_TABLE");
        if (! _infoWeldaZaDeviceInfoTABLE.equals(_existingWeldaZaDeviceInfoTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle WeldaZa_Device_Info_TABLE(com.valvodor.remote.deviceroom.WoBasicDevice).\n"
                  + " Expected:\n" + _infoWeldaZaDeviceInfoTABLE + "\n"
                  + " Found:\n" + _existingWeldaZaDeviceInfoTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsExecuteRecordTABLE = new HashMap<String, TableInfo.Column>(22);
        // userID is NOT NULL even though it is not part of the key. Rows migrated from a layout
        // where userID allowed NULL would fail validation.
        _columnsExecuteRecordTABLE.put("userID", new TableInfo.Column("userID", "TEXT", true, 0));
        _columnsExecuteRecordTABLE.put("itemID", new TableInfo.Column("itemID", "TEXT", true, 1));
        _columnsExecuteRecordTABLE.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("deviceMode", new TableInfo.Column("deviceMode", "INTEGER", true, 0));
        _columnsExecuteRecordTABLE.put("platform", new TableInfo.Column("platform", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0));
        _columnsExecuteRecordTABLE.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsExecuteRecordTABLE.put("parentID", new TableInfo.Column("parentID", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("parentDevice", new TableInfo.Column("parentDevice", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("cmdType", new TableInfo.Column("cmdType", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("deviceCmd", new TableInfo.Column("deviceCmd", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("parameter", new TableInfo.Column("parameter", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("sceneID", new TableInfo.Column("sceneID", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("sceneType", new TableInfo.Column("sceneType", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("sceneName", new TableInfo.Column("sceneName", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("conditionRelation", new TableInfo.Column("conditionRelation", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("conditions", new TableInfo.Column("conditions", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("mLogType", new TableInfo.Column("mLogType", "TEXT", false, 0));
        _columnsExecuteRecordTABLE.put("IsTitle", new TableInfo.Column("IsTitle", "INTEGER", true, 0));
        _columnsExecuteRecordTABLE.put("IsScene", new TableInfo.Column("IsScene", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExecuteRecordTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExecuteRecordTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExecuteRecordTABLE = new TableInfo("Execute_Record_TABLE", _columnsExecuteRecordTABLE, _foreignKeysExecuteRecordTABLE, _indicesExecuteRecordTABLE);
        final TableInfo _existingExecuteRecordTABLE = TableInfo.read(_db, "Execute_Record_TABLE");
        if (! _infoExecuteRecordTABLE.equals(_existingExecuteRecordTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Execute_Record_TABLE(com.valvodor.remote.deviceroom.ExecuteRecordItem).\n"
                  + " Expected:\n" + _infoExecuteRecordTABLE + "\n"
                  + " Found:\n" + _existingExecuteRecordTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsRecordActionTABLE = new HashMap<String, TableInfo.Column>(3);
        _columnsRecordActionTABLE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsRecordActionTABLE.put("requestData", new TableInfo.Column("requestData", "TEXT", false, 0));
        _columnsRecordActionTABLE.put("uploadType", new TableInfo.Column("uploadType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordActionTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordActionTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordActionTABLE = new TableInfo("Record_Action_TABLE", _columnsRecordActionTABLE, _foreignKeysRecordActionTABLE, _indicesRecordActionTABLE);
        final TableInfo _existingRecordActionTABLE = TableInfo.read(_db, "Record_Action_TABLE");
        if (! _infoRecordActionTABLE.equals(_existingRecordActionTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Record_Action_TABLE(com.valvodor.remote.deviceroom.RecordActionItem).\n"
                  + " Expected:\n" + _infoRecordActionTABLE + "\n"
                  + " Found:\n" + _existingRecordActionTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceGroupTABLE = new HashMap<String, TableInfo.Column>(8);
        _columnsDeviceGroupTABLE.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsDeviceGroupTABLE.put("groupUseID", new TableInfo.Column("groupUseID", "TEXT", false, 0));
        _columnsDeviceGroupTABLE.put("groupUserName", new TableInfo.Column("groupUserName", "TEXT", false, 0));
        _columnsDeviceGroupTABLE.put("identity", new TableInfo.Column("identity", "TEXT", false, 0));
        _columnsDeviceGroupTABLE.put("groupID", new TableInfo.Column("groupID", "TEXT", true, 1));
        _columnsDeviceGroupTABLE.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsDeviceGroupTABLE.put("groupCreateTime", new TableInfo.Column("groupCreateTime", "INTEGER", true, 0));
        _columnsDeviceGroupTABLE.put("roomIdListString", new TableInfo.Column("roomIdListString", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceGroupTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceGroupTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceGroupTABLE = new TableInfo("Device_Group_TABLE", _columnsDeviceGroupTABLE, _foreignKeysDeviceGroupTABLE, _indicesDeviceGroupTABLE);
        final TableInfo _existingDeviceGroupTABLE = TableInfo.read(_db, "Device_Group_TABLE");
        if (! _infoDeviceGroupTABLE.equals(_existingDeviceGroupTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Device_Group_TABLE(com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceGroup).\n"
                  + " Expected:\n" + _infoDeviceGroupTABLE + "\n"
                  + " Found:\n" + _existingDeviceGroupTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceRoomTABLE = new HashMap<String, TableInfo.Column>(6);
        _columnsDeviceRoomTABLE.put("groupID", new TableInfo.Column("groupID", "TEXT", false, 0));
        _columnsDeviceRoomTABLE.put("roomID", new TableInfo.Column("roomID", "TEXT", true, 1));
        _columnsDeviceRoomTABLE.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0));
        _columnsDeviceRoomTABLE.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsDeviceRoomTABLE.put("sortArraydata", new TableInfo.Column("sortArraydata", "TEXT", false, 0));
        _columnsDeviceRoomTABLE.put("groupUseID", new TableInfo.Column("groupUseID", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceRoomTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceRoomTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceRoomTABLE = new TableInfo("Device_Room_TABLE", _columnsDeviceRoomTABLE, _foreignKeysDeviceRoomTABLE, _indicesDeviceRoomTABLE);
        final TableInfo _existingDeviceRoomTABLE = TableInfo.read(_db, "Device_Room_TABLE");
        if (! _infoDeviceRoomTABLE.equals(_existingDeviceRoomTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Device_Room_TABLE(com.valvodor.remote.deviceroom.DeviceGroupBean.DeviceRoomBean).\n"
                  + " Expected:\n" + _infoDeviceRoomTABLE + "\n"
                  + " Found:\n" + _existingDeviceRoomTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageCenterTABLE = new HashMap<String, TableInfo.Column>(13);
        _columnsMessageCenterTABLE.put("userID", new TableInfo.Column("userID", "TEXT", false, 0));
        _columnsMessageCenterTABLE.put("itemID", new TableInfo.Column("itemID", "TEXT", true, 1));
        _columnsMessageCenterTABLE.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsMessageCenterTABLE.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMessageCenterTABLE.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsMessageCenterTABLE.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
        _columnsMessageCenterTABLE.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0));
        _columnsMessageCenterTABLE.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsMessageCenterTABLE.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMessageCenterTABLE.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0));
        _columnsMessageCenterTABLE.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
        _columnsMessageCenterTABLE.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
        _columnsMessageCenterTABLE.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageCenterTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageCenterTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageCenterTABLE = new TableInfo("Message_Center_TABLE", _columnsMessageCenterTABLE, _foreignKeysMessageCenterTABLE, _indicesMessageCenterTABLE);
        final TableInfo _existingMessageCenterTABLE = TableInfo.read(_db, "Message_Center_TABLE");
        if (! _infoMessageCenterTABLE.equals(_existingMessageCenterTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Message_Center_TABLE(com.valvodor.remote.deviceroom.messageCenterBean.MessageCenterBean).\n"
                  + " Expected:\n" + _infoMessageCenterTABLE + "\n"
                  + " Found:\n" + _existingMessageCenterTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageCenterNotificationTABLE = new HashMap<String, TableInfo.Column>(8);
        _columnsMessageCenterNotificationTABLE.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0));
        _columnsMessageCenterNotificationTABLE.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0));
        _columnsMessageCenterNotificationTABLE.put("itemID", new TableInfo.Column("itemID", "TEXT", true, 1));
        _columnsMessageCenterNotificationTABLE.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMessageCenterNotificationTABLE.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsMessageCenterNotificationTABLE.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0));
        _columnsMessageCenterNotificationTABLE.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMessageCenterNotificationTABLE.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageCenterNotificationTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageCenterNotificationTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageCenterNotificationTABLE = new TableInfo("Message_Center_Notification_TABLE", _columnsMessageCenterNotificationTABLE, _foreignKeysMessageCenterNotificationTABLE, _indicesMessageCenterNotificationTABLE);
        final TableInfo _existingMessageCenterNotificationTABLE = TableInfo.read(_db, "Message_Center_Notification_TABLE");
        if (! _infoMessageCenterNotificationTABLE.equals(_existingMessageCenterNotificationTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle Message_Center_Notification_TABLE(com.valvodor.remote.deviceroom.messageCenterBean.NotificaitionBean).\n"
                  + " Expected:\n" + _infoMessageCenterNotificationTABLE + "\n"
                  + " Found:\n" + _existingMessageCenterNotificationTABLE);
        }
      }

      // Nothing to undo after migrating. Sync triggers dropped in onPreMigrate are not recreated
      // here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "40ae649fda86e6614e75cf1b4faef38c", "b8f8b97f0da5b8cabfb7d5a48e12fd88");
    // configuration.name is passed through unchanged. With a null name, the support open helper
    // opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the actual SQLite implementation is
    // chosen by the caller. This class never constructs it directly.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps stay empty. A view added later
    // has to be mapped to the tables it reads, or its observers are never invalidated.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables listed here notify observers when they change. A new table must be added to this
    // list as well as to the create, drop and clear statements.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Remote_Device_TABLE","Remote_Key_TABLE","Remote_Air_TABLE","WeldaZa_Timer_TABLE","WoMeterDataTb","WeldaZa_Device_Info_TABLE","Execute_Record_TABLE","Record_Action_TABLE","Device_Group_TABLE","Device_Room_TABLE","Message_Center_TABLE","Message_Center_Notification_TABLE");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. Deleting every table and running VACUUM can take long
    // enough to block the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes share one transaction. If any one fails, none are committed and the
      // tables keep their rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Remote_Device_TABLE`");
      _db.execSQL("DELETE FROM `Remote_Key_TABLE`");
      _db.execSQL("DELETE FROM `Remote_Air_TABLE`");
      _db.execSQL("DELETE FROM `WeldaZa_Timer_TABLE`");
      _db.execSQL("DELETE FROM `WoMeterDataTb`");
      _db.execSQL("DELETE FROM `WeldaZa_Device_Info_TABLE`");
      _db.execSQL("DELETE FROM `Execute_Record_TABLE`");
      _db.execSQL("DELETE FROM `Record_Action_TABLE`");
      _db.execSQL("DELETE FROM `Device_Group_TABLE`");
      _db.execSQL("DELETE FROM `Device_Room_TABLE`");
      _db.execSQL("DELETE FROM `Message_Center_TABLE`");
      _db.execSQL("DELETE FROM `Message_Center_Notification_TABLE`");
      // Without this call, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the deletes written to the write-ahead
      // log are copied into the main file before VACUUM compacts it. The query's cursor is closed
      // at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If a caller still holds an outer transaction,
      // compaction is skipped and the deleted space is not reclaimed on this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking. The volatile field lets the fast path read a fully constructed DAO
  // without taking the lock. The second check inside synchronized makes sure that at most one
  // instance is ever built per database object. All the use...Dao methods below follow the same
  // pattern.
  @Override
  public RemoteDeviceDao useRemoteDeviceDao() {
    // Fast path with no lock once the DAO exists. Only the first callers contend for the lock.
    if (_remoteDeviceDao != null) {
      return _remoteDeviceDao;
    } else {
      // The lock is the database instance itself, which all DAO getters share. Code that
      // synchronizes on this database elsewhere can delay the first DAO creation.
      synchronized(this) {
        if(_remoteDeviceDao == null) {
          _remoteDeviceDao = new RemoteDeviceDao_Impl(this);
        }
        return _remoteDeviceDao;
      }
    }
  }

  @Override
  public MeterDataDao useMeterDataDao() {
    if (_meterDataDao != null) {
      return _meterDataDao;
    } else {
      synchronized(this) {
        if(_meterDataDao == null) {
          _meterDataDao = new MeterDataDao_Impl(this);
        }
        return _meterDataDao;
      }
    }
  }

  // The method name does not match the field or type names, but it returns the WoBasicDeviceDao
  // backed by WeldaZa_Device_Info_TABLE.
  @Override
  public WoBasicDeviceDao useWoDeviceDataDao() {
    if (_woBasicDeviceDao != null) {
      return _woBasicDeviceDao;
    } else {
      synchronized(this) {
        if(_woBasicDeviceDao == null) {
          _woBasicDeviceDao = new WoBasicDeviceDao_Impl(this);
        }
        return _woBasicDeviceDao;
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

  // Returns the DAO for Execute_Record_TABLE, whose key is itemID. It is created once and shared
  // by all callers.
  @Override
  public ExecuteRecordDao useExecRecordDao() {
    if (_executeRecordDao != null) {
      return _executeRecordDao;
    } else {
      synchronized(this) {
        if(_executeRecordDao == null) {
          _executeRecordDao = new ExecuteRecordDao_Impl(this);
        }
        return _executeRecordDao;
      }
    }
  }

  @Override
  public RecordActionDao useRecordActionDao() {
    if (_recordActionDao != null) {
      return _recordActionDao;
    } else {
      synchronized(this) {
        if(_recordActionDao == null) {
          _recordActionDao = new RecordActionDao_Impl(this);
        }
        return _recordActionDao;
      }
    }
  }

  @Override
  public DeviceGroupBeanDao useDeviceGroupBeanDao() {
    if (_deviceGroupBeanDao != null) {
      return _deviceGroupBeanDao;
    } else {
      synchronized(this) {
        if(_deviceGroupBeanDao == null) {
          _deviceGroupBeanDao = new DeviceGroupBeanDao_Impl(this);
        }
        return _deviceGroupBeanDao;
      }
    }
  }

  @Override
  public DeviceRoomBeanDao useDeviceRoomBeanDao() {
    if (_deviceRoomBeanDao != null) {
      return _deviceRoomBeanDao;
    } else {
      synchronized(this) {
        if(_deviceRoomBeanDao == null) {
          _deviceRoomBeanDao = new DeviceRoomBeanDao_Impl(this);
        }
        return _deviceRoomBeanDao;
      }
    }
  }

  @Override
  public MessageCenterBeanDao useMessageCenterBeanDao() {
    if (_messageCenterBeanDao != null) {
      return _messageCenterBeanDao;
    } else {
      synchronized(this) {
        if(_messageCenterBeanDao == null) {
          _messageCenterBeanDao = new MessageCenterBeanDao_Impl(this);
        }
        return _messageCenterBeanDao;
      }
    }
  }

  // The misspelled NotificaitionBeanDao name is the real type name. Correcting it here alone would
  // break the override.
  @Override
  public NotificaitionBeanDao useNotificaitionBeanDao() {
    if (_notificaitionBeanDao != null) {
      return _notificaitionBeanDao;
    } else {
      synchronized(this) {
        if(_notificaitionBeanDao == null) {
          _notificaitionBeanDao = new NotificaitionBeanDao_Impl(this);
        }
        return _notificaitionBeanDao;
      }
    }
  }
}
