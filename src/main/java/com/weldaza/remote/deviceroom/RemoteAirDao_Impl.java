package com.weldaza.remote.deviceroom;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class RemoteAirDao_Impl implements RemoteAirDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRemoteAirItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRemoteAirItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRemoteAirItem;

  public RemoteAirDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: ID 0 is turned into NULL by nullif so SQLite assigns a new row ID; any
    // non-zero ID is kept and, with OR REPLACE, overwrites that row.
    this.__insertionAdapterOfRemoteAirItem = new EntityInsertionAdapter<RemoteAirItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Remote_Air_TABLE`(`ID`,`parentID`,`createTime`,`temperature`,`rate`,`diretion`,`diretionAuto`,`mode`,`power`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteAirItem value) {
        // Binding positions must match the column order in the INSERT text above; moving one
        // column in either place misaligns every later value.
        stmt.bindLong(1, value.id);
        // Nullable text columns need bindNull, since bindString does not take null.
        if (value.getParentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentID());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        stmt.bindLong(4, value.getTemperature());
        stmt.bindLong(5, value.getRate());
        stmt.bindLong(6, value.getDiretion());
        stmt.bindLong(7, value.getDiretionAuto());
        stmt.bindLong(8, value.getMode());
        stmt.bindLong(9, value.getPower());
      }
    };
    // Delete adapter matches on ID alone, so the other fields of the passed item are ignored.
    this.__deletionAdapterOfRemoteAirItem = new EntityDeletionOrUpdateAdapter<RemoteAirItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Remote_Air_TABLE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteAirItem value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfRemoteAirItem = new EntityDeletionOrUpdateAdapter<RemoteAirItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting update fail the statement; because the caller wraps it in a
        // transaction, the whole batch is rolled back.
        return "UPDATE OR ABORT `Remote_Air_TABLE` SET `ID` = ?,`parentID` = ?,`createTime` = ?,`temperature` = ?,`rate` = ?,`diretion` = ?,`diretionAuto` = ?,`mode` = ?,`power` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteAirItem value) {
        // ID is bound twice: position 1 sets the new value, position 10 selects the row, so an
        // item whose ID has no row updates nothing.
        stmt.bindLong(1, value.id);
        if (value.getParentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentID());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        stmt.bindLong(4, value.getTemperature());
        stmt.bindLong(5, value.getRate());
        stmt.bindLong(6, value.getDiretion());
        stmt.bindLong(7, value.getDiretionAuto());
        stmt.bindLong(8, value.getMode());
        stmt.bindLong(9, value.getPower());
        stmt.bindLong(10, value.id);
      }
    };
  }

  @Override
  public void insertRemoteAir(RemoteAirItem... remoteAirItem) {
    // Each batch runs in one transaction: if any item fails, endTransaction without
    // setTransactionSuccessful rolls back all of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRemoteAirItem.insert(remoteAirItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRemoteAir(List<RemoteAirItem> remoteAirItem) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRemoteAirItem.insert(remoteAirItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRemoteAir(RemoteAirItem... remoteAirItem) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item; items with no matching ID are skipped
      // without error.
      __deletionAdapterOfRemoteAirItem.handleMultiple(remoteAirItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRemoteAir(RemoteAirItem... remoteAirItem) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRemoteAirItem.handleMultiple(remoteAirItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RemoteAirItem getSingleItemByParentId(String parentID) {
    final String _sql = "SELECT * FROM Remote_Air_TABLE where parentID = ?";
    // The acquired statement comes from a shared pool and must be released in finally, or the pool
    // keeps growing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentID binds NULL, and "= NULL" never matches in SQL, so the result is then always
    // null.
    if (parentID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column lookup throws if the table shape differs from the entity, so schema changes surface
      // here at once.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfParentID = _cursor.getColumnIndexOrThrow("parentID");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfDiretion = _cursor.getColumnIndexOrThrow("diretion");
      final int _cursorIndexOfDiretionAuto = _cursor.getColumnIndexOrThrow("diretionAuto");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final RemoteAirItem _result;
      // Only the first row is read; later matches are dropped, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new RemoteAirItem();
        // The cursor returns SQL NULL integers as 0 here, so a missing value cannot be told from a
        // stored 0.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpParentID;
        _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        _result.setParentID(_tmpParentID);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpTemperature;
        _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
        _result.setTemperature(_tmpTemperature);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final int _tmpDiretion;
        _tmpDiretion = _cursor.getInt(_cursorIndexOfDiretion);
        _result.setDiretion(_tmpDiretion);
        final int _tmpDiretionAuto;
        _tmpDiretionAuto = _cursor.getInt(_cursorIndexOfDiretionAuto);
        _result.setDiretionAuto(_tmpDiretionAuto);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final int _tmpPower;
        _tmpPower = _cursor.getInt(_cursorIndexOfPower);
        _result.setPower(_tmpPower);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released so the pooled query is not reused
      // while still in use.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteAirItem> loadAllRemoteAirDesc() {
    final String _sql = "SELECT * FROM Remote_Air_TABLE order by ID desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfParentID = _cursor.getColumnIndexOrThrow("parentID");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfDiretion = _cursor.getColumnIndexOrThrow("diretion");
      final int _cursorIndexOfDiretionAuto = _cursor.getColumnIndexOrThrow("diretionAuto");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      // Capacity is preset to the row count to avoid list regrowth; an empty table gives an empty
      // list, never null.
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemoteAirItem _item;
        _item = new RemoteAirItem();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpParentID;
        _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        _item.setParentID(_tmpParentID);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpTemperature;
        _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final int _tmpDiretion;
        _tmpDiretion = _cursor.getInt(_cursorIndexOfDiretion);
        _item.setDiretion(_tmpDiretion);
        final int _tmpDiretionAuto;
        _tmpDiretionAuto = _cursor.getInt(_cursorIndexOfDiretionAuto);
        _item.setDiretionAuto(_tmpDiretionAuto);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final int _tmpPower;
        _tmpPower = _cursor.getInt(_cursorIndexOfPower);
        _item.setPower(_tmpPower);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteAirItem> loadAllRemoteAirByParentId(int parentID) {
    final String _sql = "SELECT * FROM Remote_Air_TABLE where parentID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a long; against text stored values, a match such as 5 against "5" relies
    // on column affinity.
    _statement.bindLong(_argIndex, parentID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfParentID = _cursor.getColumnIndexOrThrow("parentID");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfDiretion = _cursor.getColumnIndexOrThrow("diretion");
      final int _cursorIndexOfDiretionAuto = _cursor.getColumnIndexOrThrow("diretionAuto");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemoteAirItem _item;
        _item = new RemoteAirItem();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpParentID;
        _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        _item.setParentID(_tmpParentID);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpTemperature;
        _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final int _tmpDiretion;
        _tmpDiretion = _cursor.getInt(_cursorIndexOfDiretion);
        _item.setDiretion(_tmpDiretion);
        final int _tmpDiretionAuto;
        _tmpDiretionAuto = _cursor.getInt(_cursorIndexOfDiretionAuto);
        _item.setDiretionAuto(_tmpDiretionAuto);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final int _tmpPower;
        _tmpPower = _cursor.getInt(_cursorIndexOfPower);
        _item.setPower(_tmpPower);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteAirItem> rawQuery(SupportSQLiteQuery query) {
    // The caller owns the query object; unlike the typed methods, nothing is released here because
    // no pooled statement was acquired.
    final Cursor _cursor = __db.query(query);
    try {
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemoteAirItem _item;
        _item = __entityCursorConverter_comWeldazaRemoteDeviceroomRemoteAirItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<RemoteAirItem>> rawRxQuery(final SupportSQLiteQuery _internalQuery) {
    // The flowable re-runs the query whenever Remote_Air_TABLE changes; queries touching other
    // tables will not refresh on their changes.
    return RxRoom.createFlowable(__db, new String[]{"Remote_Air_TABLE"}, new Callable<List<RemoteAirItem>>() {
      @Override
      public List<RemoteAirItem> call() throws Exception {
        // The query runs again on every emission, so a mutable query object passed in must not
        // change afterwards.
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemoteAirItem _item;
            _item = __entityCursorConverter_comWeldazaRemoteDeviceroomRemoteAirItem(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Uses getColumnIndex rather than the throwing variant because a raw query may select only some
   * columns; absent ones keep the entity's default values.
   */
  private RemoteAirItem __entityCursorConverter_comWeldazaRemoteDeviceroomRemoteAirItem(
      Cursor cursor) {
    final RemoteAirItem entity = new RemoteAirItem();
    final int _cursorIndexOfId = cursor.getColumnIndex("ID");
    final int _cursorIndexOfParentID = cursor.getColumnIndex("parentID");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final int _cursorIndexOfTemperature = cursor.getColumnIndex("temperature");
    final int _cursorIndexOfRate = cursor.getColumnIndex("rate");
    final int _cursorIndexOfDiretion = cursor.getColumnIndex("diretion");
    final int _cursorIndexOfDiretionAuto = cursor.getColumnIndex("diretionAuto");
    final int _cursorIndexOfMode = cursor.getColumnIndex("mode");
    final int _cursorIndexOfPower = cursor.getColumnIndex("power");
    // -1 means the column is not in the result set, so that field is left unset.
    if (_cursorIndexOfId != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfId);
      entity.id = _tmp;
    }
    if (_cursorIndexOfParentID != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfParentID);
      entity.setParentID(_tmp);
    }
    if (_cursorIndexOfCreateTime != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfCreateTime);
      entity.setCreateTime(_tmp);
    }
    if (_cursorIndexOfTemperature != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfTemperature);
      entity.setTemperature(_tmp);
    }
    if (_cursorIndexOfRate != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfRate);
      entity.setRate(_tmp);
    }
    if (_cursorIndexOfDiretion != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfDiretion);
      entity.setDiretion(_tmp);
    }
    if (_cursorIndexOfDiretionAuto != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfDiretionAuto);
      entity.setDiretionAuto(_tmp);
    }
    if (_cursorIndexOfMode != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfMode);
      entity.setMode(_tmp);
    }
    if (_cursorIndexOfPower != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfPower);
      entity.setPower(_tmp);
    }
    return entity;
  }
}
