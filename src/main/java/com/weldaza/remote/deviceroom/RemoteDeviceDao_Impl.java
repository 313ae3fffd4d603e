package com.weldaza.remote.deviceroom;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.weldaza.remote.room.KeyMapConvert;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the `Remote_Device_TABLE` table, where `remoteID` is the row key for
 * delete and update. Each column name, bind index and cursor read here must match the entity's
 * columns. Renaming or adding a column means changing the insert and update SQL, both `bind`
 * methods, every full-row reader and `entityFromCursor` together.
 */
public class RemoteDeviceDao_Impl implements RemoteDeviceDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfRemoteDeviceItem;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRemoteDeviceItem;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRemoteDeviceItem;
    private final SharedSQLiteStatement __preparedStmtOfClearRemoteTable;
    public RemoteDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRemoteDeviceItem = new EntityInsertionAdapter<RemoteDeviceItem>(__db) {
            @Override
            public String createQuery() {
                // On a `remoteID` conflict, `OR REPLACE` deletes the old row and inserts the new
                // one, so an insert of an existing id overwrites every column rather than merging.
                // Every column gets a value here. A null field therefore writes NULL over whatever
                // was stored.
                return "INSERT OR REPLACE INTO `Remote_Device_TABLE`(`SERIAL`,`remoteID`,`BRAND_CN`,`BRAND_EN`,`MODEL`,`PINYIN`,`CODE`,`parentHubMac`,`userName`,`createTime`,`matchMethod`,`deviceType`,`deviceName`,`HXD_INDEX`,`AC_TYPE`,`CODE_TYPE`,`dbVersion`,`keyDetail`,`KEY_MAP`,`PRIORITY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RemoteDeviceItem value) {
                // Placeholders are 1-based and follow the column list in `createQuery` exactly: 20
                // columns, 20 `?`. Moving a column in the SQL without moving its bind shifts every
                // later value into the wrong column.
                stmt.bindLong(1, value.serial);
                // `bindString` is never handed a null; a null field is bound as SQL NULL instead.
                if (value.remoteID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.remoteID);
                }
                if (value.brandCn == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.brandCn);
                }
                if (value.brandEn == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.brandEn);
                }
                if (value.model == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.model);
                }
                if (value.pinyin == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.pinyin);
                }
                // `CODE` is the only BLOB column and is bound as raw bytes. The reader uses
                // `getBlob` to match.
                if (value.getCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindBlob(7, value.getCode());
                }
                if (value.getParentHubMac() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getParentHubMac());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserName());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreateTime());
                }
                // `matchMethod`, `deviceType` and `dbVersion` are bound as primitives with no null
                // branch, so they always store a number, never NULL.
                stmt.bindLong(11, value.getMatchMethod());
                stmt.bindLong(12, value.getDeviceType());
                if (value.getDeviceName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceName());
                }
                if (value.hxdIndex == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.hxdIndex);
                }
                if (value.acType == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.acType);
                }
                if (value.codeType == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.codeType);
                }
                stmt.bindLong(17, value.dbVersion);
                // `keyDetail` is stored as the string form produced by
                // `KeyDetailConvert.listToString`. The readers turn it back with `stringToList`,
                // so the two methods must stay inverse to each other. A null result is stored as
                // NULL.
                final String _tmp;
                _tmp = KeyDetailConvert.listToString(value.keyDetail);
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                // `keyMap` goes through `KeyMapConvert` in the same way. Its string form must
                // round-trip through `stringToList`.
                final String _tmp_1;
                _tmp_1 = KeyMapConvert.listToString(value.keyMap);
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }
                if (value.priority == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.priority);
                }
            }
        };
        this.__deletionAdapterOfRemoteDeviceItem = new EntityDeletionOrUpdateAdapter<RemoteDeviceItem>(__db) {
            @Override
            public String createQuery() {
                // Only the `remoteID` of each passed item is used. Its other fields may differ
                // from the stored row and the delete still happens. A null `remoteID` binds NULL,
                // and `= NULL` matches no row in SQL, so such an item deletes nothing.
                return "DELETE FROM `Remote_Device_TABLE` WHERE `remoteID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RemoteDeviceItem value) {
                // This is the single placeholder of the delete statement.
                if (value.remoteID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remoteID);
                }
            }
        };
        this.__updateAdapterOfRemoteDeviceItem = new EntityDeletionOrUpdateAdapter<RemoteDeviceItem>(__db) {
            @Override
            public String createQuery() {
                // `OR ABORT` makes a constraint failure abort the statement. Inside
                // `updateRemoteDevice`'s transaction, that exception skips
                // `setTransactionSuccessful`, so updates made earlier in the same call are rolled
                // back too. The SET list includes `remoteID` itself, and the WHERE uses the same
                // value, so the key is rewritten to itself. A row with a null `remoteID` matches
                // nothing and is not updated.
                return "UPDATE OR ABORT `Remote_Device_TABLE` SET `SERIAL` = ?,`remoteID` = ?,`BRAND_CN` = ?,`BRAND_EN` = ?,`MODEL` = ?,`PINYIN` = ?,`CODE` = ?,`parentHubMac` = ?,`userName` = ?,`createTime` = ?,`matchMethod` = ?,`deviceType` = ?,`deviceName` = ?,`HXD_INDEX` = ?,`AC_TYPE` = ?,`CODE_TYPE` = ?,`dbVersion` = ?,`keyDetail` = ?,`KEY_MAP` = ?,`PRIORITY` = ? WHERE `remoteID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RemoteDeviceItem value) {
                // Indices 1 to 20 fill the SET list in the same order as the insert. Index 21 is
                // the WHERE key.
                stmt.bindLong(1, value.serial);
                if (value.remoteID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.remoteID);
                }
                if (value.brandCn == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.brandCn);
                }
                if (value.brandEn == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.brandEn);
                }
                if (value.model == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.model);
                }
                if (value.pinyin == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.pinyin);
                }
                if (value.getCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindBlob(7, value.getCode());
                }
                if (value.getParentHubMac() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getParentHubMac());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserName());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreateTime());
                }
                stmt.bindLong(11, value.getMatchMethod());
                stmt.bindLong(12, value.getDeviceType());
                if (value.getDeviceName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceName());
                }
                if (value.hxdIndex == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.hxdIndex);
                }
                if (value.acType == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.acType);
                }
                if (value.codeType == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.codeType);
                }
                stmt.bindLong(17, value.dbVersion);
                final String _tmp;
                _tmp = KeyDetailConvert.listToString(value.keyDetail);
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = KeyMapConvert.listToString(value.keyMap);
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }
                if (value.priority == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.priority);
                }
                // WHERE placeholder 21 holds the key that selects the row to update. It is bound
                // from the same field as SET placeholder 2.
                if (value.remoteID == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.remoteID);
                }
            }
        };
        this.__preparedStmtOfClearRemoteTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This has no WHERE clause, so it removes every row in the table.
                final String _query = "DELETE FROM Remote_Device_TABLE";
                return _query;
            }
        };
    }

    @Override
    public void insertRemoteDevice(RemoteDeviceItem... objs) {
        // All items of one call are written in a single transaction. The transaction is committed
        // only when `setTransactionSuccessful` is reached, so an exception part way through rolls
        // back the earlier items of that call as well. `endTransaction` runs in `finally`, so the
        // transaction is always closed.
        __db.beginTransaction();
        try {
            // This also accepts an empty array, which writes nothing and commits an empty
            // transaction.
            __insertionAdapterOfRemoteDeviceItem.insert(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRemoteDevice(RemoteDeviceItem... objs) {
        __db.beginTransaction();
        try {
            // Each item is deleted by its `remoteID`. Ids that match no row are passed over
            // without error.
            __deletionAdapterOfRemoteDeviceItem.handleMultiple(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRemoteDevice(RemoteDeviceItem... objs) {
        __db.beginTransaction();
        try {
            // This runs one UPDATE per item, keyed on `remoteID`. Items with no matching row
            // change nothing and are not inserted.
            __updateAdapterOfRemoteDeviceItem.handleMultiple(objs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearRemoteTable() {
        // The shared statement is acquired before the transaction begins and released only after
        // it ends. Releasing it earlier would let another caller reuse the statement while this
        // one still holds it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRemoteTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release happens in `finally`, so a failed delete still returns the statement to
            // its owner.
            __preparedStmtOfClearRemoteTable.release(_stmt);
        }
    }

    @Override
    public List<RemoteDeviceItem> getItemsByNameAndRemoteType(int remoteType, String key) {
        // `deviceName = ?` with a null `key` binds NULL, and `= NULL` never matches in SQL, so a
        // null key returns an empty list, not the rows whose name is null.
        final String _sql = "SELECT * FROM Remote_Device_TABLE where deviceType = ? and deviceName = ?";
        // The 2 here is the placeholder count, and must equal the number of `?` in `_sql`.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // `remoteType` is an int, so it always binds as a number and needs no null check.
        _statement.bindLong(_argIndex, remoteType);
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // This query runs on the calling thread. The method returns a plain list, not a stream.
        final Cursor _cursor = __db.query(_statement);
        try {
            // `getColumnIndexOrThrow` fails at once if the table lacks a column, rather than
            // reading the wrong index. `SELECT *` must therefore return all 20 names.
            final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("SERIAL");
            final int _cursorIndexOfRemoteID = _cursor.getColumnIndexOrThrow("remoteID");
            final int _cursorIndexOfBrandCn = _cursor.getColumnIndexOrThrow("BRAND_CN");
            final int _cursorIndexOfBrandEn = _cursor.getColumnIndexOrThrow("BRAND_EN");
            final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("MODEL");
            final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("PINYIN");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("CODE");
            final int _cursorIndexOfParentHubMac = _cursor.getColumnIndexOrThrow("parentHubMac");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfMatchMethod = _cursor.getColumnIndexOrThrow("matchMethod");
            final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
            final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            final int _cursorIndexOfHxdIndex = _cursor.getColumnIndexOrThrow("HXD_INDEX");
            final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("AC_TYPE");
            final int _cursorIndexOfCodeType = _cursor.getColumnIndexOrThrow("CODE_TYPE");
            final int _cursorIndexOfDbVersion = _cursor.getColumnIndexOrThrow("dbVersion");
            final int _cursorIndexOfKeyDetail = _cursor.getColumnIndexOrThrow("keyDetail");
            final int _cursorIndexOfKeyMap = _cursor.getColumnIndexOrThrow("KEY_MAP");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
            // The list is pre-sized to the row count, and an empty result gives an empty list,
            // never null.
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RemoteDeviceItem _item;
                _item = new RemoteDeviceItem();
                final int _tmpSerial;
                // SQLite NULL in an int column reads as 0 through `getInt`. String and blob
                // columns keep NULL as null.
                _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
                _item.serial = _tmpSerial;
                final String _tmpRemoteID;
                _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
                _item.remoteID = _tmpRemoteID;
                final String _tmpBrandCn;
                _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
                _item.brandCn = _tmpBrandCn;
                final String _tmpBrandEn;
                _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
                _item.brandEn = _tmpBrandEn;
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                _item.model = _tmpModel;
                final String _tmpPinyin;
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                _item.pinyin = _tmpPinyin;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmp);
                final String _tmpParentHubMac;
                _tmpParentHubMac = _cursor.getString(_cursorIndexOfParentHubMac);
                _item.setParentHubMac(_tmpParentHubMac);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpMatchMethod;
                _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
                _item.setMatchMethod(_tmpMatchMethod);
                final int _tmpDeviceType;
                _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final String _tmpHxdIndex;
                _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
                _item.hxdIndex = _tmpHxdIndex;
                final String _tmpAcType;
                _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                _item.acType = _tmpAcType;
                final String _tmpCodeType;
                _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
                _item.codeType = _tmpCodeType;
                final int _tmpDbVersion;
                _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
                _item.dbVersion = _tmpDbVersion;
                final String _tmpKeyDetail;
                _tmpKeyDetail = _cursor.getString(_cursorIndexOfKeyDetail);
                // The stored text is converted back to a list here. What a NULL column turns into
                // depends on `KeyDetailConvert.stringToList`.
                _item.keyDetail = KeyDetailConvert.stringToList(_tmpKeyDetail);
                final String _tmpKeyMap;
                _tmpKeyMap = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmpKeyMap);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, and both happen in
            // `finally`, so a failure while mapping does not leak either one.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public RemoteDeviceItem getSingleItemByID(String remoteID) {
        // `remoteID = ?` with a null argument matches no row, so a null id always yields null.
        final String _sql = "SELECT * FROM Remote_Device_TABLE where remoteID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (remoteID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteID);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("SERIAL");
            final int _cursorIndexOfRemoteID = _cursor.getColumnIndexOrThrow("remoteID");
            final int _cursorIndexOfBrandCn = _cursor.getColumnIndexOrThrow("BRAND_CN");
            final int _cursorIndexOfBrandEn = _cursor.getColumnIndexOrThrow("BRAND_EN");
            final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("MODEL");
            final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("PINYIN");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("CODE");
            final int _cursorIndexOfParentHubMac = _cursor.getColumnIndexOrThrow("parentHubMac");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfMatchMethod = _cursor.getColumnIndexOrThrow("matchMethod");
            final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
            final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            final int _cursorIndexOfHxdIndex = _cursor.getColumnIndexOrThrow("HXD_INDEX");
            final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("AC_TYPE");
            final int _cursorIndexOfCodeType = _cursor.getColumnIndexOrThrow("CODE_TYPE");
            final int _cursorIndexOfDbVersion = _cursor.getColumnIndexOrThrow("dbVersion");
            final int _cursorIndexOfKeyDetail = _cursor.getColumnIndexOrThrow("keyDetail");
            final int _cursorIndexOfKeyMap = _cursor.getColumnIndexOrThrow("KEY_MAP");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
            final RemoteDeviceItem _result;
            // Only the first row is read. If several rows share a `remoteID`, the rest are
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new RemoteDeviceItem();
                final int _tmpSerial;
                _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
                _result.serial = _tmpSerial;
                final String _tmpRemoteID;
                _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
                _result.remoteID = _tmpRemoteID;
                final String _tmpBrandCn;
                _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
                _result.brandCn = _tmpBrandCn;
                final String _tmpBrandEn;
                _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
                _result.brandEn = _tmpBrandEn;
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                _result.model = _tmpModel;
                final String _tmpPinyin;
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                _result.pinyin = _tmpPinyin;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfCode);
                _result.setCode(_tmp);
                final String _tmpParentHubMac;
                _tmpParentHubMac = _cursor.getString(_cursorIndexOfParentHubMac);
                _result.setParentHubMac(_tmpParentHubMac);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _result.setUserName(_tmpUserName);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpMatchMethod;
                _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
                _result.setMatchMethod(_tmpMatchMethod);
                final int _tmpDeviceType;
                _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _result.setDeviceName(_tmpDeviceName);
                final String _tmpHxdIndex;
                _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
                _result.hxdIndex = _tmpHxdIndex;
                final String _tmpAcType;
                _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                _result.acType = _tmpAcType;
                final String _tmpCodeType;
                _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
                _result.codeType = _tmpCodeType;
                final int _tmpDbVersion;
                _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
                _result.dbVersion = _tmpDbVersion;
                final String _tmpKeyDetail;
                _tmpKeyDetail = _cursor.getString(_cursorIndexOfKeyDetail);
                _result.keyDetail = KeyDetailConvert.stringToList(_tmpKeyDetail);
                final String _tmpKeyMap;
                _tmpKeyMap = _cursor.getString(_cursorIndexOfKeyMap);
                _result.keyMap = KeyMapConvert.stringToList(_tmpKeyMap);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _result.priority = _tmpPriority;
            } else {
                // No match is signalled by null, not by an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RemoteDeviceItem> getItemsByHubMac(String hubMac) {
        // A null `hubMac` matches nothing. Rows whose `parentHubMac` is NULL are not returned by
        // this method.
        final String _sql = "SELECT * FROM Remote_Device_TABLE where parentHubMac = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (hubMac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hubMac);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("SERIAL");
            final int _cursorIndexOfRemoteID = _cursor.getColumnIndexOrThrow("remoteID");
            final int _cursorIndexOfBrandCn = _cursor.getColumnIndexOrThrow("BRAND_CN");
            final int _cursorIndexOfBrandEn = _cursor.getColumnIndexOrThrow("BRAND_EN");
            final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("MODEL");
            final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("PINYIN");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("CODE");
            final int _cursorIndexOfParentHubMac = _cursor.getColumnIndexOrThrow("parentHubMac");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfMatchMethod = _cursor.getColumnIndexOrThrow("matchMethod");
            final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
            final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            final int _cursorIndexOfHxdIndex = _cursor.getColumnIndexOrThrow("HXD_INDEX");
            final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("AC_TYPE");
            final int _cursorIndexOfCodeType = _cursor.getColumnIndexOrThrow("CODE_TYPE");
            final int _cursorIndexOfDbVersion = _cursor.getColumnIndexOrThrow("dbVersion");
            final int _cursorIndexOfKeyDetail = _cursor.getColumnIndexOrThrow("keyDetail");
            final int _cursorIndexOfKeyMap = _cursor.getColumnIndexOrThrow("KEY_MAP");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RemoteDeviceItem _item;
                _item = new RemoteDeviceItem();
                final int _tmpSerial;
                _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
                _item.serial = _tmpSerial;
                final String _tmpRemoteID;
                _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
                _item.remoteID = _tmpRemoteID;
                final String _tmpBrandCn;
                _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
                _item.brandCn = _tmpBrandCn;
                final String _tmpBrandEn;
                _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
                _item.brandEn = _tmpBrandEn;
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                _item.model = _tmpModel;
                final String _tmpPinyin;
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                _item.pinyin = _tmpPinyin;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmp);
                final String _tmpParentHubMac;
                _tmpParentHubMac = _cursor.getString(_cursorIndexOfParentHubMac);
                _item.setParentHubMac(_tmpParentHubMac);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpMatchMethod;
                _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
                _item.setMatchMethod(_tmpMatchMethod);
                final int _tmpDeviceType;
                _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final String _tmpHxdIndex;
                _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
                _item.hxdIndex = _tmpHxdIndex;
                final String _tmpAcType;
                _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                _item.acType = _tmpAcType;
                final String _tmpCodeType;
                _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
                _item.codeType = _tmpCodeType;
                final int _tmpDbVersion;
                _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
                _item.dbVersion = _tmpDbVersion;
                final String _tmpKeyDetail;
                _tmpKeyDetail = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmpKeyDetail);
                final String _tmpKeyMap;
                _tmpKeyMap = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmpKeyMap);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RemoteDeviceItem> loadAllRemoteDeviceDesc() {
        // Despite the method name, `order by` has no `DESC` here, so rows come back in ascending
        // `createTime` order. `createTime` is a text column, so the ordering is by string
        // comparison, not by time value. For example, "9" sorts after "10". NULL times sort first
        // in SQLite.
        final String _sql = "SELECT * FROM Remote_Device_TABLE order by createTime ";
        // The 0 is the placeholder count, since this query takes no arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("SERIAL");
            final int _cursorIndexOfRemoteID = _cursor.getColumnIndexOrThrow("remoteID");
            final int _cursorIndexOfBrandCn = _cursor.getColumnIndexOrThrow("BRAND_CN");
            final int _cursorIndexOfBrandEn = _cursor.getColumnIndexOrThrow("BRAND_EN");
            final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("MODEL");
            final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("PINYIN");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("CODE");
            final int _cursorIndexOfParentHubMac = _cursor.getColumnIndexOrThrow("parentHubMac");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfMatchMethod = _cursor.getColumnIndexOrThrow("matchMethod");
            final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
            final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            final int _cursorIndexOfHxdIndex = _cursor.getColumnIndexOrThrow("HXD_INDEX");
            final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("AC_TYPE");
            final int _cursorIndexOfCodeType = _cursor.getColumnIndexOrThrow("CODE_TYPE");
            final int _cursorIndexOfDbVersion = _cursor.getColumnIndexOrThrow("dbVersion");
            final int _cursorIndexOfKeyDetail = _cursor.getColumnIndexOrThrow("keyDetail");
            final int _cursorIndexOfKeyMap = _cursor.getColumnIndexOrThrow("KEY_MAP");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RemoteDeviceItem _item;
                _item = new RemoteDeviceItem();
                final int _tmpSerial;
                _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
                _item.serial = _tmpSerial;
                final String _tmpRemoteID;
                _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
                _item.remoteID = _tmpRemoteID;
                final String _tmpBrandCn;
                _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
                _item.brandCn = _tmpBrandCn;
                final String _tmpBrandEn;
                _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
                _item.brandEn = _tmpBrandEn;
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                _item.model = _tmpModel;
                final String _tmpPinyin;
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                _item.pinyin = _tmpPinyin;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmp);
                final String _tmpParentHubMac;
                _tmpParentHubMac = _cursor.getString(_cursorIndexOfParentHubMac);
                _item.setParentHubMac(_tmpParentHubMac);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpMatchMethod;
                _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
                _item.setMatchMethod(_tmpMatchMethod);
                final int _tmpDeviceType;
                _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final String _tmpHxdIndex;
                _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
                _item.hxdIndex = _tmpHxdIndex;
                final String _tmpAcType;
                _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                _item.acType = _tmpAcType;
                final String _tmpCodeType;
                _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
                _item.codeType = _tmpCodeType;
                final int _tmpDbVersion;
                _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
                _item.dbVersion = _tmpDbVersion;
                final String _tmpKeyDetail;
                _tmpKeyDetail = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmpKeyDetail);
                final String _tmpKeyMap;
                _tmpKeyMap = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmpKeyMap);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RemoteDeviceItem> loadAllRemoteDevice() {
        // No ORDER BY is given, so the row order is whatever SQLite returns and must not be relied
        // upon.
        final String _sql = "SELECT * FROM Remote_Device_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("SERIAL");
            final int _cursorIndexOfRemoteID = _cursor.getColumnIndexOrThrow("remoteID");
            final int _cursorIndexOfBrandCn = _cursor.getColumnIndexOrThrow("BRAND_CN");
            final int _cursorIndexOfBrandEn = _cursor.getColumnIndexOrThrow("BRAND_EN");
            final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("MODEL");
            final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("PINYIN");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("CODE");
            final int _cursorIndexOfParentHubMac = _cursor.getColumnIndexOrThrow("parentHubMac");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfMatchMethod = _cursor.getColumnIndexOrThrow("matchMethod");
            final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
            final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
            final int _cursorIndexOfHxdIndex = _cursor.getColumnIndexOrThrow("HXD_INDEX");
            final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("AC_TYPE");
            final int _cursorIndexOfCodeType = _cursor.getColumnIndexOrThrow("CODE_TYPE");
            final int _cursorIndexOfDbVersion = _cursor.getColumnIndexOrThrow("dbVersion");
            final int _cursorIndexOfKeyDetail = _cursor.getColumnIndexOrThrow("keyDetail");
            final int _cursorIndexOfKeyMap = _cursor.getColumnIndexOrThrow("KEY_MAP");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RemoteDeviceItem _item;
                _item = new RemoteDeviceItem();
                final int _tmpSerial;
                _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
                _item.serial = _tmpSerial;
                final String _tmpRemoteID;
                _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
                _item.remoteID = _tmpRemoteID;
                final String _tmpBrandCn;
                _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
                _item.brandCn = _tmpBrandCn;
                final String _tmpBrandEn;
                _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
                _item.brandEn = _tmpBrandEn;
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                _item.model = _tmpModel;
                final String _tmpPinyin;
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                _item.pinyin = _tmpPinyin;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmp);
                final String _tmpParentHubMac;
                _tmpParentHubMac = _cursor.getString(_cursorIndexOfParentHubMac);
                _item.setParentHubMac(_tmpParentHubMac);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpMatchMethod;
                _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
                _item.setMatchMethod(_tmpMatchMethod);
                final int _tmpDeviceType;
                _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final String _tmpHxdIndex;
                _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
                _item.hxdIndex = _tmpHxdIndex;
                final String _tmpAcType;
                _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                _item.acType = _tmpAcType;
                final String _tmpCodeType;
                _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
                _item.codeType = _tmpCodeType;
                final int _tmpDbVersion;
                _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
                _item.dbVersion = _tmpDbVersion;
                final String _tmpKeyDetail;
                _tmpKeyDetail = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmpKeyDetail);
                final String _tmpKeyMap;
                _tmpKeyMap = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmpKeyMap);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RemoteDeviceItem> rawQuery(SupportSQLiteQuery sql) {
        // The caller supplies the whole query and its bindings, and the cursor is built from it
        // directly. Its columns are matched by name in `entityFromCursor`, so any SELECT over this
        // table's column names works, including one that returns only some of them.
        final Cursor _cursor = __db.query(sql);
        try {
            // Only the cursor is closed here. The query object belongs to the caller, and this
            // method does not release it.
            final List<RemoteDeviceItem> _data = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RemoteDeviceItem _item = entityFromCursor(_cursor);
                _data.add(_item);
            }
            return _data;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Flowable<List<RemoteDeviceItem>> rawRxQuery(final SupportSQLiteQuery sql) {
        // The Flowable re-runs the query whenever Room reports a change to `Remote_Device_TABLE`.
        // Changes to other tables named inside a raw join do not trigger it, because only this
        // table is observed.
        return RxRoom.createFlowable(__db, new String[]{"Remote_Device_TABLE"}, new Callable<List<RemoteDeviceItem>>() {
            @Override
            public List<RemoteDeviceItem> call() throws Exception {
                // Each emission runs the same `sql` object again. That object must stay valid and
                // keep its bindings for as long as the Flowable is subscribed.
                final Cursor _cursor = __db.query(sql);
                try {
                    final List<RemoteDeviceItem> _data = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RemoteDeviceItem _item = entityFromCursor(_cursor);
                        _data.add(_item);
                    }
                    return _data;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    // Columns that a raw query does not return are left at their defaults.
    private RemoteDeviceItem entityFromCursor(Cursor _cursor) {
      // A new item is built for every row, so items returned from earlier rows are not shared or
      // overwritten.
      final RemoteDeviceItem _res = new RemoteDeviceItem();
      // `getColumnIndex` returns -1 for a column the query did not select, instead of throwing.
      // This is what lets a projection with only some columns be mapped.
      final int _cursorIndexOfSerial = _cursor.getColumnIndex("SERIAL");
      final int _cursorIndexOfRemoteID = _cursor.getColumnIndex("remoteID");
      final int _cursorIndexOfBrandCn = _cursor.getColumnIndex("BRAND_CN");
      final int _cursorIndexOfBrandEn = _cursor.getColumnIndex("BRAND_EN");
      final int _cursorIndexOfModel = _cursor.getColumnIndex("MODEL");
      final int _cursorIndexOfPinyin = _cursor.getColumnIndex("PINYIN");
      final int _cursorIndexOfCode = _cursor.getColumnIndex("CODE");
      final int _cursorIndexOfParentHubMac = _cursor.getColumnIndex("parentHubMac");
      final int _cursorIndexOfUserName = _cursor.getColumnIndex("userName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndex("createTime");
      final int _cursorIndexOfMatchMethod = _cursor.getColumnIndex("matchMethod");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndex("deviceType");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndex("deviceName");
      final int _cursorIndexOfHxdIndex = _cursor.getColumnIndex("HXD_INDEX");
      final int _cursorIndexOfAcType = _cursor.getColumnIndex("AC_TYPE");
      final int _cursorIndexOfCodeType = _cursor.getColumnIndex("CODE_TYPE");
      final int _cursorIndexOfDbVersion = _cursor.getColumnIndex("dbVersion");
      final int _cursorIndexOfKeyDetail = _cursor.getColumnIndex("keyDetail");
      final int _cursorIndexOfKeyMap = _cursor.getColumnIndex("KEY_MAP");
      final int _cursorIndexOfPriority = _cursor.getColumnIndex("PRIORITY");

        // Every field is assigned only when its column is present. For a missing column, `_res`
        // keeps whatever value `RemoteDeviceItem`'s constructor gave it.
        if (_cursorIndexOfSerial != -1) {
          final int _tmpSerial;
          _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _res.serial = _tmpSerial;
        }

        if (_cursorIndexOfRemoteID != -1) {
          final String _tmpRemoteID;
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        _res.remoteID = _tmpRemoteID;
        }

        if (_cursorIndexOfBrandCn != -1) {
          final String _tmpBrandCn;
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        _res.brandCn = _tmpBrandCn;
        }

        if (_cursorIndexOfBrandEn != -1) {
          final String _tmpBrandEn;
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        _res.brandEn = _tmpBrandEn;
        }

        if (_cursorIndexOfModel != -1) {
          final String _tmpModel;
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _res.model = _tmpModel;
        }

        if (_cursorIndexOfPinyin != -1) {
          final String _tmpPinyin;
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        _res.pinyin = _tmpPinyin;
        }

        if (_cursorIndexOfCode != -1) {
          final byte[] _tmpCode;
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        _res.setCode( _tmpCode);
        }

        if (_cursorIndexOfParentHubMac != -1) {
          final String _tmpParentHubMac;
          _tmpParentHubMac = _cursor.getString(_cursorIndexOfParentHubMac);
        _res.setParentHubMac(_tmpParentHubMac);
        }

        if (_cursorIndexOfUserName != -1) {
          final String _tmpUserName;
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _res.setUserName(_tmpUserName);
        }

        if (_cursorIndexOfCreateTime != -1) {
          final String _tmpCreateTime;
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _res.setCreateTime(_tmpCreateTime);
        }

        if (_cursorIndexOfMatchMethod != -1) {
          final int _tmpMatchMethod;
          _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _res.setMatchMethod(_tmpMatchMethod);
        }

        if (_cursorIndexOfDeviceType != -1) {
          final int _tmpDeviceType;
          _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _res.setDeviceType(_tmpDeviceType);
        }

        if (_cursorIndexOfDeviceName != -1) {
          final String _tmpDeviceName;
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _res.setDeviceName(_tmpDeviceName);
        }

        if (_cursorIndexOfHxdIndex != -1) {
          final String _tmpHxdIndex;
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        _res.hxdIndex = _tmpHxdIndex;
        }

        if (_cursorIndexOfAcType != -1) {
          final String _tmpAcType;
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        _res.acType = _tmpAcType;
        }

        if (_cursorIndexOfCodeType != -1) {
          final String _tmpCodeType;
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        _res.codeType = _tmpCodeType;
        }

        if (_cursorIndexOfDbVersion != -1) {
          final int _tmpDbVersion;
          _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _res.dbVersion = _tmpDbVersion;
        }

        // The converter runs only when the column is present. A query without `keyDetail` never
        // calls `KeyDetailConvert`.
        if (_cursorIndexOfKeyDetail != -1) {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
        _res.keyDetail = KeyDetailConvert.stringToList(_tmp);
        }

        if (_cursorIndexOfKeyMap != -1) {
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
        _res.keyMap = KeyMapConvert.stringToList(_tmp_1);
        }

        if (_cursorIndexOfPriority != -1) {
          final String _tmpPriority;
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        _res.priority = _tmpPriority;
        }
        return _res;
    }
}
