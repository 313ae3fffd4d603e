package com.weldaza.remote.room.dao;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.weldaza.remote.room.BasicRemoteItem;
import com.weldaza.remote.room.KeyMapConvert;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO that maps arbitrary SELECT results onto BasicRemoteItem by column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class RawRoomDao_Impl implements RawRoomDao {
    private final RoomDatabase __db;

    public RawRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public int getDbVersion() {
        final String _sql = "SELECT VERSION FROM DB_INFO_TABLE where TITLE = 'DB'";
        // The statement has no bind arguments and is released in the finally block so it can go
        // back to Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // No matching row gives version 0 instead of an exception.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Cursor closes before the statement is released, on success and on failure alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<BasicRemoteItem> rawQuery(SupportSQLiteQuery query) {
        final Cursor _cursor = __db.query(query);
        try {
            // getColumnIndex returns -1 for columns missing from the result, and every field below
            // is guarded by that check.
            final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
            final int _cursorIndexOfSerial = _cursor.getColumnIndex("SERIAL");
            final int _cursorIndexOfBrandCn = _cursor.getColumnIndex("BRAND_CN");
            final int _cursorIndexOfBrandEn = _cursor.getColumnIndex("BRAND_EN");
            final int _cursorIndexOfModel = _cursor.getColumnIndex("MODEL");
            final int _cursorIndexOfPinyin = _cursor.getColumnIndex("PINYIN");
            final int _cursorIndexOfCode = _cursor.getColumnIndex("CODE");
            final int _cursorIndexOfHxdIndex = _cursor.getColumnIndex("HXD_INDEX");
            final int _cursorIndexOfAcType = _cursor.getColumnIndex("AC_TYPE");
            final int _cursorIndexOfCodeType = _cursor.getColumnIndex("CODE_TYPE");
            final int _cursorIndexOfKeyMap = _cursor.getColumnIndex("KEY_MAP");
            final int _cursorIndexOfPriority = _cursor.getColumnIndex("PRIORITY");
            // Cursor count is used only as the starting capacity of the list; an empty result
            // gives an empty list, never null.
            final List<BasicRemoteItem> _result = new ArrayList<BasicRemoteItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BasicRemoteItem _item;
                _item = new BasicRemoteItem();

                if (_cursorIndexOfId != -1) {
                    // ID and SERIAL are checked for SQL NULL first because getInt would read NULL
                    // as 0.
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
                    // CODE is read as a blob and stored through setCode, not by assigning a field.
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
                    // KEY_MAP is stored as a string and turned into a list by KeyMapConvert.
                    _item.keyMap = KeyMapConvert.stringToList(_cursor.getString(_cursorIndexOfKeyMap));
                }

                if (_cursorIndexOfPriority != -1) {
                    _item.priority = _cursor.getString(_cursorIndexOfPriority);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even if mapping a row throws.
            _cursor.close();
        }
    }


    @Override
    public Flowable<List<BasicRemoteItem>> rawRxQuery(final SupportSQLiteQuery query) {
        // Mapping repeats rawQuery's logic and must be kept in step with it whenever columns
        // change.
        return RxRoom.createFlowable(__db, new String[]{"TV_TABLE"}, new Callable<List<BasicRemoteItem>>() {
            @Override
            public List<BasicRemoteItem> call() throws Exception {
                final Cursor _cursor = __db.query(query);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndex("ID");
                    final int _cursorIndexOfSerial = _cursor.getColumnIndex("SERIAL");
                    final int _cursorIndexOfBrandCn = _cursor.getColumnIndex("BRAND_CN");
                    final int _cursorIndexOfBrandEn = _cursor.getColumnIndex("BRAND_EN");
                    final int _cursorIndexOfModel = _cursor.getColumnIndex("MODEL");
                    final int _cursorIndexOfPinyin = _cursor.getColumnIndex("PINYIN");
                    final int _cursorIndexOfCode = _cursor.getColumnIndex("CODE");
                    final int _cursorIndexOfHxdIndex = _cursor.getColumnIndex("HXD_INDEX");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndex("AC_TYPE");
                    final int _cursorIndexOfCodeType = _cursor.getColumnIndex("CODE_TYPE");
                    final int _cursorIndexOfKeyMap = _cursor.getColumnIndex("KEY_MAP");
                    final int _cursorIndexOfPriority = _cursor.getColumnIndex("PRIORITY");
                    final List<BasicRemoteItem> _result = new ArrayList<BasicRemoteItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
    public List<String> getBranch(SupportSQLiteQuery query) {
        final Cursor _cursor = __db.query(query);
        try {
            // One string per row, taken from column 0; an empty result gives an empty list.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // getString on a NULL column yields null, so the list may contain null entries.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
