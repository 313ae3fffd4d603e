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
 * Room-backed implementation of RecordActionDao. Every write runs inside its own transaction, so a
 * batch is applied completely or not at all.
 */
public final class RecordActionDao_Impl implements RecordActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecordActionItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecordActionItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecordActionItem;

  public RecordActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordActionItem = new EntityInsertionAdapter<RecordActionItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new ID for items that have
        // not been saved yet. An existing ID replaces the stored row because of INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `Record_Action_TABLE`(`ID`,`requestData`,`uploadType`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordActionItem value) {
        stmt.bindLong(1, value.id);
        if (value.getRequestData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestData());
        }
        if (value.getUploadType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUploadType());
        }
      }
    };
    this.__deletionAdapterOfRecordActionItem = new EntityDeletionOrUpdateAdapter<RecordActionItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Record_Action_TABLE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordActionItem value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfRecordActionItem = new EntityDeletionOrUpdateAdapter<RecordActionItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflict fail the statement. The surrounding transaction is then not
        // marked successful, so the batch rolls back.
        return "UPDATE OR ABORT `Record_Action_TABLE` SET `ID` = ?,`requestData` = ?,`uploadType` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordActionItem value) {
        stmt.bindLong(1, value.id);
        if (value.getRequestData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestData());
        }
        if (value.getUploadType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUploadType());
        }
        // The WHERE clause matches on the same id bound to SET, so an update never moves a row to
        // a new ID.
        stmt.bindLong(4, value.id);
      }
    };
  }

  @Override
  public void insertRecordAction(RecordActionItem... recordActionItems) {
    // setTransactionSuccessful is reached only if every item was written. If an exception occurs,
    // endTransaction rolls back the whole call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordActionItem.insert(recordActionItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecordAction(List<RecordActionItem> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordActionItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordAction(RecordActionItem... recordActionItems) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecordActionItem.handleMultiple(recordActionItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecordAction(RecordActionItem... recordActionItems) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRecordActionItem.handleMultiple(recordActionItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecordActionItem> loadAllRecordActionDesc() {
    // Highest ID first, which is the newest insert first, since IDs are generated in increasing
    // order.
    final String _sql = "SELECT * FROM Record_Action_TABLE order by ID desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "requestData");
      final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
      final List<RecordActionItem> _result = new ArrayList<RecordActionItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordActionItem _item;
        _item = new RecordActionItem();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRequestData);
        _item.setRequestData(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUploadType);
        _item.setUploadType(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement comes from Room's shared pool and must be released after the cursor closes
      // so it can be reused.
      _statement.release();
    }
  }

  @Override
  public List<RecordActionItem> rawQuery(SupportSQLiteQuery query) {
    // The caller's SQL decides which columns exist. Mapping therefore goes through
    // cursorToRecordActionItem, which tolerates missing columns.
    final Cursor _cursor = DBUtil.query(__db, query, false);
    try {
      final List<RecordActionItem> _result = new ArrayList<RecordActionItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordActionItem _item;
        _item = cursorToRecordActionItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<RecordActionItem>> rawRxQuery(final SupportSQLiteQuery query) {
    // Room re-runs call() and emits a new list each time the named table is invalidated.
    return RxRoom.createFlowable(__db, new String[]{"Record_Action_TABLE"}, new Callable<List<RecordActionItem>>() {
      @Override
      public List<RecordActionItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
          final List<RecordActionItem> _result = new ArrayList<RecordActionItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordActionItem _item;
            _item = cursorToRecordActionItem(_cursor);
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
   * A column that is absent from the projection is skipped, so its field keeps its default (id 0,
   * strings null) rather than throwing.
   */
  private RecordActionItem cursorToRecordActionItem(Cursor cursor) {
        int id = cursor.getColumnIndex("ID");
        int request = cursor.getColumnIndex("requestData");
        int uploadType = cursor.getColumnIndex("uploadType");
        RecordActionItem recordActionItem = new RecordActionItem();
        if(id != -1){
            recordActionItem.id = cursor.getInt(id);
        }
        if(request != -1){
            recordActionItem.setRequestData(cursor.getString(request));
        }
        if(uploadType != -1){
            recordActionItem.setUploadType(cursor.getString(uploadType));
        }
        return recordActionItem;
    }
}
