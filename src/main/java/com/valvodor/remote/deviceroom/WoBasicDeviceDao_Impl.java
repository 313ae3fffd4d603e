package com.valvodor.remote.deviceroom;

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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for the device table WeldaZa_Device_Info_TABLE. Rows are
 * keyed by the deviceMac column. Booleans are stored as 1/0 integers. The list fields platforms
 * and deviceLinks are stored as single strings through StringListConVerter.
 */
@SuppressWarnings("unchecked")
public final class WoBasicDeviceDao_Impl extends WoBasicDeviceDao {
    /**
     * Every adapter and shared statement below is built on this one database, so all writes share
     * its transactions.
     */
    private final RoomDatabase __db;

    /**
     * Backs insertItems. A row whose key already exists is replaced.
     */
    private final EntityInsertionAdapter __insertionAdapterOfWoBasicDevice;

    /**
     * Backs insertOrFail. A key conflict aborts the statement with an exception.
     */
    private final EntityInsertionAdapter __insertionAdapterOfWoBasicDevice_1;

    /**
     * Backs insertIgnore. A key conflict leaves the existing row untouched.
     */
    private final EntityInsertionAdapter __insertionAdapterOfWoBasicDevice_2;

    /**
     * Deletes by entity. Only the entity's mDeviceMac is used to match the row.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWoBasicDevice;

    /**
     * Full-row update matched on the current mDeviceMac.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfWoBasicDevice;

    /**
     * Each SharedSQLiteStatement compiles once and is reused. Callers must pair acquire with
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateName;

    private final SharedSQLiteStatement __preparedStmtOfUpdateIsPin;

    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdateIsUpload;

    private final SharedSQLiteStatement __preparedStmtOfUpdateModel;

    private final SharedSQLiteStatement __preparedStmtOfUpdateIsLinkage;

    private final SharedSQLiteStatement __preparedStmtOfUpdateIsPlugtip;

    /**
     * Despite its name, this statement writes the hubInfo column only.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatebyMac;

    /**
     * Despite its name, this statement is an INSERT OR REPLACE, not an UPDATE.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupRoomInfo;

    /**
     * All SQL strings and bind orders are fixed here. The placeholder positions in each
     * createQuery must match the indices used in its bind method.
     */
    public WoBasicDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWoBasicDevice = new EntityInsertionAdapter<WoBasicDevice>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: when deviceMac conflicts, the old row is removed and this one is
                // written with all 38 values from the entity.
                return "INSERT OR REPLACE INTO `WeldaZa_Device_Info_TABLE`(`useName`,`useID`,`deviceMac`,`wifiMac`,`deviceType`,`isDualStateMode`,`deviceName`,`parentMac`,`subTopic`,`pubTopic`,`isPin`,`isEncryptedState`,`isUpload`,`password`,`platforms`,`targetBleVersion`,`targetWifiVersion`,`bleVersion`,`wifiVersion`,`hardWareVersion`,`netAddress`,`model`,`index`,`isGroup`,`isMaster`,`isCalibrate`,`openDirection`,`deviceLinks`,`netConfigAble`,`cloudServiceAble`,`isLinkage`,`lastStatus`,`isPlugtip`,`hubInfo`,`deviceGroupID`,`deviceRoomID`,`groupName`,`roomName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WoBasicDevice value) {
                // Column order for the insert adapters is fixed. Position 1 is useName, and so on
                // through position 38, roomName. Adding a column means renumbering every bind call
                // after it.
                if (value.useName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.useName);
                }
                if (value.useID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.useID);
                }
                if (value.mDeviceMac == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mDeviceMac);
                }
                if (value.mDeviceWifiMac == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mDeviceWifiMac);
                }
                if (value.mDeviceType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mDeviceType);
                }
                // Booleans are bound as 1 or 0. Readers convert back with "!= 0", so any nonzero
                // stored value reads as true.
                final int _tmp;
                _tmp = value.isDualStateMode ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.mDeviceName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mDeviceName);
                }
                if (value.mParentMac == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mParentMac);
                }
                if (value.mSubTopic == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mSubTopic);
                }
                if (value.mPubTopic == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.mPubTopic);
                }
                // The field isBonded is stored in the column isPin.
                final int _tmp_1;
                _tmp_1 = value.isBonded ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isEncrypted ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isUploaded ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                // The field keyArray is stored as a BLOB in the column password. A null array is
                // stored as SQL NULL.
                if (value.keyArray == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindBlob(14, value.keyArray);
                }
                // The list is flattened to one string by the converter. A null result is stored as
                // NULL.
                final String _tmp_4;
                _tmp_4 = StringListConVerter.fromArrayLisr(value.platforms);
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                // Version numbers and index are stored as plain integers with no conversion.
                stmt.bindLong(16, value.targetBleVersion);
                stmt.bindLong(17, value.targetWifiVersion);
                stmt.bindLong(18, value.bleVersion);
                stmt.bindLong(19, value.wifiVersion);
                stmt.bindLong(20, value.hardWareVersion);
                if (value.netAddress == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.netAddress);
                }
                if (value.model == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.model);
                }
                stmt.bindLong(23, value.index);
                // The field inGroup maps to the column isGroup, and isMainDevice maps to isMaster.
                final int _tmp_5;
                _tmp_5 = value.inGroup ? 1 : 0;
                stmt.bindLong(24, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.isMainDevice ? 1 : 0;
                stmt.bindLong(25, _tmp_6);
                // The field isCalibration maps to the column isCalibrate, and openMode maps to
                // openDirection.
                final int _tmp_7;
                _tmp_7 = value.isCalibration ? 1 : 0;
                stmt.bindLong(26, _tmp_7);
                stmt.bindLong(27, value.openMode);
                final String _tmp_8;
                _tmp_8 = StringListConVerter.fromArrayLisr(value.deviceLinks);
                if (_tmp_8 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_8);
                }
                final int _tmp_9;
                _tmp_9 = value.netConfigAble ? 1 : 0;
                stmt.bindLong(29, _tmp_9);
                final int _tmp_10;
                _tmp_10 = value.cloudServiceAble ? 1 : 0;
                stmt.bindLong(30, _tmp_10);
                final int _tmp_11;
                _tmp_11 = value.isLinkage ? 1 : 0;
                stmt.bindLong(31, _tmp_11);
                if (value.lastStatus == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.lastStatus);
                }
                // isPlugtip is an int, not a boolean, so its value is stored as given.
                stmt.bindLong(33, value.isPlugtip);
                if (value.hubInfo == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.hubInfo);
                }
                if (value.deviceGroupID == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.deviceGroupID);
                }
                if (value.deviceRoomID == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.deviceRoomID);
                }
                if (value.groupName == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.groupName);
                }
                if (value.roomName == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.roomName);
                }
            }
        };
        this.__insertionAdapterOfWoBasicDevice_1 = new EntityInsertionAdapter<WoBasicDevice>(__db) {
            @Override
            public String createQuery() {
                // OR FAIL: a duplicate deviceMac throws, and rows already written in the same
                // statement stay.
                return "INSERT OR FAIL INTO `WeldaZa_Device_Info_TABLE`(`useName`,`useID`,`deviceMac`,`wifiMac`,`deviceType`,`isDualStateMode`,`deviceName`,`parentMac`,`subTopic`,`pubTopic`,`isPin`,`isEncryptedState`,`isUpload`,`password`,`platforms`,`targetBleVersion`,`targetWifiVersion`,`bleVersion`,`wifiVersion`,`hardWareVersion`,`netAddress`,`model`,`index`,`isGroup`,`isMaster`,`isCalibrate`,`openDirection`,`deviceLinks`,`netConfigAble`,`cloudServiceAble`,`isLinkage`,`lastStatus`,`isPlugtip`,`hubInfo`,`deviceGroupID`,`deviceRoomID`,`groupName`,`roomName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WoBasicDevice value) {
                if (value.useName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.useName);
                }
                if (value.useID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.useID);
                }
                if (value.mDeviceMac == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mDeviceMac);
                }
                if (value.mDeviceWifiMac == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mDeviceWifiMac);
                }
                if (value.mDeviceType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mDeviceType);
                }
                final int _tmp;
                _tmp = value.isDualStateMode ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.mDeviceName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mDeviceName);
                }
                if (value.mParentMac == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mParentMac);
                }
                if (value.mSubTopic == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mSubTopic);
                }
                if (value.mPubTopic == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.mPubTopic);
                }
                final int _tmp_1;
                _tmp_1 = value.isBonded ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isEncrypted ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isUploaded ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                if (value.keyArray == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindBlob(14, value.keyArray);
                }
                final String _tmp_4;
                _tmp_4 = StringListConVerter.fromArrayLisr(value.platforms);
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                stmt.bindLong(16, value.targetBleVersion);
                stmt.bindLong(17, value.targetWifiVersion);
                stmt.bindLong(18, value.bleVersion);
                stmt.bindLong(19, value.wifiVersion);
                stmt.bindLong(20, value.hardWareVersion);
                if (value.netAddress == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.netAddress);
                }
                if (value.model == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.model);
                }
                stmt.bindLong(23, value.index);
                final int _tmp_5;
                _tmp_5 = value.inGroup ? 1 : 0;
                stmt.bindLong(24, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.isMainDevice ? 1 : 0;
                stmt.bindLong(25, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.isCalibration ? 1 : 0;
                stmt.bindLong(26, _tmp_7);
                stmt.bindLong(27, value.openMode);
                final String _tmp_8;
                _tmp_8 = StringListConVerter.fromArrayLisr(value.deviceLinks);
                if (_tmp_8 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_8);
                }
                final int _tmp_9;
                _tmp_9 = value.netConfigAble ? 1 : 0;
                stmt.bindLong(29, _tmp_9);
                final int _tmp_10;
                _tmp_10 = value.cloudServiceAble ? 1 : 0;
                stmt.bindLong(30, _tmp_10);
                final int _tmp_11;
                _tmp_11 = value.isLinkage ? 1 : 0;
                stmt.bindLong(31, _tmp_11);
                if (value.lastStatus == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.lastStatus);
                }
                stmt.bindLong(33, value.isPlugtip);
                if (value.hubInfo == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.hubInfo);
                }
                if (value.deviceGroupID == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.deviceGroupID);
                }
                if (value.deviceRoomID == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.deviceRoomID);
                }
                if (value.groupName == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.groupName);
                }
                if (value.roomName == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.roomName);
                }
            }
        };
        this.__insertionAdapterOfWoBasicDevice_2 = new EntityInsertionAdapter<WoBasicDevice>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE: a duplicate deviceMac is skipped silently and nothing is overwritten.
                return "INSERT OR IGNORE INTO `WeldaZa_Device_Info_TABLE`(`useName`,`useID`,`deviceMac`,`wifiMac`,`deviceType`,`isDualStateMode`,`deviceName`,`parentMac`,`subTopic`,`pubTopic`,`isPin`,`isEncryptedState`,`isUpload`,`password`,`platforms`,`targetBleVersion`,`targetWifiVersion`,`bleVersion`,`wifiVersion`,`hardWareVersion`,`netAddress`,`model`,`index`,`isGroup`,`isMaster`,`isCalibrate`,`openDirection`,`deviceLinks`,`netConfigAble`,`cloudServiceAble`,`isLinkage`,`lastStatus`,`isPlugtip`,`hubInfo`,`deviceGroupID`,`deviceRoomID`,`groupName`,`roomName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WoBasicDevice value) {
                if (value.useName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.useName);
                }
                if (value.useID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.useID);
                }
                if (value.mDeviceMac == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mDeviceMac);
                }
                if (value.mDeviceWifiMac == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mDeviceWifiMac);
                }
                if (value.mDeviceType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mDeviceType);
                }
                final int _tmp;
                _tmp = value.isDualStateMode ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.mDeviceName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mDeviceName);
                }
                if (value.mParentMac == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mParentMac);
                }
                if (value.mSubTopic == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mSubTopic);
                }
                if (value.mPubTopic == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.mPubTopic);
                }
                final int _tmp_1;
                _tmp_1 = value.isBonded ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isEncrypted ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isUploaded ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                if (value.keyArray == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindBlob(14, value.keyArray);
                }
                final String _tmp_4;
                _tmp_4 = StringListConVerter.fromArrayLisr(value.platforms);
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                stmt.bindLong(16, value.targetBleVersion);
                stmt.bindLong(17, value.targetWifiVersion);
                stmt.bindLong(18, value.bleVersion);
                stmt.bindLong(19, value.wifiVersion);
                stmt.bindLong(20, value.hardWareVersion);
                if (value.netAddress == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.netAddress);
                }
                if (value.model == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.model);
                }
                stmt.bindLong(23, value.index);
                final int _tmp_5;
                _tmp_5 = value.inGroup ? 1 : 0;
                stmt.bindLong(24, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.isMainDevice ? 1 : 0;
                stmt.bindLong(25, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.isCalibration ? 1 : 0;
                stmt.bindLong(26, _tmp_7);
                stmt.bindLong(27, value.openMode);
                final String _tmp_8;
                _tmp_8 = StringListConVerter.fromArrayLisr(value.deviceLinks);
                if (_tmp_8 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_8);
                }
                final int _tmp_9;
                _tmp_9 = value.netConfigAble ? 1 : 0;
                stmt.bindLong(29, _tmp_9);
                final int _tmp_10;
                _tmp_10 = value.cloudServiceAble ? 1 : 0;
                stmt.bindLong(30, _tmp_10);
                final int _tmp_11;
                _tmp_11 = value.isLinkage ? 1 : 0;
                stmt.bindLong(31, _tmp_11);
                if (value.lastStatus == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.lastStatus);
                }
                stmt.bindLong(33, value.isPlugtip);
                if (value.hubInfo == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.hubInfo);
                }
                if (value.deviceGroupID == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.deviceGroupID);
                }
                if (value.deviceRoomID == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.deviceRoomID);
                }
                if (value.groupName == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.groupName);
                }
                if (value.roomName == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.roomName);
                }
            }
        };
        this.__deletionAdapterOfWoBasicDevice = new EntityDeletionOrUpdateAdapter<WoBasicDevice>(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound. All other fields of the passed entity are ignored.
                return "DELETE FROM `WeldaZa_Device_Info_TABLE` WHERE `deviceMac` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WoBasicDevice value) {
                // A null mDeviceMac binds NULL. "= NULL" is never true in SQLite, so such an
                // entity deletes nothing.
                if (value.mDeviceMac == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.mDeviceMac);
                }
            }
        };
        this.__updateAdapterOfWoBasicDevice = new EntityDeletionOrUpdateAdapter<WoBasicDevice>(__db) {
            @Override
            public String createQuery() {
                // The SET list binds positions 1 to 38. The WHERE key is bound last, at position
                // 39.
                return "UPDATE OR FAIL `WeldaZa_Device_Info_TABLE` SET `useName` = ?,`useID` = ?,`deviceMac` = ?,`wifiMac` = ?,`deviceType` = ?,`isDualStateMode` = ?,`deviceName` = ?,`parentMac` = ?,`subTopic` = ?,`pubTopic` = ?,`isPin` = ?,`isEncryptedState` = ?,`isUpload` = ?,`password` = ?,`platforms` = ?,`targetBleVersion` = ?,`targetWifiVersion` = ?,`bleVersion` = ?,`wifiVersion` = ?,`hardWareVersion` = ?,`netAddress` = ?,`model` = ?,`index` = ?,`isGroup` = ?,`isMaster` = ?,`isCalibrate` = ?,`openDirection` = ?,`deviceLinks` = ?,`netConfigAble` = ?,`cloudServiceAble` = ?,`isLinkage` = ?,`lastStatus` = ?,`isPlugtip` = ?,`hubInfo` = ?,`deviceGroupID` = ?,`deviceRoomID` = ?,`groupName` = ?,`roomName` = ? WHERE `deviceMac` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WoBasicDevice value) {
                if (value.useName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.useName);
                }
                if (value.useID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.useID);
                }
                if (value.mDeviceMac == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mDeviceMac);
                }
                if (value.mDeviceWifiMac == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mDeviceWifiMac);
                }
                if (value.mDeviceType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mDeviceType);
                }
                final int _tmp;
                _tmp = value.isDualStateMode ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.mDeviceName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mDeviceName);
                }
                if (value.mParentMac == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mParentMac);
                }
                if (value.mSubTopic == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mSubTopic);
                }
                if (value.mPubTopic == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.mPubTopic);
                }
                final int _tmp_1;
                _tmp_1 = value.isBonded ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isEncrypted ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isUploaded ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                if (value.keyArray == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindBlob(14, value.keyArray);
                }
                final String _tmp_4;
                _tmp_4 = StringListConVerter.fromArrayLisr(value.platforms);
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                stmt.bindLong(16, value.targetBleVersion);
                stmt.bindLong(17, value.targetWifiVersion);
                stmt.bindLong(18, value.bleVersion);
                stmt.bindLong(19, value.wifiVersion);
                stmt.bindLong(20, value.hardWareVersion);
                if (value.netAddress == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.netAddress);
                }
                if (value.model == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.model);
                }
                stmt.bindLong(23, value.index);
                final int _tmp_5;
                _tmp_5 = value.inGroup ? 1 : 0;
                stmt.bindLong(24, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.isMainDevice ? 1 : 0;
                stmt.bindLong(25, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.isCalibration ? 1 : 0;
                stmt.bindLong(26, _tmp_7);
                stmt.bindLong(27, value.openMode);
                final String _tmp_8;
                _tmp_8 = StringListConVerter.fromArrayLisr(value.deviceLinks);
                if (_tmp_8 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_8);
                }
                final int _tmp_9;
                _tmp_9 = value.netConfigAble ? 1 : 0;
                stmt.bindLong(29, _tmp_9);
                final int _tmp_10;
                _tmp_10 = value.cloudServiceAble ? 1 : 0;
                stmt.bindLong(30, _tmp_10);
                final int _tmp_11;
                _tmp_11 = value.isLinkage ? 1 : 0;
                stmt.bindLong(31, _tmp_11);
                if (value.lastStatus == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.lastStatus);
                }
                stmt.bindLong(33, value.isPlugtip);
                if (value.hubInfo == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.hubInfo);
                }
                if (value.deviceGroupID == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.deviceGroupID);
                }
                if (value.deviceRoomID == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.deviceRoomID);
                }
                if (value.groupName == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.groupName);
                }
                if (value.roomName == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.roomName);
                }
                // The WHERE key is the entity's current mDeviceMac, the same value just written to
                // position 3. A row therefore cannot be moved to a new mac through this update:
                // only a row already holding that mac is matched.
                if (value.mDeviceMac == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.mDeviceMac);
                }
            }
        };
        // Each single-column update matches by deviceMac. A null mac matches no row.
        this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE WeldaZa_Device_Info_TABLE SET deviceName = ? WHERE deviceMac =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIsPin = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE WeldaZa_Device_Info_TABLE SET isPin = ? WHERE deviceMac =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUploadStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this sets isUpload on every row in the table.
                final String _query = "UPDATE WeldaZa_Device_Info_TABLE SET isUpload = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIsUpload = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE WeldaZa_Device_Info_TABLE SET isUpload = ? WHERE deviceMac =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateModel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE WeldaZa_Device_Info_TABLE SET model = ? WHERE deviceMac =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIsLinkage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE WeldaZa_Device_Info_TABLE SET isLinkage = ? WHERE deviceMac =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIsPlugtip = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE WeldaZa_Device_Info_TABLE SET isPlugtip = ? WHERE deviceMac =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatebyMac = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE WeldaZa_Device_Info_TABLE SET hubInfo = ? WHERE deviceMac =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroupRoomInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // On a deviceMac conflict the existing row is removed and replaced. Any column not
                // listed here, such as deviceName, password or useName, comes back as its default.
                // The five placeholders are mac, deviceGroupID, deviceRoomID, groupName and
                // roomName in that order. The constant values follow the column list one to one;
                // for example, isMaster and isCalibrate are set to 1.
                final String _query = "INSERT OR REPLACE INTO WeldaZa_Device_Info_TABLE(deviceMac, deviceGroupID,deviceRoomID,groupName,roomName,isDualStateMode,isEncryptedState,isPin,isUpload,targetBleVersion,targetWifiVersion,bleVersion,wifiVersion,hardWareVersion,'index',cloudServiceAble,isGroup,isMaster,isCalibrate,openDirection,netConfigAble,isLinkage,isPlugtip)VALUES(?,?, ?,?,?, 0,0,0,0,0,0,0,0,0,0,0,0,1,1,0,1,1,0)";
                return _query;
            }
        };
    }

    @Override
    public void insertItems(WoBasicDevice... woBasicDevices) {
        // The whole batch runs in one transaction, so either every row is written or none is.
        __db.beginTransaction();
        try {
            __insertionAdapterOfWoBasicDevice.insert(woBasicDevices);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction without setTransactionSuccessful rolls the transaction back, which
            // happens when insert throws.
            __db.endTransaction();
        }
    }

    @Override
    public void insertItems(List<WoBasicDevice> woBasicDeviceList) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfWoBasicDevice.insert(woBasicDeviceList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrFail(WoBasicDevice woBasicDevice) {
        __db.beginTransaction();
        try {
            // An exception from a key conflict propagates to the caller after the rollback in
            // finally.
            __insertionAdapterOfWoBasicDevice_1.insert(woBasicDevice);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertIgnore(WoBasicDevice woBasicDevice) {
        __db.beginTransaction();
        try {
            // Returns the new rowid, or -1 when the row was ignored because its deviceMac already
            // existed.
            long _result = __insertionAdapterOfWoBasicDevice_2.insertAndReturnId(woBasicDevice);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteItem(WoBasicDevice... woBasicDevices) {
        __db.beginTransaction();
        try {
            int _total = 0;
            _total += __deletionAdapterOfWoBasicDevice.handleMultiple(woBasicDevices);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(WoBasicDevice woBasicDevice) {
        __db.beginTransaction();
        try {
            // No row count is returned. A mac that matches no row is silent.
            __updateAdapterOfWoBasicDevice.handle(woBasicDevice);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All entities are updated in one transaction. One failure rolls back the others.
     */
    @Override
    public void updateItems(WoBasicDevice... woBasicDeviceList) {
        __db.beginTransaction();
        try {
            __updateAdapterOfWoBasicDevice.handleMultiple(woBasicDeviceList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateName(String mac, String name) {
        // The statement is acquired before the transaction and released after it ends, so another
        // caller never binds into it mid-use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        __db.beginTransaction();
        try {
            // Bind order follows the SQL: the new value goes at 1 and the WHERE mac at 2.
            int _argIndex = 1;
            if (name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, name);
            }
            _argIndex = 2;
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release must stay in finally, or a failed update would keep the shared statement
            // locked out of reuse.
            __preparedStmtOfUpdateName.release(_stmt);
        }
    }

    @Override
    public void updateIsPin(String mac, boolean isPin) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsPin.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            // Stored as 1 or 0 to match how the isPin column is read back.
            _tmp = isPin ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIsPin.release(_stmt);
        }
    }

    /**
     * Affects every row, since the shared statement has no WHERE clause.
     */
    @Override
    public void updateUploadStatus(boolean isUpload) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadStatus.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = isUpload ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUploadStatus.release(_stmt);
        }
    }

    @Override
    public void updateIsUpload(String mac, boolean isUpload) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsUpload.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = isUpload ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIsUpload.release(_stmt);
        }
    }

    /**
     * Uses the same shared statement as updateUploadStatus, so the two methods are
     * interchangeable.
     */
    @Override
    public void updateIsUploadAll(boolean isUpload) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadStatus.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = isUpload ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUploadStatus.release(_stmt);
        }
    }

    @Override
    public void updateModel(String mac, String model) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModel.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (model == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, model);
            }
            _argIndex = 2;
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateModel.release(_stmt);
        }
    }

    @Override
    public void updateIsLinkage(String mac, boolean isLinkage) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsLinkage.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = isLinkage ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIsLinkage.release(_stmt);
        }
    }

    @Override
    public void updateIsPlugtip(String mac, int isPlugtip) {
        // The int is written unchanged, with no 0/1 mapping.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsPlugtip.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, isPlugtip);
            _argIndex = 2;
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIsPlugtip.release(_stmt);
        }
    }

    /**
     * Writes hubInfo for the row with the given mac.
     */
    @Override
    public void updatebyMac(String mac, String hubInfo) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatebyMac.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (hubInfo == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, hubInfo);
            }
            _argIndex = 2;
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatebyMac.release(_stmt);
        }
    }

    /**
     * Creates or fully replaces the row for mac with only group and room data plus fixed defaults.
     * See the statement's SQL for which columns are reset.
     */
    @Override
    public void updateGroupRoomInfo(String mac, String deviceGroupID, String deviceRoomID,
            String groupName, String roomName) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupRoomInfo.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (mac == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mac);
            }
            _argIndex = 2;
            if (deviceGroupID == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, deviceGroupID);
            }
            _argIndex = 3;
            if (deviceRoomID == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, deviceRoomID);
            }
            _argIndex = 4;
            if (groupName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, groupName);
            }
            _argIndex = 5;
            if (roomName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, roomName);
            }
            // executeInsert, not executeUpdateDelete, because the statement is an INSERT.
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGroupRoomInfo.release(_stmt);
        }
    }

    @Override
    public WoBasicDevice getWoBasicDevice(String mac) {
        final String _sql = "SELECT * FROM WeldaZa_Device_Info_TABLE where deviceMac = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        // A one-shot read on the calling thread, with no transaction around it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // getColumnIndexOrThrow fails fast if a column has been renamed or dropped from the
            // table, instead of silently reading the wrong index.
            final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
            final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
            final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
            final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
            final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
            final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
            final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
            // The column isPin is read into the field isBonded, mirroring the insert mapping.
            final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // The column password is read into keyArray as raw bytes. A NULL column gives null.
            final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
            final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
            final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
            final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
            final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
            final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
            final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
            final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
            final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
            final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
            final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
            final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
            final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
            final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
            final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
            final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
            final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
            final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final WoBasicDevice _result;
            // Only the first row is read. Since deviceMac is the update and delete key, at most
            // one row is expected.
            if(_cursor.moveToFirst()) {
                _result = new WoBasicDevice();
                _result.useName = _cursor.getString(_cursorIndexOfUseName);
                _result.useID = _cursor.getString(_cursorIndexOfUseID);
                _result.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                _result.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                _result.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                _result.isDualStateMode = _tmp != 0;
                _result.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                _result.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                _result.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                _result.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBonded);
                _result.isBonded = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                _result.isEncrypted = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
                _result.isUploaded = _tmp_3 != 0;
                _result.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                // The stored string is turned back into a list by the same converter used on
                // insert.
                _result.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                _result.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                _result.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                _result.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                _result.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                _result.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                _result.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                _result.model = _cursor.getString(_cursorIndexOfModel);
                _result.index = _cursor.getInt(_cursorIndexOfIndex);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfInGroup);
                _result.inGroup = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                _result.isMainDevice = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsCalibration);
                _result.isCalibration = _tmp_6 != 0;
                _result.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                _result.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                _result.netConfigAble = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                _result.cloudServiceAble = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsLinkage);
                _result.isLinkage = _tmp_9 != 0;
                _result.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                _result.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                _result.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                _result.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                _result.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.roomName = _cursor.getString(_cursorIndexOfRoomName);
            } else {
                // When no row matches, the method returns null and builds no entity.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query is released on every path, including
            // exceptions.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<WoBasicDevice> getWoBasicDevice(String... macs) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM WeldaZa_Device_Info_TABLE WHERE deviceMac IN (");
        // An empty array builds "IN ()", which SQLite accepts and which matches no rows, so an
        // empty list is returned.
        final int _inputSize = macs.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One placeholder per mac. For example, three macs give "IN (?,?,?)" and argCount 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : macs) {
            // A null entry binds NULL, which never matches in an IN list. It uses up a position
            // but returns nothing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
            final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
            final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
            final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
            final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
            final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
            final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
            final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
            final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
            final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
            final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
            final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
            final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
            final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
            final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
            final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
            final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
            final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
            final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
            final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
            final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
            final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
            final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
            final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
            final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            // The list is pre-sized to the row count to avoid regrowth.
            final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WoBasicDevice _item_1;
                _item_1 = new WoBasicDevice();
                _item_1.useName = _cursor.getString(_cursorIndexOfUseName);
                _item_1.useID = _cursor.getString(_cursorIndexOfUseID);
                _item_1.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                _item_1.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                _item_1.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                _item_1.isDualStateMode = _tmp != 0;
                _item_1.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                _item_1.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                _item_1.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                _item_1.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBonded);
                _item_1.isBonded = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                _item_1.isEncrypted = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
                _item_1.isUploaded = _tmp_3 != 0;
                _item_1.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                _item_1.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                _item_1.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                _item_1.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                _item_1.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                _item_1.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                _item_1.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                _item_1.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                _item_1.model = _cursor.getString(_cursorIndexOfModel);
                _item_1.index = _cursor.getInt(_cursorIndexOfIndex);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfInGroup);
                _item_1.inGroup = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                _item_1.isMainDevice = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsCalibration);
                _item_1.isCalibration = _tmp_6 != 0;
                _item_1.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                _item_1.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                _item_1.netConfigAble = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                _item_1.cloudServiceAble = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsLinkage);
                _item_1.isLinkage = _tmp_9 != 0;
                _item_1.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                _item_1.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                _item_1.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                _item_1.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                _item_1.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                _item_1.groupName = _cursor.getString(_cursorIndexOfGroupName);
                _item_1.roomName = _cursor.getString(_cursorIndexOfRoomName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<WoBasicDevice>> getWoBasicDeviceByTypes(final boolean isUpload,
            String... types) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM WeldaZa_Device_Info_TABLE WHERE deviceType IN (");
        final int _inputSize = types.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" and isUpload = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // The type placeholders come first, followed by isUpload. For example, two types give "IN
        // (?,?) and isUpload = ?", argCount 3, and isUpload bound at position 3.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // After the loop the index is set explicitly, so the isUpload position does not depend on
        // how the loop counted.
        _argIndex = 1 + _inputSize;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // The table name here is what invalidates the stream. Writes to this table, from any
        // method above, trigger a new emission.
        return RxRoom.createFlowable(__db, new String[]{"WeldaZa_Device_Info_TABLE"}, new Callable<List<WoBasicDevice>>() {
            @Override
            public List<WoBasicDevice> call() throws Exception {
                // The same bound statement is re-executed on every emission, so it must not be
                // released after the first run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
                    final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
                    final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
                    final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
                    final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
                    final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
                    final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
                    final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
                    final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
                    final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
                    final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
                    final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
                    final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
                    final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
                    final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
                    final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
                    final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
                    final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
                    final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
                    final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
                    final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
                    final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
                    final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
                    final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
                    final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
                    final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
                    final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
                    final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
                    final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WoBasicDevice _item_1;
                        _item_1 = new WoBasicDevice();
                        _item_1.useName = _cursor.getString(_cursorIndexOfUseName);
                        _item_1.useID = _cursor.getString(_cursorIndexOfUseID);
                        _item_1.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                        _item_1.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                        _item_1.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                        _item_1.isDualStateMode = _tmp_1 != 0;
                        _item_1.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                        _item_1.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                        _item_1.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                        _item_1.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBonded);
                        _item_1.isBonded = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                        _item_1.isEncrypted = _tmp_3 != 0;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _item_1.isUploaded = _tmp_4 != 0;
                        _item_1.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                        _item_1.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                        _item_1.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                        _item_1.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                        _item_1.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                        _item_1.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                        _item_1.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                        _item_1.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                        _item_1.model = _cursor.getString(_cursorIndexOfModel);
                        _item_1.index = _cursor.getInt(_cursorIndexOfIndex);
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfInGroup);
                        _item_1.inGroup = _tmp_5 != 0;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                        _item_1.isMainDevice = _tmp_6 != 0;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCalibration);
                        _item_1.isCalibration = _tmp_7 != 0;
                        _item_1.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                        _item_1.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                        _item_1.netConfigAble = _tmp_8 != 0;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                        _item_1.cloudServiceAble = _tmp_9 != 0;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsLinkage);
                        _item_1.isLinkage = _tmp_10 != 0;
                        _item_1.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                        _item_1.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                        _item_1.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                        _item_1.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                        _item_1.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                        _item_1.groupName = _cursor.getString(_cursorIndexOfGroupName);
                        _item_1.roomName = _cursor.getString(_cursorIndexOfRoomName);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is released only when the callable is finalized, because every
            // re-run of the stream still needs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<WoBasicDevice>> getWoBasicDeviceByTypesAndUsename(final boolean isUpload,
            final String useName, String... types) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM WeldaZa_Device_Info_TABLE WHERE deviceType IN (");
        final int _inputSize = types.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" and isUpload = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and useName = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Positions: types first, then isUpload, then useName. For example, two types put isUpload
        // at 3 and useName at 4.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2 + _inputSize;
        // A null useName binds NULL, and "useName = NULL" matches no rows, so the stream emits
        // empty lists.
        if (useName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, useName);
        }
        return RxRoom.createFlowable(__db, new String[]{"WeldaZa_Device_Info_TABLE"}, new Callable<List<WoBasicDevice>>() {
            @Override
            public List<WoBasicDevice> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
                    final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
                    final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
                    final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
                    final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
                    final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
                    final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
                    final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
                    final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
                    final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
                    final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
                    final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
                    final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
                    final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
                    final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
                    final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
                    final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
                    final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
                    final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
                    final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
                    final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
                    final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
                    final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
                    final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
                    final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
                    final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
                    final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
                    final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
                    final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WoBasicDevice _item_1;
                        _item_1 = new WoBasicDevice();
                        _item_1.useName = _cursor.getString(_cursorIndexOfUseName);
                        _item_1.useID = _cursor.getString(_cursorIndexOfUseID);
                        _item_1.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                        _item_1.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                        _item_1.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                        _item_1.isDualStateMode = _tmp_1 != 0;
                        _item_1.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                        _item_1.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                        _item_1.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                        _item_1.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBonded);
                        _item_1.isBonded = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                        _item_1.isEncrypted = _tmp_3 != 0;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _item_1.isUploaded = _tmp_4 != 0;
                        _item_1.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                        _item_1.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                        _item_1.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                        _item_1.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                        _item_1.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                        _item_1.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                        _item_1.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                        _item_1.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                        _item_1.model = _cursor.getString(_cursorIndexOfModel);
                        _item_1.index = _cursor.getInt(_cursorIndexOfIndex);
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfInGroup);
                        _item_1.inGroup = _tmp_5 != 0;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                        _item_1.isMainDevice = _tmp_6 != 0;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCalibration);
                        _item_1.isCalibration = _tmp_7 != 0;
                        _item_1.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                        _item_1.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                        _item_1.netConfigAble = _tmp_8 != 0;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                        _item_1.cloudServiceAble = _tmp_9 != 0;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsLinkage);
                        _item_1.isLinkage = _tmp_10 != 0;
                        _item_1.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                        _item_1.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                        _item_1.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                        _item_1.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                        _item_1.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                        _item_1.groupName = _cursor.getString(_cursorIndexOfGroupName);
                        _item_1.roomName = _cursor.getString(_cursorIndexOfRoomName);
                        _result.add(_item_1);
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
     * Observes rows of a single deviceType with the given upload flag.
     */
    @Override
    public Flowable<List<WoBasicDevice>> getWoBasicDeviceByTypeAndIsUpload(String deviceType,
            final boolean isUpload) {
        final String _sql = "SELECT * FROM WeldaZa_Device_Info_TABLE where deviceType = ? and isUpload = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null deviceType matches nothing, so the stream emits empty lists.
        if (deviceType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceType);
        }
        _argIndex = 2;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        return RxRoom.createFlowable(__db, new String[]{"WeldaZa_Device_Info_TABLE"}, new Callable<List<WoBasicDevice>>() {
            @Override
            public List<WoBasicDevice> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
                    final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
                    final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
                    final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
                    final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
                    final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
                    final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
                    final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
                    final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
                    final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
                    final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
                    final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
                    final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
                    final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
                    final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
                    final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
                    final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
                    final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
                    final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
                    final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
                    final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
                    final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
                    final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
                    final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
                    final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
                    final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
                    final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
                    final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
                    final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WoBasicDevice _item;
                        _item = new WoBasicDevice();
                        _item.useName = _cursor.getString(_cursorIndexOfUseName);
                        _item.useID = _cursor.getString(_cursorIndexOfUseID);
                        _item.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                        _item.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                        _item.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                        _item.isDualStateMode = _tmp_1 != 0;
                        _item.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                        _item.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                        _item.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                        _item.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBonded);
                        _item.isBonded = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                        _item.isEncrypted = _tmp_3 != 0;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _item.isUploaded = _tmp_4 != 0;
                        _item.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                        _item.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                        _item.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                        _item.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                        _item.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                        _item.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                        _item.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                        _item.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                        _item.model = _cursor.getString(_cursorIndexOfModel);
                        _item.index = _cursor.getInt(_cursorIndexOfIndex);
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfInGroup);
                        _item.inGroup = _tmp_5 != 0;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                        _item.isMainDevice = _tmp_6 != 0;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCalibration);
                        _item.isCalibration = _tmp_7 != 0;
                        _item.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                        _item.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                        _item.netConfigAble = _tmp_8 != 0;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                        _item.cloudServiceAble = _tmp_9 != 0;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsLinkage);
                        _item.isLinkage = _tmp_10 != 0;
                        _item.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                        _item.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                        _item.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                        _item.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                        _item.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                        _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                        _item.roomName = _cursor.getString(_cursorIndexOfRoomName);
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

    /**
     * Same query as getWoBasicDeviceByTypeAndIsUpload, but it runs once, blocking on the calling
     * thread.
     */
    @Override
    public List<WoBasicDevice> getWoBasicDeviceByTypeSingleThread(String deviceType,
            boolean isUpload) {
        final String _sql = "SELECT * FROM WeldaZa_Device_Info_TABLE where deviceType = ? and isUpload = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (deviceType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceType);
        }
        _argIndex = 2;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // The statement is released in finally because nothing re-runs it, unlike the stream
        // variants.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
            final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
            final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
            final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
            final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
            final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
            final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
            final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
            final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
            final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
            final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
            final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
            final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
            final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
            final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
            final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
            final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
            final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
            final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
            final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
            final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
            final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
            final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
            final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
            final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WoBasicDevice _item;
                _item = new WoBasicDevice();
                _item.useName = _cursor.getString(_cursorIndexOfUseName);
                _item.useID = _cursor.getString(_cursorIndexOfUseID);
                _item.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                _item.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                _item.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                _item.isDualStateMode = _tmp_1 != 0;
                _item.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                _item.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                _item.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                _item.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsBonded);
                _item.isBonded = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                _item.isEncrypted = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsUploaded);
                _item.isUploaded = _tmp_4 != 0;
                _item.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                _item.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                _item.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                _item.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                _item.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                _item.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                _item.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                _item.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                _item.model = _cursor.getString(_cursorIndexOfModel);
                _item.index = _cursor.getInt(_cursorIndexOfIndex);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfInGroup);
                _item.inGroup = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                _item.isMainDevice = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsCalibration);
                _item.isCalibration = _tmp_7 != 0;
                _item.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                _item.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                _item.netConfigAble = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                _item.cloudServiceAble = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsLinkage);
                _item.isLinkage = _tmp_10 != 0;
                _item.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                _item.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                _item.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                _item.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                _item.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.roomName = _cursor.getString(_cursorIndexOfRoomName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<WoBasicDevice>> getWoBasicDevice(final boolean isUpload) {
        final String _sql = "SELECT * FROM WeldaZa_Device_Info_TABLE where isUpload = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        return RxRoom.createFlowable(__db, new String[]{"WeldaZa_Device_Info_TABLE"}, new Callable<List<WoBasicDevice>>() {
            @Override
            public List<WoBasicDevice> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
                    final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
                    final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
                    final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
                    final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
                    final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
                    final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
                    final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
                    final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
                    final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
                    final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
                    final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
                    final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
                    final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
                    final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
                    final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
                    final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
                    final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
                    final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
                    final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
                    final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
                    final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
                    final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
                    final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
                    final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
                    final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
                    final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
                    final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
                    final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WoBasicDevice _item;
                        _item = new WoBasicDevice();
                        _item.useName = _cursor.getString(_cursorIndexOfUseName);
                        _item.useID = _cursor.getString(_cursorIndexOfUseID);
                        _item.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                        _item.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                        _item.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                        _item.isDualStateMode = _tmp_1 != 0;
                        _item.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                        _item.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                        _item.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                        _item.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBonded);
                        _item.isBonded = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                        _item.isEncrypted = _tmp_3 != 0;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _item.isUploaded = _tmp_4 != 0;
                        _item.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                        _item.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                        _item.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                        _item.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                        _item.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                        _item.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                        _item.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                        _item.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                        _item.model = _cursor.getString(_cursorIndexOfModel);
                        _item.index = _cursor.getInt(_cursorIndexOfIndex);
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfInGroup);
                        _item.inGroup = _tmp_5 != 0;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                        _item.isMainDevice = _tmp_6 != 0;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCalibration);
                        _item.isCalibration = _tmp_7 != 0;
                        _item.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                        _item.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                        _item.netConfigAble = _tmp_8 != 0;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                        _item.cloudServiceAble = _tmp_9 != 0;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsLinkage);
                        _item.isLinkage = _tmp_10 != 0;
                        _item.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                        _item.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                        _item.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                        _item.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                        _item.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                        _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                        _item.roomName = _cursor.getString(_cursorIndexOfRoomName);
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
    public List<WoBasicDevice> getWoBasicDeviceSingleThread(boolean isUpload) {
        final String _sql = "SELECT * FROM WeldaZa_Device_Info_TABLE where isUpload = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
            final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
            final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
            final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
            final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
            final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
            final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
            final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
            final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
            final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
            final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
            final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
            final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
            final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
            final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
            final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
            final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
            final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
            final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
            final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
            final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
            final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
            final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
            final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
            final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WoBasicDevice _item;
                _item = new WoBasicDevice();
                _item.useName = _cursor.getString(_cursorIndexOfUseName);
                _item.useID = _cursor.getString(_cursorIndexOfUseID);
                _item.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                _item.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                _item.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                _item.isDualStateMode = _tmp_1 != 0;
                _item.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                _item.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                _item.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                _item.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsBonded);
                _item.isBonded = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                _item.isEncrypted = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsUploaded);
                _item.isUploaded = _tmp_4 != 0;
                _item.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                _item.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                _item.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                _item.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                _item.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                _item.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                _item.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                _item.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                _item.model = _cursor.getString(_cursorIndexOfModel);
                _item.index = _cursor.getInt(_cursorIndexOfIndex);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfInGroup);
                _item.inGroup = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                _item.isMainDevice = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsCalibration);
                _item.isCalibration = _tmp_7 != 0;
                _item.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                _item.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                _item.netConfigAble = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                _item.cloudServiceAble = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsLinkage);
                _item.isLinkage = _tmp_10 != 0;
                _item.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                _item.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                _item.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                _item.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                _item.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.roomName = _cursor.getString(_cursorIndexOfRoomName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<WoBasicDevice> getWoBasicDeviceSubscribe(String mac) {
        final String _sql = "SELECT * FROM WeldaZa_Device_Info_TABLE where deviceMac = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        return RxRoom.createFlowable(__db, new String[]{"WeldaZa_Device_Info_TABLE"}, new Callable<WoBasicDevice>() {
            @Override
            public WoBasicDevice call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
                    final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
                    final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
                    final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
                    final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
                    final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
                    final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
                    final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
                    final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
                    final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
                    final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
                    final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
                    final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
                    final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
                    final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
                    final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
                    final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
                    final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
                    final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
                    final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
                    final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
                    final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
                    final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
                    final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
                    final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
                    final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
                    final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
                    final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
                    final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
                    final WoBasicDevice _result;
                    // Only the first matching row is mapped.
                    if(_cursor.moveToFirst()) {
                        _result = new WoBasicDevice();
                        _result.useName = _cursor.getString(_cursorIndexOfUseName);
                        _result.useID = _cursor.getString(_cursorIndexOfUseID);
                        _result.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                        _result.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                        _result.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                        _result.isDualStateMode = _tmp != 0;
                        _result.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                        _result.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                        _result.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                        _result.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBonded);
                        _result.isBonded = _tmp_1 != 0;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                        _result.isEncrypted = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _result.isUploaded = _tmp_3 != 0;
                        _result.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                        _result.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                        _result.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                        _result.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                        _result.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                        _result.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                        _result.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                        _result.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                        _result.model = _cursor.getString(_cursorIndexOfModel);
                        _result.index = _cursor.getInt(_cursorIndexOfIndex);
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfInGroup);
                        _result.inGroup = _tmp_4 != 0;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                        _result.isMainDevice = _tmp_5 != 0;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCalibration);
                        _result.isCalibration = _tmp_6 != 0;
                        _result.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                        _result.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                        _result.netConfigAble = _tmp_7 != 0;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                        _result.cloudServiceAble = _tmp_8 != 0;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfIsLinkage);
                        _result.isLinkage = _tmp_9 != 0;
                        _result.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                        _result.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                        _result.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                        _result.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                        _result.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                        _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
                        _result.roomName = _cursor.getString(_cursorIndexOfRoomName);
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
    public List<WoBasicDevice> getWoBasicDeviceByIsPinSingleThread(String deviceType, boolean isPin) {
        final String _sql = "SELECT * FROM WeldaZa_Device_Info_TABLE where deviceType = ? and isPin = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (deviceType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceType);
        }
        _argIndex = 2;
        final int _tmp;
        // Matched as 1 or 0, the same encoding used when the column is written.
        _tmp = isPin ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfUseName = CursorUtil.getColumnIndexOrThrow(_cursor, "useName");
            final int _cursorIndexOfUseID = CursorUtil.getColumnIndexOrThrow(_cursor, "useID");
            final int _cursorIndexOfMDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfMDeviceWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
            final int _cursorIndexOfMDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfIsDualStateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDualStateMode");
            final int _cursorIndexOfMDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfMParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
            final int _cursorIndexOfMSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
            final int _cursorIndexOfMPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
            final int _cursorIndexOfIsBonded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPin");
            final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncryptedState");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfKeyArray = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
            final int _cursorIndexOfTargetBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBleVersion");
            final int _cursorIndexOfTargetWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWifiVersion");
            final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
            final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
            final int _cursorIndexOfHardWareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardWareVersion");
            final int _cursorIndexOfNetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "netAddress");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
            final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
            final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibrate");
            final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "openDirection");
            final int _cursorIndexOfDeviceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLinks");
            final int _cursorIndexOfNetConfigAble = CursorUtil.getColumnIndexOrThrow(_cursor, "netConfigAble");
            final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
            final int _cursorIndexOfIsLinkage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLinkage");
            final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
            final int _cursorIndexOfIsPlugtip = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlugtip");
            final int _cursorIndexOfHubInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "hubInfo");
            final int _cursorIndexOfDeviceGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupID");
            final int _cursorIndexOfDeviceRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRoomID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
            final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WoBasicDevice _item;
                _item = new WoBasicDevice();
                _item.useName = _cursor.getString(_cursorIndexOfUseName);
                _item.useID = _cursor.getString(_cursorIndexOfUseID);
                _item.mDeviceMac = _cursor.getString(_cursorIndexOfMDeviceMac);
                _item.mDeviceWifiMac = _cursor.getString(_cursorIndexOfMDeviceWifiMac);
                _item.mDeviceType = _cursor.getString(_cursorIndexOfMDeviceType);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDualStateMode);
                _item.isDualStateMode = _tmp_1 != 0;
                _item.mDeviceName = _cursor.getString(_cursorIndexOfMDeviceName);
                _item.mParentMac = _cursor.getString(_cursorIndexOfMParentMac);
                _item.mSubTopic = _cursor.getString(_cursorIndexOfMSubTopic);
                _item.mPubTopic = _cursor.getString(_cursorIndexOfMPubTopic);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsBonded);
                _item.isBonded = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
                _item.isEncrypted = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsUploaded);
                _item.isUploaded = _tmp_4 != 0;
                _item.keyArray = _cursor.getBlob(_cursorIndexOfKeyArray);
                _item.platforms = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfPlatforms));
                _item.targetBleVersion = _cursor.getInt(_cursorIndexOfTargetBleVersion);
                _item.targetWifiVersion = _cursor.getInt(_cursorIndexOfTargetWifiVersion);
                _item.bleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
                _item.wifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
                _item.hardWareVersion = _cursor.getInt(_cursorIndexOfHardWareVersion);
                _item.netAddress = _cursor.getString(_cursorIndexOfNetAddress);
                _item.model = _cursor.getString(_cursorIndexOfModel);
                _item.index = _cursor.getInt(_cursorIndexOfIndex);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfInGroup);
                _item.inGroup = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsMainDevice);
                _item.isMainDevice = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsCalibration);
                _item.isCalibration = _tmp_7 != 0;
                _item.openMode = _cursor.getInt(_cursorIndexOfOpenMode);
                _item.deviceLinks = StringListConVerter.fromString(_cursor.getString(_cursorIndexOfDeviceLinks));
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfNetConfigAble);
                _item.netConfigAble = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
                _item.cloudServiceAble = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsLinkage);
                _item.isLinkage = _tmp_10 != 0;
                _item.lastStatus = _cursor.getString(_cursorIndexOfLastStatus);
                _item.isPlugtip = _cursor.getInt(_cursorIndexOfIsPlugtip);
                _item.hubInfo = _cursor.getString(_cursorIndexOfHubInfo);
                _item.deviceGroupID = _cursor.getString(_cursorIndexOfDeviceGroupID);
                _item.deviceRoomID = _cursor.getString(_cursorIndexOfDeviceRoomID);
                _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.roomName = _cursor.getString(_cursorIndexOfRoomName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean getIsUploadByDeviceMac(String mac) {
        final String _sql = "SELECT isUpload FROM WeldaZa_Device_Info_TABLE where deviceMac = ? and useName IS NOT NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final boolean _result;
            // Reads column 0, since the query selects only isUpload.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                // Returns false when no row matches.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getIsPlugtip(String mac) {
        final String _sql = "SELECT isPlugtip FROM WeldaZa_Device_Info_TABLE where deviceMac = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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
    public int deleteItem(String... macs) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM WeldaZa_Device_Info_TABLE WHERE deviceMac IN (");
        final int _inputSize = macs.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled per call instead of shared, because the SQL text changes with
        // the number of macs.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : macs) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Binding happens before the transaction. Only the execution is inside it.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WoBasicDevice> rawQuery(SupportSQLiteQuery query) {
        // The caller owns the query object, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WoBasicDevice _item;
                _item = __entityCursorConverter_comValvodorRemoteDeviceroomWoBasicDevice(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Flowable<List<WoBasicDevice>> rawRxQuery(final SupportSQLiteQuery query) {
        // No finalize release here, because the query belongs to the caller and is reused on each
        // run.
        return RxRoom.createFlowable(__db, new String[]{"WeldaZa_Device_Info_TABLE"}, new Callable<List<WoBasicDevice>>() {
            @Override
            public List<WoBasicDevice> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, query, false);
                try {
                    final List<WoBasicDevice> _result = new ArrayList<WoBasicDevice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WoBasicDevice _item;
                        _item = __entityCursorConverter_comValvodorRemoteDeviceroomWoBasicDevice(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Maps the current cursor row without requiring every column. getColumnIndex returns -1 for a
     * missing column, so such fields keep the WoBasicDevice defaults. This lets raw queries select
     * any subset of columns.
     */
    private WoBasicDevice __entityCursorConverter_comValvodorRemoteDeviceroomWoBasicDevice(
            Cursor cursor) {
        // Column lookups are repeated for every row. The cost grows with row count times 38.
        final int _cursorIndexOfUseName = cursor.getColumnIndex("useName");
        final int _cursorIndexOfUseID = cursor.getColumnIndex("useID");
        final int _cursorIndexOfMDeviceMac = cursor.getColumnIndex("deviceMac");
        final int _cursorIndexOfMDeviceWifiMac = cursor.getColumnIndex("wifiMac");
        final int _cursorIndexOfMDeviceType = cursor.getColumnIndex("deviceType");
        final int _cursorIndexOfIsDualStateMode = cursor.getColumnIndex("isDualStateMode");
        final int _cursorIndexOfMDeviceName = cursor.getColumnIndex("deviceName");
        final int _cursorIndexOfMParentMac = cursor.getColumnIndex("parentMac");
        final int _cursorIndexOfMSubTopic = cursor.getColumnIndex("subTopic");
        final int _cursorIndexOfMPubTopic = cursor.getColumnIndex("pubTopic");
        final int _cursorIndexOfIsBonded = cursor.getColumnIndex("isPin");
        final int _cursorIndexOfIsEncrypted = cursor.getColumnIndex("isEncryptedState");
        final int _cursorIndexOfIsUploaded = cursor.getColumnIndex("isUpload");
        final int _cursorIndexOfKeyArray = cursor.getColumnIndex("password");
        final int _cursorIndexOfPlatforms = cursor.getColumnIndex("platforms");
        final int _cursorIndexOfTargetBleVersion = cursor.getColumnIndex("targetBleVersion");
        final int _cursorIndexOfTargetWifiVersion = cursor.getColumnIndex("targetWifiVersion");
        final int _cursorIndexOfBleVersion = cursor.getColumnIndex("bleVersion");
        final int _cursorIndexOfWifiVersion = cursor.getColumnIndex("wifiVersion");
        final int _cursorIndexOfHardWareVersion = cursor.getColumnIndex("hardWareVersion");
        final int _cursorIndexOfNetAddress = cursor.getColumnIndex("netAddress");
        final int _cursorIndexOfModel = cursor.getColumnIndex("model");
        final int _cursorIndexOfIndex = cursor.getColumnIndex("index");
        final int _cursorIndexOfInGroup = cursor.getColumnIndex("isGroup");
        final int _cursorIndexOfIsMainDevice = cursor.getColumnIndex("isMaster");
        final int _cursorIndexOfIsCalibration = cursor.getColumnIndex("isCalibrate");
        final int _cursorIndexOfOpenMode = cursor.getColumnIndex("openDirection");
        final int _cursorIndexOfDeviceLinks = cursor.getColumnIndex("deviceLinks");
        final int _cursorIndexOfNetConfigAble = cursor.getColumnIndex("netConfigAble");
        final int _cursorIndexOfCloudServiceAble = cursor.getColumnIndex("cloudServiceAble");
        final int _cursorIndexOfIsLinkage = cursor.getColumnIndex("isLinkage");
        final int _cursorIndexOfLastStatus = cursor.getColumnIndex("lastStatus");
        final int _cursorIndexOfIsPlugtip = cursor.getColumnIndex("isPlugtip");
        final int _cursorIndexOfHubInfo = cursor.getColumnIndex("hubInfo");
        final int _cursorIndexOfDeviceGroupID = cursor.getColumnIndex("deviceGroupID");
        final int _cursorIndexOfDeviceRoomID = cursor.getColumnIndex("deviceRoomID");
        final int _cursorIndexOfGroupName = cursor.getColumnIndex("groupName");
        final int _cursorIndexOfRoomName = cursor.getColumnIndex("roomName");
        final WoBasicDevice _entity = new WoBasicDevice();
        // Each field is set only when its column exists. A present but NULL string column still
        // sets the field to null.
        if (_cursorIndexOfUseName != -1) {
            _entity.useName = cursor.getString(_cursorIndexOfUseName);
        }
        if (_cursorIndexOfUseID != -1) {
            _entity.useID = cursor.getString(_cursorIndexOfUseID);
        }
        if (_cursorIndexOfMDeviceMac != -1) {
            _entity.mDeviceMac = cursor.getString(_cursorIndexOfMDeviceMac);
        }
        if (_cursorIndexOfMDeviceWifiMac != -1) {
            _entity.mDeviceWifiMac = cursor.getString(_cursorIndexOfMDeviceWifiMac);
        }
        if (_cursorIndexOfMDeviceType != -1) {
            _entity.mDeviceType = cursor.getString(_cursorIndexOfMDeviceType);
        }
        if (_cursorIndexOfIsDualStateMode != -1) {
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfIsDualStateMode);
            _entity.isDualStateMode = _tmp != 0;
        }
        if (_cursorIndexOfMDeviceName != -1) {
            _entity.mDeviceName = cursor.getString(_cursorIndexOfMDeviceName);
        }
        if (_cursorIndexOfMParentMac != -1) {
            _entity.mParentMac = cursor.getString(_cursorIndexOfMParentMac);
        }
        if (_cursorIndexOfMSubTopic != -1) {
            _entity.mSubTopic = cursor.getString(_cursorIndexOfMSubTopic);
        }
        if (_cursorIndexOfMPubTopic != -1) {
            _entity.mPubTopic = cursor.getString(_cursorIndexOfMPubTopic);
        }
        // The column isPin feeds isBonded, as in the fixed-projection readers.
        if (_cursorIndexOfIsBonded != -1) {
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfIsBonded);
            _entity.isBonded = _tmp_1 != 0;
        }
        if (_cursorIndexOfIsEncrypted != -1) {
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfIsEncrypted);
            _entity.isEncrypted = _tmp_2 != 0;
        }
        if (_cursorIndexOfIsUploaded != -1) {
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfIsUploaded);
            _entity.isUploaded = _tmp_3 != 0;
        }
        if (_cursorIndexOfKeyArray != -1) {
            _entity.keyArray = cursor.getBlob(_cursorIndexOfKeyArray);
        }
        if (_cursorIndexOfPlatforms != -1) {
            _entity.platforms = StringListConVerter.fromString(cursor.getString(_cursorIndexOfPlatforms));
        }
        if (_cursorIndexOfTargetBleVersion != -1) {
            _entity.targetBleVersion = cursor.getInt(_cursorIndexOfTargetBleVersion);
        }
        if (_cursorIndexOfTargetWifiVersion != -1) {
            _entity.targetWifiVersion = cursor.getInt(_cursorIndexOfTargetWifiVersion);
        }
        if (_cursorIndexOfBleVersion != -1) {
            _entity.bleVersion = cursor.getInt(_cursorIndexOfBleVersion);
        }
        if (_cursorIndexOfWifiVersion != -1) {
            _entity.wifiVersion = cursor.getInt(_cursorIndexOfWifiVersion);
        }
        if (_cursorIndexOfHardWareVersion != -1) {
            _entity.hardWareVersion = cursor.getInt(_cursorIndexOfHardWareVersion);
        }
        if (_cursorIndexOfNetAddress != -1) {
            _entity.netAddress = cursor.getString(_cursorIndexOfNetAddress);
        }
        if (_cursorIndexOfModel != -1) {
            _entity.model = cursor.getString(_cursorIndexOfModel);
        }
        if (_cursorIndexOfIndex != -1) {
            _entity.index = cursor.getInt(_cursorIndexOfIndex);
        }
        if (_cursorIndexOfInGroup != -1) {
            final int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfInGroup);
            _entity.inGroup = _tmp_4 != 0;
        }
        if (_cursorIndexOfIsMainDevice != -1) {
            final int _tmp_5;
            _tmp_5 = cursor.getInt(_cursorIndexOfIsMainDevice);
            _entity.isMainDevice = _tmp_5 != 0;
        }
        if (_cursorIndexOfIsCalibration != -1) {
            final int _tmp_6;
            _tmp_6 = cursor.getInt(_cursorIndexOfIsCalibration);
            _entity.isCalibration = _tmp_6 != 0;
        }
        if (_cursorIndexOfOpenMode != -1) {
            _entity.openMode = cursor.getInt(_cursorIndexOfOpenMode);
        }
        if (_cursorIndexOfDeviceLinks != -1) {
            _entity.deviceLinks = StringListConVerter.fromString(cursor.getString(_cursorIndexOfDeviceLinks));
        }
        if (_cursorIndexOfNetConfigAble != -1) {
            final int _tmp_7;
            _tmp_7 = cursor.getInt(_cursorIndexOfNetConfigAble);
            _entity.netConfigAble = _tmp_7 != 0;
        }
        if (_cursorIndexOfCloudServiceAble != -1) {
            final int _tmp_8;
            _tmp_8 = cursor.getInt(_cursorIndexOfCloudServiceAble);
            _entity.cloudServiceAble = _tmp_8 != 0;
        }
        if (_cursorIndexOfIsLinkage != -1) {
            final int _tmp_9;
            _tmp_9 = cursor.getInt(_cursorIndexOfIsLinkage);
            _entity.isLinkage = _tmp_9 != 0;
        }
        if (_cursorIndexOfLastStatus != -1) {
            _entity.lastStatus = cursor.getString(_cursorIndexOfLastStatus);
        }
        if (_cursorIndexOfIsPlugtip != -1) {
            _entity.isPlugtip = cursor.getInt(_cursorIndexOfIsPlugtip);
        }
        if (_cursorIndexOfHubInfo != -1) {
            _entity.hubInfo = cursor.getString(_cursorIndexOfHubInfo);
        }
        if (_cursorIndexOfDeviceGroupID != -1) {
            _entity.deviceGroupID = cursor.getString(_cursorIndexOfDeviceGroupID);
        }
        if (_cursorIndexOfDeviceRoomID != -1) {
            _entity.deviceRoomID = cursor.getString(_cursorIndexOfDeviceRoomID);
        }
        if (_cursorIndexOfGroupName != -1) {
            _entity.groupName = cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursorIndexOfRoomName != -1) {
            _entity.roomName = cursor.getString(_cursorIndexOfRoomName);
        }
        // The entity is never null, even if the cursor held none of these columns.
        return _entity;
    }
}
