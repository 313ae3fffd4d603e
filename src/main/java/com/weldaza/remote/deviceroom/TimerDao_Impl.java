package com.weldaza.remote.deviceroom;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of TimerDao over WeldaZa_Timer_TABLE. Every write runs inside its own
 * transaction, so a failure partway through a batch rolls back the whole batch.
 */
public class TimerDao_Impl implements TimerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWoTimerItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWoTimerItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWoTimerItem;

  private final SharedSQLiteStatement __preparedStmtOfClearKeyTable;

  public TimerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE keys on timerID, the primary key, so inserting an item whose timerID
    // already exists overwrites the whole stored row instead of failing.
    this.__insertionAdapterOfWoTimerItem = new EntityInsertionAdapter<WoTimerItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `WeldaZa_Timer_TABLE`(`userName`,`timerID`,`fixedDate`,`createTime`,`hubMac`,`sn`,`utcTime`,`able`,`timerDetailList`,`repeatDay`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WoTimerItem value) {
        // Parameter positions 1 to 10 must follow the column order in the INSERT text; reordering
        // either side silently stores values in the wrong columns.
        if (value.userName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userName);
        }
        if (value.timerID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.timerID);
        }
        if (value.fixedDate == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fixedDate);
        }
        if (value.createTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createTime);
        }
        if (value.hubMac == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.hubMac);
        }
        if (value.sn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sn);
        }
        // utcTime is an int field and is always bound, so a missing time is stored as 0 rather
        // than NULL.
        stmt.bindLong(7, value.utcTime);
        final int _tmp;
        // SQLite has no boolean type, so able is stored as 1 or 0 and read back as true for any
        // nonzero value.
        _tmp = value.able ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final String _tmp_1;
        // Despite its name, this converter turns the list into JSON text; a null list gives null,
        // which is bound as SQL NULL.
        _tmp_1 = TimerDetailConvert.stringToTimerDetailList(value.timerDetailList);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        // Despite its name, this converter turns the repeat-day list into a string; a null result
        // is bound as SQL NULL.
        _tmp_2 = RepeatDayConvert.stringToRepeatDayConvertList(value.repeatDay);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
    // Deletes match on timerID alone, so any item with the same timerID removes the stored row
    // whatever its other fields hold.
    this.__deletionAdapterOfWoTimerItem = new EntityDeletionOrUpdateAdapter<WoTimerItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WeldaZa_Timer_TABLE` WHERE `timerID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WoTimerItem value) {
        if (value.timerID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.timerID);
        }
      }
    };
    // UPDATE OR ABORT sets every column, including timerID, from the item, and matches the row
    // through the eleventh parameter. An item with no stored row changes nothing and raises no
    // error.
    this.__updateAdapterOfWoTimerItem = new EntityDeletionOrUpdateAdapter<WoTimerItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `WeldaZa_Timer_TABLE` SET `userName` = ?,`timerID` = ?,`fixedDate` = ?,`createTime` = ?,`hubMac` = ?,`sn` = ?,`utcTime` = ?,`able` = ?,`timerDetailList` = ?,`repeatDay` = ? WHERE `timerID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WoTimerItem value) {
        if (value.userName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userName);
        }
        if (value.timerID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.timerID);
        }
        if (value.fixedDate == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fixedDate);
        }
        if (value.createTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createTime);
        }
        if (value.hubMac == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.hubMac);
        }
        if (value.sn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sn);
        }
        stmt.bindLong(7, value.utcTime);
        final int _tmp;
        _tmp = value.able ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final String _tmp_1;
        _tmp_1 = TimerDetailConvert.stringToTimerDetailList(value.timerDetailList);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = RepeatDayConvert.stringToRepeatDayConvertList(value.repeatDay);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // The WHERE key is bound from the same field as the SET value at position 2, so an update
        // can never move a row to a different timerID.
        if (value.timerID == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.timerID);
        }
      }
    };
    this.__preparedStmtOfClearKeyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WeldaZa_Timer_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertTimer(WoTimerItem... items) {
    // A varargs call with no items still opens and commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWoTimerItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTimer(List<WoTimerItem> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWoTimerItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTimer(WoTimerItem... items) {
    __db.beginTransaction();
    try {
      // Every item is deleted within one transaction, so a failure keeps all rows in place.
      __deletionAdapterOfWoTimerItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTimer(WoTimerItem... items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWoTimerItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearKeyTable() {
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearKeyTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every timer row for every user and hub, not only the current one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearKeyTable.release(_stmt);
    }
  }

  @Override
  public List<WoTimerItem> loadAllByHubMac(String hubMac) {
    // With "hubMac = ?", binding null matches no rows, because NULL = NULL is not true in SQL.
    // Rows stored with a null hubMac are therefore never returned.
    final String _sql = "SELECT * FROM WeldaZa_Timer_TABLE where hubMac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hubMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hubMac);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails early if the table lacks a column the entity expects, instead
      // of reading the wrong column.
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTimerID = _cursor.getColumnIndexOrThrow("timerID");
      final int _cursorIndexOfFixedDate = _cursor.getColumnIndexOrThrow("fixedDate");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfHubMac = _cursor.getColumnIndexOrThrow("hubMac");
      final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
      final int _cursorIndexOfUtcTime = _cursor.getColumnIndexOrThrow("utcTime");
      final int _cursorIndexOfAble = _cursor.getColumnIndexOrThrow("able");
      final int _cursorIndexOfTimerDetailList = _cursor.getColumnIndexOrThrow("timerDetailList");
      final int _cursorIndexOfRepeatDay = _cursor.getColumnIndexOrThrow("repeatDay");
      // Sizes the list from the row count up front; an empty table returns an empty list, never
      // null.
      final List<WoTimerItem> _result = new ArrayList<WoTimerItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WoTimerItem _item;
        _item = new WoTimerItem();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUserName);
        _item.userName = _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTimerID);
        _item.timerID = _tmp_1;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFixedDate);
        _item.fixedDate = _tmp_2;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreateTime);
        _item.createTime = _tmp_3;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfHubMac);
        _item.hubMac = _tmp_4;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSn);
        _item.sn = _tmp_5;
        // utcTime is read with getInt, so a stored value outside the int range is truncated.
        _item.utcTime = _cursor.getInt(_cursorIndexOfUtcTime);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAble);
        _item.able = _tmp_6 != 0;
        final List<TimerDetail> _tmp_7;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfTimerDetailList);
        // The reverse converter turns the stored JSON back into a list; a NULL column gives a null
        // list, not an empty one.
        _tmp_7 = TimerDetailConvert.timerDetailListToString(_tmp_8);
        _item.timerDetailList = _tmp_7;
        final List<Integer> _tmp_9;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfRepeatDay);
        _tmp_9 = RepeatDayConvert.repeatDayConvertListToString(_tmp_10);
        _item.repeatDay = _tmp_9;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WoTimerItem> loadAll() {
    final String _sql = "SELECT * FROM WeldaZa_Timer_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTimerID = _cursor.getColumnIndexOrThrow("timerID");
      final int _cursorIndexOfFixedDate = _cursor.getColumnIndexOrThrow("fixedDate");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfHubMac = _cursor.getColumnIndexOrThrow("hubMac");
      final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
      final int _cursorIndexOfUtcTime = _cursor.getColumnIndexOrThrow("utcTime");
      final int _cursorIndexOfAble = _cursor.getColumnIndexOrThrow("able");
      final int _cursorIndexOfTimerDetailList = _cursor.getColumnIndexOrThrow("timerDetailList");
      final int _cursorIndexOfRepeatDay = _cursor.getColumnIndexOrThrow("repeatDay");
      final List<WoTimerItem> _result = new ArrayList<WoTimerItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WoTimerItem _item;
        _item = new WoTimerItem();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUserName);
        _item.userName = _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTimerID);
        _item.timerID = _tmp_1;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFixedDate);
        _item.fixedDate = _tmp_2;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreateTime);
        _item.createTime = _tmp_3;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfHubMac);
        _item.hubMac = _tmp_4;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSn);
        _item.sn = _tmp_5;
        _item.utcTime = _cursor.getInt(_cursorIndexOfUtcTime);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAble);
        _item.able = _tmp_6 != 0;
        final List<TimerDetail> _tmp_7;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfTimerDetailList);
        _tmp_7 = TimerDetailConvert.timerDetailListToString(_tmp_8);
        _item.timerDetailList = _tmp_7;
        final List<Integer> _tmp_9;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfRepeatDay);
        _tmp_9 = RepeatDayConvert.repeatDayConvertListToString(_tmp_10);
        _item.repeatDay = _tmp_9;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WoTimerItem> rawQuery(SupportSQLiteQuery query) {
    // Runs caller-supplied SQL. Columns are matched by name, so the query may select any subset of
    // them.
    final Cursor cursor = __db.query(query);
    try {
      final List<WoTimerItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final WoTimerItem item = __entityCursorConverter_comWeldazaRemoteDeviceroomWoTimerItem(cursor);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public Flowable<List<WoTimerItem>> rawRxQuery(final SupportSQLiteQuery _internalQuery) {
    // The Flowable runs the query again whenever Room reports a change to WeldaZa_Timer_TABLE.
    // Changes to other tables read by the query do not trigger it.
    return RxRoom.createFlowable(__db, new String[]{"WeldaZa_Timer_TABLE"}, new Callable<List<WoTimerItem>>() {
      @Override
      public List<WoTimerItem> call() throws Exception {
        // The caller's query object is reused on every emission and is never released here.
        final Cursor cursor = __db.query(_internalQuery);
        try {
          final List<WoTimerItem> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final WoTimerItem item = __entityCursorConverter_comWeldazaRemoteDeviceroomWoTimerItem(cursor);
            result.add(item);
          }
          return result;
        } finally {
          cursor.close();
        }
      }
    });
  }

  /**
   * Builds an item from whatever columns the cursor has. A missing column (index -1) leaves that
   * field at its default: null, 0 or false.
   */
  private WoTimerItem __entityCursorConverter_comWeldazaRemoteDeviceroomWoTimerItem(
      Cursor cursor) {
    final int columnIndexOfUserName = cursor.getColumnIndex("userName");
    final int columnIndexOfTimerID = cursor.getColumnIndex("timerID");
    final int columnIndexOfFixedDate = cursor.getColumnIndex("fixedDate");
    final int columnIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final int columnIndexOfHubMac = cursor.getColumnIndex("hubMac");
    final int columnIndexOfSn = cursor.getColumnIndex("sn");
    final int columnIndexOfUtcTime = cursor.getColumnIndex("utcTime");
    final int columnIndexOfAble = cursor.getColumnIndex("able");
    final int columnIndexOfTimerDetailList = cursor.getColumnIndex("timerDetailList");
    final int columnIndexOfRepeatDay = cursor.getColumnIndex("repeatDay");
    final WoTimerItem item = new WoTimerItem();
    if (columnIndexOfUserName != -1) {
      final String _tmp;
      _tmp = cursor.getString(columnIndexOfUserName);
      item.userName = _tmp;
    }
    if (columnIndexOfTimerID != -1) {
      final String _tmp_1;
      _tmp_1 = cursor.getString(columnIndexOfTimerID);
      item.timerID = _tmp_1;
    }
    if (columnIndexOfFixedDate != -1) {
      final String _tmp_2;
      _tmp_2 = cursor.getString(columnIndexOfFixedDate);
      item.fixedDate = _tmp_2;
    }
    if (columnIndexOfCreateTime != -1) {
      final String _tmp_3;
      _tmp_3 = cursor.getString(columnIndexOfCreateTime);
      item.createTime = _tmp_3;
    }
    if (columnIndexOfHubMac != -1) {
      final String _tmp_4;
      _tmp_4 = cursor.getString(columnIndexOfHubMac);
      item.hubMac = _tmp_4;
    }
    if (columnIndexOfSn != -1) {
      final String _tmp_5;
      _tmp_5 = cursor.getString(columnIndexOfSn);
      item.sn = _tmp_5;
    }
    if (columnIndexOfUtcTime != -1) {
      final int _tmp_6;
      _tmp_6 = cursor.getInt(columnIndexOfUtcTime);
      item.utcTime = _tmp_6;
    }
    if (columnIndexOfAble != -1) {
      final int _tmp_7;
      _tmp_7 = cursor.getInt(columnIndexOfAble);
      item.able = _tmp_7 != 0;
    }
    if (columnIndexOfTimerDetailList != -1) {
      final List<TimerDetail> _tmp_8;
      final String _tmp_9;
      _tmp_9 = cursor.getString(columnIndexOfTimerDetailList);
      _tmp_8 = TimerDetailConvert.timerDetailListToString(_tmp_9);
      item.timerDetailList = _tmp_8;
    }
    if (columnIndexOfRepeatDay != -1) {
      final List<Integer> _tmp_10;
      final String _tmp_11;
      _tmp_11 = cursor.getString(columnIndexOfRepeatDay);
      _tmp_10 = RepeatDayConvert.repeatDayConvertListToString(_tmp_11);
      item.repeatDay = _tmp_10;
    }
    return item;
  }
}
