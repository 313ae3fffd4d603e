package com.valvodor.remote.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyNameDao_Impl implements KeyNameDao {
  private final RoomDatabase __db;

  public KeyNameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<KeyNameItem> loadKeyNameByDeviceType(int keyType) {
    // Must match the @Query text on the interface so the bound parameter lines up.
    final String _sql = "SELECT * FROM KeyMap_TABLE where KEY_TYPE = ?";
    // Pooled statement; released in finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite binds all integers as long; parameter indexes start at 1.
    _statement.bindLong(_argIndex, keyType);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Strict lookup: a missing column throws here instead of yielding default values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_NAME");
      final int _cursorIndexOfKeyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TAG");
      final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TYPE");
      final int _cursorIndexOfKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_INDEX");
      final List<KeyNameItem> _result = new ArrayList<KeyNameItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyNameItem _item;
        _item = new KeyNameItem();
        final Integer _tmpId;
        // ID may be null, so it is read as Integer; the int columns below become 0 on null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpKeyName;
        _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
        _item.setKeyName(_tmpKeyName);
        final String _tmpKeyTag;
        _tmpKeyTag = _cursor.getString(_cursorIndexOfKeyTag);
        _item.setKeyTag(_tmpKeyTag);
        final int _tmpKeyType;
        _tmpKeyType = _cursor.getInt(_cursorIndexOfKeyType);
        _item.setKeyType(_tmpKeyType);
        final int _tmpKeyIndex;
        _tmpKeyIndex = _cursor.getInt(_cursorIndexOfKeyIndex);
        _item.setKeyIndex(_tmpKeyIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KeyNameItem> rawQuery(SupportSQLiteQuery query) {
    final Cursor _cursor = DBUtil.query(__db, query, false);
    try {
      final List<KeyNameItem> _result = new ArrayList<KeyNameItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyNameItem _item;
        _item = __entityCursorConverter_comValvodorRemoteRoomKeyNameItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<KeyNameItem>> rawRxQuery(SupportSQLiteQuery query) {
    // Watches KeyMap_TABLE only; changes to other tables queried in the raw SQL do not trigger
    // re-emission.
    return RxRoom.createFlowable(__db, new String[]{"KeyMap_TABLE"}, new Callable<List<KeyNameItem>>() {
      @Override
      public List<KeyNameItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
          final List<KeyNameItem> _result = new ArrayList<KeyNameItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KeyNameItem _item;
            _item = __entityCursorConverter_comValvodorRemoteRoomKeyNameItem(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Lenient mapper for raw queries: columns the query did not select are skipped and keep their
  // defaults.
  private KeyNameItem __entityCursorConverter_comValvodorRemoteRoomKeyNameItem(
      final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("ID");
    final int _cursorIndexOfKeyName = cursor.getColumnIndex("KEY_NAME");
    final int _cursorIndexOfKeyTag = cursor.getColumnIndex("KEY_TAG");
    final int _cursorIndexOfKeyType = cursor.getColumnIndex("KEY_TYPE");
    final int _cursorIndexOfKeyIndex = cursor.getColumnIndex("KEY_INDEX");
    final KeyNameItem _entity;
    _entity = new KeyNameItem();
    // getColumnIndex returns -1 for an absent column.
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfKeyName != -1) {
      final String _tmpKeyName;
      _tmpKeyName = cursor.getString(_cursorIndexOfKeyName);
      _entity.setKeyName(_tmpKeyName);
    }
    if (_cursorIndexOfKeyTag != -1) {
      final String _tmpKeyTag;
      _tmpKeyTag = cursor.getString(_cursorIndexOfKeyTag);
      _entity.setKeyTag(_tmpKeyTag);
    }
    if (_cursorIndexOfKeyType != -1) {
      final int _tmpKeyType;
      _tmpKeyType = cursor.getInt(_cursorIndexOfKeyType);
      _entity.setKeyType(_tmpKeyType);
    }
    if (_cursorIndexOfKeyIndex != -1) {
      final int _tmpKeyIndex;
      _tmpKeyIndex = cursor.getInt(_cursorIndexOfKeyIndex);
      _entity.setKeyIndex(_tmpKeyIndex);
    }
    return _entity;
  }
}
