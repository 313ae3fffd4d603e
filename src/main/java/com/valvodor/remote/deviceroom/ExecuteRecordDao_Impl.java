package com.valvodor.remote.deviceroom;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQL strings and the bind positions in this class move in lock step. Each `?` is numbered
 * from 1 in the order it appears. Adding, removing or reordering a column in a query means
 * renumbering every bind call that follows it.
 */
@SuppressWarnings("unchecked")
public final class ExecuteRecordDao_Impl implements ExecuteRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfExecuteRecordItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExecuteRecordItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfExecuteRecordItem;

  private final SharedSQLiteStatement __preparedStmtOfClearExecuteRecord;

  /**
   * Every statement adapter is created once, here, against the given database. All of the DAO's
   * writes go through that database's transactions.
   */
  public ExecuteRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExecuteRecordItem = new EntityInsertionAdapter<ExecuteRecordItem>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with a uniqueness constraint, OR REPLACE deletes the existing row and
        // inserts this one. An insert therefore overwrites rather than fails, and columns not
        // present in the new item do not survive.
        return "INSERT OR REPLACE INTO `Execute_Record_TABLE`(`userID`,`itemID`,`deviceID`,`deviceName`,`deviceType`,`deviceMode`,`platform`,`statusCode`,`timeStamp`,`parentID`,`parentDevice`,`cmdType`,`deviceCmd`,`parameter`,`sceneID`,`sceneType`,`sceneName`,`conditionRelation`,`conditions`,`mLogType`,`IsTitle`,`IsScene`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExecuteRecordItem value) {
        if (value.userID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userID);
        }
        if (value.getItemID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemID());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceName());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceType());
        }
        // deviceMode, statusCode and timeStamp are primitives, so they are always bound as numbers
        // and never as NULL.
        stmt.bindLong(6, value.getDeviceMode());
        if (value.getPlatform() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlatform());
        }
        stmt.bindLong(8, value.getStatusCode());
        stmt.bindLong(9, value.getTimeStamp());
        if (value.getParentID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentID());
        }
        if (value.getParentDevice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getParentDevice());
        }
        if (value.getCmdType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCmdType());
        }
        if (value.getDeviceCmd() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeviceCmd());
        }
        if (value.getParameter() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParameter());
        }
        if (value.getSceneID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSceneID());
        }
        if (value.getSceneType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSceneType());
        }
        if (value.getSceneName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSceneName());
        }
        if (value.getConditionRelation() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getConditionRelation());
        }
        // The conditions list is stored as a single string column. Whatever fromArrayLisr returns
        // is what gets persisted. A null result is stored as SQL NULL.
        final String _tmp = StringListConVerter.fromArrayLisr(value.getConditions());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        if (value.getLogType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLogType());
        }
        // SQLite has no boolean type. true is stored as 1 and false as 0.
        final int _tmp_1;
        _tmp_1 = value.isIsTitle() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIsScene() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
      }
    };
    this.__deletionAdapterOfExecuteRecordItem = new EntityDeletionOrUpdateAdapter<ExecuteRecordItem>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by itemID only. Every other field of the passed item is ignored. A null
        // itemID binds NULL, and since `= NULL` matches nothing, that item deletes no rows.
        return "DELETE FROM `Execute_Record_TABLE` WHERE `itemID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExecuteRecordItem value) {
        if (value.getItemID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemID());
        }
      }
    };
    this.__updateAdapterOfExecuteRecordItem = new EntityDeletionOrUpdateAdapter<ExecuteRecordItem>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on the item's own itemID, bound again at position 23. Because
        // position 2 also sets itemID to that same value, the key column is rewritten with an
        // unchanged value. OR ABORT makes a constraint violation throw, which stops the enclosing
        // transaction from being marked successful.
        return "UPDATE OR ABORT `Execute_Record_TABLE` SET `userID` = ?,`itemID` = ?,`deviceID` = ?,`deviceName` = ?,`deviceType` = ?,`deviceMode` = ?,`platform` = ?,`statusCode` = ?,`timeStamp` = ?,`parentID` = ?,`parentDevice` = ?,`cmdType` = ?,`deviceCmd` = ?,`parameter` = ?,`sceneID` = ?,`sceneType` = ?,`sceneName` = ?,`conditionRelation` = ?,`conditions` = ?,`mLogType` = ?,`IsTitle` = ?,`IsScene` = ? WHERE `itemID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExecuteRecordItem value) {
        if (value.userID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userID);
        }
        if (value.getItemID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemID());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceID());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceName());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceType());
        }
        stmt.bindLong(6, value.getDeviceMode());
        if (value.getPlatform() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlatform());
        }
        stmt.bindLong(8, value.getStatusCode());
        stmt.bindLong(9, value.getTimeStamp());
        if (value.getParentID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentID());
        }
        if (value.getParentDevice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getParentDevice());
        }
        if (value.getCmdType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCmdType());
        }
        if (value.getDeviceCmd() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeviceCmd());
        }
        if (value.getParameter() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParameter());
        }
        if (value.getSceneID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSceneID());
        }
        if (value.getSceneType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSceneType());
        }
        if (value.getSceneName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSceneName());
        }
        if (value.getConditionRelation() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getConditionRelation());
        }
        final String _tmp = StringListConVerter.fromArrayLisr(value.getConditions());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        if (value.getLogType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLogType());
        }
        final int _tmp_1;
        _tmp_1 = value.isIsTitle() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIsScene() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        if (value.getItemID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getItemID());
        }
      }
    };
    // This shared statement is compiled once and reused for each clearExecuteRecord call, through
    // acquire and release.
    this.__preparedStmtOfClearExecuteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Execute_Record_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertExecuteRecord(ExecuteRecordItem... item) {
    __db.beginTransaction();
    try {
      // All items are written in one transaction. If any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the whole batch.
      __insertionAdapterOfExecuteRecordItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExecuteRecord(ExecuteRecordItem... item) {
    __db.beginTransaction();
    try {
      // Each item runs its own DELETE inside this one transaction, so the batch is all-or-nothing.
      // An empty array begins and commits an empty transaction.
      __deletionAdapterOfExecuteRecordItem.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExecuteRecord(ExecuteRecordItem... item) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per item inside the single transaction opened here. If
      // one item throws, the transaction is not marked successful, so none of the updates are
      // kept. The affected-row count is discarded. An item whose itemID matches no row is silently
      // a no-op.
      __updateAdapterOfExecuteRecordItem.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearExecuteRecord() {
    // The shared statement is acquired before the transaction begins. It is released in the
    // finally block so that it returns for reuse even when the delete throws. Do not use _stmt
    // after release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExecuteRecord.acquire();
    __db.beginTransaction();
    try {
      // This has no WHERE clause, so it removes the rows of every user.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearExecuteRecord.release(_stmt);
    }
  }

  @Override
  public List<ExecuteRecordItem> getScenesByTimestamp(String userId, long timeStamp) {
    // Both bounds are strict. With timeStamp = 1000, a row stamped 1000 is left out and a row
    // stamped 1001 is returned. The rows come back in whatever order SQLite yields them, because
    // there is no ORDER BY.
    final String _sql = "SELECT * FROM Execute_Record_TABLE where userId = ? and timeStamp > ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // In SQL, `userId = NULL` is never true. So a null userId yields an empty list rather than the
    // rows whose userID is NULL. The same holds for every null string argument bound in the
    // queries below.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    // The false argument means the cursor is used as returned rather than copied first. It must
    // therefore be closed here, in the finally block, before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so the column order of `SELECT *` does not matter. A column
      // missing from the table throws instead of being read from the wrong index.
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
      final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
      final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
      final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfMLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "mLogType");
      final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTitle");
      final int _cursorIndexOfIsScene = CursorUtil.getColumnIndexOrThrow(_cursor, "IsScene");
      // The list is pre-sized to the row count. A query with no matching rows returns an empty
      // list, never null.
      final List<ExecuteRecordItem> _result = new ArrayList<ExecuteRecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExecuteRecordItem _item;
        _item = new ExecuteRecordItem();
        // userID is assigned directly as a field, while every other column goes through its
        // setter.
        _item.userID = _cursor.getString(_cursorIndexOfUserID);
        _item.setItemID(_cursor.getString(_cursorIndexOfItemID));
        _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
        // getInt and getLong return 0 for a NULL column, so a NULL in a numeric column becomes 0
        // on the item.
        _item.setDeviceMode(_cursor.getInt(_cursorIndexOfDeviceMode));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setParentID(_cursor.getString(_cursorIndexOfParentID));
        _item.setParentDevice(_cursor.getString(_cursorIndexOfParentDevice));
        _item.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
        _item.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
        _item.setParameter(_cursor.getString(_cursorIndexOfParameter));
        _item.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
        _item.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
        _item.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
        _item.setConditionRelation(_cursor.getString(_cursorIndexOfConditionRelation));
        // This is the reverse of the conversion used when binding. The column text goes back
        // through fromString to rebuild the list, so both converter methods must stay inverse to
        // each other.
        _item.setConditions(StringListConVerter.fromString(_cursor.getString(_cursorIndexOfConditions)));
        _item.setLogType(_cursor.getString(_cursorIndexOfMLogType));
        final boolean _tmpIsTitle;
        // Any non-zero value reads back as true. A NULL column also reads as 0 through getInt, and
        // therefore as false.
        _tmpIsTitle = _cursor.getInt(_cursorIndexOfIsTitle) != 0;
        _item.setIsTitle(_tmpIsTitle);
        final boolean _tmpIsScene;
        _tmpIsScene = _cursor.getInt(_cursorIndexOfIsScene) != 0;
        _item.setIsScene(_tmpIsScene);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. Release puts the query object
      // back into Room's shared pool, so it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExecuteRecordItem> getScenesActionByScene(String userId, String parentId) {
    // Rows are matched by both user and parentID and sorted newest first. A null parentId matches
    // nothing.
    final String _sql = "SELECT * FROM Execute_Record_TABLE where userId = ? and parentID = ? order by timeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
      final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
      final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
      final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfMLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "mLogType");
      final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTitle");
      final int _cursorIndexOfIsScene = CursorUtil.getColumnIndexOrThrow(_cursor, "IsScene");
      final List<ExecuteRecordItem> _result = new ArrayList<ExecuteRecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExecuteRecordItem _item;
        _item = new ExecuteRecordItem();
        _item.userID = _cursor.getString(_cursorIndexOfUserID);
        _item.setItemID(_cursor.getString(_cursorIndexOfItemID));
        _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
        _item.setDeviceMode(_cursor.getInt(_cursorIndexOfDeviceMode));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setParentID(_cursor.getString(_cursorIndexOfParentID));
        _item.setParentDevice(_cursor.getString(_cursorIndexOfParentDevice));
        _item.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
        _item.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
        _item.setParameter(_cursor.getString(_cursorIndexOfParameter));
        _item.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
        _item.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
        _item.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
        _item.setConditionRelation(_cursor.getString(_cursorIndexOfConditionRelation));
        _item.setConditions(StringListConVerter.fromString(_cursor.getString(_cursorIndexOfConditions)));
        _item.setLogType(_cursor.getString(_cursorIndexOfMLogType));
        final boolean _tmpIsTitle;
        _tmpIsTitle = _cursor.getInt(_cursorIndexOfIsTitle) != 0;
        _item.setIsTitle(_tmpIsTitle);
        final boolean _tmpIsScene;
        _tmpIsScene = _cursor.getInt(_cursorIndexOfIsScene) != 0;
        _item.setIsScene(_tmpIsScene);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExecuteRecordItem> getDeviceByTimestamp(String userId, long timeStamp) {
    // This is the only time query with an inclusive lower bound (`>=`). A row stamped exactly at
    // timeStamp is included. Rows are kept only if itemID contains "action" somewhere. SQLite's
    // default LIKE ignores ASCII case, so "ACTION" or "Action" also match. Results are sorted
    // newest first.
    final String _sql = "SELECT * FROM Execute_Record_TABLE where userId = ? and timeStamp >= ? and itemID like '%' || 'action' || '%' order by timeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
      final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
      final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
      final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfMLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "mLogType");
      final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTitle");
      final int _cursorIndexOfIsScene = CursorUtil.getColumnIndexOrThrow(_cursor, "IsScene");
      final List<ExecuteRecordItem> _result = new ArrayList<ExecuteRecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExecuteRecordItem _item;
        _item = new ExecuteRecordItem();
        _item.userID = _cursor.getString(_cursorIndexOfUserID);
        _item.setItemID(_cursor.getString(_cursorIndexOfItemID));
        _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
        _item.setDeviceMode(_cursor.getInt(_cursorIndexOfDeviceMode));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setParentID(_cursor.getString(_cursorIndexOfParentID));
        _item.setParentDevice(_cursor.getString(_cursorIndexOfParentDevice));
        _item.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
        _item.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
        _item.setParameter(_cursor.getString(_cursorIndexOfParameter));
        _item.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
        _item.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
        _item.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
        _item.setConditionRelation(_cursor.getString(_cursorIndexOfConditionRelation));
        _item.setConditions(StringListConVerter.fromString(_cursor.getString(_cursorIndexOfConditions)));
        _item.setLogType(_cursor.getString(_cursorIndexOfMLogType));
        final boolean _tmpIsTitle;
        _tmpIsTitle = _cursor.getInt(_cursorIndexOfIsTitle) != 0;
        _item.setIsTitle(_tmpIsTitle);
        final boolean _tmpIsScene;
        _tmpIsScene = _cursor.getInt(_cursorIndexOfIsScene) != 0;
        _item.setIsScene(_tmpIsScene);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExecuteRecordItem> getDeviceByIdAndTimestamp(String userId, long timeStamp,
      long timeEnd, String deviceId) {
    // This is an open window. With timeStamp = 1000 and timeEnd = 2000, rows stamped 1001 to 1999
    // match, and neither endpoint does. If timeEnd <= timeStamp + 1, the result is always empty.
    final String _sql = "SELECT * FROM Execute_Record_TABLE where userId = ? and timeStamp > ? and timeStamp < ? and deviceID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeEnd);
    _argIndex = 4;
    // A null deviceId binds NULL, so nothing matches and an empty list is returned.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
      final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
      final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
      final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfMLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "mLogType");
      final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTitle");
      final int _cursorIndexOfIsScene = CursorUtil.getColumnIndexOrThrow(_cursor, "IsScene");
      final List<ExecuteRecordItem> _result = new ArrayList<ExecuteRecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExecuteRecordItem _item;
        _item = new ExecuteRecordItem();
        _item.userID = _cursor.getString(_cursorIndexOfUserID);
        _item.setItemID(_cursor.getString(_cursorIndexOfItemID));
        _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
        _item.setDeviceMode(_cursor.getInt(_cursorIndexOfDeviceMode));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setParentID(_cursor.getString(_cursorIndexOfParentID));
        _item.setParentDevice(_cursor.getString(_cursorIndexOfParentDevice));
        _item.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
        _item.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
        _item.setParameter(_cursor.getString(_cursorIndexOfParameter));
        _item.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
        _item.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
        _item.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
        _item.setConditionRelation(_cursor.getString(_cursorIndexOfConditionRelation));
        _item.setConditions(StringListConVerter.fromString(_cursor.getString(_cursorIndexOfConditions)));
        _item.setLogType(_cursor.getString(_cursorIndexOfMLogType));
        final boolean _tmpIsTitle;
        _tmpIsTitle = _cursor.getInt(_cursorIndexOfIsTitle) != 0;
        _item.setIsTitle(_tmpIsTitle);
        final boolean _tmpIsScene;
        _tmpIsScene = _cursor.getInt(_cursorIndexOfIsScene) != 0;
        _item.setIsScene(_tmpIsScene);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExecuteRecordItem> getScenesByEndTimestamp(String userId, long timeStamp,
      long timeEnd) {
    // The window is open at both ends and the result is unsorted. For example, with timeStamp =
    // 1000 and timeEnd = 2000, only rows stamped 1001 to 1999 are returned.
    final String _sql = "SELECT * FROM Execute_Record_TABLE where userId = ? and timeStamp > ? and timeStamp < ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeEnd);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
      final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
      final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
      final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfMLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "mLogType");
      final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTitle");
      final int _cursorIndexOfIsScene = CursorUtil.getColumnIndexOrThrow(_cursor, "IsScene");
      final List<ExecuteRecordItem> _result = new ArrayList<ExecuteRecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExecuteRecordItem _item;
        _item = new ExecuteRecordItem();
        _item.userID = _cursor.getString(_cursorIndexOfUserID);
        _item.setItemID(_cursor.getString(_cursorIndexOfItemID));
        _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
        _item.setDeviceMode(_cursor.getInt(_cursorIndexOfDeviceMode));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setParentID(_cursor.getString(_cursorIndexOfParentID));
        _item.setParentDevice(_cursor.getString(_cursorIndexOfParentDevice));
        _item.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
        _item.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
        _item.setParameter(_cursor.getString(_cursorIndexOfParameter));
        _item.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
        _item.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
        _item.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
        _item.setConditionRelation(_cursor.getString(_cursorIndexOfConditionRelation));
        _item.setConditions(StringListConVerter.fromString(_cursor.getString(_cursorIndexOfConditions)));
        _item.setLogType(_cursor.getString(_cursorIndexOfMLogType));
        final boolean _tmpIsTitle;
        _tmpIsTitle = _cursor.getInt(_cursorIndexOfIsTitle) != 0;
        _item.setIsTitle(_tmpIsTitle);
        final boolean _tmpIsScene;
        _tmpIsScene = _cursor.getInt(_cursorIndexOfIsScene) != 0;
        _item.setIsScene(_tmpIsScene);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExecuteRecordItem> getDeviceByHubIdAndTimestamp(String userId, long timeStamp,
      long timeEnd) {
    // The SQL here is identical to getScenesByEndTimestamp. It filters only on user and the open
    // time window (timeStamp, timeEnd). No other column narrows the rows.
    final String _sql = "SELECT * FROM Execute_Record_TABLE where userId = ? and timeStamp > ? and timeStamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeEnd);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
      final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
      final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
      final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfMLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "mLogType");
      final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTitle");
      final int _cursorIndexOfIsScene = CursorUtil.getColumnIndexOrThrow(_cursor, "IsScene");
      final List<ExecuteRecordItem> _result = new ArrayList<ExecuteRecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExecuteRecordItem _item;
        _item = new ExecuteRecordItem();
        _item.userID = _cursor.getString(_cursorIndexOfUserID);
        _item.setItemID(_cursor.getString(_cursorIndexOfItemID));
        _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
        _item.setDeviceMode(_cursor.getInt(_cursorIndexOfDeviceMode));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setParentID(_cursor.getString(_cursorIndexOfParentID));
        _item.setParentDevice(_cursor.getString(_cursorIndexOfParentDevice));
        _item.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
        _item.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
        _item.setParameter(_cursor.getString(_cursorIndexOfParameter));
        _item.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
        _item.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
        _item.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
        _item.setConditionRelation(_cursor.getString(_cursorIndexOfConditionRelation));
        _item.setConditions(StringListConVerter.fromString(_cursor.getString(_cursorIndexOfConditions)));
        _item.setLogType(_cursor.getString(_cursorIndexOfMLogType));
        final boolean _tmpIsTitle;
        _tmpIsTitle = _cursor.getInt(_cursorIndexOfIsTitle) != 0;
        _item.setIsTitle(_tmpIsTitle);
        final boolean _tmpIsScene;
        _tmpIsScene = _cursor.getInt(_cursorIndexOfIsScene) != 0;
        _item.setIsScene(_tmpIsScene);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteExecuteRecord(String... userIds) {
    // The IN list gets exactly one placeholder per element. For example, with three ids the SQL
    // ends in `IN (?,?,?)`. The SQL is therefore built per call instead of being prepared once
    // like the other statements.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Execute_Record_TABLE WHERE userID IN (");
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled fresh on every call and is not returned to any pool afterwards.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in array order. A null id binds NULL, which matches no row.
    // Duplicate ids are harmless: they just repeat the same value in the IN list.
    for (String _item : userIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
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
