package com.valvodor.remote.deviceroom;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over WeldaZa_Timer_TABLE. Every write runs inside a transaction, so a batch either
 * commits whole or leaves the table unchanged.
 */
@SuppressWarnings("unchecked")
public final class TimerDao_Impl implements TimerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWoTimerItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWoTimerItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWoTimerItem;

  private final SharedSQLiteStatement __preparedStmtOfClearKeyTable;

  public TimerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWoTimerItem = new EntityInsertionAdapter<WoTimerItem>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing one on a unique key replaces it instead of failing,
        // so inserting the same item twice keeps only the later copy.
        return "INSERT OR REPLACE INTO `WeldaZa_Timer_TABLE`(`userName`,`timerID`,`fixedDate`,`createTime`,`hubMac`,`sn`,`utcTime`,`able`,`timerDetailList`,`repeatDay`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WoTimerItem value) {
        // Indexes 1 to 10 follow the column list in createQuery. Reordering either side shifts
        // values into the wrong columns.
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
        // Stored as 1 or 0. Readers treat any non-zero value as true.
        _tmp = value.able ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final String _tmp_1;
        // Despite its name, this converter turns the list into JSON text. A null list binds SQL
        // NULL.
        _tmp_1 = TimerDetailConvert.stringToTimerDetailList(value.timerDetailList);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        // The repeatDay converter's result is bound as it is, and null becomes SQL NULL.
        _tmp_2 = RepeatDayConvert.stringToRepeatDayConvertList(value.repeatDay);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfWoTimerItem = new EntityDeletionOrUpdateAdapter<WoTimerItem>(__db) {
      @Override
      public String createQuery() {
        // Matches on timerID alone, so other fields of the passed item are ignored. A null timerID
        // binds NULL, which equals nothing in SQL, so no row is deleted.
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
    this.__updateAdapterOfWoTimerItem = new EntityDeletionOrUpdateAdapter<WoTimerItem>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose timerID matches parameter 11. No match, or a null
        // timerID, changes nothing and raises no error.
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
        // Parameter 11 is the WHERE key. It reuses timerID, so an update cannot move a row to a
        // new timerID.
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
        // Removes every timer row, not just those of one hub or user.
        final String _query = "DELETE FROM WeldaZa_Timer_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertTimer(WoTimerItem... woTimerItems) {
    // With no items the transaction commits without touching the table. If any row fails, the
    // exception skips setTransactionSuccessful and endTransaction rolls back the rows already
    // inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWoTimerItem.insert(woTimerItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTimer(List<WoTimerItem> bottonList) {
    // Same all-or-nothing rule as the array overload. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWoTimerItem.insert(bottonList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTimer(WoTimerItem... woTimerItems) {
    __db.beginTransaction();
    try {
      // Items whose timerID matches no row are skipped silently. The rest are still deleted in the
      // same transaction.
      __deletionAdapterOfWoTimerItem.handleMultiple(woTimerItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTimer(WoTimerItem... timerItems) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWoTimerItem.handleMultiple(timerItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearKeyTable() {
    // The statement is taken before the transaction and handed back in finally after it ends, so
    // it returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearKeyTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearKeyTable.release(_stmt);
    }
  }

  @Override
  public List<WoTimerItem> loadAllByHubMac(String hubMac) {
    final String _sql = "SELECT * FROM WeldaZa_Timer_TABLE where hubMac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null hubMac binds NULL, and hubMac = NULL is never true in SQL, so the result is empty
    // rather than the rows with no hub.
    if (hubMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hubMac);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // A missing column throws here, unlike the lenient mapping used by rawQuery.
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfTimerID = CursorUtil.getColumnIndexOrThrow(_cursor, "timerID");
      final int _cursorIndexOfFixedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedDate");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "hubMac");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfUtcTime = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTime");
      final int _cursorIndexOfAble = CursorUtil.getColumnIndexOrThrow(_cursor, "able");
      final int _cursorIndexOfTimerDetailList = CursorUtil.getColumnIndexOrThrow(_cursor, "timerDetailList");
      final int _cursorIndexOfRepeatDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDay");
      // Sized to the row count. With no rows the method returns an empty list, never null.
      final List<WoTimerItem> _result = new ArrayList<WoTimerItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WoTimerItem _item;
        _item = new WoTimerItem();
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.timerID = _cursor.getString(_cursorIndexOfTimerID);
        _item.fixedDate = _cursor.getString(_cursorIndexOfFixedDate);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.hubMac = _cursor.getString(_cursorIndexOfHubMac);
        _item.sn = _cursor.getString(_cursorIndexOfSn);
        _item.utcTime = _cursor.getInt(_cursorIndexOfUtcTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAble);
        _item.able = _tmp != 0;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTimerDetailList);
        _item.timerDetailList = TimerDetailConvert.timerDetailListToString(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRepeatDay);
        _item.repeatDay = RepeatDayConvert.repeatDayConvertListToString(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WoTimerItem> loadAll() {
    final String _sql = "SELECT * FROM WeldaZa_Timer_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfTimerID = CursorUtil.getColumnIndexOrThrow(_cursor, "timerID");
      final int _cursorIndexOfFixedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedDate");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "hubMac");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfUtcTime = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTime");
      final int _cursorIndexOfAble = CursorUtil.getColumnIndexOrThrow(_cursor, "able");
      final int _cursorIndexOfTimerDetailList = CursorUtil.getColumnIndexOrThrow(_cursor, "timerDetailList");
      final int _cursorIndexOfRepeatDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDay");
      final List<WoTimerItem> _result = new ArrayList<WoTimerItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WoTimerItem _item;
        _item = new WoTimerItem();
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.timerID = _cursor.getString(_cursorIndexOfTimerID);
        _item.fixedDate = _cursor.getString(_cursorIndexOfFixedDate);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.hubMac = _cursor.getString(_cursorIndexOfHubMac);
        _item.sn = _cursor.getString(_cursorIndexOfSn);
        _item.utcTime = _cursor.getInt(_cursorIndexOfUtcTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAble);
        _item.able = _tmp != 0;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTimerDetailList);
        _item.timerDetailList = TimerDetailConvert.timerDetailListToString(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRepeatDay);
        _item.repeatDay = RepeatDayConvert.repeatDayConvertListToString(_tmp_2);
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
    // The caller supplies the SQL. Any column absent from its result leaves that field at
    // WoTimerItem's default.
    final Cursor _cursor = DBUtil.query(__db, query, false);
    try {
      final List<WoTimerItem> _result = new ArrayList<WoTimerItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WoTimerItem _item;
        _item = __entityCursorConverter_comValvodorRemoteDeviceroomWoTimerItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<WoTimerItem>> rawRxQuery(final SupportSQLiteQuery query) {
    // Re-runs the query and emits a new list whenever Room reports a write to
    // WeldaZa_Timer_TABLE. Tables joined in the caller's query are not observed, so changes
    // there emit nothing.
    return RxRoom.createFlowable(__db, new String[]{"WeldaZa_Timer_TABLE"}, new Callable<List<WoTimerItem>>() {
      @Override
      public List<WoTimerItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
          final List<WoTimerItem> _result = new ArrayList<WoTimerItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WoTimerItem _item;
            _item = __entityCursorConverter_comValvodorRemoteDeviceroomWoTimerItem(_cursor);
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
   * getColumnIndex returns -1 for an absent column. Such fields are skipped rather than throwing,
   * so partial projections map without error.
   */
  private WoTimerItem __entityCursorConverter_comValvodorRemoteDeviceroomWoTimerItem(
      Cursor cursor) {
    final int _columnIndexOfUserName = cursor.getColumnIndex("userName");
    final int _columnIndexOfTimerID = cursor.getColumnIndex("timerID");
    final int _columnIndexOfFixedDate = cursor.getColumnIndex("fixedDate");
    final int _columnIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final int _columnIndexOfHubMac = cursor.getColumnIndex("hubMac");
    final int _columnIndexOfSn = cursor.getColumnIndex("sn");
    final int _columnIndexOfUtcTime = cursor.getColumnIndex("utcTime");
    final int _columnIndexOfAble = cursor.getColumnIndex("able");
    final int _columnIndexOfTimerDetailList = cursor.getColumnIndex("timerDetailList");
    final int _columnIndexOfRepeatDay = cursor.getColumnIndex("repeatDay");
    final WoTimerItem _item;
    _item = new WoTimerItem();
    if (_columnIndexOfUserName != -1) {
      _item.userName = cursor.getString(_columnIndexOfUserName);
    }
    if (_columnIndexOfTimerID != -1) {
      _item.timerID = cursor.getString(_columnIndexOfTimerID);
    }
    if (_columnIndexOfFixedDate != -1) {
      _item.fixedDate = cursor.getString(_columnIndexOfFixedDate);
    }
    if (_columnIndexOfCreateTime != -1) {
      _item.createTime = cursor.getString(_columnIndexOfCreateTime);
    }
    if (_columnIndexOfHubMac != -1) {
      _item.hubMac = cursor.getString(_columnIndexOfHubMac);
    }
    if (_columnIndexOfSn != -1) {
      _item.sn = cursor.getString(_columnIndexOfSn);
    }
    if (_columnIndexOfUtcTime != -1) {
      _item.utcTime = cursor.getInt(_columnIndexOfUtcTime);
    }
    if (_columnIndexOfAble != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_columnIndexOfAble);
      _item.able = _tmp != 0;
    }
    if (_columnIndexOfTimerDetailList != -1) {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_columnIndexOfTimerDetailList);
      _item.timerDetailList = TimerDetailConvert.timerDetailListToString(_tmp_1);
    }
    if (_columnIndexOfRepeatDay != -1) {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_columnIndexOfRepeatDay);
      _item.repeatDay = RepeatDayConvert.repeatDayConvertListToString(_tmp_2);
    }
    return _item;
  }
}
