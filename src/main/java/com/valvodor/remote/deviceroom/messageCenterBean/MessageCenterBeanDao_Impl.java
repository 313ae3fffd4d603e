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

@SuppressWarnings("unchecked")
public final class MessageCenterBeanDao_Impl implements MessageCenterBeanDao {
  /**
   * Every write below runs inside a transaction on this database and is committed only if
   * setTransactionSuccessful is reached.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMessageCenterBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessageCenterBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageCenterBean;

  private final SharedSQLiteStatement __preparedStmtOfClearMessages;

  public MessageCenterBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageCenterBean = new EntityInsertionAdapter<MessageCenterBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with a clashing key overwrite the stored one instead of failing,
        // so inserting the same message twice leaves a single row.
        return "INSERT OR REPLACE INTO `Message_Center_TABLE`(`userID`,`itemID`,`userName`,`content`,`timeStamp`,`messageType`,`eventType`,`level`,`title`,`deviceID`,`deviceName`,`deviceType`,`hasRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes must follow the column order in the INSERT text; reordering either side
      // without the other puts values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageCenterBean value) {
        // Null strings are bound as SQL NULL because bindString does not take null.
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getItemID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemID());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getTimeStamp());
        if (value.getMessageType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageType());
        }
        stmt.bindLong(7, value.getEventType());
        stmt.bindLong(8, value.getLevel());
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceName());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceType());
        }
        // SQLite has no boolean type, so hasRead is stored as 1 or 0.
        final int _tmp;
        _tmp = value.getHasRead() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__deletionAdapterOfMessageCenterBean = new EntityDeletionOrUpdateAdapter<MessageCenterBean>(__db) {
      @Override
      public String createQuery() {
        // Deletes by itemID alone, so only a bean's itemID matters when it is passed to
        // deleteMessages.
        return "DELETE FROM `Message_Center_TABLE` WHERE `itemID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageCenterBean value) {
        if (value.getItemID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemID());
        }
      }
    };
    this.__updateAdapterOfMessageCenterBean = new EntityDeletionOrUpdateAdapter<MessageCenterBean>(__db) {
      @Override
      public String createQuery() {
        // Parameter 14 is the old itemID in the WHERE clause; because itemID is also set in the
        // SET list, a bean whose itemID has changed matches no row and nothing is updated.
        return "UPDATE OR ABORT `Message_Center_TABLE` SET `userID` = ?,`itemID` = ?,`userName` = ?,`content` = ?,`timeStamp` = ?,`messageType` = ?,`eventType` = ?,`level` = ?,`title` = ?,`deviceID` = ?,`deviceName` = ?,`deviceType` = ?,`hasRead` = ? WHERE `itemID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageCenterBean value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getItemID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemID());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getTimeStamp());
        if (value.getMessageType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageType());
        }
        stmt.bindLong(7, value.getEventType());
        stmt.bindLong(8, value.getLevel());
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceName());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceType());
        }
        // Same 1/0 encoding as the insert, so reads can treat any nonzero value as true.
        final int _tmp;
        _tmp = value.getHasRead() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // Binds the WHERE itemID, separate from the SET value at index 2.
        if (value.getItemID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getItemID());
        }
      }
    };
    // Compiled once and shared; acquire and release must pair up so the statement can be reused.
    this.__preparedStmtOfClearMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM Message_Center_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertMessage(MessageCenterBean... messageCenterBeans) {
    __db.beginTransaction();
    try {
      // With several beans they are inserted together: a failure on any one throws before
      // setTransactionSuccessful, and all are rolled back.
      __insertionAdapterOfMessageCenterBean.insert(messageCenterBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessages(ArrayList<MessageCenterBean> messageCenterBeans) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageCenterBean.insert(messageCenterBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessages(MessageCenterBean... messageCenterBeans) {
    __db.beginTransaction();
    try {
      // Each bean is deleted in turn inside this one transaction; a bean without a matching row is
      // skipped quietly.
      __deletionAdapterOfMessageCenterBean.handleMultiple(messageCenterBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(MessageCenterBean... messageCenterBeans) {
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT makes a constraint failure throw, which rolls back every update in this
      // call.
      __updateAdapterOfMessageCenterBean.handleMultiple(messageCenterBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearMessages() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction so the shared statement is not handed out while still
      // in use.
      __preparedStmtOfClearMessages.release(_stmt);
    }
  }

  @Override
  public Flowable<List<MessageCenterBean>> getItems(long value, String userId) {
    // The comparison is strict: a message with timeStamp equal to value is left out. In SQL,
    // userID = NULL is never true, so a null userId yields an empty list.
    final String _sql = "SELECT * FROM Message_Center_TABLE WHERE timeStamp > ? and userID=?";
    // The statement is pooled; the Flowable keeps it, and it is released only in finalize, never
    // after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, value);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watching the table name makes the query run again after any write to Message_Center_TABLE,
    // not only to this user's rows.
    return RxRoom.createFlowable(__db, new String[]{"Message_Center_TABLE"}, new Callable<List<MessageCenterBean>>() {
      @Override
      public List<MessageCenterBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so the column order in SELECT * does not matter, but a
          // column missing from the table throws here.
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
          // Presized to the row count; an empty result gives an empty list, never null.
          final List<MessageCenterBean> _result = new ArrayList<MessageCenterBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageCenterBean _item;
            _item = new MessageCenterBean();
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            _item.setUserID(_tmpUserID);
            final String _tmpItemID;
            _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
            _item.setItemID(_tmpItemID);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            _item.setMessageType(_tmpMessageType);
            // eventType is read as int to match the bean field, even though it is stored through
            // bindLong.
            _item.setEventType(_cursor.getInt(_cursorIndexOfEventType));
            _item.setLevel(_cursor.getLong(_cursorIndexOfLevel));
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDeviceID;
            _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
            _item.setDeviceID(_tmpDeviceID);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final boolean _tmpHasRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRead);
            // Any nonzero stored value reads as true.
            _tmpHasRead = _tmp != 0;
            _item.setHasRead(_tmpHasRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release depends on garbage collection, so the pooled statement stays held for as long as
      // the Flowable is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MessageCenterBean queryItem(String itemID) {
    // itemID = NULL never matches, so a null itemID always returns null.
    final String _sql = "SELECT * FROM Message_Center_TABLE WHERE itemID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemID);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final MessageCenterBean _result;
      // Only the first matching row is read; more rows with the same itemID are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MessageCenterBean();
        final String _tmpUserID;
        _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        _result.setUserID(_tmpUserID);
        final String _tmpItemID;
        _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
        _result.setItemID(_tmpItemID);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        _result.setMessageType(_tmpMessageType);
        _result.setEventType(_cursor.getInt(_cursorIndexOfEventType));
        _result.setLevel(_cursor.getLong(_cursorIndexOfLevel));
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpDeviceID;
        _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        _result.setDeviceID(_tmpDeviceID);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final boolean _tmpHasRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        _result.setHasRead(_tmpHasRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used once, so the statement goes back to the pool right away, unlike in
      // getItems.
      _statement.release();
    }
  }

  @Override
  public void deleteMessages(String... items) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Message_Center_TABLE WHERE  itemID IN (");
    // Writes one placeholder per item, so the SQL text varies with the array length; e.g. three
    // ids produce IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, items.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : items) {
      // A null id is bound as NULL; since IN never matches NULL, that entry deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // SQLite parameters are numbered from 1, so the index runs from 1 to items.length.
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
