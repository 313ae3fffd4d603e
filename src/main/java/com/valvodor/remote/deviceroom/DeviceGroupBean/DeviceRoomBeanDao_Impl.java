package com.valvodor.remote.deviceroom.DeviceGroupBean;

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
public final class DeviceRoomBeanDao_Impl implements DeviceRoomBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDeviceRoomBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceRoomBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceRoomBean;

  private final SharedSQLiteStatement __preparedStmtOfClearDeviceRoom;

  public DeviceRoomBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceRoomBean = new EntityInsertionAdapter<DeviceRoomBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new bean that clashes with an existing row on a unique or
        // primary key replaces that row instead of failing. Inserting the same bean twice leaves
        // one row.
        return "INSERT OR REPLACE INTO `Device_Room_TABLE`(`groupID`,`roomID`,`roomName`,`timeStamp`,`sortArraydata`,`groupUseID`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceRoomBean value) {
        if (value.groupID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.groupID);
        }
        if (value.roomID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.roomID);
        }
        if (value.roomName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.roomName);
        }
        // timeStamp is a primitive long, so it is always bound and never NULL. An unset value is
        // stored as 0.
        stmt.bindLong(4, value.timeStamp);
        if (value.sortArraydata == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.sortArraydata);
        }
        if (value.groupUseID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.groupUseID);
        }
      }
    };
    this.__deletionAdapterOfDeviceRoomBean = new EntityDeletionOrUpdateAdapter<DeviceRoomBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on roomID alone. The other fields of the passed bean are ignored, and a
        // null roomID binds NULL, which equality never matches.
        return "DELETE FROM `Device_Room_TABLE` WHERE `roomID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceRoomBean value) {
        if (value.roomID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.roomID);
        }
      }
    };
    this.__updateAdapterOfDeviceRoomBean = new EntityDeletionOrUpdateAdapter<DeviceRoomBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw. The exception leaves the surrounding
        // transaction without setTransactionSuccessful, so every row in the same call is rolled
        // back.
        return "UPDATE OR ABORT `Device_Room_TABLE` SET `groupID` = ?,`roomID` = ?,`roomName` = ?,`timeStamp` = ?,`sortArraydata` = ?,`groupUseID` = ? WHERE `roomID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceRoomBean value) {
        if (value.groupID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.groupID);
        }
        if (value.roomID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.roomID);
        }
        if (value.roomName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.roomName);
        }
        stmt.bindLong(4, value.timeStamp);
        if (value.sortArraydata == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.sortArraydata);
        }
        if (value.groupUseID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.groupUseID);
        }
        // Slot 7 is the WHERE match, while slot 2 only rewrites the column. Both take the same
        // roomID, so an update never moves a row to a new roomID. A bean whose roomID is not
        // stored changes nothing.
        if (value.roomID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.roomID);
        }
      }
    };
    this.__preparedStmtOfClearDeviceRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Device_Room_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertDeviceRoom(DeviceRoomBean... HomeDevices) {
    // All beans are written in one transaction. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceRoomBean.insert(HomeDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDeviceRooms(ArrayList<DeviceRoomBean> HomeDevices) {
    __db.beginTransaction();
    try {
      // This is the list form of the insert above, with the same replace-on-conflict rule and
      // all-or-nothing transaction.
      __insertionAdapterOfDeviceRoomBean.insert(HomeDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDeviceRoom(DeviceRoomBean... HomeDevices) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the roomID delete once per bean inside this transaction, so a failure
      // on one bean rolls back the rest.
      __deletionAdapterOfDeviceRoomBean.handleMultiple(HomeDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeviceRoom(DeviceRoomBean... HomeDevices) {
    __db.beginTransaction();
    try {
      // Each bean is updated by its own roomID. Beans that match no row are skipped without error.
      __updateAdapterOfDeviceRoomBean.handleMultiple(HomeDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearDeviceRoom() {
    // The shared statement is acquired before the transaction starts. It is released in the
    // finally block after endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDeviceRoom.acquire();
    __db.beginTransaction();
    try {
      // This removes every row in the table, regardless of groupID or groupUseID.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDeviceRoom.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DeviceRoomBean>> getItems(final String groupID) {
    final String _sql = "SELECT * FROM Device_Room_TABLE where groupID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, "groupID = NULL" is never true, so a null argument yields an empty list rather than
    // the rows whose groupID is null.
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    // The Flowable re-runs this query whenever Device_Room_TABLE is written through this database.
    // Any insert, update or delete here causes a fresh list to be emitted.
    return RxRoom.createFlowable(__db, new String[]{"Device_Room_TABLE"}, new Callable<List<DeviceRoomBean>>() {
      @Override
      public List<DeviceRoomBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run. A missing column throws before
          // any row is read.
          final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfSortArraydata = CursorUtil.getColumnIndexOrThrow(_cursor, "sortArraydata");
          final int _cursorIndexOfGroupUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUseID");
          // The list is sized to the row count up front. Zero rows give an empty list, never null.
          final List<DeviceRoomBean> _result = new ArrayList<DeviceRoomBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceRoomBean _item;
            _item = new DeviceRoomBean();
            final String _tmpGroupID;
            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
            _item.groupID = _tmpGroupID;
            final String _tmpRoomID;
            _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
            _item.roomID = _tmpRoomID;
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.roomName = _tmpRoomName;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.timeStamp = _tmpTimeStamp;
            final String _tmpSortArraydata;
            _tmpSortArraydata = _cursor.getString(_cursorIndexOfSortArraydata);
            _item.sortArraydata = _tmpSortArraydata;
            final String _tmpGroupUseID;
            _tmpGroupUseID = _cursor.getString(_cursorIndexOfGroupUseID);
            _item.groupUseID = _tmpGroupUseID;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws. The pooled statement stays bound
          // for the next run.
          _cursor.close();
        }
      }

      // The same bound statement is re-run on every invalidation of the table, so it cannot be
      // released after the first query. It is returned to the pool only once the callable itself
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DeviceRoomBean>> getAllItems(final String groupUseID) {
    final String _sql = "SELECT * FROM Device_Room_TABLE where groupUseID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupUseID matches no rows, for the same reason as the null groupID above.
    if (groupUseID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupUseID);
    }
    return RxRoom.createFlowable(__db, new String[]{"Device_Room_TABLE"}, new Callable<List<DeviceRoomBean>>() {
      @Override
      public List<DeviceRoomBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfSortArraydata = CursorUtil.getColumnIndexOrThrow(_cursor, "sortArraydata");
          final int _cursorIndexOfGroupUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUseID");
          final List<DeviceRoomBean> _result = new ArrayList<DeviceRoomBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceRoomBean _item;
            _item = new DeviceRoomBean();
            final String _tmpGroupID;
            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
            _item.groupID = _tmpGroupID;
            final String _tmpRoomID;
            _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
            _item.roomID = _tmpRoomID;
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.roomName = _tmpRoomName;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.timeStamp = _tmpTimeStamp;
            final String _tmpSortArraydata;
            _tmpSortArraydata = _cursor.getString(_cursorIndexOfSortArraydata);
            _item.sortArraydata = _tmpSortArraydata;
            final String _tmpGroupUseID;
            _tmpGroupUseID = _cursor.getString(_cursorIndexOfGroupUseID);
            _item.groupUseID = _tmpGroupUseID;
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
  public Flowable<DeviceRoomBean> queryItem(final String groupID, final String roomName) {
    final String _sql = "SELECT * FROM Device_Room_TABLE where groupID = ? and roomName =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    _argIndex = 2;
    if (roomName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomName);
    }
    return RxRoom.createFlowable(__db, new String[]{"Device_Room_TABLE"}, new Callable<DeviceRoomBean>() {
      @Override
      public DeviceRoomBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfSortArraydata = CursorUtil.getColumnIndexOrThrow(_cursor, "sortArraydata");
          final int _cursorIndexOfGroupUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUseID");
          final DeviceRoomBean _result;
          // Only the first matching row is read, and any further rows with the same groupID and
          // roomName are ignored. With no match, the callable returns null.
          if(_cursor.moveToFirst()) {
            _result = new DeviceRoomBean();
            final String _tmpGroupID;
            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
            _result.groupID = _tmpGroupID;
            final String _tmpRoomID;
            _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
            _result.roomID = _tmpRoomID;
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _result.roomName = _tmpRoomName;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result.timeStamp = _tmpTimeStamp;
            final String _tmpSortArraydata;
            _tmpSortArraydata = _cursor.getString(_cursorIndexOfSortArraydata);
            _result.sortArraydata = _tmpSortArraydata;
            final String _tmpGroupUseID;
            _tmpGroupUseID = _cursor.getString(_cursorIndexOfGroupUseID);
            _result.groupUseID = _tmpGroupUseID;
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
  public void deleteDeviceRoom(String... groupIDs) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Device_Room_TABLE WHERE groupID IN (");
    final int _inputSize = groupIDs.length;
    // The number of placeholders follows the array length. For example, three ids give "IN
    // (?,?,?)", bound to slots 1 to 3 in array order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on how many ids are passed, so the statement is compiled on each call
    // instead of being shared like the one for clearDeviceRoom.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : groupIDs) {
      // A null id binds NULL, which IN never matches, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled before the transaction starts. Only the delete itself runs inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
