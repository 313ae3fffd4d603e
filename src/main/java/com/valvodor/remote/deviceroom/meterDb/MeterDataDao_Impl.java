package com.valvodor.remote.deviceroom.meterDb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvodor.remote.deviceroom.meterDb.MeterDataBean.DataType;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation. Every write runs inside its own transaction.
 */
public final class MeterDataDao_Impl implements MeterDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMeterDataBean;

  private final SharedSQLiteStatement __preparedStmtOfClearMeterData;

  public MeterDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes 1 to 5 must follow the column order in createQuery. Reordering either one
    // without the other stores values in the wrong columns.
    this.__insertionAdapterOfMeterDataBean = new EntityInsertionAdapter<MeterDataBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `WoMeterDataTb`(`deviceMac`,`timeStamp`,`humidity`,`temperature`,`dataType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeterDataBean value) {
        if (value.deviceMac == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceMac);
        }
        // humidity is stored as an integer column and temperature as a real column, so fractional
        // humidity is not kept.
        stmt.bindLong(2, value.timeStamp);
        stmt.bindLong(3, value.humidity);
        stmt.bindDouble(4, value.temperature);
        final Integer _tmp;
        // The enum is stored as its code, and toStatus maps it back when rows are read.
        _tmp = DataTypeConverter.toInteger(value.dataType);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    // One compiled DELETE is shared and reused. Each call must acquire it and release it again.
    this.__preparedStmtOfClearMeterData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WoMeterDataTb where deviceMac = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMeterData(MeterDataBean... sensors) {
    // The whole batch is one transaction. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and no row of the batch is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeterDataBean.insert(sensors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMeterData(List<MeterDataBean> meterDataBeans) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMeterDataBean.insertAndReturnIdsList(meterDataBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertRxMeterData(final List<MeterDataBean> meterDataBeans) {
    // The insert runs on whatever scheduler subscribes, once per subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMeterDataBean.insert(meterDataBeans);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void clearMeterData(String deviceMac) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMeterData.acquire();
    __db.beginTransaction();
    try {
      // Binding null makes "deviceMac = NULL" match nothing, so a null mac deletes no rows.
      if (deviceMac == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, deviceMac);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is returned even when the
      // delete throws.
      __preparedStmtOfClearMeterData.release(_stmt);
    }
  }

  @Override
  public List<MeterDataBean> getMeterData(DataType type, String deviceMac, int number, int limit) {
    final String _sql = "SELECT * FROM WoMeterDataTb where dataType=? AND deviceMac = ? order by timeStamp LIMIT ? OFFSET ? ";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = DataTypeConverter.toInteger(type);
    // A null code is bound as NULL, which never equals any stored dataType, so the query returns
    // no rows.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // The SQL puts LIMIT before OFFSET, so limit goes to slot 3 and number to slot 4. This is the
    // reverse of the parameter order.
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, number);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      // Presized to the row count so the list does not grow while filling.
      final List<MeterDataBean> _result = new ArrayList<MeterDataBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterDataBean _item;
        _item = new MeterDataBean();
        _item.deviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.humidity = _cursor.getInt(_cursorIndexOfHumidity);
        _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDataType);
        }
        // Converts the stored code back to the enum. Unknown codes become BleType.
        _item.dataType = DataTypeConverter.toStatus(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool, so it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<MeterDataBean>> getRxMeterData(String deviceMac, int number, int limit) {
    final String _sql = "SELECT * FROM WoMeterDataTb where deviceMac = ? order by timeStamp LIMIT ? OFFSET ? ";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, number);
    // The Callable re-runs on every change to WoMeterDataTb. The statement is bound once here and
    // reused for every run, so the arguments stay fixed for the life of the Flowable.
    return RxRoom.createFlowable(__db, new String[]{"WoMeterDataTb"}, new Callable<List<MeterDataBean>>() {
      @Override
      public List<MeterDataBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final List<MeterDataBean> _result = new ArrayList<MeterDataBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MeterDataBean _item;
            _item = new MeterDataBean();
            _item.deviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.humidity = _cursor.getInt(_cursorIndexOfHumidity);
            _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDataType);
            }
            _item.dataType = DataTypeConverter.toStatus(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every run, so it is released only when the Callable itself is
      // collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getMeterDataNumber(DataType type, String deviceMac) {
    final String _sql = "SELECT COUNT(*) FROM WoMeterDataTb where dataType=? AND  deviceMac = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = DataTypeConverter.toInteger(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always yields one row. The 0 branch only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MeterDataBean getLastMeterData(DataType type, String deviceMac) {
    final String _sql = "SELECT * FROM WoMeterDataTb where dataType=? AND deviceMac = ? order by timeStamp DESC LIMIT 1 ";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = DataTypeConverter.toInteger(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final MeterDataBean _result;
      // At most one row due to LIMIT 1. No match yields null, not an empty bean.
      if(_cursor.moveToFirst()) {
        _result = new MeterDataBean();
        _result.deviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.humidity = _cursor.getInt(_cursorIndexOfHumidity);
        _result.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDataType);
        }
        _result.dataType = DataTypeConverter.toStatus(_tmp_1);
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
  public MeterDataBean getFirstMeterData(DataType type, String deviceMac) {
    final String _sql = "SELECT * FROM WoMeterDataTb where dataType=? AND deviceMac = ? order by timeStamp LIMIT 1 ";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = DataTypeConverter.toInteger(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final MeterDataBean _result;
      // Same as getLastMeterData but with ascending order, so this is the oldest matching row.
      if(_cursor.moveToFirst()) {
        _result = new MeterDataBean();
        _result.deviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.humidity = _cursor.getInt(_cursorIndexOfHumidity);
        _result.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDataType);
        }
        _result.dataType = DataTypeConverter.toStatus(_tmp_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The caller owns the query text. Rows are mapped by column name, so any projection of this
   * table works.
   */
  @Override
  public List<MeterDataBean> rawQuery(final SupportSQLiteQuery query) {
    final Cursor _cursor = DBUtil.query(__db, query, false);
    try {
      // The caller supplies the query, so there is no pooled statement to release here. Only the
      // cursor is closed.
      final List<MeterDataBean> _result = new ArrayList<MeterDataBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        MeterDataBean _item;
        _item = __entityCursorConverter_comValvodorRemoteDeviceroomMeterDbMeterDataBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<MeterDataBean>> rawRxQuery(final SupportSQLiteQuery query) {
    // Re-runs the caller's query whenever WoMeterDataTb changes, even if the query reads other
    // tables.
    return RxRoom.createFlowable(__db, new String[]{"WoMeterDataTb"}, new Callable<List<MeterDataBean>>() {
      @Override
      public List<MeterDataBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
          final List<MeterDataBean> _result = new ArrayList<MeterDataBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            MeterDataBean _item;
            _item = __entityCursorConverter_comValvodorRemoteDeviceroomMeterDbMeterDataBean(_cursor);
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
   * Uses getColumnIndex, which returns -1 for an absent column, instead of throwing. Fields
   * missing from a raw projection keep their default values, and dataType stays unset when its
   * column is absent.
   */
  private MeterDataBean __entityCursorConverter_comValvodorRemoteDeviceroomMeterDbMeterDataBean(
      Cursor cursor) {
    final int _columnIndexOfDeviceMac = cursor.getColumnIndex("deviceMac");
    final int _columnIndexOfTimeStamp = cursor.getColumnIndex("timeStamp");
    final int _columnIndexOfHumidity = cursor.getColumnIndex("humidity");
    final int _columnIndexOfTemperature = cursor.getColumnIndex("temperature");
    final int _columnIndexOfDataType = cursor.getColumnIndex("dataType");
    final MeterDataBean _entity;
    _entity = new MeterDataBean();
    if (_columnIndexOfDeviceMac != -1) {
      _entity.deviceMac = cursor.getString(_columnIndexOfDeviceMac);
    }
    if (_columnIndexOfTimeStamp != -1) {
      _entity.timeStamp = cursor.getLong(_columnIndexOfTimeStamp);
    }
    if (_columnIndexOfHumidity != -1) {
      _entity.humidity = cursor.getInt(_columnIndexOfHumidity);
    }
    if (_columnIndexOfTemperature != -1) {
      _entity.temperature = cursor.getDouble(_columnIndexOfTemperature);
    }
    // A dataType column that is present is passed through toStatus, so unknown codes become
    // BleType.
    if (_columnIndexOfDataType != -1) {
      final Integer _tmp;
      if (cursor.isNull(_columnIndexOfDataType)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_columnIndexOfDataType);
      }
      _entity.dataType = DataTypeConverter.toStatus(_tmp);
    }
    return _entity;
  }
}
