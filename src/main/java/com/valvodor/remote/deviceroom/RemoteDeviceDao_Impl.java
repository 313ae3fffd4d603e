package com.valvodor.remote.deviceroom;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvodor.remote.room.KeyMapConvert;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for Remote_Device_TABLE. Every statement names columns by their stored
 * names, so a renamed column must change here, in the bind order and in every cursor read
 * together.
 */
@SuppressWarnings("unchecked")
public final class RemoteDeviceDao_Impl implements RemoteDeviceDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RemoteDeviceItem> insertionAdapterOfRemoteDeviceItem;

    private final EntityDeletionOrUpdateAdapter<RemoteDeviceItem> deletionAdapterOfRemoteDeviceItem;

    private final EntityDeletionOrUpdateAdapter<RemoteDeviceItem> updateAdapterOfRemoteDeviceItem;

    private final SharedSQLiteStatement preparedStmtOfClearRemoteTable;

    private final SharedSQLiteStatement preparedStmtOfUpdateRemoteroupRoomInfo;

    public RemoteDeviceDao_Impl(@NonNull final RoomDatabase db) {
        this.__db = db;
        this.insertionAdapterOfRemoteDeviceItem = new EntityInsertionAdapter<RemoteDeviceItem>(db) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE means a row that conflicts on a unique or primary key is
                // deleted and this one written in its place, so every column takes the value from
                // this item, not only the changed ones.
                return "INSERT OR REPLACE INTO `Remote_Device_TABLE`(`SERIAL`,`remoteID`,`BRAND_CN`,`BRAND_EN`,`MODEL`,`PINYIN`,`CODE`,`parentHubMac`,`userName`,`createTime`,`matchMethod`,`deviceType`,`deviceName`,`sn`,`HXD_INDEX`,`AC_TYPE`,`CODE_TYPE`,`dbVersion`,`keyDetail`,`KEY_MAP`,`PRIORITY`,`remoteLastStatus`,`unLearnKeyEnable`,`remoteGroupID`,`remoteRoomID`,`groupName`,`roomName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes follow the column list in the query above, from 1 to 27. Adding,
            // removing or moving a column means renumbering every bind after it.
            @Override
            public void bind(SupportSQLiteStatement stmt, RemoteDeviceItem value) {
                // serial, matchMethod, deviceType and dbVersion are primitives, so they are always
                // bound as numbers and never as NULL.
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
                // CODE is the only column stored as a blob. The byte array from getCode() is bound
                // as it is.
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
                if (value.getSn() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSn());
                }
                if (value.hxdIndex == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.hxdIndex);
                }
                if (value.acType == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.acType);
                }
                if (value.codeType == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.codeType);
                }
                stmt.bindLong(18, value.dbVersion);
                // keyDetail is stored as a single text value built by KeyDetailConvert. Reads turn
                // it back with stringToList, so both directions must use the same converter.
                final String _tmp = KeyDetailConvert.listToString(value.keyDetail);
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
                // KEY_MAP goes through KeyMapConvert the same way. A null result from the
                // converter is stored as NULL.
                final String _tmp_1 = KeyMapConvert.listToString(value.keyMap);
                if (_tmp_1 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_1);
                }
                if (value.priority == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.priority);
                }
                if (value.remoteLastStatus == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.remoteLastStatus);
                }
                // The boolean is stored as 1 or 0. Reads treat any nonzero value as true.
                final int _tmp_2 = value.unLearnKeyEnable ? 1 : 0;
                stmt.bindLong(23, _tmp_2);
                if (value.remoteGroupID == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.remoteGroupID);
                }
                if (value.remoteRoomID == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.remoteRoomID);
                }
                if (value.groupName == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.groupName);
                }
                if (value.roomName == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.roomName);
                }
            }
        };
        // Deletes match on remoteID only. The other fields of the item are ignored.
        this.deletionAdapterOfRemoteDeviceItem = new EntityDeletionOrUpdateAdapter<RemoteDeviceItem>(db) {
            @Override
            @NonNull
            public String createQuery() {
                // A null remoteID binds NULL, and "= NULL" matches no row, so such an item deletes
                // nothing.
                return "DELETE FROM `Remote_Device_TABLE` WHERE `remoteID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RemoteDeviceItem value) {
                if (value.remoteID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.remoteID);
                }
            }
        };
        // Updates find the row by remoteID and rewrite all 27 columns from the item.
        this.updateAdapterOfRemoteDeviceItem = new EntityDeletionOrUpdateAdapter<RemoteDeviceItem>(db) {
            @Override
            @NonNull
            public String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint conflict, which leaves the
                // surrounding transaction to roll back. The WHERE placeholder is the 28th binding.
                return "UPDATE OR ABORT `Remote_Device_TABLE` SET `SERIAL` = ?,`remoteID` = ?,`BRAND_CN` = ?,`BRAND_EN` = ?,`MODEL` = ?,`PINYIN` = ?,`CODE` = ?,`parentHubMac` = ?,`userName` = ?,`createTime` = ?,`matchMethod` = ?,`deviceType` = ?,`deviceName` = ?,`sn` = ?,`HXD_INDEX` = ?,`AC_TYPE` = ?,`CODE_TYPE` = ?,`dbVersion` = ?,`keyDetail` = ?,`KEY_MAP` = ?,`PRIORITY` = ?,`remoteLastStatus` = ?,`unLearnKeyEnable` = ?,`remoteGroupID` = ?,`remoteRoomID` = ?,`groupName` = ?,`roomName` = ? WHERE `remoteID` = ?";
            }

            // Bindings 1 to 27 match the SET list in order. The extra binding 28 feeds the WHERE
            // clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, RemoteDeviceItem value) {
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
                if (value.getSn() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSn());
                }
                if (value.hxdIndex == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.hxdIndex);
                }
                if (value.acType == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.acType);
                }
                if (value.codeType == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.codeType);
                }
                stmt.bindLong(18, value.dbVersion);
                final String _tmp = KeyDetailConvert.listToString(value.keyDetail);
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
                final String _tmp_1 = KeyMapConvert.listToString(value.keyMap);
                if (_tmp_1 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_1);
                }
                if (value.priority == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.priority);
                }
                if (value.remoteLastStatus == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.remoteLastStatus);
                }
                final int _tmp_2 = value.unLearnKeyEnable ? 1 : 0;
                stmt.bindLong(23, _tmp_2);
                if (value.remoteGroupID == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.remoteGroupID);
                }
                if (value.remoteRoomID == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.remoteRoomID);
                }
                if (value.groupName == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.groupName);
                }
                if (value.roomName == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.roomName);
                }
                // The WHERE value comes from the same remoteID as the SET value. An update
                // therefore cannot move a row to a new remoteID; it only rewrites the row that
                // already has that id.
                if (value.remoteID == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.remoteID);
                }
            }
        };
        // This is a shared statement, compiled once and reused. Callers must acquire it and
        // release it again, as clearRemoteTable does.
        this.preparedStmtOfClearRemoteTable = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                // With no WHERE clause, this removes every row of every user.
                final String _query = "DELETE FROM Remote_Device_TABLE";
                return _query;
            }
        };
        // This shared statement writes only the group and room fields plus fixed values for the
        // other listed columns.
        this.preparedStmtOfUpdateRemoteroupRoomInfo = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                // This is an insert or replace, not an UPDATE. Only remoteID and the four group
                // and room values come from the caller. SERIAL, matchMethod and deviceType are set
                // to 0, dbVersion to 16, sn to 'no_sn' and unLearnKeyEnable to 1. Columns that are
                // not listed, such as CODE, userName, parentHubMac and KEY_MAP, take their column
                // default. If a row with the same key exists, it is deleted first, so the earlier
                // values of those columns are lost.
                final String _query = "INSERT OR REPLACE INTO Remote_Device_TABLE(remoteID, remoteGroupID, remoteRoomID,groupName,roomName,SERIAL,matchMethod,deviceType,dbVersion,sn,unLearnKeyEnable) VALUES(?,?, ?,?,?,0,0,0,16,'no_sn',1)";
                return _query;
            }
        };
    }

    /**
     * All items are inserted in one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back the whole batch.
     */
    @Override
    public void insertRemoteDevice(final RemoteDeviceItem... items) {
        // Every write method uses this same pattern: begin, run, mark successful, and end in a
        // finally block. Without the finally block, an exception would leave the transaction open
        // on this connection.
        __db.beginTransaction();
        try {
            insertionAdapterOfRemoteDeviceItem.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes each item by its remoteID inside one transaction, so either all of the deletes apply
     * or none do.
     */
    @Override
    public void deleteRemoteDevice(final RemoteDeviceItem... removeItems) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per item. Items whose remoteID matches no row
            // are skipped without error.
            deletionAdapterOfRemoteDeviceItem.handleMultiple(removeItems);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites each item's row by remoteID in one transaction. An item with no matching row
     * changes nothing. A constraint conflict aborts and rolls back the batch.
     */
    @Override
    public void updateRemoteDevice(final RemoteDeviceItem... datas) {
        __db.beginTransaction();
        try {
            updateAdapterOfRemoteDeviceItem.handleMultiple(datas);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the table inside a transaction.
     */
    @Override
    public void clearRemoteTable() {
        // The statement is acquired before the transaction starts and released in the finally
        // block after endTransaction. Releasing it lets the shared statement be reused by the next
        // call.
        final SupportSQLiteStatement _stmt = preparedStmtOfClearRemoteTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            preparedStmtOfClearRemoteTable.release(_stmt);
        }
    }

    /**
     * Writes a row with this remoteId and the given group and room data. See the query above: this
     * replaces the whole row, it does not patch it.
     */
    @Override
    public void updateRemoteroupRoomInfo(final String remoteId, final String groupId,
            final String roomId, final String groupName, final String roomName) {
        // Bind positions 1 to 5 follow the five placeholders in the VALUES list. The remaining
        // values in that list are literals.
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateRemoteroupRoomInfo.acquire();
        __db.beginTransaction();
        try {
            // A null remoteId is bound as NULL.
            if (remoteId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, remoteId);
            }
            if (groupId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, groupId);
            }
            if (roomId == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, roomId);
            }
            if (groupName == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, groupName);
            }
            if (roomName == null) {
                _stmt.bindNull(5);
            } else {
                _stmt.bindString(5, roomName);
            }
            // executeInsert is used because the statement is an INSERT, even though the method
            // name says update.
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, whether or not the insert succeeded.
            preparedStmtOfUpdateRemoteroupRoomInfo.release(_stmt);
        }
    }

    /**
     * Returns all rows whose deviceType and deviceName both equal the arguments. The list is
     * empty, not null, when nothing matches.
     */
    @Override
    public List<RemoteDeviceItem> getItemsByNameAndRemoteType(final int deviceType,
            final String deviceName) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where deviceType = ? and deviceName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceType);
        _argIndex = 2;
        // A null deviceName binds NULL. "deviceName = NULL" is never true, so a null name always
        // returns an empty list.
        if (deviceName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceName);
        }
        // This is a synchronous query on the calling thread, so it blocks until the whole result
        // has been read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // getColumnIndexOrThrow throws if the column is absent from the result. That can only
            // happen if the table schema and these names drift apart.
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
            final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
            final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
            final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
            final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
            final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
            final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
            final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
            final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
            final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            // getCount is used only to pre-size the list. The loop still adds exactly one item per
            // row.
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RemoteDeviceItem _item;
                _item = new RemoteDeviceItem();
                final int _tmpSerial;
                _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
                _item.serial = _tmpSerial;
                final String _tmpRemoteID;
                // Text columns that hold NULL come back as null strings.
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
                final byte[] _tmpCode;
                // getBlob returns null for a NULL CODE value, and setCode receives that null.
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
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
                // getInt on a NULL numeric column yields 0, so a NULL stored there cannot be told
                // apart from 0 after reading.
                _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
                _item.setMatchMethod(_tmpMatchMethod);
                final int _tmpDeviceType;
                _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                _item.setSn(_tmpSn);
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
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                final String _tmpRemoteLastStatus;
                _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                _item.remoteLastStatus = _tmpRemoteLastStatus;
                final boolean _tmpUnLearnKeyEnable;
                final int _tmp_2;
                // Read back as an int: 0 becomes false and any other value becomes true.
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                _tmpUnLearnKeyEnable = _tmp_2 != 0;
                _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                final String _tmpRemoteGroupID;
                _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                _item.remoteGroupID = _tmpRemoteGroupID;
                final String _tmpRemoteRoomID;
                _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                _item.remoteRoomID = _tmpRemoteRoomID;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.groupName = _tmpGroupName;
                final String _tmpRoomName;
                _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                _item.roomName = _tmpRoomName;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and the pooled query released second, both in the finally
            // block, so they are freed even if a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This observable list re-runs the query whenever Remote_Device_TABLE changes and emits the
     * new list each time.
     */
    @Override
    public Flowable<List<RemoteDeviceItem>> getItems(final String userName) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where userName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userName matches no rows, so the stream emits empty lists.
        if (userName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userName);
        }
        // The table name array decides which writes trigger a new query. A query that read other
        // tables would need them listed here.
        return RxRoom.createFlowable(__db, new String[]{"Remote_Device_TABLE"}, new Callable<List<RemoteDeviceItem>>() {
            @Override
            @NonNull
            public List<RemoteDeviceItem> call() throws Exception {
                // Each emission opens and closes its own cursor. The bound statement is kept
                // between runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
                    final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
                    final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
                    final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
                    final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
                    final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
                    final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
                    final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
                    final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
                    final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
                    final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
                    final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
                    final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
                    final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
                    final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
                    final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
                    final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        final byte[] _tmpCode;
                        _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                        _item.setCode(_tmpCode);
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
                        final String _tmpSn;
                        _tmpSn = _cursor.getString(_cursorIndexOfSn);
                        _item.setSn(_tmpSn);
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
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                        _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                        _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                        final String _tmpPriority;
                        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                        _item.priority = _tmpPriority;
                        final String _tmpRemoteLastStatus;
                        _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                        _item.remoteLastStatus = _tmpRemoteLastStatus;
                        final boolean _tmpUnLearnKeyEnable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                        _tmpUnLearnKeyEnable = _tmp_2 != 0;
                        _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                        final String _tmpRemoteGroupID;
                        _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                        _item.remoteGroupID = _tmpRemoteGroupID;
                        final String _tmpRemoteRoomID;
                        _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                        _item.remoteRoomID = _tmpRemoteRoomID;
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        _item.groupName = _tmpGroupName;
                        final String _tmpRoomName;
                        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                        _item.roomName = _tmpRoomName;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must survive so that later
                    // re-queries can reuse it.
                    _cursor.close();
                }
            }

            // The bound query is returned to Room's pool only when this callable is garbage
            // collected, because the Flowable may run it many times.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same query as getItems, but it runs once and blocks the calling thread instead of returning
     * a stream.
     */
    @Override
    public List<RemoteDeviceItem> getItemsSingleThread(final String userName) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where userName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userName);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
            final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
            final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
            final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
            final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
            final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
            final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
            final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
            final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
            final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final byte[] _tmpCode;
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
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
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                _item.setSn(_tmpSn);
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
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                final String _tmpRemoteLastStatus;
                _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                _item.remoteLastStatus = _tmpRemoteLastStatus;
                final boolean _tmpUnLearnKeyEnable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                _tmpUnLearnKeyEnable = _tmp_2 != 0;
                _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                final String _tmpRemoteGroupID;
                _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                _item.remoteGroupID = _tmpRemoteGroupID;
                final String _tmpRemoteRoomID;
                _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                _item.remoteRoomID = _tmpRemoteRoomID;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.groupName = _tmpGroupName;
                final String _tmpRoomName;
                _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                _item.roomName = _tmpRoomName;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row with this remoteID, or null if there is none.
     */
    @Override
    public RemoteDeviceItem getSingleItemByID(final String remoteId) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where remoteID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null remoteId matches nothing, so the result is null.
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
            final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
            final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
            final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
            final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
            final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
            final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
            final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
            final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
            final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final RemoteDeviceItem _result;
            // Only the first row is read. If several rows share a remoteID, the one returned is
            // whichever SQLite yields first.
            if (_cursor.moveToFirst()) {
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
                final byte[] _tmpCode;
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                _result.setCode(_tmpCode);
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
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                _result.setSn(_tmpSn);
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
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                _result.keyDetail = KeyDetailConvert.stringToList(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                _result.keyMap = KeyMapConvert.stringToList(_tmp_1);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _result.priority = _tmpPriority;
                final String _tmpRemoteLastStatus;
                _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                _result.remoteLastStatus = _tmpRemoteLastStatus;
                final boolean _tmpUnLearnKeyEnable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                _tmpUnLearnKeyEnable = _tmp_2 != 0;
                _result.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                final String _tmpRemoteGroupID;
                _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                _result.remoteGroupID = _tmpRemoteGroupID;
                final String _tmpRemoteRoomID;
                _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                _result.remoteRoomID = _tmpRemoteRoomID;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.groupName = _tmpGroupName;
                final String _tmpRoomName;
                _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                _result.roomName = _tmpRoomName;
            } else {
                // No row found: null, not an empty item.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows whose parentHubMac equals hubMac. A null hubMac returns an empty list.
     */
    @Override
    public List<RemoteDeviceItem> getItemsByHubMac(final String hubMac) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where parentHubMac = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (hubMac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hubMac);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
            final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
            final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
            final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
            final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
            final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
            final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
            final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
            final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
            final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final byte[] _tmpCode;
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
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
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                _item.setSn(_tmpSn);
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
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                final String _tmpRemoteLastStatus;
                _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                _item.remoteLastStatus = _tmpRemoteLastStatus;
                final boolean _tmpUnLearnKeyEnable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                _tmpUnLearnKeyEnable = _tmp_2 != 0;
                _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                final String _tmpRemoteGroupID;
                _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                _item.remoteGroupID = _tmpRemoteGroupID;
                final String _tmpRemoteRoomID;
                _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                _item.remoteRoomID = _tmpRemoteRoomID;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.groupName = _tmpGroupName;
                final String _tmpRoomName;
                _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                _item.roomName = _tmpRoomName;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Both parentHubMac and userName must match. A null in either argument returns an empty list.
     */
    @Override
    public List<RemoteDeviceItem> getItemsByHubMacUser(final String hubMac, final String userName) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where parentHubMac = ? and userName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (hubMac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hubMac);
        }
        _argIndex = 2;
        if (userName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userName);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
            final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
            final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
            final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
            final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
            final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
            final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
            final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
            final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
            final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final byte[] _tmpCode;
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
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
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                _item.setSn(_tmpSn);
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
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                final String _tmpRemoteLastStatus;
                _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                _item.remoteLastStatus = _tmpRemoteLastStatus;
                final boolean _tmpUnLearnKeyEnable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                _tmpUnLearnKeyEnable = _tmp_2 != 0;
                _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                final String _tmpRemoteGroupID;
                _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                _item.remoteGroupID = _tmpRemoteGroupID;
                final String _tmpRemoteRoomID;
                _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                _item.remoteRoomID = _tmpRemoteRoomID;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.groupName = _tmpGroupName;
                final String _tmpRoomName;
                _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                _item.roomName = _tmpRoomName;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Despite the Desc in its name, the query has no DESC keyword, so rows come in ascending
     * order. createTime is read as a string, so the order is text order, not numeric or date order
     * unless the stored format sorts that way.
     */
    @Override
    public List<RemoteDeviceItem> loadAllRemoteDeviceDesc() {
        // With no placeholders, the statement is acquired with 0 arguments.
        final String _sql = "SELECT * FROM Remote_Device_TABLE order by createTime ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
            final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
            final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
            final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
            final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
            final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
            final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
            final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
            final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
            final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final byte[] _tmpCode;
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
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
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                _item.setSn(_tmpSn);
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
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                final String _tmpRemoteLastStatus;
                _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                _item.remoteLastStatus = _tmpRemoteLastStatus;
                final boolean _tmpUnLearnKeyEnable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                _tmpUnLearnKeyEnable = _tmp_2 != 0;
                _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                final String _tmpRemoteGroupID;
                _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                _item.remoteGroupID = _tmpRemoteGroupID;
                final String _tmpRemoteRoomID;
                _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                _item.remoteRoomID = _tmpRemoteRoomID;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.groupName = _tmpGroupName;
                final String _tmpRoomName;
                _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                _item.roomName = _tmpRoomName;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Every row of every user, in no defined order.
     */
    @Override
    public List<RemoteDeviceItem> loadAllRemoteDevice() {
        final String _sql = "SELECT * FROM Remote_Device_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
            final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
            final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
            final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
            final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
            final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
            final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
            final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
            final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
            final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final byte[] _tmpCode;
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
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
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                _item.setSn(_tmpSn);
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
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                final String _tmpRemoteLastStatus;
                _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                _item.remoteLastStatus = _tmpRemoteLastStatus;
                final boolean _tmpUnLearnKeyEnable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                _tmpUnLearnKeyEnable = _tmp_2 != 0;
                _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                final String _tmpRemoteGroupID;
                _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                _item.remoteGroupID = _tmpRemoteGroupID;
                final String _tmpRemoteRoomID;
                _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                _item.remoteRoomID = _tmpRemoteRoomID;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.groupName = _tmpGroupName;
                final String _tmpRoomName;
                _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                _item.roomName = _tmpRoomName;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observable list of rows with the given deviceType. It re-emits on any change to the table,
     * even changes to rows of other types.
     */
    @Override
    public Flowable<List<RemoteDeviceItem>> loadRemoteDeviceByDeviceType(final int deviceType) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where deviceType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // deviceType is a primitive int, so it is always bound and never NULL.
        _statement.bindLong(_argIndex, deviceType);
        return RxRoom.createFlowable(__db, new String[]{"Remote_Device_TABLE"}, new Callable<List<RemoteDeviceItem>>() {
            @Override
            @NonNull
            public List<RemoteDeviceItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
                    final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
                    final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
                    final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
                    final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
                    final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
                    final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
                    final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
                    final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
                    final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
                    final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
                    final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
                    final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
                    final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
                    final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
                    final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
                    final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        final byte[] _tmpCode;
                        _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                        _item.setCode(_tmpCode);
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
                        final String _tmpSn;
                        _tmpSn = _cursor.getString(_cursorIndexOfSn);
                        _item.setSn(_tmpSn);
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
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                        _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                        _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                        final String _tmpPriority;
                        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                        _item.priority = _tmpPriority;
                        final String _tmpRemoteLastStatus;
                        _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                        _item.remoteLastStatus = _tmpRemoteLastStatus;
                        final boolean _tmpUnLearnKeyEnable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                        _tmpUnLearnKeyEnable = _tmp_2 != 0;
                        _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                        final String _tmpRemoteGroupID;
                        _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                        _item.remoteGroupID = _tmpRemoteGroupID;
                        final String _tmpRemoteRoomID;
                        _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                        _item.remoteRoomID = _tmpRemoteRoomID;
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        _item.groupName = _tmpGroupName;
                        final String _tmpRoomName;
                        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                        _item.roomName = _tmpRoomName;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in getItems, the pooled statement is released only once the callable is
            // collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Synchronous lookup by deviceType and parentHubMac. A null parentMac returns an empty list.
     */
    @Override
    public List<RemoteDeviceItem> loadRemoteDeviceByDeviceTypeAndParentMac(final int deviceType,
            final String parentMac) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where deviceType = ? and parentHubMac = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceType);
        _argIndex = 2;
        if (parentMac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentMac);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
            final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
            final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
            final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
            final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
            final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
            final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
            final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
            final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
            final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final byte[] _tmpCode;
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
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
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                _item.setSn(_tmpSn);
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
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
                final String _tmpPriority;
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                _item.priority = _tmpPriority;
                final String _tmpRemoteLastStatus;
                _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                _item.remoteLastStatus = _tmpRemoteLastStatus;
                final boolean _tmpUnLearnKeyEnable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                _tmpUnLearnKeyEnable = _tmp_2 != 0;
                _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                final String _tmpRemoteGroupID;
                _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                _item.remoteGroupID = _tmpRemoteGroupID;
                final String _tmpRemoteRoomID;
                _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                _item.remoteRoomID = _tmpRemoteRoomID;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.groupName = _tmpGroupName;
                final String _tmpRoomName;
                _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                _item.roomName = _tmpRoomName;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observable single row by remoteID. It emits again on every change to the table.
     */
    @Override
    public Flowable<RemoteDeviceItem> getSingleItemObservedByID(final String remoteId) {
        final String _sql = "SELECT * FROM Remote_Device_TABLE where remoteID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        // When no row matches, call() returns null. RxRoom's Flowable skips null results instead
        // of emitting them, so subscribers see nothing until a matching row appears.
        return RxRoom.createFlowable(__db, new String[]{"Remote_Device_TABLE"}, new Callable<RemoteDeviceItem>() {
            @Override
            @Nullable
            public RemoteDeviceItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "SERIAL");
                    final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
                    final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_CN");
                    final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND_EN");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
                    final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "PINYIN");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
                    final int _cursorIndexOfParentHubMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentHubMac");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
                    final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "HXD_INDEX");
                    final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "AC_TYPE");
                    final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE_TYPE");
                    final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
                    final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
                    final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_MAP");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
                    final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
                    final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
                    final int _cursorIndexOfRemoteGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteGroupID");
                    final int _cursorIndexOfRemoteRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteRoomID");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
                    final RemoteDeviceItem _result;
                    // Only the first matching row is mapped. Any other rows with the same remoteID
                    // are ignored.
                    if (_cursor.moveToFirst()) {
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
                        final byte[] _tmpCode;
                        _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
                        _result.setCode(_tmpCode);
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
                        final String _tmpSn;
                        _tmpSn = _cursor.getString(_cursorIndexOfSn);
                        _result.setSn(_tmpSn);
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
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfKeyDetail);
                        _result.keyDetail = KeyDetailConvert.stringToList(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfKeyMap);
                        _result.keyMap = KeyMapConvert.stringToList(_tmp_1);
                        final String _tmpPriority;
                        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                        _result.priority = _tmpPriority;
                        final String _tmpRemoteLastStatus;
                        _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
                        _result.remoteLastStatus = _tmpRemoteLastStatus;
                        final boolean _tmpUnLearnKeyEnable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
                        _tmpUnLearnKeyEnable = _tmp_2 != 0;
                        _result.unLearnKeyEnable = _tmpUnLearnKeyEnable;
                        final String _tmpRemoteGroupID;
                        _tmpRemoteGroupID = _cursor.getString(_cursorIndexOfRemoteGroupID);
                        _result.remoteGroupID = _tmpRemoteGroupID;
                        final String _tmpRemoteRoomID;
                        _tmpRemoteRoomID = _cursor.getString(_cursorIndexOfRemoteRoomID);
                        _result.remoteRoomID = _tmpRemoteRoomID;
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        _result.groupName = _tmpGroupName;
                        final String _tmpRoomName;
                        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
                        _result.roomName = _tmpRoomName;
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

    /**
     * Deletes every row whose remoteID is in removeIds, using one statement for the whole list.
     */
    @Override
    public void deleteRemoteDevice(final String... removeIds) {
        // The SQL is built with one "?" per id. For example, three ids give "IN (?,?,?)". The ids
        // themselves are bound, never written into the SQL text.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Remote_Device_TABLE WHERE remoteID IN (");
        // An empty array gives "IN ()", which SQLite treats as matching nothing, so no rows are
        // deleted. A null array throws here before any SQL runs.
        final int _inputSize = removeIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on every call because its placeholder count depends on
        // the input size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Bind indexes start at 1 and follow the array order. A null entry binds NULL, which
        // matches no row.
        for (String _item : removeIds) {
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

    /**
     * Runs a caller-built query and maps each row with the tolerant converter below. Columns
     * missing from the result are skipped instead of throwing.
     */
    @Override
    public List<RemoteDeviceItem> rawQuery(SupportSQLiteQuery rawQuery) {
        // The caller owns rawQuery. Only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, rawQuery, false);
        final List<RemoteDeviceItem> _result;
        try {
            _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comValvodorRemoteDeviceroomRemoteDeviceItem(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }

    /**
     * Observable version of rawQuery. It watches only Remote_Device_TABLE, so changes to other
     * tables the query may read do not trigger a new emission.
     */
    @Override
    public Flowable<List<RemoteDeviceItem>> rawRxQuery(SupportSQLiteQuery _internalQuery) {
        return RxRoom.createFlowable(__db, new String[]{"Remote_Device_TABLE"}, new Callable<List<RemoteDeviceItem>>() {
            @Override
            @NonNull
            public List<RemoteDeviceItem> call() throws Exception {
                // The same query object is run again on each table change.
                final Cursor _cursor = DBUtil.query(__db, _internalQuery, false);
                try {
                    final List<RemoteDeviceItem> _result = new ArrayList<RemoteDeviceItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter_comValvodorRemoteDeviceroomRemoteDeviceItem(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Maps one cursor row to an item. It tolerates result sets with any subset of the columns, as
     * raw queries may select only some of them.
     */
    private RemoteDeviceItem __entityCursorConverter_comValvodorRemoteDeviceroomRemoteDeviceItem(
            @NonNull final Cursor cursor) {
        // getColumnIndex returns -1 for an absent column instead of throwing. Each field below is
        // set only when its index is not -1, so absent columns keep the item's defaults.
        final int _cursorIndexOfSerial = cursor.getColumnIndex("SERIAL");
        final int _cursorIndexOfRemoteID = cursor.getColumnIndex("remoteID");
        final int _cursorIndexOfBrandCn = cursor.getColumnIndex("BRAND_CN");
        final int _cursorIndexOfBrandEn = cursor.getColumnIndex("BRAND_EN");
        final int _cursorIndexOfModel = cursor.getColumnIndex("MODEL");
        final int _cursorIndexOfPinyin = cursor.getColumnIndex("PINYIN");
        final int _cursorIndexOfCode = cursor.getColumnIndex("CODE");
        final int _cursorIndexOfParentHubMac = cursor.getColumnIndex("parentHubMac");
        final int _cursorIndexOfUserName = cursor.getColumnIndex("userName");
        final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
        final int _cursorIndexOfMatchMethod = cursor.getColumnIndex("matchMethod");
        final int _cursorIndexOfDeviceType = cursor.getColumnIndex("deviceType");
        final int _cursorIndexOfDeviceName = cursor.getColumnIndex("deviceName");
        final int _cursorIndexOfSn = cursor.getColumnIndex("sn");
        final int _cursorIndexOfHxdIndex = cursor.getColumnIndex("HXD_INDEX");
        final int _cursorIndexOfAcType = cursor.getColumnIndex("AC_TYPE");
        final int _cursorIndexOfCodeType = cursor.getColumnIndex("CODE_TYPE");
        final int _cursorIndexOfDbVersion = cursor.getColumnIndex("dbVersion");
        final int _cursorIndexOfKeyDetail = cursor.getColumnIndex("keyDetail");
        final int _cursorIndexOfKeyMap = cursor.getColumnIndex("KEY_MAP");
        final int _cursorIndexOfPriority = cursor.getColumnIndex("PRIORITY");
        final int _cursorIndexOfRemoteLastStatus = cursor.getColumnIndex("remoteLastStatus");
        final int _cursorIndexOfUnLearnKeyEnable = cursor.getColumnIndex("unLearnKeyEnable");
        final int _cursorIndexOfRemoteGroupID = cursor.getColumnIndex("remoteGroupID");
        final int _cursorIndexOfRemoteRoomID = cursor.getColumnIndex("remoteRoomID");
        final int _cursorIndexOfGroupName = cursor.getColumnIndex("groupName");
        final int _cursorIndexOfRoomName = cursor.getColumnIndex("roomName");
        final RemoteDeviceItem _item;
        _item = new RemoteDeviceItem();
        final int _tmpSerial;
        if (_cursorIndexOfSerial != -1) {
            _tmpSerial = cursor.getInt(_cursorIndexOfSerial);
            _item.serial = _tmpSerial;
        }
        final String _tmpRemoteID;
        if (_cursorIndexOfRemoteID != -1) {
            _tmpRemoteID = cursor.getString(_cursorIndexOfRemoteID);
            _item.remoteID = _tmpRemoteID;
        }
        final String _tmpBrandCn;
        if (_cursorIndexOfBrandCn != -1) {
            _tmpBrandCn = cursor.getString(_cursorIndexOfBrandCn);
            _item.brandCn = _tmpBrandCn;
        }
        final String _tmpBrandEn;
        if (_cursorIndexOfBrandEn != -1) {
            _tmpBrandEn = cursor.getString(_cursorIndexOfBrandEn);
            _item.brandEn = _tmpBrandEn;
        }
        final String _tmpModel;
        if (_cursorIndexOfModel != -1) {
            _tmpModel = cursor.getString(_cursorIndexOfModel);
            _item.model = _tmpModel;
        }
        final String _tmpPinyin;
        if (_cursorIndexOfPinyin != -1) {
            _tmpPinyin = cursor.getString(_cursorIndexOfPinyin);
            _item.pinyin = _tmpPinyin;
        }
        final byte[] _tmpCode;
        if (_cursorIndexOfCode != -1) {
            _tmpCode = cursor.getBlob(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
        }
        final String _tmpParentHubMac;
        if (_cursorIndexOfParentHubMac != -1) {
            _tmpParentHubMac = cursor.getString(_cursorIndexOfParentHubMac);
            _item.setParentHubMac(_tmpParentHubMac);
        }
        final String _tmpUserName;
        if (_cursorIndexOfUserName != -1) {
            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
        }
        final String _tmpCreateTime;
        if (_cursorIndexOfCreateTime != -1) {
            _tmpCreateTime = cursor.getString(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
        }
        final int _tmpMatchMethod;
        if (_cursorIndexOfMatchMethod != -1) {
            _tmpMatchMethod = cursor.getInt(_cursorIndexOfMatchMethod);
            _item.setMatchMethod(_tmpMatchMethod);
        }
        final int _tmpDeviceType;
        if (_cursorIndexOfDeviceType != -1) {
            _tmpDeviceType = cursor.getInt(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
        }
        final String _tmpDeviceName;
        if (_cursorIndexOfDeviceName != -1) {
            _tmpDeviceName = cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
        }
        final String _tmpSn;
        if (_cursorIndexOfSn != -1) {
            _tmpSn = cursor.getString(_cursorIndexOfSn);
            _item.setSn(_tmpSn);
        }
        final String _tmpHxdIndex;
        if (_cursorIndexOfHxdIndex != -1) {
            _tmpHxdIndex = cursor.getString(_cursorIndexOfHxdIndex);
            _item.hxdIndex = _tmpHxdIndex;
        }
        final String _tmpAcType;
        if (_cursorIndexOfAcType != -1) {
            _tmpAcType = cursor.getString(_cursorIndexOfAcType);
            _item.acType = _tmpAcType;
        }
        final String _tmpCodeType;
        if (_cursorIndexOfCodeType != -1) {
            _tmpCodeType = cursor.getString(_cursorIndexOfCodeType);
            _item.codeType = _tmpCodeType;
        }
        final int _tmpDbVersion;
        if (_cursorIndexOfDbVersion != -1) {
            _tmpDbVersion = cursor.getInt(_cursorIndexOfDbVersion);
            _item.dbVersion = _tmpDbVersion;
        }
        // The converters are called only when the column is present. A missing keyDetail or
        // KEY_MAP column leaves the list field at its default rather than passing null to the
        // converter.
        if (_cursorIndexOfKeyDetail != -1) {
            final String _tmp;
            _tmp = cursor.getString(_cursorIndexOfKeyDetail);
            _item.keyDetail = KeyDetailConvert.stringToList(_tmp);
        }
        if (_cursorIndexOfKeyMap != -1) {
            final String _tmp_1;
            _tmp_1 = cursor.getString(_cursorIndexOfKeyMap);
            _item.keyMap = KeyMapConvert.stringToList(_tmp_1);
        }
        final String _tmpPriority;
        if (_cursorIndexOfPriority != -1) {
            _tmpPriority = cursor.getString(_cursorIndexOfPriority);
            _item.priority = _tmpPriority;
        }
        final String _tmpRemoteLastStatus;
        if (_cursorIndexOfRemoteLastStatus != -1) {
            _tmpRemoteLastStatus = cursor.getString(_cursorIndexOfRemoteLastStatus);
            _item.remoteLastStatus = _tmpRemoteLastStatus;
        }
        final boolean _tmpUnLearnKeyEnable;
        if (_cursorIndexOfUnLearnKeyEnable != -1) {
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
            _tmpUnLearnKeyEnable = _tmp_2 != 0;
            _item.unLearnKeyEnable = _tmpUnLearnKeyEnable;
        }
        final String _tmpRemoteGroupID;
        if (_cursorIndexOfRemoteGroupID != -1) {
            _tmpRemoteGroupID = cursor.getString(_cursorIndexOfRemoteGroupID);
            _item.remoteGroupID = _tmpRemoteGroupID;
        }
        final String _tmpRemoteRoomID;
        if (_cursorIndexOfRemoteRoomID != -1) {
            _tmpRemoteRoomID = cursor.getString(_cursorIndexOfRemoteRoomID);
            _item.remoteRoomID = _tmpRemoteRoomID;
        }
        final String _tmpGroupName;
        if (_cursorIndexOfGroupName != -1) {
            _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
            _item.groupName = _tmpGroupName;
        }
        final String _tmpRoomName;
        if (_cursorIndexOfRoomName != -1) {
            _tmpRoomName = cursor.getString(_cursorIndexOfRoomName);
            _item.roomName = _tmpRoomName;
        }
        // The cursor is left positioned where it was. The caller advances it and closes it.
        return _item;
    }
}
