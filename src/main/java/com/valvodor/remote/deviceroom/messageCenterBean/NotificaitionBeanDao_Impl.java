package com.valvodor.remote.deviceroom.messageCenterBean;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificaitionBeanDao_Impl implements NotificaitionBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotificaitionBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificaitionBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificaitionBean;

  private final SharedSQLiteStatement __preparedStmtOfClearNotificaitions;

  public NotificaitionBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificaitionBean = new EntityInsertionAdapter<NotificaitionBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a unique key is removed and the new one
        // written, so re-inserting a notification overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `Message_Center_Notification_TABLE`(`eventType`,`deviceID`,`itemID`,`title`,`timeStamp`,`hasRead`,`content`,`messageType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificaitionBean value) {
        stmt.bindLong(1, value.eventType);
        if (value.deviceID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceID);
        }
        if (value.itemID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.itemID);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        stmt.bindLong(5, value.timeStamp);
        // hasRead is stored as 1 or 0; the readers turn any non-zero value back into true.
        stmt.bindLong(6, value.hasRead ? 1l : 0l);
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.messageType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.messageType);
        }
      }
    };
    this.__deletionAdapterOfNotificaitionBean = new EntityDeletionOrUpdateAdapter<NotificaitionBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Message_Center_Notification_TABLE` WHERE `itemID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificaitionBean value) {
        // A null itemID binds NULL, and "= NULL" is never true in SQL, so such a bean deletes
        // nothing.
        if (value.itemID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemID);
        }
      }
    };
    this.__updateAdapterOfNotificaitionBean = new EntityDeletionOrUpdateAdapter<NotificaitionBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE binds itemID again as argument 9, so itemID is also rewritten with the same
        // value. Rows are matched by itemID; a bean whose itemID matches no row changes nothing.
        return "UPDATE OR ABORT `Message_Center_Notification_TABLE` SET `eventType` = ?,`deviceID` = ?,`itemID` = ?,`title` = ?,`timeStamp` = ?,`hasRead` = ?,`content` = ?,`messageType` = ? WHERE `itemID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificaitionBean value) {
        stmt.bindLong(1, value.eventType);
        if (value.deviceID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceID);
        }
        if (value.itemID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.itemID);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        stmt.bindLong(5, value.timeStamp);
        stmt.bindLong(6, value.hasRead ? 1l : 0l);
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.messageType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.messageType);
        }
        // Argument 9 must repeat the itemID bound at 3; if itemID is null, WHERE itemID = NULL
        // matches no row, so the update has no effect.
        if (value.itemID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.itemID);
        }
      }
    };
    this.__preparedStmtOfClearNotificaitions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every notification row is removed.
        final String _query = "DELETE FROM Message_Center_Notification_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertNotificaition(NotificaitionBean... msg) {
    // Running all beans in one transaction makes the batch atomic: if any insert throws,
    // endTransaction runs without the success mark and every row in the batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificaitionBean.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotificaition(ArrayList<NotificaitionBean> msg) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificaitionBean.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotificaition(NotificaitionBean... msg) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean inside the surrounding transaction, so a
      // failure on one bean undoes the deletes for all of them.
      __deletionAdapterOfNotificaitionBean.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotificaition(NotificaitionBean... msg) {
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT stops on a constraint conflict; the exception escapes before
      // setTransactionSuccessful, so the whole batch rolls back.
      __updateAdapterOfNotificaitionBean.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearNotificaitions() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearNotificaitions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearNotificaitions.release(_stmt);
    }
  }

  @Override
  public Flowable<List<NotificaitionBean>> getNotificaitions(int startTimeStamp) {
    // The comparison is strict, so rows whose timeStamp equals startTimeStamp are left out. The
    // int argument is widened to long for binding.
    final String _sql = "SELECT * FROM Message_Center_Notification_TABLE WHERE timeStamp > ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    // The Flowable observes only this table name, so writes through any DAO to this table trigger
    // a fresh query and a new list emission.
    return RxRoom.createFlowable(__db, new String[]{"Message_Center_Notification_TABLE"}, new Callable<List<NotificaitionBean>>() {
      @Override
      public List<NotificaitionBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          // The cursor count only sizes the list; the loop below still adds one bean per row.
          final List<NotificaitionBean> _result = new ArrayList<NotificaitionBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificaitionBean _item;
            _item = new NotificaitionBean();
            _item.eventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.deviceID = _cursor.getString(_cursorIndexOfDeviceID);
            _item.itemID = _cursor.getString(_cursorIndexOfItemID);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRead);
            // Any non-zero stored value reads as true, for example 1 maps to true and 0 to false.
            _item.hasRead = _tmp != 0;
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.messageType = _cursor.getString(_cursorIndexOfMessageType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The acquired query is released only when this callable is garbage-collected, because the
      // Flowable may re-run call() on every table change and so keeps needing the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<NotificaitionBean> queryNotificaition(long time) {
    final String _sql = "SELECT * FROM Message_Center_Notification_TABLE WHERE timeStamp = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    return RxRoom.createFlowable(__db, new String[]{"Message_Center_Notification_TABLE"}, new Callable<NotificaitionBean>() {
      @Override
      public NotificaitionBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final NotificaitionBean _result;
          // Only the first row is read, so if several rows share this timeStamp the others are
          // ignored. With no match the result is null.
          if(_cursor.moveToFirst()) {
            _result = new NotificaitionBean();
            _result.eventType = _cursor.getInt(_cursorIndexOfEventType);
            _result.deviceID = _cursor.getString(_cursorIndexOfDeviceID);
            _result.itemID = _cursor.getString(_cursorIndexOfItemID);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRead);
            _result.hasRead = _tmp != 0;
            _result.content = _cursor.getString(_cursorIndexOfContent);
            _result.messageType = _cursor.getString(_cursorIndexOfMessageType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<NotificaitionBean>> select2Notificaition() {
    // LIMIT 0,2 skips zero rows and returns at most two, the newest first. Fewer rows give a
    // shorter list, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM Message_Center_Notification_TABLE order by timeStamp desc LIMIT 0,2 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"Message_Center_Notification_TABLE"}, new Callable<List<NotificaitionBean>>() {
      @Override
      public List<NotificaitionBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final List<NotificaitionBean> _result = new ArrayList<NotificaitionBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificaitionBean _item;
            _item = new NotificaitionBean();
            _item.eventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.deviceID = _cursor.getString(_cursorIndexOfDeviceID);
            _item.itemID = _cursor.getString(_cursorIndexOfItemID);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRead);
            _item.hasRead = _tmp != 0;
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.messageType = _cursor.getString(_cursorIndexOfMessageType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotificaitions(String... timeStatus) {
    // The SQL is built per call because the IN list needs one placeholder per argument. For
    // example, three values give "IN (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Message_Center_Notification_TABLE WHERE timeStamp IN (");
    final int _inputSize = timeStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled outside the transaction, and a new one is compiled on each call
    // rather than taken from a shared pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound in order starting at index 1, so each value fills the placeholder in the
    // same position. A null element binds NULL, which matches no row.
    for (String _item : timeStatus) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
