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

/**
 * Implements the DAO with hand-bound SQL; bind positions must follow the column order in each
 * query string.
 */
@SuppressWarnings({"SimplifiableIfStatement", "deprecation"})
public final class DeviceGroupBeanDao_Impl implements DeviceGroupBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDeviceGroup;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceGroup;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceGroup;

  private final SharedSQLiteStatement __preparedStmtOfClearDeviceGroup;

  public DeviceGroupBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes 1 to 8 follow the column list in this INSERT, so any change to the column order
    // must change both together.
    this.__insertionAdapterOfDeviceGroup = new EntityInsertionAdapter<DeviceGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Device_Group_TABLE`(`location`,`groupUseID`,`groupUserName`,`identity`,`groupID`,`groupName`,`groupCreateTime`,`roomIdListString`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Nulls are bound as SQL NULL even for @NonNull fields, so the table constraint, not this
      // code, rejects them.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGroup value) {
        if (value.location == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.location);
        }
        if (value.groupUseID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupUseID);
        }
        if (value.groupUserName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupUserName);
        }
        if (value.identity == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.identity);
        }
        if (value.groupID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.groupID);
        }
        if (value.groupName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.groupName);
        }
        // Primitive long is always bound and is never NULL; an unset value is stored as 0.
        stmt.bindLong(7, value.groupCreateTime);
        if (value.roomIdListString == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.roomIdListString);
        }
      }
    };
    // Deletion binds only the key; a null groupID matches nothing because "= NULL" is never true
    // in SQL.
    this.__deletionAdapterOfDeviceGroup = new EntityDeletionOrUpdateAdapter<DeviceGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Device_Group_TABLE` WHERE `groupID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGroup value) {
        if (value.groupID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.groupID);
        }
      }
    };
    // UPDATE OR ABORT: a constraint failure rolls back this statement and throws, instead of
    // replacing.
    this.__updateAdapterOfDeviceGroup = new EntityDeletionOrUpdateAdapter<DeviceGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Device_Group_TABLE` SET `location` = ?,`groupUseID` = ?,`groupUserName` = ?,`identity` = ?,`groupID` = ?,`groupName` = ?,`groupCreateTime` = ?,`roomIdListString` = ? WHERE `groupID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGroup value) {
        if (value.location == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.location);
        }
        if (value.groupUseID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupUseID);
        }
        if (value.groupUserName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupUserName);
        }
        if (value.identity == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.identity);
        }
        if (value.groupID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.groupID);
        }
        if (value.groupName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.groupName);
        }
        stmt.bindLong(7, value.groupCreateTime);
        if (value.roomIdListString == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.roomIdListString);
        }
        // Parameter 9 is the WHERE key; it takes the current groupID, so an object cannot be moved
        // to a new key through this update.
        if (value.groupID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.groupID);
        }
      }
    };
    this.__preparedStmtOfClearDeviceGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Device_Group_TABLE";
        return _query;
      }
    };
  }

  // The transaction makes a multi-row insert all-or-nothing: if any row throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back.
  @Override
  public void insertDeviceGroup(DeviceGroup... DeviceGroupBeans) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceGroup.insert(DeviceGroupBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDeviceGroups(ArrayList<DeviceGroup> DeviceGroupBeans) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceGroup.insert(DeviceGroupBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs one DELETE per object inside the single transaction.
  @Override
  public void deleteDeviceGroup(DeviceGroup... teamNews) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceGroup.handleMultiple(teamNews);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeviceGroup(DeviceGroup... teamNews) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDeviceGroup.handleMultiple(teamNews);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released in finally so it can be
  // reused on later calls.
  @Override
  public void clearDeviceGroup() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDeviceGroup.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDeviceGroup.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DeviceGroup>> getItems(String groupUseID) {
    final String _sql = "SELECT * FROM Device_Group_TABLE where groupUseID = ?";
    // The statement is kept for the life of the Flowable because each table change reruns call();
    // it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupUseID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupUseID);
    }
    // Rows are re-read on each invalidation of Device_Group_TABLE; an empty result gives an empty
    // list, not null.
    return RxRoom.createFlowable(__db, new String[]{"Device_Group_TABLE"}, new Callable<List<DeviceGroup>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DeviceGroup> call() throws Exception {
        // Each call() opens its own cursor and closes it in finally, so every emission is
        // independent.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name once per query, so the loop does not depend on SELECT *
          // column order; a missing column throws.
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfGroupUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUseID");
          final int _cursorIndexOfGroupUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserName");
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCreateTime");
          final int _cursorIndexOfRoomIdListString = CursorUtil.getColumnIndexOrThrow(_cursor, "roomIdListString");
          // The count sizes the list up front; for example, 3 matching rows allocate capacity 3.
          final List<DeviceGroup> _result = new ArrayList<DeviceGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceGroup _item;
            _item = new DeviceGroup();
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final String _tmpGroupUseID;
            _tmpGroupUseID = _cursor.getString(_cursorIndexOfGroupUseID);
            _item.groupUseID = _tmpGroupUseID;
            final String _tmpGroupUserName;
            _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
            _item.groupUserName = _tmpGroupUserName;
            final String _tmpIdentity;
            _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
            _item.identity = _tmpIdentity;
            final String _tmpGroupID;
            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
            _item.groupID = _tmpGroupID;
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.groupName = _tmpGroupName;
            final long _tmpGroupCreateTime;
            _tmpGroupCreateTime = _cursor.getLong(_cursorIndexOfGroupCreateTime);
            _item.groupCreateTime = _tmpGroupCreateTime;
            final String _tmpRoomIdListString;
            _tmpRoomIdListString = _cursor.getString(_cursorIndexOfRoomIdListString);
            _item.roomIdListString = _tmpRoomIdListString;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<DeviceGroup> queryItem(String groupID) {
    final String _sql = "SELECT * FROM Device_Group_TABLE where groupID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    // Unlike getItems, a missing row makes call() return null.
    return RxRoom.createFlowable(__db, new String[]{"Device_Group_TABLE"}, new Callable<DeviceGroup>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public DeviceGroup call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfGroupUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUseID");
          final int _cursorIndexOfGroupUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserName");
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCreateTime");
          final int _cursorIndexOfRoomIdListString = CursorUtil.getColumnIndexOrThrow(_cursor, "roomIdListString");
          final DeviceGroup _result;
          // Only the first row is read; groupID is the primary key, so at most one row can match.
          if(_cursor.moveToFirst()) {
            _result = new DeviceGroup();
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.location = _tmpLocation;
            final String _tmpGroupUseID;
            _tmpGroupUseID = _cursor.getString(_cursorIndexOfGroupUseID);
            _result.groupUseID = _tmpGroupUseID;
            final String _tmpGroupUserName;
            _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
            _result.groupUserName = _tmpGroupUserName;
            final String _tmpIdentity;
            _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
            _result.identity = _tmpIdentity;
            final String _tmpGroupID;
            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
            _result.groupID = _tmpGroupID;
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _result.groupName = _tmpGroupName;
            final long _tmpGroupCreateTime;
            _tmpGroupCreateTime = _cursor.getLong(_cursorIndexOfGroupCreateTime);
            _result.groupCreateTime = _tmpGroupCreateTime;
            final String _tmpRoomIdListString;
            _tmpRoomIdListString = _cursor.getString(_cursorIndexOfRoomIdListString);
            _result.roomIdListString = _tmpRoomIdListString;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs on the calling thread; the statement is released right after use because nothing else
  // holds it.
  @Override
  public DeviceGroup queryCurGroup(String groupID) {
    final String _sql = "SELECT * FROM Device_Group_TABLE where groupID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfGroupUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUseID");
      final int _cursorIndexOfGroupUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserName");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCreateTime");
      final int _cursorIndexOfRoomIdListString = CursorUtil.getColumnIndexOrThrow(_cursor, "roomIdListString");
      final DeviceGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new DeviceGroup();
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.location = _tmpLocation;
        final String _tmpGroupUseID;
        _tmpGroupUseID = _cursor.getString(_cursorIndexOfGroupUseID);
        _result.groupUseID = _tmpGroupUseID;
        final String _tmpGroupUserName;
        _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
        _result.groupUserName = _tmpGroupUserName;
        final String _tmpIdentity;
        _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        _result.identity = _tmpIdentity;
        final String _tmpGroupID;
        _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        _result.groupID = _tmpGroupID;
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.groupName = _tmpGroupName;
        final long _tmpGroupCreateTime;
        _tmpGroupCreateTime = _cursor.getLong(_cursorIndexOfGroupCreateTime);
        _result.groupCreateTime = _tmpGroupCreateTime;
        final String _tmpRoomIdListString;
        _tmpRoomIdListString = _cursor.getString(_cursorIndexOfRoomIdListString);
        _result.roomIdListString = _tmpRoomIdListString;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The placeholder count is built from the argument count; for example, 3 IDs give "IN (?,?,?)".
  @Override
  public void deleteDeviceGroup(String... groupIDs) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Device_Group_TABLE WHERE groupID IN (");
    final int _inputSize = groupIDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call, since the SQL text changes with the number of IDs.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : groupIDs) {
      // A null ID is bound as NULL, which never matches under IN, so that entry deletes nothing.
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
