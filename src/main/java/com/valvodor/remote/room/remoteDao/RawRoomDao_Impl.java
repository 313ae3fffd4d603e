package com.valvodor.remote.room.remoteDao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.KeyMapConvert;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RawRoomDao_Impl implements RawRoomDao {
  private final RoomDatabase __db;

  public RawRoomDao_Impl(RoomDatabase db) {
    this.__db = db;
  }

  /**
   * Returns 0 when no 'DB' row exists, so 0 means the version is unknown.
   */
  @Override
  public int getDbVersion() {
    final String _sql = "SELECT VERSION FROM DB_INFO_TABLE where TITLE = 'DB'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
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
  public List<BasicRemoteItem> rawQuery(SupportSQLiteQuery sql) {
    // Columns are looked up by name, so a query that selects only some columns still maps; the
    // missing ones keep their defaults.
    final Cursor _cursor = DBUtil.query(__db, sql, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(_cursor, "SERIAL");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndex(_cursor, "BRAND_CN");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndex(_cursor, "BRAND_EN");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndex(_cursor, "MODEL");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndex(_cursor, "PINYIN");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "CODE");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndex(_cursor, "HXD_INDEX");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndex(_cursor, "AC_TYPE");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndex(_cursor, "CODE_TYPE");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndex(_cursor, "KEY_MAP");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "PRIORITY");
      final List<BasicRemoteItem> _result = new ArrayList<BasicRemoteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasicRemoteItem _item;
        _item = new BasicRemoteItem();
        // ID and SERIAL are nullable Integers, so SQL NULL stays null instead of becoming 0.
        if (_cursorIndexOfId != -1) {
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _cursor.getInt(_cursorIndexOfId);
          }
        }
        if (_cursorIndexOfSerial != -1) {
          if (_cursor.isNull(_cursorIndexOfSerial)) {
            _item.serial = null;
          } else {
            _item.serial = _cursor.getInt(_cursorIndexOfSerial);
          }
        }
        if (_cursorIndexOfBrandCn != -1) {
          _item.brandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        if (_cursorIndexOfBrandEn != -1) {
          _item.brandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        if (_cursorIndexOfModel != -1) {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursorIndexOfPinyin != -1) {
          _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        if (_cursorIndexOfCode != -1) {
          _item.setCode(_cursor.getBlob(_cursorIndexOfCode));
        }
        if (_cursorIndexOfHxdIndex != -1) {
          _item.hxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        if (_cursorIndexOfAcType != -1) {
          _item.acType = _cursor.getString(_cursorIndexOfAcType);
        }
        if (_cursorIndexOfCodeType != -1) {
          _item.codeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        if (_cursorIndexOfKeyMap != -1) {
          // KEY_MAP is stored as text and turned back into a list by KeyMapConvert.
          _item.keyMap = KeyMapConvert.stringToList(_cursor.getString(_cursorIndexOfKeyMap));
        }
        if (_cursorIndexOfPriority != -1) {
          _item.priority = _cursor.getString(_cursorIndexOfPriority);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<BasicRemoteItem>> rawRxQuery(SupportSQLiteQuery sql) {
    // Only TV_TABLE changes trigger a new emission, even when the query reads another table.
    final String _tableName = "TV_TABLE";
    return RxRoom.createFlowable(__db, new String[]{_tableName}, new Callable<List<BasicRemoteItem>>() {
      @Override
      public List<BasicRemoteItem> call() throws Exception {
        // Runs again on every re-emission, so each one reflects the current table contents.
        final Cursor _cursor = DBUtil.query(__db, sql, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(_cursor, "SERIAL");
          final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndex(_cursor, "BRAND_CN");
          final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndex(_cursor, "BRAND_EN");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndex(_cursor, "MODEL");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndex(_cursor, "PINYIN");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "CODE");
          final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndex(_cursor, "HXD_INDEX");
          final int _cursorIndexOfAcType = CursorUtil.getColumnIndex(_cursor, "AC_TYPE");
          final int _cursorIndexOfCodeType = CursorUtil.getColumnIndex(_cursor, "CODE_TYPE");
          final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndex(_cursor, "KEY_MAP");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "PRIORITY");
          final List<BasicRemoteItem> _result = new ArrayList<BasicRemoteItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BasicRemoteItem _item;
            _item = new BasicRemoteItem();
            if (_cursorIndexOfId != -1) {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _item.id = null;
              } else {
                _item.id = _cursor.getInt(_cursorIndexOfId);
              }
            }
            if (_cursorIndexOfSerial != -1) {
              if (_cursor.isNull(_cursorIndexOfSerial)) {
                _item.serial = null;
              } else {
                _item.serial = _cursor.getInt(_cursorIndexOfSerial);
              }
            }
            if (_cursorIndexOfBrandCn != -1) {
              _item.brandCn = _cursor.getString(_cursorIndexOfBrandCn);
            }
            if (_cursorIndexOfBrandEn != -1) {
              _item.brandEn = _cursor.getString(_cursorIndexOfBrandEn);
            }
            if (_cursorIndexOfModel != -1) {
              _item.model = _cursor.getString(_cursorIndexOfModel);
            }
            if (_cursorIndexOfPinyin != -1) {
              _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            if (_cursorIndexOfCode != -1) {
              _item.setCode(_cursor.getBlob(_cursorIndexOfCode));
            }
            if (_cursorIndexOfHxdIndex != -1) {
              _item.hxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
            }
            if (_cursorIndexOfAcType != -1) {
              _item.acType = _cursor.getString(_cursorIndexOfAcType);
            }
            if (_cursorIndexOfCodeType != -1) {
              _item.codeType = _cursor.getString(_cursorIndexOfCodeType);
            }
            if (_cursorIndexOfKeyMap != -1) {
              _item.keyMap = KeyMapConvert.stringToList(_cursor.getString(_cursorIndexOfKeyMap));
            }
            if (_cursorIndexOfPriority != -1) {
              _item.priority = _cursor.getString(_cursorIndexOfPriority);
            }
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
  public List<String> getBranch(SupportSQLiteQuery sql) {
    final Cursor _cursor = DBUtil.query(__db, sql, false);
    try {
      // Only the first column of each row is read, so the query should select the value it wants
      // first.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
