package com.valvodor.remote.deviceroom;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for Remote_Air_TABLE. Every write runs inside its own transaction.
 */
@SuppressWarnings("unchecked")
public final class RemoteAirDao_Impl implements RemoteAirDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRemoteAirItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRemoteAirItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRemoteAirItem;

  public RemoteAirDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteAirItem = new EntityInsertionAdapter<RemoteAirItem>(__db) {
      @Override
      public String createQuery() {
        // The insert binds id through nullif(?, 0), so an item whose id is 0 gets a fresh ID from
        // SQLite, and any other id replaces the row that already holds that ID along with all of
        // its columns.
        return "INSERT OR REPLACE INTO `Remote_Air_TABLE`(`ID`,`parentID`,`createTime`,`temperature`,`rate`,`diretion`,`diretionAuto`,`mode`,`power`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteAirItem value) {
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
      }
    };
    this.__deletionAdapterOfRemoteAirItem = new EntityDeletionOrUpdateAdapter<RemoteAirItem>(__db) {
      @Override
      public String createQuery() {
        // Deletion goes by ID alone, so the other fields of the passed item are ignored. An id
        // that matches no row is not an error.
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
        // Position 10 binds the same id as position 1, so the row keeps its ID. An update whose id
        // matches no row changes nothing, and OR ABORT rolls back the statement on a constraint
        // failure.
        return "UPDATE OR ABORT `Remote_Air_TABLE` SET `ID` = ?,`parentID` = ?,`createTime` = ?,`temperature` = ?,`rate` = ?,`diretion` = ?,`diretionAuto` = ?,`mode` = ?,`power` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteAirItem value) {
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
        // This must stay equal to the id bound at position 1 so the WHERE clause finds the row
        // being rewritten.
        stmt.bindLong(10, value.id);
      }
    };
  }

  @Override
  public void insertRemoteAir(RemoteAirItem... remoteAirItems) {
    // All items in one call share a single transaction, so a failure partway through leaves none
    // of them inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRemoteAirItem.insert(remoteAirItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRemoteAir(List<RemoteAirItem> remoteAirItems) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRemoteAirItem.insert(remoteAirItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRemoteAir(RemoteAirItem... remoteAirItems) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item inside this transaction, so the whole batch
      // commits or rolls back together.
      __deletionAdapterOfRemoteAirItem.handleMultiple(remoteAirItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRemoteAir(RemoteAirItem... remoteAirItems) {
    __db.beginTransaction();
    try {
      // The batch is all-or-nothing. Items whose id matches no row are skipped without an error.
      __updateAdapterOfRemoteAirItem.handleMultiple(remoteAirItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RemoteAirItem> loadAllRemoteAirByParentId(int parentId) {
    final String _sql = "SELECT * FROM Remote_Air_TABLE where parentID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfDiretion = CursorUtil.getColumnIndexOrThrow(_cursor, "diretion");
      final int _cursorIndexOfDiretionAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "diretionAuto");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      // getCount sizes the list up front, which may make the cursor count every row before the
      // loop reads them.
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteAirItem _item;
        _item = new RemoteAirItem();
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.id = _tmpID;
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
      // The statement comes from a shared pool through acquire, so it must be released after the
      // cursor is closed, even when mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<RemoteAirItem> loadAllRemoteAirDesc() {
    final String _sql = "SELECT * FROM Remote_Air_TABLE order by ID desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfDiretion = CursorUtil.getColumnIndexOrThrow(_cursor, "diretion");
      final int _cursorIndexOfDiretionAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "diretionAuto");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteAirItem _item;
        _item = new RemoteAirItem();
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.id = _tmpID;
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
  public RemoteAirItem getSingleItemByParentId(String parentId) {
    final String _sql = "SELECT * FROM Remote_Air_TABLE where parentID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfDiretion = CursorUtil.getColumnIndexOrThrow(_cursor, "diretion");
      final int _cursorIndexOfDiretionAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "diretionAuto");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final RemoteAirItem _result;
      if(_cursor.moveToFirst()) {
        _result = new RemoteAirItem();
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _result.id = _tmpID;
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteAirItem> rawQuery(SupportSQLiteQuery sql) {
    final Cursor _cursor = DBUtil.query(__db, sql, false);
    try {
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteAirItem _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<RemoteAirItem>> rawRxQuery(final SupportSQLiteQuery sql) {
    // The Flowable re-runs the query whenever Remote_Air_TABLE changes, so a raw query that reads
    // other tables will not re-emit when only those tables change.
    return RxRoom.createFlowable(__db, new String[]{"Remote_Air_TABLE"}, new Callable<List<RemoteAirItem>>() {
      @Override
      public List<RemoteAirItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, sql, false);
        try {
          final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RemoteAirItem _item = entityFromCursor(_cursor);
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
   * Columns are looked up by name and skipped when absent, so a raw query that selects only some
   * columns still maps, and the fields it leaves out keep whatever RemoteAirItem's constructor
   * gives them.
   */
  private RemoteAirItem entityFromCursor(Cursor cursor) {
    final RemoteAirItem entity = new RemoteAirItem();
    final int columnIdIndex = cursor.getColumnIndex("ID");
    if (columnIdIndex != -1) {
      final int tmpId;
      tmpId = cursor.getInt(columnIdIndex);
      entity.id = tmpId;
    }
    final int columnParentIDIndex = cursor.getColumnIndex("parentID");
    if (columnParentIDIndex != -1) {
      final String tmpParentID;
      tmpParentID = cursor.getString(columnParentIDIndex);
      entity.setParentID(tmpParentID);
    }
    final int columnCreateTimeIndex = cursor.getColumnIndex("createTime");
    if (columnCreateTimeIndex != -1) {
      final String tmpCreateTime;
      tmpCreateTime = cursor.getString(columnCreateTimeIndex);
      entity.setCreateTime(tmpCreateTime);
    }
    final int columnTemperatureIndex = cursor.getColumnIndex("temperature");
    if (columnTemperatureIndex != -1) {
      final int tmpTemperature;
      tmpTemperature = cursor.getInt(columnTemperatureIndex);
      entity.setTemperature(tmpTemperature);
    }
    final int columnRateIndex = cursor.getColumnIndex("rate");
    if (columnRateIndex != -1) {
      final int tmpRate;
      tmpRate = cursor.getInt(columnRateIndex);
      entity.setRate(tmpRate);
    }
    final int columnDiretionIndex = cursor.getColumnIndex("diretion");
    if (columnDiretionIndex != -1) {
      final int tmpDiretion;
      tmpDiretion = cursor.getInt(columnDiretionIndex);
      entity.setDiretion(tmpDiretion);
    }
    final int columnDiretionAutoIndex = cursor.getColumnIndex("diretionAuto");
    if (columnDiretionAutoIndex != -1) {
      final int tmpDiretionAuto;
      tmpDiretionAuto = cursor.getInt(columnDiretionAutoIndex);
      entity.setDiretionAuto(tmpDiretionAuto);
    }
    final int columnModeIndex = cursor.getColumnIndex("mode");
    if (columnModeIndex != -1) {
      final int tmpMode;
      tmpMode = cursor.getInt(columnModeIndex);
      entity.setMode(tmpMode);
    }
    final int columnPowerIndex = cursor.getColumnIndex("power");
    if (columnPowerIndex != -1) {
      final int tmpPower;
      tmpPower = cursor.getInt(columnPowerIndex);
      entity.setPower(tmpPower);
    }
    return entity;
  }
}
